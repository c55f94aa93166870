/*
 * Shows a stock's day, week or month candlestick chart and can overlay a second symbol for
 * comparison. Arguments from newInstance set symbol, market, trade type and period, and
 * setKlineTarget restores the saved chart settings into targetBean; getData needs targetBean to be
 * set first. For daily charts a north-capital request runs first and its result is passed into the
 * K-line request; other periods request K-line data directly. When a compare symbol is set, the
 * K-line result is held until the compare series arrives, and both go to the adapter together.
 * Radio groups and chart taps switch the main and sub-chart indicators.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.icechao.klinelib.base.BaseKChartView;
import com.icechao.klinelib.view.KChartView;

import androidx.collection.ArrayMap;

import com.icechao.klinelib.callback.MaxMinDeal;
import com.icechao.klinelib.utils.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.KlineTargetBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.wintrader.WTConstant;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.KChartsEntity;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.NorthCapitalBean;

public class KLinesNewFragment extends BaseChartFragment<List<KChartsEntity>> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Period codes stored in the "date" argument; getData and getCompareData pick the weekdata,
     * monthdata or dailydata endpoint from them, and any value other than TYPE_WEEK or TYPE_MONTH
     * falls through to dailydata.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 7;
    public static final int TYPE_MONTH = 30;

    public int market;
    public int tradetype;
    public String symbol;
    private int date;
    private com.icechao.klinelib.adapter.KLineChartAdapter adapter;
    private BaseKChartView.OnSelectedChangedListener listener;

    private KlineTargetBean targetBean;

    private RadioGroup kFuquan, kMain, kZhishu;

    private KChartView kChartView;

    private TextView sszt;

    /**
     * When set, the next reset of chart data passes true to the adapter no matter how many rows it
     * already holds, then the flag is cleared.
     */
    private boolean needFresh = false;
    private String compareSymbol;
    private String compareName;
    /**
     * Raw rows of the compare series, oldest first, read by getChoseCompareData; null until a
     * compare response arrives and again after cancelCompare.
     */
    private List<List<String>> compareList;
    /**
     * Chooses the compare request's parameters: true sends market "0" and type 1, false sends
     * market "1" and type 3.
     */
    private boolean compareStoke;

    /**
     * Only the Bundle values are restored if the system recreates the fragment; the listener and
     * the compare fields are held only on this instance.
     */
    public static KLinesNewFragment newInstance(String symbol, String name, int market, int tradetype, int date, BaseKChartView.OnSelectedChangedListener listener, String symbol_compare, String compareName, boolean compareStock) {
        KLinesNewFragment fragment = new KLinesNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        bundle.putInt("market", market);
        bundle.putInt("type", tradetype);
        bundle.putInt("date", date);
        fragment.setArguments(bundle);
        fragment.listener = listener;
        fragment.compareSymbol = symbol_compare;
        fragment.compareName = compareName;
        fragment.compareStoke = compareStock;
        return fragment;
    }

    public static KLinesNewFragment newInstance(String symbol, String name, int market, int tradetype, int date, BaseKChartView.OnSelectedChangedListener listener) {
        KLinesNewFragment fragment = new KLinesNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        bundle.putInt("market", market);
        bundle.putInt("type", tradetype);
        bundle.putInt("date", date);
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fg_lines_new;
    }

    @Override
    public void getData() {
        // Arguments are read again on each call, so a refetch always uses the values given at
        // creation.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        symbol = bundle.getString("symbol");
        market = bundle.getInt("market");
        tradetype = bundle.getInt("type");
        date = bundle.getInt("date");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("symbol", symbol);
        params.put("market", String.valueOf(market));
        // Depends on targetBean, so setKlineTarget must have run first; data status 0 (the
        // k_qianfuquan radio) sends "1", any other status sends "0".
        params.put("jz", targetBean.getDataStatus() == 0 ? "1" : "0");
        String url;
        // Week and month send type "0" for index symbols and "1" otherwise; the daily branch also
        // sends client=1 and passes the raw trade type number.
        switch (date) {
            case TYPE_WEEK:
                params.put("type", tradetype == WTConstant.TYPE_INDEX ? "0" : "1");
                params.put("startdate", "20130101");
                url = "weekdata";
                break;
            case TYPE_MONTH:
                params.put("type", tradetype == WTConstant.TYPE_INDEX ? "0" : "1");
                params.put("startdate", "20130101");
                url = "monthdata";
                break;
            default:
                params.put("startdate", "20130101");
                params.put("client", "1");
                params.put("type", String.valueOf(tradetype));
                url = "dailydata";
                break;
        }

        // North-capital data exists only for daily charts, so only that period waits for it before
        // requesting K-line data.
        if (date == TYPE_DAY)
            getNorthCapitalData(url, params);
        else
            getKlineData(url, params, null);
    }

    /**
     * Adds the north-capital keys to the same params map that getKlineData then reuses; the
     * loading dialog opened here is closed in getKlineData's onAfter.
     */
    private void getNorthCapitalData(final String dataType, final ArrayMap<String, String> params) {
        loadingDialog();
        params.put("name", "GGT");
        params.put("frequency", "1");
        params.put("ctime", DateUtils.getTimeStrHMS());
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getNcData(params).execute(new RetrofitCallBack<NorthCapitalBean>() {
            @Override
            public void onResponse(NorthCapitalBean data) {
                super.onResponse(data);
                getKlineData(dataType, params, data);
            }

            // A failed north-capital request still loads the chart, just with a null bean.
            @Override
            public void onError(@NotNull BaseResponse response) {
                getKlineData(dataType, params, null);
            }
        });
    }

    private void getKlineData(final String dataType, final ArrayMap<String, String> params, final NorthCapitalBean bean) {
        // "name" was added by getNorthCapitalData for its own request; frequency and ctime stay in
        // the map and are sent with the K-line request.
        if (params.containsKey("name"))
            params.remove("name");
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getTimeData(dataType, params).execute(new RetrofitCallBack<LinesData>() {
            @Override
            public void onResponse(LinesData data) {
                // Skipping here avoids touching the chart after the fragment or its host has gone.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }

                if (data == null)
                    return;

                // Builds candles merged with the north-capital bean when one is given; an empty
                // result falls back to the single-line series.
                List<KChartBean> chartBeans = data.getKLineData(bean);
                if (chartBeans.isEmpty())
                    chartBeans = data.getSingleLineData();

                if (chartBeans == null)
                    return;

                // With a compare symbol set, the candles are not shown yet: getCompareData fetches
                // the second series and resets the adapter with both at once.
                if (!TextUtils.isEmpty(compareSymbol)) {
                    kChartView.setCompare(true);
                    kChartView.setCompareNames(stokeName, compareName);
                    getCompareData(compareSymbol, chartBeans);
                } else {
                    kChartView.setCompare(false);
                    if (needFresh) {
                        needFresh = false;
                        adapter.resetData(chartBeans, true);
                    } else {
                        // The second argument is false only when the adapter already holds data
                        // and the new list has the same length; e.g. 250 rows held and 250
                        // received gives false, while 250 held and 251 received gives true.
                        adapter.resetData(chartBeans, !(adapter.getCount() != 0 && adapter.getCount() == chartBeans.size()));
                    }
                }
            }

            @Override
            public void onAfter() {
                // Runs on both success and error, so the dialog from getNorthCapitalData or
                // getCompareData is always closed.
                closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                toast(response.getMsg());
            }
        });
    }

    @Override
    public void initView(View view) {
        sszt = view.findViewById(R.id.sszt_status);
        kChartView = view.findViewById(R.id.kChartView);

        // Adapter and display settings are configured once here; the later radio and tap handlers
        // only change the main and index draw modes.
        adapter = new com.icechao.klinelib.adapter.KLineChartAdapter<>();
        kChartView.setAdapter(adapter);
        kChartView.setAnimLoadData(false);
        kChartView.setBetterX(false);
        kChartView.setGridRows(4);
        kChartView.setSelectedTouchModel(5003);
        kChartView.setGridColumns(6);
        kChartView.setKlineState(4104);
        kChartView.setYLabelState(6001);
        kChartView.setCandleSolid(true);
        kChartView.setOverScrollRange(130);
        kChartView.setMarginTop(40);
        kChartView.setPriceLabelModel(6001);
        kChartView.setCandleLineWidth(0.0f);
        kChartView.setCrossModel(8001);
        kChartView.setMarketInfoModel(7001);
        kChartView.setShowDateLabel(true);
        kChartView.setBetterSelectedX(true);
        kChartView.setLogoResource(R.mipmap.ic_kline_logo);
        //当前在涨时的颜色
        kChartView.setIncreaseColor(Color.parseColor("#DD2200"));
        //当前在跌时的颜色
        kChartView.setDecreaseColor(Color.parseColor("#33AA11"));
        kChartView.setTextColor(getResources().getColor(R.color.color_808080_100));
        kChartView.setGridLineColor(getResources().getColor(R.color.color_000000_8));
        kChartView.setValueFormatter(new com.icechao.klinelib.formatter.ValueFormatter() {
            @Override
            public String format(double value) {
                return String.format(Locale.CHINA, "%.02f", value);
            }
        });
        kChartView.setRateFormatter(new com.icechao.klinelib.formatter.ValueFormatter() {
            @Override
            public String format(double rate) {
                return String.format(Locale.CHINA, "%.02f", rate);
            }
        });
        kChartView.setDateTimeFormatter(new com.icechao.klinelib.formatter.DateFormatter() {
            @Override
            public String format(Date date) {
                return DateUtil.DATE_FORMAT.format(date);
            }
        });

        kChartView.applySettings();

        //自定义最值倍率
        kChartView.setMaxMinDeal(new MaxMinDeal() {
            // Pads the value range so candles do not touch the chart edges: the minimum is scaled
            // by 0.96 and the maximum by 1.03, e.g. a range of 10 to 20 becomes 9.6 to 20.6. The
            // sub-chart uses the same factors.
            @Override
            public double dealMainMinValue(double minValue) {
                return minValue * 0.96;
            }

            @Override
            public double dealMainMaxValue(double minValue) {
                return minValue * 1.03;
            }

            @Override
            public double dealChildMaxValue(double value) {
                return value * 1.03;
            }

            @Override
            public double dealChildMinValue(double value) {
                return value * 0.96;
            }
        });
        View klineTypeView = view.findViewById(R.id.kline_type);
        // The horizontal host shows the type selector; any other host hides it and uses chart taps
        // instead.
        if (mActivity instanceof KLineHorizontalActivity) {
            klineTypeView.setVisibility(View.VISIBLE);
        } else {
            // Tapping the main chart twice within 200 ms acts as a click on the host's
            // tab_time_content view.
            kChartView.setOnMainChartClickListener(v -> onTimeTabDoubleClick(v));
            //设置子图被点击方法
            kChartView.setOnChildChartClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap on the sub-chart moves to the next indicator in a fixed loop
                    // (volume, MACD, KDJ, north-capital, back to volume); targetBean and the
                    // kZhishu radio are not updated by this.
                    int index = kChartView.getIndexDrawPosition();
                    switch (index) {
                        case 4001://当前为量 切换指标
                            Log.e("AAAAAAA", "VVVVVVVVVVVVV---->子图被点击 切换指标 当前量图 ");
                            kChartView.setIndexDraw(4002);
                            kChartView.setShowVolume(false);
                            break;
                        case 4002://当前为MACD 切换指标
                            Log.e("AAAAAAA", "VVVVVVVVVVVVV---->子图被点击 切换指标 当前MACD ");
                            kChartView.setIndexDraw(4003);
                            kChartView.setShowVolume(false);
                            break;
                        case 4003://当前为KDJ 切换指标
                            Log.e("AAAAAAA", "VVVVVVVVVVVVV---->子图被点击 切换指标 当前KDJ ");
                            kChartView.setIndexDraw(4007);
                            kChartView.setShowVolume(false);
                            break;
                        case 4007://当前为北上 切换指标
                            Log.e("AAAAAAA", "VVVVVVVVVVVVV---->子图被点击 切换指标 当前北上");
                            kChartView.setIndexDraw(4001);
                            kChartView.setShowVolume(true);
                            break;
                    }
                }
            });
            klineTypeView.setVisibility(View.GONE);
            // Any host that is not KLineHorizontalActivity must be an AssembleActivity, otherwise
            // this cast throws ClassCastException.
            setSszt(((AssembleActivity) mActivity).getSszt());
        }
        if (listener != null) {
            kChartView.setOnSelectedChangedListener(listener);
        }

        kFuquan = view.findViewById(R.id.k_fuquan);
        kFuquan.setOnCheckedChangeListener(this);
        kMain = view.findViewById(R.id.k_main);
        kMain.setOnCheckedChangeListener(this);
        kZhishu = view.findViewById(R.id.k_zhishu);
        kZhishu.setOnCheckedChangeListener(this);

        // The radio listeners are already attached, so the check() calls in setKlineTarget reach
        // onCheckedChanged; its "!=" guards keep those calls from triggering a second fetch.
        setKlineTarget();

        // If the fragment is already visible when its view is built, loading starts now instead of
        // waiting for a visibility change.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private void onTimeTabDoubleClick(View v) {

        // The first tap only records the time. A tap within 200 ms of it triggers the click, and
        // the recorded time is left unchanged: taps at 1000 and 1150 trigger, then a tap at 1300
        // is 300 ms after 1000 and just records 1300.
        if (System.currentTimeMillis() - currentTime <= 200) {
            mActivity.onClick(mActivity.findViewById(R.id.tab_time_content));
            return;
        }

        currentTime = System.currentTimeMillis();
    }

    private long currentTime;

    /**
     * Clears the compare state even when hidden, so the next getData draws a single series; when
     * visible it only resets the chart and does not refetch.
     */
    public void cancelCompare() {
        compareSymbol = null;
        compareName = null;
        compareList = null;
        if (!visible) {
            return;
        }
        kChartView.resetChart();
        kChartView.setCompare(false);
        kChartView.invalidate();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Changing the data status refetches because the request's jz parameter depends on it;
        // main and index changes below only redraw the data already loaded. Each branch runs only
        // when the stored value differs, so re-checking the current radio does nothing.
        if (checkedId == R.id.k_bufuquan && targetBean.getDataStatus() != 1) {
            targetBean.setDataStatus(1);
            getData();
        } else if (checkedId == R.id.k_qianfuquan && targetBean.getDataStatus() != 0) {
            targetBean.setDataStatus(0);
            getData();
        } else if (checkedId == R.id.k_main_ma && targetBean.getMainTarget() != 0) {
            targetBean.setMainTarget(0);
            kChartView.setMainDraw(1001);
        } else if (checkedId == R.id.k_main_boll && targetBean.getMainTarget() != 1) {
            targetBean.setMainTarget(1);
            kChartView.setMainDraw(1002);
        } else if (checkedId == R.id.k_chengjiaoliang && targetBean.getIndexTarget() != 0) {
            targetBean.setIndexTarget(0);
            kChartView.setIndexDraw(4001);
            kChartView.setShowVolume(true);
        } else if (checkedId == R.id.k_macd && targetBean.getIndexTarget() != 1) {
            targetBean.setIndexTarget(1);
            kChartView.setIndexDraw(4002);
            kChartView.setShowVolume(false);
        } else if (checkedId == R.id.k_nc && targetBean.getIndexTarget() != 3) {
            targetBean.setIndexTarget(3);
            kChartView.setIndexDraw(4007);
            kChartView.setShowVolume(false);
        } else if (checkedId == R.id.k_kdj && targetBean.getIndexTarget() != 2) {
            targetBean.setIndexTarget(2);
            kChartView.setIndexDraw(4003);
            kChartView.setShowVolume(false);
        }
    }

    /**
     * Fills the public fields from the arguments before any view or network work, so they are set
     * even before getData runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        symbol = bundle.getString("symbol");
        market = bundle.getInt("market");
        tradetype = bundle.getInt("type");
        date = bundle.getInt("date");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Each time the fragment becomes visible after its view exists, it reloads the saved
        // settings and refetches, which also picks up compare changes made while it was hidden.
        if (visible && isCreateView) {
            setKlineTarget();
            getData();
        }
    }

    @Override
    public void updateTimeView() {

    }

    public void setKlineTarget() {
        // Settings are stored as JSON under "klineTarget"; an empty value falls back to a new
        // KlineTargetBean with its default fields.
        String data = (String) SharedPreferencesUtil.getData("klineTarget", "");
        if (!TextUtils.isEmpty(data)) {
            targetBean = GsonUtils.getObject(data, KlineTargetBean.class);
        } else {
            targetBean = new KlineTargetBean();
        }
        kChartView.setDataStatus(targetBean.getDataStatus() == 0 ? 0 : 1);
        kFuquan.check(targetBean.getDataStatus() == 0 ? R.id.k_qianfuquan : R.id.k_bufuquan);
        kChartView.setMainDraw(targetBean.getMainTarget() == 0 ? 1001 : 1002);
        kMain.check(targetBean.getMainTarget() == 0 ? R.id.k_main_ma : R.id.k_main_boll);
        int target = targetBean.getIndexTarget();
        // North-capital data is fetched only for daily charts, so a saved target of 3 shows volume
        // on week and month charts; the saved value in targetBean is left as 3.
        if (date != TYPE_DAY && target == 3) {
            target = 0;
        }
        switch (target) {
            case 0:
                kZhishu.check(R.id.k_chengjiaoliang);
                kChartView.setIndexDraw(4001);
                kChartView.setShowVolume(true);
                break;
            case 1:
                kZhishu.check(R.id.k_macd);
                kChartView.setIndexDraw(4002);
                kChartView.setShowVolume(false);
                break;
            case 2:
                kZhishu.check(R.id.k_kdj);
                kChartView.setIndexDraw(4003);
                kChartView.setShowVolume(false);
                break;
            // Handles target 3 and any other value not matched above.
            default:
                kZhishu.check(R.id.k_nc);
                kChartView.setIndexDraw(4007);
                kChartView.setShowVolume(false);
                break;
        }
    }

    public void setSszt(String sszt) {
        // Values "1" and "2" leave the chart shown; sszt must not be null or equals throws.
        if (sszt.equals("1") || sszt.equals("2")) {
            return;
        }
        if (kChartView == null) {
            return;
        }
        // INVISIBLE keeps the chart's layout space while the status text is shown in its place;
        // "3" gives one message and every other value gives the other.
        kChartView.setVisibility(View.INVISIBLE);
        this.sszt.setVisibility(View.VISIBLE);
        if (sszt.equals("3")) {
            this.sszt.setText("暂停上市");
        } else {
            this.sszt.setText("终止上市");
        }
    }

    /**
     * Stores the compare target; when hidden it only stores it, and onVisibilityChanged fetches
     * later through getData.
     */
    public void startCompare(String symbol_compare, String name, boolean compareStock) {
        this.compareSymbol = symbol_compare;
        this.compareName = name;
        this.compareStoke = compareStock;
        if (!visible) {
            return;
        }
        kChartView.resetChart();
        getData();
    }

    private void getCompareData(String symbol_compare) {
        getCompareData(symbol_compare, null);
    }

    /**
     * chartBeans is the already-loaded main series; the adapter receives it together with the
     * compare prices, so both appear in one reset.
     */
    private void getCompareData(String symbol_compare, final List<KChartBean> chartBeans) {
        loadingDialog();
        // Mirrors getData's parameter rules, using 1 or 3 in place of the main symbol's trade
        // type.
        int type = compareStoke ? 1 : 3;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("symbol", symbol_compare);
        params.put("market", compareStoke ? "0" : "1");
        params.put("jz", targetBean.getDataStatus() == 0 ? "1" : "0");
        String url;
        switch (date) {
            case TYPE_WEEK:
                params.put("type", type == 3 ? "0" : "1");
                params.put("startdate", "20130101");
                url = "weekdata";
                break;
            case TYPE_MONTH:
                params.put("type", type == 3 ? "0" : "1");
                params.put("startdate", "20130101");
                url = "monthdata";
                break;
            default:
                params.put("startdate", "20130101");
                params.put("client", "1");
                params.put("type", String.valueOf(type));
                url = "dailydata";
                break;
        }
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getTimeData(url, params).execute(new RetrofitCallBack<LinesData>() {
            @Override
            public void onResponse(LinesData data) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }

                if (data == null)
                    return;

                // Keeps the raw rows for getChoseCompareData, while the price list drives the
                // drawn compare line.
                compareList = data.getHisdataFilter();
                List<Float> prices = data.getComparePrice();
                kChartView.setCompare(true);
                kChartView.setCompareNames(stokeName, compareName);
                if (needFresh) {
                    needFresh = false;
                    adapter.resetCompareData(prices, chartBeans, true);
                } else {
                    // Uses the same length check as the single-series reset, measured against the
                    // main series.
                    adapter.resetCompareData(prices, chartBeans, !(adapter.getCount() != 0 && adapter.getCount() == chartBeans.size()));
                }
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });
    }

    @Override
    public KChartBean getChoseCompareData(int index) {
        // Index counts back from the newest row: with 100 rows, index 1 reads row 99 and index 100
        // reads row 0. Columns 0, 1, 2, 6, 7, 8, 10 and 11 map to close, high, low, open, previous
        // close, date, amount and volume.
        List<String> row = compareList.get(compareList.size() - index);
        KChartBean bean = new KChartBean();
        bean.close = ParseUtil.parseFloat(row.get(0));
        bean.high = ParseUtil.parseFloat(row.get(1));
        bean.low = ParseUtil.parseFloat(row.get(2));
        bean.open = ParseUtil.parseFloat(row.get(6));
        bean.preClose = ParseUtil.parseFloat(row.get(7));
        bean.date = row.get(8);
        bean.amount = ParseUtil.parseFloat(row.get(10));
        bean.vol = ParseUtil.parseFloat(row.get(11));
        return bean;
    }
}
