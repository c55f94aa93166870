/*
 * Shows one recommended stock-picking strategy: its matching stocks in a paged, sortable two-part
 * table, a board distribution chart, up to three historical picks and market entries, plus either
 * buy buttons or a select-and-add-to-watchlist mode depending on the user's authority. Startup
 * runs beforeViews, which seeds the shared request map from the intent extras, then initView,
 * which wires the views and calls getLHDS; that sets the gppf flag and then loads the column tabs
 * through initTabData. Each onResume waits three seconds, then getProductFlow either offers an
 * unfinished purchase or calls getUserAuthority, which picks the buy or select layout and triggers
 * getData(true). getData fills the shared maps list that both adapters, the selection list and the
 * detail screen index by position, and a refresh also redraws the analysis panels through
 * dataAnalysis.
 */
package tv.aniu.dzlc.newquery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.bean.RecommendStrategyDetailBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.UserAuthority;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.pop.XgChoseGroupDialog;
import tv.aniu.dzlc.stocks.self.TopTabAdpater;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FullyLinearLayoutManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;
import tv.aniu.dzlc.wintrader.widget.CustomerServiceDialog;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

/**
 * 推荐策略详情
 */
public class RecommendStrategyDetailActivity extends BaseActivity {

    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Gate for pull-to-refresh: the app bar offset listener sets it true only when the bar is
     * fully expanded, or in add mode once the bar has fully collapsed; leaving add mode clears it
     * until the next offset change.
     */
    private boolean canRefresh = true;
    private AppBarLayout appBarLayout;
    private ImageView seatImg;
    private TextView searchNum;
    /**
     * Total match count shown in searchNum; stays "0" until the first page of a refresh replaces
     * it with the server's total.
     */
    private String count = "0";
    private CustomHorizontalScrollView horScrollview;
    private RecyclerView recyclerContent;
    private RecyclerView rvTab;
    private TopTabAdpater topTabAdpater;
    private RecyclerView recyclerContentTitle;
    private CustomHorizontalScrollView contentScroll;
    private XgContentNewAdapter contentAdapter;
    private XgContentTitleAdapter contentTitleAdapter;

    private TextView rightTv;
    /**
     * True while the add-to-watchlist mode is open; the offset listener reads it to hide the app
     * bar once the bar is fully collapsed.
     */
    private boolean isAddStatus = false;

    private LinearLayout xgAddLayout;
    private LinearLayout xgLayout;
    private TextView xgCount;
    private LinearLayout stokeLayout;

    private String productId;
    private String selectionId;

    private LinearLayout buyLayout;
    private TextView buyMouth;
    private TextView buyQuarter;
    private TextView buyService;
    private ImageView strategyService;
    /**
     * Parsed from the "price" intent extra in getUserAuthority; entry 0 fills the monthly button
     * and entry 1, when present, the quarterly one.
     */
    private List<RecommendStrategyBean.PriceList> priceList;

    /**
     * Zero-based offset of the last requested page; getData turns it into the one-based, inclusive
     * startNum/endNum range sent to the server.
     */
    private int startNum = 1;

    /**
     * Cleared by a short or empty page or by an error; both scroll listeners check it before
     * asking getData for another page.
     */
    private boolean canLoadMore = true;
    /**
     * Request parameters shared by every getData call; beforeViews seeds them, getLHDS may raise
     * gppf to "1", and sort keys, once added, stay for all later pages and refreshes.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Positions in maps of rows checked in add mode; cleared on each refresh and on leaving add
     * mode, and read by addSelfStock.
     */
    private List<Integer> choseList = new ArrayList<>();
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = this::onAppBarOffsetChanged;
    /**
     * 3 means no tab sort chosen yet, so getData sends no sort parameters; sortByTab sets it to 1
     * or 0.
     */
    private int sortDirection = 3;
    /**
     * Column name sent as sortColumn; defaults to "increase", the only tab that initTabData marks
     * as -1.
     */
    private String key = "increase";
    private List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    /**
     * Column names left after initTabData drops the first two; passed to both adapters with every
     * page.
     */
    private ArrayList<String> headDatas = new ArrayList<>();
    /**
     * JSON array of board names and counts built on each refresh and returned to the chart page by
     * WebViewJs.hyfb().
     */
    private String hyfbData;

