/*
 * Builds a market dashboard screen that polls four stock endpoints, caches their payloads in
 * fields and redraws a set of charts, proportional bars and HTML-coloured headers from them.
 * getData fires the requests, and each callback stores its list or bean and then calls the
 * matching set* methods, which turn the cached rows into GphqtjzdfBean series for the chart views.
 * Polling is driven by mTimeCount, which runs only while the view exists and the fragment is
 * visible, and stops after a fetch made outside the time AppUtils.judgeIsSetBiddingTime accepts.
 * Taps in the selection grids and the period radio group redraw from the cached data, so they
 * depend on an earlier response having filled it.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GgttjBean;
import tv.aniu.dzlc.bean.GphqtjBean;
import tv.aniu.dzlc.bean.GphqtjzdfBean;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.wintrader.widget.KPChartView;
import tv.aniu.dzlc.wintrader.widget.KPNorthTodayView;
import tv.aniu.dzlc.wintrader.widget.KPNorthView;
import tv.aniu.dzlc.wintrader.widget.KPRiseFallView;

/**
 * Shared state is the three cached payloads plus kpnTime; every view reference is bound once in
 * initView before any data handler runs.
 */
public class KanPanFragment extends BaseFragment {
    private KPNorthTodayView kpBsSsView;
    private TextView kpBsStatus;
    private TextView kpBsAccount;

    private KPRiseFallView kpZdView;
    private LinearLayout kpZLayout;
    private LinearLayout kpPLayout;
    private LinearLayout kpDLayout;
    private TextView kpZText;
    private TextView kpDText;
    private TextView kpZdTime;

    private KPChartView szxdChartView;
    private TextView szxdMax;
    private KPChartView ztdtChartView;
    private TextView ztdtMax;
    private KPChartView zdfzzChartView;
    private TextView zdfzzMax;

    private RecyclerView ztddgzRecycler;
    private KpZdAdapter ztddgzAdapter;
    private KPChartView ztddgzChartView;

    private TextView kpZrfb1;
    private TextView kpZrfb2;
    private TextView kpZrfb3;
    private TextView kpZrfb4;
    private TextView kpZrfb5;

    private KPNorthView kpView;

    /**
     * Number of months shown in the northbound chart, read from the checked radio button's tag; it
     * starts at one month until the user picks another.
     */
    private int kpnTime = 1;
    private TextView szMax;
    private KPChartView szChartView;
    private RecyclerView szRecycler;
    private KpZdAdapter szAdapter;

    private TextView djtjMax;
    private KPChartView djtjChartView;
    private RecyclerView djtjRecycler;
    private KpZdAdapter djtjAdapter;

    private TextView jbmMax;
    private KPChartView jbmChartView;
    private RecyclerView jbmRecycler;
    private KpZdAdapter jbmAdapter;

    private TextView jcscMax;
    private KPChartView jcscChartView;
    private RecyclerView jcscRecycler;
    private KpZdAdapter jcscAdapter;

    private TextView gjzdMax;
    private KPChartView gjzdChartView;
    private RecyclerView gjzdRecycler;
    private KpZdAdapter gjzdAdapter;

    private TextView zjzdMax;
    private KPChartView zjzdChartView;
    private RecyclerView zjzdRecycler;
    private KpZdAdapter zjzdAdapter;

    private TextView ddblMax;
    private KPChartView ddblChartView;
    private RecyclerView ddblRecycler;
    private KpZdAdapter ddblAdapter;

    /**
     * Series labels, in the same order as the six per-row fields read in setZrztddgzData, so index
     * i names the series built from the i-th of those fields.
     */
    private final String[] ztddgzStr = {"昨日涨停股涨幅", "昨日涨停股净涨幅", "昨日跌停股涨幅", "昨日跌停股净涨幅", "昨日大跌股涨幅", "昨日大涨股涨幅"};
    /**
     * Time-ordered rows from getGphqtjData; the last row is treated as the current snapshot and
     * every row becomes one chart point.
     */
    private List<GphqtjBean> mGphqtjBeans;
    /**
     * Kept so a period change can re-filter the northbound chart without a new request; it stays
     * null until the first successful response.
     */
    private GgttjBean mGgttjBean;
    /**
     * Flat list that the seven selection sections index by fixed positions 0 to 41, each section
     * owning a block of six beans.
     */
    private List<GphqtjzdfBean> mGphqtjzdfBeanList;

