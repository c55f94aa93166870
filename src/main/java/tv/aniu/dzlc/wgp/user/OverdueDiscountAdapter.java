/*
 * Lists coupons that can no longer be applied, since the use button is hidden on every row. The
 * row background marks a coupon as used when its use status is "used" and as overdue otherwise.
 * The validity range comes from the nested coupon's start and end times, and the name and
 * description come from the coupon type. A rule link on each row opens DiscountRuleActivity.
 */
package tv.aniu.dzlc.wgp.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.wgp.R;

public class OverdueDiscountAdapter extends BaseRecyclerAdapter<DiscountBean> {

    public OverdueDiscountAdapter(Context context, List<DiscountBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_discount_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, DiscountBean bean) {
        TextView itemDiscountName = holder.getView(R.id.item_discount_name);
        TextView itemDiscountDescription = holder.getView(R.id.item_discount_description);
        TextView itemDiscountTime = holder.getView(R.id.item_discount_time);
        Button itemDiscountUse = holder.getView(R.id.item_discount_use);
        // Hidden on every row because none of these coupons can be applied.
        itemDiscountUse.setVisibility(View.GONE);
        holder.itemView.setBackgroundResource(bean.getUseStatus().equals("used") ? R.drawable.bg_discount_item_used : R.drawable.bg_discount_item_overdue);
        holder.getView(R.id.item_discount_rule).setOnClickListener((view) -> openDiscountRule(view));
        // The shared DateUtils formatter is applied to start and end times that are read as epoch
        // milliseconds.
        SimpleDateFormat dateFormat = DateUtils.FORMAT_DAY_DATE_TIME;
        String startTime = dateFormat.format(new Date(bean.getAniuWenguCoupon().getStartTime()));
        String endTime = dateFormat.format(new Date(bean.getAniuWenguCoupon().getEndTime()));
        // The two formatted dates are joined with a single hyphen after the validity label.
        itemDiscountTime.setText("有效期: " + startTime + "-" + endTime);
        // Only the type "wengu" gets the free-question label; any other type is shown as the
        // 9-yuan deduction coupon.
        if (bean.getType().equals("wengu")) {
            itemDiscountName.setText("问股券");
            itemDiscountDescription.setText("用户免费问股，金额不限");
        } else {
            itemDiscountName.setText("9元抵扣券");
            itemDiscountDescription.setText("问股立减9元");
        }
    }

    /**
     * The rule screen is opened with no extras, and the clicked view is not used.
     */
    private void openDiscountRule(View view) {
        Intent intent = new Intent(mContext, DiscountRuleActivity.class);
        mContext.startActivity(intent);
    }
}
