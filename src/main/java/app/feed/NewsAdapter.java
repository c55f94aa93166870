package app.feed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewsBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class NewsAdapter extends BaseRecyclerAdapter<NewsBean.DataBean.ListBean> {

    public NewsAdapter(Context context, List<NewsBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, NewsBean.DataBean.ListBean listBean) {
        ImageView ivType = holder.getView(R.id.iv_type);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);

        tvTitle.setText(listBean.getTitle());
        tvContent.setText(listBean.getContent());
        // Keeps only the first 10 characters of the time string. A null or shorter value throws;
        // the trace is printed and the time view shows the raw value (empty when null).
        try {
            tvTime.setText(listBean.getTime().substring(0, 10));
        }catch (Exception e){
            e.printStackTrace();
            tvTime.setText(listBean.getTime());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_action_message;
    }

}
