/*
 * Binds each question record to a row whose status icon, buttons and their visibility depend on
 * the record's status code, and runs the pay flow for unpaid questions. A pay click stores the
 * row's bean in payBean, shows a loading dialog, and then either creates a new order or resumes
 * payment on a stored order number and cash through CreateOrderUtils. The shared resultListener
 * closes the dialog and updates that same bean. Stock symbols in the question text are made
 * clickable, and a tap opens the stock detail screen.
 */
package tv.aniu.dzlc.wgp.user;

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

import tv.aniu.dzlc.bean.MyQuestionBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.CreateOrderUtils;
import tv.aniu.dzlc.wgp.utils.StringUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class MyQuestionNewAdapter extends BaseRecyclerAdapter<MyQuestionBean> {

    /**
     * One listener is shared by every row and receives the tapped symbol text from the question
     * content.
     */
    private final StringUtils.OnKeywordClickListner keywordClickListener = (keyword) -> {
        openStockDetail(keyword);
    };

    /**
     * Holds the bean of the row whose payment is in progress. payOrder sets it and onPayResult
     * reads it, so only one payment is tracked at a time and a second pay click replaces it.
     */
    private MyQuestionBean payBean = null;

    /**
     * One listener serves all rows and depends on payBean to know which row a result belongs to.
     */
    private final CreateOrderUtils.OnResultListener resultListener = (isSuccess, message, orderNumber, cash) -> {
        handlePayCallback(isSuccess, message, orderNumber, cash);
    };

    public MyQuestionNewAdapter(Context context, List<MyQuestionBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_my_question;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, MyQuestionBean bean) {
        TextView content = holder.getView(R.id.item_my_question_content);
        TextView time = holder.getView(R.id.item_my_question_time);
        TextView amount = holder.getView(R.id.item_my_question_amount);
        TextView profit = holder.getView(R.id.item_my_question_profit);
        TextView urge = holder.getView(R.id.item_my_question_urge);
        TextView refund = holder.getView(R.id.item_my_question_refund);
        TextView share = holder.getView(R.id.item_my_question_share);
        ImageView status = holder.getView(R.id.item_my_question_status);
        // Paint.setFlags replaces all existing paint flags with the underline flag alone.
        urge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        amount.setText(getAmount(bean));
        // The create time is read as epoch milliseconds.
        time.setText(DateUtils.FORMAT_MINUTE_DATE_TIME.format(new Date(bean.getCreateTime())));
        content.setText(StringUtils.buildCanClickText(bean.getContent(), bean.getSymbol(), keywordClickListener));
        // Without LinkMovementMethod the clickable spans from buildCanClickText would not receive
        // taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // Rows are recycled, so every case sets the status icon and the visibility of all four
        // action views. Status 0 shows the not-paid icon, 1 the not-answered icon, 2 the answered
        // icon, and any other value the overdue icon.
        int questionStatus = bean.getStatus();
        switch (questionStatus) {
            case 0:
                profit.setVisibility(View.GONE);
                urge.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                status.setImageResource(R.drawable.ic_question_not_pay);
                refund.setVisibility(View.VISIBLE);
                refund.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                refund.setText("去支付");
                refund.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                // Only the unpaid case wires the pay flow.
                refund.setOnClickListener(view -> payOrder(bean,view));
                break;
            case 1:
                profit.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                urge.setVisibility(View.GONE);
                urge.setText("催他一下");
                urge.setTextColor(mContext.getResources().getColor(R.color.color_457EF4_100));
                urge.setOnClickListener(view -> onUrgeClick(bean, view));
                status.setImageResource(R.drawable.ic_question_not_answer);
                refund.setVisibility(View.GONE);
                refund.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
                refund.setText("申请退款");
                refund.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                refund.setOnClickListener(view -> onRefundClick(bean, view));
                break;
            case 2:
                status.setImageResource(R.drawable.ic_question_has_answer);
                urge.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                profit.setVisibility(View.VISIBLE);
                share.setVisibility(View.GONE);
                // Only the amount and its unit are colored. For a profit of 12.5, the label text
                // is plain and "12.5元" is shown in red.
                profit.setText(Html.fromHtml("已赚<font color='#C03C33'>" + bean.getQuestionerProfit() + "元</font>"));
                share.setOnClickListener((view) -> onShareClick(view));
                break;
            default:
                refund.setVisibility(View.GONE);
                profit.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                status.setImageResource(R.drawable.ic_question_overdue);
                urge.setVisibility(View.GONE);
                urge.setText("删除");
                urge.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                urge.setOnClickListener((view) -> onDeleteClick(bean, view));
                break;
        }
    }

    /**
     * Statuses 0 and 6 show the list price as still due, and every other status shows the actual
     * paid price. For example, status 6 with a price of 30 gives "待支付¥30".
     */
    private String getAmount(MyQuestionBean questionBean) {
        if(questionBean.getStatus() == 0 || questionBean.getStatus() == 6) {
            return "待支付¥"+questionBean.getPrice();
        } else {
            return "已支付¥"+questionBean.getActualPrice();
        }
    }

    /**
     * A new order is created when either the order number or the cash is empty; otherwise payment
     * resumes on the saved order. The dialog opened here is closed in handlePayCallback.
     */
    private void payOrder(MyQuestionBean questionBean,View view) {
        payBean = questionBean;
        loadingDialog();
        if(questionBean.getOrderNumber().isEmpty() || questionBean.getCash().isEmpty()) {
            CreateOrderUtils.createOrder(mContext, questionBean.getId(), "1", "1",resultListener);
        } else {
            CreateOrderUtils.toPayment(questionBean.getOrderNumber(), questionBean.getCash(), mContext,resultListener);
        }
    }

    private void onUrgeClick(MyQuestionBean questionBean, View view) {
        urgeGuest(questionBean.getAdvisorAniuuid());
    }

    private void urgeGuest(String uuid) {

    }

    private void onRefundClick(MyQuestionBean questionBean, View view) {
        toRefundOrder(questionBean.getId());
    }

    private void toRefundOrder(String id) {

    }

    private void onShareClick(View view) {
        clickToShare();
    }

    private void clickToShare() {

    }

    private void onDeleteClick(MyQuestionBean questionBean, View view) {
        clickToDelete(questionBean.getId());
    }

    private void clickToDelete(String id) {

    }

    /**
     * On failure, the returned order number and cash are saved on the bean so the next pay click
     * for that row goes to toPayment instead of creating another order. On success, the row is
     * moved to status 1 and the whole list rebinds.
     */
    private void onPayResult(boolean isSuccess,String message,String orderNumber,String cash) {
        ToastUtil.showShortText(message);
        if(!isSuccess) {
            payBean.setOrderNumber(orderNumber);
            payBean.setCash(cash);
            return;
        }
        if(payBean == null) return;
        payBean.setStatus(1);
        notifyDataSetChanged();
    }

    private void openStockDetail(String keyword) {
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", keyword);
        bundle.putString("name", keyword);
        // Symbols starting with 6 get market 0 and all others get market 1. For example, "600000"
        // gives 0 and "000001" gives 1. The symbol is also passed as the name.
        if(keyword.startsWith("6")){
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Closes the dialog opened in payOrder before the result updates the bean.
     */
    private void handlePayCallback(boolean isSuccess,String message,String orderNumber,String cash) {
        closeLoadingDialog();
        onPayResult(isSuccess, message, orderNumber, cash);
    }
}
