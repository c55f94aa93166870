/*
 * Renders a timeline of dated messages into item_day_msg rows, grouping consecutive messages by
 * day. convert sets the content and the hour-minute time, then shows the day header only on the
 * first row or when the previous item's insert date falls on another day.
 */
package app.norrorio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NorroRioBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;

public class NorroRioAdapter extends BaseRecyclerAdapter<NorroRioBean.NorroRio> {

    public NorroRioAdapter(Context context, List<NorroRioBean.NorroRio> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_day_msg;
    }

    /**
     * Builds the day header: "今天 | " plus the weekday when the date is the current day, otherwise
     * the month-day text, " | " and the weekday.
     */
    public final String getTitleText(String insertDate) {
        String title;
        if (DateUtils.isSameDay(DateUtils.FORMAT_DATE_TIME.format(new Date()), insertDate)) {
            title = "今天 | " + DateUtils.getWeek(insertDate, "星期");
        } else {
            title = DateUtils.getCurrentMD(insertDate) + " | " + DateUtils.getWeek(insertDate, "星期");
        }
        return title;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, NorroRioBean.NorroRio norroRio) {
        TextView tvDay = holder.getView(R.id.item_day_msg_day);
        LinearLayout lyTitle = holder.getView(R.id.item_day_msg_title);
        View tvPoint = holder.getView(R.id.item_day_msg_point);
        TextView tvTime = holder.getView(R.id.item_day_msg_time);
        TextView tvContent = holder.getView(R.id.item_msg_content);

        tvContent.setText(norroRio.getContent());
        tvTime.setText(DateUtils.getCurrentHM(norroRio.getInsertdate()));
        tvDay.setText(getTitleText(norroRio.getInsertdate()));
        // The first row always shows its header and uses the highlighted point and time colour;
        // both branches set visibility and colours because rows are reused.
        if (position == 0) {
            lyTitle.setVisibility(View.VISIBLE);
            tvPoint.setBackgroundResource(R.drawable.bg_solid_12_b10000);
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
        } else {
            // Compares with the previous item only, so headers mark changes between neighbours:
            // items on days A, A, B show headers at positions 0 and 2.
            boolean isSameDay = DateUtils.isSameDay(getItemAtPosition(position - 1).getInsertdate(), norroRio.getInsertdate());
            if (isSameDay) {
                lyTitle.setVisibility(View.GONE);
            } else {
                lyTitle.setVisibility(View.VISIBLE);
            }
            tvPoint.setBackgroundResource(R.drawable.bg_solid_12_a3917d);
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color_A3917D_100));
        }
    }
}
