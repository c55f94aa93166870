/*
 * Binds each points-history entry into an item_my_integral_detail row: name, creation time, expiry
 * time and points gained.
 */
package tv.aniu.dzlc.integral;

import android.content.Context;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyIntegralBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.StringUtil;

public class MyIntegralAdapter extends BaseRecyclerAdapter<MyIntegralBean.MyIntegralData> {


    public MyIntegralAdapter(Context context, List<MyIntegralBean.MyIntegralData> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_integral_detail;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, MyIntegralBean.MyIntegralData data) {
        holder.setText(R.id.item_detail_name, data.getIntegralName());
        // Creation times arrive as SQL-style date strings. sqlDateStringToDate parses them and
        // they are shown to the minute.
        holder.setText(R.id.item_detail_time, DateUtils.FORMAT_MINUTE_DATE_TIME.format(DateUtils.sqlDateStringToDate(data.getCreateTime())));
        // an expiry year of 9999 means the points never expire
        if (data.getExpTime().startsWith("9999")) {
            holder.setText(R.id.item_exp_time, "永久有效");
        } else {
            // Any other expiry is parsed and formatted the same way as the creation time.
            holder.setText(R.id.item_exp_time, DateUtils.FORMAT_MINUTE_DATE_TIME.format(DateUtils.sqlDateStringToDate(data.getExpTime())));
        }
        // Gained points carry a plus sign, the counterpart of the minus sign on exchange records.
        holder.setText(R.id.item_detail_score, "+" + StringUtil.double2String(data.getIntegralCount()) + "分");
    }
}
