/*
 * Binds information items into the same row layout as InformationAdapter, built on
 * BaseQuickSLDAdapter with a BaseViewHolder. convert sets the title, the HTML-converted body and
 * the source text, then loads the cover through Glide. The layout id is passed to the super
 * constructor, and the request options are built there once and reused for every row.
 */
package tv.aniu.dzlc.information;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.HtmlUtil;

public class NewInformationAdapter extends BaseQuickSLDAdapter<FindInformationBean.InfoBean, BaseViewHolder> {

    public RequestOptions options;

    public NewInformationAdapter() {
        super(R.layout.item_find_info);
        // Center crop, one placeholder for loading and error, high priority, no disk cache, then
        // GlideRoundTransform with 5, matching InformationAdapter.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, FindInformationBean.InfoBean data) {
        TextView title = holder.getView(R.id.item_info_title);
        TextView content = holder.getView(R.id.item_info_content);
        TextView from = holder.getView(R.id.item_info_from);
        title.setText(data.getBt());
        // The body goes through HtmlUtil.htmlToText rather than being set directly, as in
        // InformationAdapter.
        content.setText(HtmlUtil.htmlToText(data.getQwnr()));
        from.setText(data.getLy());

        ImageView cover = holder.getView(R.id.item_info_cover);
        // No context is passed to the constructor, so Glide uses the adapter's getContext().
        Glide.with(getContext()).load(data.getDefPicUrl()).apply(options).into(cover);
    }
}
