/*
 * Shows the user's membership benefits: the expiry dates of two subscriptions, read from
 * UserManager, plus three rows that open web pages through IntentUtil. Each date is cut to its
 * first ten characters and formatted with the maturity_time string. A missing or shorter value
 * leaves its label empty.
 */
package tv.aniu.dzlc.wgp.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;

public class PrivilegeActivity extends BaseActivity  {



    public TextView tvEnhanceTime, tvVipdate;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_privilege;
    }

    @Override
    public void initView() {
        setTitleText("我的权益");
        tvEnhanceTime =findViewById(R.id.tv_enhance_time);
        tvVipdate = findViewById(R.id.tvVipdate);

        String endDate = UserManager.getInstance().getZqxsEndDate();
        // The length check keeps substring(0, 10) from throwing. A 19-character timestamp keeps
        // characters 0 to 9, while a 9-character value clears the label.
        if (TextUtils.isEmpty(endDate) || endDate.length() < 10) {
            tvEnhanceTime.setText("");
        } else {
            tvEnhanceTime.setText(this.getResources()
                    .getString(R.string.maturity_time, endDate.substring(0, 10)));
        }
        // Handled the same way as the first date, but shown in the VIP label.
        String vipEndDate = UserManager.getInstance().getVipEndDate();
        if (TextUtils.isEmpty(vipEndDate) || vipEndDate.length() < 10) {
            tvVipdate.setText("");
        } else {
            tvVipdate.setText(this.getResources()
                    .getString(R.string.maturity_time, vipEndDate.substring(0, 10)));
        }
        findViewById(R.id.llzqxs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page path and an index=1 query are appended to WGP_HOST.
                IntentUtil.openActivity(activity, AppConstant.WGP_HOST+"/wgp_vue/TimingSelection.html?index=1");
            }
        });
        findViewById(R.id.llVIP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page path is appended to WGP_HOST with an index=1 query before the hash
                // route.
                IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
            }
        });
        //进入金股宝
        findViewById(R.id.ll_JGB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL includes the app's VERSION_NAME, so the opened page path follows the
                // installed version.
                String url = "https://portal.example/" + BaseApp.Config.VERSION_NAME
                        + "/wgp_vue/GoldStockPackage.html";
                IntentUtil.openActivity(activity, url);
            }
        });
    }
}
