/*
 * Lets the user pick stock-screening indicators and run a quick stock screen on them. getData
 * loads indicator groups for the current up/down direction: the first group fills a three-column
 * header grid (hotlist), and the other groups plus a local "过滤" group fill the main list. Three
 * stores hold selection state: check flags on hotlist items, check flags on list items, and
 * hotSelectlist for plate picks that come back through EventBus. upPopData merges these into
 * popList, which drives the counter, the popup chips and the screening request. Starting a screen
 * checks login and product rights, queries a result count, and opens FilterResultNewActivity only
 * when the count is positive.
 */
package tv.aniu.dzlc.newquery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.Map;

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
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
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

/**
 * Header clicks go to the onClick override, because initHeadView registers the activity itself as
 * the listener for the up and down texts.
 */
public class QuickSelectStockActivity extends BaseActivity {
    private FlexboxLayout flSelectTab;
    public View pop;
    private PopupWindow popLayout;
    public RecyclerView mPtrRecyclerView;
    /**
     * Adapter for the grouped indicator list; it owns the header view that initHeadView rebuilds
     * on every data load.
     */
    public QuickSelectStockAdapter mAdapter;
    public TextView tv_select_match;
    private LinearLayout llBottom;
    private SearchItemAdapter mSearchPartItemAdapter;
    /**
     * "1" selects the up direction and "2" the down direction; the value is sent as indexDirection
     * to getZb and passed on to PlateChoseActivity.
     */
    private String indexDirection = "1";
    public RecyclerView recyclerView;
    public HeadQuickSelectStockChildAdapter headQuickSelectStockChildAdapter;
    private TextView upText, downText;
    /**
     * Items of the first server group, with a trailing "更多" entry that getData and refreshHead
     * always append after loading.
     */
    public List<QuickSelectStockFactor.DataBean.ListBean> hotlist = new ArrayList<>();
    /**
     * Plate selections made through PlateChoseActivity; each is stored with typeId -1, which is
     * how getData recognises them in the incoming intent data.
     */
    public List<QuickSelectStockFactor.DataBean.ListBean> hotSelectlist = new ArrayList<>();
    /**
     * Server groups after the first one, plus the appended "过滤" group that holds the noST and
     * noLimit items.
     */
    public List<QuickSelectStockFactor.DataBean> list = new ArrayList<>();

    /**
     * Relative page path; queryProductRight prefixes it with a host chosen by app variant and
     * opens the result as the purchase page.
     */
    private static final String BUY_SELECT_PRODUCT_PAGE = "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIzMjAjMTM3Iiwib3JkZXJUeXBlIjo3LCJ0eXBlIjoic2luZ2xlIiwicHJpY2VzIjpbeyJwcm9kdWN0SWQiOjMyMCwicHJpY2UiOjM4OCwib3JpZ2luUHJpY2UiOjM4OCwicHJpY2VJZCI6MTM3LCJ0eXBlIjoi5LiA5bm0Iiwic2VsZWN0Ijp0cnVlfV19";
    /**
     * True until the first getData response, so the indicators passed in through the intent "data"
     * extra are applied only once.
     */
    public boolean isfirsrt = true;

