/*
 * Shows one watch-list group as a table: a frozen title column, a horizontally scrolling data
 * area, and header tabs that sort it. Loading runs in order. For a logged-in user, an authority
 * check first sets lhdsqx and zqxsqx. Then initTabData fetches the header columns and builds the
 * tabs, and initStockData fetches the rows into maps, which both adapters read. A TimeCount reruns
 * initStockData while the fragment is visible. A long press on a row offers delete, move-to-top or
 * file-into-groups, and each calls the server and then reloads the rows.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GroupStockBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.bean.StockSortParams;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.pop.BubblePopupView;
import tv.aniu.dzlc.common.widget.pop.NoticeCheckDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.stocks.StockTitleUtils;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FullyLinearLayoutManager;
import tv.aniu.dzlc.weidgt.InterceptSelfRecyclerView;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class SelfStockFragment extends BaseFragment {

    public String name;
    public ContentNewAdapter contentAdapter;
    public ContentTitleAdapter contentTitleAdapter;
    public RecyclerView rvTab;
    public RecyclerView recyclerContent;
    public InterceptSelfRecyclerView recyclerContentTitle;

    /**
     * Only 3 leaves sorting out of the request; 1 and 0 are sent as the sortDirection value, and
     * onTopTabClicked chooses among the three.
     */
    public int sortDirection = 3;//默认/asc正序，desc倒序
    public String sortColumn;
    public TopTabAdpater topTabAdpater;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();

    /**
     * The clicked tab's isDesc as it was before the click; onTopTabClicked uses it to pick the
     * next state.
     */
    public int tag;
    private LinearLayout footView;
    public ArrayList<String> headDatas = new ArrayList<>();
    public CustomHorizontalScrollView horScrollview;
    public CustomHorizontalScrollView contentScroll;

    public LinearLayout ll_top_root;
    public NestedScrollView nestedScrollView;

    /**
     * The last raw touch point, written by the touch listeners of both lists and read when the
     * long-press popup is placed.
     */
    public final float[] rawX = new float[1];
    public final float[] mRawY = new float[1];

    /**
     * cname of the row whose play control was last tapped. initStockData sets each row's check
     * flag to whether its cname equals this, and hiding the fragment clears it.
     */
    public String playName = "";

    public float defaultWidth;

    private FrameLayout frameLayout;
    private FullyLinearLayoutManager mLayoutManager;

    /**
     * The group named 全部, set by GroupTabsCallback and placed first and checked in the group
     * picker.
     */
    public SelfSelectTabsBean.DataBean dataBean;

    public List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_market_self_stock;
    }

    @Override
    public void initView(View rootView) {
        // The screen width, later handed to the popup as its default width.
        defaultWidth = DisplayUtil.getDisplayWidth() * 1;

        // EventBus rejects a second register of the same subscriber, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);

        footView = rootView.findViewById(R.id.foot_view);

        rootView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast second tap is ignored. Otherwise the action is reported and the search
                // route built from BaseApp.Config.APPLABEL is opened.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                String s[] = {"自选", "列表", "添加自选"};
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2NVBTZMP8", s);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2OCIKJWAY", s);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2NFGYCXMN", s);
                }
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            }
        });

        TextView appName = rootView.findViewById(R.id.tv_app_name);
        // The label depends on the app variant number: 2, then 1, with any other value taking the
        // last text.
        if (2 == AppUtils.appName()) {
            appName.setText("示例应用甲");
        } else if (1 == AppUtils.appName()) {
            appName.setText("示例应用乙");
        } else {
            appName.setText("示例应用丙");
        }
        rvTab = rootView.findViewById(R.id.rv_top_tab_);
        horScrollview = rootView.findViewById(R.id.hor_scrollview);
        contentScroll = rootView.findViewById(R.id.content_scroll);
        recyclerContent = rootView.findViewById(R.id.recyclerContent);
        recyclerContentTitle = rootView.findViewById(R.id.content_title);
        ll_top_root = rootView.findViewById(R.id.ll_top_root);
        frameLayout = rootView.findViewById(R.id.content_frameLayout);

        // The title list is tied to the content's horizontal scroll view before any adapter is
        // set.
        recyclerContentTitle.setSyncHScrollView(contentScroll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        topTabAdpater = new TopTabAdpater(mContext);
        rvTab.setAdapter(topTabAdpater);
        // getArguments() must be non-null here. The name goes to both adapters and into the action
        // labels of tab and row clicks.
        name = getArguments().getString("name");
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        recyclerContent.setLayoutManager(mLayoutManager);
        contentAdapter = new ContentNewAdapter(mContext, name);
        recyclerContent.setAdapter(contentAdapter);

        contentAdapter.setOnPlayClickClickListener(new ContentNewAdapter.OnPlayClickClickListener() {
            @Override
            public void OnPlayClick(String cname) {
                playName = cname;
            }
        });

        // remember the touch point so the long-press popup can be placed there
        recyclerContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX[0] = event.getRawX();
                mRawY[0] = event.getRawY();
                // Returning false leaves the event to the list, so scrolling, clicks and long
                // presses still work.
                return false;
            }
        });
        recyclerContentTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX[0] = event.getRawX();
                mRawY[0] = event.getRawY();
                return false;
            }
        });
        contentAdapter.setOnitemLongClick(new ContentNewAdapter.OnitemLongClick() {
            @Override
            public void lonitemclick(final int positions, View v) {
                // After 200 ms the popup is built, anchored to the title-list row at the same
                // position as the pressed content row. Both lists get the same maps, so their
                // positions line up. Menu indexes 0, 1 and 2 mean delete, top and group in
                // delayedLongClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.LayoutManager layoutManager = recyclerContentTitle.getLayoutManager();
                        final View viewByPosition = layoutManager.findViewByPosition(positions);
                        List<String> popupList = new ArrayList<>();
                        popupList.add("删除");
                        popupList.add("置顶");
                        popupList.add("分组");
                        BubblePopupView popupView = new BubblePopupView(mContext);
                        delayedLongClick(popupView, viewByPosition, positions, rawX[0], mRawY[0], defaultWidth, popupList);
                    }
                }, 200);
            }
        });
        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contentTitleAdapter = new ContentTitleAdapter(mContext, name);
        contentTitleAdapter.setOnitemLongClick(new ContentTitleAdapter.OnitemLongClick() {
            @Override
            public void lonitemclick(final int position, View v) {
                Handler handler = new Handler();
                // Same delayed popup as the content list's long press, for rows of the frozen
                // title column.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.LayoutManager layoutManager = recyclerContentTitle.getLayoutManager();
                        final View viewByPosition = layoutManager.findViewByPosition(position);
                        List<String> popupList = new ArrayList<>();
                        popupList.add("删除");
                        popupList.add("置顶");
                        popupList.add("分组");
                        BubblePopupView popupView = new BubblePopupView(mContext);
                        delayedLongClick(popupView, viewByPosition, position, rawX[0], mRawY[0], defaultWidth, popupList);
                    }
                }, 200);
            }

            @Override
            public void onImportBtnClick() {
                // The title adapter's import button opens AIStockEnterActivity.
                Intent intent = new Intent(mContext, AIStockEnterActivity.class);
                startActivity(intent);
            }
        });
        recyclerContentTitle.setAdapter(contentTitleAdapter);

        // Logged-in users get the authority check first, and its answer calls initTabData. Others
        // load the tabs at once, with both flags still 0.
        if (UserManager.getInstance().isLogined()) {
            getLHDS();
        } else {
            initTabData();
        }
        initClickListener(rootView, mLayoutManager);
    }

    private void getLHDS() {
        // Asks whether this user holds the product's authority. The answer only sets the two flags
        // before the tabs are loaded.
        ArrayMap<String, String> ArrayMap = new ArrayMap<>();
        ArrayMap.put("productId", "1047");
        ArrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserAuthority(ArrayMap)
                .execute(new Callback4Data<LHDSBean.DataBean>() {

                    @Override
                    public void onResponse(LHDSBean.DataBean data) {
                        // Full authority sets both flags. Otherwise only zqxsqx can become 1, when
                        // getZqxs() and getAuth() are both 1 or the trial value is 1. Flags are
                        // only raised here; onEventOut resets them to 0.
                        if (data.isHasAuthority()) {
                            lhdsqx = 1;
                            zqxsqx = 1;
                            initTabData();
                        } else {
                            int zqxs_vip = UserManager.getInstance().getZqxs();
                            int isAut = UserManager.getInstance().getAuth();
                            int trialAut = UserManager.getInstance().getUser().getTryZqxs();
                            if (zqxs_vip == 1 && isAut == 1)
                                zqxsqx = 1;
                            else if (trialAut == 1)
                                zqxsqx = 1;
                            initTabData();
                        }
                    }
                });

    }

    /**
     * Each flag is 0 or 1. If either is 1, initTabData puts the yybf column first. key is the
     * column name sent as sortColumn when a direction is set.
     */
    public int lhdsqx = 0;
    public int zqxsqx = 0;
    public String key="increase";

    /**
     * Shows the three-item menu at the given touch point, with anchorView and defaultWidth, and
     * maps the chosen index to an action on the row at positions in maps. Every action is then
     * reported with its label.
     */
    private void delayedLongClick(BubblePopupView popupView, View anchorView, final int positions, float touchX, float touchY,float defaultWidth, final List list) {
        popupView.setShowTouchLocation(false);
        popupView.setmReversalHeight(80.00f);

        popupView.showPopupListWindow(anchorView, positions, touchX, touchY,defaultWidth, list,
                new BubblePopupView.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                String type = "";
                if (position == 0)
                {
                    // Delete builds a one-entry list for the pressed row. stockType is stored as a
                    // Double such as 3.0 and is sent as its int text, "3". Nothing is removed
                    // until deleteStock's confirm dialog is accepted.
                    List<StockParams> list = new ArrayList<>();
                    StockParams stockParams = new StockParams();
                    stockParams.setSymbol(maps.get(positions).get("symbol") + "");
                    stockParams.setStocktype(new Double((Double) maps.get(positions).get("stockType")).intValue() + "");
                    list.add(stockParams);
                    deleteStock(list);
                    type = "删除";
                }

                if (position == 1)
                {
                    // move the item to the top and send the new order
                    List<StockSortParams> list = new ArrayList<>();
                    // The row is copied to the front and then its old slot, now one further on, is
                    // removed. For example, pressing index 2 in [A,B,C,D] gives [C,A,B,C,D], then
                    // removing index 3 gives [C,A,B,D].
                    maps.add(0, maps.get(positions));
                    maps.remove(positions + 1);
                    // Every row's symbol and type is sent in the new order, so the server receives
                    // the whole list order, not just the moved row.
                    for (int i = 0; i < maps.size(); i++) {
                        StockSortParams stockParams = new StockSortParams();
                        stockParams.setSymbol(maps.get(i).get("symbol") + "");
                        stockParams.setStocktype(new Double((Double) maps.get(i).get("stockType")).intValue() + "");

                        list.add(stockParams);
                    }

                    sortStock(list);
                    type = "置顶";
                }

                // Group fetches the user's groups for this symbol and type; GroupTabsCallback then
                // opens the picker.
                if (position == 2) {
                    getGroupListData(maps.get(positions).get("symbol") + "", new Double((Double) maps.get(positions).get("stockType")).intValue());
                    type = "分组";
                }
                // The label ends with the chosen action; type stays empty for any index other than
                // 0 to 2.
                String s[] = {"自选", "列表区", type};
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2H1NF3PIK", s);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2PE7VZQWD", s);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2A4PXMAMG", s);
                }
            }
        });
    }

    /**
     * Moves the clicked tab through a three-state sort cycle and reloads the rows. isDesc 0
     * becomes -1 with sortDirection 1 (倒序), -1 becomes 1 with sortDirection 0 (正序), and 1 returns
     * to 0 with sortDirection 3, which sends no sort.
     */
    private void onTopTabClicked(int position, TabTitleBean bean) {
        String selectType = "";
        // The yybf column is not sortable; clicking it changes nothing.
        if (tabTitleBeanArrayList.get(position).name.equals("yybf")) {
            return;
        }

        // The old state is read before every tab is reset to 0, so only the clicked column shows a
        // direction afterwards.
        tag = tabTitleBeanArrayList.get(position).isDesc;
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }
        switch (tag) {
            case 0:
                tabTitleBeanArrayList.get(position).isDesc = -1;
                break;
            case -1:
                tabTitleBeanArrayList.get(position).isDesc = 1;
                break;
            case 1:
                tabTitleBeanArrayList.get(position).isDesc = 0;
                break;
        }
        topTabAdpater.notifyDataSetChanged();


        if (tag == 0) {
            sortDirection = 1;
            selectType = "倒序";
        } else if (tag == -1) {
            sortDirection = 0;
            selectType = "正序";
        } else {
            sortDirection = 3;
            selectType = "默认";
        }

        // Tabs and headDatas come from the same list, so position indexes both. key, the tab's
        // name, is what initStockData sends; sortColumn only feeds the action label.
        sortColumn = headDatas.get(position);
        key = bean.name;
        initStockData();

        String s[] = {"自选", "列表区", name, StockTitleUtils.getStockTitle(sortColumn), selectType};
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_206CGXXXZ", s);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2WX7WWJPV", s);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2XLIDTB8C", s);
        }

    }

    private void initClickListener(View rootView, FullyLinearLayoutManager linearLayoutManager) {
        // Both adapters share one row-click handler because their rows come from the same maps.
        contentTitleAdapter.setOnItemClickClickListener(onItemClickClickListener);
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        topTabAdpater.setOnItemClickClickListener((i, bean) -> onTopTabClicked(i, bean));
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list comes to rest, rows that arrived during the scroll and were held
                // back are finally applied to both adapters.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    // apply data that arrived while the list was scrolling
                    if (needRefresh) {
                        needRefresh = false;
                        contentAdapter.setDatas(maps, headDatas, lhdsqx, zqxsqx);
                        contentTitleAdapter.setDatas(maps, headDatas);
                    }
                } else {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While the content list moves, its delta is copied to the title list so the
                // frozen column stays level with its rows.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);

                }
                // Once the last row is visible, the footer is sized to fill the space below it;
                // otherwise it is hidden.
                if (mLayoutManager.findLastVisibleItemPosition() == contentAdapter.getItemCount() - 1) {
                    setFootView();
                } else {
                    footView.setVisibility(View.GONE);
                }

            }
        });
        // Each horizontal scroll view copies its x offset to the other, always with y 0, so header
        // and data scroll together.
        contentScroll.setOnCustomScrollChangeListener((view, l, t, oldl, oldt) -> syncHeaderScroll(view, l, t, oldl, oldt));
        horScrollview.setOnCustomScrollChangeListener((view, l, t, oldl, oldt) -> syncContentScroll(view, l, t, oldl, oldt));

    }

    /**
     * Opens the detail screen for the clicked row of maps. It first ignores a rapid repeat, then
     * reports the row's type label, symbol and name.
     */
    public ContentNewAdapter.OnItemClickClickListener onItemClickClickListener = new ContentNewAdapter.OnItemClickClickListener() {
        @Override
        public void OnItemClick(int position) {
            if (AppUtils.isMyFastDoubleClick()) {
                return;
            }

            Map<String, Object> map = maps.get(position);
            // stockType is held as a Double; 3 gives the 板块 label and any other value gives 股票.
            String s[] = {"自选", "列表区", name, ((Double) map.get("stockType"))== 3 ? "板块" : "股票", map.get("symbol").toString(), map.get("cname").toString()};
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2OMUAXHTX", s);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2EZOAHVZE", s);
            } else if (3 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2CJMYEL10", s);
            }

            Intent intent = new Intent(SelfStockFragment.super.mContext, AssembleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("symbol", map.get("symbol") + "");
            bundle.putString("name", map.get("cname") + "");
            // market 0 or 1, derived from the symbol prefix for stocks and sectors
            if (map.get("stockType").toString().equals("0.0")) {
                if (map.get("symbol").toString().startsWith("6")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
            } else if(map.get("stockType").toString().equals("3.0")) {
                if (map.get("symbol").toString().startsWith("000")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
            }
            // The type extra is the int form; for example, 3.0 becomes 3.
            double stockType = Double.parseDouble(map.get("stockType").toString());
            bundle.putInt("type", new Double(stockType).intValue());
            intent.putExtras(bundle);
            SelfStockFragment.this.mContext.startActivity(intent);
        }
    };


    /**
     * Requests the current group's stocks: the group id comes from the fragment arguments, and it
     * asks for page 1 with up to 500 rows. maps is replaced with the result and both adapters
     * refresh. It runs after the tabs load, after each sort change, delete, top or move, and on
     * each timer tick.
     */
    private void initStockData() {
        TreeMap<String, String> dateMap = new TreeMap<String, String>();
        if (UserManager.getInstance().isLogined()) {
            dateMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        dateMap.put("id", getArguments().getString("id"));
        dateMap.put("pNo", "1");
        dateMap.put("pSize", "500");
        // With sortDirection 3, neither sortDirection nor sortColumn is put in the request, so it
        // carries no sort.
        if (sortDirection != 3) {
            dateMap.put("sortDirection", sortDirection + "");
        }
        if (!TextUtils.isEmpty(key)) {
            if (sortDirection != 3) {
                dateMap.put("sortColumn", key);
            }
        }

        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/getGroupStock").signNoneParams(dateMap).build().execute(
                new tv.aniu.dzlc.common.http.okhttp.callback.Callback4Data<GroupStockBean.DataBean>(GroupStockBean.DataBean.class) {

                    @Override
                    public void onResponse(GroupStockBean.DataBean data) {
                        // The response may come back after the fragment detached or its host
                        // finished; it is dropped then.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        if (data != null && null != data.getItems()) {
                            Gson gson = new Gson();
                            // Items are turned back into JSON and read as key maps; the rest of
                            // the class reads stockType from these maps as a Double.
                            maps = GsonUtils.listKeyMaps(gson.toJson(data.getItems()));
                            for (int i = 0; i < maps.size(); i++) {
                                // Only the row whose cname equals playName gets check true; with
                                // playName empty, no real name matches.
                                maps.get(i).put("check", maps.get(i).get("cname").equals(playName));
                            }

                            // Without header columns the adapters are left as they were, though
                            // maps has already been replaced.
                            if (headDatas.size() == 0) {
                                return;
                            }

                            // During a scroll the data waits for the idle state in the scroll
                            // listener.
                            if (isScrolling) {
                                needRefresh = true;
                            } else {
                                contentAdapter.setDatas(maps, headDatas, lhdsqx, zqxsqx);
                                contentTitleAdapter.setDatas(maps, headDatas);
                            }

                        }

                    }

                    @Override
                    public void onAfter() {

                        if (isHostFinishOrSelfDetach()) {

                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * isScrolling follows the content list's scroll state. needRefresh marks rows that are loaded
     * but not yet shown; it starts true.
     */
    private boolean isScrolling = false;
    private boolean needRefresh = true;

    private void syncHeaderScroll(CustomHorizontalScrollView scrollView, int x, int y, int oldx,
                                  int oldy) {
        horScrollview.scrollTo(x, 0);
    }

    private void syncContentScroll(CustomHorizontalScrollView scrollView, int x, int y, int oldx,
                                   int oldy) {

        contentScroll.scrollTo(x, 0);

    }

    /**
     * Fetches the header column names, builds one tab per column and then loads the rows. Old tabs
     * are cleared only when a non-null list arrives.
     */
    public void initTabData() {
        TreeMap<String, String> dateMap = new TreeMap<String, String>();
        if (UserManager.getInstance().isLogined()) {
            dateMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        }

        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class).getHead(dateMap).execute(new Callback4Data<List<String>   >() {
            @Override
            public void onResponse(List<String> data) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (data != null) {
                    tabTitleBeanArrayList.clear();
                    // the first two header columns are not shown as tabs
                    data.remove(0);
                    data.remove(0);
                    // headDatas becomes the same list object as data, so yybf added here also gets
                    // a tab. Headers [a, b, c, d] with a flag set give the tabs yybf, c, d.
                    headDatas = (ArrayList<String>) data;
                    if (lhdsqx == 1 || zqxsqx == 1) {
                        headDatas.add(0, "yybf");
                    }

                    for (int i = 0; i < data.size(); i++) {
                        TabTitleBean bean = new TabTitleBean();
                        bean.name = data.get(i);
                        tabTitleBeanArrayList.add(bean);
                    }
                    // The rows are loaded only after the tabs exist, since initStockData needs
                    // headDatas to be non-empty to show anything.
                    topTabAdpater.setDatas(tabTitleBeanArrayList);
                    initStockData();
                }

            }

            @Override
            public void onError(BaseResponse e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                // Once the header request completes, the refresh timer starts, unless the fragment
                // is gone.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                mTimeCount.start();
            }
        });
    }


    /**
     * Rows of the current group, one map per stock keyed by field name. Both adapters, the click
     * handler and the popup actions share it and index it by adapter position.
     */
    public List<Map<String, Object>> maps = new ArrayList<>();

    /**
     * The footer height is the frame's measured height minus the bottom of the second-to-last row.
     * For example, a 1200 frame and a row bottom of 900 give 300. The value is passed through
     * handler so the layout change happens from a message.
     */
    private void setFootView() {
        footView.setVisibility(View.VISIBLE);
        // With one row or none there is no second-to-last row to measure, so the footer is only
        // made visible.
        if (contentAdapter.getItemCount() <= 1) {
            return;
        }
        View viewByPosition = mLayoutManager.findViewByPosition(contentAdapter.getItemCount() - 2);
        int rowBottom = viewByPosition.getBottom();
        int measuredHeight = frameLayout.getMeasuredHeight();
        int footHeight = measuredHeight - rowBottom;
        Message message = new Message();
        message.arg1 = footHeight;
        handler.sendMessage(message);
    }

    /**
     * Sets the footer to full width and the arg1 height, pinned to the frame's bottom.
     */
    public Handler handler = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, msg.arg1);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = msg.arg1;
            footView.setLayoutParams(layoutParams);
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a userUpdated bundle, reruns the authority check and the header load; the authority check
     * loads the headers once more when it answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null) return;
        if ("userUpdated".equals(bundle.getString("action"))) {
            getLHDS();
            initTabData();
        }
    }

    /**
     * On sign-out, the tab adapter is replaced with a fresh one and both flags are cleared. The
     * headers are then reloaded, so yybf is no longer added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean bean) {
        if (bean == null) return;
        if (bean.tag=="out") {
            topTabAdpater=null;
            topTabAdpater = new TopTabAdpater(mContext);
            topTabAdpater.setOnItemClickClickListener((pos, data) -> onTopTabClicked(pos, data));
            rvTab.setAdapter(topTabAdpater);
            lhdsqx = 0;
            zqxsqx = 0;
            initTabData();
        }

    }

    /**
     * Each tick calls initStockData; the step passed is 10 * 1000 and the total is
     * Integer.MAX_VALUE.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 10 * 1000, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {
            initStockData();
        }
    });


    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Visible after the view exists restarts the timer. Otherwise the timer stops, the content
        // adapter's voice stops and playName clears, so the next load checks no row.
        if (visible && isCreateView) {
            mTimeCount.start();
        } else {
            mTimeCount.cancel();
            if (contentAdapter != null) {
                contentAdapter.stopVoice();
                playName = "";
            }
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete, with deleteAll 1.
     */
    private void deleteStock(List<StockParams> list) {
        NoticeCheckDialog dialog = new NoticeCheckDialog(super.mContext);
        dialog.setBtnColor(0xff457ef4);
        dialog.setBtnContent( "确认");
        dialog.setTitleText(R.string.sure_clear_all_stocks);

        dialog.setPositiveListener(v -> {
            deleteStockFromGroup(list, 1, dialog);
        });
        dialog.show();
    }


    /**
     * Shows the loading dialog and sends the stocks as URL-encoded JSON. The rows reload only when
     * the body parses as a successful SortHeadBean, and the loading dialog closes either way.
     */
    private void deleteStockFromGroup(List<StockParams> list, int deleteAll, final BaseDialog finalDialog) {
        loadingDialog();
        final TreeMap<String, String> mapData = new TreeMap<String, String>();
        mapData.put("aniuUid", UserManager.getInstance().getAniuUid());
        mapData.put("deleteAll", deleteAll + "");
        try
        {
            // UTF-8 is always supported on the platform, so the catch is not expected to run. If
            // it did, stocks would be missing from the request.
            mapData.put("stocks", URLEncoder.encode(new Gson().toJson(list), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/deleteStockFromGroup2")
                .signNoneParams(mapData)
                .build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String data) {
                closeLoadingDialog();
                SortHeadBean sortHeadBean = GsonUtils.getObject(data, SortHeadBean.class);

                if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                    initStockData();
                }

            }

            @Override
            public void onError(BaseResponse response) {
                closeLoadingDialog();
            }
        });
    }


    /**
     * Fetches this user's groups. GroupTabsCallback turns the answer into the picker for this
     * symbol and type.
     */
    private void getGroupListData(String symbol, int stockType) {
        TreeMap<String, String> dateMap = new TreeMap<String, String>();
        dateMap.put("aniuUid", UserManager.getInstance().getAniuUid());

        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/getGroup2").signNoneParams(dateMap).build().execute(
                new GroupTabsCallback(SelfStockFragment.this, SelfSelectTabsBean.DataBean.class, symbol, stockType));
    }

    /**
     * Creates a group by name. On success it posts a BaseEventBusBean tagged refresh to other
     * subscribers, and the loading dialog closes after any parsed response.
     */
    private void creatGroup(String groupName, int stockType, String symbol) {
        loadingDialog();
        TreeMap<String, String> mapData = new TreeMap<String, String>();
        mapData.put("aniuUid", UserManager.getInstance().getAniuUid());
        mapData.put("name", groupName);
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/createGroup")
                .signNoneParams(mapData)
                .build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String data) {
                SortHeadBean sortHeadBean = GsonUtils.getObject(data, SortHeadBean.class);
                if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                    BaseEventBusBean bean = new BaseEventBusBean();
                    bean.tag = "refresh";
                    EventBus.getDefault().post(bean);
                    // reopen the group list so the new group can be chosen
                    getGroupListData(symbol, stockType);
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Opens the name-entry dialog for a new group. Cancel only reports the action; confirm passes
     * the stock on so the picker can reopen for it.
     */
    final void showAddDialog(int stockType, String symbol) {
        TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(0xff457ef4);
        dialog.setNegativeListener(v -> {
            String s[] = {"自选", "分组弹窗", "添加分组-取消"};
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2QYYWCEI3", s);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2JEX3KDUG", s);
            } else if (3 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2UTEUVFFO", s);
            }
        });
        dialog.setPositiveListener(v -> onAddGroupConfirm(dialog, stockType, symbol, v));
        dialog.show();
    }

    private void onAddGroupConfirm(TitleEditDialog dialog, int stockType, String symbol, View v) {
        String s[] = {"自选", "分组弹窗", "添加分组-确定"};
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2VDHKSFX2", s);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_25EREV4BG", s);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2IQUCLULH", s);
        }
        String groupName = dialog.getEditText();
        // Empty names are refused first, then names longer than 6. String.length counts UTF-16
        // units, so six Chinese characters pass and a seven-letter name does not.
        if (TextUtils.isEmpty(groupName)) {
            toast("分组名称不能为空");
        } else if (groupName.length() > 6) {
            toast("名称过长,请重新添加");
        } else {
            creatGroup(groupName, stockType, symbol);
        }
    }

    /**
     * Moves one stock from the current group, fromId (the fragment's id argument), into every
     * group in list, toId sent as a JSON array such as [3,7]. After any response, success or
     * failure, the picker is dismissed; on a request error it stays open.
     */
    final void moveStock(List<Integer> list, String symbol, MoveStocksListDialog dialog, int stockType) {
        List<StockParams> stockParams = new ArrayList<StockParams>();
        StockParams stock = new StockParams();
        stock.setSymbol(symbol + "");
        stock.setStocktype(stockType + "");

        stockParams.add(stock);

        final TreeMap<String, String> mapData = new TreeMap<String, String>();
        mapData.put("aniuUid", UserManager.getInstance().getAniuUid());
        try
        {
            mapData.put("stocks", URLEncoder.encode(new Gson().toJson(stockParams), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Bundle arguments = getArguments();
        mapData.put("fromId", arguments.get("id") + "");
        mapData.put("toId", new Gson().toJson(list));
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/moveStock")
                .signNoneParams(mapData)
                .build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String data) {
                closeLoadingDialog();
                // Parsing sits in a try so an unreadable body still reaches dismiss below.
                try
                {
                    SortHeadBean sortHeadBean = GsonUtils.getObject(data, SortHeadBean.class);

                    if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                        initStockData();
                        toast("分组成功");
                    } else {
                        toast( "添加分组失败，请稍后再试");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                dialog.dismiss();

            }

            @Override
            public void onError(BaseResponse response) {
                toast( "添加自选股失败，请稍后再试");
                closeLoadingDialog();
            }
        });
    }

    /**
     * Sends the full new order for the current group and reloads the rows on response. A null or
     * empty list sends nothing, and errors are ignored.
     */
    private void sortStock(List<StockSortParams> list) {
        final TreeMap<String, String> mapData = new TreeMap<String, String>();
        if (list != null && list.size() > 0) {
            mapData.put("aniuUid", UserManager.getInstance().getAniuUid());
            try
            {
                mapData.put("sort", URLEncoder.encode(new Gson().toJson(list), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Bundle arguments = getArguments();
            mapData.put("id", arguments.get("id") + "");

            OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/sortStock")
                    .signNoneParams(mapData)
                    .build().execute(new SBCallBack<String>(String.class) {
                @Override
                public void onResponse(String data) {
                    initStockData();
                }

                @Override
                public void onError(BaseResponse response) {
                }
            });
        }
    }

}
