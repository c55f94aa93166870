/*
 * Binds each user in the add-attention grid to an item view showing the nickname, a single
 * introduction line and a circular avatar. The activity owns the list; this adapter only reads the
 * bean given for each position.
 */
package tv.aniu.dzlc.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProUserBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class AddAttentionAdapter extends BaseRecyclerAdapter<ProUserBean.DataBean.ContentBean> {

    public AddAttentionAdapter(Context context, List<ProUserBean.DataBean.ContentBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_add_attention;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, ProUserBean.DataBean.ContentBean bean) {
        TextView name = holder.getView(R.id.tv_name);
        TextView introduction = holder.getView(R.id.tv_introduction);
        ImageView icon = holder.getView(R.id.iv_header);
        name.setText(bean.getUsernickname());
        // The introduction falls back in order: skilled field, then subtitle, then guest
        // description. For example, an empty skilled field with a non-empty subtitle shows the
        // subtitle. The final branch clears the text, because recycled views would otherwise keep
        // a previous row's introduction.
        if (!TextUtils.isEmpty(bean.getSkilledfield())) {
            introduction.setText(bean.getSkilledfield());
        } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
            introduction.setText(bean.getSubtitle());
        } else if (!TextUtils.isEmpty(bean.getGuestdesc())) {
            introduction.setText(bean.getGuestdesc());
        } else {
            introduction.setText("");
        }
        // The drawable is shown while the avatar URL loads, and CircleCrop makes the loaded image
        // round.
        Drawable errorAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        Glide.with(mContext).load(bean.getAvatar()).transform(new CircleCrop()).placeholder(errorAvatar).into(icon);
    }


}
