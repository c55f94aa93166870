/*
 * Binds question-profit entries into income rows for a BaseQuickAdapter list; implementing
 * LoadMoreModule gives the list that library's load-more support.
 */
package tv.aniu.dzlc.wgp.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

import tv.aniu.dzlc.bean.QuestionProfitBean;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.wgp.R;

public class MyAnswerMoneyAdapter extends BaseQuickAdapter<QuestionProfitBean, BaseViewHolder> implements LoadMoreModule {

    public MyAnswerMoneyAdapter() {
        super(R.layout.income_record_item_new);
    }

    @Override
    public void convert(BaseViewHolder holder, QuestionProfitBean item) {

        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvTime = holder.getView(R.id.tvTime);

        tvTitle.setText(item.getTitle());
        // The entry time is treated as epoch milliseconds, and the profit is formatted by
        // Tools.twoDecimalFormat with "元" appended.
        String date = DateUtils.FORMAT_DATE_TIME.format(new Date(item.getTime()));
        tvTime.setText(date);
        tvPrice.setText(Tools.twoDecimalFormat(item.getProfit()) + "元");
    }


}
