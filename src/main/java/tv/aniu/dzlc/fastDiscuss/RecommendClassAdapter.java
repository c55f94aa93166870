/*
 * Binds recommended-course rows from FastRecommendClassBean.RecommendClass items into
 * item_fast_rec_class. Each row gets a Glide-loaded icon, a title, teachers, a price and a
 * sold-count line.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FastRecommendClassBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class RecommendClassAdapter extends BaseRecyclerAdapter<FastRecommendClassBean.RecommendClass> {
    public RecommendClassAdapter(Context mContext, List<FastRecommendClassBean.RecommendClass> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fast_rec_class;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemType, FastRecommendClassBean.RecommendClass data) {
        ImageView recClassIcon = holder.getView(R.id.rec_class_icon);
        Glide.with(mContext).load(data.getIcon()).into(recClassIcon);
        holder.setText(R.id.rec_class_title, data.getTitle());
        holder.setText(R.id.rec_class_author, data.getTeachers());
        holder.setText(R.id.rec_class_price, data.getPrice());
        // The sold line wraps the count, so a count of 25 reads "已售：25人".
        holder.setText(R.id.rec_class_sell, "已售：" + data.getBuyCount() + "人");
    }
}
