/*
 * Hosts two fragments in a pager: new stocks at index 0 and new convertible bonds at index 1.
 * Tapping tv_stock or tv_bond switches pages. Each tap makes the chosen tab's background white and
 * gives the other tab bg_eeeeef. After the views are bound, one request fetches the counts that
 * are added to the two tab labels.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class BondAndStockActivity extends BaseActivity {

    public NoScrollViewPager viewPager;
    public TextView tv_bond, tv_stock;
    public ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_bond_and_stock;
    }


    @Override
    public void initView() {
        setTitleText("打新日历");
        viewPager = findViewById(R.id.viewPager);
        tv_stock = findViewById(R.id.tv_stock);
        tv_bond = findViewById(R.id.tv_bond);

        // The add order fixes the pager positions: NewStockFragment is 0 and NewBondFragment is 1.
        // The tab listeners below depend on these positions through setCurrentItem(0) and
        // setCurrentItem(1).
        fragments.add(new NewStockFragment());
        fragments.add(new NewBondFragment());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(), fragments));

        tv_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both backgrounds are set on every tap, so the tab styling stays in step with the
                // current page however often the user taps.
                tv_bond.setBackground(getDrawable(R.drawable.bg_eeeeef));
                tv_stock.setBackground(getDrawable(R.drawable.bg_white));
                viewPager.setCurrentItem(0);
            }
        });

        tv_bond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_stock.setBackground(getDrawable(R.drawable.bg_eeeeef));
                tv_bond.setBackground(getDrawable(R.drawable.bg_white));
                viewPager.setCurrentItem(1);
            }
        });

        // Runs last, so tv_stock and tv_bond are already bound when the reply writes their text.
        getNewBondStockData();
    }

    /**
     * Adds each count to its tab label. For example, a getXgCount of "3" gives 新股(3). An empty or
     * "0" count leaves that tab's text as the layout set it.
     */
    private void getNewBondStockData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getNewBondStockData()
                .execute(new Callback4Data<NewBondStockBean>() {
                    @Override
                    public void onResponse(NewBondStockBean mData) {

                        if (!TextUtils.isEmpty(mData.getXgCount()) && !"0".equals(mData.getXgCount())) {
                            tv_stock.setText("新股(" + mData.getXgCount() + ")");
                        }
                        if (!TextUtils.isEmpty(mData.getXzCount()) && !"0".equals(mData.getXzCount())) {
                            tv_bond.setText("新转债(" + mData.getXzCount() + ")");
                        }
                    }
                });
    }
}
