/*
 * Shows each second-level article tag as a selectable grid cell, using the same layout and styles
 * as the feedback grid. The tag name goes on tv_detail, and taps on it are reported to the
 * child-click listener.
 */
package tv.aniu.dzlc.school;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CollegeItemBean;

public class SchoolMaskGridListAdapter extends BaseQuickAdapter<CollegeItemBean.DataBean.SecondLevelArticleTagsBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public SchoolMaskGridListAdapter() {
        super(R.layout.item_shool_grid);
        addChildClickViewIds(R.id.tv_detail);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CollegeItemBean.DataBean.SecondLevelArticleTagsBean item) {
        holder.setText(R.id.tv_detail, item.getTagName());
        // The check flag alone chooses the style. Setting both the background and the text color
        // on every bind keeps recycled cells from mixing the selected and plain looks.
        if (item.isCheck()) {
            holder.setBackgroundResource(R.id.tv_detail, R.drawable.bg_457ef4);
            holder.setTextColorRes(R.id.tv_detail, R.color.color_FFFFFF_100);
        } else {
            holder.setTextColorRes(R.id.tv_detail, R.color.color_2D2F38_100);
            holder.setBackgroundResource(R.id.tv_detail, R.drawable.bg_f3f3f5);
        }

    }
}
