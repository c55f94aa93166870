/*
 * Binds public-class entries to rows showing the subject as the title, the teacher's name and a
 * cover image. PublicClassFragment supplies the shared data list, and this adapter only reads each
 * item.
 */
package tv.aniu.dzlc.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PublicClassContent;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class PublicClassAdapter extends BaseRecyclerAdapter<PublicClassContent> {

    public PublicClassAdapter(Context context, List<PublicClassContent> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_public_class;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, PublicClassContent bean) {
        TextView title = holder.getView(R.id.tv_title);
        TextView name = holder.getView(R.id.tv_name);
        ImageView content = holder.getView(R.id.iv_content);

        title.setText(bean.getPrgsubject());
        name.setText(bean.getTeachername());
        // The cover loads asynchronously from the icon address, with no placeholder or transform
        // applied.
        Glide.with(mContext).load(bean.getIconaddress()).into(content);

    }
}
