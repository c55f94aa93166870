/*
 * Builds a quick stock-screening screen. It fetches indicator groups from the server, shows the
 * first group as a three-column hot grid in the list header, and shows the remaining groups as
 * list sections, with a local "过滤" group of exclusion toggles added at the end. The selection
 * state lives in the check flags of the beans in `list` and `hotlist`, and in `hotSelectlist` for
 * items picked in the plate chooser; upPopData flattens these into popList, which drives the count
 * badge and the chip popup. Starting a filter requires login and a right check, then posts the
 * combined conditions as a count query and opens FilterResultNewActivity only when some stocks
 * match. EventBus events from the plate chooser change the flags and rebuild popList.
 */
package tv.aniu.dzlc.newquery;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.main.view.GridSpaceItemDecoration;
import tv.aniu.dzlc.newquery.plate.PlateChoseActivity;
import tv.aniu.dzlc.newquery.plate.PlateEvent;
import tv.aniu.dzlc.query.SearchItemAdapter;
import tv.aniu.dzlc.query.SelectStockNoticeDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

public class QuickSelectStockFragment extends BaseFragment {


    /**
     * Grid inside the list header. initHeadView reassigns it on each call, so it always points at
     * the header currently attached.
     */
    public RecyclerView recyclerView;
    public QuickSelectStockAdapter mAdapter;
    public HeadQuickSelectStockChildAdapter headQuickSelectStockChildAdapter;

    private TextView upText;
    private TextView downText;
    /**
     * Sent to getZb as "1" or "2". updateTextStyle uses it to pick which of the up/down tabs is
     * highlighted.
     */
    private String indexDirection = "1";
    /**
     * Items of the first server group followed by a trailing "更多" placeholder. onEvent(PlateEvent)
     * stops one short of the end so it never reads that placeholder.
     */
    public List<QuickSelectStockFactor.DataBean.ListBean> hotlist = new ArrayList<>();
    /**
     * Items picked in the plate chooser with fromType "热门". They are built locally with typeId -1
     * and merged into popList by upPopData.
     */
    public List<QuickSelectStockFactor.DataBean.ListBean> hotSelectlist = new ArrayList<>();
    /**
     * Server groups after the first, plus the appended "过滤" group. Each entry's check flag is the
     * selection state that upPopData and FilterResultData read.
     */
    public List<QuickSelectStockFactor.DataBean> list = new ArrayList<>();
    public RecyclerView mPtrRecyclerView;
    public PtrClassicFrameLayout refresh;
    public TextView tv_select_match;
    private LinearLayout llBottom;
    //底部筛选
    public View pop;
    private PopupWindow popLayout;
    private TextView selectTitle;
    public TextView tv_close;

    /**
     * Flattened selections outside the "过滤" group. upPopData rebuilds it from scratch, so edits
     * made straight to it do not survive the next rebuild.
     */
    public ArrayList<IndicatorBean> popList = new ArrayList<>();

    /**
     * Checked "过滤" toggles followed by popList. FilterResultData rebuilds it, and the same list is
     * serialized into the result screen's intent.
     */
    public ArrayList<IndicatorBean> nextList = new ArrayList<>();


    private FlexboxLayout flSelectTab;

    public String ids = "";
    private SearchItemAdapter mSearchPartItemAdapter;
    /**
     * Request map reused for every getXgResult call. FilterResultData clears it first, so keys
     * from an earlier query such as envChecks do not leak into the next one.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Relative purchase-page path. queryProductRight appends it to a host chosen by app variant.
     */
    private static final String BUY_SELECT_PRODUCT_PAGE = "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIzMjAjMTM3Iiwib3JkZXJUeXBlIjo3LCJ0eXBlIjoic2luZ2xlIiwicHJpY2VzIjpbeyJwcm9kdWN0SWQiOjMyMCwicHJpY2UiOjM4OCwib3JpZ2luUHJpY2UiOjM4OCwicHJpY2VJZCI6MTM3LCJ0eXBlIjoi5LiA5bm0Iiwic2VsZWN0Ijp0cnVlfV19";