    /**
     * Cycles the tapped tab's sort flag and clears all others: a tab at 0 or 1 becomes -1, and one
     * at -1 becomes 1, so repeated taps alternate. The old flag is read before the reset loop,
     * otherwise every tab would look unsorted. Example: tapping "increase" (set to -1 by
     * initTabData) makes it 1 and sortDirection 0; tapping it again makes it -1 and sortDirection
     * 1. The list is then reloaded from the first page sorted by the tab's name.
     */
    private void sortByTab(int position, TabTitleBean bean) {
        int isDesc = tabTitleBeanArrayList.get(position).isDesc;
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }
        if (isDesc != 0 && isDesc != 1) {
            tabTitleBeanArrayList.get(position).isDesc = 1;
        } else {
            tabTitleBeanArrayList.get(position).isDesc = -1;
        }
        // Redraws every tab so the cleared flags and the new one show together.
        topTabAdpater.notifyDataSetChanged();
        if (tabTitleBeanArrayList.get(position).isDesc == -1) {
            sortDirection = 1;
        } else {
            sortDirection = 0;
        }
        key = bean.name;
        getData(true);
    }

    /**
     * Adds the checked rows to a watchlist group, using the group id from XgChoseGroupDialog. Each
     * chosen position is looked up in maps, copied into a StockByNamesBean.DataBean, serialized
     * with Gson, URL-encoded as UTF-8 and sent as "stocks"; an empty id leaves the "id" key out of
     * the request.
     */
    private void addSelfStock(String id) {

        loadingDialog();

        // 组装自选
        List<StockByNamesBean.DataBean> list = new ArrayList<>();
        // A TreeMap keeps the parameters in key order before signNoneParams builds the signed
        // request.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        for (int index : choseList) {
            StockByNamesBean.DataBean bean = new StockByNamesBean.DataBean();
            Map item = maps.get(index);
            bean.setCname(item.get("cname").toString());
            bean.setSymbol(item.get("symbol").toString());
            // stockType is read back as a decimal string such as "3.0", so it is parsed as a
            // double and cast to int; Integer.parseInt would reject that form.
            bean.setStockType((int) Double.parseDouble(item.get("stockType").toString()));
            list.add(bean);
        }
        String json = null;
        try {
            json = new Gson().toJson(list);
            // If encoding throws, the catch only logs and the request goes out without a "stocks"
            // entry.
            json = URLEncoder.encode(json, "UTF-8");
            map.put("stocks", json);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!id.isEmpty()) {
            map.put("id", id);
        }
        OkHttpUtils.get().url("https://quote-api.example/algoquote-api//api/v2/addStockListToGroup").signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                toast("添加成功！");
                // Success runs the same exit path as the rightTv button, unchecking every row,
                // clearing choseList and leaving add mode.
                onClick(rightTv);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the loading dialog opened at the start of this method.
                closeLoadingDialog();
            }
        });
    }

    /**
     * Row taps from both the title and the content adapter route here to open that row's stock
     * detail screen.
     */
    private XgContentNewAdapter.OnItemClickClickListener onItemClickClickListener = this::openStockDetail;

    /**
     * Every loaded row in display order, across all pages; adapter positions, choseList and
     * openStockDetail all index into it, so it must grow in step with the adapters.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();

    /**
     * Keeps the header row aligned with the horizontally scrolled content; only the horizontal
     * offset is copied, the vertical one is pinned to 0.
     */
    private void syncHorScroll(CustomHorizontalScrollView scrollView, int scrollLeft, int scrollTop, int oldScrollLeft, int oldScrollTop) {
        // 顶部标题水平滚动跟随内容部分水平滚动
        horScrollview.scrollTo(scrollLeft, 0);
    }

    /**
     * The reverse of syncHorScroll: dragging the header row moves the content by the same
     * horizontal offset.
     */
    private void syncContentScroll(CustomHorizontalScrollView scrollView, int scrollLeft, int scrollTop, int oldScrollLeft, int oldScrollTop) {
        // 内容部分水平滚动跟随顶部标题水平滚动
        contentScroll.scrollTo(scrollLeft, 0);
    }

    /**
     * @param isRefresh 是否需要刷新
     */
    private void getData(boolean isRefresh) {
        // Every request shows the loading dialog; onAfter below closes it and ends any running
        // pull-to-refresh.
        loadingDialog();
        // A refresh restarts at offset 0 and a load-more steps by 20, so successive pages ask for
        // rows 1-20, then 21-40, and so on, both ends inclusive.
        if (isRefresh) {
            startNum = 0;
        } else {
            startNum += 20;
        }
        params.put("startNum", String.valueOf(startNum + 1));
        params.put("endNum", String.valueOf(startNum + 20));

        // Sort parameters are sent only after a tab was tapped; once put, they remain in params
        // for every later page.
        if (sortDirection != 3) {
            params.put("sortDirection", sortDirection + "");
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            params.put("sortColumn", key);
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getStrategyResult(params)
                .execute(new Callback4Data<RecommendStrategyDetailBean>() {
                    @Override
                    public void onResponse(RecommendStrategyDetailBean result) {

                        // Only a refresh replaces the total, redraws the analysis panels and
                        // empties the table and selection, so later pages append to what is shown.
                        if (isRefresh) {
                            RecommendStrategyDetailActivity.this.count = result.getTotalCount();
                            searchNum.setText(getResources().getString(R.string.related_stocks_num, count));

                            dataAnalysis(result); // 只需刷新一遍就行。

                            contentAdapter.clear();
                            contentTitleAdapter.clear();
                            maps.clear();
                            choseList.clear();
                            // The selection text drops to zero because the old positions in
                            // choseList no longer match the cleared rows.
                            xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));

                        }

                        if (result.getStockList() != null && !result.getStockList().isEmpty()) {
                            // A full page of 20 rows means more may follow; a shorter or empty
                            // page stops load-more until the next refresh resets the offset.
                            canLoadMore = result.getStockList().size() >= 20;
                            maps.addAll(result.getStockList());
                            // Both adapters receive the same page and column names, so the title
                            // list and the content list stay row-aligned.
                            contentAdapter.setDatas(result.getStockList(), headDatas);
                            contentTitleAdapter.setDatas(result.getStockList(), headDatas);
                        } else {
                            canLoadMore = false;
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // An error also stops load-more, so scrolling to the end does not retry
                        // the failed page.
                        canLoadMore = false;
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Ends the pull-to-refresh indicator whether the call came from a pull, a
                        // tab sort, a load-more or getUserAuthority.
                        mPtrFrameLayout.refreshComplete();
                        closeLoadingDialog();
                    }
                });

    }

    /**
     * Checks the user's authority for a fixed product and sets the shared gppf flag to "1" when
     * the user has it, or when the account's zqxs and auth flags are both 1, or when tryZqxs is 1;
     * otherwise gppf keeps the "0" from beforeViews. Only the success path calls initTabData,
     * which must come after this decision because it sends gppf with the column request.
     */
    private void getLHDS() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("productId", "1047");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserAuthority(params)
                .execute(new Callback4Data<LHDSBean.DataBean>() {
                    @Override
                    public void onResponse(LHDSBean.DataBean result) {
                        if (result.isHasAuthority()) {
                            RecommendStrategyDetailActivity.this.params.put("gppf", "1");
                            initTabData();
                        } else {
                            int zqxs = UserManager.getInstance().getZqxs();
                            int auth = UserManager.getInstance().getAuth();
                            int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
                            if (zqxs == 1 && auth == 1) {
                                RecommendStrategyDetailActivity.this.params.put("gppf", "1");
                            }
                            if (tryZqxs == 1) {
                                RecommendStrategyDetailActivity.this.params.put("gppf", "1");
                            }
                            initTabData();
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). In add mode,
     * once the bar has collapsed by its whole scroll range it is hidden and refresh is allowed
     * again, since the list then sits at the top. Example: with a range of 300, offset -300 in add
     * mode hides the bar, while offset -120 only disables refresh.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        canRefresh = Math.abs(verticalOffset) == 0;
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (isAddStatus) {
                canRefresh = true;
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires pull-to-refresh, the add buttons, row taps, tab sorting, load-more and the scroll
     * syncing between the two vertical lists and the two horizontal scrollers. Called once from
     * initView after every adapter and view has been created.
     */
    private void initClickListener() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the app bar state allows it and the content is scrolled
                // to its top.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads from the first page, which also redraws the analysis panels and
                // clears the selection.
                getData(true);
            }
        });
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        findViewById(R.id.xg_stock_add).setOnClickListener(this);
        findViewById(R.id.xg_add).setOnClickListener(this);

        contentTitleAdapter.setOnItemClickClickListener(new XgContentTitleAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemClick(int position) {
                onItemClickClickListener.OnItemClick(position);
            }

            @Override
            public void onChildClick(View view, int position) {

                // Reads the row's "check" entry from maps: "0" removes the position from
                // choseList, any other value adds it, and the count text is redrawn either way.
                String check = maps.get(position).get("check").toString();

                if (check == null || check.equals("0")) {
                    // Integer.valueOf makes this remove the matching value; List.remove(int) would
                    // instead remove whatever element sits at that index.
                    choseList.remove(Integer.valueOf(position));
                } else {
                    choseList.add(position);
                }
                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            }
        });
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);

        topTabAdpater.setOnItemClickClickListener((int position, TabTitleBean bean) -> sortByTab(position, bean));

        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Load-more fires when scrolling stops with the last adapter item visible and
                // canLoadMore still set; both lists carry this rule because either one can be the
                // list the user drags.
                int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem + 1 == contentAdapter.getItemCount()) {
                    if (!canLoadMore) {
                        return;
                    }
                    getData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mirrors the movement only while this list is itself scrolling, which keeps the
                // two lists from echoing each other's programmatic scrollBy back and forth.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);
                }
            }
        });

        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem + 1 == contentTitleAdapter.getItemCount()) {
                    if (!canLoadMore) {
                        return;
                    }
                    getData(false);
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

        // Content and header scrollers follow each other; scrollTo to the offset a view already
        // holds triggers no further change callback, so the pair settles after one round.
        contentScroll.setOnCustomScrollChangeListener((scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop) -> syncHorScroll(scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop));

        horScrollview.setOnCustomScrollChangeListener((scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop) -> syncContentScroll(scrollView, scrollLeft, scrollTop, oldScrollLeft, oldScrollTop));

    }

    private void openStockDetail(int index) {
        // Ignores a second tap that arrives too quickly, so the detail screen is not opened twice.
        if (AppUtils.isMyFastDoubleClick()) return;

        Map item = maps.get(index);
        if (item == null) return;

        Intent intent = new Intent(activity, AssembleActivity.class);
        Bundle bundle = new Bundle();


        bundle.putString("symbol", item.get("symbol") + "");
        bundle.putString("name", item.get("cname") + "");

        // stockType arrives as a decimal string. For type 0, a symbol starting with "6" gets
        // market 0 and any other gets 1; for type 3, a symbol starting with "000" gets market 0
        // and any other gets 1; other types carry no market extra. Example: stockType "0.0" with
        // symbol "600001" gives market 0 and type 0.
        if (item.get("stockType").toString().equals("0.0")) {
            if (item.get("symbol").toString().startsWith("6")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
        } else if (item.get("stockType").toString().equals("3.0")) {
            if (item.get("symbol").toString().startsWith("000")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
        }

        bundle.putInt("type", new Double(Double.parseDouble(item.get("stockType").toString())).intValue());

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Redraws the analysis panels from a refresh response: the board distribution chart, the loop
     * yield and introduction text, up to three historical picks and up to three market entries.
     */
    private void dataAnalysis(RecommendStrategyDetailBean data) {

        // 板块分析
        hyfbData = statisticsData(data.getBoardList());

        MyWebView webView = findViewById(R.id.webView);
        // The interface is registered before loadUrl, and hyfbData is already set above, so the
        // page can call app.hyfb() as soon as its script runs.
        webView.addJavascriptInterface(new WebViewJs(), "app");
        webView.loadUrl("file:///android_asset/hyfb.html");

        // 历史数据、均值分析
        TextView loopSyl = findViewById(R.id.tv_strategy_loopSyl);
        TextView introduction = findViewById(R.id.tv_strategy_intro);

        loopSyl.setText(data.getLoopSyl());
        introduction.setText(data.getIntroduction());

        analysisHisData(data.getHistoryStocks());

        analysisAvgData(data.getMarketList());
    }

    /**
     * Serializes board names and counts into a JSON array of pairs by hand. Example: boards A with
     * 5 and B with 3 give [["A",5],["B",3]]; an empty list gives [].
     */
    private String statisticsData(List<NewXgResultBean.XgBoardBean> list) {
        StringBuilder jsonList = new StringBuilder();
        jsonList.append("[");
        for (NewXgResultBean.XgBoardBean xgBoardBean : list) {
            String item = "[\"" + xgBoardBean.getName() + "\"," + xgBoardBean.getCount() + "]";
            jsonList.append(item);
            jsonList.append(",");
        }
        // A length of 1 means only "[" was written; otherwise the trailing comma is swapped for
        // the closing bracket.
        if (jsonList.length() == 1) {
            jsonList.append("]");
        } else {
            jsonList.replace(jsonList.length() - 1, jsonList.length(), "]");
        }
        return jsonList.toString();
    }

    private void analysisHisData(List<RecommendStrategyDetailBean.HistoryStocks> historyStocks) {
        // 前三名历史
        LinearLayout layout1 = findViewById(R.id.top_stoke_1_layout);
        TextView name1 = findViewById(R.id.top_stoke_1_name);
        TextView value1 = findViewById(R.id.top_stoke_1_value);
        TextView time1 = findViewById(R.id.top_stoke_1_time);

        LinearLayout layout2 = findViewById(R.id.top_stoke_2_layout);
        TextView name2 = findViewById(R.id.top_stoke_2_name);
        TextView value2 = findViewById(R.id.top_stoke_2_value);
        TextView time2 = findViewById(R.id.top_stoke_2_time);

        LinearLayout layout3 = findViewById(R.id.top_stoke_3_layout);
        TextView name3 = findViewById(R.id.top_stoke_3_name);
        TextView value3 = findViewById(R.id.top_stoke_3_value);
        TextView time3 = findViewById(R.id.top_stoke_3_time);

        // With no history all three slots are hidden and nothing else is touched.
        if (historyStocks == null || historyStocks.isEmpty()) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            return;
        }

        // At most the first three entries are shown; subList keeps their server order.
        List<RecommendStrategyDetailBean.HistoryStocks> topStocks = historyStocks;
        if (historyStocks.size() > 3) {
            topStocks = historyStocks.subList(0, 3);
        }

        int count = topStocks.size();
        // All slots are hidden first so rows from an earlier refresh do not stay visible when
        // fewer entries come back.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);

        // The cases fall through on purpose: a count of 2 fills slots 2 and 1 and leaves slot 3
        // hidden; a count of 3 fills all three.
        switch (count) {
            case 3:
                setHistDate(topStocks.get(2), layout3, name3, value3, time3);
            case 2:
                setHistDate(topStocks.get(1), layout2, name2, value2, time2);
            case 1:
                setHistDate(topStocks.get(0), layout1, name1, value1, time1);
                break;
            default:
        }
    }

    /**
     * Fills one history slot with the stock name, its max yield and a date range built by dropping
     * the first five characters of each date and turning dashes into dots, so values shaped
     * yyyy-MM-dd read MM.dd-MM.dd. A yield string starting with "-" picks the green background,
     * green text and down icon; anything else picks red and the up icon.
     */
    @SuppressLint("SetTextI18n")
    private void setHistDate(RecommendStrategyDetailBean.HistoryStocks histData, LinearLayout layout, TextView name, TextView value, TextView time) {
        layout.setVisibility(View.VISIBLE);
        name.setText(histData.getStockName());
        value.setText(histData.getMaxYield());
        time.setText(histData.getStartDate().substring(5).replace("-", ".") + "-" + histData.getEndDate().substring(5).replace("-", "."));
        Drawable icon;
        if (histData.getMaxYield().startsWith("-")) {
            layout.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            value.setTextColor(getResources().getColor(R.color.color_199D19_100));
            icon = ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            layout.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            value.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            icon = ContextCompat.getDrawable(this,R.mipmap.up);
        }
        // setCompoundDrawables draws with the bounds set here, 20 by 20 pixels; a drawable left
        // without bounds has zero size and would not appear.
        icon.setBounds(0, 0, 20, 20);
        value.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Same top-three layout as analysisHisData, applied to market entries: nothing shown for a
     * null or empty list, at most the first three otherwise.
     */
    private void analysisAvgData(List<NewXgResultBean.XgMarketBean> marketList) {
        LinearLayout layout1 = findViewById(R.id.xg_market_1);
        TextView name1 = findViewById(R.id.xg_market_1_text);
        TextView value1 = findViewById(R.id.xg_market_1_value);

        LinearLayout layout2 = findViewById(R.id.xg_market_2);
        TextView name2 = findViewById(R.id.xg_market_2_text);
        TextView value2 = findViewById(R.id.xg_market_2_value);

        LinearLayout layout3 = findViewById(R.id.xg_market_3);
        TextView name3 = findViewById(R.id.xg_market_3_text);
        TextView value3 = findViewById(R.id.xg_market_3_value);

        if (marketList == null || marketList.isEmpty()) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            return;
        }

        List<NewXgResultBean.XgMarketBean> topMarkets = marketList;
        if (marketList.size() > 3) {
            topMarkets = marketList.subList(0, 3);
        }

        int count = topMarkets.size();
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        // Falls through like the history switch: a count of 2 fills slots 2 and 1; the empty
        // default leaves every slot hidden.
        switch (count){
            case 3:
                setMarketDate(topMarkets.get(2), layout3, name3, value3);
            case 2:
                setMarketDate(topMarkets.get(1), layout2, name2, value2);
            case 1:
                setMarketDate(topMarkets.get(0), layout1, name1, value1);
            default:
        }

    }

    /**
     * Shows one market entry's name and zdf string; a leading "-" picks green and the down icon,
     * anything else red and the up icon, as in setHistDate.
     */
    private void setMarketDate(NewXgResultBean.XgMarketBean marketData, LinearLayout layout, TextView name, TextView value) {
        layout.setVisibility(View.VISIBLE);
        name.setText(marketData.getName());
        value.setText(marketData.getZdf());
        Drawable icon;
        if (marketData.getZdf().startsWith("-")) {
            layout.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            value.setTextColor(getResources().getColor(R.color.color_199D19_100));
            icon = ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            layout.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            value.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            icon = ContextCompat.getDrawable(this,R.mipmap.up);
        }
        icon.setBounds(0, 0, 20, 20);
        value.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Empty override; the status bar is styled through ImmersionBar in onResume instead.
     */
    @Override
    public void initWindowStyle() {

    }

    /**
     * Runs before initView: finishes the activity when the extras are missing or productId or
     * selectionId is empty, otherwise seeds the shared request map that every getData call reuses.
     */
    @Override
    public void beforeViews() {
        super.beforeViews();
        needInitWindow = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            // Returning right after finish keeps the request map unseeded for an activity that is
            // closing.
            return;
        }
        productId = bundle.getString("productId");
        selectionId = bundle.getString("selectionId");
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(selectionId)) {
            finish();
            return;
        }

        params.put("productId", productId);
        params.put("selectionId", selectionId);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // gppf starts at "0"; getLHDS raises it to "1" when the user qualifies, before the tab
        // columns are requested.
        params.put("gppf", "0");
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_recommend_strategy_detail;
    }

    /**
     * Finds the views, sets up the horizontal tab strip and the two vertical lists with one footer
     * each, then wires listeners and starts getLHDS. initClickListener must run after the adapters
     * exist because it registers listeners on them.
     */
    @Override
    public void initView() {
        mPtrFrameLayout = findViewById(R.id.recommend_strategy_refresh);
        PtrSimpleHeader header = new PtrSimpleHeader(this);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        setTitleText(getIntent().getStringExtra("name"));
        xgAddLayout = findViewById(R.id.xg_layout_add);
        xgLayout = findViewById(R.id.xg_layout);
        xgCount = findViewById(R.id.xg_chose_count);
        // The selection count starts at zero, since choseList is empty until rows are checked.
        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));

        buyLayout = findViewById(R.id.buy_layout);
        buyMouth = findViewById(R.id.buy_strategy_mouth);
        buyQuarter = findViewById(R.id.buy_strategy_quarter);
        buyService = findViewById(R.id.buy_strategy_service);
        buyService.setOnClickListener(this);
        buyMouth.setOnClickListener(this);
        buyQuarter.setOnClickListener(this);

        appBarLayout = findViewById(R.id.xg_result_appbar);
        appBarLayout.setBackground(null);
        seatImg = findViewById(R.id.check_img_seat);
        rightTv = findViewById(R.id.rightTv);
        rightTv.setOnClickListener(this);

        strategyService = findViewById(R.id.tv_strategy_service);
        strategyService.setOnClickListener(this);
        stokeLayout = findViewById(R.id.stoke_layout);

        searchNum = findViewById(R.id.tv_search_num);
        // Shows the initial "0" until the first refresh supplies the real total.
        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
        rvTab = findViewById(R.id.rv_top_tab_);
        horScrollview = findViewById(R.id.hor_scrollview);
        contentScroll = findViewById(R.id.content_scroll);
        recyclerContent = findViewById(R.id.recyclerContent);
        recyclerContentTitle = findViewById(R.id.content_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        topTabAdpater = new TopTabAdpater(this);
        rvTab.setAdapter(topTabAdpater);

        FullyLinearLayoutManager contentLayoutManager = new FullyLinearLayoutManager(this);
        recyclerContent.setLayoutManager(contentLayoutManager);
        contentAdapter = new XgContentNewAdapter(this);
        recyclerContent.setAdapter(contentAdapter);
        contentAdapter.setFootView(R.layout.item_strategy_foot_recyclerview);


        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentTitleAdapter = new XgContentTitleAdapter(this);
        recyclerContentTitle.setAdapter(contentTitleAdapter);
        contentTitleAdapter.setFootView(R.layout.item_strategy_foot_recyclerview);
        initClickListener();
        getLHDS();
    }

    /**
     * Handles add mode, leaving add mode, adding to a group, customer service and the two buy
     * buttons; every branch is skipped when AppUtils reports a rapid repeat tap.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Enters add mode: isAddStatus is set before the bar collapses, so onAppBarOffsetChanged
        // hides the bar once it is fully collapsed.
        if (id == R.id.xg_stock_add) {
            isAddStatus = true;
            appBarLayout.setExpanded(false, true);
            setTitleText("添加自选");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Both horizontal scrollers get the same 120 dp left margin, against 96 dp outside add
            // mode, so header and content stay aligned while the selection column is shown.
            params.leftMargin = DisplayUtil.dip2px(120.0);
            horScrollview.setLayoutParams(params);
            contentScroll.setLayoutParams(params);
            rightTv.setVisibility(View.VISIBLE);
            seatImg.setVisibility(View.VISIBLE);

            xgAddLayout.setVisibility(View.VISIBLE);
            xgLayout.setVisibility(View.GONE);
            // Turns on the check boxes in the title list, whose child clicks feed choseList.
            contentTitleAdapter.setCheckEnable(true);
        } else if (id == R.id.rightTv) {

            // Every loaded row is unchecked so the next add mode starts with nothing selected;
            // choseList is cleared below to match.
            for (Map map : maps) {
                map.put("check", "0");
            }

            isAddStatus = false;
            // Refresh stays off until the next app bar offset change sets canRefresh again.
            canRefresh = false;
            choseList.clear();
            xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            // The bar is made visible again because add mode may have hidden it after collapsing.
            appBarLayout.setVisibility(View.VISIBLE);
            setTitleText(getIntent().getStringExtra("name"));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = DisplayUtil.dip2px(96.0);
            horScrollview.setLayoutParams(params);
            contentScroll.setLayoutParams(params);
            rightTv.setVisibility(View.INVISIBLE);
            seatImg.setVisibility(View.GONE);
            xgAddLayout.setVisibility(View.GONE);
            xgLayout.setVisibility(View.VISIBLE);
            contentTitleAdapter.setCheckEnable(false);
        } else if (id == R.id.xg_add) {
            // With nothing selected no group dialog is shown.
            if (choseList.size() == 0) {
                return;
            }
            // The dialog's confirm callback passes the chosen group id to addSelfStock; an empty
            // id leaves "id" out of the request.
            new XgChoseGroupDialog(this).setConfirmListener(RecommendStrategyDetailActivity.this::addSelfStock);
        } else if (id == R.id.tv_strategy_service || id == R.id.buy_strategy_service) {
            CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(activity, "13000000000");
        } else if (id == R.id.buy_strategy_mouth) {
            // Month maps to index 0 and quarter to index 1, matching the priceList entries the
            // buttons display.
            showPayDialog(0);
        } else if (id == R.id.buy_strategy_quarter) {
            showPayDialog(1);
        }
    }

    private void showPayDialog(int index) {
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("index", index);

        int app = AppUtils.appName();

        String activityUrl;
        switch (app) {
            case 1:
                activityUrl = "pay_dzcj";
                break;
            case 2:
                activityUrl = "pay_anzt";
                break;
            default:
                activityUrl = "pay_wgp";
        }

        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse(String.format("%s://%s", BaseApp.Config.APPLABEL, activityUrl)));
        intent.putExtras(bundle);

        // resolveActivity is checked first so a missing handler shows a toast instead of throwing
        // ActivityNotFoundException.
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 5555);
        } else {
            ToastUtil.showLongText(getString(R.string.app_not_install));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a thread that sleeps three seconds and then runs getProductFlow on
        // the UI thread, so coming back from the pay screen re-checks the purchase flow and
        // authority.
        ImmersionBar.with(this).init();
        // 延迟 3 秒后查询未完成的购买流程
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            getProductFlow();
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted wait only logs, and no purchase or authority check follows
                    // for this resume.
                    e.printStackTrace();
                }
            }
        };
        timerThread.start();
    }

    public void getProductFlow() {
        // With no network nothing is queried, so the authority check and the first page wait for a
        // later resume.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onResponse(List<ProductFlowBean.DataBean> result) {
                        /*
                         * 有未完成的购买流程时弹出购买流程弹出框，
                         * 否则查询用户权限
                         */
                        if (result != null && result.size() > 0) {
                            // Skips the dialog when no activity is attached to show it on.
                            if (activity == null) {
                                return;
                            }
                            BaseDialog baseDialog = new ProductFlowDialog(activity);
                            baseDialog.show();
                            baseDialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Declining the pending purchase closes this screen.
                                    finish();
                                }
                            });
                            baseDialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // step joins nodeType and opType of the first pending flow;
                                    // only that first entry is passed on.
                                    bundle.putString("step", result.get(0).getNodeType() + result.get(0).getOpType());
                                    bundle.putString("orderDetailNumber", result.get(0).getOrderDetailNumber());

                                    IntentUtil.openProductFlowActivity(activity, bundle);
                                }
                            });
                        } else {
                            // With no pending flow the authority check runs, and it is what loads
                            // the first page.
                            getUserAuthority();
                        }
                    }

                    // Errors are ignored, so neither the authority check nor the list load
                    // follows.
                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        // do nothing
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    // 是否显示购买按钮
    public void getUserAuthority() {
        // Asks whether the user holds productType 600 for this productId; a non-null authority
        // shows the selection layout, anything else shows the buy layout built from the "price"
        // extra. Both outcomes, including an error, end with getData(true).
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("productType", "600");
        params.put("productId", productId);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getUserAuthority(params)
                .execute(new Callback4Data<UserAuthority.DataBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(UserAuthority.DataBean dataBean) {
                        super.onResponse(dataBean);

                        if (dataBean != null && dataBean.getUserAuthority() != null) { //不显示购买按钮
                            buyLayout.setVisibility(View.GONE);
                            xgLayout.setVisibility(View.VISIBLE);
                            strategyService.setVisibility(View.VISIBLE);
                            stokeLayout.setVisibility(View.VISIBLE);

                            appBarLayout.setLiftOnScroll(true);
                            View viewById = appBarLayout.getChildAt(0);
                            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewById.getLayoutParams();
                            // Flag 5 is SCROLL_FLAG_SCROLL (1) plus SCROLL_FLAG_ENTER_ALWAYS (4),
                            // so the header scrolls away and returns on any downward scroll; the
                            // buy layout uses 0, keeping the header fixed.
                            params.setScrollFlags(5);
                            viewById.setLayoutParams(params);

                        } else { // 显示购买按钮界面

                            // The price list comes from the launching intent's JSON; one entry
                            // fills only the monthly button and hides the quarterly one, two or
                            // more fill both from the first two entries.
                            priceList = JSON.parseArray(getIntent().getStringExtra("price"), RecommendStrategyBean.PriceList.class);

                            if (priceList.size() <= 1) {
                                String price = priceList.get(0).getProductPrice();
                                buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName() + ":", price, "元", R.dimen._17sp));
                                buyQuarter.setVisibility(View.GONE);
                            } else {
                                String mouthPrice = priceList.get(0).getProductPrice();
                                buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName() + ":", mouthPrice, "元", DisplayUtil.dip2px(17.0)));

                                String quarterPrice = priceList.get(1).getProductPrice();
                                buyQuarter.setText(SpannableStringUtils.buildBigText(priceList.get(1).getPriceName() + ":", quarterPrice, "元", 34));
                            }

                            buyLayout.setVisibility(View.VISIBLE);
                            xgLayout.setVisibility(View.GONE);
                            strategyService.setVisibility(View.GONE);
                            stokeLayout.setVisibility(View.GONE);

                            View viewById = appBarLayout.getChildAt(0);
                            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewById.getLayoutParams();
                            params.setScrollFlags(0);
                            viewById.setLayoutParams(params);
                        }

                        // Loads the first page once the layout for this authority is in place.
                        getData(true);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);

                        // The error path builds the same buy layout, with price labels that lack
                        // the trailing colon used on the success path.
                        priceList = JSON.parseArray(getIntent().getStringExtra("price"), RecommendStrategyBean.PriceList.class);

                        if (priceList.size() <= 1) {
                            String price = priceList.get(0).getProductPrice();
                            buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName(), price, "元", R.dimen._17sp));
                            buyQuarter.setVisibility(View.GONE);
                        } else {
                            String mouthPrice = priceList.get(0).getProductPrice();
                            buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName(), mouthPrice, "元", R.dimen._17sp));
                            String quarterPrice = priceList.get(1).getProductPrice();
                            buyQuarter.setText(SpannableStringUtils.buildBigText(priceList.get(1).getPriceName(), quarterPrice, "元", R.dimen._17sp));
                        }

                        buyLayout.setVisibility(View.VISIBLE);
                        xgLayout.setVisibility(View.GONE);
                        strategyService.setVisibility(View.GONE);
                        stokeLayout.setVisibility(View.GONE);

                        View viewById = appBarLayout.getChildAt(0);
                        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewById.getLayoutParams();
                        params.setScrollFlags(0);
                        viewById.setLayoutParams(params);

                        // The list still loads after an error so the table is not left empty.
                        getData(true);
                    }
                });
    }

    /**
     * Requests the column names, sending the uid only when logged in, plus the gppf flag set by
     * getLHDS. The first two names are dropped and the rest become both the sort tabs and the
     * adapters' column list. Only "increase" starts at -1, matching the default key, while
     * sortDirection stays 3, so no sort is sent until a tab is tapped.
     */
    public void initTabData() {

        TreeMap<String, String> map = new TreeMap<>();

        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }

        map.put("gppf",params.get("gppf"));

        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .getColumn(map)
                .execute(new Callback4Data<List<String>>() {

                    @Override
                    public void onResponse(List<String> list) {
                        if (list == null) {
                            return;
                        }
                        tabTitleBeanArrayList.clear();
                        // Two removals at index 0 drop the first two entries of the returned list.
                        list.remove(0);
                        list.remove(0);
                        // headDatas now refers to this same list, so the tabs and the adapters
                        // share one column order.
                        headDatas = (ArrayList<String>) list;
                        for (int i = 0; i < list.size(); i++) {
                            TabTitleBean tabTitleBean = new TabTitleBean();
                            tabTitleBean.name = list.get(i);
                            if ("increase".equals(list.get(i))) {
                                tabTitleBean.isDesc = -1;
                            } else {
                                tabTitleBean.isDesc = 0;
                            }
                            tabTitleBeanArrayList.add(tabTitleBean);
                        }
                        topTabAdpater.setDatas(tabTitleBeanArrayList);
                    }
                });
    }

    /**
     * Exposed to the chart page under the name "app" in dataAnalysis; hyfb() hands back the board
     * JSON from statisticsData, or null before the first refresh has set it.
     */
    public class WebViewJs {
        @JavascriptInterface
        public String hyfb() {
            return hyfbData;
        }
    }
}
