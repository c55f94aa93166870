/*
 * Earnings screen with three tabs in a pager: answer revenue share, recommender bonus and account
 * balance. Titles and fragments are added in the same order, so tab i shows fragment i. The third
 * tab is a WebViewFragment loading a page under AppConstant.WGP_HOST with pull-to-refresh turned
 * off. The "key" extra picks the tab shown first.
 */
package tv.aniu.dzlc.wgp.user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.web.WebViewFragment;
import tv.aniu.dzlc.wgp.R;

public class MyEarningsActivity extends BaseActivity {

    public PagerSlidingTabStrip mTabStrip;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_my_sarnings;
    }

    @Override
    public void initView() {
        // The pager and tab strip ids come from tv.aniu.dzlc.R, while the layout and back button
        // use this module's R.
        ViewPagerFixed viewPager = (ViewPagerFixed) findViewById(tv.aniu.dzlc.R.id.viewPager);
        mTabStrip = findViewById(tv.aniu.dzlc.R.id.tab_strip);
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("问答分成");
        titles.add("推荐官奖金");
        titles.add("账户余额");
        AnswerMoneyFragment fragmentAnswerMoney = new AnswerMoneyFragment();
        SplitMoneyFragment fragmentSplitMoney = new SplitMoneyFragment();
        WebViewFragment fragmentAccountBalance = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The page is requested with header=false, and "refreshable" false is passed to the
        // fragment in the same bundle.
        bundle.putString("url", AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?header=false#/");
        bundle.putBoolean("refreshable", false);
        fragmentAccountBalance.setArguments(bundle);
        list.add(fragmentAnswerMoney);
        list.add(fragmentSplitMoney);
        list.add(fragmentAccountBalance);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                titles, list);
        viewPager.setAdapter(adapter);
        mTabStrip.setViewPager(viewPager);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This runs after setViewPager so the strip can move the pager; "key" defaults to 0, and a
        // value of 2 opens the 账户余额 tab.
        mTabStrip.setCurrentItem(getIntent().getIntExtra("key", 0));
    }
}
