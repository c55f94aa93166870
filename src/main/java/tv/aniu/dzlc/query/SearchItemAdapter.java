/*
 * Shows indicator names as toggleable tabs. A tap flips the bean's select flag, updates that tab's
 * selected state in place and tells the listener the data changed. The listener always receives
 * true and may be null, in which case the toggle still happens without notice.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;

public class SearchItemAdapter extends BaseRecyclerAdapter<IndicatorBean> {
    private OnDataChangedListener<Boolean> onDataChangedListener;

    public SearchItemAdapter(Context context, List<IndicatorBean> datas, OnDataChangedListener<Boolean> listener) {
        super(context, datas);
        this.onDataChangedListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_item;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, final IndicatorBean bean) {
        TextView tv_title = holder.getView(R.id.tv_tab_title);
        tv_title.setText(bean.getName());
        tv_title.setOnClickListener(v -> {
            toggleSelect(bean, tv_title, v);
        });
        tv_title.setSelected(bean.isSelect());
    }

    private void toggleSelect(IndicatorBean bean, TextView tv_title, View v) {
        bean.setSelect(!bean.isSelect());
        // Setting the view directly instead of calling notifyItemChanged redraws only this tab,
        // without rebinding the row.
        tv_title.setSelected(bean.isSelect());
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(true);
        }
    }
}
