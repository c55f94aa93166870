/*
 * Turns ZQXSMoney.ItemsBean records into income-record rows in a BaseQuickAdapter list, which also
 * gets load-more paging through LoadMoreModule. Each row shows the buyer, the product, the
 * purchase date, the recommender, the cash and coupon amounts, and whether the referral was direct
 * or indirect.
 */
package tv.aniu.dzlc.wgp.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

import tv.aniu.dzlc.bean.ZQXSMoney;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.wgp.R;

public class MySplitMoneyAdapter extends BaseQuickAdapter<ZQXSMoney.ItemsBean, BaseViewHolder> implements LoadMoreModule {


    public MySplitMoneyAdapter() {
        // Every row inflates the single income_record_item layout.
        super(R.layout.income_record_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ZQXSMoney.ItemsBean item) {
        TextView tvBuyerName = helper.getView(R.id.buyer_name);
        TextView tvBuyStatus = helper.getView(R.id.buy_status);
        TextView tvProductName = helper.getView(R.id.product_name);
        TextView tvRecommendStatus = helper.getView(R.id.recommend_status);
        TextView tvRecommendLine = helper.getView(R.id.recommend_line);
        TextView tvBuyTime = helper.getView(R.id.buy_time);
        TextView tvRecommendCash = helper.getView(R.id.recommend_cash);
        TextView tvRecommendCoupon = helper.getView(R.id.recommend_coupon);

        tvBuyerName.setText(item.getGmnickName());  //购买者
        tvProductName.setText(item.getProductType());
        // The create date is read as epoch milliseconds and shown as month and day only.
        tvBuyTime.setText(DateUtils.FORMAT_MM_DD.format(new Date(item.getCreateDate())));
        tvRecommendLine.setText(item.getTjnickName()); //推荐人
        // The amount is always prefixed with a plus sign. For example, 15 shows as "+15元".
        tvRecommendCash.setText("+" + item.getAmount() + "元");
        tvRecommendCoupon.setText("+" + item.getCoupon() + "牛券");
        // Only a flag of exactly "1" counts as a direct referral; any other value, including an
        // empty string, is shown as indirect.
        tvRecommendStatus.setText(item.getTjFlag().equals("1") ? "直接推荐" : "间接推荐"); //是否直接推荐
    }
}
