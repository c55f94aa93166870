/*
 * Shows the stocks matched by a set of screening indicators passed in as JSON. The results appear
 * in a sortable, paged table with a fixed name column and horizontally scrolling data columns,
 * plus a market summary and an industry distribution chart. beforeViews turns the indicators into
 * the shared params map. initView wires the views and then checks the user's authority, which sets
 * gppf before the column list is fetched and the first page is loaded. getData appends rows 20 at
 * a time to maps, which both table adapters, the selection list and the detail screen index by
 * position. An add mode lets the user tick rows and put them in a self-select group, and the
 * conditions can be saved as a new strategy or update the one whose id came in the intent.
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
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.TabTitleBean;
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
import tv.aniu.dzlc.common.widget.PillarView;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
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

/**
 * Order of work is beforeViews (params from the intent), initView (views, listeners, then
 * getLHDS), then getLHDS, initTabData and getData(true) as each network reply arrives.
 */
public class FilterResultNewActivity extends BaseActivity {
    private PtrFrameLayout mPtrFrameLayout;
    /**
     * True only while the app bar is fully expanded, or while in add mode once the bar is fully
     * collapsed; the pull-to-refresh handler checks it.
     */
    private boolean canRefresh = true;
    private LinearLayout xgAddLayout;
    private LinearLayout xgLayout;
    /**
     * Set while the user is ticking rows to add to a self-select group; changes how the app bar
     * offset listener treats a collapsed bar.
     */
    private boolean isAddStatus = false;
    private TextView xgCount;
    private AppBarLayout appBarLayout;
    private ImageView seatImg;
    private TextView rightTv;
    /**
     * Total match count as text; it shows "0" until the first refresh reply replaces it.
     */
    private String count = "0";
    private FlexboxLayout flSelectTab;
    /**
     * Display names of every non-environment indicator, one chip each in flSelectTab; its size is
     * also shown in the condition heading.
     */
    private List<String> conditions = new ArrayList<>();
    private TextView searchNum;
    private RecyclerView rvTab;
    private CustomHorizontalScrollView horScrollview;
    private CustomHorizontalScrollView contentScroll;
    private RecyclerView recyclerContent;
    private RecyclerView recyclerContentTitle;
    /**
     * Zero-based offset of the current page; getData sends it as a one-based startNum/endNum range
     * of 20 rows.
     */
    private int startNum = 1;
    /**
     * Cleared when a page comes back empty or shorter than 20 rows, or on a request error, so
     * scrolling to the end stops asking for more until a refresh.
     */
    private boolean canLoadMore = true;
    /**
     * Shared request parameters for getXgResult; it also carries conds, envChecks and gppf into
     * strategy saves. Sort keys, once added, stay in the map for later requests.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Positions into maps of the rows the user ticked; it is cleared on refresh and when add mode
     * is cancelled.
     */
    private List<Integer> choseList = new ArrayList<>();
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = this::onAppBarOffsetChanged;
    /**
     * 3 means no sort chosen yet: getData only sends sortDirection and sortColumn when the value
     * is not 3, so "increase" in key has no effect until a tab is tapped.
     */
    private int sortDirection = 3;
    private String key = "increase";
    /**
     * JavaScript array text of the industry counts, built by statisticsData and handed to the web
     * page through WebViewJs.hyfb.
     */
    private String hyfbData;

    private TopTabAdpater topTabAdpater;
    private XgContentNewAdapter contentAdapter;
    private XgContentTitleAdapter contentTitleAdapter;

    /**
     * Every row loaded so far across all pages, so a list position from either adapter indexes the
     * same row here.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();
    private List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    /**
     * Column keys from the column request, minus its first two entries; both adapters receive them
     * with every page.
     */
    private ArrayList<String> headDatas = new ArrayList<>();

