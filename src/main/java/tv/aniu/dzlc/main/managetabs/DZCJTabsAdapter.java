/*
 * Shows one menu column per grid cell, with its name and a single action icon. The type passed at
 * construction picks the icon: 0 gives a delete icon and any other value gives an add icon. An
 * entry whose lock is 1 shows no icon at all. Taps on the icon are delivered to whatever child
 * click listener the owning screen registers.
 */
package tv.aniu.dzlc.main.managetabs;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJHomeTabsBean;

/**
 * 菜单栏目adapter，type为0时显示删除图标，否则显示添加图标
 */
public class DZCJTabsAdapter extends BaseQuickAdapter<DZCJHomeTabsBean.DataBean.ColumnBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    /**
     * Read on every bind, so a later change only affects cells that are bound again.
     */
    public int type;

    public DZCJTabsAdapter(@Nullable List<DZCJHomeTabsBean.DataBean.ColumnBean> data, int type) {
        super( R.layout.item_mycolumn, data);
        this.type = type;


        // Registering the icon id is what lets taps on it reach setOnItemChildClickListener
        // handlers.
        addChildClickViewIds(R.id.iv);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder helper, DZCJHomeTabsBean.DataBean.ColumnBean item) {

        helper.setText(R.id.name, item.getName());
        ImageView iv = helper.getView(R.id.iv);

        if (type == 0) {

            iv.setImageResource(R.mipmap.small_red_delete);

        } else {
            iv.setImageResource(R.mipmap.dzcj_tabs_add);
        }

        // Visibility is set in both branches because view holders are recycled; a locked entry has
        // no icon and so no tap target.
        if (item.getLock() == 1) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
    }

}
