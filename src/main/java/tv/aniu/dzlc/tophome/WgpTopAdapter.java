/*
 * Binds each navigation entry to an item_find_top cell, showing its name as text and its picture
 * loaded with Glide. When AppUtils.appName() returns 2, the first four cells also get white text.
 */
package tv.aniu.dzlc.tophome;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.util.AppUtils;

public class WgpTopAdapter extends BaseQuickAdapter<HomeTopDataBean.DataBean.NaviBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public WgpTopAdapter(@Nullable List<HomeTopDataBean.DataBean.NaviBean> data) {
        super(R.layout.item_find_top, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeTopDataBean.DataBean.NaviBean item) {
        ImageView topIv = helper.getView(R.id.top_iv);
        helper.setText(R.id.top_name, item.getNavigationName());
        Glide.with(getContext()).load(item.getPicUrl()).into(topIv);
        if (2 != AppUtils.appName()) {
            return;
        }
        // getItemPosition looks the item up in the data list. In the four-column grid, positions
        // below 4 are the top row.
        int position = getItemPosition(item);
        // 前四个的文字颜色是白色
        if (position < 4) {
            helper.setTextColor(R.id.top_name, getContext().getResources().getColor(R.color.color_FFFFFF_100));
        }
    }
}
