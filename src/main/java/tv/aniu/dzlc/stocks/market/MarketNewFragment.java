/*
 * Drives one market-list tab, picked by the "name" argument, showing a sortable table with a fixed
 * name column and horizontally scrolling data columns, loaded page by page and refreshed on a
 * timer; the "沪深" tab also shows a quote banner, an up/flat/down breadth bar, a highlighted mover
 * and a new bond/stock entry. Setup runs as initView, then a permission check that sets gppf, then
 * initTabData for the column names, then initStockData for rows 1–25, and finally the timer. The
 * rows live in maps, shared with StockListCallback, CopyListTask and RefreshAdaptersTask, which
 * overwrite the visible window during polling. Tab taps change key and sortDirection and reload
 * from row 1. Reaching the bottom appends the next 25 rows. Login and logout events arriving over
 * EventBus redo the permission and column loading.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MarketQuoteBean;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.bean.OutletStatisticBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.banner.BannerLayout;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.main.selfselect.MarketInfoAdapter;
import tv.aniu.dzlc.stocks.StockTitleUtils;
import tv.aniu.dzlc.stocks.market.bond_stock.BondAndStockActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.InterceptFrameLayout;
import tv.aniu.dzlc.wintrader.bean.RResponse4List;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class MarketNewFragment extends BaseFragment {
    /**
     * Rebuilt in loadData, with a width of 0 and each count as its weight, so the red, gray and
     * green bars split the row in proportion to the rising, flat and falling counts.
     */
    public LinearLayout.LayoutParams layoutParamsGreen, layoutParamsRed, layoutParamsGray;
    public LinearLayout ll_red;
    public LinearLayout ll_gray;
    public LinearLayout ll_green;
    public TextView tv_red1;
    public TextView tv_red2;
    public TextView tv_gray1;
    public TextView tv_gray2;
    public TextView tv_green1;
    public TextView tv_green2;
    public TextView tvTime;
    public String time;
    private BannerLayout bannerLayout;
    /**
     * Bound to the main looper, so the delayed paging requests posted from the scroll listeners
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    /**
     * Banner pages of up to three quotes each; the banner adapter holds this same list object, so
     * loadData refills it in place and then calls notifyDataSetChanged.
     */
    private List<List<MarketQuoteBean>> mBannerData = new ArrayList<>();
    /**
     * Column names from getColumn after its first two entries are dropped; index i lines up with
     * tab i and is passed to both table adapters as their column list.
     */
    public ArrayList<String> headDatas;
    public View llfengkou; // 风口

    /**
     * The visible window used by the timer's loadStockData poll; these defaults (rows 0 to 15)
     * apply until the list first comes to rest after a scroll.
     */
    public int lastItemPosition = 15;
    public int firstItemPosition = 0;
    public SwipeRefreshLayout refresh;
    public TopTabAdpater topTabAdpater;
    public ContentNewAdapter contentAdapter;
    public ContentTitleAdapter contentTitleAdapter;
    /**
     * Opens the detail screen for the tapped row, shared by the name-column and data-column
     * adapters, so pos indexes maps in both.
     */
    public ContentNewAdapter.OnItemClickClickListener onItemClickClickListener = new ContentNewAdapter.OnItemClickClickListener() {
        @Override
        public void OnItemClick(int pos) {
            if (AppUtils.isMyFastDoubleClick()) {
                return;
            }
            // Rows come from JSON through GsonUtils.listKeyMaps, and Gson turns JSON numbers in an
            // Object map into Double, which is why stockType is cast to double here and compared
            // as "0.0" or "3.0" below.
            Map map = maps.get(pos);
            // Event payload: a fixed page label, a list label that depends on whether this is the
            // "沪深" tab, the tab name, "板块" when stockType is 3 and "股票" otherwise, then the symbol
            // and the name.
            String[] stringClick = new String[]{
                    "行情-行情",
                    name.equals("沪深") ? "个股排行" : "指数/主题/行业/地域",
                    name,
                    (double) map.get("stockType") == 3 ? "板块" : "股票",
                    map.get("symbol").toString(),
                    map.get("cname").toString()
            };
            // The action id depends on AppUtils.appName() (1, 2 or 3) and on whether this is the
            // "沪深" tab; any other appName value pushes nothing, but the screen still opens.
            if (1 == AppUtils.appName()) {
                if (name.equals("沪深"))
                    NzUtils.pushAction("UDE_2A94T6J2L", stringClick);
                else
                    NzUtils.pushAction("UDE_2RNNU5719", stringClick);
            } else if (2 == AppUtils.appName()) {
                if (name.equals("沪深"))
                    NzUtils.pushAction("UDE_2MJULKDO9", stringClick);
                else
                    NzUtils.pushAction("UDE_2AUJRRFMN", stringClick);
            } else if (3 == AppUtils.appName()) {
                if (name.equals("沪深"))
                    NzUtils.pushAction("UDE_2OBQSX3FD", stringClick);
                else
                    NzUtils.pushAction("UDE_2JIPY2W8N", stringClick);
            }
            Intent intent = new Intent(mContext, AssembleActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("symbol", "" + map.get("symbol"));
            mBundle.putString("name", "" + map.get("cname"));
            // A market is set only for stockType 0 and 3. For type 0, symbols starting with "6"
            // get market 0 and all others get 1; for type 3, symbols starting with "000" get 0.
            // Example: type 3.0 with "000001" gives market 0, and with "399001" gives 1. Other
            // types get no "market" extra.
            if (map.get("stockType").toString().equals("0.0")) {
                if (map.get("symbol").toString().startsWith("6")) {
                    mBundle.putInt("market", 0);
                } else {
                    mBundle.putInt("market", 1);
                }
            } else if (map.get("stockType").toString().equals("3.0")) {
                if (map.get("symbol").toString().startsWith("000")) {
                    mBundle.putInt("market", 0);
                } else {
                    mBundle.putInt("market", 1);
                }
            }
            // The Double is truncated to an int, so "3.0" is passed as type 3.
            double stockType = Double.parseDouble(map.get("stockType").toString());
            mBundle.putInt("type", new Double(stockType).intValue());
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        }
    };
    public RecyclerView recyclerContent, recyclerContentTitle;
    public AppBarLayout mAppbar;
    public LinearLayout llTopRoot;
    public CustomHorizontalScrollView horScrollview; // title 不动
    public CustomHorizontalScrollView contentScroll; // 可以滑动的部分，
    public TextView tv_stock_name;
    public TextView tv_increase;
    public TextView tv_detail;
    public RecyclerView rvTab; // topTab
    /**
     * The mover from the latest loadData statistics; the tv_stock_name click handler reads it and
     * does nothing while it is null.
     */
    public OutletStatisticBean.DataBean.ZshqfkBean zshqfk;
    public String name;
    /**
     * The server column to sort by. It starts as "increase" because initTabData marks that tab as
     * descending, matching the default sortDirection of 1.
     */
    public String key = "increase";
    public boolean first = true;
    public int gppf = 0; // 0-无权限，1-有权限

    private InterceptFrameLayout frameLayout;

    public int headTag;// 点击前该列的排序状态

    public OutletStatisticBean.DataBean.GphqtjBean gphqtj;

    /**
     * On each tick, refreshes what is on screen; it is started from initTabData's onAfter and
     * cancelled in onDestroy.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 3000, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {
            // The "沪深" tab reloads only the banner and statistics here, not its table rows; the
            // other tabs re-poll their visible rows.
            if (name.equals("沪深")) {
                loadData();
            } else {
                // isTradingDay is written only in loadData, which only the "沪深" tab runs on ticks,
                // so on other tabs it keeps its initial true and only the bidding-time check and
                // the idle scroll state gate the poll.
                if (AppUtils.judgeIsSetBiddingTime() && isTradingDay) {
                    if (recyclerContent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        loadStockData(firstItemPosition, lastItemPosition);
                    }
                }
            }
        }
    });

    public LinearLayout ll_new_bond_stock;//新股新债，只在沪深页面显示
    private TextView bondStockText;
    private RecyclerView bondStockRecycler;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_market_new;
    }

    /**
     * Set from the quote response's errormsg being "0"; it also hides the mover panel when false.
     */
    private boolean isTradingDay = true;

    @Override
    public void initView(View view) {
        // The guard keeps a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ll_new_bond_stock = view.findViewById(R.id.new_bond_stock);
        mAppbar = view.findViewById(R.id.mAppbar);
        ll_red = view.findViewById(R.id.ll_red);
        ll_gray = view.findViewById(R.id.ll_gray);
        ll_green = view.findViewById(R.id.ll_green);
        tv_red1 = view.findViewById(R.id.tv_red1);
        tv_red2 = view.findViewById(R.id.tv_red2);
        tv_gray1 = view.findViewById(R.id.tv_gray1);
        tv_gray2 = view.findViewById(R.id.tv_gray2);
        tv_green1 = view.findViewById(R.id.tv_green1);
        tv_green2 = view.findViewById(R.id.tv_green2);
        tvTime = view.findViewById(R.id.tvTime);
        tv_stock_name = view.findViewById(R.id.tv_stock_name);
        tv_increase = view.findViewById(R.id.tv_increase);
        tv_detail = view.findViewById(R.id.tv_detail);
        rvTab = view.findViewById(R.id.rv_top_tab_);
        horScrollview = view.findViewById(R.id.hor_scrollview);
        contentScroll = view.findViewById(R.id.content_scroll);
        llTopRoot = view.findViewById(R.id.ll_top_root);
        recyclerContent = view.findViewById(R.id.recyclerContent);
        recyclerContentTitle = view.findViewById(R.id.content_title);
        frameLayout = view.findViewById(R.id.content_frameLayout);
        frameLayout.setRecyclerView(recyclerContent);
        frameLayout.setSyncHScrollView(contentScroll);

        bondStockText = view.findViewById(R.id.new_bond_stock_text);
        bondStockRecycler = view.findViewById(R.id.new_bond_stock_recycler);
        // 显示横向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bondStockRecycler.setLayoutManager(linearLayoutManager);

        //显示topTab
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager);
        topTabAdpater = new TopTabAdpater(mContext);
        rvTab.setAdapter(topTabAdpater);

        // Precondition: the arguments must hold "name", since nearly every branch below calls
        // name.equals; the adapters also receive it.
        name = getArguments().getString("name");
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(mContext);
        recyclerContent.setLayoutManager(contentLayoutManager);
        recyclerContent.setHasFixedSize(true);
        contentAdapter = new ContentNewAdapter(mContext, name);
        recyclerContent.setAdapter(contentAdapter);
        //title(name列)
        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerContentTitle.setHasFixedSize(true);
        contentTitleAdapter = new ContentTitleAdapter(mContext, name);
        recyclerContentTitle.setAdapter(contentTitleAdapter);

        // Only the "沪深" tab shows the breadth section and banner and fetches the new bond/stock
        // summary; on other tabs bannerLayout stays null.
        if (name.equals("沪深")) {
            view.findViewById(R.id.llHS).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_ave_line).setVisibility(View.VISIBLE);
            MarketInfoAdapter bannerAdapter = new MarketInfoAdapter(getActivity(), mBannerData);
            bannerLayout = view.findViewById(R.id.banner);
            bannerLayout.setAdapter(bannerAdapter);
            getLifecycle().addObserver(bannerLayout);
            getNewBondStockData();
        }
        refresh = view.findViewById(R.id.refresh);
        // Pull-to-refresh starts disabled, and onScrolled disables it again on each scroll; if it
        // fires, it reloads rows 1–25 with the current sort.
        refresh.setEnabled(false);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initStockData(true, 1, 25);
            }
        });

        // Both paths end in initTabData. A logged-in "沪深" tab takes gppf from the local zqxs or
        // trial flag, a logged-in other tab asks the server through getLHDS first, and logged-out
        // users keep gppf 0.
        if (UserManager.getInstance().isLogined()) {
            boolean isGeguLogin = name.equals("沪深");
            if (!isGeguLogin) {
                getLHDS();
            } else {
                int zqxs = UserManager.getInstance().getZqxs();
                UserManager.getInstance().getAuth();//是否已经授权
                int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();//是否有试用特权
                if (zqxs == 1 || tryZqxs == 1) {//已经授权或者有试用特权
                    gppf = 1;
                }
                initTabData();
            }
        } else {
            initTabData();
        }
        initClickListener(view, contentLayoutManager);
    }

    /**
     * Asks the server whether the user holds the authority tied to this product id, raises gppf to
     * 1 if so, and then loads the columns whatever the answer.
     */
    private void getLHDS() {
        Map<String, String> datas = new HashMap<>();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("productId", "1047");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserAuthority(params)
                .execute(new Callback4Data<LHDSBean.DataBean>() {
                    @Override
                    public void onResponse(LHDSBean.DataBean data) {
                        if (data.isHasAuthority()) {
                            gppf = 1;
                        }
                        initTabData();
                    }
                });
    }

    /**
     * Fills the "沪深" tab's new bond/stock strip. The click listener is attached only after the
     * response arrives, so earlier taps do nothing.
     */
    private void getNewBondStockData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getNewBondStockData().execute(new Callback4Data<NewBondStockBean>() {
            @Override
            public void onResponse(final NewBondStockBean data) {
                ll_new_bond_stock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, BondAndStockActivity.class)
                                .putExtra("NO1", data.getXgCount())
                                .putExtra("NO2", data.getXzCount());
                        startActivity(intent);
                    }
                });
                // The count text is formatted from the bond_stock_count string with the stock
                // count first and the bond count second.
                bondStockText.setText(String.format(mContext.getString(R.string.bond_stock_count), data.getXgCount(), data.getXzCount()));
                // The horizontal list stays in its layout-defined state when the list is null or
                // empty; only the count text and the container click are set.
                if (data.getList() != null && data.getList().size() != 0) {
                    bondStockRecycler.setVisibility(View.VISIBLE);
                    BaseRecyclerAdapter<NewBondStockBean.BondStock> bondStockAdapter = new BondStockAdapter(mContext, data.getList());
                    bondStockRecycler.setAdapter(bondStockAdapter);

                    bondStockAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String host = "";
                            // Web host by app variant: 1 uses DZ_HOST, 2 uses AN_HOST, and any
                            // other value uses WGP_HOST.
                            if (AppUtils.appName() == 1) {
                                host = AppConstant.DZ_HOST;
                            } else if (AppUtils.appName() == 2) {
                                host = AppConstant.AN_HOST;
                            } else {
                                host = AppConstant.WGP_HOST;
                            }
                            if (AppUtils.isFastDoubleClick()) {
                                return;
                            }
                            // The tapped item's gpdm is inserted as the symbol query parameter of
                            // the shareholder page URL, opened through IntentUtil.
                            String newsUrl = host + "stock/shareholderGsgk.html?symbol=" + data.getList().get(position).gpdm + "#/";
                            IntentUtil.openActivity(mContext, newsUrl);
                        }
                    });
                }
            }
        });
    }

    // 内容区横向滚动时同步标题栏
    private void scrollHorScrollview(CustomHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Called from contentScroll's listener. scrollTo to an unchanged position does not report
        // a scroll change, so the two views copying each other's scrollX settle instead of
        // looping.
        horScrollview.scrollTo(scrollX, 0);
    }

    private void scrollContentScroll(CustomHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Mirror of scrollHorScrollview: when the header strip is dragged, the content columns
        // follow.
        contentScroll.scrollTo(scrollX, 0);
    }

    // 把 src 中的一段元素覆盖写入 dest 的对应位置，越界时停止
    public static <E> void listcopy(@NotNull List<E> src, int srcPos, @NotNull List<E> dest, int destPos, int length) {
        // Example: src of 5 rows, destPos 23, dest of 25 rows: dest[23] and dest[24] are
        // overwritten, then set(25) throws and the copy stops. Rows beyond dest's size are never
        // appended.
        for (int i = 0; i < length; i++) {
            try {
                dest.set(destPos + i, src.get(srcPos + i));
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    private void initClickListener(View view, final LinearLayoutManager layoutManager) {
        llfengkou = view.findViewById(R.id.llfengkou);
        llfengkou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                // Posts a "feng_kou" tag on EventBus; this fragment's own onEventOut ignores it,
                // since it reacts only to "out".
                baseEventBusBean.tag = "feng_kou";
                EventBus.getDefault().post(baseEventBusBean);
            }
        });

        view.findViewById(R.id.tv_stock_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // zshqfk is set only by loadData's statistics callback, so the name does nothing
                // until a mover has loaded.
                if (zshqfk == null) {
                    return;
                }
                Intent intent = new Intent(mContext, AssembleActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("symbol", zshqfk.getLtgdm());
                mBundle.putString("name", "" + zshqfk.getLtgmc());
                // Stock codes starting with "6" get market 0 and all others get 1; the type is
                // always 0 here. The same market value is sent as text in the event below.
                if (zshqfk.getLtgdm().startsWith("6")) {
                    mBundle.putInt("market", 0);
                } else {
                    mBundle.putInt("market", 1);
                }
                mBundle.putInt("type", 0);

                intent.putExtras(mBundle);
                mContext.startActivity(intent);

                String[] stringClick = new String[]{
                        "行情-行情",
                        "股票异动",
                        "",
                        String.valueOf(mBundle.getInt("market")),
                        zshqfk.getLtgdm(),
                        zshqfk.getLtgmc()
                };
                // Each app variant (appName 1, 2 or 3) has its own action id; other values push
                // nothing.
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2UPZ5PTZU", stringClick);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2LTE0YKO9", stringClick);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2UABSIYEM", stringClick);
                }
            }
        });

        contentTitleAdapter.setOnItemClickClickListener(onItemClickClickListener);
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        // The header tab listener is rebound in onEventOut whenever the adapter is replaced after
        // logout.
        topTabAdpater.setOnItemClickClickListener((pos, data) -> {
            onTabSelected(pos, data);
        });

        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //拿到当前屏幕可见的item的适配器位置
                    lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Paging is skipped while contentAdapter.isFadeTips() is true.
                    if (!contentAdapter.isFadeTips()) {
                        // The last visible index plus one equals the item count only when the
                        // final row is showing; for example, with 25 items, index 24 is the end.
                        if ((lastItemPosition + 1) == contentAdapter.getItemCount()) {//判断滑动到最底部
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //执行网络请求，扩展数据
                                    initStockData(false, maps.size() + 1, maps.size() + 25);
                                }
                            }, 500);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The name-column and data-column lists scroll vertically in step. Each forwards
                // its dy only while it is itself being scrolled; the list moved by scrollBy stays
                // idle, so it does not echo the motion back.
                refresh.setEnabled(false);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);
                }
            }
        });

        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //拿到当前屏幕可见的item的适配器位置
                    int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (!contentAdapter.isFadeTips()) {
                        if ((lastItemPosition + 1) == contentAdapter.getItemCount()) {//判断滑动到最底部
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //执行网络请求，扩展数据
                                    initStockData(false, maps.size() + 1, maps.size() + 25);
                                }
                            }, 500);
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

        // Horizontal sync between the scrolling data area and the header strip, so column headers
        // stay above their values.
        contentScroll.setOnCustomScrollChangeListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            scrollHorScrollview(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        horScrollview.setOnCustomScrollChangeListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            scrollContentScroll(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    /**
     * Sort cycle for the tapped column: from 0 (unsorted) or 1 it becomes -1, and from -1 it
     * becomes 1; every other column resets to 0. Then -1 maps to sortDirection 1 and 1 maps to 0.
     * Example: first tap gives -1 and sortDirection 1, second gives 1 and 0, third gives -1 and 1
     * again.
     */
    private void onTabSelected(int pos, TabTitleBean data) {
        // The prior state must be read before the loop below resets all tabs to 0.
        headTag = tabTitleBeanArrayList.get(pos).isDesc;
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }

        if (headTag == 0 || headTag == 1) {
            tabTitleBeanArrayList.get(pos).isDesc = -1;
        } else {
            tabTitleBeanArrayList.get(pos).isDesc = 1;
        }

        // The tab's name is the server column id sent as sortColumn.
        key = data.name;
        topTabAdpater.notifyDataSetChanged();

        if (tabTitleBeanArrayList.get(pos).isDesc == -1) {
            sortDirection = 1;
        } else {
            sortDirection = 0;
        }
        // A new sort always reloads from row 1, replacing maps instead of appending.
        initStockData(true, 1, 25);

        // The event records the column label derived from headDatas at the same index and the new
        // direction, "正序" for sortDirection 0 and "倒序" otherwise.
        String[] stringClick = new String[]{
                "行情-行情",
                name.equals("沪深") ? "个股排行" : "指数/主题/行业/地域",
                name,
                StockTitleUtils.getStockTitle(headDatas.get(pos)),
                sortDirection == 0 ? "正序" : "倒序"
        };
        if (1 == AppUtils.appName()) {
            if (name.equals("沪深"))
                NzUtils.pushAction("UDE_2ZSYUYRTS", stringClick);
            else
                NzUtils.pushAction("UDE_2ZWLD4OXX", stringClick);
        } else if (2 == AppUtils.appName()) {
            if (name.equals("沪深"))
                NzUtils.pushAction("UDE_2K9FKLXUE", stringClick);
            else
                NzUtils.pushAction("UDE_26QBHORJL", stringClick);
        } else if (3 == AppUtils.appName()) {
            if (name.equals("沪深"))
                NzUtils.pushAction("UDE_28NF01T4E", stringClick);
            else
                NzUtils.pushAction("UDE_2EYQK4ZOR", stringClick);
        }
    }

    /**
     * The values used here are 1 for the default and for a -1 tab, and 0 for a 1 tab; at 3, both
     * sortDirection and sortColumn are left out of requests.
     */
    public int sortDirection = 1;//排序方向，3 表示不排序

    public String zsType;// 指数类型

    /**
     * All loaded rows, in display order. Both table adapters receive this list, paging appends to
     * it, a reset replaces the object, and polling overwrites entries in place.
     */
    public List<Map<String, Object>> maps = new ArrayList<>();//存储全部的数据

    /**
     * Loads rows reqStartNum..reqEndNum (first page 1–25) with the current tab type and sort; with
     * reset the result replaces maps, otherwise it is appended.
     */
    public void initStockData(final boolean reset, int reqStartNum, int reqEndNum) {
        TreeMap<String, String> map = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        map.put("startNum", "" + reqStartNum);
        map.put("endNum", "" + reqEndNum);
        map.put("gppf", gppf + "");//个股排行中需要传递

        // Tab name to server list type; an unlisted name leaves zsType as it was, which is null
        // before any match.
        switch (name) {
            case "沪深":
                zsType = "s";
                break;
            case "指数":
                zsType = "E";
                break;
            case "行业":
                zsType = "Z1";
                break;
            case "主题":
                zsType = "Z2";
                break;
            case "地域":
                zsType = "Z3";
                break;
            default:
                break;
        }
        map.put("zsType", zsType);
        // sortDirection 3 means no sort, so both sort parameters are left out; sortColumn is also
        // left out while key is empty.
        if (sortDirection != 3) {
            map.put("sortDirection", "" + sortDirection);
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            map.put("sortColumn", key);
        }
        map.put("gppf", "1");

        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .queryStockMarket(map).execute(new Callback4Data<TongHuaShunStockListBean.DataBean>() {
            @Override
            public void onResponse(TongHuaShunStockListBean.DataBean data) {
                // Responses that arrive after the host has finished or the fragment has detached
                // are dropped before any view is touched.
                if (isHostFinishOrSelfDetach() || null == data) {
                    return;
                }
                refresh.setRefreshing(false);
                // An empty page leaves maps as it is, so scrolling past the last row repeats the
                // request without changing the table.
                if (data == null || null == data.getItems() || data.getItems().size() == 0) {
                    return;
                }
                // Items are re-serialised to JSON and converted with GsonUtils.listKeyMaps, so
                // each row is a map looked up by column name, as the click listener does with
                // "symbol" and "cname".
                if (reset) {
                    maps.clear();
                    Gson gson = new Gson();
                    maps = GsonUtils.listKeyMaps(gson.toJson(data.getItems()));
                } else {
                    maps.addAll(GsonUtils.listKeyMaps(new Gson().toJson(data.getItems())));
                }
                // Both adapters are given the same maps and headDatas, so the fixed name column
                // and the data columns keep the same row count and order.
                contentAdapter.setDatas(maps, headDatas);
                contentTitleAdapter.setDatas(maps, headDatas);
                // After the first data arrives, frameLayout is given full width and a height of
                // 22dp.
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(22)));
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads the column list that defines the tabs, then the first page of rows; gppf is sent, so
     * the columns depend on the permission found earlier.
     */
    public void initTabData() {
        TreeMap<String, String> map = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        map.put("gppf", gppf + "");
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .getColumn(map).execute(new Callback4Data<List<String>>() {
            @Override
            public void onResponse(List<String> data) {
                if (isHostFinishOrSelfDetach() || null == data) {
                    return;
                }
                // Rebuilt from scratch so repeated calls after login or logout don't duplicate
                // tabs.
                tabTitleBeanArrayList.clear();
                // The first two returned column names are dropped; the remaining names become the
                // tabs and headDatas.
                data.remove(0);
                data.remove(0);
                headDatas = (ArrayList<String>) data;

                for (int i = 0; i < data.size(); i++) {
                    TabTitleBean tabTitleBean = new TabTitleBean();
                    tabTitleBean.name = data.get(i);
                    // Only the "increase" column starts marked descending (-1), matching the
                    // default key and sortDirection 1.
                    if ("increase".equals(data.get(i))) {
                        tabTitleBean.isDesc = -1;
                    } else {
                        tabTitleBean.isDesc = 0;
                    }
                    tabTitleBeanArrayList.add(tabTitleBean);
                }
                topTabAdpater.setDatas(tabTitleBeanArrayList);
                // The data adapter is told the column count before rows arrive, since the request
                // below depends on this response.
                contentAdapter.setColumnCount(tabTitleBeanArrayList.size());
                initStockData(true, 1, 25);//先拿到头部的数据，再加载列表数据
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // The polling timer is started only after the column request completes, so ticks
                // don't poll before the tabs exist.
                mTimeCount.start();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }
        });
    }

    /**
     * Re-polls the visible window start..end without resetting or appending. StockListCallback
     * copies the result into maps in place from index start; for example, rows 10–24 on screen
     * give startNum 10 and endNum 24 and overwrite maps from index 10.
     */
    public void loadStockData(int start, int end) {
        TreeMap<String, String> map = new TreeMap<>();
        // Unlike initStockData, aniuUid is added even when no user is logged in.
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("startNum", "" + start);
        map.put("endNum", "" + end);
        map.put("gppf", "1");//个股排行中需要传递
        switch (name) {
            case "沪深":
                zsType = "s";
                break;
            case "指数":
                zsType = "E";
                break;
            case "行业":
                zsType = "Z1";
                break;
            case "主题":
                zsType = "Z2";
                break;
            case "地域":
                zsType = "Z3";
                break;
            default:
                break;
        }
        map.put("zsType", zsType);
        if (sortDirection != 3) {
            map.put("sortDirection", "" + sortDirection);
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            map.put("sortColumn", key);
        }
        map.put("gppf", "1");

        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .queryStockMarket(map)
                .execute(new StockListCallback(this, start));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from reaching views after destruction; unregistering
        // matches the register in initView.
        mTimeCount.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("action");
        // Only the "userUpdated" action is handled. It rechecks permission the same way initView
        // does and reloads the columns and rows; gppf is only raised to 1 here and is reset only
        // on logout.
        if ("userUpdated".equals(action)) {
            boolean isGeGuLogin = name.equals("沪深");
            if (isGeGuLogin) {
                int zqxs = UserManager.getInstance().getZqxs();
                UserManager.getInstance().getAuth();//是否已经授权
                int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();//是否有试用特权
                if (zqxs == 1 || tryZqxs == 1) {//已经授权或者有试用特权
                    gppf = 1;
                }
                initTabData();
            } else {
                getLHDS();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean baseEventBusBean) {
        if (baseEventBusBean == null) {
            return;
        }
        // Logout swaps in a fresh tab adapter with its click listener rebound, drops gppf to 0,
        // and reloads the columns for the lower permission.
        if (baseEventBusBean.tag == "out") {
            //退出登录后刷新
            topTabAdpater = null;
            topTabAdpater = new TopTabAdpater(mContext);
            topTabAdpater.setOnItemClickClickListener((pos, data) -> onTabSelected(pos, data));
            rvTab.setAdapter(topTabAdpater);
            gppf = 0;
            initTabData();
        }
    }

    /**
     * Fires two independent requests: market quotes for the banner, and the breadth and mover
     * statistics; either may finish first.
     */
    private void loadData() {
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getMarketQuote()
                .execute(new RetrofitCallBack<RResponse4List<MarketQuoteBean>>() {
                    @Override
                    public void onResponse(RResponse4List<MarketQuoteBean> response) {
                        if (isHostFinishOrSelfDetach() || response == null) {
                            return;
                        }
                        // An errormsg of "0" marks a trading day; otherwise the mover panel is
                        // hidden here, and the table poll on other tabs would also pause.
                        isTradingDay = response.getErrormsg().equals("0");
                        if (!isTradingDay) {
                            //非交易日
                            setViewGone(llfengkou);
                        }
                        List<MarketQuoteBean> list = response.getData();
                        if (CollectionUtils.isEmpty(list)) {
                            toast("暂无行情信息");
                            return;
                        }
                        List<MarketQuoteBean> tmpList = null;
                        mBannerData.clear();
                        int size = list.size();
                        // Quotes are grouped three to a banner page, and a group is added only
                        // when its third item arrives. Example: 7 quotes give two pages (indices
                        // 0–2 and 3–5), and the seventh quote is not shown.
                        for (int i = 0; i < size; i++) {
                            int mod = i % 3;
                            if (mod == 0) {
                                tmpList = new ArrayList<>(3);
                            }
                            tmpList.add(list.get(i));

                            if (mod == 2) {
                                mBannerData.add(tmpList);
                            }
                        }
                        // The banner reads mBannerData directly, so refilling the list and
                        // notifying is enough.
                        bannerLayout.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                    }
                });

        ArrayMap<String, String> params = new ArrayMap<>();
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .getContractNextStep(params)
                .execute(new Callback4Data<OutletStatisticBean.DataBean>() {
                    @Override
                    public void onResponse(final OutletStatisticBean.DataBean data) {
                        if (data == null) {
                            return;
                        }
                        // The time string is read as HHmm below, through substring(0, 2) and
                        // substring(2, 4), and needs at least four characters.
                        time = data.getGphqtj().getSj();
                        for (int i = 0; i < 6; i++) {
                            if (data.getGphqtj().getSj().length() < 6) {
                                time = "0" + data.getGphqtj().getSj();
                            }
                        }
                        gphqtj = data.getGphqtj();
                        // Weights come straight from the counts. Example: 3000 up, 200 flat and
                        // 1800 down give the red bar 60% of the width, gray 4% and green 36%.
                        layoutParamsRed = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, gphqtj.getSzsl());
                        layoutParamsGray = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, gphqtj.getPpsl());
                        layoutParamsGreen = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, gphqtj.getXdsl());

                        ll_red.setLayoutParams(layoutParamsRed);
                        ll_gray.setLayoutParams(layoutParamsGray);
                        ll_green.setLayoutParams(layoutParamsGreen);
                        tv_red1.setText("涨" + gphqtj.getSzsl() + "家");
                        tv_red2.setText("涨停" + gphqtj.getZtsl() + "家");

                        tv_gray1.setText("平" + gphqtj.getPpsl() + "家");
                        tv_gray2.setText("停牌" + gphqtj.getTpsl() + "家");

                        tv_green1.setText("跌" + gphqtj.getXdsl() + "家");
                        tv_green2.setText("跌停" + gphqtj.getDtsl() + "家");

                        // The mover panel appears only during the bidding-time window on a trading
                        // day and only when a mover was returned; otherwise it is hidden.
                        if (AppUtils.judgeIsSetBiddingTime() && isTradingDay) {
                            zshqfk = data.getZshqfk();
                            if (zshqfk == null) {
                                //没有风口
                                setViewGone(llfengkou);
                                return;
                            }
                            tvTime.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
                            tv_stock_name.setText(zshqfk.getLtgmc());
                            // The rise is multiplied by 100 before formatting, so 0.0523 becomes
                            // 5.23 and is shown with a "%" sign.
                            tv_increase.setText("涨" + MathUtil.twoDecimalFormat("" + zshqfk.getLtgzdf() * 100) + "%");
                            tv_detail.setText(HtmlUtil.htmlToText(zshqfk.getFkms()));
                            setViewVisible(llfengkou);
                        } else {
                            setViewGone(llfengkou);
                        }

                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        // A failed statistics request hides the mover panel, while the breadth
                        // views keep their last values.
                        setViewGone(llfengkou);
                    }
                });
    }

    /**
     * Visibility is changed only when it differs, so repeated ticks with the same result don't
     * reset the view.
     */
    private void setViewGone(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void setViewVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
