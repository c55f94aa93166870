/*
 * Binds each stock's name and symbol with a check box and a top button. The checked state is kept
 * on the item itself, so it survives rebinding, dragging and moving to the top. Each toggle only
 * pings a listener that takes no arguments, so whatever needs the selection has to read the items'
 * flags.
 */
package tv.aniu.dzlc.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GroupStockBean;

/**
 * 分组内股票管理：勾选（删除/移动用）、置顶，按住拖动排序
 */
public class ManageStocksListAdapter extends BaseQuickAdapter<GroupStockBean.DataBean.ItemsBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    private OnTOPClickClickListener onTOPClickClickListener;
    private OnCheckClickClickListener onCheckClickClickListener;

    public ManageStocksListAdapter() {
        super(R.layout.item_manage_stock);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GroupStockBean.DataBean.ItemsBean item) {
        holder.setText(R.id.tv_stock_name, item.getCname());
        holder.setText(R.id.tv_stock_code, item.getSymbol());
        ImageView check = holder.getView(R.id.iv_check);
        check.setImageResource(item.isCheck() ? R.mipmap.check : R.drawable.uncheck);
        check.setOnClickListener(v -> {
            item.setCheck(!item.isCheck());
            // Only this row's icon is updated; the adapter is not notified because no other row
            // depends on this flag.
            check.setImageResource(item.isCheck() ? R.mipmap.check : R.drawable.uncheck);
            if (onCheckClickClickListener != null) {
                onCheckClickClickListener.OnCheckClickClick();
            }
        });
        holder.getView(R.id.iv_top).setOnClickListener(v -> {
            // Same move as the group list: an item above index 0 goes to the front, 0 or -1 is
            // left in place, and the listener always gets position 0.
            int position = getItemPosition(item);
            if (position > 0) {
                getData().remove(position);
                getData().add(0, item);
                notifyDataSetChanged();
            }
            if (onTOPClickClickListener != null) {
                onTOPClickClickListener.OnRenameGroupClick(0, item);
            }
        });
    }

    public void setOnTOPClickClickListener(OnTOPClickClickListener listener) {
        this.onTOPClickClickListener = listener;
    }

    public void setOnCheckClickClickListener(OnCheckClickClickListener listener) {
        this.onCheckClickClickListener = listener;
    }

    public interface OnTOPClickClickListener {
        void OnRenameGroupClick(int position, GroupStockBean.DataBean.ItemsBean item);
    }

    public interface OnCheckClickClickListener {
        void OnCheckClickClick();
    }
}
