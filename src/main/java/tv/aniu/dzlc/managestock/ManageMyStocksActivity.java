/*
 * Hosts three management pages — stocks, groups and table headers — in a NoScrollViewPager at
 * positions 0, 1 and 2. Three tab views select the pages. onClick keeps the tab backgrounds, the
 * two header layouts and the current page in step, then reports the chosen tab through
 * NzUtils.pushAction.
 */
package tv.aniu.dzlc.managestock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class ManageMyStocksActivity extends BaseActivity {
    private TextView tv_cancel, tv_ok, manage_stocks, manage_group;
    private NoScrollViewPager viewPager;
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    private LinearLayout stocksLayout;
    private LinearLayout titleLayout;
    private TextView manage_title;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_manage_my_stocks;
    }

    @Override
    public void initView() {
        // Clearing first keeps a repeated initView from adding a second set of fragments.
        fragments.clear();
        viewPager = findViewById(R.id.viewPager);
        fragments.add(new ManageMyStocksFragment());
        fragments.add(new ManageGroupFragment());
        fragments.add(new ManageTitleFragment());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 2 keeps every page's fragment alive, whichever page is
        // current.
        viewPager.setOffscreenPageLimit(2);
        stocksLayout = findViewById(R.id.ll2);
        titleLayout = findViewById(R.id.ll1);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        manage_stocks = findViewById(R.id.manage_stocks);
        manage_stocks.setOnClickListener(this);
        manage_group = findViewById(R.id.manage_group);
        manage_group.setOnClickListener(this);
        manage_title = findViewById(R.id.manage_title);
        manage_title.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are ignored entirely, with no tab switch and no report.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        String position = "";
        int id = v.getId();
        // Cancel closes the activity and returns before the report.
        if (id == R.id.tv_cancel) {
            finish();
            return;
        } else if (id == R.id.manage_stocks) {
            position = "股票管理";
            manage_stocks.setBackground(getDrawable(R.drawable.bg_white));
            manage_group.setBackground(getDrawable(R.drawable.bg_gray));
            manage_title.setBackground(getDrawable(R.drawable.bg_gray));
            // ll2 is shown only for the stocks tab and ll1 only for the title tab; the group tab
            // hides both.
            titleLayout.setVisibility(View.GONE);
            stocksLayout.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.manage_group) {
            position = "分组管理";
            manage_group.setBackground(getDrawable(R.drawable.bg_white));
            manage_stocks.setBackground(getDrawable(R.drawable.bg_gray));
            manage_title.setBackground(getDrawable(R.drawable.bg_gray));
            titleLayout.setVisibility(View.GONE);
            stocksLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(1);
        } else if (id == R.id.manage_title) {
            position = "表头管理";
            manage_title.setBackground(getDrawable(R.drawable.bg_white));
            manage_stocks.setBackground(getDrawable(R.drawable.bg_gray));
            manage_group.setBackground(getDrawable(R.drawable.bg_gray));
            titleLayout.setVisibility(View.VISIBLE);
            stocksLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(2);
        }

        // The report's third label is the chosen tab's name. An id matching no branch is still
        // reported, with an empty label. For appName values other than 1 or 2 nothing is sent.
        String codeName1 = "编辑自选股";
        String codeName2 = "Tab区";
        String[] codeName3 = {codeName1, codeName2, position};
        if (1 == AppUtils.appName()) {
            String stockPoolCode = "UDE_2YPMBTBF0";
            NzUtils.pushAction(stockPoolCode, codeName3);
        } else if (2 == AppUtils.appName()) {
            String stockPoolCode = "UDE_2P3N6KMQV";
            NzUtils.pushAction(stockPoolCode, codeName3);
        }
    }


}
