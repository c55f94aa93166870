/*
 * Renders followed users as circular avatars with nicknames. Entries without an aniu uid are drawn
 * with a local add_attention image instead of a remote avatar.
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
import tv.aniu.dzlc.bean.AttentionUserBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class AttentionAdapter extends BaseRecyclerAdapter<AttentionUserBean.ItemsBean> {

    public AttentionAdapter(Context context, List<AttentionUserBean.ItemsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_attention;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, AttentionUserBean.ItemsBean bean) {
        ImageView icon = holder.getView(R.id.iv_header);
        Drawable errorAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        // An empty aniuUid marks the entry as the add item. Its local drawable is still passed
        // through Glide with CircleCrop, so it matches the shape of the real avatars.
        if (!TextUtils.isEmpty(bean.getAniuUid())) {
            Glide.with(mContext).load(bean.getAvatar()).transform(new CircleCrop()).placeholder(errorAvatar).into(icon);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.add_attention);
            Glide.with(mContext).load(drawable).transform(new CircleCrop()).placeholder(errorAvatar).into(icon);
        }

        TextView name = holder.getView(R.id.tv_name);
        // The nickname is set for both kinds of entry, including the add item.
        name.setText(bean.getUserNickname());
    }
}