    // 传过来的指标
    public List<IndicatorBean> popList = new ArrayList<>();
    /**
     * Payload for FilterResultNewActivity: checked "过滤" items first, then popList.
     */
    public ArrayList<IndicatorBean> nextList = new ArrayList<>();
    public String ids = "";
    /**
     * Request parameters for getXgResult; FilterResultData clears and refills the map on each run.
     */
    private HashMap<String, String> params = new HashMap<>();
    private TextView selectTitle;
    public TextView tv_close;
    /**
     * True only between onResume and onPause, so the "去板块" event opens the plate screen only while
     * this activity is in front.
     */
    public boolean isShow = false;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_quick_select_stock;
    }

    public PtrClassicFrameLayout refresh;

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        setTitleText("选择指标");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        tv_select_match = findViewById(R.id.tv_select_match);
        llBottom = findViewById(R.id.ll_bottom);
        // The popup view is inflated here instead of in showPopLayout because getData and
        // upPopData write selectTitle before the popup is ever shown.
        pop = getLayoutInflater().inflate(R.layout.layout_pop_selected, null);
        selectTitle = pop.findViewById(R.id.tv_select_title);
        tv_close = pop.findViewById(R.id.tv_close);
        mAdapter = new QuickSelectStockAdapter();
        // Must run before the list setup because it adds the header to mAdapter and assigns upText
        // and downText, which updateTextStyle reads below.
        initHeadView();

        mPtrRecyclerView = findViewById(tv.aniu.dzlc.common.R.id.recyclerView);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        mPtrRecyclerView.setAdapter(mAdapter);
        // Load-more is switched off; the list shows the whole group set from one request.
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        refresh = findViewById(R.id.refresh);
        refresh.setPullToRefresh(true);
        initListener();
        updateTextStyle();
        // The first load reads the caller's preselected indicators from the intent (see isfirsrt).
        getData();
    }

    /**
     * Builds a new header with the up/down toggles and the hot grid. getData calls it on every
     * response; removing existing headers first keeps them from stacking. Each call replaces
     * upText, downText and recyclerView, so their style and adapter must be set again afterwards.
     */
    private void initHeadView() {
        View headView = View.inflate(activity, R.layout.head_quick_select_stock, null);
        upText = headView.findViewById(R.id.plate_chose_up);
        downText = headView.findViewById(R.id.plate_chose_down);
        upText.setOnClickListener(this);
        downText.setOnClickListener(this);
        recyclerView = headView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(DisplayUtil.dip2px(5)));
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headView);
    }

    private void initListener() {
        // Pull-to-refresh: the header animation runs for 1800 ms, then it is closed and the data
        // is reloaded.
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the content is scrolled to the top and cannot be pulled
                // down further.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.refreshComplete();
                        getData();

                    }
                }, 1800);
            }
        });
        findViewById(R.id.tv_start_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screening needs a logged-in user; without one the login screen is shown and
                // nothing else runs.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                // Three labels for the tracking call, sent with an id that depends on
                // AppUtils.appName(); no call is made for other values.
                String[] params = new String[3];
                params[0] = "行情-选股";
                params[1] = "筛选";
                params[2] = "开始筛选";
                if (AppUtils.appName() == 1) {
                    NzUtils.pushAction("UDE_22QGALU8I", params);
                } else if (AppUtils.appName() == 2) {
                    NzUtils.pushAction("UDE_2QJQNDQKL", params);
                } else if (AppUtils.appName() == 3) {
                    NzUtils.pushAction("UDE_2FDM5YMYU", params);
                }
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                // Users whose account already has the quick-select right start screening at once;
                // everyone else goes through the product-flow and rights checks.
                if (UserManager.getInstance().getUser().isQuickSelectRight()) {
                    goFilterResultNewActivity();
                    return;
                }
                getProductFlow();

            }
        });
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar toggles the popup of selected indicator chips.
                showPopLayout();
            }
        });
    }

    /**
     * Loads all indicator groups for the current indexDirection and rebuilds both the header grid
     * and the main list. As a side effect it resets popList, and the first call also applies the
     * preselection from the intent.
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexDirection", indexDirection);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getZb(map).execute(new Callback4List<QuickSelectStockFactor.DataBean>() {
            @Override
            public void onResponse(List<QuickSelectStockFactor.DataBean> list) {
                super.onResponse(list);
                if (isfirsrt) {
                    // The caller passes a JSON array of IndicatorBean in the "data" extra; it is
                    // parsed with fastjson.
                    popList = JSON.parseArray(getIntent().getStringExtra("data"), IndicatorBean.class);
                    Log.e("给过来的数据", new Gson().toJson(popList));
                    initHeadView();

                    // Group 0 always becomes the header grid; a hot item is checked when its name
                    // equals a passed indicator's name.
                    hotlist = list.get(0).getList();
                    for (int i = 0; i < popList.size(); i++) {
                        for (int j = 0; j < hotlist.size(); j++) {
                            if (hotlist.get(j).getName().equals(popList.get(i).getName()))
                                hotlist.get(j).setCheck(true);
                        }
                        // Passed entries with typeId -1 are plate picks; they are rebuilt into
                        // hotSelectlist so that upPopData keeps them in popList even though no
                        // server group contains them.
                        if (popList.get(i).getTypeId() == -1) {
                            QuickSelectStockFactor.DataBean.ListBean listBean = new QuickSelectStockFactor.DataBean.ListBean();
                            listBean.setCheck(true);
                            listBean.setName(popList.get(i).getName());
                            listBean.setZbId(popList.get(i).getId());
                            listBean.setBoardType(popList.get(i).getBoardType());
                            listBean.setTypeId(-1);
                            hotSelectlist.add(listBean);
                        }
                    }

                } else {
                    // Later loads drop the old selection; upPopData below rebuilds popList from
                    // the new check flags and hotSelectlist.
                    popList.clear();
                    initHeadView();

                    hotlist = list.get(0).getList();
                }
                isfirsrt = false;

                // Sentinel "更多" entry at the end of the hot grid; loops that scan hotlist by zbId
                // stop before it.
                QuickSelectStockFactor.DataBean.ListBean dataBean = new QuickSelectStockFactor.DataBean.ListBean();
                dataBean.setName("更多");
                dataBean.setZdf("");
                hotlist.add(dataBean);
                headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                recyclerView.setAdapter(headQuickSelectStockChildAdapter);
                // 获取后面的数据
                list.remove(0);
                // Local filter group; its items use the ids "noST" and "noLimit", which
                // FilterResultData sends as envChecks rather than as conditions.
                QuickSelectStockFactor.DataBean filterGroup = new QuickSelectStockFactor.DataBean();
                filterGroup.setName("过滤");
                QuickSelectStockFactor.DataBean.ListBean noStItem = new QuickSelectStockFactor.DataBean.ListBean();
                noStItem.setName("ST剔除");
                noStItem.setZbId("noST");
                QuickSelectStockFactor.DataBean.ListBean noLimitItem = new QuickSelectStockFactor.DataBean.ListBean();
                noLimitItem.setName("涨跌停剔除");
                noLimitItem.setZbId("noLimit");
                List<QuickSelectStockFactor.DataBean.ListBean> filterItems = new ArrayList<>();
                filterItems.add(noStItem);
                filterItems.add(noLimitItem);


                filterGroup.setList(filterItems);

                list.add(filterGroup);
                QuickSelectStockActivity.this.list = list;

                // Checks each list item whose name equals a passed indicator's name, the "过滤"
                // items included, so a passed "ST剔除" shows as checked.
                for (int i = 0; i < popList.size(); i++) {
                    for (int j = 0; j < QuickSelectStockActivity.this.list.size(); j++) {
                        for (int k = 0; k < QuickSelectStockActivity.this.list.get(j).getList().size(); k++) {
                            if (QuickSelectStockActivity.this.list.get(j).getList().get(k).getName().equals(popList.get(i).getName())) {
                                QuickSelectStockActivity.this.list.get(j).getList().get(k).setCheck(true);
                            }
                        }

                    }
                }
                // Rebuilds popList from the check flags set above, so the counter and the title
                // reflect the merged selection.
                upPopData();

                mAdapter.setList(QuickSelectStockActivity.this.list);
                tv_select_match.setText(String.valueOf(popList.size()));
                selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
                // The header was rebuilt by initHeadView, so the direction style has to be applied
                // again.
                updateTextStyle();
            }
        });
    }

    /**
     * Asks for the user's pending product flows before checking rights. If any exist, a dialog
     * points the user to the first one; with none it falls through to queryProductRight. Returns
     * at once when no network is available.
     */
    public void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> productFlows) {
                        if (productFlows != null && productFlows.size() > 0) {
                            final BaseDialog productFlowDialog = new ProductFlowDialog(activity);
                            productFlowDialog.show();
                            productFlowDialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            productFlowDialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The step value is the first flow's node type and operation
                                    // type joined as strings, e.g. node type "2" and op type "1"
                                    // give "21".
                                    bundle.putString("step", productFlows.get(0).getNodeType() + productFlows.get(0).getOpType());
                                    bundle.putString("orderDetailNumber", productFlows.get(0).getOrderDetailNumber());
                                    IntentUtil.openProductFlowActivity(activity, bundle);
                                }
                            });
                        } else {
                            queryProductRight();
                        }
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * Checks the quick-select product right and either starts screening or offers the purchase
     * page. It shows the loading dialog, which FilterResultData's onAfter or this method's own
     * branches close.
     */
    private void queryProductRight() {
        loadingDialog();
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("pid", "6");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("productId", "320");
        params.put("productType", "320");
        RetrofitHelper.getInstance().getApi(AnztApi.class).queryProductRight(params).execute(new RetrofitCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                closeLoadingDialog();
                // The right counts as granted only when data is present and its string form is
                // longer than 10 characters; null or short data leads to the purchase dialog.
                if (response.getData() != null && response.getData().toString().length() > 10) {
                    goFilterResultNewActivity();
                } else {
                    closeLoadingDialog();
                    final SelectStockNoticeDialog selectStockNoticeDialog = new SelectStockNoticeDialog(activity);
                    selectStockNoticeDialog.setTitleText(R.string.quick_stock_picking);
                    selectStockNoticeDialog.setMessage(R.string.quick_stock_picking_hint);
                    selectStockNoticeDialog.setNegativeText(R.string.think_again);
                    selectStockNoticeDialog.setPositiveText(R.string.stock_picking);
                    selectStockNoticeDialog.setCancelable(false);
                    selectStockNoticeDialog.setNegativeListener(view -> selectStockNoticeDialog.dismiss());

                    selectStockNoticeDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // App variant 3 uses WGP_HOST, variant 1 uses DZ_HOST with an
                            // "android/" prefix, and every other variant uses AN_HOST.
                            if (3 == AppUtils.appName()) {
                                IntentUtil.openActivity(activity, AppConstant.WGP_HOST + BUY_SELECT_PRODUCT_PAGE);
                            } else if (1 == AppUtils.appName()) {
                                IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/" + BUY_SELECT_PRODUCT_PAGE);
                            } else {
                                IntentUtil.openActivity(activity, AppConstant.AN_HOST + BUY_SELECT_PRODUCT_PAGE);
                            }

                        }
                    });
                    selectStockNoticeDialog.show();
                }
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                toast(response.getMsg());
                closeLoadingDialog();
            }
        });
    }

    /**
     * popList is rebuilt from the current check flags and hotSelectlist just before the request,
     * so the query matches what the screen shows.
     */
    private void goFilterResultNewActivity() {
        popList.clear();
        upPopData();
        FilterResultData();

    }

    /**
     * Runs the screening query for popList and, when the result count is positive, opens the
     * result screen. Entries with id "noST" or "noLimit" become a comma-separated envChecks value;
     * every other entry becomes a condition map of typeId, zbId and name, sent as a JSON array in
     * conds. Only the first page (items 1 to 20) is requested.
     */
    private void FilterResultData() {
        params.clear();
        StringBuilder sb = new StringBuilder();

        List<Map<Object, Object>> conds = new ArrayList<>();
        // Works on a copy made by a Gson-to-fastjson round trip, so the loop never touches the
        // popList objects.
        List<IndicatorBean> filter = JSON.parseArray(new Gson().toJson(popList), IndicatorBean.class);
        for (IndicatorBean indicator : filter) {
            if (indicator.getId().equals("noLimit") || indicator.getId().equals("noST")) {
                sb.append(indicator.getId());
                sb.append(",");
            } else {
                Map<Object, Object> map = new HashMap<>();
                map.put("typeId", String.valueOf(indicator.getTypeId()));
                map.put("zbId", indicator.getId());
                map.put("name", indicator.getName());
                conds.add(map);
            }
        }
        if (sb.length() != 0) {
            // Drops the trailing comma: "noST,noLimit," becomes "noST,noLimit". With no filter
            // ids, envChecks is not sent at all.
            params.put("envChecks", sb.deleteCharAt(sb.length() - 1).toString());
        }
        params.put("conds", new Gson().toJson(conds));
        params.put("gppf", "0");
        params.put("startNum", String.valueOf(1));
        params.put("endNum", String.valueOf(20));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getXgResult(params).execute(new Callback4Data<NewXgResultBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the loading dialog that queryProductRight opened, on success and on error
                // alike.
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }

            @Override
            public void onResponse(NewXgResultBean xgResultBean) {
                try {
                    // totalCount is a string; zero, a negative value or a value that fails to
                    // parse all show the same hint to remove some conditions.
                    if (Integer.parseInt(xgResultBean.getTotalCount()) > 0) {
                        nextList.clear();

                        // 放入过滤里的数据
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().equals("过滤")) {

                                for (int j = 0; j < list.get(i).getList().size(); j++) {
                                    if (list.get(i).getList().get(j).isCheck()) {
                                        IndicatorBean indicatorBean = new IndicatorBean(list.get(i).getList().get(j).getZbId(), list.get(i).getList().get(j).getTypeId(), list.get(i).getList().get(j).getName(), list.get(i).getList().get(j).getBoardType());
                                        nextList.add(indicatorBean);
                                    }
                                }
                            }
                        }

                        // 放入传进来的数据
                        nextList.addAll(popList);
                        Intent intent = new Intent(QuickSelectStockActivity.this.activity, FilterResultNewActivity.class);
                        intent.putExtra("data", new Gson().toJson(nextList));
                        // The caller's "id" extra is passed on unchanged.
                        intent.putExtra("id", getIntent().getStringExtra("id"));

                        // The reply comes back through onActivityResult.
                        startActivityForResult(intent, 111);
                    } else {
                        toast("去掉几个条件标签试试看吧!");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    toast("去掉几个条件标签试试看吧!");
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (data.getBooleanExtra("refresh", false)) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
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
     * The selected text is white; the other one takes its direction colour (C03C33 for down when
     * up is selected, 199D19 for up when down is selected).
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {

        if ("去板块".equals(event.tag)) {
            if (!isShow) return;
            Intent intent = new Intent(activity, PlateChoseActivity.class);
            intent.putExtra("data", new Gson().toJson(hotSelectlist));
            intent.putExtra("indexDirection", indexDirection);
            startActivity(intent);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlateEvent event) {
        // Only events from "热门" change hotSelectlist: unchecking removes the first entry with the
        // same name, and checking adds a new typeId -1 entry, even when one with that name already
        // exists.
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
        // Matches by zbId and stops at size - 1 so the trailing "更多" sentinel is not compared.
        for (int i = 0; i < hotlist.size() - 1; i++) {
            if (hotlist.get(i).getZbId().equals(event.getId())) {
                hotlist.get(i).setCheck(event.isChose());
                break;

            }
        }
        // Matches by name; the break leaves the inner loop only, so the first match in each group
        // is updated.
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
     * Reloads only group 0 for the new indexDirection and replaces the hot grid. Hot items whose
     * names match a plate pick in hotSelectlist are checked again; hot-item checks from the
     * earlier direction are not carried over. The sentinel added here has zbId "000".
     */
    public void refreshHead() {
        HashMap<String, String> params = new HashMap<>();
        params.put("indexDirection", indexDirection);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getZb(params).execute(new Callback4List<QuickSelectStockFactor.DataBean>() {
            @Override
            public void onResponse(List<QuickSelectStockFactor.DataBean> data) {
                super.onResponse(data);
                hotlist = data.get(0).getList();
                for (int i = 0; i < hotSelectlist.size(); i++) {
                    for (int j = 0; j < hotlist.size(); j++) {
                        if (hotlist.get(j).getName().equals(hotSelectlist.get(i).getName())) {
                            Log.e("选中的", "的顶顶顶顶顶");
                            hotlist.get(j).setCheck(true);
                        }
                    }
                }

                Log.e("热门", new Gson().toJson(hotlist));
                QuickSelectStockFactor.DataBean.ListBean dataBean = new QuickSelectStockFactor.DataBean.ListBean();
                dataBean.setName("更多");
                dataBean.setZbId("000");
                hotlist.add(dataBean);
                headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                recyclerView.setAdapter(headQuickSelectStockChildAdapter);
            }
        });
    }

    /**
     * Toggles the chip popup and dims the window to 60% while it is open. The popup, its close and
     * clear handlers and the dismiss listener that restores full alpha are created only on the
     * first call; later calls reuse them.
     */
    private void showPopLayout() {
        AppUtils.setBackgroundAlpha(activity, 0.6f);
        if (popLayout == null) {
            flSelectTab = pop.findViewById(R.id.fl_select_tab);
            Log.e("顶顶顶顶", new Gson().toJson(popList) + popList.size() + "..");
            showSelectLayout();
            TextView clearButton = pop.findViewById(R.id.tv_select_clear);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popLayout.dismiss();
                }
            });
            clearButton.setOnClickListener(v -> clearFilters(v));
            // The popup is focusable, so it takes touches and outside taps dismiss it.
            popLayout = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popLayout.setOutsideTouchable(true);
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
            // Chips are rebuilt on every show because popList may have changed since the popup was
            // last open.
            showSelectLayout();
            selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
        }

    }

    /**
     * Rebuilds popList in a fixed order: checked items of every group except "过滤", in group and
     * item order, then all plate picks from hotSelectlist. Example: group "技术" with item A checked
     * and one plate pick P give popList [A, P] and a counter of "2". Hot-grid checks are not read
     * here, because they live only in hotlist.
     */
    private void upPopData() {
        popList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getName().equals("过滤")) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    if (list.get(i).getList().get(j).isCheck()) {
                        IndicatorBean indicatorBean = new IndicatorBean(list.get(i).getList().get(j).getZbId(),
                                list.get(i).getList().get(j).getTypeId(),
                                list.get(i).getList().get(j).getName(),
                                list.get(i).getList().get(j).getBoardType());

                        popList.add(indicatorBean);
                    }

                }
            }
        }
        for (int i = 0; i < hotSelectlist.size(); i++) {
            IndicatorBean indicatorBean = new IndicatorBean(hotSelectlist.get(i).getZbId(),
                    hotSelectlist.get(i).getTypeId(),
                    hotSelectlist.get(i).getName(),
                    hotSelectlist.get(i).getBoardType());
            popList.add(indicatorBean);

        }
        Log.e("数据", new Gson().toJson(popList));
        tv_select_match.setText(""+popList.size());
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
    }
    /**
     * Fills the flexbox with one chip per popList entry: red bold single-line text with a close
     * icon on the right, and all chips share one LayoutParams with an 8dp top and right margin.
     */
    private void showSelectLayout() {
        int hPadding = DisplayUtil.dip2px(8);
        int vPadding = DisplayUtil.dip2px(3);
        FlexboxLayout.LayoutParams margin = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.
                WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        margin.setMargins(0, hPadding, hPadding, 0);
        flSelectTab.removeAllViews();
        for (int i = 0; i < popList.size(); i++) {
            final IndicatorBean indicator = popList.get(i);
            final TextView tab = new TextView(activity);

            tab.setPadding(hPadding, vPadding, hPadding, vPadding);
            tab.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selector_stock_tab));
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.quick_close);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tab.setCompoundDrawables(null, null, drawable, null);
                tab.setCompoundDrawablePadding(hPadding);
            }
            tab.setText(indicator.getName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tab.setTextColor(Color.parseColor("#C03C33"));
            tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab.setSingleLine();
            flSelectTab.addView(tab, margin);

            // Tapping a chip removes it and clears its selection by name in each store: the first
            // match in hotlist, the first match in hotSelectlist and the first match in each list
            // group. It then refreshes the adapters and rebuilds popList and the counters.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flSelectTab.removeView(tab);
                    if (null != mSearchPartItemAdapter) {
                        mSearchPartItemAdapter.notifyDataSetChanged();
                    }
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
                    headQuickSelectStockChildAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    upPopData();


                }
            });

        }

    }

    /**
     * Clears the whole selection: it empties popList, hotlist and hotSelectlist, sets both
     * counters to zero, dismisses the popup and reloads through getData. isfirsrt is already
     * false, so the reload does not reapply the intent's indicators.
     */
    private void clearFilters(View v) {
        popList.clear();
        getData();
        tv_select_match.setText("0");
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, 0));
        hotlist.clear();
        hotSelectlist.clear();
        popLayout.dismiss();
    }
}
