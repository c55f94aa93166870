/*
 * Shows the result of a stock screen: filter conditions from the launching intent become request
 * parameters, a paged, sortable stock table is loaded, and the user can pick rows to add to a
 * watch-list group. On start, beforeViews parses the "data" extra into params. initView then asks
 * for the user's authority, which settles "gppf". initTabData uses that value to fetch the column
 * list, and only then calls getData(true), so the first page always has its column keys. The left
 * name list and the right value table are two RecyclerViews kept in step, and each horizontal
 * scroller mirrors the other. The header area also shows up to three market rows and an industry
 * breakdown passed to a local web page.
 */
package tv.aniu.dzlc.newquery;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.smtt.sdk.WebView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.XgFilterData;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.pop.XgChoseGroupDialog;
import tv.aniu.dzlc.stocks.self.TopTabAdpater;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FullyLinearLayoutManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

public class MyStrategyResultActivity extends BaseActivity {

    /**
     * xgAddLayout is the bottom bar shown in add mode; xgLayout is the one shown while browsing
     * results.
     */
    private LinearLayout xgAddLayout, xgLayout;
    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Pull-to-refresh is allowed only while this is true; onAppBarOffsetChanged keeps it true only
     * when the app bar is fully expanded.
     */
    private boolean canRefresh = true;
    /**
     * xgCount shows how many rows are picked; searchNum shows the total match count.
     */
    private TextView xgCount, searchNum;
    private ImageView seatImg;
    private AppBarLayout appBarLayout;
    private TextView title, rightTv;
    private FlexboxLayout flSelectTab;
    /**
     * True between tapping the add-stock button and leaving add mode through rightTv; it lets a
     * fully collapsed app bar be hidden.
     */
    private boolean isAddStatus = false;
    /**
     * Total match count as the server's string, replaced on every refreshing load.
     */
    private String count = "0";
    /**
     * Display names of the non-environment filter conditions, rebuilt by analysisData and drawn as
     * tags by showSelectLayout.
     */
    private List<String> conditions = new ArrayList<>();
    /**
     * Zero-based offset of the last requested page; getData sends startNum+1..startNum+20 as a
     * 1-based range.
     */
    private int startNum = 1;
    /**
     * False once a page comes back empty, short, or failed, which stops both lists from asking for
     * more.
     */
    private boolean canLoadMore = true;
    private XgContentNewAdapter contentAdapter;
    private XgContentTitleAdapter contentTitleAdapter;
    private TopTabAdpater topTabAdpater;
    private CustomHorizontalScrollView horScrollview, contentScroll;
    /**
     * Request parameters shared by every getXgResult call; analysisData, getLHDS and getData each
     * write their own keys into it.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Positions into maps of the rows the user picked in add mode; addSelfStock reads rows by
     * these indexes.
     */
    private List<Integer> choseList = new ArrayList<>();
    /**
     * Industry breakdown as an array-literal string, built before the web page loads and returned
     * to it through WebViewJs.
     */
    private String hyfbData;
    private RecyclerView recyclerContentTitle, recyclerContent;
    /**
     * Kept in a field so one listener instance is registered on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset);
    private RecyclerView rvTab;
    //排序方式：0升序 1倒序 3不排序
    private int sortDirection = 3;
    //排序的字段：例如increase
    private String key = "increase";
    private String sortColumn;

    private List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    /**
     * Column keys in display order; both content adapters get this list so each cell is looked up
     * by the same key as its header tab.
     */
    private ArrayList<String> headDatas = new ArrayList<>();
    /**
     * Every row loaded so far across all pages, so a list position indexes straight into it.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();

    /**
     * Builds one entry per picked row with name, symbol and integer stock type, then sends the
     * URL-encoded JSON list to the group endpoint. On success it calls onClick(rightTv), which
     * clears the picks and leaves add mode.
     */
    private void addSelfStock(String id) {
        loadingDialog();
        List<StockByNamesBean.DataBean> list = new ArrayList<>();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        for (Integer index : choseList) {
            StockByNamesBean.DataBean dataBean = new StockByNamesBean.DataBean();
            Map map = maps.get(index);
            dataBean.setCname(map.get("cname").toString());
            dataBean.setSymbol(map.get("symbol").toString());
            // The row value may be a decimal string such as "0.0", so it is parsed as a double
            // before truncating to int.
            dataBean.setStockType((int) Double.parseDouble(map.get("stockType").toString()));
            list.add(dataBean);
        }
        try {
            treeMap.put("stocks", URLEncoder.encode(new Gson().toJson(list), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty id leaves the "id" key out of the request entirely.
        if (!id.isEmpty()) {
            treeMap.put("id", id);
        }
        OkHttpUtils.get().url("https://stockapi.quote.example/algoquote-api//api/v2/addStockListToGroup").signNoneParams(treeMap).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                toast("添加成功！");
                onClick(rightTv);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
            }
        });
    }

