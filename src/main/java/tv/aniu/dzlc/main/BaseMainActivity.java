/*
 * Hosts the app's five bottom tabs, creating each tab's fragment only when it is first chosen and
 * switching between them by hiding every cached fragment and showing one. Subclasses supply the
 * home, "pro" and user fragments. initView is the entry point. It registers EventBus and two
 * receivers, starts the signal-check timer, schedules delayed SDK setup, routes the launching
 * intent to a tab and fires the startup requests. All tab changes pass through setContentFragment,
 * which stores checkId and refreshes the tab bar. The connectivity receiver, timer and
 * SignalListener share lastChangeNetWork, firstIn and the telephony listener, and onDestroy undoes
 * what initView registered.
 */
package tv.aniu.dzlc.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import app.analytics.Analytics;
import app.analytics.config.AnalyticsConfig;
import app.startup.preload.Preloader;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.APPUpdataBean;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.bean.NetStatusEvent;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.push.PushReceiverHelper;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.OAIDHelper;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.integral.IntegralGuideDialog;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.main.live.HomeLiveFragment;
import tv.aniu.dzlc.stocks.self.NewSelfSelectFragment;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.weidgt.PictureDialog;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.weidgt.UpdataAppDialog;

public abstract class BaseMainActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    /**
     * View id of the tab now shown; it stays 0 until the first setContentFragment. It is used to
     * ignore a repeat choice of the same tab and to mark the selected tab-bar child.
     */
    private int checkId;
    private Fragment mHomeFragment;

    public TelephonyManager mTelephonyManager;
    public SignalListener mListener;

    public final String brand = Build.BRAND; //手机品牌
    public final String release = Build.VERSION.RELEASE; //手机系统版本号
    /**
     * Runs for Integer.MAX_VALUE ms and ticks every 1000*60*5 = 300,000 ms, so it re-checks the
     * signal every five minutes. It is started only when BaseConstant.isOpenMonitorNetwork is set,
     * by initView or monitorNetwork, and cancelled in onDestroy.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 1000 * 60 * 5,
            new TimeCount.SimpleCountOverListener() {

                @Override
                public void onCountTick(long millisUntilFinished) {
                    //监听网络连接状态
                    mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
                    // Net type 1 is Wi-Fi and values above 1 are mobile, matching the receiver
                    // below. The listener is cleared first and then re-registered because
                    // SignalListener stops listening after one reading, so each tick asks for one
                    // fresh reading.
                    if (NetworkUtil.getNetType() > 1) {
                        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    } else if (NetworkUtil.getNetType() == 1) {
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager == null) {
                            return;
                        }
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        //获取信号强度；
                        int wifi = wifiInfo.getRssi();
                        // RSSI is in dBm, so -85 triggers the warning and -70 does not.
                        if (wifi < -80) {
                            toast("当前网络信号较差");
                        }
                    }
                }
            });

    /**
     * Starts a two-step fetch that shares one list. StockListCallback adds the full stock list,
     * then requests the board list through BkListCallback, which appends it and saves the result.
     */
    private void getCompareStoke() {
        final List<ChoseCompareStokeBean> list = new ArrayList<>();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAllGp().execute(new StockListCallback(this, list));
    }

    /**
     * Picks the ad position id by app variant (1 gives 105, 2 gives 107, anything else 108) and
     * asks for its ads. The response shows either the ad popup or falls through to
     * judgeShowSignDialog, so this path opens at most one of the two popups.
     */
    private void getOperateDialog() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (1 == AppUtils.appName()) {
            treeMap.put("id", "105");
        } else if (2 == AppUtils.appName()) {
            treeMap.put("id", "107");
        } else {
            treeMap.put("id", "108");
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAdvertise(treeMap).execute(new Callback4List<Adbean>() {
            @Override
            public void onResponse(List<Adbean> ads) {
                if (ads == null || ads.isEmpty()) {
                    judgeShowSignDialog();
                    return;
                }
                // Only the first returned ad is considered.
                Adbean adbean = ads.get(0);

                String adUpdateTime = (String) SharedPreferencesUtil.getData("AdUpdateTime", "");
                long adShowTime = (long) SharedPreferencesUtil.getData("AdShowTime", 0L);

                Long interval = DateUtils.calculateDifference(adShowTime, System.currentTimeMillis());

                // Shows the ad when no update time is stored, when the server's update time
                // differs from the stored one, or when the gap is at least 3*24*60*60*1000 =
                // 259,200,000. For example, an unchanged ad shown two days ago is skipped and the
                // sign-in check runs instead.
                if (TextUtils.isEmpty(adUpdateTime) || !adUpdateTime.equals(adbean.getUpdateTime()) || interval >= 3 * 24 * 60 * 60 * 1000L) {
                    PictureDialog pictureDialog = new PictureDialog(BaseMainActivity.this);
                    pictureDialog.setData(adbean.getUrl(), adbean.getHrefUrl(), TextUtils.isEmpty(adbean.getName()) ? adbean.getAdName() : adbean.getName());
                    pictureDialog.show();
                    // Records this ad's update time and the current time so the next launch
                    // compares against this showing.
                    SharedPreferencesUtil.putData("AdUpdateTime", adbean.getUpdateTime());
                    SharedPreferencesUtil.putData("AdShowTime", System.currentTimeMillis());
                } else {
                    judgeShowSignDialog();
                }

            }
        });
    }

    @Override
    public void beforeViews() {
        // Variant 2 clears the base class's needInitWindow flag before the views are built.
        if (AppUtils.appName() == 2) {
            needInitWindow = false;
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_main;
    }

    /**
     * The three factory methods are called lazily by setContentFragment the first time their tab
     * is chosen. The result is cached in a field and reused afterwards.
     */
    public abstract BaseFragment initSubFragment();

    public abstract Fragment initHomeFragment();

    public abstract BaseFragment initUserFragment();

    /**
     * Cached tab fragments. A null field means the tab has not been opened yet, and hideFragments
     * hides every field that is not null.
     */
    private Fragment mLiveFragment;
    private NewSelfSelectFragment mMarketFragment;
    private BaseFragment mSubFragment;
    private BaseFragment userFragment;
    private BaseFragment middleFragment;

    private LinearLayout tabBar;
    public View view;
    /**
     * Time of the last back press that showed the exit prompt, used for the 2-second double-back
     * exit.
     */
    private long exitTime = 0;
    /**
     * Stays true until the first connectivity broadcast. That broadcast, which can arrive right
     * after registration, only clears this flag and never shows a toast.
     */
    private boolean firstIn = true;
    public BroadcastReceiver mConnectReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTIVITY_ACTION is handled. The Wi-Fi actions that initView also registers
            // reach this receiver but do nothing.
            String action = intent.getAction();
            //网络状态改变广播
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // A missing EXTRA_NO_CONNECTIVITY defaults to false, so it counts as connected.
                boolean noConnectivity = intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (!noConnectivity) {
                    // Announces only a change of type. Repeated broadcasts for the same Wi-Fi
                    // connection are ignored, while a change from mobile to Wi-Fi posts a
                    // NetStatusEvent and shows a toast.
                    if (!firstIn && lastChangeNetWork != NetworkUtil.getNetType()) {
                        if (NetworkUtil.getNetType() > 1) { //移动网络
                            EventBus.getDefault().post(new NetStatusEvent(NetworkUtil.getNetType()));
                            toast("2g/3g/4g网络已连接");
                        } else if (NetworkUtil.getNetType() == 1) { //wifi
                            EventBus.getDefault().post(new NetStatusEvent(NetworkUtil.getNetType()));
                            toast("wifi已连接");
                        }
                        lastChangeNetWork = NetworkUtil.getNetType();
                    }

                } else {
                    // A disconnect always posts type 0 and resets lastChangeNetWork to 0, so the
                    // next connection of any type is announced.
                    EventBus.getDefault().post(new NetStatusEvent(0));
                    lastChangeNetWork = 0;
                    toast("网络连接已断开");
                }
                // Cleared for every connectivity broadcast, whether connected or not.
                firstIn = false;
            }
        }
    };
    /**
     * Last net type announced by the receiver. It is 0 at start and after a disconnect.
     */
    private int lastChangeNetWork;
    private HomeBroadcastReceiver homeBroadcastRecevier;


    @Override
    public void initView() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //实例化TelephonyManager对象
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mListener = new SignalListener();
        Log.e("系统", brand + "...." + release);
        // This receiver toggles the tab bar for the custom "main_tabbar" action and is
        // unregistered in onDestroy.
        homeBroadcastRecevier = new HomeBroadcastReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction("main_tabbar");
        registerReceiver(homeBroadcastRecevier, filters);
        //网络状态监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("android.net.wifi.RSSI_CHANGED");
        registerReceiver(mConnectReciver, filter);
        // Monitoring can be switched on or off later through monitorNetwork.
        if (BaseConstant.isOpenMonitorNetwork) {
            mTimeCount.start();
        }

        // Analytics starts right away, while the SDKs below are staggered after startup.
        initZLDK();

        // 延迟3s处理
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Preloader.init(getApplication());
            }
        }, 3 * 1000);

        // 延迟6s处理: 腾讯X5SDK初始化
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initX5();
            }
        }, 6 * 1000);

        // 延迟12s处理: bugly初始化
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CrashReport.initCrashReport(getApplicationContext(), BaseApp.Config.BUGLY_APP_ID, false);
            }
        }, 12 * 1000);

        // 个推初始化
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initGetui();
            }
        }, 15 * 1000);

        // Shows the notification prompt at most once ever, because initNotification clears its
        // flag after the first call.
        initNotification();

        // Must be set before dealIntent below, because setContentFragment uses fragmentManager.
        fragmentManager = getSupportFragmentManager();
        // onTabchanged reads tabBar, so it must also be set before the first tab switch.
        tabBar = findViewById(R.id.tab_bar);


        // The OAID arrives asynchronously and is cached under "oaid" when valid.
        OAIDHelper helper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
            @Override
            public void onIdsValid(String oaid) {
                SharedPreferencesUtil.putData("oaid", oaid);
            }
        });
        helper.getDeviceIds(this);
        // Every variant makes the home tab visible and sends its clicks to onClick.
        if (AppUtils.appName() == 1) {
            findViewById(R.id.tab_home).setVisibility(View.VISIBLE);
            findViewById(R.id.tab_home).setOnClickListener(this);
        } else if (AppUtils.appName() == 3) {
            findViewById(R.id.tab_home).setVisibility(View.VISIBLE);
            findViewById(R.id.tab_home).setOnClickListener(this);
        } else {
            findViewById(R.id.tab_home).setVisibility(View.VISIBLE);
            findViewById(R.id.tab_home).setOnClickListener(this);
        }
        findViewById(R.id.tab_live).setOnClickListener(this);
        findViewById(R.id.tab_self_stock).setOnClickListener(this);
        findViewById(R.id.tab_pro).setOnClickListener(this);
        findViewById(R.id.tab_me).setOnClickListener(this);

        // Routes the launch intent only after the tab listeners and fragment manager are ready.
        dealIntent(getIntent());

        PreferenceHelp.putBoolean("FIRST_4G_PLAY", false);

        // The product-flow popup is requested unless "time" falls on today. Only the popup's
        // negative button writes "time", so other exits let it return on the next launch.
        if (!Tools.isToday((Long) SharedPreferencesUtil.getData("time", 0L)))
            getProductFlow();

        // Refetches the stock and board list unless "stock_time" is today. BkListCallback writes
        // "stock_time" only when AppUtils.judgeAfterTime holds.
        if (!Tools.isToday((Long) SharedPreferencesUtil.getData("stock_time", 0L)))
            getCompareStoke();

        checkAPPVersion();

        /**
         * 获取公网ip
         */
        OkHttpUtils.get().url("https://api.ipify.org?format=jsonp&callback=getIP").signNoneParams(null).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                String text = response.body().string();

                if (!TextUtils.isEmpty(text) && text.length() >= 20) {
                    AppUtils.APP_IP = text.substring(13, text.length() - 4);
                }
                return text;
            }
        });
        // The ad request runs last, and its callback can chain into the sign-in guide check.
        getOperateDialog();
        IntegralUtils.init();
    }

    /**
     * Allows the X5 core to download over mobile data, applies the TBS loader settings, then
     * starts X5 init. The callbacks only log.
     */
    private void initX5() {
        // 允许非wifi网络下载内核
        QbSdk.setDownloadWithoutWifi(true);

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    /**
     * Builds the analytics configuration and initialises the library on the application instance.
     * Any exception is printed and swallowed, so initView carries on without analytics.
     */
    private void initZLDK() {
        try {
            AnalyticsConfig.Builder builder = new AnalyticsConfig.Builder();
            builder.setEndpoint("https://collector.example");
            builder.setWriteKey(BaseApp.Config.WRITE_KEY);
            builder.setFlushInterval(30L);
            builder.setQueueSize(50L);
            builder.setDebug(true);
            builder.setEnabled(Boolean.TRUE);

            builder.setAutoTrack(true);
            builder.setEncrypted(false);
            builder.setRetryLimit(10L);
            builder.setNetworkPolicy(AnalyticsConfig.NetworkPolicy.NETWORK_CONNECT);

            AnalyticsConfig config = builder.build();
            Analytics.getInstance().init(BaseApp.getInstance(), config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends edition number 8 to the update query. Status "1" means no update is needed, "3" shows
     * a dialog that cannot be cancelled, and any other status shows a cancellable update dialog.
     */
    private void checkAPPVersion() {

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("editionNumber", "8");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryPackageUrl(map).execute(new Callback4Data<APPUpdataBean.DataBean>() {
            @Override
            public void onResponse(APPUpdataBean.DataBean bean) {
                if ("1".equals(bean.getStatus())) {//已是最新版本，不需要更新

                } else {
                    UpdataAppDialog dialog = new UpdataAppDialog(activity, bean);
                    if ("3".equals(bean.getStatus())) {
                        dialog.setCancelable(false);
                    }
                    dialog.show();
                }
            }
        });
    }


    /**
     * Without a data Uri, the int extra "content" picks a tab: 1 live, 2 self-stock, 3 pro, 4 me.
     * Any other value, including a missing one that reads as 0, opens home, and the redirect
     * checks follow. With a Uri, the host picks the tab: both "my" and "wengu" open the me tab,
     * and an unknown host opens home.
     */
    private void dealIntent(Intent intent) {
        Uri uri = intent.getData();
        Bundle bundle = intent.getExtras();
        if (uri == null) {
            if (bundle == null) {
                return;
            }
            int content = bundle.getInt("content");
            switch (content) {
                case 1:
                    setContentFragment(R.id.tab_live);
                    break;
                case 2:
                    setContentFragment(R.id.tab_self_stock);
                    break;
                case 3:
                    setContentFragment(R.id.tab_pro);
                    break;
                case 4:
                    setContentFragment(R.id.tab_me);
                    break;
                default:
                    setTabHome();
                    break;
            }
            // The tab is set first, then any requested page is opened on top of it. Both checks
            // read getIntent(), which onNewIntent updates before calling here.
            judgeStartActivity();
            judgePushActivity();
            return;
        }

        String host = uri.getHost();
        if ("fkyd".equals(host)) {
            setContentFragment(R.id.tab_self_stock);
        } else if ("my".equals(host)) {
            setContentFragment(R.id.tab_me);
        } else if ("live".equals(host)) {
            setContentFragment(R.id.tab_live);
        } else if ("wengu".equals(host)) {
            setContentFragment(R.id.tab_me);
        } else if ("hq".equals(host)) {
            setContentFragment(R.id.tab_pro);
        } else {
            setTabHome();
        }
    }

    /**
     * When the extra "action" is "push", opens the "url" extra and passes on the remaining extras
     * without those two keys.
     */
    private void judgePushActivity() {
        Bundle bundle = getIntent().getExtras();

        if (!"push".equals(bundle.getString("action"))) {
            return;
        }

        String url = bundle.getString("url");
        bundle.remove("action");
        bundle.remove("url");

        IntentUtil.openActivity(this, url, bundle);

    }

    /**
     * Skips the request when offline. A non-empty list shows ProductFlowDialog. The negative
     * button stamps "time" so initView skips this until tomorrow, and the positive button opens
     * the flow page for the first entry, with "step" formed by joining its node type and op type.
     */
    public void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        androidx.collection.ArrayMap<String, String> headers = new androidx.collection.ArrayMap<>();
        headers.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(headers).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onResponse(List<ProductFlowBean.DataBean> j) {
                if (j != null && j.size() > 0) {
                    BaseDialog mBaseDialog = new ProductFlowDialog(activity);
                    mBaseDialog.show();
                    mBaseDialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferencesUtil.putData("time", System.currentTimeMillis());
                        }
                    });
                    mBaseDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("step", j.get(0).getNodeType() + j.get(0).getOpType());
                            bundle.putString("orderDetailNumber", j.get(0).getOrderDetailNumber());
                            IntentUtil.openProductFlowActivity(BaseMainActivity.this.activity, bundle);
                        }
                    });
                }
            }
        });
    }

    /**
     * Rejects a fast repeat click with a toast and marks the previously accepted tab view selected
     * again. Accepted clicks are remembered in view and routed to setContentFragment.
     */
    @Override
    public void onClick(View v) {
        if (AppUtils.isMyFastDoubleClick()) {
            if (view != null) {
                view.setSelected(true);
            }
            toast("请勿快速切换");
            return;
        }
        view = v;
        setContentFragment(v.getId());
    }

    /**
     * Returns early while finishing or when the same tab is chosen again. Otherwise it hides every
     * cached fragment, adds a new fragment under its tag or shows the cached one, and sends a
     * per-variant analytics action. It then stores checkId, commits and refreshes the tab bar.
     */
    private void setContentFragment(int checkId) {
        if (isFinishing() || this.checkId == checkId) {
            return;
        }

        // Every tab id must belong to a TextView, because its label is read as the analytics menu
        // parameter.
        String menu = ((TextView) findViewById(checkId)).getText().toString();
        String[] actionParams = {"首页", "底部栏目区", menu};


        // Hiding everything before add or show leaves exactly one tab fragment visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);

        if (checkId == R.id.tab_home) {
            if (mHomeFragment == null) {
                mHomeFragment = initHomeFragment();
                fragmentTransaction.add(R.id.content, mHomeFragment, "HOME");
            } else {
                // A cached fragment that is neither added nor found by its tag is added again
                // rather than shown, since show needs it to be in the manager.
                if (mHomeFragment.isAdded() || fragmentManager.findFragmentByTag("HOME") != null) {
                    fragmentTransaction.show(mHomeFragment);
                } else {
                    fragmentTransaction.add(R.id.content, mHomeFragment, "HOME");
                }
            }

            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2C0VMI6H2", actionParams);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2ZFBNSNEX", actionParams);
            } else {
                NzUtils.pushAction("UDE_29RUT1DLW", actionParams);
            }
        } else if (checkId == R.id.tab_live) {
            if (mLiveFragment == null) {
                mLiveFragment = new HomeLiveFragment();
                fragmentTransaction.add(R.id.content, mLiveFragment, "LIVE");
            } else {
                if (mLiveFragment.isAdded() || fragmentManager.findFragmentByTag("LIVE") != null) {
                    fragmentTransaction.show(mLiveFragment);
                } else {
                    fragmentTransaction.add(R.id.content, mLiveFragment, "LIVE");
                }
            }

            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2XSC9ZOEW", actionParams);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_23PNC4IZQ", actionParams);
            } else {
                NzUtils.pushAction("UDE_2TB6I0NAV", actionParams);
            }
        } else if (checkId == R.id.tab_self_stock) {
            if (mMarketFragment == null) {
                mMarketFragment = new NewSelfSelectFragment();
                fragmentTransaction.add(R.id.content, mMarketFragment, "SELF");
            } else {
                if (mMarketFragment.isAdded() || fragmentManager.findFragmentByTag("SELF") != null) {
                    fragmentTransaction.show(mMarketFragment);
                } else {
                    fragmentTransaction.add(R.id.content, mMarketFragment, "SELF");
                }
            }

            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2MJUCRMMJ", actionParams);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2V8F8AYME", actionParams);
            } else {
                NzUtils.pushAction("UDE_2OLP8E382", actionParams);
            }

        } else if (checkId == R.id.tab_pro) {
            if (mSubFragment == null) {
                mSubFragment = initSubFragment();
                fragmentTransaction.add(R.id.content, mSubFragment, "PRO");
            } else {
                if (mSubFragment.isAdded() || fragmentManager.findFragmentByTag("PRO") != null) {
                    fragmentTransaction.show(mSubFragment);
                } else {
                    fragmentTransaction.add(R.id.content, mSubFragment, "PRO");
                }
            }

            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2XK5QEWI3", actionParams);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2HLW9JZCO", actionParams);
            } else {
                NzUtils.pushAction("UDE_2IDAUBKGW", actionParams);
            }
        } else if (checkId == R.id.tab_me) {
            if (userFragment == null) {
                userFragment = initUserFragment();
                fragmentTransaction.add(R.id.content, userFragment, "USER");
            } else {
                if (userFragment.isAdded() || fragmentManager.findFragmentByTag("USER") != null) {
                    fragmentTransaction.show(userFragment);
                } else {
                    fragmentTransaction.add(R.id.content, userFragment, "USER");
                }
            }

            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_22W9QA64G", actionParams);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2PZVQPKQJ", actionParams);
            } else {
                NzUtils.pushAction("UDE_2MLA99GI8", actionParams);
            }
        }
        // checkId must be updated before onTabchanged, which compares each child's id against it.
        this.checkId = checkId;
        // commitAllowingStateLoss lets a switch coming from onNewIntent or a broadcast go through
        // after state has been saved, instead of throwing IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
        onTabchanged();
    }

    /**
     * Switches to home only for variants 1 to 3. Any other variant leaves the current tab
     * unchanged.
     */
    private void setTabHome() {
        if (AppUtils.appName() == 1) {
            setContentFragment(R.id.tab_home);
        } else if (AppUtils.appName() == 2) {
            setContentFragment(R.id.tab_home);
        } else if (AppUtils.appName() == 3) {
            setContentFragment(R.id.tab_home);
        }

    }

    /**
     * Marks selected each direct child of tabBar whose id equals checkId, and clears the rest.
     */
    private void onTabchanged() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View view = tabBar.getChildAt(i);
            view.setSelected(view.getId() == checkId);
        }
    }

    private void hideFragments(FragmentTransaction ft) {
        if (mHomeFragment != null)
            ft.hide(mHomeFragment);
        if (mLiveFragment != null)
            ft.hide(mLiveFragment);
        if (mMarketFragment != null)
            ft.hide(mMarketFragment);
        if (mSubFragment != null)
            ft.hide(mSubFragment);
        if (userFragment != null)
            ft.hide(userFragment);
        if (middleFragment != null) {
            ft.hide(middleFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NzUtils.saveUser();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        dealIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeBroadcastRecevier);
        unregisterReceiver(mConnectReciver);
        mTimeCount.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An event tagged "ask_wgp" opens the me tab through performClick, so it passes the same
     * fast-click guard as a user tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean busBean) {
        String tag = busBean.tag;
        if (!"ask_wgp".equals(tag)) {
            return;
        }

        findViewById(R.id.tab_me).performClick();
    }


    /**
     * Call this after changing BaseConstant.isOpenMonitorNetwork to start or stop the five-minute
     * timer.
     */
    public void monitorNetwork() {
        if (BaseConstant.isOpenMonitorNetwork) {
            mTimeCount.start();
        } else {
            mTimeCount.cancel();
        }
    }

    /**
     * Handles one reading at a time. It rates the signal from 0 to 4, warns at levels 0 and 1,
     * then stops listening until the timer re-registers it.
     */
    public class SignalListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int Signal = 0;
            // 从信号信息字符串中解析信号强度
            String[] mess = signalStrength.toString().split(" ");
            // Signal comes from the space-separated token 9 of the text form, replaced by token 11
            // when the first value is positive and that token exists. It stays 0 when there are
            // fewer than ten tokens.
            if (mess.length > 9) {
                Signal = ParseUtil.parseInt(mess[9]);
                if (Signal > 0 && mess.length > 11) {
                    Signal = ParseUtil.parseInt(mess[11]);
                }
            }

            //获取GSM信号强度
            int gsmSignalAsu = signalStrength.getGsmSignalStrength();
            // Converts ASU to dBm with 2*asu - 113. For example, ASU 15 gives -83 dBm, which rates
            // as level 3 on the HSPA and UMTS types.
            int gsmSignalDbm = 2 * gsmSignalAsu - 113;

            int mNetworkType = mTelephonyManager.getNetworkType();
            int level = 0;
            switch (mNetworkType) {
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    if (gsmSignalDbm > -75) {
                        level = 4;
                    } else if (gsmSignalDbm > -85) {
                        level = 3;
                    } else if (gsmSignalDbm > -95) {
                        level = 2;
                    } else if (gsmSignalDbm > -100) {
                        level = 1;
                    } else {
                        level = 0;
                    }
                    break;


                case TelephonyManager.NETWORK_TYPE_LTE:

                    // LTE uses the parsed value, so -95 rates as level 2. An unparsed 0 passes the
                    // -85 test and rates as level 4, so it never warns.
                    if (Signal >= -85) {
                        level = 4;
                    } else if (Signal >= -90) {
                        level = 3;
                    } else if (Signal >= -105) {
                        level = 2;
                    } else if (Signal >= -115) {
                        level = 1;
                    } else {
                        level = 0;
                    }
                    break;


                default:

                    // ASU 99 and negative values fall outside the range and rate as level 0. ASU
                    // 10 rates as level 3.
                    if (gsmSignalAsu >= 0 && gsmSignalAsu < 99) {
                        if (gsmSignalAsu >= 16)
                            level = 4;
                        else if (gsmSignalAsu >= 8)
                            level = 3;
                        else if (gsmSignalAsu >= 4)
                            level = 2;
                        else
                            level = 1;
                    } else {
                        level = 0;
                    }
                    break;
            }

            if (level == 0 || level == 1) {
                toast("当前网络信号较差");
            }


            //取消信号监听
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);

        }
    }

    /**
     * On Android 8.0 and above the package goes in the platform's app-package extra. Older
     * releases get "app_package" and "app_uid" with the same settings action.
     */
    private void openNotificationSettings(View view) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else {
            // android 8.0以下
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    private void initNotification() {
        // The preference defaults to true and is set false after every call, so the prompt can
        // only appear on the first call ever, and then only if notifications are disabled.
        if (PreferenceHelp.getBoolean("SET_NOTIFICATION", true) && !PushReceiverHelper.getInstance().isNotificationEnabled()) {
            NoticeDialog noticeDialog = new NoticeDialog(BaseMainActivity.this);
            if (AppUtils.appName() == 1) {
                noticeDialog.setTitleText(R.string.dzcj_send_notification);
            } else if (AppUtils.appName() == 2) {
                noticeDialog.setTitleText(R.string.anzt_send_notification);
            } else {
                noticeDialog.setTitleText(R.string.wgp_send_notification);
            }
            noticeDialog.setPositiveText(R.string.toset);
            noticeDialog.setPositiveListener((v) -> {
                openNotificationSettings(v);
            });
            noticeDialog.show();
        }

        PreferenceHelp.putBoolean("SET_NOTIFICATION", false);
    }

    /**
     * Set through setFullScreen. While true, the back key leaves full screen on the live fragment
     * instead of starting the exit sequence.
     */
    private boolean fullScreen = false;

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every back press is consumed. Presses at 0 ms and 1500 ms finish the activity, while
        // presses at 0 ms and 2500 ms show the prompt twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fullScreen) {
                ((HomeLiveFragment) mLiveFragment).quitFullScreen();
                return true;
            }


            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次返回键退出");
                exitTime = System.currentTimeMillis();

            } else {

                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initGetui() {
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    /**
     * Runs only when logged in. It asks for the first 10 "SIGN" integral records. If any exist, or
     * if the guide was already recorded today, it stops. Otherwise it builds the STEP_ONE guide
     * dialog and stamps "SignShowTime".
     */
    private void judgeShowSignDialog() {
        if (!UserManager.getInstance().isLogined()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("integralCode", "SIGN");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("pageNo", "" + 1);
        map.put("pageSize", "" + 10);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegralDetail(map).execute(new Callback4Data<IntegralDetailBean>() {
            @Override
            public void onResponse(IntegralDetailBean bean) {
                super.onResponse(bean);
                List<IntegralDetailBean.DetailBean> list = bean.getList();
                if (list != null && !list.isEmpty()) {
                    return;
                }
                long signShowTime = (long) SharedPreferencesUtil.getData("SignShowTime", 0L);
                if (DateUtils.isSameDay(new Date(signShowTime), new Date())) {
                    return;
                }
                IntegralGuideDialog guideDialog = new IntegralGuideDialog(activity, IntegralGuideDialog.STEP_ONE);
                SharedPreferencesUtil.putData("SignShowTime", System.currentTimeMillis());
            }

        });
    }

    /**
     * Reads the "clsName" extra. An https value opens as a web page. Any other value is loaded as
     * a class and started with the remaining extras. An unknown class is printed and ignored, and
     * a name that is empty after trimming is skipped.
     */
    private void judgeStartActivity() {
        Bundle bundle = getIntent().getExtras();

        if (TextUtils.isEmpty(bundle.getString("clsName"))) {
            return;
        }
        String clsName = bundle.getString("clsName").trim();

        Log.e("AAAAAA", "VVVVVVV--onResume->" + clsName);

        if (TextUtils.isEmpty(clsName)) {
            return;
        }

        if (clsName.startsWith("https")) {//h5页面
            IntentUtil.openActivity(this, clsName);
        } else {
            Class<?> clazz;
            try {
                clazz = Class.forName(clsName);
                bundle.remove("clsName");
                startActivity(new Intent(this, clazz).putExtras(bundle));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For "main_tabbar", show=1 makes the tab bar visible and show=0 or a missing extra hides it,
     * while other values leave it unchanged. "clear_cache" clears the WebView cache and the files
     * in the app's private "cache" directory.
     */
    public class HomeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "main_tabbar":
                    if (intent.getIntExtra("show", 0) == 1) {
                        tabBar.setVisibility(View.VISIBLE);
                    } else if (intent.getIntExtra("show", 0) == 0) {
                        tabBar.setVisibility(View.GONE);
                    }
                    break;
                case "clear_cache":
                    new PtrWebView(BaseMainActivity.this).clearCache(true);
                    FileUtil.clearFile(context.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());
                    break;
            }
        }
    }


    /**
     * Runs only when the activity handles orientation changes itself instead of being recreated.
     * Landscape forces full screen and portrait forces it off.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }
}
