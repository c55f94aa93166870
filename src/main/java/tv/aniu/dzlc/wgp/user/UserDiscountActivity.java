/*
 * Shows the user's two kinds of discount coupons as two pages of a pager that can't be swiped,
 * each page a UserFreeDiscountFragment built for one coupon type. Two buttons switch between the
 * pages and swap their highlight styles. A single request, made when the view is set up, fills the
 * button labels with the coupon counts. The same onClick also handles the back and history views.
 */
package tv.aniu.dzlc.wgp.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;

import tv.aniu.dzlc.bean.UserDiscountCountBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;

public class UserDiscountActivity extends BaseActivity {

    private Button freeDiscount;
    private Button deductionDiscount;
    private NoScrollViewPager pagerFixed;

    /**
     * Both pages are created once in initView and handed out by the pager adapter, so each tab
     * keeps one instance.
     */
    private UserFreeDiscountFragment freeFragment;
    private UserFreeDiscountFragment deductionFragment;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_user_discount;
    }

    @Override
    public void initView() {
        freeDiscount = findViewById(R.id.user_discount_free);
        deductionDiscount = findViewById(R.id.user_discount_deduction);
        pagerFixed = findViewById(R.id.user_discount_pager);
        // The activity itself receives clicks for these four views, and onClick tells them apart
        // by id.
        freeDiscount.setOnClickListener(this);
        deductionDiscount.setOnClickListener(this);
        findViewById(R.id.user_discount_history).setOnClickListener(this);
        findViewById(R.id.user_discount_back).setOnClickListener(this);
        freeFragment = UserFreeDiscountFragment.getFragment(UserFreeDiscountFragment.FREE_TYPE);
        deductionFragment = UserFreeDiscountFragment.getFragment(UserFreeDiscountFragment.DEDUCTION_TYPE);
        // With this behaviour only the page on screen is moved to the resumed state; the other
        // stays merely started.
        pagerFixed.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the free-type page and any other position the deduction page;
                // getCount limits positions to 0 and 1.
                if (position == 0)
                    return freeFragment;
                return deductionFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        getDiscountCount();
    }

    private void getDiscountCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getDiscountCount(params)
                .execute(new Callback4Data<UserDiscountCountBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(UserDiscountCountBean data) {
                        // Each label is the coupon name followed by its count in parentheses, so a
                        // count of 3 gives the name with "(3)".
                        freeDiscount.setText("问股券(" + data.getWengushu() + ")");
                        deductionDiscount.setText("抵扣券(" + data.getDikoushu() + ")");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored for every view here, the back button included.
        if (AppUtils.isFastDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.user_discount_back) {
            finish();
        } else if (id == R.id.user_discount_history) {
            startActivity(new Intent(this, UserHistoryDiscountActivity.class));
        } else if (id == R.id.user_discount_free) {
            // The chosen tab gets the gradient background and highlight colour, and the other gets
            // the plain grey look. The pager is then moved by code, since it can't be swiped.
            freeDiscount.setBackgroundResource(R.drawable.bg_gradient_20);
            freeDiscount.setTextColor(getResources().getColor(R.color.color_7F6B54_100));
            deductionDiscount.setBackgroundResource(R.drawable.bg_solid_f5_20);
            deductionDiscount.setTextColor(getResources().getColor(R.color.color_999999_100));
            pagerFixed.setCurrentItem(0);
        } else if (id == R.id.user_discount_deduction) {
            deductionDiscount.setBackgroundResource(R.drawable.bg_gradient_20);
            deductionDiscount.setTextColor(getResources().getColor(R.color.color_7F6B54_100));
            freeDiscount.setBackgroundResource(R.drawable.bg_solid_f5_20);
            freeDiscount.setTextColor(getResources().getColor(R.color.color_999999_100));
            pagerFixed.setCurrentItem(1);
        }
    }
}
