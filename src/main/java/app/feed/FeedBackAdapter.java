package app.feed;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;

/**
 * <pre>
 *     desc   :用户反馈Adapter
 * </pre>
 */
public class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackBean.DataBean.ListBean> {

    public FeedBackAdapter(Context context, List<FeedBackBean.DataBean.ListBean> list) {
        super(context, list);
    }

    /**
     * Binds one feedback entry: the content, the insert time formatted by getTimeByLongM, and the
     * feedback type as the title. Neither position nor viewType is read here.
     */
    @Override
    public void convert(RecyclerViewHolder recyclerViewHolder, int position, int viewType, FeedBackBean.DataBean.ListBean listBean) {
        TextView tvTitle = recyclerViewHolder.getView(R.id.tv_title);
        TextView tvContent = recyclerViewHolder.getView(R.id.tv_content);
        TextView tvTime = recyclerViewHolder.getView(R.id.tv_time);
        TextView tvDetail = recyclerViewHolder.getView(R.id.tv_detail);

        tvContent.setText(listBean.getContent());
        tvTime.setText(DateUtils.getTimeByLongM(listBean.getInsertTime()));
        tvTitle.setText(listBean.getType());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_action;
    }
}
