/*
 * Shows a horizontally scrollable table of stocks that arrives as a JSON array, sorts it by one of
 * eight column headers, and opens a stock's detail screen on tap. The JSON is parsed once into
 * stockList, which MagnifierAdapter renders and sorting reorders in place, while copyStockList
 * keeps the order as received. Each header tap advances a three-state sort value, clears every
 * arrow, marks the tapped column's arrow and re-sorts. After each sort, a delayed call reports a
 * scroll change to the shared title scroller, which the adapter links to each row's scroller.
 */
package tv.aniu.dzlc.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class MagnifierActivity extends BaseActivity {
    /**
     * stockList is reordered by every sort; copyStockList is filled once with the parsed order, is
     * never sorted, and serves to restore that order.
     */
    private List<SearchStockBean> stockList, copyStockList;
    private MagnifierAdapter adapter;
    /**
     * 0:无排序
     */
    private int mRankType;
    /**
     * This header scroller is handed to the adapter, which links every row's scroller to it.
     */
    private CustomHScrollView csRvTitle;

    /**
     * curArrow is the arrow of the column sorted last, and comparing it by reference tells whether
     * a tap hits the same column again.
     */
    private TabStripSortArrow curArrow, arrowNewPrice, arrowUpDown, arrowTotalMarketValue,
            arrowOpTurnoverrate, arrowCompareRevenue, arrowFundamentalDate, arrowOneYearChange,
            arrowIndexPeratio;

    @Override
    public void beforeViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The stock array arrives as a JSON string under the "data" extra.
            String data = extras.getString("data");
            stockList = JSON.parseArray(data, SearchStockBean.class);
            copyStockList = new ArrayList<>();
            // addAll copies the element references into a new list, so later in-place sorting of
            // stockList leaves this order intact.
            copyStockList.addAll(stockList);
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_magnifier;
    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        csRvTitle = findViewById(R.id.cs_rv_title);
        RecyclerView recyclerView = findViewById(R.id.rv_stock_detail);
        adapter = new MagnifierAdapter(this, stockList, csRvTitle);
        adapter.setHasStableIds(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A row click goes to openStockDetail, which looks up the stock in stockList by the
        // reported position.
        adapter.setOnItemClickListener((view, position) -> openStockDetail(view, position));
        View bottomView = View.inflate(this, R.layout.layout_magnifier_bottom, null);
        adapter.addFooterView(bottomView);
        //返回监听
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackClicked(v));
        //各个区域添加监听
        findViewById(R.id.ll_new_price).setOnClickListener(this);
        // All eight header areas route to onClick below, which tells them apart by view id.
        findViewById(R.id.ll_up_down).setOnClickListener(this);
        findViewById(R.id.ll_total_market_value).setOnClickListener(this);
        findViewById(R.id.ll_op_turnoverrate).setOnClickListener(this);
        findViewById(R.id.ll_index_peratio).setOnClickListener(this);
        findViewById(R.id.ll_one_year_change).setOnClickListener(this);
        findViewById(R.id.ll_compare_revenue).setOnClickListener(this);
        findViewById(R.id.ll_fundamental_date).setOnClickListener(this);
        //获取指示箭头
        arrowNewPrice = findViewById(R.id.sa_new_price);
        arrowUpDown = findViewById(R.id.sa_up_down);

        arrowOpTurnoverrate = findViewById(R.id.sa_op_turnoverrate);
        arrowIndexPeratio = findViewById(R.id.sa_index_peratio);
        arrowTotalMarketValue = findViewById(R.id.sa_total_market_value);
        arrowOneYearChange = findViewById(R.id.sa_one_year_change);
        arrowCompareRevenue = findViewById(R.id.sa_compare_revenue);
        arrowFundamentalDate = findViewById(R.id.sa_fundamental_date);
    }

    private void openStockDetail(View view, int position) {
        // The tap is dropped when AppUtils reports it as a fast double click.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, AssembleActivity.class);
        Bundle bundle = new Bundle();
        SearchStockBean stockBean = stockList.get(position);
        bundle.putString("symbol", stockBean.getCode());
        bundle.putString("name", stockBean.getName());
        // The market extra comes from the code's first character: "600000" sends 0, while "000001"
        // or any other code not starting with 6 sends 1.
        if (stockBean.getCode().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        // The detail screen is started with request code 105.
        startActivityForResult(intent, 105);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs before the fast-tap guard, so the guard never skips it.
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        //排序

        if (mRankType != -1) {
            // Repeated taps on the same column cycle the state 0, then 1, then -1, then 0 again:
            // any value other than 1 or -1 becomes 1, 1 becomes -1, and -1 becomes 0.
            if (mRankType != 1) {
                mRankType = 1;
            } else {
                mRankType = -1;
            }
        } else {
            mRankType = 0;
        }

        int id = v.getId();
        // A column other than the current one always starts at 1.
        if (id == R.id.ll_new_price) {//最新价格
            // Comparing arrow references detects a change of column; for example, state -1 on the
            // price column followed by a tap on the change column gives 1, not 0.
            if (curArrow != arrowNewPrice) {
                mRankType = 1;
            }
            curArrow = arrowNewPrice;
            // The branches differ only in the arrow they record and the StockComparator field
            // constant they pass; mRankType is passed as the sort type.
            sortStock(mRankType, StockComparator.NEW_PRICE);
        } else if (id == R.id.ll_up_down) {//涨跌
            if (curArrow != arrowUpDown) {
                mRankType = 1;
            }
            curArrow = arrowUpDown;
            sortStock(mRankType, StockComparator.UP_DOWN);
        } else if (id == R.id.ll_total_market_value) {//总市值
            if (curArrow != arrowTotalMarketValue) {
                mRankType = 1;
            }
            curArrow = arrowTotalMarketValue;
            sortStock(mRankType, StockComparator.TOTAL_MARKET_VALUE);
        } else if (id == R.id.ll_op_turnoverrate) {//换手率
            if (curArrow != arrowOpTurnoverrate) {
                mRankType = 1;
            }
            curArrow = arrowOpTurnoverrate;
            sortStock(mRankType, StockComparator.OP_TURNOVERRATE);
        } else if (id == R.id.ll_index_peratio) {//市盈率
            if (curArrow != arrowIndexPeratio) {
                mRankType = 1;
            }
            curArrow = arrowIndexPeratio;
            sortStock(mRankType, StockComparator.INDEX_PERATIO);
        } else if (id == R.id.ll_one_year_change) {//1年涨幅
            if (curArrow != arrowOneYearChange) {
                mRankType = 1;
            }
            curArrow = arrowOneYearChange;
            sortStock(mRankType, StockComparator.ONE_YEAR_CHANGE);
        } else if (id == R.id.ll_compare_revenue) {//营业收入同比
            if (curArrow != arrowCompareRevenue) {
                mRankType = 1;
            }
            curArrow = arrowCompareRevenue;
            sortStock(mRankType, StockComparator.COMPARE_REVENUE);
        } else if (id == R.id.ll_fundamental_date) {//基本面日期
            if (curArrow != arrowFundamentalDate) {
                mRankType = 1;
            }
            curArrow = arrowFundamentalDate;
            sortStock(mRankType, StockComparator.FUNDAMENTAL_DATE);
        }
    }

    private void nudgeTitleScroll() {
        // Reports a scroll change to the title scroller with getL() minus one as the new
        // horizontal position and getL() as the old one.
        csRvTitle.onScrollChanged(csRvTitle.getL() - 1, 0, csRvTitle.getL(), 0);
    }

    private void sortStock(int sortType, int sortContent) {
        // Every arrow is cleared before curArrow is set, so only the column just tapped keeps a
        // sort mark.
        arrowNewPrice.setSort(0);
        arrowUpDown.setSort(0);

        arrowCompareRevenue.setSort(0);
        arrowOpTurnoverrate.setSort(0);
        arrowIndexPeratio.setSort(0);
        arrowTotalMarketValue.setSort(0);
        arrowOneYearChange.setSort(0);
        arrowFundamentalDate.setSort(0);
        // curArrow must already point at the tapped column's arrow, which onClick assigns before
        // calling here; mRankType equals sortType at this point.
        curArrow.setSort(mRankType);
        // State 0 refills stockList from copyStockList before the comparator runs, so the list
        // starts from the received order.
        if (sortType == 0) {
            stockList.clear();
            stockList.addAll(copyStockList);//还原初始数据，与原始排序顺序一样
        }
        Collections.sort(stockList, new StockComparator(sortType, sortContent));
        // The whole data set is reported as changed because any row may have moved.
        adapter.notifyDataSetChanged();
        // The nudge is posted on the title scroller with a 50 ms delay instead of running inside
        // this call.
        csRvTitle.postDelayed(() -> {
            nudgeTitleScroll();
        }, 50);
    }

}
