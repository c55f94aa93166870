/*
 * Binds each income record row: the record's content as the title, its time, and its amount
 * formatted to two decimal places with the yuan sign appended.
 */
package tv.aniu.dzlc.wgp.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.ProfitBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.wgp.R;

public class MyIncomeRecordAdapter extends BaseRecyclerAdapter<ProfitBean.Content> {


    public MyIncomeRecordAdapter(Context context, List<ProfitBean.Content> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.income_record_item;
    }

    /**
     * The lint warning is suppressed because the price label is built by concatenating the
     * formatted amount with a literal unit suffix.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, final int position,
                        final int itemViewType, final ProfitBean.Content content) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvTime = holder.getView(R.id.tvTime);
        tvTitle.setText(content.getContent());
        tvTime.setText(content.getTime());
        tvPrice.setText(Tools.twoDecimalFormat(content.getAmount()) + "元");
    }


}