    /**
     * Splits the filter list into two kinds and writes both into params. The ids "noLimit" and
     * "noST" are joined with commas into "envChecks". Every other filter adds its name to
     * conditions and a map of typeId, zbId, zbmc and boardType to the "conds" JSON. Example:
     * filters noLimit, X and noST give envChecks "noLimit,noST" and a conds array holding only X.
     */
    private void analysisData(String dataStr) {
        conditions.clear();
        StringBuilder sb = new StringBuilder();
        List<Map<String, Object>> items = new ArrayList<>();
        List<XgFilterData> xgFilterDatas = JSON.parseArray(dataStr, XgFilterData.class);
        for (XgFilterData xgFilterData : xgFilterDatas) {
            if (xgFilterData.getId().equals("noLimit") || xgFilterData.getId().equals("noST")) {
                sb.append(xgFilterData.getId());
                sb.append(",");
            } else {
                conditions.add(xgFilterData.getName());
                Map<String, Object> item = new HashMap<>();
                item.put("typeId", xgFilterData.getTypeid());
                item.put("zbId", xgFilterData.getId());
                item.put("zbmc", xgFilterData.getName());
                item.put("boardType", xgFilterData.getBoardType());
                items.add(item);
            }
        }
        // Drops the trailing comma; "envChecks" is written only when at least one environment
        // filter was present.
        if (sb.length() != 0) {
            String envChecks = sb.deleteCharAt(sb.length() - 1).toString();
            params.put("envChecks", envChecks);
        }
        params.put("conds", new Gson().toJson(items));
        // Starts at "0"; getLHDS may raise it to "1" before the columns and results are requested.
        params.put("gppf", "0");
    }

