/*
 * Binds UpStock items into item_find_up cards showing name, rise, score, industry and a content
 * excerpt, in either a full-width vertical layout or a fixed-width horizontal one. What a card
 * offers depends on the current user's isFinishedCicInfo flag. A user who has not finished sees a
 * risk prompt and button that call the registered onItemClickListener, and card taps do nothing. A
 * user who has finished can tap a card to open AssembleActivity for that stock. The excerpt is the
 * middle part of the stock's zhsm text.
 */
package tv.aniu.dzlc.wgp.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.UpStockBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class FindUpAdapter extends BaseRecyclerAdapter<UpStockBean.UpStock> {

    /**
     * True gives full-width, wrap-content cards with top and left margins; false gives 279dp-wide
     * cards of a computed height, with the content cut to five lines and an ellipsis.
     */
    private boolean isVertical;
    private onItemClickListener listener;

    public FindUpAdapter(Context context, List<UpStockBean.UpStock> data, boolean vertical) {
        super(context, data);
        isVertical = vertical;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_find_up;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, final UpStockBean.UpStock stock) {
        holder.setText(R.id.shares_name, stock.getCname());
        holder.setText(R.id.shares_up, "+" + stock.getIncrease());
        // 评分
        holder.setText(R.id.shares_score, "公司评分:" + stock.getScore() + "分");
        holder.setText(R.id.shares_type, stock.getHymc());
        holder.setText(R.id.shares_score_text, stock.getScoreText());
        TextView textView = (TextView) holder.getView(R.id.shares_content);
        textView.setText(getContentCenter(stock.getZhsm()));
        int height;
        // A finished user gets no risk prompt and a 175dp card. Other users see the prompt, so the
        // card is taller: 275dp when vertical, 240dp when horizontal. The height is applied only
        // in horizontal mode, because vertical cards wrap their content.
        if (UserManager.getInstance().getUser().isFinishedCicInfo()) {
            holder.getView(R.id.shares_risk).setVisibility(View.GONE);
            holder.getView(R.id.shares_risk_btn).setVisibility(View.GONE);
            height = DisplayUtil.dip2px(175.0);
        } else {
            height = DisplayUtil.dip2px(isVertical ? 275.0 : 240.0);
            holder.getView(R.id.shares_risk).setVisibility(View.VISIBLE);
            holder.getView(R.id.shares_risk_btn).setVisibility(View.VISIBLE);
            holder.getView(R.id.shares_risk_btn).setOnClickListener(v -> onRiskButtonClick(v));
        }
        LinearLayout.LayoutParams linearLayoutLayoutParams;
        if (isVertical) {
            linearLayoutLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            linearLayoutLayoutParams.topMargin = DisplayUtil.dip2px(16.0);
            linearLayoutLayoutParams.leftMargin = DisplayUtil.dip2px(16.0);
        } else {
            linearLayoutLayoutParams = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(279.0),
                    height
            );
            textView.setMaxLines(5);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        linearLayoutLayoutParams.rightMargin = DisplayUtil.dip2px(16.0);
        holder.itemView.setLayoutParams(linearLayoutLayoutParams);
        holder.itemView.setOnClickListener(v -> openStockDetail(stock, v));
    }

    private void onRiskButtonClick(View v) {
        if (listener != null) {
            listener.onClickToCicInfo();
        }
    }

    /**
     * Returns the trimmed text between the first and second "<br /><br />". For example, "A<br
     * /><br /> B <br /><br />C" gives "B", and "A<br /><br />B" gives "B". Text with no separator
     * is returned whole. The text must be non-null.
     */
    private String getContentCenter(String text) {
        if (!text.contains("<br /><br />")) {
            return text;
        }
        int startIndex = text.indexOf("<br /><br />") + "<br /><br />".length();
        int endIndex = text.indexOf("<br /><br />", startIndex);
        if (endIndex < 0) {
            // 只有一个分隔符时取到结尾
            endIndex = text.length();
        }
        return text.substring(startIndex, endIndex).trim();
    }

    private void openStockDetail(UpStockBean.UpStock stock, View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        // Until the form is finished, the risk button is the only action a card offers.
        if (!UserManager.getInstance().getUser().isFinishedCicInfo()) {
            return;
        }

        NzUtils.pushAction("UDE_2PKROMK9Z", "发现", "今日热搜", "");
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", stock.getSymbol());
        bundle.putString("name", stock.getCname());
        // For example, symbol "600000" gets market 0, and "000001" or any other non-6 prefix gets
        // market 1.
        if (stock.getSymbol().startsWith("6")) {
            //上海股票
            bundle.putInt("market", 0);
        } else {
            //深圳股票
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClickToCicInfo();
    }
}
