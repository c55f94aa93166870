/*
 * Binds each blocked entry to an item_manage_block row, setting a checkbox from isCheck and a
 * detail text chosen by videoType. The constructor registers iv_check as a child-click view, so
 * clicks on it reach the hosting activity's OnItemChildClickListener. Implementing LoadMoreModule
 * and DraggableModule makes BaseQuickAdapter supply those modules, such as the getLoadMoreModule
 * used by the activity.
 */
package tv.aniu.dzlc.setting;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UninterestedTagsBean;

public class ManageBlockListAdapter extends BaseQuickAdapter<UninterestedTagsBean.DataBean.UninterestedListBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public ManageBlockListAdapter() {
        // The layout passed to super is inflated for each row.
        super(R.layout.item_manage_block);
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UninterestedTagsBean.DataBean.UninterestedListBean itemData) {
        // Both branches set the checkbox explicitly, so a recycled row never keeps the checked
        // state of an earlier item.
        CheckBox iv_check = holder.getView(R.id.iv_check);
        if(itemData.isCheck()){
            iv_check.setChecked(true);
        }else{
            iv_check.setChecked(false);
        }
        // An empty videoType shows the tag name. FIVE, SKILL and BASICS get a label plus the
        // teacher name. Any other value clears tv_detail.
        if (TextUtils.isEmpty(itemData.getVideoType())) {
            holder.setText(R.id.tv_detail, itemData.getTagName());
        } else if ("FIVE".equals(itemData.getVideoType())) {
            holder.setText(R.id.tv_detail, "五元课  " + itemData.getTeacherName());
        } else if ("SKILL".equals(itemData.getVideoType())) {
            holder.setText(R.id.tv_detail, "股市小技巧  " + itemData.getTeacherName());
        }else if("BASICS".equals(itemData.getVideoType())){
            holder.setText(R.id.tv_detail, "股票知识  " + itemData.getTeacherName());
        } else {
            holder.setText(R.id.tv_detail, "");
        }
    }
}
