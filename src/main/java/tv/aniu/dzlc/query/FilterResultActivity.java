/*
 * Shows the results of a stock screening query. It reads the condition labels and request
 * parameters from the launching intent, posts them to a search service, and fills a sortable stock
 * list, a result count, the average and market change figures, and a sector chart drawn by a local
 * HTML page that fetches its data through a JavaScript bridge. beforeViews must run before
 * initView, because initView shows the conditions and starts getData with params. The response
 * fills three shared collections: stockList for display and sorting, copyStockList for the
 * original order, and stockMap for lookup by code. Two header rows, one inside the list and one
 * pinned copy shown while scrolling, drive the same sort state.
 */
package tv.aniu.dzlc.query;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PlateBean;
import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.Stock;
import tv.aniu.dzlc.common.bean.StockSearchWrapper;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4RetrofitString;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

public class FilterResultActivity extends BaseActivity {

    /**
     * Display labels of the screening conditions, parsed from the "conditions" extra; its size
     * feeds the summary text and each entry becomes a tag, and it stays an empty list when the
     * intent has no extras.
     */
    private List<String> conditions = new ArrayList<>();
    /**
     * Result count kept as the text at position 3 of the response, and "0" until a response
     * arrives.
     */
    private String count = "0";
    /**
     * Request parameters passed to signParams; a key is added only when its extra is non-empty, so
     * absent options are never sent as blank values.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private TextView searchNum;//搜索结果数字
    private RecyclerView rvStock;
    private ResultStockAdapter adapter;
    private NestedScrollView nlSearchResult;//滚动控件
    private FlexboxLayout flSelectTab;//筛选标签

    private TabStripSortArrow arrow;
    private TabStripSortArrow priceArrow;
    private TabStripSortArrow arrowCopy;//顶部股票列表升降序状态
    private TabStripSortArrow priceArrowCopy;//顶部价格列表升降序状态

    private ConstraintLayout clTop;
    /**
     * Holds 0, 1 or -1, and clicking either column resets the other column's value to 0, so at
     * most one of the two orders is non-zero at a time.
     */
    private int mRankType; //股票列表默认排序
    private int mPriceRankType;//价格列表默认排序
    private String average;//平均涨幅
    private String indexChanges;//大盘涨幅
    private String hyfbData;//板块分布
    private int colorRed;
    private int colorGreen;
    private int colorGray;

    /**
     * Request code used only for the magnifier screen; onActivityResult refreshes self-stock marks
     * only when this code comes back.
     */
    private static int activityRequestCode = 0X01;

    /**
     * Keyed by stock code and holding the same bean objects as stockList, so setting a flag
     * through this map changes the rows the adapter shows; with duplicate codes the later bean
     * wins.
     */
    private Map<String, SearchStockBean> stockMap;

    /**
     * Backing list given to the adapter; sortStockList reorders it in place and then notifies the
     * adapter.
     */
    private List<SearchStockBean> stockList;

    /**
     * Snapshot of the response order, used to restore the default order and sent to the magnifier
     * screen.
     */
    private List<SearchStockBean> copyStockList;

    /**
     * Screen y of the scroll view, measured lazily on first use; 0 means it has not been measured
     * yet.
     */
    private int nestedScrollViewTop;

    @Override
    public void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, conditions and params keep their empty defaults and the request is sent
        // with no filter keys.
        if (bundle == null) {
            return;
        }
        conditions = JSON.parseArray(bundle.getString("conditions"), String.class);
        // Each of the four optional extras is copied under the same key name only when it is
        // non-empty.
        String envChecks = bundle.getString("envChecks");
        if (!TextUtils.isEmpty(envChecks)) {
            params.put("envChecks", envChecks);
        }
        String conds = bundle.getString("conds");
        if (!TextUtils.isEmpty(conds)) {
            params.put("conds", conds);
        }
        String rtconds = bundle.getString("rtconds");
        if (!TextUtils.isEmpty(rtconds)) {
            params.put("rtconds", rtconds);
        }
        //环境参数
        String envParams = bundle.getString("envParams");
        if (!TextUtils.isEmpty(envParams)) {
            params.put("envParams", envParams);
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_filter_result;
    }


