/*
 * Binds quick-pick items as tiles, where an item named "更多" appears as a separate tile. Tapping
 * that tile posts an event tagged "去板块". Tapping any other tile toggles its check flag, redraws it
 * and posts a PlateEvent that carries the id, state, board type, name and the label "热门".
 */
package tv.aniu.dzlc.newquery;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.newquery.plate.PlateEvent;

public class HeadQuickSelectStockChildAdapter extends BaseQuickAdapter<QuickSelectStockFactor.DataBean.ListBean, BaseViewHolder> {

    public HeadQuickSelectStockChildAdapter(List<QuickSelectStockFactor.DataBean.ListBean> data) {
        super(R.layout.head_item_quick, data);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickSelectStockFactor.DataBean.ListBean item) {
        // The "更多" item shows the ll2 layout and hides ll, and the other items do the opposite.
        // Both layouts are set on every bind because rows are reused.
        if (item.getName().equals("更多")) {
            holder.setVisible(R.id.ll2, true);
            holder.setGone(R.id.ll, true);
        } else {
            holder.setVisible(R.id.ll, true);
            holder.setGone(R.id.ll2, true);
            holder.setText(R.id.tvName, item.getName());
            holder.setText(R.id.tvNum, item.getZdf());
            // A change string that contains a minus sign gets 0xFF199D19. Anything else, including
            // null, gets 0xFFC03C33.
            if (item.getZdf() != null && item.getZdf().contains("-")) {
                holder.setTextColor(R.id.tvNum, 0xFF199D19);
            } else {
                holder.setTextColor(R.id.tvNum, 0xFFC03C33);
            }
            // The check flag selects the tile background, so the redraw after a tap shows the new
            // state.
            if (item.check) {
                holder.getView(R.id.ll).setBackgroundResource(R.drawable.bg_faf1f1);
            } else {
                holder.getView(R.id.ll).setBackgroundResource(R.mipmap.bg_quick_select_stock);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getName().equals("更多")) {
                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                    eventBusBean.tag = "去板块";
                    EventBus.getDefault().post(eventBusBean);
                } else {
                    // The flag is flipped on the item itself, so it persists across rebinds, and
                    // the event carries the new value.
                    item.check = !item.check;
                    notifyItemChanged(holder.getAdapterPosition());
                    EventBus.getDefault().post(new PlateEvent(item.getZbId(), item.check, item.getBoardType(), item.getName(), "热门"));
                }
            }
        });
    }
}
