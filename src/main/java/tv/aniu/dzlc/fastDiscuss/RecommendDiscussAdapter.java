/*
 * Binds recommended-discussion beans into recycler rows. Every position uses the same item layout,
 * and each row shows a cover image loaded through Glide, a title, a formatted insert time and the
 * content text.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DiscussRecommendBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.StringUtil;

public class RecommendDiscussAdapter extends BaseRecyclerAdapter<DiscussRecommendBean> {
    public RecommendDiscussAdapter(Context mContext, List<DiscussRecommendBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_recommend_discuss;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, DiscussRecommendBean objects) {
        ImageView img = holder.getView(R.id.rec_dis_cover);
        // Glide loads the cover asynchronously into the row's ImageView, so a recycled row gets
        // its new image once the load completes.
        Glide.with(mContext).load(objects.getPic_path()).into(img);
        holder.setText(R.id.rec_dis_title, objects.getTitle());
        // The raw insert date goes through StringUtil to become display text before it is set.
        holder.setText(R.id.rec_dis_time, StringUtil.getTranscriptsTimeText(objects.getInsert_date()));
        holder.setText(R.id.rec_dis_content, objects.getContent());
    }


}
