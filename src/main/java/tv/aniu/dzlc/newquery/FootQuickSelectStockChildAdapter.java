/*
 * Binds each factor item to a checkbox row. Tapping the row flips the item's check flag, redraws
 * that row and posts a PlateEvent with the item's zbId and its new state.
 */
package tv.aniu.dzlc.newquery;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.newquery.plate.PlateEvent;

public class FootQuickSelectStockChildAdapter extends BaseQuickAdapter<QuickSelectStockFactor.DataBean.ListBean, BaseViewHolder> {

    public FootQuickSelectStockChildAdapter(List<QuickSelectStockFactor.DataBean.ListBean> data) {
        super(R.layout.item_foot_quick_select_stock_child, data);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickSelectStockFactor.DataBean.ListBean item) {
        ((CheckBox) holder.getView(R.id.check)).setChecked(item.check);
        holder.setText(R.id.check, item.getName());

        // The click listener is replaced on every bind. It reads the holder's adapter position at
        // click time, so the row that gets redrawn is the one currently showing this item.
        holder.getView(R.id.check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.check = !item.check;
                notifyItemChanged(holder.getAdapterPosition());
                EventBus.getDefault().post(new PlateEvent(item.getZbId(), item.check));
            }
        });
    }
}
