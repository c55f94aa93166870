/*
 * Binds a two-level list of indicator beans, where header rows show a title and child rows show a
 * tappable tag. Tapping a tag flips the bean's select flag and the view's selected state together,
 * then tells the optional listener that data changed. The owner can then read the selection back
 * from the same beans.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.common.base.BaseRecyclerExAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;

public class IndicatorAdapter extends BaseRecyclerExAdapter<IndicatorBean> {
    /**
     * May be null, in which case a toggle only updates the bean and the view.
     */
    private OnDataChangedListener<Boolean> onDataChangedListener;

    public IndicatorAdapter(Context context, List<IndicatorBean> mAllData, OnDataChangedListener<Boolean> onDataChangedListener) {
        super(context, mAllData);
        this.onDataChangedListener = onDataChangedListener;
    }

    @Override
    public int getChildLayoutId(int viewType) {
        return R.layout.item_indicator_tag;
    }

    @Override
    public int getParentLayoutId(int viewType) {
        return R.layout.item_indicator_header;
    }

    @Override
    public void convertChild(RecyclerViewHolder holder, int groupPosition, int childPosition, IndicatorBean item) {
        TextView tvItem = holder.getView(R.id.tv_item);
        tvItem.setText(item.getName());
        // The lambda captures this bind's item and view, so rebinding a recycled holder replaces
        // the listener with one for the new item.
        tvItem.setOnClickListener(v -> toggleSelect(item, tvItem, v));
        tvItem.setSelected(item.isSelect());
    }

    private void toggleSelect(IndicatorBean item, TextView tvItem, View v) {
        // The bean is updated first and the view copies it, so the next bind, which reads
        // isSelect, shows the same state.
        item.setSelect(!item.isSelect());
        tvItem.setSelected(item.isSelect());
        if (onDataChangedListener != null) {
            // The payload is always true; it only signals that some selection changed, not which
            // one.
            onDataChangedListener.onDataChanged(true);
        }
    }

    @Override
    public void convertParent(RecyclerViewHolder holder, int groupPosition, int childPosition, IndicatorBean bean) {
        TextView tvTitle = holder.getView(R.id.tv_indicator_title);
        tvTitle.setText(bean.getHeadTag().toString());
    }

    @Override
    public IndicatorBean newHeadInstance(int dataPosition) {
        // The header copies only the parent name from the data item at dataPosition, and every
        // other field keeps its default value.
        IndicatorBean indicator = mAllData.get(dataPosition);
        IndicatorBean headInstance = new IndicatorBean();
        headInstance.setParentName(indicator.getParentName());
        return headInstance;
    }


}