    @Override
    public void beforeViews() {
        // With no extras the method returns early, so params never gets conds or gppf.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        StringBuilder envChecks = new StringBuilder();
        String data = extras.getString("data");
        List<Map<String, String>> conds = new ArrayList<>();

        // The "data" extra is a JSON array of indicators. The ids "noLimit" and "noST" become
        // environment checks; every other entry becomes a condition with its type id, id, name and
        // board type.
        List<IndicatorBean> indicatorData = JSON.parseArray(data, IndicatorBean.class);
        for (IndicatorBean indicatorBean : indicatorData) {
            if (indicatorBean.getId().equals("noLimit") || indicatorBean.getId().equals("noST")) {
                envChecks.append(indicatorBean.getId()).append(",");
            } else {
                conditions.add(indicatorBean.getName());
                Map<String, String> item = new HashMap<>();
                item.put("typeId", String.valueOf(indicatorBean.getTypeId()));
                item.put("zbId", indicatorBean.getId());
                item.put("name", indicatorBean.getName());
                item.put("boardType", indicatorBean.getBoardType());
                conds.add(item);
            }
        }
        // Drops the trailing comma, so both flags give "noLimit,noST", while a single flag gives
        // just that id.
        if (envChecks.length() != 0) {
            envChecks.deleteCharAt(envChecks.length() - 1);
            this.params.put("envChecks", envChecks.toString());
        }

        // conds is sent as JSON text; gppf starts at "0" and getLHDS may raise it to "1" before
        // any result request goes out.
        this.params.put("conds", new Gson().toJson(conds));
        this.params.put("gppf", "0");
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_filter_result_new;
    }

