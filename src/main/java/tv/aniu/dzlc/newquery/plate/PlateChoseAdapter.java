/*
 * Binds one plate per row: a check icon, name, price, change text and board name, with the change
 * colored by sign. Tapping a row flips the plate's chosen flag, updates the icon at once and posts
 * a PlateEvent. PlateAllFragment pages use that event to sync their rows and the host's chosen
 * lists.
 */
package tv.aniu.dzlc.newquery.plate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class PlateChoseAdapter extends BaseRecyclerAdapter<PlateChoseBean.PlateBean> {

    public PlateChoseAdapter(Context context, List<PlateChoseBean.PlateBean> datas) {
        super(context, datas);
    }

    /**
     * Treats null, empty and "-" as zero; other text must parse as a decimal once "%" is removed.
     * compareTo ignores scale, so "0.00%" counts as zero, where BigDecimal.equals would not.
     */
    private boolean isZeroPercent(String src) {
        if (src == null || src.isEmpty() || src.equals("-")) {
            return true;
        }
        BigDecimal decimal = new BigDecimal(src.replace("%", ""));
        return new BigDecimal("0").compareTo(decimal) == 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_plate_chose;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, final int viewType, PlateChoseBean.PlateBean item) {
        final ImageView icon = holder.getView(R.id.item_plate_chose);
        TextView name = holder.getView(R.id.item_plate_name);
        TextView price = holder.getView(R.id.item_plate_price);
        TextView up = holder.getView(R.id.item_plate_up);
        TextView type = holder.getView(R.id.item_plate_type);

        if (item.isChose()) {
            icon.setImageResource(R.mipmap.ic_check_red);
        } else {
            icon.setImageResource(R.drawable.uncheck);
        }

        name.setText(item.getName());
        price.setText(item.getPrice());
        up.setText(item.getZdf());

        // Negative values are tested first and shown green, zero grey, anything else red.
        if (item.getZdf().startsWith("-")) {
            up.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));

        } else if (isZeroPercent(item.getZdf())) {
            up.setTextColor(0xff2D2E38);

        } else {
            up.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        }

        type.setText(item.getBoardName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the bean itself, so a rebind keeps the new state.
                item.setChose(!item.isChose());
                if (item.isChose()) {
                    icon.setImageResource(R.mipmap.ic_check_red);
                } else {
                    icon.setImageResource(R.drawable.uncheck);
                }

                // Carries the code, new state, board type and name, with "热门" as fromType.
                PlateEvent event = new PlateEvent(item.getCode(), item.isChose(), item.getBoardType(),
                        item.getName(), "热门");
                EventBus.getDefault().post(event);
            }
        });
    }
}
