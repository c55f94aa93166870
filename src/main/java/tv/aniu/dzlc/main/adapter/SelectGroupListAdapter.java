/*
 * Shows each group with a check icon drawn from its check flag. Tapping anywhere on the row flips
 * the flag and redraws only that row's icon, so the chosen groups are read from the items
 * afterwards.
 */
package tv.aniu.dzlc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;

/**
 * 移动股票时选择目标分组，可多选；选中状态记在分组的 check 上
 */
public class SelectGroupListAdapter extends BaseQuickAdapter<SelfSelectTabsBean.DataBean, BaseViewHolder> {

    public SelectGroupListAdapter() {
        super(R.layout.item_select_group);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SelfSelectTabsBean.DataBean item) {
        holder.setText(R.id.item_group_name, item.getName());
        holder.setImageResource(R.id.item_group_check, item.isCheck() ? R.mipmap.ic_check_red : R.drawable.uncheck);
        holder.itemView.setOnClickListener(v -> {
            item.setCheck(!item.isCheck());
            holder.setImageResource(R.id.item_group_check, item.isCheck() ? R.mipmap.ic_check_red : R.drawable.uncheck);
        });
    }
}