    @Override
    public void initView() {
        mPtrFrameLayout = findViewById(R.id.strategy_refresh);
        final PtrSimpleHeader header = new PtrSimpleHeader(this);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        xgAddLayout = findViewById(R.id.xg_layout_add);
        xgLayout = findViewById(R.id.xg_layout);
        xgCount = findViewById(R.id.xg_chose_count);
        // The selected-count text uses inline HTML so that only the number is coloured; the same
        // markup is rebuilt wherever choseList changes.
        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));

        appBarLayout = findViewById(R.id.xg_result_appbar);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        seatImg = findViewById(R.id.check_img_seat);
        rightTv = findViewById(R.id.rightTv);
        rightTv.setOnClickListener(this);
        TextView tvCondition = findViewById(R.id.tv_filter_condition);
        // Condition count comes from beforeViews, so that method must run before this one.
        String selectedCondition = getResources().getString(R.string.selected_filter_result, conditions.size());
        tvCondition.setText(selectedCondition);

        flSelectTab = findViewById(R.id.fl_select_tab);
        // showSelectLayout reads conditions, so the chips are built once from the intent data.
        showSelectLayout();

        searchNum = findViewById(R.id.tv_search_num);
        String contentSearchNum = getResources().getString(R.string.related_stocks_num, count);
        searchNum.setText(contentSearchNum);

        //顶部tab
        rvTab = findViewById(R.id.rv_top_tab_);
        //水平滚动的头部scrollView
        horScrollview = findViewById(R.id.hor_scrollview);
        //水平滚动内容的scrollView
        contentScroll = findViewById(R.id.content_scroll);
        recyclerContent = findViewById(R.id.recyclerContent);
        recyclerContentTitle = findViewById(R.id.content_title);

        // Top tabs scroll horizontally. The body list and the name column are separate vertical
        // lists that initClickListener keeps scrolled together.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        topTabAdpater = new TopTabAdpater(this);
        rvTab.setAdapter(topTabAdpater);

        FullyLinearLayoutManager contentLayoutManager = new FullyLinearLayoutManager(this);
        recyclerContent.setLayoutManager(contentLayoutManager);
        contentAdapter = new XgContentNewAdapter(this);
        recyclerContent.setAdapter(contentAdapter);

        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerContentTitle.setLayoutManager(titleLayoutManager);
        contentTitleAdapter = new XgContentTitleAdapter(this);
        recyclerContentTitle.setAdapter(contentTitleAdapter);

        initClickListener();

        // Data loading starts here: the authority check decides gppf and then chains into the
        // column and result requests.
        getLHDS();
    }

    /**
     * Fetches the column list with the current gppf and the user id if logged in, builds one tab
     * per column and then loads the first page. The TreeMap keeps the keys in sorted order.
     */
    public void initTabData() {
        Map<String, String> hashMap = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            hashMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        hashMap.put("gppf", params.get("gppf"));
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class).getColumn(hashMap).execute(new Callback4Data<List<String>>() {
            @Override
            public void onResponse(List<String> data) {
                if (data == null) {
                    return;
                }
                tabTitleBeanArrayList.clear();
                // The first two entries are dropped before the rest become tab titles and table
                // headers; the cast assumes the callback delivers an ArrayList.
                data.remove(0);
                data.remove(0);
                headDatas = (ArrayList<String>) data;
                for (int i = 0; i < data.size(); i++) {
                    TabTitleBean tabTitleBean = new TabTitleBean();
                    tabTitleBean.name = data.get(i);
                    // Only the "increase" column starts marked -1, which toggleSortTab treats as
                    // the descending state. All other tabs start at 0, unsorted.
                    if ("increase".equals(data.get(i))) {
                        tabTitleBean.isDesc = -1;
                        //默认降序
                    } else {
                        tabTitleBean.isDesc = 0;
                    }
                    tabTitleBeanArrayList.add(tabTitleBean);
                }
                topTabAdpater.setDatas(tabTitleBeanArrayList);
                getData(true);
            }
        });
    }

    /**
     * Asks whether the user holds the product authority. A yes sets gppf to "1" at once; otherwise
     * zqxs and auth both equal to 1, or tryZqxs equal to 1, also set it. Every path ends in
     * exactly one initTabData call.
     */
    private void getLHDS() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("productId", "1047");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryUserAuthority(map).execute(new Callback4Data<LHDSBean.DataBean>() {
            @Override
            public void onResponse(LHDSBean.DataBean bean) {
                if (bean.isHasAuthority()) {
                    //权限
                    params.put("gppf", "1");
                    initTabData();
                    return;
                }
                int zqxs = UserManager.getInstance().getZqxs();
                int auth = UserManager.getInstance().getAuth();
                int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
                if (zqxs == 1 && auth == 1) {
                    params.put("gppf", "1");
                }

                if (tryZqxs == 1) {
                    //如果有试用权限
                    params.put("gppf", "1");
                }
                initTabData();
            }
        });
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and reaches minus the total scroll range
     * when fully collapsed. Refresh is allowed only at 0, except in add mode, where a fully
     * collapsed bar is hidden and refresh is re-enabled.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        canRefresh = Math.abs(verticalOffset) == 0;
        //滑动到顶部开启刷新，其它禁止刷新
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            canRefresh = false;
            if (isAddStatus) {
                //自选添加
                canRefresh = true;
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initClickListener() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Both this screen's flag and the library check that the content is at its top
                // must pass before a pull starts a refresh.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(true);
            }
        });
        findViewById(R.id.xg_stock_add).setOnClickListener(this);
        findViewById(R.id.xg_strategy_save).setOnClickListener(this);
        findViewById(R.id.xg_add).setOnClickListener(this);

        contentTitleAdapter.setOnItemClickClickListener(new XgContentTitleAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemClick(int position) {
                openStockDetail(position);
            }

            @Override
            public void onChildClick(View view, int position) {
                // The adapter writes "check" into the row map; "0" means unticked. The cast to
                // Integer makes remove act on the value rather than an index, so position 5
                // removes the entry 5, not the sixth element.
                String check = maps.get(position).get("check").toString();
                if (check == null || check.equals("0")) {
                    choseList.remove((Integer) position);
                } else {
                    choseList.add(position);
                }
                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            }
        });

        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);

        //Tab点击
        topTabAdpater.setOnItemClickClickListener((position, tabTitleBean) -> toggleSortTab(position, tabTitleBean));

        //上下滚动
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling settles with the last row visible, the next page is requested.
                // Both lists carry this check, so either can trigger the load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (lastVisibleItemPosition + 1 == contentAdapter.getItemCount()) {
                        if (canLoadMore) {
                            getData(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a scroll of this list's own (a non-idle state) is mirrored to the name
                // column, which keeps the rows aligned.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);
                }
            }
        });

        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (lastVisibleItemPosition + 1 == contentTitleAdapter.getItemCount()) {
                        if (canLoadMore) {
                            getData(false);
                        }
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

        // Horizontal sync: the data body and the header row copy each other's x offset, with y
        // fixed at 0.
        contentScroll.setOnCustomScrollChangeListener((v, x, y, oldX, oldY) -> {
            // 当内容滚动的时候，把滚动事件传递给HorizontalScrollView
            syncHeaderScroll(v, x, y, oldX, oldY);

        });

        horScrollview.setOnCustomScrollChangeListener((v, x, y, oldX, oldY) -> {
            // 当内容头部滚动的时候，把滚动事件传递给HorizontalScrollView
            syncContentScroll(v, x, y, oldX, oldY);

        });
    }

    /**
     * Row taps in the data body open the same detail screen as taps in the name column.
     */
    private XgContentNewAdapter.OnItemClickClickListener onItemClickClickListener = position -> openStockDetail(position);

    /**
     * Opens the detail screen for the row at this position in maps. Rapid repeat taps are ignored
     * through the utility's double-click check.
     */
    private void openStockDetail(int position) {
        if (AppUtils.isMyFastDoubleClick()) {
            return;
        }

        Map<String, Object> stringObjectMap = maps.get(position);
        if (stringObjectMap == null) {
            return;
        }

        Intent intent;
        intent = new Intent(activity, AssembleActivity.class);
        Bundle bundle = new Bundle();

        // Symbol and name are turned into text by string concatenation, so a missing value becomes
        // "null" rather than throwing.
        String symbol = stringObjectMap.get("symbol") + "";
        bundle.putString("symbol", symbol);
        bundle.putString("name", stringObjectMap.get("cname") + "");

        // Symbols starting with "6" get market 0 and all others get market 1. "stockType" may be
        // whole or floating-point text, so "3" and "3.0" both give type 3.
        if (stringObjectMap.get("symbol").toString().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", (int) Double.parseDouble(stringObjectMap.get("stockType").toString()));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Resets every tab to 0, then flips the tapped one. A tab at 0 or 1 becomes -1 and sends
     * sortDirection 1, and a tab at -1 becomes 1 and sends 0. Tapping "increase" first moves it
     * from -1 to 1, so the sort runs with direction 0. Any sort change reloads from the first
     * page.
     */
    private void toggleSortTab(int position, TabTitleBean tabTitleBean) {
        int isDesc = tabTitleBeanArrayList.get(position).isDesc;
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }

        if (isDesc == 0 || isDesc == 1) {
            tabTitleBeanArrayList.get(position).isDesc = -1;

        } else {
            tabTitleBeanArrayList.get(position).isDesc = 1;
        }
        topTabAdpater.notifyDataSetChanged();

        if (tabTitleBeanArrayList.get(position).isDesc == -1) {
            sortDirection = 1;
        } else {
            sortDirection = 0;
        }
        key = tabTitleBean.name;
        getData(true);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Besides the superclass handling, repeat taps within the utility's double-click window
        // are dropped for every button.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.xg_stock_add) {
            //添加自选股
            isAddStatus = true;
            // Collapsing the bar with animation lets onAppBarOffsetChanged hide it once fully
            // collapsed, since isAddStatus is already true.
            appBarLayout.setExpanded(false, true);
            setTitleText("添加自选");
            rightTv.setVisibility(View.VISIBLE);
            seatImg.setVisibility(View.VISIBLE);
            xgAddLayout.setVisibility(View.VISIBLE);
            xgLayout.setVisibility(View.GONE);
            contentTitleAdapter.setCheckEnable(true);

        } else if (id == R.id.rightTv) {
            //取消自选添加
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

        } else if (id == R.id.xg_strategy_save) {
            //保存策略
            Intent intent = getIntent();
            // An intent "id" means this screen edits an existing strategy; without one the user
            // must first name a new strategy.
            String strategyId = intent.getStringExtra("id");
            if (TextUtils.isEmpty(strategyId)) {
                showEditNameDialog();
            } else {
                updateStrategy(strategyId);
            }
        } else if (id == R.id.xg_add) {
            //添加自选
            if (choseList.size() == 0) {
                return;
            }
            new XgChoseGroupDialog(this).setConfirmListener(groupId -> addSelfStock(groupId));
        }
    }

    /**
     * Turns each ticked position into a stock entry (name, symbol and stock type as an int, so
     * "1.0" becomes 1) and sends the list as URL-encoded JSON. An empty groupId leaves out the
     * "id" parameter. On success it runs the cancel branch of onClick to leave add mode.
     */
    private void addSelfStock(String groupId) {
        loadingDialog();
        List<StockByNamesBean.DataBean> addStockBean = new ArrayList<>();
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        for (int index : choseList) {
            StockByNamesBean.DataBean dataBean = new StockByNamesBean.DataBean();
            Map<String, Object> stringObjectMap = maps.get(index);
            dataBean.setCname(stringObjectMap.get("cname").toString());
            dataBean.setSymbol(stringObjectMap.get("symbol").toString());
            dataBean.setStockType((int) Double.parseDouble(stringObjectMap.get("stockType").toString()));
            addStockBean.add(dataBean);
        }
        try {
            // If UTF-8 encoding throws, the error is only printed and the request goes out without
            // "stocks".
            hashMap.put("stocks", URLEncoder.encode(new Gson().toJson(addStockBean), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (!groupId.isEmpty()) {
            hashMap.put("id", groupId);
        }
        OkHttpUtils.get().url("https://stockapi.example/algoquote-api//api/v2/addStockListToGroup").signNoneParams(hashMap).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
            }

            @Override
            public void onResponse(String response) {
                toast("添加成功！");
                onClick(rightTv);
            }
        });
    }

    /**
     * Keeps the header row at the same horizontal offset as the data body.
     */
    private void syncHeaderScroll(CustomHorizontalScrollView scrollView, int scrollLeft, int scrollTop, int oldScrollLeft, int oldScrollTop) {
        horScrollview.scrollTo(scrollLeft, 0);
    }

    /**
     * Computes the chart data before loading the page, so the page's call to app.hyfb returns it.
     * It then shows up to three market boxes.
     */
    private void dataAnalysis(List<NewXgResultBean.XgMarketBean> marketList, List<NewXgResultBean.XgBoardBean> boardList) {
        hyfbData = statisticsData(boardList);
        MyWebView webView = findViewById(R.id.webView);
        webView.addJavascriptInterface(new WebViewJs(), "app");
        webView.loadUrl("file:///android_asset/hyfb.html");

        LinearLayout xgMarket1 = findViewById(R.id.xg_market_1);
        TextView xgMarketText1 = findViewById(R.id.xg_market_1_text);
        TextView xgMarketValue1 = findViewById(R.id.xg_market_1_value);

        LinearLayout xgMarket2 = findViewById(R.id.xg_market_2);
        TextView xgMarketText2 = findViewById(R.id.xg_market_2_text);
        TextView xgMarketValue2 = findViewById(R.id.xg_market_2_value);

        LinearLayout xgMarket3 = findViewById(R.id.xg_market_3);
        TextView xgMarketText3 = findViewById(R.id.xg_market_3_text);
        TextView xgMarketValue3 = findViewById(R.id.xg_market_3_value);
        if (marketList == null || marketList.isEmpty()) {
            xgMarket1.setVisibility(View.GONE);

            xgMarket2.setVisibility(View.GONE);

            xgMarket3.setVisibility(View.GONE);
            return;
        }
        // Only the first three markets are shown, since there are only three boxes.
        if (marketList.size() > 3) {
            marketList = marketList.subList(0, 3);
        }
        xgMarket1.setVisibility(View.GONE);
        xgMarket2.setVisibility(View.GONE);
        xgMarket3.setVisibility(View.GONE);

        // The cases fall through on purpose: size 3 fills boxes 3, 2 and 1, and size 2 fills boxes
        // 2 and 1. Boxes for missing markets stay hidden from the reset above.
        switch (marketList.size()) {
            case 3:
                setMarketDate(marketList.get(2), xgMarket3, xgMarketText3, xgMarketValue3);
            case 2:
                setMarketDate(marketList.get(1), xgMarket2, xgMarketText2, xgMarketValue2);
            case 1:
                setMarketDate(marketList.get(0), xgMarket1, xgMarketText1, xgMarketValue1);
            default:
                break;
        }
    }

    /**
     * Shows one market box with its name and change text. Text starting with "-" gets the falling
     * colours and down icon; anything else, zero included, gets the rising ones.
     */
    private void setMarketDate(NewXgResultBean.XgMarketBean xgMarketBean, LinearLayout xgMarket, TextView xgMarketText, TextView xgMarketValue) {
        xgMarket.setVisibility(View.VISIBLE);

        xgMarketText.setText(xgMarketBean.getName());
        xgMarketValue.setText(xgMarketBean.getZdf());
        Drawable drawable;
        if (xgMarketBean.getZdf().startsWith("-")) {
            xgMarket.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            xgMarketValue.setTextColor(getResources().getColor(R.color.color_199D19_100));
            drawable = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            xgMarket.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            xgMarketValue.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            drawable = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.up);
        }
        // setCompoundDrawables needs explicit bounds; the icon is drawn 20 by 20 pixels to the
        // left of the value.
        drawable.setBounds(0, 0, 20, 20);
        xgMarketValue.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Mirror of syncHeaderScroll: keeps the data body at the header's horizontal offset.
     */
    private void syncContentScroll(CustomHorizontalScrollView scrollView, int scrollLeft, int scrollTop, int oldScrollLeft, int oldScrollTop) {
        contentScroll.scrollTo(scrollLeft, 0);
    }

    /**
     * A refresh asks for rows 1 to 20. Each later load adds 20 to startNum, so the second page
     * asks for 21 to 40 and the third for 41 to 60.
     */
    private void getData(boolean isRefresh) {
        loadingDialog();
        if (isRefresh) {
            startNum = 0;
        } else {
            startNum = startNum + 20;
        }
        params.put("startNum", String.valueOf(startNum + 1));
        params.put("endNum", String.valueOf(startNum + 20));
        if (sortDirection != 3) {
            params.put("sortDirection", "" + sortDirection);
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            params.put("sortColumn", key);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getXgResult(params).execute(new Callback4Data<NewXgResultBean>() {
            @Override
            public void onResponse(NewXgResultBean newXgResultBean) {
                try {
                    // Only a refresh resets the count, summary boxes, chart, both adapters, maps
                    // and the selection; a later page adds to what is shown.
                    if (isRefresh) {
                        count = newXgResultBean.getTotalCount();
                        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));

                        dataAnalysis(newXgResultBean.getMarketList(), newXgResultBean.getBoardList());

                        contentAdapter.clear();
                        contentTitleAdapter.clear();
                        maps.clear();
                        choseList.clear();
                        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
                    }
                    // An empty page stops further loads. A page shorter than 20 rows means the end
                    // was reached, so it also stops them.
                    if (newXgResultBean.getStockList().isEmpty()) {
                        canLoadMore = false;
                        return;
                    }
                    canLoadMore = newXgResultBean.getStockList().size() >= 20;

                    maps.addAll(newXgResultBean.getStockList());
                    contentAdapter.setDatas(newXgResultBean.getStockList(), FilterResultNewActivity.this.headDatas);
                    contentTitleAdapter.setDatas(newXgResultBean.getStockList(), FilterResultNewActivity.this.headDatas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after success or error, so the pull-to-refresh header and loading dialog
                // always close.
                mPtrFrameLayout.refreshComplete();
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                canLoadMore = false;
                toast(baseResponse.getMsg());
            }
        });
    }

    /**
     * Asks for a name for a new strategy; the dialog limits input to 8 characters and the confirm
     * handler checks again.
     */
    private void showEditNameDialog() {
        final TitleEditDialog dialog = new TitleEditDialog(this);
        dialog.setHint("最多8个中文字符");
        dialog.setTitle("请输入策略名称");
        dialog.setMaxLength(8);
        dialog.setBtnColor(0xff457ef4);
        dialog.setPositiveListener(v -> onStrategyNameConfirmed(dialog, v));
        dialog.show();
    }

    /**
     * Rejects an empty name or one over 8 characters with a toast and keeps the dialog open;
     * otherwise creates the strategy under that name.
     */
    private void onStrategyNameConfirmed(TitleEditDialog dialog, View v) {
        String strategyName = dialog.getEditText();
        if (TextUtils.isEmpty(strategyName)) {
            toast("策略名称不能为空");
            return;
        }

        if (strategyName.length() > 8) {
            toast("名称过长,请重新输入");
            return;
        }
        createStrategy(strategyName);
    }

    /**
     * Saves the current conditions as a new strategy under the given name; envChecks is sent as an
     * empty string when no environment flag was chosen.
     */
    private void createStrategy(String title) {
        loadingDialog();
        HashMap<String, String> map = new HashMap<>();
        if (params.containsKey("envChecks")) {
            map.put("envChecks", params.get("envChecks"));
        } else {
            map.put("envChecks", "");
        }
        map.put("conds", params.get("conds"));
        map.put("name", title);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).createStrategy(map).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String s) {
                toast("保存成功");
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                toast(baseResponse.getMsg());
            }
        });
    }

    /**
     * Overwrites the strategy with this id with the current conditions. On success it returns
     * RESULT_OK with "refresh" set to true and the original "data" extra, then closes this screen.
     */
    private void updateStrategy(String id) {
        loadingDialog();
        HashMap<String, String> map = new HashMap<>();
        if (params.containsKey("envChecks")) {
            map.put("envChecks", params.get("envChecks"));
        } else {
            map.put("envChecks", "");
        }
        map.put("conds", params.get("conds"));
        map.put("selectionId", id);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).modifyStrategy(map).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String s) {
                toast("修改成功");
                Intent resultIntent = getIntent();
                resultIntent.putExtra("refresh", true);
                resultIntent.putExtra("data", getIntent().getStringExtra("data"));
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                toast(baseResponse.getMsg());
            }
        });
    }

    /**
     * Builds one bold single-line chip per condition. All chips share one LayoutParams with 8dp
     * top and right margins, and each chip has 8dp horizontal and 3dp vertical padding.
     */
    private void showSelectLayout() {
        int hPadding = DisplayUtil.dip2px(8);
        int vPadding = DisplayUtil.dip2px(3);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, hPadding, hPadding, 0);
        flSelectTab.removeAllViews();
        for (String condition : conditions) {
            TextView textView = new TextView(this);
            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            textView.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_selector_strategy_selector));
            textView.setText(condition);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_5E5E5E_100));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setSingleLine();
            flSelectTab.addView(textView, layoutParams);
        }
    }

    /**
     * Builds the chart data twice: as name/value maps for the bar chart, and as JavaScript array
     * text for the web page. For example, boards A with 3 and B with 5 give [["A",3],["B",5]].
     * Names are quoted, counts are written as they come, and names are not escaped.
     */
    private String statisticsData(List<NewXgResultBean.XgBoardBean> boardList) {
        List<Map<String, String>> datas = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (NewXgResultBean.XgBoardBean xgBoardBean : boardList) {
            stringBuilder.append("[\"");
            stringBuilder.append(xgBoardBean.getName());
            stringBuilder.append("\",");
            stringBuilder.append(xgBoardBean.getCount());
            stringBuilder.append("]");
            stringBuilder.append(",");

            Map<String, String> map = new HashMap<>();
            map.put("name", xgBoardBean.getName());
            map.put("value", xgBoardBean.getCount());
            datas.add(map);
        }
        // An empty board list leaves only "[" here, so "]" is appended to give "[]". Otherwise the
        // trailing comma is replaced by the closing bracket.
        if (stringBuilder.length() == 1) {
            stringBuilder.append("]");
        } else {
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "]");
        }

        // 添加所属行业分布柱状图
        final PillarView pillarView = findViewById(R.id.pillarView);
        pillarView.setData(datas);
        return stringBuilder.toString();
    }

    public class WebViewJs {
        @JavascriptInterface
        public String hyfb() {
            return hyfbData;
        }
    }

    /**
     * Only defers to the superclass; no screen state is saved, so a recreated activity rebuilds
     * everything from its intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {

        super.onPause();
    }

}