    /**
     * True only between onResume and onPause. The "去板块" event checks it so that only a visible
     * instance opens the plate chooser.
     */
    public boolean isShow = false;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_quick_select_stock;
    }

    /**
     * Loads all indicator groups for the current indexDirection and rebuilds the whole screen from
     * them. It assumes the response holds at least one group, because group 0 is read
     * unconditionally.
     */
    public void getData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("indexDirection", indexDirection);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getZb(maps)
                .execute(new Callback4List<QuickSelectStockFactor.DataBean>() {
                    @Override
                    public void onResponse(List<QuickSelectStockFactor.DataBean> list) {
                        super.onResponse(list);

                        // Recreates the header, so the grid in recyclerView is new and needs the
                        // adapter set below.
                        initHeadView();

                        // hotlist takes the server's own list object, so the "更多" entry is
                        // appended into group 0 just before that group is dropped.
                        hotlist = list.get(0).getList();
                        QuickSelectStockFactor.DataBean.ListBean listBean = new QuickSelectStockFactor.DataBean.ListBean();
                        listBean.setName("更多");
                        hotlist.add(listBean);
                        headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                        recyclerView.setAdapter(headQuickSelectStockChildAdapter);

                        // Drops group 0 so the hot items appear only in the header grid and not
                        // again as a section.
                        list.remove(0);

                        QuickSelectStockFactor.DataBean dataBean = new QuickSelectStockFactor.DataBean();
                        dataBean.setName("过滤");

                        QuickSelectStockFactor.DataBean.ListBean st = new QuickSelectStockFactor.DataBean.ListBean();
                        st.setName("ST剔除");
                        st.setZbId("noST");

                        QuickSelectStockFactor.DataBean.ListBean xz = new QuickSelectStockFactor.DataBean.ListBean();
                        xz.setName("涨跌停剔除");
                        // Limit-up/down exclusion starts checked and ST exclusion starts
                        // unchecked. FilterResultData sends the checked ones as envChecks.
                        xz.setCheck(true);
                        xz.setZbId("noLimit");
                        List<QuickSelectStockFactor.DataBean.ListBean> listBeans = new ArrayList<>();
                        listBeans.add(st);
                        listBeans.add(xz);

                        dataBean.setList(listBeans);
                        list.add(dataBean);

                        // The callback parameter shadows the field, so the outer instance is named
                        // explicitly.
                        QuickSelectStockFragment.this.list = list;
                        mAdapter.setList(list);
                        // A fresh load resets every selection: popList, picks from the plate
                        // chooser, the badge and the popup title all go back to zero.
                        popList.clear();
                        hotSelectlist.clear();
                        tv_select_match.setText("0");
                        selectTitle.setText(getResources().getString(R.string.selected_filter_result, 0));
                        updateTextStyle();
                    }

                });
    }


    /**
     * Rebuilds popList from the current check flags before building the request, so the query
     * matches what the user sees.
     */
    private void goFilterResultNewActivity() {
        popList.clear();
        upPopData();
        FilterResultData();
    }

    /**
     * Builds the count query in two parts. Checked "过滤" toggles come first and popList is appended
     * after them. Entries with id "noST" or "noLimit" are joined into envChecks, and every other
     * entry becomes a typeId/zbId/name map in conds. Example: both toggles checked plus one
     * indicator with typeId 3 gives envChecks "noST,noLimit" and conds holding one map whose
     * typeId is "3".
     */
    private void FilterResultData() {
        params.clear();
        nextList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals("过滤")) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    if (list.get(i).getList().get(j).isCheck()) {
                        IndicatorBean indicatorBean = new IndicatorBean(list.get(i).getList().get(j).getZbId()
                                , list.get(i).getList().get(j).getTypeId()
                                , list.get(i).getList().get(j).getName()
                                , list.get(i).getList().get(j).getBoardType());
                        nextList.add(indicatorBean);
                    }
                }
            }
        }
        // Appended after the toggles, so the toggles lead both the request and the result screen's
        // data.
        nextList.addAll(popList);
        List<HashMap> conds = new ArrayList<>();
        StringBuilder filter = new StringBuilder();

        // The loop reads a copy parsed back from nextList's Gson JSON, not the nextList entries
        // themselves.
        List<IndicatorBean> popLists = JSON.parseArray(new Gson().toJson(nextList), IndicatorBean.class);
        for (IndicatorBean indicatorBean : popLists) {
            if (indicatorBean.getId().equals("noLimit") || indicatorBean.getId().equals("noST")) {
                filter.append(indicatorBean.getId());
                filter.append(",");
            } else {
                HashMap hashMap = new HashMap();
                hashMap.put("typeId", String.valueOf(indicatorBean.getTypeId()));
                hashMap.put("zbId", indicatorBean.getId());
                hashMap.put("name", indicatorBean.getName());
                conds.add(hashMap);
            }
        }

        // deleteCharAt removes the trailing comma. When no toggle is checked, envChecks is left
        // out entirely.
        if (filter.length() != 0) {
            params.put("envChecks", filter.deleteCharAt(filter.length() - 1).toString() + "");
        }

        params.put("conds", new Gson().toJson(conds));
        params.put("gppf", "0");
        // Asks only for rows 1 to 20, since only totalCount is used here.
        params.put("startNum", String.valueOf(1));
        params.put("endNum", String.valueOf(20));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getXgResult(params)
                .execute(new Callback4Data<NewXgResultBean>() {
                    @Override
                    public void onResponse(NewXgResultBean bean) {
                        try {
                            // totalCount arrives as a string. Integer.parseInt throws
                            // NumberFormatException for null or non-numeric text, and that is
                            // handled the same as zero matches.
                            int total = Integer.parseInt(bean.getTotalCount());
                            if (total > 0) {
                                Intent intent = new Intent(activity, FilterResultNewActivity.class);
                                // Passes the full condition list, toggles included, as JSON so the
                                // result screen can rerun the query.
                                intent.putExtra("data", new Gson().toJson(nextList));
                                startActivity(intent);
                            } else {
                                toast("去掉几个条件标签试试看吧!");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            toast("去掉几个条件标签试试看吧!");
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Closes the loading dialog that queryProductRight opens before this query
                        // can be reached on that path.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        super.onError(error);
                    }
                });
    }


    /**
     * Order matters here. The popup views and mAdapter must exist before initHeadView and
     * updateTextStyle run, and getData comes last because its response writes into all of them.
     */
    @Override
    public void initView(View view) {
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_select_match = view.findViewById(R.id.tv_select_match);
        llBottom = view.findViewById(R.id.ll_bottom);
        // Inflated here rather than in showPopLayout because getData and upPopData set selectTitle
        // before the popup has ever been shown.
        pop = getLayoutInflater().inflate(R.layout.layout_pop_selected, null);
        selectTitle = pop.findViewById(R.id.tv_select_title);
        tv_close = pop.findViewById(R.id.tv_close);

        // Must exist before initHeadView, which attaches the header to it.
        mAdapter = new QuickSelectStockAdapter();

        initHeadView();
        mPtrRecyclerView = view.findViewById(tv.aniu.dzlc.common.R.id.recyclerView);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        mPtrRecyclerView.setAdapter(mAdapter);
        // Load-more is off because the list shows only indicator groups fetched in one call.
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);

        refresh = view.findViewById(R.id.refresh);
        refresh.setPullToRefresh(true);

        initListener(view);
        updateTextStyle();
        getData();

    }

    /**
     * Inflates a new header holding the up/down tabs and the hot grid, and replaces the previous
     * header on mAdapter. The tab clicks go to the fragment's onClick. refreshHead does not call
     * this and reuses the existing grid instead.
     */
    private void initHeadView() {
        View headView = View.inflate(activity, R.layout.head_quick_select_stock, null);

        upText = headView.findViewById(R.id.plate_chose_up);
        downText = headView.findViewById(R.id.plate_chose_down);
        // Routes to onClick below, which picks the tab by view id.
        upText.setOnClickListener(this);
        downText.setOnClickListener(this);

        recyclerView = headView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(DisplayUtil.dip2px(5)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Removing the old header first keeps repeated getData calls from stacking headers.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headView);

    }

    private void initListener(View view) {
        // On pull-to-refresh, the refresh indicator is closed after 1800 ms and getData then
        // reloads everything, which also clears the current selections.
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.refreshComplete();
                        getData();
                    }
                }, 1800);
            }
        });

        // Login is required first. A tracking event is pushed with an id chosen by
        // AppUtils.appName() being 1, 2 or 3; other values push nothing. Users whose account has
        // the quick-select right query at once, and everyone else goes through getProductFlow.
        view.findViewById(R.id.tv_start_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                String[] desc = {"行情-选股", "筛选", "开始筛选"};
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_22QGALU8I", desc);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2QJQNDQKL", desc);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2FDM5YMYU", desc);
                }
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(getContext());
                } else {
                    if (UserManager.getInstance().getUser().isQuickSelectRight()) {
                        goFilterResultNewActivity();
                    } else {
                        getProductFlow();
                    }
                }
            }
        });

        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopLayout();
            }
        });
    }

    /**
     * Returns quietly when there is no network. If the user has product-flow entries, it shows
     * ProductFlowDialog instead of filtering. With none, the check moves on to queryProductRight.
     */
    public void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(param)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> dataList) {
                        if (dataList != null && dataList.size() > 0) {
                            // The negative button's listener does nothing itself; any dismissal is
                            // left to the dialog.
                            BaseDialog dialog = new ProductFlowDialog(activity);
                            dialog.show();
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // Only the first entry is used. Its step value is built from
                                    // getNodeType() + getOpType().
                                    bundle.putString("step", dataList.get(0).getNodeType() + dataList.get(0).getOpType());
                                    bundle.putString("orderDetailNumber", dataList.get(0).getOrderDetailNumber());
                                    IntentUtil.openProductFlowActivity(activity, bundle);
                                }
                            });
                        } else {
                            queryProductRight();
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseVo) {
                        super.onError(baseVo);
                        toast(baseVo.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    /**
     * Checks a fixed product right for the user while a loading dialog shows. If the right is
     * present the filter runs; otherwise a dialog offers the purchase page.
     */
    private void queryProductRight() {
        loadingDialog();
        ArrayMap<String, String> hashMap = new ArrayMap<>();
        hashMap.put("pid", "6");
        hashMap.put("productId", "320");
        hashMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        hashMap.put("productType", "320");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .queryProductRight(hashMap)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        // Stops before touching dialogs or views once the host is finishing or the
                        // fragment is detached.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        // The right counts as present only when data is non-null and its string
                        // form is longer than 10 characters.
                        if (baseResponse.getData() != null && baseResponse.getData().toString().length() > 10) {
                            goFilterResultNewActivity();
                        } else {
                            closeLoadingDialog();
                            // 无权益弹框选股
                            SelectStockNoticeDialog dialog = new SelectStockNoticeDialog(mContext);
                            dialog.setTitleText(R.string.quick_stock_picking);
                            dialog.setMessage(R.string.quick_stock_picking_hint);
                            dialog.setNegativeText(R.string.think_again);
                            dialog.setPositiveText(R.string.stock_picking);
                            dialog.setCancelable(false);
                            dialog.setNegativeListener(v -> dialog.dismiss());
                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Host choice: appName 3 uses WGP_HOST, 1 uses DZ_HOST plus
                                    // "android/", and any other value uses AN_HOST.
                                    if (3 == AppUtils.appName()) {
                                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + BUY_SELECT_PRODUCT_PAGE);
                                    } else if (1 == AppUtils.appName()) {
                                        IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/" + BUY_SELECT_PRODUCT_PAGE);
                                    } else {
                                        IntentUtil.openActivity(mContext, AppConstant.AN_HOST + BUY_SELECT_PRODUCT_PAGE);
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                        toast(baseResponse.getMsg());
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Clears hotlist and hotSelectlist at once, resets both counters and closes the popup. The
     * group check flags are reset later, when the getData response replaces `list`.
     */
    private void clearSelection(View v) {
        popList.clear();
        getData();
        tv_select_match.setText("0");
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, 0));
        hotlist.clear();
        hotSelectlist.clear();
        popLayout.dismiss();

    }

    /**
     * Dims the window to 0.6 alpha and builds the popup lazily on the first call; dismissing it
     * restores alpha 1. Later calls toggle the popup: a showing popup is dismissed, and a hidden
     * one is shown at the bottom with its chips and title rebuilt from popList.
     */
    private void showPopLayout() {
        AppUtils.setBackgroundAlpha(activity, 0.6f);
        if (popLayout == null) {
            // flSelectTab must be looked up before showSelectLayout, which fills it.
            flSelectTab = pop.findViewById(R.id.fl_select_tab);
            showSelectLayout();
            TextView tv_select_clear = pop.findViewById(R.id.tv_select_clear);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popLayout.dismiss();
                }
            });
            tv_select_clear.setOnClickListener(v -> clearSelection(v));
            // The fourth argument makes the window focusable, which together with
            // outside-touchable lets a tap outside close it.
            popLayout = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 允许点击外部消失
            popLayout.setOutsideTouchable(true);
            // 动画效果
            popLayout.setAnimationStyle(R.style.pop_animation);
            popLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AppUtils.setBackgroundAlpha(activity, 1f);
                }
            });
        }
        if (popLayout.isShowing()) {
            popLayout.dismiss();
        } else {
            int[] location = new int[2];
            llBottom.getLocationOnScreen(location);
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
            showSelectLayout();
            selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));

        }
    }

    /**
     * Rebuilds one chip per popList entry, each a bold 12dp label with a close icon. Padding is
     * 8dp horizontal and 3dp vertical; the shared margins are 8dp top and 8dp right. Tapping a
     * chip removes it and unchecks the matching source item by display name, then rebuilds
     * popList. The remaining chips are not rebuilt.
     */
    private void showSelectLayout() {
        FlexboxLayout.LayoutParams flp;
        int resLeftPadding = DisplayUtil.dip2px(8);
        int resTopPadding = DisplayUtil.dip2px(3);
        flp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.setMargins(0, resLeftPadding, resLeftPadding, 0);
        flSelectTab.removeAllViews();
        for (int i = 0; i < popList.size(); i++) {
            IndicatorBean indicator = popList.get(i);
            TextView tv = new TextView(mContext);
            tv.setPadding(resLeftPadding, resTopPadding, resLeftPadding, resTopPadding);
            tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_selector_stock_tab));
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.quick_close);
            if (drawable != null) {
                // 设置drawable的正确大小
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 在右边添加小图标
                tv.setCompoundDrawables(null, null, drawable, null);
                // 设置图标与文本之间的间距
                tv.setCompoundDrawablePadding(resLeftPadding);
            }
            tv.setText(indicator.getName());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            // Colour is given as an ARGB literal with full alpha.
            tv.setTextColor(0xffC03C33);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setSingleLine();
            flSelectTab.addView(tv, flp);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flSelectTab.removeView(tv);
                    if (mSearchPartItemAdapter != null) {
                        mSearchPartItemAdapter.notifyDataSetChanged();
                    }
                    // Matching is by name. Only the first match is changed in hotlist and
                    // hotSelectlist, and the first match in each group of `list`.
                    for (int i = 0; i < hotlist.size(); i++) {
                        if (hotlist.get(i).getName().equals(indicator.getName())) {
                            hotlist.get(i).setCheck(false);
                            break;
                        }
                    }

                    for (int i = 0; i < hotSelectlist.size(); i++) {
                        if (hotSelectlist.get(i).getName().equals(indicator.getName())) {
                            hotSelectlist.remove(i);
                            break;
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getList().size(); j++) {
                            if (list.get(i).getList().get(j).getName().equals(indicator.getName())) {
                                list.get(i).getList().get(j).setCheck(false);
                                break;
                            }
                        }
                    }
                    // Both adapters are notified so the grid and the sections redraw the cleared
                    // flags before the counts are recomputed.
                    headQuickSelectStockChildAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    upPopData();
                }
            });
        }
    }

    /**
     * Collects checked items from every group except "过滤", then appends every hotSelectlist item.
     * Flags on hotlist are not read here. Example: two checked section items plus one plate pick
     * give popList size 3 and badge "3".
     */
    private void upPopData() {
        popList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getName().equals("过滤")) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    if (list.get(i).getList().get(j).isCheck()) {
                        IndicatorBean indicator = new IndicatorBean(list.get(i).getList().get(j).getZbId()
                                , list.get(i).getList().get(j).getTypeId()
                                , list.get(i).getList().get(j).getName()
                                , list.get(i).getList().get(j).getBoardType());
                        popList.add(indicator);
                    }
                }
            }
        }
        for (int i = 0; i < hotSelectlist.size(); i++) {
            IndicatorBean indicator = new IndicatorBean(hotSelectlist.get(i).getZbId()
                    , hotSelectlist.get(i).getTypeId()
                    , hotSelectlist.get(i).getName()
                    , hotSelectlist.get(i).getBoardType());
            popList.add(indicator);
        }

        Log.e("数据", new Gson().toJson(popList));
        // The badge and the popup title always show the same count.
        tv_select_match.setText("" + popList.size());
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));


    }

    /**
     * Ignores fast repeat taps and taps on the tab that is already selected. Otherwise it switches
     * indexDirection to "1" or "2" and reloads only the hot grid through refreshHead.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }


        int id = view.getId();
        if (id == R.id.plate_chose_up) {
            if (upText.isSelected()) {
                return;
            }
            indexDirection = "1";
            updateTextStyle();
            refreshHead();
        } else if (id == R.id.plate_chose_down) {
            if (downText.isSelected()) {
                return;
            }
            indexDirection = "2";
            updateTextStyle();
            refreshHead();
        }
    }

    /**
     * The selected tab gets white text. When up is selected, the down tab shows C03C33; when down
     * is selected, the up tab shows 199D19.
     */
    private void updateTextStyle() {
        if (indexDirection.equals("1")) {
            upText.setSelected(true);
            upText.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            downText.setSelected(false);
            downText.setTextColor(getResources().getColor(R.color.color_C03C33_100));
        } else {
            downText.setSelected(true);
            downText.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            upText.setSelected(false);
            upText.setTextColor(getResources().getColor(R.color.color_199D19_100));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both this method and onEventOut receive every BaseEventBusBean, and each one filters by tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        if ("去板块".equals(event.tag)) {
            if (!isShow) return;

            // Sends the current plate picks and direction so the chooser can show them as already
            // selected.
            Intent intent = new Intent(getContext(), PlateChoseActivity.class);
            intent.putExtra("data", new Gson().toJson(hotSelectlist));
            intent.putExtra("indexDirection", indexDirection);
            getContext().startActivity(intent);
        }

    }

    /**
     * Events from "热门" edit hotSelectlist: an unchoose removes the first entry with that name, and
     * a choose appends a new checked entry with typeId -1 without checking for an existing entry
     * of the same name. Every event then sets the flag on the first hotlist entry with the same
     * zbId and on the first entry with the same name in each group, refreshes both adapters and
     * rebuilds popList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlateEvent event) {
        if ("热门".equals(event.getFromType())) {
            if (!event.isChose()) {
                for (int i = 0; i < hotSelectlist.size(); i++) {
                    if (hotSelectlist.get(i).getName().equals(event.getName())) {
                        hotSelectlist.remove(i);
                        break;
                    }
                }
            } else {
                QuickSelectStockFactor.DataBean.ListBean listBean = new QuickSelectStockFactor.DataBean.ListBean();
                listBean.setCheck(true);
                listBean.setName(event.getName());
                listBean.setZbId(event.getId());
                listBean.setBoardType(event.getBoardType());
                listBean.setTypeId(-1);
                hotSelectlist.add(listBean);
            }
        }
        // Stops before the trailing "更多" placeholder. The placeholder added by getData has no zbId
        // set.
        for (int i = 0; i < hotlist.size() - 1; i++) {
            if (hotlist.get(i).getZbId().equals(event.getId())) {
                hotlist.get(i).setCheck(event.isChose());
                break;
            }

        }


        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                if (list.get(i).getList().get(j).getName().equals(event.getName())) {
                    list.get(i).getList().get(j).setCheck(event.isChose());
                    break;
                }
            }
        }
        headQuickSelectStockChildAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        upPopData();

    }

    /**
     * A "out" tag reloads everything through getData, which also clears all selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean event) {

        if (event == null) return;

        if ("out".equals(event.tag)) {
            getData();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks the "去板块" handler while the fragment is not in the foreground.
        isShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    /**
     * Fetches the groups for the new indexDirection but uses only group 0 to replace hotlist. It
     * rechecks hot items whose name matches a plate pick and appends a "更多" entry with zbId "000".
     * The sections in `list` and their flags stay as they were. The response must hold at least
     * one group.
     */
    public void refreshHead() {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexDirection", indexDirection);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getZb(map)
                .execute(new Callback4List<QuickSelectStockFactor.DataBean>() {
                    @Override
                    public void onResponse(List<QuickSelectStockFactor.DataBean> list) {
                        super.onResponse(list);
                        hotlist = list.get(0).getList();
                        for (int i = 0; i < hotSelectlist.size(); i++) {
                            // Matching is by name, so every hot item sharing a picked name is
                            // checked.
                            for (int j = 0; j < hotlist.size(); j++) {
                                if (hotlist.get(j).getName().equals(hotSelectlist.get(i).getName())) {
                                    hotlist.get(j).setCheck(true);
                                }
                            }
                        }


                        Log.e("热门", new Gson().toJson(hotlist));
                        QuickSelectStockFactor.DataBean.ListBean bean = new QuickSelectStockFactor.DataBean.ListBean();
                        bean.setName("更多");
                        bean.setZbId("000");
                        hotlist.add(bean);
                        headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                        // Installs a new adapter on the existing grid, because hotlist now refers
                        // to a different list object.
                        recyclerView.setAdapter(headQuickSelectStockChildAdapter);
                    }

                });

    }


}
