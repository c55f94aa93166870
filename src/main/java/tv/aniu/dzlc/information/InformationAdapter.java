/*
 * Binds information items into rows of one layout. Title comes from getBt, body text from getQwnr
 * after HTML-to-text conversion, source from getLy, and a cover picture from getDefPicUrl loaded
 * through Glide. The Glide request options are built once in the constructor and reused for every
 * row.
 */
package tv.aniu.dzlc.information;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.HtmlUtil;

public class InformationAdapter extends BaseRecyclerAdapter<FindInformationBean.InfoBean> {

    /**
     * Same settings as the banner adapter except that GlideRoundTransform gets 5. It is public, so
     * other code can read or replace it before rows bind.
     */
    public RequestOptions options;

    public InformationAdapter(Context context, List<FindInformationBean.InfoBean> datas) {
        super(context, datas);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_find_info;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, FindInformationBean.InfoBean data) {
        TextView title = holder.getView(R.id.item_info_title);
        TextView content = holder.getView(R.id.item_info_content);
        TextView from = holder.getView(R.id.item_info_from);
        title.setText(data.getBt());
        // The body field is passed through HtmlUtil.htmlToText rather than set directly, so it is
        // not shown as raw markup.
        content.setText(HtmlUtil.htmlToText(data.getQwnr()));
        from.setText(data.getLy());

        ImageView cover = holder.getView(R.id.item_info_cover);
        // mContext comes from BaseRecyclerAdapter and was supplied through the constructor.
        Glide.with(mContext).load(data.getDefPicUrl()).apply(options).into(cover);
    }
}
