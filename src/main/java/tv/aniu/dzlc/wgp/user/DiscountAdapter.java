/*
 * Binds coupon entries into list rows that show the validity window, a name, a description and a
 * use button whose role depends on a selection mode. With needChose off, the button sends the user
 * to the main screen. With it on, the button is inert and the row at choseIndex is drawn as
 * selected. setNeedChose, setChoseIndex and resetChoseIndex each trigger a full rebind through
 * notifyDataSetChanged. The two index setters do nothing while selection mode is off, so
 * setNeedChose(true) has to be called before them. Every row's rule link opens
 * DiscountRuleActivity.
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
import tv.aniu.dzlc.wgp.MainActivity;
import tv.aniu.dzlc.wgp.R;

public class DiscountAdapter extends BaseRecyclerAdapter<DiscountBean> {


    /**
     * -1 means no row is selected: positions start at 0, so no row in convert matches it.
     */
    private int choseIndex = -1;

    private boolean needChose = false;

    public DiscountAdapter(Context context, List<DiscountBean> data) {
        super(context, data);
        needChose = false;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_discount_item;
    }

    public void resetChoseIndex() {
        if (!needChose) {
            return;
        }
        choseIndex = -1;
        notifyDataSetChanged();
    }

    /**
     * Ignored while selection mode is off, so a call made before setNeedChose(true) is lost; for
     * example, setChoseIndex(2) with needChose false leaves choseIndex at -1.
     */
    public void setChoseIndex(int choseIndex) {
        if (!needChose) {
            return;
        }
        this.choseIndex = choseIndex;
        notifyDataSetChanged();
    }

    public void setNeedChose(boolean needChose) {
        this.needChose = needChose;
        notifyDataSetChanged();
    }

    private void openDiscountRule(View view) {
        mContext.startActivity(new Intent(mContext, DiscountRuleActivity.class));
    }

    private void openMainActivity(View view) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task instead of
        // stacking a new copy on top; the extra "content" = 4 is passed along for the main screen
        // to read.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("content", 4);
        mContext.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position,
                        int type, DiscountBean data) {
        TextView tname = (TextView) holder.getView(R.id.item_discount_name);
        TextView tdescription = (TextView) holder.getView(R.id.item_discount_description);
        TextView ttime = (TextView) holder.getView(R.id.item_discount_time);
        Button tuse = (Button) holder.getView(R.id.item_discount_use);

        holder.getView(R.id.item_discount_rule).setOnClickListener(this::openDiscountRule);
        // Start and end times are passed to Date as epoch milliseconds, and both ends of the range
        // use the same shared format.
        SimpleDateFormat format = DateUtils.FORMAT_DAY_DATE_TIME;
        ttime.setText("有效期: " + format.format(new Date(data.getAniuWenguCoupon().getStartTime())) + "-"
                + format.format(new Date(data.getAniuWenguCoupon().getEndTime())));

        // Only the type "wengu" gets the fixed free-question text; every other type builds its
        // name and description from the coupon amount.
        if (data.getType().equals("wengu")) {
            tname.setText("问股券");
            tdescription.setText("用户免费问股，金额不限");
        } else {
            tname.setText(data.getAniuWenguCoupon().getAmount() + "元抵扣券");
            tdescription.setText("问股立减" + data.getAniuWenguCoupon().getAmount() + "元");
        }

        if (!needChose) {
            tuse.setOnClickListener(this::openMainActivity);
        } else {
            // In selection mode the button has no listener and is not clickable, so the chosen row
            // changes only through setChoseIndex.
            tuse.setOnClickListener(null);
            tuse.setClickable(false);
            // Both branches set the text colour, text, button background and row background, so a
            // recycled row never keeps another row's selected look while in selection mode.
            if (position == choseIndex) {
                tuse.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                tuse.setText("已选");
                tuse.setBackgroundResource(R.drawable.bg_stroke_17_red);

                holder.itemView.setBackgroundResource(R.drawable.bg_discount_item_check);
            } else {
                tuse.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                tuse.setBackgroundResource(R.drawable.bg_solid_12_b10000);
                tuse.setText("选择");

                holder.itemView.setBackgroundResource(R.drawable.bg_discount_item_normal);
            }
        }
    }


}