    /**
     * Constructed with Integer.MAX_VALUE as its length and a 30 * 1000 interval; each onCountTick
     * calls getData, which makes it the only refresh loop here.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 30 * 1000, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {
            getData();
        }
    });

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_kan_pan;
    }

    /**
     * Binds every view and attaches a selection adapter to each grid; every adapter listener just
     * re-runs that section's set* method, so a tap redraws the chart from cached data without a
     * network call.
     */
    @Override
    public void initView(View rootView) {
        kpBsSsView = rootView.findViewById(R.id.kp_bs_ss_view);
        kpBsStatus = rootView.findViewById(R.id.kp_bs_ss_status);
        kpBsAccount = rootView.findViewById(R.id.kp_bs_ss_account);

        kpZdView = rootView.findViewById(R.id.kp_zd_fb_view);
        kpZLayout = rootView.findViewById(R.id.kp_zd_fb_red);
        kpPLayout = rootView.findViewById(R.id.kp_zd_fb_gray);
        kpDLayout = rootView.findViewById(R.id.kp_zd_fb_green);
        kpZText = rootView.findViewById(R.id.kp_zd_fb_rise);
        kpDText = rootView.findViewById(R.id.kp_zd_fb_fall);
        kpZdTime = rootView.findViewById(R.id.kp_zd_fb_time);

        szxdChartView = rootView.findViewById(R.id.kp_sz_xd_view);
        szxdMax = rootView.findViewById(R.id.kp_sz_xd_max);
        ztdtChartView = rootView.findViewById(R.id.kp_zt_dt_view);
        ztdtMax = rootView.findViewById(R.id.kp_zt_dt_max);
        zdfzzChartView = rootView.findViewById(R.id.kp_zdf_zz_view);
        zdfzzMax = rootView.findViewById(R.id.kp_zdf_zz_max);

        ztddgzChartView = rootView.findViewById(R.id.kp_zt_dd_gz_view);
        ztddgzRecycler = rootView.findViewById(R.id.kp_zt_dd_gz_recycler);
        // Two columns for the six series of the previous-day section, while the other selection
        // grids use three.
        ztddgzRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        ztddgzAdapter = new KpZdAdapter(mContext);
        // A tap rebuilds all six series from mGphqtjBeans and then keeps only those marked in
        // choseS, so the chart follows the new selection.
        ztddgzAdapter.setListener(new KpZdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean choice) {
                setZrztddgzData();
            }
        });
        ztddgzRecycler.setAdapter(ztddgzAdapter);

        kpZrfb1 = rootView.findViewById(R.id.kp_zr_fb_1);
        kpZrfb2 = rootView.findViewById(R.id.kp_zr_fb_2);
        kpZrfb3 = rootView.findViewById(R.id.kp_zr_fb_3);
        kpZrfb4 = rootView.findViewById(R.id.kp_zr_fb_4);
        kpZrfb5 = rootView.findViewById(R.id.kp_zr_fb_5);

        kpView = rootView.findViewById(R.id.kp_view);
        RadioGroup kpNorthRadioGroup = rootView.findViewById(R.id.kp_north_time);
        // The lambda captures rootView because the handler has to find the checked button by id to
        // read its tag.
        kpNorthRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onNorthTimeChanged(rootView, group, checkedId));

        szMax = rootView.findViewById(R.id.kp_sz_zd_max);
        szChartView = rootView.findViewById(R.id.kp_sz_zd_view);
        szRecycler = rootView.findViewById(R.id.kp_sz_zd_recycler);
        szRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        szAdapter = new KpZdAdapter(mContext);
        szAdapter.setListener((position, choice) -> onSzzdItemClick(position, choice));
        szRecycler.setAdapter(szAdapter);


        djtjMax = rootView.findViewById(R.id.kp_dj_tj_max);
        djtjChartView = rootView.findViewById(R.id.kp_dj_tj_view);
        djtjRecycler = rootView.findViewById(R.id.kp_dj_tj_recycler);
        djtjRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        djtjAdapter = new KpZdAdapter(mContext);
        djtjAdapter.setListener((position, choice) -> onDjtjItemClick(position, choice));
        djtjRecycler.setAdapter(djtjAdapter);

        jbmMax = rootView.findViewById(R.id.kp_jbm_max);
        jbmChartView = rootView.findViewById(R.id.kp_jbm_view);
        jbmRecycler = rootView.findViewById(R.id.kp_jbm_recycler);
        jbmRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        jbmAdapter = new KpZdAdapter(mContext);
        jbmAdapter.setListener((position, choice) -> onJbmItemClick(position, choice));
        jbmRecycler.setAdapter(jbmAdapter);

        jcscMax = rootView.findViewById(R.id.kp_jc_sc_max);
        jcscChartView = rootView.findViewById(R.id.kp_jc_sc_view);
        jcscRecycler = rootView.findViewById(R.id.kp_jc_sc_recycler);
        jcscRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        jcscAdapter = new KpZdAdapter(mContext);
        jcscAdapter.setListener((position, choice) -> onJcscItemClick(position, choice));
        jcscRecycler.setAdapter(jcscAdapter);

        gjzdMax = rootView.findViewById(R.id.kp_gj_zd_max);
        gjzdChartView = rootView.findViewById(R.id.kp_gj_zd_view);
        gjzdRecycler = rootView.findViewById(R.id.kp_gj_zd_recycler);
        gjzdRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        gjzdAdapter = new KpZdAdapter(mContext);
        gjzdAdapter.setListener((position, choice) -> onGjzdItemClick(position, choice));
        gjzdRecycler.setAdapter(gjzdAdapter);

        zjzdMax = rootView.findViewById(R.id.kp_zj_zd_max);
        zjzdChartView = rootView.findViewById(R.id.kp_zj_zd_view);
        zjzdRecycler = rootView.findViewById(R.id.kp_zj_zd_recycler);
        zjzdRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        zjzdAdapter = new KpZdAdapter(mContext);
        zjzdAdapter.setListener((position, choice) -> onZjzdItemClick(position, choice));
        zjzdRecycler.setAdapter(zjzdAdapter);

        ddblMax = rootView.findViewById(R.id.kp_dd_bl_max);
        ddblChartView = rootView.findViewById(R.id.kp_dd_bl_view);
        ddblRecycler = rootView.findViewById(R.id.kp_dd_bl_recycler);
        ddblRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        ddblAdapter = new KpZdAdapter(mContext);
        ddblAdapter.setListener((position, choice) -> onDdblItemClick(position, choice));
        ddblRecycler.setAdapter(ddblAdapter);
    }

    /**
     * Parses the checked button's tag as the month count, so each button tag must be an integer
     * string. kpnTime is stored before the null check, so a change made before the northbound data
     * arrives still applies when the response is handled. Example: tag "3" sets the start date to
     * three months before today, formatted with FORMAT_DAY_YMD, and getMergeData receives that
     * string.
     */
    private void onNorthTimeChanged(View rootView, RadioGroup group, int checkedId) {
        kpnTime = Integer.parseInt((String) rootView.findViewById(checkedId).getTag());
        if (mGgttjBean == null) {
            return;
        }
        String startDateStr = DateUtils.FORMAT_DAY_YMD.format(DateUtils.operatorSpecifyDateByMonth(new Date(), -kpnTime, false));
        kpView.setData(mGgttjBean.getMergeData(startDateStr));
    }

    /**
     * The seven handlers below ignore position and choice, because each set* method reads the full
     * selection state back from its adapter's choseS.
     */
    private void onSzzdItemClick(int position, boolean choice) {
        setSzzdData();
    }

    private void onDjtjItemClick(int position, boolean choice) {
        setDjtjData();
    }

    private void onJbmItemClick(int position, boolean choice) {
        setJbmData();
    }

    private void onJcscItemClick(int position, boolean choice) {
        setJcscData();
    }

    private void onGjzdItemClick(int position, boolean choice) {
        setGjzdData();
    }

    private void onZjzdItemClick(int position, boolean choice) {
        setZjzdData();
    }

    private void onDdblItemClick(int position, boolean choice) {
        setDdblData();
    }


    /**
     * The timer starts only when the view has been created and is visible; any other combination,
     * including becoming hidden, cancels it, so no polling happens off screen.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (isCreateView && visible) {
            mTimeCount.start();
        } else {
            mTimeCount.cancel();
        }
    }

    /**
     * Drops a second tap that arrives too soon after the first, as decided by
     * AppUtils.isFastDoubleClick, before the view id is examined.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {

        }
    }

    /**
     * Sends four independent requests whose callbacks each check for null, or for an empty list,
     * before touching state. Nothing orders the callbacks, so each one writes only its own cached
     * field and its own views, and no set* method reads another request's data.
     */
    private void getData() {
        // 北上资金实时动态
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getHomeStockData()
                .execute(new RetrofitCallBack<RResponse4Data<HomeStockBean>>() {
                    @Override
                    public void onResponse(RResponse4Data<HomeStockBean> response) {
                        super.onResponse(response);
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // Only the minute data of the home payload is used here; the rest of
                        // HomeStockBean is ignored.
                        setBszjSsdt(response.getData().getGgttjminutedata());
                    }
                });
        //个股数据
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getGphqtjData()
                .execute(new RetrofitCallBack<RResponse4Data<List<GphqtjBean>>>() {
                    @Override
                    public void onResponse(RResponse4Data<List<GphqtjBean>> response) {
                        super.onResponse(response);
                        if (response == null || response.getData() == null || response.getData().isEmpty()) {
                            return;
                        }
                        mGphqtjBeans = response.getData();
                        // 更新涨跌分布Data
                        GphqtjBean item = mGphqtjBeans.get(mGphqtjBeans.size() - 1);
                        setZdfbData(item);
                        // 更新昨日涨停个股Data
                        setZrzdfbData(item);
                        //昨日涨停个股涨跌幅
                        setZrztddgzData();
                        //设置涨停跌停
                        setZtdtData();
                        //设置涨跌幅中值
                        setZdfzzData();
                        //设置上涨下跌家数
                        setSzxdData();
                    }
                });
        // 北上资金
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getGgttjData()
                .execute(new RetrofitCallBack<RResponse4Data<GgttjBean>>() {
                    @Override
                    public void onResponse(RResponse4Data<GgttjBean> response) {
                        super.onResponse(response);
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        mGgttjBean = response.getData();
                        // Same start-date computation as onNorthTimeChanged, so a refresh keeps
                        // the period the user last picked.
                        String startDateStr = DateUtils.FORMAT_DAY_YMD.format(DateUtils.operatorSpecifyDateByMonth(new Date(), -kpnTime, false));
                        kpView.setData(mGgttjBean.getMergeData(startDateStr));
                    }
                });
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getGphqtjzdfData()
                .execute(new RetrofitCallBack<RResponse4Data<List<GphqtjzdfBean>>>() {
                    @Override
                    public void onResponse(RResponse4Data<List<GphqtjzdfBean>> response) {
                        super.onResponse(response);
                        if (response == null || response.getData() == null || response.getData().isEmpty()) {
                            return;
                        }
                        // All seven sections are rebuilt from this one list; each reads fixed
                        // indexes up to 41, so the response must hold at least 42 beans in the
                        // expected order.
                        mGphqtjzdfBeanList = response.getData();
                        setDjtjData();
                        setJbmData();
                        setJcscData();
                        setGjzdData();
                        setZjzdData();
                        setSzzdData();
                        setDdblData();
                    }
                });
        // Runs right after the four requests are sent, not after they complete. Outside the
        // allowed time the current round still finishes, but the timer stops until
        // onVisibilityChanged starts it again.
        if (!AppUtils.judgeIsSetBiddingTime()) {
            mTimeCount.cancel();
        }
    }


    //北上资金实时动态
    private void setBszjSsdt(HomeStockBean.GgttjMinute data) {
        // The view gets the data before the status check, so the chart is drawn whether or not the
        // market is closed.
        kpBsSsView.setData(data);
        // On "休市" the suffix is appended only if it is not already there, which stops a repeat
        // every 30 seconds from stacking "(休市)(休市)" on the label.
        if (data.getGgtstatus().equals("休市")) {
            if (!kpBsStatus.getText().toString().endsWith("(休市)")) {
                kpBsStatus.setText(kpBsStatus.getText() + "(休市)");
            }
            kpBsAccount.setVisibility(View.GONE);
        } else {
            kpBsAccount.setVisibility(View.VISIBLE);
            // Reads column 2 of the last minute row as the latest value and scales it by 10000
            // before formatting. Example: "1.5" gives 15000, which getFormatValue shows as "1.50万"
            // in red after "流入". Zero or negative values take the "流出" branch in green.
            float ss = Float.parseFloat(data.getDataArray().get(data.getDataArray().size() - 1).get(2));
            String result = "（" + (ss > 0 ? "流入：<font color='#C03C33'>" : "流出：<font color='#199D19'>") + getFormatValue(ss * 10000) + "</font>" + "）";
            kpBsAccount.setText(Html.fromHtml(result));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setZdfbData(GphqtjBean item) {
        // Eleven values in a fixed order: ztsl, the four zdfqj1 to zdfqj4 buckets, ppsl, the four
        // zdfqj5 to zdfqj8 buckets, then dtsl. KPRiseFallView receives them in that order.
        List<String> list = Arrays.asList(item.getZtsl(), item.getZdfqj1(), item.getZdfqj2(), item.getZdfqj3(), item.getZdfqj4(), item.getPpsl(), item.getZdfqj5(), item.getZdfqj6(), item.getZdfqj7(), item.getZdfqj8(), item.getDtsl());
        kpZdView.setData(list);
        kpZdTime.setText(item.getRiqi() + " " + DateUtils.getWeek(item.getRiqi()));
        // The rise total adds buckets 1 to 4 and the fall total adds buckets 5 to 8; each bucket
        // string must parse as an integer. Example: 800, 1200, 600 and 400 give "涨3000家".
        int z = Integer.parseInt(item.getZdfqj1()) + Integer.parseInt(item.getZdfqj2()) + Integer.parseInt(item.getZdfqj3()) + Integer.parseInt(item.getZdfqj4());
        kpZText.setText("涨" + z + "家");
        int d = Integer.parseInt(item.getZdfqj5()) + Integer.parseInt(item.getZdfqj6()) + Integer.parseInt(item.getZdfqj7()) + Integer.parseInt(item.getZdfqj8());
        kpDText.setText("跌" + d + "家");
        // Width 0 with a weight lets LinearLayout split the row by count. Example: szsl 3000, ppsl
        // 200 and xdsl 1800 give the red, gray and green blocks 60%, 4% and 36% of the width.
        LinearLayout.LayoutParams riseParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Float.parseFloat(item.getSzsl()));
        LinearLayout.LayoutParams flatParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Float.parseFloat(item.getPpsl()));
        LinearLayout.LayoutParams fallParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Float.parseFloat(item.getXdsl()));
        kpZLayout.setLayoutParams(riseParams);
        kpPLayout.setLayoutParams(flatParams);
        kpDLayout.setLayoutParams(fallParams);
    }


    //设置上涨下跌家数
    private void setSzxdData() {
        // Builds a two-series chart with one point per row: the first series sums buckets 1 to 4
        // and the second sums buckets 5 to 8, both keyed by the row's sj value.
        List<GphqtjzdfBean> list = new ArrayList<>();
        GphqtjzdfBean bzGphqtjzdfBean = new GphqtjzdfBean();
        bzGphqtjzdfBean.setColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        bzGphqtjzdfBean.setLxmc("上涨");
        List<GphqtjzdfBean.GpData> datas = new ArrayList<>();
        // The lists are attached to the beans before the loop fills them, so later adds reach the
        // beans through the shared list references.
        bzGphqtjzdfBean.setDatas(datas);
        list.add(bzGphqtjzdfBean);

        GphqtjzdfBean dzbGphqtjzdfBean = new GphqtjzdfBean();
        dzbGphqtjzdfBean.setColor(mContext.getResources().getColor(R.color.color_199D19_100));
        dzbGphqtjzdfBean.setLxmc("下跌");
        List<GphqtjzdfBean.GpData> dzbdatas = new ArrayList<>();
        dzbGphqtjzdfBean.setDatas(dzbdatas);
        list.add(dzbGphqtjzdfBean);
        for (GphqtjBean data : mGphqtjBeans) {
            String sj = data.getSj();
            String sz = String.valueOf(Integer.parseInt(data.getZdfqj1()) + Integer.parseInt(data.getZdfqj2())
                    + Integer.parseInt(data.getZdfqj3()) + Integer.parseInt(data.getZdfqj4()));
            String dz = String.valueOf(Integer.parseInt(data.getZdfqj5()) + Integer.parseInt(data.getZdfqj6())
                    + Integer.parseInt(data.getZdfqj7()) + Integer.parseInt(data.getZdfqj8()));
            GphqtjzdfBean.GpData szGpData = new GphqtjzdfBean.GpData();
            szGpData.setSj(sj);
            szGpData.setZdf(sz);
            datas.add(szGpData);

            GphqtjzdfBean.GpData dzGpData = new GphqtjzdfBean.GpData();
            dzGpData.setSj(sj);
            dzGpData.setZdf(dz);
            dzbdatas.add(dzGpData);
        }

        szxdChartView.setScale(1000);
        szxdChartView.setUnit("");
        // The "%.00f" pattern prints no decimals, so 1234.6 is shown as "1235"; the same formatter
        // is used for ztdtChartView.
        szxdChartView.setValueFormatter(d -> String.format(Locale.CHINA, "%.00f", d));
        szxdChartView.setData(list);
        // The header repeats the last point of each series, which equals the kpZText and kpDText
        // totals when the same last row is used.
        String result = "（涨：<font color='#C03C33'>" + bzGphqtjzdfBean.getDatas().get(bzGphqtjzdfBean.getDatas().size() - 1).getZdf() +
                "</font>家，跌：<font color='#199d19'>" + dzbGphqtjzdfBean.getDatas().get(dzbGphqtjzdfBean.getDatas().size() - 1).getZdf() + "</font>" + "家）";
        szxdMax.setText(Html.fromHtml(result));
    }

    //设置昨日涨停跌停个股涨跌幅
    private void setZrztddgzData() {
        // Creates six empty series, coloured from KpZdAdapter.colors and labelled from ztddgzStr,
        // so both arrays need at least six entries.
        List<GphqtjzdfBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            GphqtjzdfBean fbBeans = new GphqtjzdfBean();
            fbBeans.setColor(Color.parseColor(KpZdAdapter.colors[i]));
            fbBeans.setLxmc(ztddgzStr[i]);
            fbBeans.setDatas(new ArrayList<>());
            list.add(fbBeans);
        }
        for (GphqtjBean data : mGphqtjBeans) {
            String sj = data.getSj();
            // Six fields per row in the order of ztddgzStr; index j of this array goes to series
            // j, which keeps each label matched to its data.
            String[] strings = {data.getZdfzrzt(), data.getZdf2zrzt(), data.getZdfzrdt(), data.getZdf2zrdt(), data.getZdfzrdd(), data.getZdfzrdz()};
            for (int j = 0; j < 6; j++) {
                GphqtjzdfBean.GpData fbData = new GphqtjzdfBean.GpData();
                fbData.setSj(sj);
                fbData.setZdf(strings[j]);
                list.get(j).getDatas().add(fbData);
            }
        }
        // Unlike the grids in the other sections, this adapter gets all six names on every call,
        // whatever is currently selected.
        ztddgzAdapter.setData(getAdapterList(list));
        ztddgzChartView.setUnit("%");
        ztddgzChartView.setScale(2);
        ztddgzChartView.setValueFormatter(d -> {
            // Whole values drop their decimals and others keep two. Example: 2.0 gives "2" and 2.5
            // gives "2.50"; -1.0 % 1 is -0.0, which equals 0, so it gives "-1".
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        // Only the series whose choseS flag is set reach the chart, while the name list above
        // always holds all six; this is how a grid tap shows or hides a line.
        List<GphqtjzdfBean> tempList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (ztddgzAdapter.choseS[i]) {
                tempList.add(list.get(i));
            }
        }
        ztddgzChartView.setData(tempList);
    }

    //设置涨停跌停
    private void setZtdtData() {
        // Two series with one point per row, built from ztsl and dtsl as-is, with no parsing.
        List<GphqtjzdfBean> list = new ArrayList<>();
        GphqtjzdfBean bzGphqtjzdfBean = new GphqtjzdfBean();
        bzGphqtjzdfBean.setColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        bzGphqtjzdfBean.setLxmc("涨停");
        List<GphqtjzdfBean.GpData> datas = new ArrayList<>();
        bzGphqtjzdfBean.setDatas(datas);
        list.add(bzGphqtjzdfBean);

        GphqtjzdfBean dzbGphqtjzdfBean = new GphqtjzdfBean();
        dzbGphqtjzdfBean.setColor(mContext.getResources().getColor(R.color.color_199D19_100));
        dzbGphqtjzdfBean.setLxmc("跌停");
        List<GphqtjzdfBean.GpData> dzbdatas = new ArrayList<>();
        dzbGphqtjzdfBean.setDatas(dzbdatas);
        list.add(dzbGphqtjzdfBean);
        for (int i = 0; i < mGphqtjBeans.size(); i++) {
            GphqtjBean data = mGphqtjBeans.get(i);
            String sj = data.getSj();
            String sz = data.getZtsl();
            String dz = data.getDtsl();
            GphqtjzdfBean.GpData szGpData = new GphqtjzdfBean.GpData();
            szGpData.setSj(sj);
            szGpData.setZdf(sz);
            datas.add(szGpData);

            GphqtjzdfBean.GpData dzGpData = new GphqtjzdfBean.GpData();
            dzGpData.setSj(sj);
            dzGpData.setZdf(dz);
            dzbdatas.add(dzGpData);
            // The header is written only on the final pass, so it shows the latest row's two
            // counts.
            if (i == mGphqtjBeans.size() - 1) {
                String result = "（涨停：<font color='#C03C33'>" + data.getZtsl() +
                        "</font>，跌停：<font color='#199D19'>" + data.getDtsl() + "</font>" + "）";
                ztdtMax.setText(Html.fromHtml(result));
            }
        }

        ztdtChartView.setScale(10);
        ztdtChartView.setUnit("");
        ztdtChartView.setValueFormatter(d -> String.format(Locale.CHINA, "%.00f", d));
        ztdtChartView.setData(list);
    }

    //上证涨跌幅与涨跌幅中值
    private void setZdfzzData() {
        // Pairs the Shanghai change series, built from zszdf, with the median-change series, built
        // from zdfzz, one point per row; both header values come from the last row.
        List<GphqtjzdfBean> list = new ArrayList<>();
        GphqtjzdfBean bzGphqtjzdfBean = new GphqtjzdfBean();
        bzGphqtjzdfBean.setColor(Color.parseColor("#FFFF8800"));//橘黄色
        bzGphqtjzdfBean.setLxmc("上证涨跌幅");
        List<GphqtjzdfBean.GpData> datas = new ArrayList<>();
        bzGphqtjzdfBean.setDatas(datas);
        list.add(bzGphqtjzdfBean);

        GphqtjzdfBean dzbGphqtjzdfBean = new GphqtjzdfBean();
        dzbGphqtjzdfBean.setColor(Color.parseColor("#FF457EF4"));//蓝色
        dzbGphqtjzdfBean.setLxmc("涨跌幅中值");
        List<GphqtjzdfBean.GpData> dzbdatas = new ArrayList<>();
        dzbGphqtjzdfBean.setDatas(dzbdatas);
        list.add(dzbGphqtjzdfBean);
        for (int i = 0; i < mGphqtjBeans.size(); i++) {
            GphqtjBean data = mGphqtjBeans.get(i);
            String sj = data.getSj();
            String sz = data.getZszdf();
            String dz = data.getZdfzz();
            GphqtjzdfBean.GpData szGpData = new GphqtjzdfBean.GpData();
            szGpData.setSj(sj);
            szGpData.setZdf(sz);
            datas.add(szGpData);

            GphqtjzdfBean.GpData dzGpData = new GphqtjzdfBean.GpData();
            dzGpData.setSj(sj);
            dzGpData.setZdf(dz);
            dzbdatas.add(dzGpData);
            if (i == mGphqtjBeans.size() - 1) {
                // Each header value is red when it is at least zero and green when it is negative;
                // both strings must parse as floats. Example: "-0.35" is shown in green through
                // parse2Percent with two digits.
                String dt_color = Float.parseFloat(sz) >= 0 ? "#C03C33" : "#199D19";
                String dd_color = Float.parseFloat(dz) >= 0 ? "#C03C33" : "#199D19";
                String result = "（上证涨跌幅：<font color='" + dt_color + "'>" + ParseUtil.parse2Percent(sz, 2) +
                        "</font>，涨跌幅中值：<font color='" + dd_color + "'>" + ParseUtil.parse2Percent(dz, 2) + "</font>" + "）";
                zdfzzMax.setText(Html.fromHtml(result));
            }
        }

        // Same scale of 0.5 and the same whole-or-two-decimal formatter as the seven selection
        // sections, with "%" as the unit.
        zdfzzChartView.setScale(0.5f);
        zdfzzChartView.setUnit("%");
        zdfzzChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        zdfzzChartView.setData(list);
    }

    //昨日涨停个股
    private void setZrzdfbData(GphqtjBean item) {
        // Each of the five labels shows its count and takes that count as its layout weight, so
        // the widths are proportional. Example: counts 10, 20, 30, 25 and 15 make kpZrfb3 take 30%
        // of the row.
        kpZrfb1.setText(item.getZdfqj1zrzt());
        kpZrfb1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(item.getZdfqj1zrzt())));
        kpZrfb2.setText(item.getZdfqj2zrzt());
        kpZrfb2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(item.getZdfqj2zrzt())));
        kpZrfb3.setText(item.getZdfqj3zrzt());
        kpZrfb3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(item.getZdfqj3zrzt())));
        kpZrfb4.setText(item.getZdfqj4zrzt());
        kpZrfb4.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(item.getZdfqj4zrzt())));
        kpZrfb5.setText(item.getZdfqj5zrzt());
        kpZrfb5.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(item.getZdfqj5zrzt())));
    }

    //名称列表
    private List<String> getAdapterList(List<GphqtjzdfBean> list) {
        // Keeps the order of the input, so name i in the grid matches series i in that list.
        List<String> strings = new ArrayList<>();
        for (GphqtjzdfBean bean : list) {
            strings.add(bean.getLxmc());
        }
        return strings;
    }

    // 取最后一个数据点
    private GphqtjzdfBean.GpData getMaxGpData(List<GphqtjzdfBean.GpData> list) {
        // Needs a non-empty list; callers treat this last point as the series' current value.
        return list.get(list.size() - 1);
    }

    /**
     * Maps adapter positions 0 to 5 onto beans 30 to 35 and colours each chosen bean with the
     * colour at its position. The adapter names are set only once, on the first call that finds it
     * empty, from the series chosen at that moment; later calls keep those labels. The header
     * scans all six beans, so it does not change with the selection.
     */
    private void setSzzdData() {
        List<GphqtjzdfBean> list = new ArrayList<>();
        boolean[] chose = szAdapter.getChoseS();
        if (chose[0]) {
            // The value setColor returns is what gets added to the list, so the colour is applied
            // to the cached bean itself before it is charted.
            list.add(mGphqtjzdfBeanList.get(30).setColor(Color.parseColor(KpZdAdapter.colors[0])));
        }
        if (chose[1]) {
            list.add(mGphqtjzdfBeanList.get(31).setColor(Color.parseColor(KpZdAdapter.colors[1])));
        }
        if (chose[2]) {
            list.add(mGphqtjzdfBeanList.get(32).setColor(Color.parseColor(KpZdAdapter.colors[2])));
        }
        if (chose[3]) {
            list.add(mGphqtjzdfBeanList.get(33).setColor(Color.parseColor(KpZdAdapter.colors[3])));
        }
        if (chose[4]) {
            list.add(mGphqtjzdfBeanList.get(34).setColor(Color.parseColor(KpZdAdapter.colors[4])));
        }
        if (chose[5]) {
            list.add(mGphqtjzdfBeanList.get(35).setColor(Color.parseColor(KpZdAdapter.colors[5])));
        }

        if (szAdapter.isEmpty()) {
            szAdapter.setData(getAdapterList(list));
        }
        String result = getAllMax(mGphqtjzdfBeanList.subList(30, 36));
        szMax.setText(Html.fromHtml(result));
        szChartView.setScale(0.5f);
        szChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        szChartView.setData(list);
    }

    /**
     * Positions 0 to 5 read beans 0, 2, 3, 4, 5 and 1, in that order, so position 5 shows bean 1
     * with the sixth colour. The header still ranks the whole 0 to 6 block.
     */
    private void setDjtjData() {
        List<GphqtjzdfBean> list = new ArrayList<>();
        boolean[] chose = djtjAdapter.getChoseS();
        if (chose[0]) {
            list.add(mGphqtjzdfBeanList.get(0).setColor(Color.parseColor(KpZdAdapter.colors[0])));
        }
        if (chose[1]) {
            list.add(mGphqtjzdfBeanList.get(2).setColor(Color.parseColor(KpZdAdapter.colors[1])));
        }
        if (chose[2]) {
            list.add(mGphqtjzdfBeanList.get(3).setColor(Color.parseColor(KpZdAdapter.colors[2])));
        }
        if (chose[3]) {
            list.add(mGphqtjzdfBeanList.get(4).setColor(Color.parseColor(KpZdAdapter.colors[3])));
        }
        if (chose[4]) {
            list.add(mGphqtjzdfBeanList.get(5).setColor(Color.parseColor(KpZdAdapter.colors[4])));
        }
        if (chose[5]) {
            list.add(mGphqtjzdfBeanList.get(1).setColor(Color.parseColor(KpZdAdapter.colors[5])));
        }

        if (djtjAdapter.isEmpty()) {
            djtjAdapter.setData(getAdapterList(list));
        }
        String result = getAllMax(mGphqtjzdfBeanList.subList(0, 6));
        djtjMax.setText(Html.fromHtml(result));
        djtjChartView.setScale(0.5f);
        djtjChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        djtjChartView.setData(list);
    }

    /**
     * Positions map straight onto beans 6 to 11; the header ranks that block whatever is chosen.
     */
    private void setJbmData() {
        List<GphqtjzdfBean> list = new ArrayList<>();
        boolean[] chose = jbmAdapter.getChoseS();
        if (chose[0]) {
            list.add(mGphqtjzdfBeanList.get(6).setColor(Color.parseColor(KpZdAdapter.colors[0])));
        }
        if (chose[1]) {
            list.add(mGphqtjzdfBeanList.get(7).setColor(Color.parseColor(KpZdAdapter.colors[1])));
        }
        if (chose[2]) {
            list.add(mGphqtjzdfBeanList.get(8).setColor(Color.parseColor(KpZdAdapter.colors[2])));
        }
        if (chose[3]) {
            list.add(mGphqtjzdfBeanList.get(9).setColor(Color.parseColor(KpZdAdapter.colors[3])));
        }
        if (chose[4]) {
            list.add(mGphqtjzdfBeanList.get(10).setColor(Color.parseColor(KpZdAdapter.colors[4])));
        }
        if (chose[5]) {
            list.add(mGphqtjzdfBeanList.get(11).setColor(Color.parseColor(KpZdAdapter.colors[5])));
        }

        if (jbmAdapter.isEmpty()) {
            jbmAdapter.setData(getAdapterList(list));
        }

        String result = getAllMax(mGphqtjzdfBeanList.subList(6, 12));
        jbmMax.setText(Html.fromHtml(result));
        jbmChartView.setScale(0.5f);
        jbmChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        jbmChartView.setData(list);
    }

    /**
     * Positions 0 to 5 read beans 12, 16, 14, 13, 17 and 15, so the grid order differs from the
     * list order; subList(12, 18) covers the same six beans for the header.
     */
    private void setJcscData() {
        List<GphqtjzdfBean> list = new ArrayList<>();
        boolean[] chose = jcscAdapter.getChoseS();
        if (chose[0]) {
            list.add(mGphqtjzdfBeanList.get(12).setColor(Color.parseColor(KpZdAdapter.colors[0])));
        }
        if (chose[1]) {
            list.add(mGphqtjzdfBeanList.get(16).setColor(Color.parseColor(KpZdAdapter.colors[1])));
        }
        if (chose[2]) {
            list.add(mGphqtjzdfBeanList.get(14).setColor(Color.parseColor(KpZdAdapter.colors[2])));
        }
        if (chose[3]) {
            list.add(mGphqtjzdfBeanList.get(13).setColor(Color.parseColor(KpZdAdapter.colors[3])));
        }
        if (chose[4]) {
            list.add(mGphqtjzdfBeanList.get(17).setColor(Color.parseColor(KpZdAdapter.colors[4])));
        }
        if (chose[5]) {
            list.add(mGphqtjzdfBeanList.get(15).setColor(Color.parseColor(KpZdAdapter.colors[5])));
        }

        if (jcscAdapter.isEmpty()) {
            jcscAdapter.setData(getAdapterList(list));
        }

        String result = getAllMax(mGphqtjzdfBeanList.subList(12, 18));
        jcscMax.setText(Html.fromHtml(result));
        jcscChartView.setScale(0.5f);
        jcscChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        jcscChartView.setData(list);
    }

    /**
     * Positions map straight onto beans 18 to 23, and the header ranks that same block.
     */
    private void setGjzdData() {
        List<GphqtjzdfBean> list = new ArrayList<>();
        boolean[] chose = gjzdAdapter.getChoseS();
        if (chose[0]) {
            list.add(mGphqtjzdfBeanList.get(18).setColor(Color.parseColor(KpZdAdapter.colors[0])));
        }
        if (chose[1]) {
            list.add(mGphqtjzdfBeanList.get(19).setColor(Color.parseColor(KpZdAdapter.colors[1])));
        }
        if (chose[2]) {
            list.add(mGphqtjzdfBeanList.get(20).setColor(Color.parseColor(KpZdAdapter.colors[2])));
        }
        if (chose[3]) {
            list.add(mGphqtjzdfBeanList.get(21).setColor(Color.parseColor(KpZdAdapter.colors[3])));
        }
        if (chose[4]) {
            list.add(mGphqtjzdfBeanList.get(22).setColor(Color.parseColor(KpZdAdapter.colors[4])));
        }
        if (chose[5]) {
            list.add(mGphqtjzdfBeanList.get(23).setColor(Color.parseColor(KpZdAdapter.colors[5])));
        }

        if (gjzdAdapter.isEmpty()) {
            gjzdAdapter.setData(getAdapterList(list));
        }

        String result = getAllMax(mGphqtjzdfBeanList.subList(18, 24));
        gjzdMax.setText(Html.fromHtml(result));
        gjzdChartView.setScale(0.5f);
        gjzdChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        gjzdChartView.setData(list);
    }

    /**
     * Position 0 reads bean 29 and positions 1 to 5 read beans 24 to 28, so the last bean of the
     * block is listed first.
     */
    private void setZjzdData() {
        List<GphqtjzdfBean> list = new ArrayList<>();
        boolean[] chose = zjzdAdapter.getChoseS();
        if (chose[0]) {
            list.add(mGphqtjzdfBeanList.get(29).setColor(Color.parseColor(KpZdAdapter.colors[0])));
        }
        if (chose[1]) {
            list.add(mGphqtjzdfBeanList.get(24).setColor(Color.parseColor(KpZdAdapter.colors[1])));
        }
        if (chose[2]) {
            list.add(mGphqtjzdfBeanList.get(25).setColor(Color.parseColor(KpZdAdapter.colors[2])));
        }
        if (chose[3]) {
            list.add(mGphqtjzdfBeanList.get(26).setColor(Color.parseColor(KpZdAdapter.colors[3])));
        }
        if (chose[4]) {
            list.add(mGphqtjzdfBeanList.get(27).setColor(Color.parseColor(KpZdAdapter.colors[4])));
        }
        if (chose[5]) {
            list.add(mGphqtjzdfBeanList.get(28).setColor(Color.parseColor(KpZdAdapter.colors[5])));
        }

        if (zjzdAdapter.isEmpty()) {
            zjzdAdapter.setData(getAdapterList(list));
        }

        String result = getAllMax(mGphqtjzdfBeanList.subList(24, 30));
        zjzdMax.setText(Html.fromHtml(result));
        zjzdChartView.setScale(0.5f);
        zjzdChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        zjzdChartView.setData(list);
    }

    /**
     * Positions 0 to 5 read beans 36, 38, 40, 37, 39 and 41, which alternates between the even and
     * odd entries of the block; subList(36, 42) makes 41 the highest index any section reads.
     */
    private void setDdblData() {
        List<GphqtjzdfBean> list = new ArrayList<>();
        boolean[] chose = ddblAdapter.getChoseS();
        if (chose[0]) {
            list.add(mGphqtjzdfBeanList.get(36).setColor(Color.parseColor(KpZdAdapter.colors[0])));
        }
        if (chose[1]) {
            list.add(mGphqtjzdfBeanList.get(38).setColor(Color.parseColor(KpZdAdapter.colors[1])));
        }
        if (chose[2]) {
            list.add(mGphqtjzdfBeanList.get(40).setColor(Color.parseColor(KpZdAdapter.colors[2])));
        }
        if (chose[3]) {
            list.add(mGphqtjzdfBeanList.get(37).setColor(Color.parseColor(KpZdAdapter.colors[3])));
        }
        if (chose[4]) {
            list.add(mGphqtjzdfBeanList.get(39).setColor(Color.parseColor(KpZdAdapter.colors[4])));
        }
        if (chose[5]) {
            list.add(mGphqtjzdfBeanList.get(41).setColor(Color.parseColor(KpZdAdapter.colors[5])));
        }

        if (ddblAdapter.isEmpty()) {
            ddblAdapter.setData(getAdapterList(list));
        }

        String result = getAllMax(mGphqtjzdfBeanList.subList(36, 42));
        ddblMax.setText(Html.fromHtml(result));
        ddblChartView.setScale(0.5f);
        ddblChartView.setValueFormatter(d -> {
            if (d % 1 == 0) {
                return String.valueOf((int) d);
            } else {
                return String.format(Locale.CHINA, "%.02f", d);
            }
        });
        ddblChartView.setData(list);
    }

    /**
     * Ranks each bean by its last data point and keeps the one with the largest value; because the
     * comparison is strict, a tie keeps the earlier bean. Example: last values 1.2, 3.4 and 3.4
     * select the second label and produce "（label：<font color='#C03C33'>3.40%</font>）". The list
     * must not be empty, because value is dereferenced after the loop.
     */
    private String getAllMax(List<GphqtjzdfBean> list) {
        String result = "";
        GphqtjzdfBean.GpData value = null;
        for (GphqtjzdfBean bean : list) {
            GphqtjzdfBean.GpData maxGpData = getMaxGpData(bean.getDatas());
            if (value == null) {
                result = "（" + bean.getLxmc();
                value = maxGpData;
            } else {
                if (maxGpData.getZdfFloat() > value.getZdfFloat()) {
                    result = "（" + bean.getLxmc();
                    value = maxGpData;
                }
            }
        }
        // The colour depends on the sign of the value: red at zero or above, green below. The
        // number is always printed with two decimals and a percent sign.
        result += "：<font color='" + (value.getZdfFloat() >= 0 ? "#C03C33" : "#199d19") + "'>" + String.format(Locale.CHINA, "%.02f", value.getZdfFloat()) + "%</font>）";
        return result;
    }

    /**
     * Moves the sign in front, then scales the magnitude by 亿 above 100000000 or by 万 above 10000,
     * and prints two decimals. Example: -23000 gives "-2.30万" and 150000000 gives "1.50亿". Both
     * limits are strict, so exactly 10000 is shown as "10000.00" with no unit.
     */
    private String getFormatValue(float value) {
        float temp = value;
        String result = "";
        if (temp < 0) {
            result += "-";
            temp = Math.abs(temp);
        }
        String unit = "";
        if (temp > 100000000f) {
            temp = temp / 100000000f;
            unit = "亿";
        } else if (temp > 10000f) {
            temp = temp / 10000f;
            unit = "万";
        }
        return result + String.format(Locale.CHINA, "%.02f", temp) + unit;
    }
}
