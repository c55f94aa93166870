/*
 * Binds each followed user in the header strip to an avatar, a name and an optional VIP badge.
 * Avatars load through Glide, and an image that fails, such as the placeholder entry's "更多"
 * avatar, shows the see-more icon.
 */
package tv.aniu.dzlc.aniutranscripts;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductUserBean;
import tv.aniu.dzlc.common.widget.CircleImageView;

public class ConcernedAniuTranscriptsFragmentHeadAdapter extends BaseQuickAdapter<ProductUserBean.DataBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {
    public ConcernedAniuTranscriptsFragmentHeadAdapter() {
        super(R.layout.item_zhuanjia);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProductUserBean.DataBean.ItemsBean item) {
        CircleImageView circleImageView = helper.getView(R.id.top_guest_head);
        // Only level 1 shows the badge; any other level hides it and removes its space.
        if (item.getUserlevel() == 1) {//1=VIP用户
            helper.setVisible(R.id.iv_vip, true);
        } else {
            helper.setGone(R.id.iv_vip, true);
        }
        Glide.with(getContext()).load(item.getAvatar()).error(R.mipmap.chakangengduo).into(circleImageView);
        // Appending "" turns a null nickname into the text "null" instead of passing null.
        helper.setText(R.id.top_guest_name, item.getUserNickname() + "");
    }
}
