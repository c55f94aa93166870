/*
 * Shows a detail page for one security, named by a symbol, market and type taken from a deep-link
 * URI or from intent extras. While the activity is started it polls the quote every 3000 ms. Each
 * result is stored, pushed into the embedded ContentView and the title, and followed by a
 * watchlist check that sets the add/remove button. Adding goes from changeStockState to
 * getGroupListData, then to a group picker dialog, then to moveStock; a new group can be created
 * on the way through showAddDialog, submitGroupName and creatGroup. EventBus is registered in
 * beforeViews and unregistered in onDestroy, and it delivers String events that route to
 * risk-assessment screens and Bundle events that force a refresh.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CheckMyStockBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.bean.StockSimpleInfoBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.pop.AchievementDialog;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrScrollView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.EnhanceTimeDialog;
import tv.aniu.dzlc.wintrader.WTConstant;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class AssembleActivity extends BaseActivity {
    /**
     * Built in initView and reused by every quote, refresh and activity-result path; it owns the
     * web view that is reloaded after a trial grant or a refresh event and closed in onDestroy.
     */
    private ContentView mContentView;
    private TextView marketDetailName;
    private TextView marketDetailDate;
    /**
     * Shows the quote's hsl value; its current text is also sent as the third field of the
     * analytics event when it is tapped.
     */
    public TextView indexDesction;

    /**
     * The group named "全部" from the latest group list; it is marked checked and placed first in
     * the picker list.
     */
    public SelfSelectTabsBean.DataBean dataBean;
    /**
     * Replaced by each group-list response, then filtered to type-0 groups with the "全部" group in
     * front before it is handed to the picker dialog.
     */
    public List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();

    private PtrScrollView mPtrScrollView;
    private TextView tvDelOptional;
    /**
     * A new instance is created in every onStart; it is cancelled in onStop and also when the
     * listing state comes back as "3" or "4", which stops polling until the next onStart.
     */
    private TimeCount mTimeCount;
    // 实时报价刷新间隔
    private static final int REFRESH_TIME = 3000;

    /**
     * market and type come from the URI or extras; type is compared with WTConstant.TYPE_STOCK and
     * TYPE_INDEX and is sent as "type" or "stocktype" in requests.
     */
    private int market;
    private String initName;
    private int type;

    private boolean needRefresh = false;
    /**
     * Selects the title mode in setTitleData: when true the second title line shows price and
     * change, otherwise name, status, date and time.
     */
    public boolean titletag;
    /**
     * Starts as "1" and is overwritten by the simple-info response; it is exposed through getSszt
     * and also handed to ContentView.
     */
    private String sszt = "1";

    /**
     * 申请试用
     */
    private void requestTrial(final UserInfo userInfo, final View view) {
        // Asks the server for a trial for the current uid; on success the cached user gets tryZqxs
        // 1, so the next tap on the trial button opens the product page instead of this dialog
        // flow.
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .trial(UserManager.getInstance().getAniuUid())
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // Skips all UI work when the activity is finishing or nothing came back.
                        if (isFinishing() || response == null) {
                            return;
                        }

                        if (response.isOk()) {
                            userInfo.setTryZqxs(1);
                            // Reloading the web view lets the page pick up the newly granted
                            // trial.
                            mContentView.mMyWebView.reload();
                            toast(getResources().getString(R.string.obtain_try_success));
                        } else {
                            toast(getResources().getString(R.string.try_chance_finish));
                        }

                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Prefers the server's own message and falls back to a local string only
                        // when that message is empty.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            toast(response.getMsg());
                        } else {
                            toast(getResources().getString(R.string.try_chance_fail));
                        }
                    }
                });
    }

    /**
     * EventBus subscriber for String events, run on the main thread. Both "风险测评" and "信息录入" route
     * the same way by user status: 0, 1 or 4 open the assessment screen with process
     * "zqxsProcess", 2 or 5 open the result screen and finish this one, 3 opens the information
     * screen, and any other status or name does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartActivity(String name) {
        if (name.equals("风险测评")) {
            int status = UserManager.getInstance().getStatus();
            switch (status) {
                case 0:
                case 1:
                case 4:
                    Intent intent_risk = new Intent(this,
                            AssessmentActivity.class);
                    intent_risk.putExtra("process", "zqxsProcess");
                    startActivity(intent_risk);
                    break;
                case 2:
                case 5:
                    startActivity(new Intent(this, AssessmentResultActivity.class));
                    finish();
                    break;
                case 3:
                    Intent intent = new Intent(this,
                            InformationActivity.class);
                    intent.putExtra("process", "zqxsProcess");
                    startActivity(intent);
                    break;
            }
        } else if (name.equals("信息录入")) {
            int status = UserManager.getInstance().getStatus();
            switch (status) {
                case 0:
                case 1:
                case 4:
                    Intent intent_risk = new Intent(this,
                            AssessmentActivity.class);
                    intent_risk.putExtra("process", "zqxsProcess");
                    startActivity(intent_risk);
                    break;
                case 2:
                case 5:
                    startActivity(new Intent(this, AssessmentResultActivity.class));
                    finish();
                    break;
                case 3:
                    Intent intent = new Intent(this,
                            InformationActivity.class);
                    intent.putExtra("process", "zqxsProcess");
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Fills the second title line from lastMarketData, in one of two modes chosen by titletag.
     */
    private void setTitleData() {
        if (titletag) {
            // Colour follows the sign of the change: "-0.35" contains a minus and gets the green
            // resource, while "0.35" gets the red one.
            if (lastMarketData.getIncreasenum().contains("-")) {
                marketDetailDate.setTextColor(ContextCompat.getColor(activity, R.color.color_33AA11_100));
            } else {
                marketDetailDate.setTextColor(ContextCompat.getColor(activity, R.color.color_DD2200_100));
            }
            // Shown as "lastprice increasenum increase", separated by single spaces.
            marketDetailDate.setText(lastMarketData.getLastprice() + " " +
                    lastMarketData.getIncreasenum() + " " + lastMarketData.getIncrease());
        } else {
            if (lastMarketData == null) {
                return;
            }
            // The status/time mode always uses a fixed dark text colour.
            marketDetailDate.setTextColor(0xFF212121);

            String name = "";
            String stokeCode = "";
            String date = "";
            String state = "";

            String time;
            if (null != lastMarketData) {
                name = lastMarketData.getCname();
                stokeCode = lastMarketData.getSymbol();
                date = lastMarketData.getTradedate();
                state = lastMarketData.getStatusdes();
            }
            // Codes containing a letter show only the name; a numeric code such as 600000 with
            // name N gives "N(600000)".
            if (AppUtils.isContainsLetter(stokeCode)) {
                marketDetailName.setText(name);
            } else {
                marketDetailName.setText(name + "(" + stokeCode + ")");
            }

            // When both name and code are empty, the title falls back to the initial name and the
            // requested symbol, and is blank if either of those is missing.
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(stokeCode)) {
                if (!TextUtils.isEmpty(initName) &&
                        !TextUtils.isEmpty(symbol)) {
                    marketDetailName.setText(String.format("%s (%s)", initName
                            , symbol));
                } else {
                    marketDetailName.setText("");
                }
            }

            // The numeric timestamp is split from the right into seconds, minutes and the
            // remaining hours: 93005 becomes "9:30:05" and 143000 becomes "14:30:00"; values under
            // five digits are shown unchanged.
            time = String.valueOf(lastMarketData.getTimestamp());
            if (time.length() >= 5) {
                int len = time.length();
                time = time.substring(0, len - 4) + ":" + time.substring(len - 4
                        , len - 2) + ":" + time.substring(len - 2, len);
            }

            // An eight-character year-month-day value is cut down to its month and day, joined by
            // a dash; other lengths are shown as they are.
            if (date.length() == 8) {
                date = date.substring(4, 6) + "-" + date.substring(6, 8);
            }
            // Final text is "status date time"; any part that is empty leaves an extra space.
            marketDetailDate.setText(String.format("%s %s %s", state, date, time));
        }
    }

    /**
     * isDel is true when the button currently shows the delete text. It requires a logged-in user
     * with a non-empty uid and otherwise only opens the login screen.
     */
    private void changeStockState(final boolean isDel) {
        if (!UserManager.getInstance().isLogined() ||
                TextUtils.isEmpty(UserManager.getInstance().getAniuUid())) {
            LoginManager.getInstance().showLogin(this);
            return;
        }
        // The loading dialog opened here is closed by getLastMarketData's onAfter or the delete
        // callbacks after a delete, and by the group-list callbacks after an add.
        loadingDialog();
        String uid = UserManager.getInstance().getAniuUid();
        if (isDel) {
            // The delete request carries one entry built from the current type and symbol, with
            // deleteAll set to "1".
            List<StockParams> stocks = new ArrayList<>();
            StockParams params = new StockParams();
            params.setStocktype(String.valueOf(type));
            params.setSymbol(symbol);
            stocks.add(params);

            String url = "https://quote.example/" +
                    "algoquote-api/api/v2/deleteStockFromGroup2";
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
            treeMap.put("deleteAll", "1");

            try {
                // The stocks list is sent as URL-encoded JSON; UTF-8 is required by the Java
                // platform, so the catch is not expected to run.
                treeMap.put("stocks", URLEncoder.encode(new Gson().toJson(stocks), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            OkHttpUtils
                    .get()
                    .url(url)
                    .signNoneParams(treeMap)
                    .build()
                    .execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onResponse(String s) {
                            SortHeadBean bean = GsonUtils.getObject(s, SortHeadBean.class);
                            try {
                                // On success a fresh quote is requested, and its onAfter closes
                                // the loading dialog; a "refresh" BaseEventBusBean is posted so
                                // other listeners reload their lists.
                                if (bean != null && bean.isSuccess()) {
                                    getLastMarketData();
                                    BaseEventBusBean refreshChecked = new BaseEventBusBean();
                                    refreshChecked.tag = "refresh";
                                    EventBus.getDefault().post(refreshChecked);
                                    toast("删除自选股成功");
                                } else {
                                    // Every failure path closes the loading dialog itself, because
                                    // no quote request follows.
                                    closeLoadingDialog();
                                    toast("删除自选股失败,请稍后重试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                closeLoadingDialog();
                                toast("删除自选股失败,请稍后重试");
                            }
                        }

                        @Override
                        public void onError(BaseResponse bean) {
                            closeLoadingDialog();
                            toast("删除自选股失败,请稍后重试");
                        }
                    });
        } else {
            // A rapid second tap is rejected, and the loading dialog just opened is closed again.
            if (AppUtils.isMyFastDoubleClick()) {
                closeLoadingDialog();
                toast("请勿快速点击");
                return;
            }

            // Adding never calls the server directly; it first loads the groups so the user can
            // pick where the stock goes.
            getGroupListData();
        }
    }

    //检查是否是自选股
    private void checkMyStock() {
        String url = "https://quote.example/" +
                "algoquote-api/api/v2/checkMyStock";
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("type", String.valueOf(type));
        treeMap.put("symbol", symbol);

        OkHttpUtils
                .get()
                .url(url)
                .signNoneParams(treeMap)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String result) {
                        try {
                            CheckMyStockBean checkMyStockBean = GsonUtils.getObject(result,
                                    CheckMyStockBean.class);
                            if (checkMyStockBean != null && checkMyStockBean.isSuccess()) {
                                boolean isAdd = checkMyStockBean.getData().getIsMyStock() == 1;
                                setAddState(isAdd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {

                    }
                });
    }

    /**
     * Creates a group with the given name. On success it posts a "refresh" event and reloads the
     * groups, which reopens the picker dialog with the new group. The loading dialog is closed
     * right after that reload is started, whatever the response.
     */
    private void creatGroup(String name) {
        loadingDialog();
        String url = "https://quote.example/" +
                "algoquote-api/api/v2/createGroup";
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("name", name);
        OkHttpUtils
                .get()
                .url(url)
                .signNoneParams(treeMap)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String result) {
                        SortHeadBean bean = GsonUtils.getObject(result, SortHeadBean.class);
                        if (bean != null && bean.isSuccess()) {
                            BaseEventBusBean refreshChecked = new BaseEventBusBean();
                            refreshChecked.tag = "refresh";
                            EventBus.getDefault().post(refreshChecked);
                            getGroupListData();
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Rejects an empty name and any name longer than 6 chars before creating the group; length
     * counts UTF-16 units, so six Chinese characters pass and seven are refused.
     */
    private void submitGroupName(TitleEditDialog dialog, View view) {
        String groupName = dialog.getEditText();
        if (TextUtils.isEmpty(groupName)) {
            toast("分组名称不能为空");
        } else if (groupName.length() > 6) {
            toast("名称过长,请重新添加");
        } else {
            creatGroup(groupName);
        }
    }

    /**
     * Loads the user's groups and, when the list is not empty, shows the picker dialog over it; an
     * empty or failed result only closes the loading dialog.
     */
    private void getGroupListData() {
        String url = "https://quote.example/" +
                "algoquote-api/api/v2/getGroup2";
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils
                .get()
                .url(url)
                .signNoneParams(treeMap)
                .build()
                .execute(new Callback4List<SelfSelectTabsBean.DataBean>
                        (SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> result) {
                        if (CollectionUtils.isEmpty(result)) {
                            closeLoadingDialog();
                            return;
                        }

                        tabsList = result;
                        // Takes the first group whose name is exactly "全部".
                        for (int i = 0; i < tabsList.size(); i++) {
                            if (tabsList.get(i).getName().equals("全部")) {
                                dataBean = tabsList.get(i);
                                break;
                            }
                        }
                        // Marking it checked makes it preselected in the picker.
                        dataBean.setCheck(true);

                        // Every group whose type is not 0 is removed with the iterator, which
                        // avoids a ConcurrentModificationException during the loop.
                        for (Iterator<SelfSelectTabsBean.DataBean> iter = tabsList.iterator();
                             iter.hasNext(); ) {
                            if (iter.next().getType() != 0) {
                                iter.remove();
                            }
                        }

                        // The "全部" group is then put at index 0 so it heads the list.
                        tabsList.add(0, dataBean);

                        final MoveStocksListDialog dialog = new MoveStocksListDialog(activity);
                        dialog.setBtnColor(0xFF457EF4);
                        dialog.setBtnContent("确定");
                        dialog.setList(tabsList);
                        //移动分组
                        dialog.setTitleText(R.string.move_group);
                        dialog.setOnAdapterSelectClickListener(
                                new MoveStocksListDialog.OnAdapterSelectClickListener() {
                                    @Override
                                    public void OnAdapterSelectClickListener(List<
                                            SelfSelectTabsBean.DataBean> list) {
                                        // On confirm, the ids of all checked groups are collected;
                                        // with none checked a toast is shown and the dialog stays
                                        // open.
                                        List<StockParams> stocks = new ArrayList<>();
                                        List<Integer> ids = new ArrayList<>();
                                        StockParams stockParams = new StockParams();
                                        stockParams.setSymbol("" + symbol);
                                        stockParams.setStocktype("" + String.valueOf(type));
                                        stocks.add(stockParams);

                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).isCheck()) {
                                                ids.add(Integer.valueOf(list.get(i).getId()));
                                            }
                                        }

                                        if (ids.size() < 1) {
                                            toast("请选择分组");
                                            return;
                                        }
                                        moveStock(ids, stocks, dialog);
                                    }
                                });
                        // The loading dialog is closed before the picker is shown; the add-group
                        // listener is attached after show and replaces the picker with the
                        // name-entry dialog.
                        closeLoadingDialog();
                        dialog.show();
                        dialog.setAddListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showAddDialog();
                            }
                        });
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Security code from the URI or extras; it is sent with every quote, watchlist and share
     * request.
     */
    private String symbol;
    /**
     * Latest accepted quote; it stays null until the first success and is read by the title,
     * share, achievement and landscape K-line paths.
     */
    private StockInfoData lastMarketData;

    /**
     * Requests the quote for the current symbol, market and type, adding aniuUid only when a user
     * is logged in. Runs on every timer tick and after delete, new-intent and refresh events.
     */
    private void getLastMarketData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("symbol", symbol);
        params.put("market", String.valueOf(market));
        params.put("type", String.valueOf(type));

        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .marketData(params)
                .execute(new RetrofitCallBack<StockInfoData>() {
                    @Override
                    public void onResponse(StockInfoData dataBean) {
                        if (isFinishing() || dataBean == null) {
                            return;
                        }

                        // A runcode of "1003" is handled by the simple-info request instead of the
                        // quote; lastMarketData is not updated in that case.
                        if (dataBean.getRuncode().equals("1003")) {
                            RetrofitHelper.getInstance().getStockApi(StockApi.class)
                                    .getStockSimpleInfo(symbol)
                                    .execute(new RetrofitCallBack<StockSimpleInfoBean>() {
                                        @Override
                                        public void onResponse(StockSimpleInfoBean infoBean) {
                                            // For sszt "3" or "4" a fixed red status label is
                                            // shown and polling stops; any returned value is
                                            // stored in sszt and passed to ContentView.
                                            if (infoBean.getSszt().equals("3")) {
                                                marketDetailDate.setVisibility(View.VISIBLE);
                                                marketDetailDate.setText(String.format("%s %s %s",
                                                        "暂停上市", "", ""));
                                                marketDetailDate.setTextColor(
                                                        getResources().getColor(R.color.color_B10000_100));
                                                mTimeCount.cancel();
                                            } else if (infoBean.getSszt().equals("4")) {
                                                marketDetailDate.setVisibility(View.VISIBLE);
                                                marketDetailDate.setText(String.format("%s %s %s",
                                                        "终止上市", "", ""));
                                                marketDetailDate.setTextColor(
                                                        getResources().getColor(R.color.color_B10000_100));
                                                mTimeCount.cancel();
                                            }
                                            mContentView.setSszt(sszt = infoBean.getSszt());
                                        }
                                    });
                        } else {
                            lastMarketData = dataBean;
                            handleMarketData();
                        }
                    }

                    // Runs after every quote request, timer ticks included, ending pull-to-refresh
                    // and closing any open loading dialog.
                    @Override
                    public void onAfter() {
                        mPtrScrollView.onRefreshComplete();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Order matters: ContentView gets the data before its tab data is loaded, and each accepted
     * quote ends with a watchlist check, so the add/remove button is rechecked on every tick.
     */
    private void handleMarketData() {
        indexDesction.setText("" + lastMarketData.hsl);
        mContentView.setData(lastMarketData);
        mContentView.getTabData();
        setTitleData();
        checkMyStock();
    }

    /**
     * Adds the current symbol to the chosen groups, with ids sent as a JSON array such as [3,7].
     */
    private void moveStock(List<Integer> id, List<StockParams> list, final MoveStocksListDialog dialog) {
        String url = "https://quote.example/" +
                "algoquote-api/api/v2/addStockToGroup2";
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("market", String.valueOf(market));
        treeMap.put("stocktype", String.valueOf(type));
        treeMap.put("symbol", symbol);
        treeMap.put("id", new Gson().toJson(id));

        OkHttpUtils
                .get()
                .url(url)
                .signNoneParams(treeMap)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String s) {
                        closeLoadingDialog();
                        try {
                            SortHeadBean bean = GsonUtils.getObject(s, SortHeadBean.class);
                            // On success a "refresh" event is posted and points are awarded,
                            // "ADDSTOCK" for the stock type and "ADDINDEX" for any other type.
                            if (bean != null && bean.isSuccess()) {
                                BaseEventBusBean refreshChecked = new BaseEventBusBean();
                                refreshChecked.tag = "refresh";
                                EventBus.getDefault().post(refreshChecked);
                                if (type == WTConstant.TYPE_STOCK) {
                                    IntegralUtils.addIntegral("ADDSTOCK", null);
                                } else {
                                    IntegralUtils.addIntegral("ADDINDEX", null);
                                }
                                toast("添加自选股成功");
                            } else {
                                toast("添加自选股失败，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The picker is dismissed after any parsed response, even a failed one;
                        // onError leaves it open so the user can retry.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        toast("添加自选股失败，请稍后再试");
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * The button text set here is what onClick compares with delete_optional to choose between
     * delete and add.
     */
    private void setAddState(boolean isAdd) {
        Drawable top;
        if (isAdd) {
            top = ContextCompat.getDrawable(this, R.drawable.item_remove);
            tvDelOptional.setText(R.string.delete_optional);
        } else {
            top = ContextCompat.getDrawable(this, R.drawable.item_add);
            tvDelOptional.setText(R.string.add_optional);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from its minimum size first.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); //设置边界
        tvDelOptional.setCompoundDrawables(null, top, null, null); //画在上方
    }

    /**
     * Opens the name-entry dialog; its positive button validates the name and creates the group.
     */
    private void showAddDialog() {
        TitleEditDialog addDialog = new TitleEditDialog(activity);
        addDialog.setHint("最多6个中文字符");
        addDialog.setTitle("请输入分组名称");
        addDialog.setBtnColor(0xFF457EF4);
        addDialog.setPositiveListener(view ->
                submitGroupName(addDialog, view)
        );
        addDialog.show();
    }

    /**
     * The isRegistered guard stops a second registration, which EventBus rejects. A URI takes
     * priority over extras; with neither present, symbol and initName stay null and market and
     * type stay 0.
     */
    @Override
    public void beforeViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle b = getIntent().getExtras();
        Uri uri = getIntent().getData();
        if (uri != null) {
            symbol = uri.getQueryParameter("symbol");
            initName = uri.getQueryParameter("name");
            market = ParseUtil.parseInt(uri.getQueryParameter("market"));
            type = ParseUtil.parseInt(uri.getQueryParameter("type"));
        } else if (b != null) {
            symbol = b.getString("symbol");
            initName = b.getString("name");
            market = b.getInt("market");
            type = b.getInt("type");
        }

    }

    /**
     * Wires the click targets and builds ContentView from the start parameters; the title shows
     * initName until the first quote arrives.
     */
    @Override
    public void initView() {
        findViewById(R.id.market_detail_share).setOnClickListener(this);

        marketDetailName = (TextView) findViewById(R.id.market_detail_name);
        marketDetailName.setText(initName);
        marketDetailDate = (TextView) findViewById(R.id.market_detail_date);
        marketDetailDate.setVisibility(View.VISIBLE);

        indexDesction = (TextView) findViewById(R.id.tv_advance_notice);
        indexDesction.setOnClickListener(this);
        findViewById(R.id.index_optional).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);

        tvDelOptional = (TextView) findViewById(R.id.tv_del_optional);
        mPtrScrollView = findViewById(R.id.ptrScrollView);

        mContentView = new ContentView(this);
        mContentView.setBaseData(symbol, initName, market, type);
        mPtrScrollView.setContentView(mContentView);

        if (UserManager.getInstance().isLogined()) {
            // Refreshes the cached user for a logged-in session; the result is not used here.
            UserManager.getInstance().updateUser(userInfo -> {});
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.wintrader_activity_main;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        needRefresh = true;
    }

    /**
     * Polling starts here: the timer runs for Integer.MAX_VALUE ms with a REFRESH_TIME tick, so
     * getLastMarketData runs every 3000 ms while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();

        mTimeCount = new TimeCount(Integer.MAX_VALUE, REFRESH_TIME);
        mTimeCount.setOnCountOverListener(new TimeCount.SimpleCountOverListener() {

            @Override
            public void onCountTick(long millisUntilFinished) {
                getLastMarketData();
            }

        });
        mTimeCount.start();
    }

    @Override
    public void onStop() {
        // Cancelling in onStop halts polling while the page is not visible.
        super.onStop();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only extras are read here: an intent with a URI but no extras returns early.
        Bundle b = intent.getExtras();
        if (b == null) {
            return;
        }

        // Replaces all four parameters from the new extras; the loading dialog shown next is
        // closed by the quote request's onAfter.
        symbol = b.getString("symbol");
        initName = b.getString("name");
        market = b.getInt("market");
        type = b.getInt("type");

        loadingDialog();
        getLastMarketData();
        mContentView.setBaseData(symbol, initName, market, type);
    }

    /**
     * Exposes the last listing state; it is "1" until a simple-info response arrives.
     */
    public String getSszt() {
        return sszt;
    }

    @Override
    public void onDestroy() {
        if (mContentView != null) {
            mContentView.mMyWebView.webViewJSInterface.tts("");
            mContentView.mMyWebView.close();
        }

        // Balances the registration in beforeViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Dispatches taps by view id; ids not handled here go to the base class.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_advance_notice) {
            // The achievement dialog opens only when a quote with achievement data exists; before
            // that the tap does nothing.
            StockInfoData.AchievementBean achievementBean =
                    lastMarketData == null ? null : lastMarketData.getAchievement();
            if (achievementBean == null) {
                return;
            }

            String[] extStockAdvanceNotice = new String[]{"个股详情页", "K线区", indexDesction.getText().toString()};
            // One analytics event is sent per app variant 1, 2 or 3, carrying page, area and the
            // current hsl text.
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2KNIYD104", extStockAdvanceNotice);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2FULHUHMA", extStockAdvanceNotice);
            } else if (3 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2BYNUBNMZ", extStockAdvanceNotice);
            }

            AchievementDialog achievementDialog = new AchievementDialog(this);
            achievementDialog.setTitle(getString(R.string.achievement_result));
            achievementDialog.setTime(achievementBean.getDate());
            achievementDialog.setType(achievementBean.getType());
            achievementDialog.setContent(achievementBean.getContent());
            achievementDialog.setResult(achievementBean.getReason());
            achievementDialog.setPositiveText(R.string.ss_colse);
            achievementDialog.setSingleListener(null);
            achievementDialog.show();
        } else if (id == R.id.market_detail_share) {
            // Opens the app's own "search" route through its URL scheme, with the transition
            // animation turned off.
            IntentUtil.openActivity(this, String.format("%s://%s",
                    BaseApp.Config.APPLABEL, "search"));
            overridePendingTransition(0, 0);
        } else if (id == R.id.tv_comment) {
            // The index type only gets a toast; other types open the comment list on the host for
            // app variants 1 to 3, and any other variant does nothing.
            if (type == WTConstant.TYPE_INDEX) {
                toast("此功能暂时屏蔽");
            } else {
                if (1 == AppUtils.appName()) {
                    IntentUtil.openActivity(this, AppConstant.DZ_HOST +
                            "/stock/stockCommentList.html?id=" + symbol + "&type=" + type);
                } else if (2 == AppUtils.appName()) {
                    IntentUtil.openActivity(this, AppConstant.AN_HOST +
                            "/stock/stockCommentList.html?id=" + symbol + "&type=" + type);
                } else if (3 == AppUtils.appName()) {
                    IntentUtil.openActivity(this, AppConstant.WGP_HOST +
                            "/stock/stockCommentList.html?id=" + symbol + "&type=" + type);
                }
            }
        } else if (id == R.id.index_optional) {
            if (UserManager.getInstance().isLogined()) {
                // RESULT_OK is set before the change so the caller can refresh; the current button
                // text decides whether this deletes or adds.
                setResult(RESULT_OK);
                changeStockState(tvDelOptional.getText().toString()
                        .equals(getString(R.string.delete_optional)));
            } else {
                LoginManager.getInstance().showLogin(this);
            }
        } else if (id == R.id.tv_share) {
            Bundle bundle = new Bundle();
            String shareUrl = "";
            String cName = "";
            String hight = "";
            String increase = "";
            String increaseNum = "";
            // Without a quote the share fields stay empty strings; only the stock and index types
            // set a title, description and URL, and any other type shares an empty URL.
            if (lastMarketData != null) {
                cName = lastMarketData.getCname();
                hight = lastMarketData.getHightoday() + "";
                increase = lastMarketData.getIncrease();
                increaseNum = lastMarketData.getIncreasenum();
            }
            //个股跳过来的
            if (type == WTConstant.TYPE_STOCK) {
                bundle.putString("shareTitle",
                        getResources().getString(R.string.type_0_share_title, cName, symbol));
                bundle.putString("shareDescription",
                        getResources().getString(R.string.type_0_share_content));
                shareUrl = "https://share.example/dzcj_vue/StockDetails.html" +
                        "?keyword=" + symbol + "&" +
                        "type=0";
                //指数跳过来的
            } else if (type == WTConstant.TYPE_INDEX) {
                bundle.putString("shareTitle",
                        getResources().getString(R.string.type_3_share_title, cName, symbol));
                bundle.putString("shareDescription",
                        getResources().getString(R.string.type_3_share_content, hight, increase));
                shareUrl = "https://share.example/dzcj_vue/indexStock.html" +
                        "?keyword=" + symbol;
            }
            bundle.putString("shareUrl", shareUrl);
            bundle.putString("shareWbUrl", shareUrl);
            bundle.putString("pageUrl", shareUrl);
            ShareDialog dialog = new ShareDialog(this, bundle, 1);
            dialog.show();
        } else if (id == R.id.tab_time_content) {
            // Opens the landscape K-line page with the current tab, the quote and any compare
            // data; request code 106 brings the chosen tab back in onActivityResult.
            Intent intent = new Intent(this, KLineHorizontalActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("index", mContentView.getCurrentPosition());
            bundle2.putString("symbol", symbol);
            bundle2.putInt("market", market);
            bundle2.putInt("type", type);
            bundle2.putString("stokeName", initName);
            bundle2.putSerializable("databean", lastMarketData);

            if (mContentView.getCompare() != null) {
                bundle2.putBoolean("compare", true);
                bundle2.putAll(mContentView.getCompare());
            } else {
                bundle2.putBoolean("compare", false);
            }
            intent.putExtras(bundle2);
            startActivityForResult(intent, 106);
        } else if (id == R.id.tv_try) {
            // Logged-in users with tryZqxs above 0 go straight to the variant's product page;
            // others get a dialog whose positive button requests a trial, and logged-out users see
            // the login screen.
            if (UserManager.getInstance().isLogined()) {
                UserInfo userInfo = UserManager.getInstance().getUser();
                if (userInfo.getTryZqxs() > 0) {
                    if (AppUtils.appName() == 2) {
                        IntentUtil.openActivity(this, AppConstant.AN_HOST +
                                "anzt/RechargeUser.html?index=2");
                    } else if (AppUtils.appName() == 3) {
                        IntentUtil.openActivity(this, AppConstant.WGP_HOST +
                                "/wgp_vue/TimingSelection.html?index=1");
                    }else{
                        IntentUtil.openActivity(this, AppConstant.DZ_HOST +
                                "android/BlendActivity.html?index=2");
                    }
                } else {
                    final BaseDialog dialog1 = new EnhanceTimeDialog(this);
                    dialog1.setPositiveListener(view -> {
                        requestTrial(userInfo, view);
                    });
                    dialog1.show();
                }
            } else {
                LoginManager.getInstance().showLogin(this);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; code 106 restores the tab index, defaulting to 0,
        // and code 5555 sets a compare stock, with isStoke defaulting to true.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 112:
                mContentView.setKlineTarget();
                break;
            case 106://横版返回竖版的index
                mContentView.setIndex(data.getIntExtra("index", 0));
                break;
            case 5555:
                mContentView.setCompareStoke(data.getStringExtra("name"),
                        data.getStringExtra("code"),
                        data.getBooleanExtra("isStoke", true));
                break;
            default:
                break;
        }
    }

    /**
     * Both this method and refresh subscribe to Bundle, so every posted Bundle reaches both; this
     * one acts on key "refresh" equal to "refresh" and also reloads the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if ("refresh".equals(bundle.getString("refresh"))) {
            getLastMarketData();
            mContentView.setBaseData(symbol, initName, market, type);
            mContentView.mMyWebView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Bundle bundle) {
        // Acts on action "userUpdated", refreshing the quote and ContentView's base data without
        // reloading the web view.
        if ("userUpdated".equals(bundle.getString("action"))) {
            getLastMarketData();
            mContentView.setBaseData(symbol, initName, market, type);
        }
    }
}