    @Override
    public void initView() {
        // Red marks a rise, green a fall and gray no change, as dataAnalysis applies them.
        colorRed = ContextCompat.getColor(this, R.color.color_C03C33_100);
        colorGreen = ContextCompat.getColor(this, R.color.color_30A630_100);
        colorGray = ContextCompat.getColor(this, R.color.color_898B95_100);
        clTop = findViewById(R.id.ly_top_rv_stock_copy);
        LinearLayout llStockDownUp = findViewById(R.id.ll_stock_down_up);
        nlSearchResult = findViewById(R.id.nl_search_result);
        // The cast selects the View listener overload, which avoids ambiguity with the
        // NestedScrollView listener type when a lambda is passed.
        nlSearchResult.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTopBarVisibility(llStockDownUp, v, scrollX, scrollY, oldScrollX, oldScrollY));
        TextView tvFilterCondition = findViewById(R.id.tv_filter_condition);
        // The count is available here only because beforeViews has already parsed conditions.
        tvFilterCondition.setText(getResources().getString(R.string.selected_filter_result, conditions.size()));
        flSelectTab = findViewById(R.id.fl_select_tab);
        showSelectLayout();
        searchNum = findViewById(R.id.tv_search_num);
        // Shows the "0" placeholder; onResponse sets the text again with the real count.
        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
        findViewById(R.id.ll_stock_down_up).setOnClickListener(this);//表头
        findViewById(R.id.ll_stock_down_up_copy).setOnClickListener(this);//吸顶表头
        findViewById(R.id.ll_price_down_up).setOnClickListener(this);//涨幅列表(有吸顶)
        findViewById(R.id.ll_price_down_up_copy).setOnClickListener(this);//吸顶涨幅
        findViewById(R.id.iv_magnifier).setOnClickListener(this);//放大镜
        arrow = findViewById(R.id.sa_down_up);
        arrowCopy = findViewById(R.id.sa_down_up_copy);
        priceArrow = findViewById(R.id.np_down_up);
        priceArrowCopy = findViewById(R.id.np_down_up_copy);
        rvStock = findViewById(R.id.rv_stock);
        rvStock.setLayoutManager(new LinearLayoutManager(this));
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Called last so that every view the response handler touches has already been looked up.
        getData();
    }

    /**
     * Only the in-list header's screen y matters; the scroll offsets are ignored. Once that header
     * has moved above the scroll view's top, the pinned copy is shown. For example, with the
     * scroll view top at 200 and the header at 150, the distance is -50 and clTop becomes visible.
     */
    private void updateTopBarVisibility(LinearLayout llStockDownUp, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //获取控件距离窗口顶部的高度
        int[] location = new int[2];
        llStockDownUp.getLocationOnScreen(location);
        int y = location[1];

        // Passing false makes scrollByDistance only measure, never scroll.
        boolean show = scrollByDistance(y, false);
        if (show) {
            clTop.setVisibility(View.VISIBLE);
        } else {
            clTop.setVisibility(View.GONE);
        }
    }

    /**
     * 对股票列表重新排序
     *
     * @param rankType 0 默认，1 升序，-1 倒序；
     */
    private void sortStockList(int rankType, int sortType) {
        // A sort click before the response arrives finds stockList null and does nothing.
        if (stockList == null) {
            return;
        }
        // For order 0 the list is first reset to the response order; orders 1 and -1 sort the
        // current contents in place.
        if (rankType == 0 && copyStockList != null) {
            //恢复默认时，使用原始数据
            stockList.clear();
            stockList.addAll(copyStockList);
        }
        Collections.sort(stockList, new StockComparator(rankType, sortType));
        adapter.notifyDataSetChanged();
    }

    /**
     * 1.筛选结果数据分析
     */
    private void dataAnalysis() {
        //选中股票平均涨幅、大盘涨幅和强弱值
        TextView tvAverageRiseFallValue = findViewById(R.id.tv_average_rise_fall_value);
        // The colour comes from the text alone: a leading "-" gives green, the exact text "0.00"
        // gives gray, and anything else gives red.
        if (!TextUtils.isEmpty(average)) {
            if (average.startsWith("-")) {//跌
                tvAverageRiseFallValue.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00", average)) {//平
                tvAverageRiseFallValue.setTextColor(colorGray);
            } else {//升
                tvAverageRiseFallValue.setTextColor(colorRed);
            }
            tvAverageRiseFallValue.setText(average);
        }
        TextView tvIndexChangesValue = findViewById(R.id.tv_index_changes_value);

        // The market change uses the same colour rule; it stays unset when the response had no
        // index values.
        if (!TextUtils.isEmpty(indexChanges)) {
            if (indexChanges.startsWith("-")) {//跌
                tvIndexChangesValue.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00", indexChanges)) {//平
                tvIndexChangesValue.setTextColor(colorGray);
            } else {//升
                tvIndexChangesValue.setTextColor(colorRed);
            }
            tvIndexChangesValue.setText(indexChanges);
        }
        String  relativeChangeText = "";
        TextView tvRelativeChangeValue = findViewById(R.id.tv_relative_change_value);
        // Both strings lose their last character, such as a trailing percent sign, before parsing.
        // The plain difference only picks the colour, while the shown value is the compounded
        // ratio. For example, "3.00%" against "1.00%" gives a difference of 2, so red, and (1.03 /
        // 1.01 - 1) * 100 ≈ 1.98, formatted by StringUtil.long2 with "%" appended.
        if (!TextUtils.isEmpty(indexChanges) && !TextUtils.isEmpty(average)) {
            try {
                Double relativeChange = (Double.parseDouble(average.substring(0, average.length() - 1)) - Double.parseDouble(indexChanges.substring(0, indexChanges.length() - 1)));
                if (relativeChange < 0) {//跌
                    tvRelativeChangeValue.setTextColor(colorGreen);
                } else if (relativeChange == 0) {//平
                    tvRelativeChangeValue.setTextColor(colorGray);
                } else {
                    tvRelativeChangeValue.setTextColor(colorRed);
                }
                relativeChangeText = StringUtil.long2(((1 + Double.parseDouble(average.substring(0, average.length() - 1)) / 100) / (1 + Double.parseDouble(indexChanges.substring(0, indexChanges.length() - 1)) / 100) - 1) * 100) + "%";
            } catch (Exception ignored) {
            }
        }
        // Set even when empty, so a failed computation shows blank text.
        tvRelativeChangeValue.setText(relativeChangeText);

        MyWebView hyfbWebView = findViewById(R.id.webView);
        // The bridge object is exposed to page script as "app" before loadUrl, because an added
        // interface becomes visible only on the next page load.
        hyfbWebView.addJavascriptInterface(new WebViewJs(), "app");
        // dataAnalysis runs after hyfbData is assigned in onResponse, so the bridge already
        // returns this response's distribution.
        hyfbWebView.loadUrl("file:///android_asset/hyfb.html");
    }

    private void getData() {
        // The dialog opened here is closed in onAfter.
        loadingDialog();

        // The parameters are signed against the request path and sent.
        OkHttpUtils.get().url("http://search.host.example:84/FastSelection/postConditions")
                .signParams("/FastSelection/postConditions", params)
                .build().execute(new Callback4RetrofitString() {
            @Override
            public void onResponse(String response) {
                try {
                    // The response is a JSON array read by position: 0 is the stock list, 1 the
                    // average change, 3 the count and 4 the index values; position 2 is not read
                    // here.
                    JSONArray jsonArray = JSON.parseArray(response);
                    //搜索结果数字
                    count = jsonArray.getString(3);

                    stockList = JSON.parseArray(jsonArray.getString(0), SearchStockBean.class);
                    // An empty or null list leaves stockMap and copyStockList unassigned.
                    if (!CollectionUtils.isEmpty(stockList)) {
                        //缓存列表数据
                        stockMap = new HashMap<>();
                        for (SearchStockBean bean : stockList) {
                            stockMap.put(bean.getCode(), bean);
                        }
                        //保存一份原始数据
                        copyStockList = new ArrayList<>();
                        copyStockList.addAll(stockList);
                    }


                    // 选中股票平均涨幅
                    average = jsonArray.getString(1);
                    // Only the first index entry's zdf is used as the market change.
                    List<PlateBean> indexValues = JSON.parseArray(jsonArray.getString(4), PlateBean.class);
                    if (!CollectionUtils.isEmpty(indexValues)) {
                        // 大盘涨幅
                        indexChanges = indexValues.get(0).getZdf();
                    }
                    searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
                    // The distribution is computed before dataAnalysis loads the page that
                    // requests it.
                    hyfbData = statisticsData();
                    dataAnalysis();
                    // A new adapter is built for each response and wired to open the detail screen
                    // for a tapped row.
                    adapter = new ResultStockAdapter(FilterResultActivity.this, stockList);
                    rvStock.setAdapter(adapter);
                    adapter.setOnItemClickListener((view, position) -> openStockDetail(view, position));
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The market flag is 0 for codes starting with "6" and 1 otherwise; for example
            // "600000" gives 0 and "000001" gives 1. The request code 0x69 differs from
            // activityRequestCode, so returning from the detail screen does not trigger
            // getSelfStockData.
            private void openStockDetail(View view, int position) {
                // Ignores a repeated tap that comes within the fast double-click window.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(FilterResultActivity.this, AssembleActivity.class);
                Bundle bundle = new Bundle();
                SearchStockBean bean = stockList.get(position);
                bundle.putString("symbol", bean.getCode());
                bundle.putString("name", bean.getName());
                if (bean.getCode().startsWith("6")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0X69);
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog opened at the start of getData.
                super.onAfter();
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                // Shows the server's message for the failed request.
                toast(response.getMsg());
            }
        });
    }

    /**
     * Fetches the user's self-selected stocks, passing the uid and mRankType, and flags matching
     * result beans through stockMap.
     */
    private void getSelfStockData() {
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .checkSelfStock(UserManager.getInstance().getAniuUid(), mRankType)
                .execute(new RetrofitCallBack<StockSearchWrapper>() {
                    @Override
                    public void onResponse(StockSearchWrapper dataWrapper) {
                        // Skips the update when the screen is closing or no results have been
                        // stored yet.
                        if (isFinishing() || stockMap == null) {
                            return;
                        }
                        List<Stock> selfStocks = dataWrapper.getStocklist();
                        boolean hasChange = false;
                        //取出自选股数据，并设置状态
                        for (Stock stock : selfStocks) {
                            String symbol = stock.getSymbol();
                            SearchStockBean bean = stockMap.get(symbol);
                            if (bean != null) {
                                bean.setSelfStock(true);
                                if (!hasChange) {
                                    hasChange = true;
                                }
                            }
                        }
                        if (hasChange) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Converts a screen y into an offset from the scroll view's top, where negative means the
     * target is above the visible area. For clicks it scrolls up by that offset, less the pinned
     * header's height when shown. For example, with a top of 200, a target of 120 and a pinned
     * header of 40, the offset is -80, the scroll is -120, and the result is true.
     */
    private boolean scrollByDistance(int distance, boolean fromClick) {
        if (nestedScrollViewTop == 0) {
            int[] locationScroll = new int[2];
            nlSearchResult.getLocationOnScreen(locationScroll);
            nestedScrollViewTop = locationScroll[1];
        }
        distance = distance - nestedScrollViewTop;

        if (fromClick && distance < 0) {
            //点击涨幅回到顶部时，要减去吸顶的高度
            if (clTop.getVisibility() == View.VISIBLE) {
                distance -= clTop.getMeasuredHeight();
            }
            nlSearchResult.fling(distance);
            nlSearchResult.smoothScrollBy(0, distance);
        }
        // The adjusted value is returned, and the subtraction only makes a negative offset more
        // negative, so the result is the same as before the adjustment.
        return distance < 0;
    }

    /**
     * 显示选中tab标签
     */
    private void showSelectLayout() {
        // 8dp is used as the horizontal padding and as the top and right margins; 3dp is the
        // vertical padding. A single LayoutParams object is shared by all tags.
        int hSpacing = DisplayUtil.dip2px(8);
        int vPadding = DisplayUtil.dip2px(3);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, hSpacing, hSpacing, 0);
        // Clearing first keeps a repeated call from adding duplicate tags.
        flSelectTab.removeAllViews();
        for (String condition : conditions) {
            TextView textView = new TextView(this);
            textView.setPadding(hSpacing, vPadding, hSpacing, vPadding);
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_selector_stock_tab));
            textView.setText(condition);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);//12dp
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_7F6B54_100));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setSingleLine();
            flSelectTab.addView(textView, layoutParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code from the magnifier screen triggers a refresh of the self-stock marks.
        if (requestCode == activityRequestCode) {
            getSelfStockData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles the click first; the double-click guard only blocks the sorting
        // and navigation below.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Each click cycles the order 0 default, 1 ascending, -1 descending, back to 0, and resets
        // the price column's order.
        if (id == R.id.ll_stock_down_up || id == R.id.ll_stock_down_up_copy) {
            if (mRankType != -1) {//默认、升序时
                if (mRankType != 1) {
                    mRankType = 1;//升序
                } else {
                    mRankType = -1;//降序
                }
            } else {//降序时
                mRankType = 0;//默认
            }
            // Both arrow pairs are updated together so the in-list and pinned headers always show
            // the same state.
            arrow.setSort(mRankType);
            arrowCopy.setSort(mRankType);
            priceArrow.setSort(0);
            priceArrowCopy.setSort(0);
            mPriceRankType = 0;
            // With rows present, the list's top is scrolled into view. When the pinned header is
            // visible, its height is subtracted so the first row lands below it.
            if (stockList != null && stockList.size() > 0) {
                int[] locationScroll = new int[2];
                int[] locationTopScroll = new int[2];
                rvStock.getLocationOnScreen(locationScroll);
                if (clTop.getVisibility() == View.VISIBLE) {
                    clTop.getLocationOnScreen(locationTopScroll);
                    scrollByDistance(locationScroll[1] - clTop.getMeasuredHeight(), true);
                } else {
                    scrollByDistance(locationScroll[1], true);
                }
            }
            // The sort itself is deferred through sortStock.
            sortStock(mRankType, StockComparator.UP_DOWN);
        } else if (id == R.id.ll_price_down_up || id == R.id.ll_price_down_up_copy) {
            if (mPriceRankType != -1) {//默认、升序时
                if (mPriceRankType != 1) {
                    mPriceRankType = 1;//升序
                } else {
                    mPriceRankType = -1;//降序
                }
            } else {//降序时
                mPriceRankType = 0;//默认
            }
            priceArrow.setSort(mPriceRankType);
            priceArrowCopy.setSort(mPriceRankType);
            // Clicking the price column resets the stock column, mirroring the branch above.
            arrow.setSort(0);
            arrowCopy.setSort(0);
            mRankType = 0;
            if (stockList != null && stockList.size() > 0) {
                int[] locationScroll = new int[2];
                int[] locationTopScroll = new int[2];
                rvStock.getLocationOnScreen(locationScroll);
                if (clTop.getVisibility() == View.VISIBLE) {
                    clTop.getLocationOnScreen(locationTopScroll);
                    scrollByDistance(locationScroll[1] - clTop.getMeasuredHeight(), true);
                } else {
                    scrollByDistance(locationScroll[1], true);
                }
            }
            // Uses the price comparator with the new price order.
            sortStock(mPriceRankType, StockComparator.NEW_PRICE);
        } else if (id == R.id.iv_magnifier) {
            Intent intent = new Intent(this, MagnifierActivity.class);
            // Sends the original-order list as JSON; before any results arrive, copyStockList is
            // null and is serialized as "null".
            intent.putExtra("data", JSON.toJSONString(copyStockList));
            startActivityForResult(intent, activityRequestCode);
        }
    }

    /**
     * Runs the sort 100 ms later on the main thread through the RecyclerView's message queue,
     * after the scroll request above has been issued.
     */
    private void sortStock(int rankType, int sortType) {
        rvStock.postDelayed(() -> sortStockList(rankType, sortType), 100);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery runs the handler on the UI thread, where getSelfStockData's adapter refresh is
     * allowed. Any Bundle posted on the bus arrives here, but only the "userUpdated" action is
     * acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle extras) {
        if (extras == null) {
            return;
        }
        String action = extras.getString("action");
        if ("userUpdated".equals(action)) {//更新自选股
            getSelfStockData();
        }
    }

    /**
     * 算查询股票板块分布
     *
     * @return 板块分布的js数组字符串
     */
    private String statisticsData() {
        // Counts stocks per plate; a null plate is a valid HashMap key and is counted like any
        // other.
        Map<String, Integer> map = new HashMap<>();
        for (SearchStockBean stock : stockList) {
            if (map.containsKey(stock.getPlate())) {
                Integer value = map.get(stock.getPlate());
                if (value == null) {
                    value = 0;
                }
                map.put(stock.getPlate(), value + 1);
            } else {
                map.put(stock.getPlate(), 1);
            }
        }

        // The first ten plates are taken in map order while min is tracked. After that, a plate is
        // considered only if its count is greater than min, so ties are skipped. It replaces
        // entryTmp, and min and entry are then rescanned from the list.
        List<Map.Entry<String, Integer>> list = new ArrayList<>(10);
        int min = Integer.MAX_VALUE;
        Map.Entry<String, Integer> entryTmp = null;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (list.size() < 10) {
                list.add(entry);
                if (min <= entry.getValue()) {
                    continue;
                }
                min = entry.getValue();
            } else {
                if (min >= entry.getValue()) { // 比最小的还要小直接放弃
                    continue;
                }

                // 移除最小的
                list.remove(entryTmp);
                list.add(entry);

                // 重新确定最小值
                min = entry.getValue();
                for (Map.Entry<String, Integer> entryS : list) {
                    if (entryS.getValue() < min) {
                        min = entryS.getValue();
                        entry = entryS;
                    }
                }
            }
            entryTmp = entry;
        }

        //格式化list，转为string类型的js数据
        StringBuilder sb = new StringBuilder();
        // Builds a JavaScript array literal of [name, count] pairs ordered by IntegerComparator;
        // for example, plates A with 3 and B with 1 give [["A",3],["B",1]] in that comparator's
        // order. Names are quoted by JSON.toJSONString, so a null plate appears as "null".
        sb.append("[");
        if (map.size() > 10) {
            Collections.sort(list, new IntegerComparator());
            for (Map.Entry<String, Integer> entry : list) {
                sb.append("[");
                sb.append(JSON.toJSONString(String.valueOf(entry.getKey())));
                sb.append(",");
                sb.append(entry.getValue());
                sb.append("]");
                sb.append(",");
            }
        } else {
            Collections.sort(list, new IntegerComparator());
            for (Map.Entry<String, Integer> entry : list) {
                sb.append("[");
                sb.append(JSON.toJSONString(String.valueOf(entry.getKey())));
                sb.append(",");
                sb.append(entry.getValue());
                sb.append("]");
                sb.append(",");
            }
        }
        // A length of 1 means only "[" was written, which gives "[]"; otherwise the trailing comma
        // is replaced by "]".
        if (sb.length() == 1) {
            sb.append("]");
        } else {
            sb.replace(sb.length() - 1, sb.length(), "]");
        }
        return sb.toString();
    }

    /**
     * The annotation is required for page script to call the method on Android 4.2 and later. Such
     * calls run on the WebView's bridge thread, not the UI thread, and return whatever hyfbData
     * holds at that moment.
     */
    public class WebViewJs {
        @JavascriptInterface
        public String hyfb() {
            return hyfbData;
        }
    }
}
