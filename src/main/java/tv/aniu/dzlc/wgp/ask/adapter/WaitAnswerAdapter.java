/*
 * Binds the question rows of an expert's list, one adapter per list, with the status fixed in the
 * constructor. The status picks the row controls: the waiting list shows an answer button that
 * opens AnswerQuestionNewActivity with the row's bean, the answered list shows what the expert
 * earned, and every other status shows the overdue icon. Every row shows its payment text and
 * update time. Stock codes in the question text become tappable spans that reach openStockDetail
 * through keywordClickListener.
 */
package tv.aniu.dzlc.wgp.ask.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.AnswerQuestionNewActivity;
import tv.aniu.dzlc.wgp.ask.WaitingExpertNewFragment;
import tv.aniu.dzlc.wgp.utils.StringUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * @des 问股列表
 */
public class WaitAnswerAdapter extends BaseRecyclerAdapter<NewAnswerBean> {
    /**
     * Compared with the WaitingExpertNewFragment constants; any value other than the waiting and
     * answered ones falls into the overdue branch of convert.
     */
    private int status;

    public WaitAnswerAdapter(Context context, List<NewAnswerBean> list, int status) {
        super(context, list);
        this.status = status;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_my_question;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, final NewAnswerBean data) {
        TextView tvContent = holder.getView(R.id.item_my_question_content);//提问内容
        TextView tvTime = holder.getView(R.id.item_my_question_time);//提问时间
        TextView tvPrice = holder.getView(R.id.item_my_question_amount);//提问花费
        TextView tvSubscribe = holder.getView(R.id.item_my_question_profit);//收益
        TextView tvUrge = holder.getView(R.id.item_my_question_urge);//提醒回答
        TextView tvRefund = holder.getView(R.id.item_my_question_refund);//去回答
        TextView tvShare = holder.getView(R.id.item_my_question_share);//分享
        ImageView ivStatus = holder.getView(R.id.item_my_question_status);//状态
        tvUrge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        int payment = data.getPayment();
        // Payment code 7 shows voucher payment, 8 shows the actual amount paid plus a voucher part
        // computed by Tools.sub from price and actual price, and any other code shows the full
        // price.
        if (payment != 7) {
            if (payment == 8) {
                tvPrice.setText(String.format("实际支付%s元，抵扣券%s元", data.getActualPrice(), Tools.sub(data.getPrice(), data.getActualPrice())));
            } else {
                tvPrice.setText("已支付¥" + data.getPrice());
            }
        } else {
            tvPrice.setText("问股券支付");
        }
        // updateTime is a string of epoch milliseconds; a null or non-numeric value makes
        // Long.parseLong throw and stops this row from binding.
        tvTime.setText(DateUtils.FORMAT_MINUTE_DATE_TIME.format(new Date(Long.parseLong(data.getUpdateTime()))));
        // 提问内容中的股票代码可点击
        tvContent.setText(StringUtils.buildCanClickText(data.getContent(), data.getSymbol(), keywordClickListener));
        // Without LinkMovementMethod the clickable spans in the content would not receive taps,
        // and stock codes could not open their detail page.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        if (status == WaitingExpertNewFragment.WAIT_ANSWER_TYPE) {//等我回答
            tvSubscribe.setVisibility(View.GONE);
            tvUrge.setVisibility(View.GONE);//隐藏提醒
            tvShare.setVisibility(View.GONE);//隐藏分享
            ivStatus.setImageResource(R.drawable.ic_question_not_answer);
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setBackgroundResource(R.drawable.bg_solid_2_b10000);
            tvRefund.setText("去回答");
            tvRefund.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            // The lambda captures this row's bean, so each rebinding replaces the listener with
            // one for the current item.
            tvRefund.setOnClickListener(v -> {
                goToAnswerPage(data, v);
            });
        } else if (status == WaitingExpertNewFragment.HAS_ANSWER_TYPE) {//专家已回答
            tvSubscribe.setVisibility(View.VISIBLE);
            // The font tag colours only the amount and its unit; a profit of 12.5 shows as 已赚
            // followed by a coloured 12.5元.
            tvSubscribe.setText(Html.fromHtml("已赚" + "<font color='#C03C33'>" + data.getAdvisorProfit() + "元</font>"));
            tvUrge.setVisibility(View.GONE);//隐藏提醒
            tvShare.setVisibility(View.GONE);//隐藏分享
            ivStatus.setImageResource(R.drawable.ic_question_has_answer);
            tvRefund.setVisibility(View.GONE);
        } else {//专家已逾期
            tvSubscribe.setVisibility(View.GONE);
            tvUrge.setVisibility(View.GONE);//隐藏提醒
            tvShare.setVisibility(View.GONE);//隐藏分享
            ivStatus.setImageResource(R.drawable.ic_question_overdue);
            tvRefund.setVisibility(View.GONE);
        }

    }

    /**
     * The whole bean travels as the "wgInfo" extra, so NewAnswerBean has to be Serializable or
     * Parcelable for putExtra to accept it.
     */
    private void goToAnswerPage(NewAnswerBean data, View v) {
        Intent toAskInfoDetail = new Intent(mContext, AnswerQuestionNewActivity.class);
        toAskInfoDetail.putExtra("wgInfo", data);
        mContext.startActivity(toAskInfoDetail);
    }

    /**
     * The same code fills both "symbol" and "name"; codes starting with "6" get market 0 and all
     * others market 1, so "600000" gives 0 and "000001" gives 1.
     */
    private void openStockDetail(String stockCode) {
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", stockCode);
        bundle.putString("name", stockCode);
        if (stockCode.startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Created with the adapter and handed to StringUtils in convert, so every tapped keyword in
     * any row goes to openStockDetail.
     */
    private final StringUtils.OnKeywordClickListner keywordClickListener = keyword -> openStockDetail(keyword);
}
