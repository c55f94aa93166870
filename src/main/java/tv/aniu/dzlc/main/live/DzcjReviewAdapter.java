/*
 * Binds each replay item to an item_dzcj_review row, loading the cover with Glide and setting a
 * title whose date is reformatted.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DzcjReviewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class DzcjReviewAdapter extends BaseRecyclerAdapter<DzcjReviewBean.ReviewBean> {

    public DzcjReviewAdapter(Context context, List<DzcjReviewBean.ReviewBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dzcj_review;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, DzcjReviewBean.ReviewBean bean) {
        ImageView icon = (ImageView) holder.getView(R.id.item_dzcj_cover);
        TextView title = (TextView) holder.getView(R.id.item_dzcj_title);

        Glide.with(mContext).load(bean.getIcon()).into(icon);
        // Takes the first ten characters of replyTime as the date text D, so replyTime must be at
        // least ten characters long. Every occurrence of D in the title becomes " · " + D, so
        // "Morning talk D" becomes "Morning talk  · D". A title without D is shown unchanged.
        String date = bean.getReplyTime().substring(0, 10);
        title.setText(bean.getTitle().replace(date, " · " + date));


    }
}
