/*
 * Shows each header key's display name from StockTitleUtils.getStockTitle and lets the user move a
 * key to the front of the adapter's data. A single callback with no arguments then tells the owner
 * to read the new order.
 */
package tv.aniu.dzlc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.stocks.StockTitleUtils;

/**
 * 自选股列表表头管理：每行一个指标名，可置顶，按住拖动排序
 */
public class ManageStocksHeadTitleListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    private OnTopClickListener onTopClickListener;

    public ManageStocksHeadTitleListAdapter() {
        super(R.layout.item_manage_head_title);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title_name, StockTitleUtils.getStockTitle(item));
        holder.getView(R.id.iv_top).setOnClickListener(v -> {
            // The holder's adapter position counts header views, so those are subtracted to get
            // the index in getData(). An unbound holder gives a negative value, and nothing moves.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (position > 0) {
                getData().remove(position);
                getData().add(0, item);
                notifyDataSetChanged();
            }
            if (onTopClickListener != null) {
                onTopClickListener.onTopClick();
            }
        });
    }

    public void setOnTopClicklistener(OnTopClickListener listener) {
        this.onTopClickListener = listener;
    }

    public interface OnTopClickListener {
        void onTopClick();
    }
}
