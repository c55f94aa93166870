/*
 * Draws a fixed seven-cell week strip for sign-ins, with getWeekText labelling position 0 as 周一
 * and position 6 as 周日. setList replaces the sign-in records and redraws. Each bind sets the
 * cell's margins and highlights the cell whose position plus one equals today's
 * DateUtils.getDayOfWeek value. It marks the cell signed when any record's creation date gives the
 * same day value. Positions and day values differ by exactly one throughout, so day value 1 lines
 * up with the 周一 cell and 7 with 周日.
 */
package tv.aniu.dzlc.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class SignAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context mContext;

    /**
     * Starts empty, so isSign has a list to scan before setList is called. setList may later store
     * null, which isSign checks for.
     */
    private List<IntegralDetailBean.DetailBean> mList = new ArrayList<>();

    public SignAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * week uses getDayOfWeek numbering. The method returns true as soon as one record's creation
     * time, parsed with FORMAT_DAY_T, gives that value. Only the weekday is compared, not the
     * calendar date.
     */
    private boolean isSign(int week) {
        if (mList != null && !mList.isEmpty()) {
            for (IntegralDetailBean.DetailBean data : mList) {
                int dayOfWeek = DateUtils.getDayOfWeek(DateUtils.stringToDate(data.getCreateTime(), DateUtils.FORMAT_DAY_T));
                if (dayOfWeek == week) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setList(List<IntegralDetailBean.DetailBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first cell gets a 16dp left margin and the last gets 16dp on the right, with 8dp
        // left gaps between cells. Every branch sets both margins because recycled views keep
        // their earlier values.
        if (position == 0) {
            params.leftMargin = DisplayUtil.dip2px(16);
            params.rightMargin = 0;
        } else if (position + 1 == 7) {
            params.leftMargin = DisplayUtil.dip2px(8);
            params.rightMargin = DisplayUtil.dip2px(16);
        } else {
            params.leftMargin = DisplayUtil.dip2px(8);
            params.rightMargin = 0;
        }
        int today = DateUtils.getDayOfWeek(new Date());
        TextView weekname = holder.getView(R.id.item_sign_week);
        TextView status = holder.getView(R.id.item_sign_status);
        ImageView img_state = holder.getView(R.id.item_sign_status_img);
        // today - 1 turns the day value into a position; for example, a value of 3 highlights
        // position 2.
        if (position == today - 1) {
            weekname.setText("今天");
            weekname.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            holder.getView(R.id.item_bg).setBackgroundResource(R.drawable.shape_sign_today);
            status.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
        } else {
            weekname.setText(getWeekText(position));
            weekname.setTextColor(mContext.getResources().getColor(R.color.color_929292_100));
            holder.getView(R.id.item_bg).setBackgroundResource(R.drawable.shape_sign_normal);
            status.setTextColor(mContext.getResources().getColor(R.color.color_919191_100));
        }
            // The sign state is set in both branches, so a recycled cell never shows another day's
            // status.
            if (isSign(position + 1)) {
                img_state.setImageResource(R.mipmap.ic_sign_yes);
                status.setText("已签到");
            } else {
                img_state.setImageResource(R.mipmap.ic_sign_not);
                status.setText("未签到");
            }
    }

    @Override
    public int getItemCount() {
        return 7;
    }

    private String getWeekText(int position) {
        switch (position) {
            case 0:
                return "周一";
            case 1:
                return "周二";
            case 2:
                return "周三";
            case 3:
                return "周四";
            case 4:
                return "周五";
            case 5:
                return "周六";
            default:
                return "周日";
        }
    }
}
