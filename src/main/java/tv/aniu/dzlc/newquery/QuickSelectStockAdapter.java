/*
 * Binds one indicator group per row: the group name goes in a title, and its items go into a
 * nested three-column grid driven by FootQuickSelectStockChildAdapter.
 */
package tv.aniu.dzlc.newquery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;

/**
 * 选股指标分组：每组一个标题和三列指标勾选框（勾选由 FootQuickSelectStockChildAdapter 处理）
 */
public class QuickSelectStockAdapter extends BaseQuickAdapter<QuickSelectStockFactor.DataBean, BaseViewHolder> implements LoadMoreModule {

    public QuickSelectStockAdapter() {
        super(R.layout.item_quick_select_stock);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, QuickSelectStockFactor.DataBean item) {
        holder.setText(R.id.tv_name, item.getName());
        RecyclerView childList = holder.getView(R.id.recyclerView);
        // A fresh layout manager and child adapter are set on every bind. Row holders are
        // recycled, so each bind replaces whatever group the nested list showed before.
        childList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        childList.setAdapter(new FootQuickSelectStockChildAdapter(item.getList()));
    }
}