    /**
     * tablayout头部点击事件 相同点击排序，倒序，默认
     */
    private void onTabHeaderClick(int pos, TabTitleBean bean) {
        // Reads the tapped column's state before all columns are reset, so the next state depends
        // on the old one. 0 or 1 becomes -1, which sends sortDirection 1; -1 becomes 1, which
        // sends 0. Example: first tap on a column gives descending, a second tap gives ascending,
        // and a third gives descending again.
        int desc = tabTitleBeanArrayList.get(pos).isDesc;
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            TabTitleBean tempBean = tabTitleBeanArrayList.get(i);
            tempBean.isDesc = 0;
        }
        if (desc == 0 || desc == 1) {
            tabTitleBeanArrayList.get(pos).isDesc = -1;
        } else {
            tabTitleBeanArrayList.get(pos).isDesc = 1;
        }
        topTabAdpater.notifyDataSetChanged();
        if (tabTitleBeanArrayList.get(pos).isDesc == -1) {
            sortDirection = 1;
        } else {
            sortDirection = 0;
        }
        // sortColumn is recorded here, but getData sends key, the tab's name, as the sort field.
        sortColumn = headDatas.get(pos);
        key = bean.name;
        // Sorting restarts from the first page, so the adapters and picks are cleared too.
        getData(true);
    }



    /**
     * Mirrors the body's horizontal position onto the header scroller. Scrolling to a position it
     * already has does not fire another change, so the two listeners do not loop.
     */
    private void scrollHorScrollview(CustomHorizontalScrollView scrollView, int scrollLeft, int scrollTop, int oldScrollLeft, int oldScrollTop) {
        horScrollview.scrollTo(scrollLeft, 0);
    }

    /**
     * Fills the header area of a refreshing load. The industry string is built before the page
     * loads, so the page finds it when it calls back through the "app" object.
     */
    private void dataAnalysis(List<NewXgResultBean.XgMarketBean> marketList, List<NewXgResultBean.XgBoardBean> boardList) {
        hyfbData = statisticsData(boardList);
        WebView webView = (MyWebView) findViewById(R.id.webView);
        webView.addJavascriptInterface(new WebViewJs(), "app");
        webView.loadUrl("file:///android_asset/hyfb.html");

        LinearLayout xg_market_1 = findViewById(R.id.xg_market_1);
        TextView xg_market_1_text = findViewById(R.id.xg_market_1_text);
        TextView xg_market_1_value = findViewById(R.id.xg_market_1_value);

        LinearLayout xg_market_2 = findViewById(R.id.xg_market_2);
        TextView xg_market_2_text = findViewById(R.id.xg_market_2_text);
        TextView xg_market_2_value = findViewById(R.id.xg_market_2_value);

        LinearLayout xg_market_3 = findViewById(R.id.xg_market_3);
        TextView xg_market_3_text = findViewById(R.id.xg_market_3_text);
        TextView xg_market_3_value = findViewById(R.id.xg_market_3_value);

        if (marketList == null || marketList.isEmpty()) {
            xg_market_1.setVisibility(View.GONE);
            xg_market_2.setVisibility(View.GONE);
            xg_market_3.setVisibility(View.GONE);
            return;
        }
        // At most the first three market entries are shown.
        if (marketList.size() > 3) {
            marketList = marketList.subList(0, 3);
        }
        // All three rows are hidden first, so rows left over from a longer earlier list do not
        // stay visible.
        xg_market_1.setVisibility(View.GONE);
        xg_market_2.setVisibility(View.GONE);
        xg_market_3.setVisibility(View.GONE);
        // The cases fall through on purpose: a size of 3 fills rows 3, 2 and 1, and a size of 2
        // fills rows 2 and 1. Each filled row is made visible again by setMarketDate.
        switch (marketList.size()) {
            case 3:
                setMarketDate(marketList.get(2), xg_market_3, xg_market_3_text, xg_market_3_value);
            case 2:
                setMarketDate(marketList.get(1), xg_market_2, xg_market_2_text, xg_market_2_value);
            case 1:
                setMarketDate(marketList.get(0), xg_market_1, xg_market_1_text, xg_market_1_value);
            default:
                break;
        }
    }

    /**
     * Mirrors the header's horizontal position onto the body scroller, the reverse of
     * scrollHorScrollview.
     */
    private void scrollContentScroll(CustomHorizontalScrollView scrollView, int scrollLeft, int scrollTop, int oldScrollLeft, int oldScrollTop) {
        contentScroll.scrollTo(scrollLeft, 0);
    }

    /**
     * 获取选股结果
     */
    private void getData(final boolean refresh) {
        // A refresh resets the offset to 0 (rows 1 to 20); each load-more adds 20 (rows 21 to 40,
        // then 41 to 60).
        loadingDialog();
        if (refresh) {
            startNum = 0;
        } else {
            startNum += 20;
        }
        params.put("startNum", String.valueOf(startNum + 1));
        params.put("endNum", String.valueOf(startNum + 20));
        if (sortDirection != 3) {
            //排序方式 0升序 1倒序
            params.put("sortDirection", sortDirection + "");
        }

        //排序的字段：例如increase
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            params.put("sortColumn", key);
        }
        // The response also carries the total, the market rows and the industry list, but those
        // are applied only on refresh.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getXgResult(params)
                .execute(new Callback4Data<NewXgResultBean>() {
                    @Override
                    public void onResponse(NewXgResultBean value) {
                        try {
                            // A refresh clears loaded rows and picks before the new page is added,
                            // so positions in choseList stay valid for maps.
                            if (refresh) {
                                count = value.getTotalCount();
                                searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
                                dataAnalysis(value.getMarketList(), value.getBoardList());
                                contentAdapter.clear();
                                contentTitleAdapter.clear();
                                maps.clear();
                                choseList.clear();
                                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
                            }
                            // 将结果数据回调给UI进行展示。
                            if (value.getStockList().isEmpty()) {
                                canLoadMore = false;
                                return;
                            }
                            // A full page of 20 means more may follow; for example 13 rows ends
                            // paging.
                            canLoadMore = value.getStockList().size() < 20 ? false : true;
                            // Rows go to maps in the same order the adapters receive them, so a
                            // list position indexes the same row in both.
                            maps.addAll(value.getStockList());
                            contentAdapter.setDatas(value.getStockList(), headDatas);
                            contentTitleAdapter.setDatas(value.getStockList(), headDatas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        // Runs after success or error, ending the pull-to-refresh animation either
                        // way.
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(BaseResponse base) {
                        super.onError(base);
                        // A failure also stops paging until the next refresh resets canLoadMore.
                        canLoadMore = false;
                        toast(base.getMsg());
                    }


                });
    }

    /**
     * Fetches the column keys for the current "gppf" value, builds one header tab per key, then
     * loads the first page. It must run before getData, because the adapters and onTabHeaderClick
     * read headDatas.
     */
    public void initTabData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        treeMap.put("gppf", params.get("gppf"));

        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .getColumn(treeMap)
                .execute(new Callback4Data<List<String>>() {
                    @Override
                    public void onResponse(List<String> value) {
                        if (value == null) {
                            return;
                        }
                        tabTitleBeanArrayList.clear();
                        // The first two keys returned are dropped and not shown as sortable tabs.
                        value.remove(0);
                        value.remove(0);
                        headDatas = (ArrayList<String>) value;
                        for (int i = 0; i < value.size(); i++) {
                            TabTitleBean bean = new TabTitleBean();
                            bean.name = value.get(i);
                            //默认increase
                            if ("increase".equals(value.get(i))) {
                                bean.isDesc = -1;
                            } else {
                                bean.isDesc = 0;
                            }
                            tabTitleBeanArrayList.add(bean);
                        }
                        topTabAdpater.setDatas(tabTitleBeanArrayList);
                        getData(true);
                    }
                });
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_my_strategy_result;
    }

    @Override
    public void beforeViews() {
        // With no extras, params get no conditions and the title shows zero filters.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        String dataStr = bundle.getString("data");
        analysisData(dataStr);
    }

    @Override
    public void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        findViewById(R.id.strategy_edit).setOnClickListener(this);
        mPtrFrameLayout = findViewById(R.id.my_strategy_refresh);
        PtrSimpleHeader header = new PtrSimpleHeader(this);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        xgAddLayout = findViewById(R.id.xg_layout_add);
        xgLayout = findViewById(R.id.xg_layout);
        xgCount = findViewById(R.id.xg_chose_count);
        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
        appBarLayout = findViewById(R.id.xg_result_appbar);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        seatImg = findViewById(R.id.check_img_seat);
        rightTv = findViewById(R.id.rightTv);
        rightTv.setOnClickListener(this);

        title = findViewById(R.id.tv_filter_condition);
        // Relies on beforeViews having filled conditions first.
        title.setText(getResources().getString(R.string.selected_filter_result, conditions.size()));

        flSelectTab = findViewById(R.id.fl_select_tab);
        showSelectLayout();

        searchNum = findViewById(R.id.tv_search_num);
        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));

        rvTab = findViewById(R.id.rv_top_tab_);
        horScrollview = findViewById(R.id.hor_scrollview);
        contentScroll = findViewById(R.id.content_scroll);
        recyclerContent = findViewById(R.id.recyclerContent);
        recyclerContentTitle = findViewById(R.id.content_title);

        //头部tab排序标题
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(topLayoutManager);
        topTabAdpater = new TopTabAdpater(this);
        rvTab.setAdapter(topTabAdpater);

        // The value table uses this custom manager while the name list uses a plain vertical one;
        // the load-more check casts both to LinearLayoutManager.
        FullyLinearLayoutManager contentlayoutManager = new FullyLinearLayoutManager(this);
        recyclerContent.setLayoutManager(contentlayoutManager);
        contentAdapter = new XgContentNewAdapter(this);
        recyclerContent.setAdapter(contentAdapter);

        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contentTitleAdapter = new XgContentTitleAdapter(this);
        recyclerContentTitle.setAdapter(contentTitleAdapter);
        initClickListener();
        // Starts the chain that ends in the first data load: authority, then columns, then
        // results.
        getLHDS();
    }

    /**
     * Shared by the value table and the name list, so a tap on either side opens the same detail.
     */
    private XgContentNewAdapter.OnItemClickClickListener onItemClickClickListener = pos -> openStockDetail(pos);

    private void initClickListener() {
        // Pull-to-refresh fires only when canRefresh is set and the content is at its top.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(true);
            }
        });

        findViewById(R.id.xg_stock_add).setOnClickListener(this);
        findViewById(R.id.xg_add).setOnClickListener(this);

        contentTitleAdapter.setOnItemClickClickListener(new XgContentTitleAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemClick(int pos) {
                onItemClickClickListener.OnItemClick(pos);

            }

            @Override
            public void onChildClick(View view, int position) {
                // The adapter updates the row's "check" value before this callback; "0" means the
                // row was unticked, any other value means it was ticked.
                String check = maps.get(position).get("check").toString();
                if (check == null || check.equals("0")) {
                    choseList.remove(Integer.valueOf(position));
                } else {
                    choseList.add(position);
                }
                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));

            }
        });
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        topTabAdpater.setOnItemClickClickListener((pos, bean) -> onTabHeaderClick(pos, bean));
        //纵向滚动
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads only when scrolling stops with the last row visible and more
                // pages remain.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition + 1 == contentAdapter.getItemCount() && canLoadMore) {
                        getData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolling the user drives is forwarded; the other list, moved by scrollBy,
                // stays idle and does not send the movement back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);
                }
            }
        });

        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition + 1 == contentTitleAdapter.getItemCount() && canLoadMore) {
                        getData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContent.scrollBy(dx, dy);
                }
            }
        });

        //横向滚动
        contentScroll.setOnCustomScrollChangeListener((scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop) -> scrollHorScrollview(scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop));
        horScrollview.setOnCustomScrollChangeListener((scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop) -> scrollContentScroll(scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop));
    }


    /**
     * Opens the detail screen with symbol, name, an integer type and, for two stock types, a
     * market flag. Stock type "0.0" gives market 0 for symbols starting with "6", else 1; "3.0"
     * gives market 0 for symbols starting with "000", else 1. Example: "600000" with type "0.0"
     * sends market 0 and type 0; other types send no market.
     */
    private void openStockDetail(int position) {
        if (AppUtils.isMyFastDoubleClick()) {
            return;
        }
        Map<String, Object> bean = maps.get(position);
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(activity, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", "" + bean.get("symbol"));
        bundle.putString("name", "" + bean.get("cname"));
        if (bean.get("stockType").toString().equals("0.0")) {
            if (bean.get("symbol").toString().startsWith("6")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
        } else if (bean.get("stockType").toString().equals("3.0")) {
            if (bean.get("symbol").toString().startsWith("000")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
        }
        bundle.putInt("type", new Double(Double.parseDouble(bean.get("stockType").toString())).intValue());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Sets "gppf" to "1" when the server grants authority, or when the local user state has zqxs
     * and auth both 1 or has the trial flag set. Otherwise it keeps the "0" from analysisData.
     * initTabData runs in every success case.
     */
    private void getLHDS() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("productId", "1047");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserAuthority(map)
                .execute(new Callback4Data<LHDSBean.DataBean>() {
                    @Override
                    public void onResponse(LHDSBean.DataBean data) {
                        if (data.isHasAuthority()) {
                            params.put("gppf", "1");
                            initTabData();
                        } else {
                            //证券先生
                            int zqxs = UserManager.getInstance().getZqxs();
                            //权限
                            int auth = UserManager.getInstance().getAuth();
                            //是否处于试用中
                            int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
                            if (zqxs == 1 && auth == 1) {
                                params.put("gppf", "1");
                            }
                            if (tryZqxs == 1) {
                                params.put("gppf", "1");
                            }
                            initTabData();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that come too fast after the last one are ignored for all buttons here.
        if (AppUtils.isFastDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.xg_stock_add) {
            // Enters add mode: collapses the app bar, shows the pick bar and the confirm text, and
            // lets the name list show checkboxes.
            isAddStatus = true;
            appBarLayout.setExpanded(false, true);
            setTitleText("添加自选");
            rightTv.setVisibility(View.VISIBLE);
            seatImg.setVisibility(View.VISIBLE);
            xgAddLayout.setVisibility(View.VISIBLE);
            xgLayout.setVisibility(View.GONE);
            contentTitleAdapter.setCheckEnable(true);
        } else if (id == R.id.rightTv) {
            // Leaves add mode: unticks every loaded row, clears the picks, and shows the app bar
            // again after onAppBarOffsetChanged may have hidden it.
            for (Map<String, Object> map : maps) {
                map.put("check", "0");
            }
            isAddStatus = false;
            canRefresh = false;
            choseList.clear();
            xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            appBarLayout.setVisibility(View.VISIBLE);
            setTitleText("选股结果");
            rightTv.setVisibility(View.INVISIBLE);
            seatImg.setVisibility(View.GONE);
            xgAddLayout.setVisibility(View.GONE);
            xgLayout.setVisibility(View.VISIBLE);
            contentTitleAdapter.setCheckEnable(false);
        } else if (id == R.id.xg_add) {
            // With nothing picked, the group dialog is not opened; a confirmed group id goes to
            // addSelfStock.
            if (choseList.size() == 0) return;
            new XgChoseGroupDialog(this)
                    .setConfirmListener(groupId -> addSelfStock(groupId));
        } else if (id == R.id.strategy_edit) {
            // Sends the current filters and strategy id to the editor; its result is handled in
            // onActivityResult.
            String oldData = getIntent().getStringExtra("data");
            Intent intent = new Intent(activity, QuickSelectStockActivity.class);
            intent.putExtra("data",getIntent().getStringExtra("data"));
            intent.putExtra("id",getIntent().getStringExtra("id"));
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that asks for a refresh changes anything; other results are ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (data.getBooleanExtra("refresh", false)) {
                    String newData = data.getStringExtra("data");
                    // The new filters are stored back on this screen's intent, so the next edit
                    // starts from them. An empty value is stored but not parsed.
                    getIntent().putExtra("data",newData);
                    if (TextUtils.isEmpty(newData)) {return;}
                    // Re-parses the filters, redraws the title and tags, and reloads from the
                    // first page with the existing columns.
                    analysisData(newData);
                    title.setText(getResources().getString(R.string.selected_filter_result, conditions.size()));
                    showSelectLayout();
                    getData(true);
                }
                break;
        }
    }


    /**
     * Shows one market row. A change value starting with "-" gets the down icon and down colours,
     * and any other value the up ones. For example "-1.20%" is styled as down and "0.85%" as up.
     */
    private void setMarketDate(NewXgResultBean.XgMarketBean bean, LinearLayout layout, TextView nameT, TextView valueT) {
        layout.setVisibility(View.VISIBLE);
        nameT.setText(bean.getName());
        valueT.setText(bean.getZdf());
        Drawable icon;
        if (bean.getZdf().startsWith("-")) {
            layout.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            valueT.setTextColor(getResources().getColor(R.color.color_199D19_100));
            icon = ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            layout.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            valueT.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            icon = ContextCompat.getDrawable(this, R.mipmap.up);
        }
        // Without bounds set, setCompoundDrawables would not show the icon; it is sized at 20 by
        // 20 pixels.
        icon.setBounds(0, 0, 20, 20);
        valueT.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * 筛选条件显示
     */
    private void showSelectLayout() {
        int hPadding = DisplayUtil.dip2px(8);
        int vPadding = DisplayUtil.dip2px(3);
        FlexboxLayout.LayoutParams layoutParams;
        // All tags share these params, with 8dp top and right margins.
        layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, hPadding, hPadding, 0);
        // Tags are rebuilt from scratch each time, so a new filter set replaces the old one rather
        // than adding to it.
        flSelectTab.removeAllViews();
        for (String content : conditions) {
            TextView textView = new TextView(this);
            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_selector_strategy_selector));
            textView.setText(content);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_5E5E5E_100));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setSingleLine();
            flSelectTab.addView(textView, layoutParams);
        }
    }

    /**
     * 行业分布数据拼成二维数组字符串，供网页使用
     */
    private String statisticsData(List<NewXgResultBean.XgBoardBean> boardList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (NewXgResultBean.XgBoardBean xgBoardBean : boardList) {
            stringBuilder.append("[\"");
            stringBuilder.append(xgBoardBean.getName());
            stringBuilder.append("\",");
            stringBuilder.append(xgBoardBean.getCount());
            stringBuilder.append("]");
            stringBuilder.append(",");
        }
        if (stringBuilder.length() == 1) {
            stringBuilder.append("]");
        } else {
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "]");
        }
        return stringBuilder.toString();
    }


    /**
     * Registered as "app" on the web view, so the page can call app.hyfb() to get the industry
     * string.
     */
    public class WebViewJs {
        @JavascriptInterface
        public String hyfb() {
            return hyfbData;
        }
    }

    /**
     * AppBarLayout滑动监听回调
     *
     * @param appBarLayout   The AppBarLayout which sent the callback
     * @param verticalOffset Vertical offset of the AppBarLayout
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only when the bar is fully expanded. In add mode a fully
        // collapsed bar is hidden and refresh is re-enabled, because the bar's offset no longer
        // blocks it; rightTv shows the bar again.
        canRefresh = Math.abs(verticalOffset) == 0 ? true : false;
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() && isAddStatus) {
            canRefresh = true;
            appBarLayout.setVisibility(View.GONE);
        }
    }
}
