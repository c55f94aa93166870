/*
 * Shows the user's orders in three tabs: one OrderFragment per index 0 to 2, paired with titles
 * from the order_tab_list string array and placed in a view pager that the tab strip follows.
 * Selecting a tab reports that tab's visible title as a tracked action through NzUtils.pushAction.
 */
package tv.aniu.dzlc.step.order;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.user.NzUtils;

/**
 * 订单
 */

public class OrderActivity extends BaseActivity {

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_multiple_tab;
    }

    @Override
    public void initView() {
        setTitleText(R.string.my_order);
        ArrayList<OrderFragment> fragmentList = new ArrayList<>();
        // Three pages: OrderFragment.newInstance receives 0, 1 and 2 in tab order.
        for (int i = 0; i <= 2; i++) {
            fragmentList.add(OrderFragment.newInstance(i));
        }
        List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.order_tab_list));
        FragmentViewPagerAdapter<OrderFragment> adapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), dataList, fragmentList);
        ViewPagerFixed viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        PagerSlidingTabStrip tabStrip = findViewById(R.id.tab_strip);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab view is cast to TextView, so what gets reported is the title on screen,
                // not the index.
                NzUtils.pushAction("UDE_2VIFI3MBU", "我的订单", "Tab区", ((TextView) tabStrip.getTab(position)).getText().toString());
            }
        });
    }
}
