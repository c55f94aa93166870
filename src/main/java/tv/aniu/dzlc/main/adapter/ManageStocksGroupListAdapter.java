/*
 * Binds the rows of the group-management list and turns taps on a row's buttons into calls on
 * three optional listeners. Rename and delete pass the row's current position and its item. The
 * top button first moves the item to index 0 of the adapter's own data and then reports position
 * 0. Dragging to reorder is enabled through DraggableModule.
 */
package tv.aniu.dzlc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;

/**
 * 分组管理列表：每行可重命名、删除、置顶，按住拖动排序
 */
public class ManageStocksGroupListAdapter extends BaseQuickAdapter<SelfSelectTabsBean.DataBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    private OnTOPClickClickListener onTOPClickClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnRenameGroupClickListener onRenameGroupClickListener;

    public ManageStocksGroupListAdapter() {
        super(R.layout.item_manage_stock_group);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SelfSelectTabsBean.DataBean item) {
        holder.setText(R.id.tv_group_name, item.getName());
        // Only the user's own groups (type 0) can be renamed or deleted; 全部 is fixed.
        holder.setGone(R.id.iv_rename, item.getType() != 0);
        holder.setGone(R.id.iv_delete, item.getType() != 0);
        // Positions are looked up when tapped, not when bound, so they stay correct after drags or
        // earlier moves to the top.
        holder.getView(R.id.iv_rename).setOnClickListener(v -> {
            if (onRenameGroupClickListener != null) {
                onRenameGroupClickListener.OnRenameGroupClick(getItemPosition(item), item);
            }
        });
        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.OnDeleteClick(getItemPosition(item), item);
            }
        });
        holder.getView(R.id.iv_top).setOnClickListener(v -> {
            // The row moves to the top first, so the listener sees the new order.
            int position = getItemPosition(item);
            // A position of 0 (already on top) or -1 (no longer in the data) skips the move, but
            // the listener is still called. Example: the item at index 3 is removed and reinserted
            // at 0, and the items that were at 0–2 shift to 1–3.
            if (position > 0) {
                getData().remove(position);
                getData().add(0, item);
                // The whole list is redrawn because every row from 0 up to the old position
                // changed index.
                notifyDataSetChanged();
            }
            if (onTOPClickClickListener != null) {
                onTOPClickClickListener.OnRenameGroupClick(0, item);
            }
        });
    }

    /**
     * Each setter replaces the previous listener; with none set, the button does only its own
     * work, and for the top button that still includes the move.
     */
    public void setOnTOPClickClickListener(OnTOPClickClickListener listener) {
        this.onTOPClickClickListener = listener;
    }

    public void setOnDeleteClickClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    public void setOnRenameGroupClickClickListener(OnRenameGroupClickListener listener) {
        this.onRenameGroupClickListener = listener;
    }

    public interface OnTOPClickClickListener {
        void OnRenameGroupClick(int position, SelfSelectTabsBean.DataBean item);
    }

    public interface OnDeleteClickListener {
        void OnDeleteClick(int position, SelfSelectTabsBean.DataBean item);
    }

    public interface OnRenameGroupClickListener {
        void OnRenameGroupClick(int position, SelfSelectTabsBean.DataBean item);
    }
}
