/*
 * Shows a full-screen landscape chart page for one security and switches between six chart
 * fragments (minute, day, week, month and two large-order views) with a row of tabs. Intent extras
 * give the symbol, market, type, starting tab and an optional comparison target. initView fills
 * the header from the passed quote, then initFragment builds the fragments and starts a timer that
 * asks for a new quote every three seconds. Crosshair picks arrive through the K-line listener and
 * minute-chart touches through the MinTimeFragment callbacks, and both swap the tab row for a
 * readout of the chosen point. changeFragment, getTabView, the tab handlers and the returned
 * result all share each fragment's list index.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.icechao.klinelib.base.BaseKChartView;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.WTConstant;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;

/**
 * 个股详情横屏K线页
 */

public class KLineHorizontalActivity extends BaseActivity implements MinTimeFragment.OnTimesTouchListner {

    /**
     * Starting tab index from the "index" extra. It is passed to changeFragment, so it must be 0
     * to 5 to match mFragmentList.
     */
    private int mIndex;
    private String mSymbol;
    private int mMarket;
    /**
     * Compared with WTConstant.TYPE_STOCK to decide whether the two large-order tabs are shown and
     * which tracking event ids changeFragment sends.
     */
    private int mType;
    private TextView tvName;
    private TextView tvDealNum;
    private TextView tvTime;
    private View kLineLayout;
    private LinearLayout stockLayout;
    private LinearLayout compareLayout;
    private TextView compareDate;
    private TextView compareName;
    private TextView compareUp;
    private TextView compareStokeName;
    private TextView compareStokeUp;
    private View tabLayout;
    private TextView minTv;
    private TextView dayTv;
    private TextView weekTv;
    private TextView monthTv;
    private TextView bigOrderTv;
    private View dLl;
    private TextView dTime;
    private TextView dItem1;
    private TextView dItem2;
    private TextView dItem3;
    private TextView dItem4;
    private TextView dItem5;
    private AutoFitTextView crosshairsHigh;
    private AutoFitTextView crosshairsOpen;
    private AutoFitTextView crosshairsLow;
    private AutoFitTextView crosshairsClose;
    private AutoFitTextView crosshairsUp;
    private AutoFitTextView crosshairsUpQuote;
    private AutoFitTextView crosshairsDeal;
    private AutoFitTextView crosshairsDealQuote;
    private TextView bigOrderMonthTv;
    private String mStokeName;
    /**
     * Latest quote. It starts as the serialized "databean" extra and is replaced by each non-null
     * timer response; setLastMarketData renders it and the compare readouts read its name.
     */
    private StockInfoData lastMarketData;
    private TimeCount mTimeCount;
    /**
     * The percent pattern multiplies by 100 and keeps up to two decimals, e.g. 0.01234 formats as
     * 1.23%.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.##%");
    /**
     * These static colours are set in beforeViews only when the intent has extras; getTextColor
     * picks among them by sign.
     */
    private static int gray;
    private static int red;
    private static int green;
    /**
     * Set by initFragment from the "compare" extra. When true, every readout switches to the
     * two-security comparison layout.
     */
    private boolean compare = false;
    private String cName = "";

    /**
     * Hides the current fragment and adds or shows the target in one transaction, so fragments
     * that were already added keep their state between tabs. Picking the tab that is already
     * current returns early and sends no event. commitNowAllowingStateLoss runs the transaction at
     * once, so currentPosition is updated only after the change has been applied.
     */
    private void changeFragment(int i) {
        if (currentPosition == i) {
            return;
        }
        FragmentTransaction fragmentTransition = getSupportFragmentManager().beginTransaction();
        // -1 means nothing is shown yet (the first call, from initFragment), so there is no tab to
        // deselect and no fragment to hide.
        if (currentPosition != -1) {
            getTabView(currentPosition).setSelected(false);
            fragmentTransition.hide(mFragmentList.get(currentPosition));
        }
        BaseFragment fragment = mFragmentList.get(i);
        if (!fragment.isAdded()) {
            fragmentTransition.add(R.id.tab_content, fragment);
        } else {
            fragmentTransition.show(fragment);
        }
        fragmentTransition.commitNowAllowingStateLoss();
        currentPosition = i;
        TextView tabView = getTabView(i);
        tabView.setSelected(true);
        String[] pairs = new String[]{"个股详情页", "K线区", tabView.getText().toString()};
        // For appName values 1, 2 and 3, a tracking event is pushed with the page, area and tab
        // label. The stock or non-stock id is chosen by mType, and any other appName value sends
        // nothing.
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction(mType == WTConstant.TYPE_STOCK ? "UDE_2FJSHTDCQ" : "UDE_2EJRT26QM", pairs);
        }else if(2==AppUtils.appName()){
            NzUtils.pushAction(mType == WTConstant.TYPE_STOCK ? "UDE_2D1OLF2UL" : "UDE_2Q88BGGXP", pairs);
        }else if (3==AppUtils.appName()){
            NzUtils.pushAction(mType == WTConstant.TYPE_STOCK ? "UDE_2EJLTQELF" : "UDE_2VA98E1WY", pairs);
        }

    }

    /**
     * Indexed in the order initFragment builds it. Index 0 must stay the MinTimeFragment because
     * getLastMarketData casts it.
     */
    private List<BaseChartFragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the shown fragment, -1 until the first changeFragment call; also returned to the
     * caller in onBackPressed.
     */
    private int currentPosition = -1;

    private void onMinTabClick(View view) {
        changeFragment(0);
    }

    private void onDayTabClick(View view) {
        changeFragment(1);
    }

    private void onWeekTabClick(View view) {
        changeFragment(2);
    }

    private void onMonthTabClick(View view) {
        changeFragment(3);
    }

    private void onBigOrderTabClick(View view) {
        changeFragment(4);
    }

    private void onBigOrderMonthTabClick(View view) {
        changeFragment(5);
    }

    @Override
    public void beforeViews() {
        // Swaps the forced-non-fullscreen flag for the fullscreen flag so the status bar is hidden
        // over the landscape chart.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle arg = getIntent().getExtras();
        // Without extras, every field keeps its default and the colours stay 0; later steps read
        // the same extras and expect them to be present.
        if (arg == null) {
            return;
        }
        mIndex = arg.getInt("index");
        mSymbol = arg.getString("symbol");
        mMarket = arg.getInt("market");
        mType = arg.getInt("type");
        mStokeName = arg.getString("stokeName");
        lastMarketData = (StockInfoData) arg.getSerializable("databean");
        gray = androidx.core.content.ContextCompat.getColor(this, R.color.color_333333_100);
        red = androidx.core.content.ContextCompat.getColor(this, R.color.color_DD2200_100);
        green = androidx.core.content.ContextCompat.getColor(this, R.color.color_33AA11_100);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.wintrader_activity_kline;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tvName);
        tvDealNum = (TextView) findViewById(R.id.tvDealNum);
        tvTime = (TextView) findViewById(R.id.tvTime);
        dLl = findViewById(R.id.d_ll);
        // The crosshair readout and the tab row share one area; the listener and onDataShow show
        // one and hide the other.
        kLineLayout = findViewById(R.id.ll_crosshairs);
        tabLayout = findViewById(R.id.tab_time);
        dTime = (TextView) findViewById(R.id.tv_item0);
        dItem1 = (TextView) findViewById(R.id.tv_item1);
        dItem2 = (TextView) findViewById(R.id.tv_item2);
        dItem3 = (TextView) findViewById(R.id.tv_item3);
        dItem4 = (TextView) findViewById(R.id.tv_item4);
        dItem5 = (TextView) findViewById(R.id.tv_item5);
        minTv = (TextView) findViewById(R.id.kline_tab_min);
        dayTv = (TextView) findViewById(R.id.kline_tab_day);
        weekTv = (TextView) findViewById(R.id.kline_tab_week);
        monthTv = (TextView) findViewById(R.id.kline_tab_month);
        bigOrderTv = (TextView) findViewById(R.id.kline_tab_big_order);
        bigOrderMonthTv = (TextView) findViewById(R.id.kline_tab_big_order_month);
        // Non-stock types hide the large-order tabs with INVISIBLE rather than GONE, so the
        // remaining tabs keep their positions.
        if (mType != WTConstant.TYPE_STOCK) {
            bigOrderTv.setVisibility(View.INVISIBLE);
            bigOrderMonthTv.setVisibility(View.INVISIBLE);
        }
        minTv.setOnClickListener(KLineHorizontalActivity.this::onMinTabClick);
        dayTv.setOnClickListener(KLineHorizontalActivity.this::onDayTabClick);
        weekTv.setOnClickListener(KLineHorizontalActivity.this::onWeekTabClick);
        monthTv.setOnClickListener(KLineHorizontalActivity.this::onMonthTabClick);
        bigOrderTv.setOnClickListener(KLineHorizontalActivity.this::onBigOrderTabClick);
        bigOrderMonthTv.setOnClickListener(KLineHorizontalActivity.this::onBigOrderMonthTabClick);

        crosshairsHigh = (AutoFitTextView) findViewById(R.id.tv_item_high);
        crosshairsOpen = (AutoFitTextView) findViewById(R.id.tv_item_open);
        crosshairsLow = (AutoFitTextView) findViewById(R.id.tv_item_low);
        crosshairsClose = (AutoFitTextView) findViewById(R.id.tv_item_close);
        crosshairsUp = (AutoFitTextView) findViewById(R.id.tv_item_up);
        crosshairsUpQuote = (AutoFitTextView) findViewById(R.id.tv_item_up_quota);
        crosshairsDeal = (AutoFitTextView) findViewById(R.id.tv_item_deal);
        crosshairsDealQuote = (AutoFitTextView) findViewById(R.id.tv_item_deal_quota);
        stockLayout = (LinearLayout) findViewById(R.id.ll_stock);
        compareLayout = (LinearLayout) findViewById(R.id.ll_compare);
        compareDate = (TextView) findViewById(R.id.tv_compare_date);
        compareStokeName = (TextView) findViewById(R.id.tv_compare_stoke_name);
        compareStokeUp = (TextView) findViewById(R.id.tv_compare_stoke_up);
        compareName = (TextView) findViewById(R.id.tv_compare_name);
        compareUp = (TextView) findViewById(R.id.tv_compare_up);
        // The header is filled from the passed quote before the fragments exist, so it shows data
        // before the first timer response arrives.
        setLastMarketData();
        initFragment();
    }

    private void initFragment() {
        // Removes fragments left from an earlier call so the list is rebuilt from scratch and
        // indexes 0 to 5 stay aligned with the tabs. On the first call the list is empty and only
        // an empty transaction is committed.
        clearAllAddFragments();
        Bundle bundle = getIntent().getExtras();
        String code = null;
        boolean isStoke = false;
        // The assignment stores the flag in the field and tests it in one step. code, cName and
        // isStoke are read only in compare mode; otherwise code stays null and isStoke stays
        // false.
        if (compare = bundle.getBoolean("compare", false)) {
            cName = bundle.getString("name");
            code = bundle.getString("code");
            isStoke = bundle.getBoolean("isStoke");
        }

        // Insertion order defines the tab indexes: 0 minute, 1 day, 2 week, 3 month, and 4 and 5
        // the large-order views. The activity itself is the minute chart's touch callback, while
        // the three K-line fragments share the selection listener.
        mFragmentList.add(MinTimeFragment.newInstrance(mSymbol, mStokeName, mMarket, mType,
                lastMarketData, this, code,cName, isStoke));
        mFragmentList.add(KLinesNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType,
                KLinesNewFragment.TYPE_DAY, listener, code, cName, isStoke));
        mFragmentList.add(KLinesNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType,
                KLinesNewFragment.TYPE_WEEK, listener, code, cName, isStoke));
        mFragmentList.add(KLinesNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType,
                KLinesNewFragment.TYPE_MONTH, listener, code, cName, isStoke));
        mFragmentList.add(BigOrderFragment.newInstance(mSymbol, mMarket));
        mFragmentList.add(BigMonthOrderFragment.newInstance(mSymbol, mMarket));
        // Opens on the tab the caller asked for; this first switch also sends the tracking event.
        changeFragment(mIndex);

        // 每3秒刷新一次行情
        mTimeCount = new TimeCount(Integer.MAX_VALUE, 3000);
        // Only onCountTick is overridden, so each tick triggers one quote request. The timer is
        // cancelled in onBackPressed and onDestroy.
        mTimeCount.setOnCountOverListener(new TimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                getLastMarketData();
            }
        });
        mTimeCount.start();
    }

    @Override
    public void initWindowStyle() {

    }

    /**
     * Requests the current quote by symbol, market and type, adding the user id only when a user
     * is logged in. A response that arrives after the page began finishing, or that has a null
     * body, is dropped.
     */
    private void getLastMarketData() {
        androidx.collection.ArrayMap<String, String> map = new androidx.collection.ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        map.put("symbol", mSymbol);
        map.put("market", String.valueOf(mMarket));
        map.put("type", String.valueOf(mType));
        RetrofitHelper.getInstance().getStockApi(StockApi.class).marketData(map).execute(new RetrofitCallBack<StockInfoData>() {
            @Override
            public void onResponse(StockInfoData marketDataBean) {
                if (isFinishing() || marketDataBean == null) {
                    return;
                }
                // The new quote replaces the header and is also pushed to the minute fragment at
                // index 0.
                lastMarketData = marketDataBean;
                setLastMarketData();
                ((MinTimeFragment) mFragmentList.get(0)).setStockInfo(marketDataBean);
            }
        });
    }

    /**
     * 清除所有添加的fragment
     */
    private void clearAllAddFragments() {
        FragmentTransaction fragmentTransition = getSupportFragmentManager().beginTransaction();
        for (BaseChartFragment fragment : mFragmentList) {
            fragmentTransition.remove(fragment);
            fragment.onDestroy();
        }
        fragmentTransition.commitNowAllowingStateLoss();
        mFragmentList.clear();
    }

    /**
     * Maps a fragment index to its tab label. Any value outside 1 to 5 falls to the default and
     * returns the minute tab.
     */
    private TextView getTabView(int sel) {
        switch (sel) {
            case 0:
            default:
                return minTv;
            case 1:
                return dayTv;
            case 2:
                return weekTv;
            case 3:
                return monthTv;
            case 4:
                return bigOrderTv;
            case 5:
                return bigOrderMonthTv;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the timer before leaving and returns the shown tab index under the same "index"
        // key that beforeViews reads, so the caller can reopen on that tab.
        mTimeCount.cancel();
        Intent intent = new Intent();
        intent.putExtra("index", currentPosition);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Renders the name and last price coloured by the sign of the change, the volume, and an
     * hour:minute time from the quote timestamp. Does nothing while no quote is held.
     */
    private void setLastMarketData() {
        if (lastMarketData != null) {
            SpannableStringUtils.Builder stringBuilder = new SpannableStringUtils.Builder("");
            stringBuilder.append(lastMarketData.getCname()).append("  ").append(lastMarketData.getLastprice()).setForegroundColor(getTextColor(ParseUtil.parseFloat(lastMarketData.getIncreasenum())));
            tvName.setText(stringBuilder.build());
            stringBuilder.clear();
            stringBuilder.append(getString(R.string.k_deal)).append("  ").append(lastMarketData.getChengjiaoliang());
            tvDealNum.setText(stringBuilder.build());

            String time = String.valueOf(lastMarketData.getTimestamp());
            // Shorter timestamps become 0000 so the substrings below stay in range; that case
            // renders as :00 with an empty hour.
            if (time.length() < 4) {
                time = "0000";
            }
            int length = time.length();
            // The last two digits are dropped, the two before them are the minutes and the rest is
            // the hour, e.g. 143512 gives 14:35 and 93000 gives 9:30.
            String hourMinute = time.substring(0, length - 4) + ":" + time.substring(length - 4, length - 2);
            stringBuilder.clear();
            stringBuilder.append(getString(R.string.k_time)).append("  ").append(hourMinute);
            tvTime.setText(stringBuilder.build());
        }
    }

    /**
     * Receives crosshair picks from the day, week and month K-line fragments and fills either the
     * single-security readout or the comparison readout.
     */
    private BaseKChartView.OnSelectedChangedListener listener = new BaseKChartView.OnSelectedChangedListener() {
        // Repeated callbacks for the same bar are ignored; -1 marks a cleared pick and brings back
        // the tab row.
        public int lastPosition = -1;

        @Override
        public void onSelectedChanged(BaseKChartView view, int position, float... value) {
            if (lastPosition == position) {
                return;
            }
            lastPosition = position;
            if (position == -1) {
                kLineLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                kLineLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
            }
            // In compare mode, the values array is read by fixed slots: 0 is the comparison close,
            // 1 the stock's previous close and 2 the stock's close. The comparison's reference
            // close comes from the current fragment's compare data for the same bar. The date
            // range runs from the chart's left edge to the picked bar. Only tabs 0 to 3 fill this
            // readout; other tabs just return.
            if (compare) {
                if (currentPosition >= 0 && currentPosition < 4) {
                    stockLayout.setVisibility(View.GONE);
                    compareLayout.setVisibility(View.VISIBLE);

                    float stokePreClose;
                    float stokeClose;
                    float comparePreClose;
                    float compareClose;
                    stokeClose = value[2];
                    stokePreClose = value[1];
                    compareClose = value[0];
                    KChartBean compareData = mFragmentList.get(currentPosition).getChoseCompareData(position);
                    comparePreClose = compareData.getClosePrice();
                    String start = view.getLeftDate();
                    String end = view.getDateText(view.getSelectedIndex());
                    compareDate.setText(start + "--" + end);
                    compareName.setText(cName);
                    compareStokeName.setText(lastMarketData.getCname());
                    compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf(view.getChangePercent(compareClose, comparePreClose))) + "%");
                    compareUp.setTextColor(getTextColor(compareClose - comparePreClose));
                    compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(view.getChangePercent(stokeClose, stokePreClose))) + "%");
                    compareStokeUp.setTextColor(getTextColor(stokeClose - stokePreClose));
                }
                return;
            }

            // Outside compare mode, the library's index constants pick each bar field from the
            // values array.
            float open = value[com.icechao.klinelib.utils.Constants.INDEX_OPEN];
            float close = value[com.icechao.klinelib.utils.Constants.INDEX_CLOSE];
            float preClose = value[com.icechao.klinelib.utils.Constants.INDEX_PRE_CLOSE];
            float high = value[com.icechao.klinelib.utils.Constants.INDEX_HIGH];
            float low = value[com.icechao.klinelib.utils.Constants.INDEX_LOW];
            kLineLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            stockLayout.setVisibility(View.VISIBLE);
            compareLayout.setVisibility(View.GONE);

            // Each price is coloured by its sign relative to the previous close, e.g. a high above
            // preClose shows red.
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
            builder.append(getString(R.string.k_gao)).append(":").append(StringUtil.long2(high))
                    .setForegroundColor(getTextColor(high - preClose));
            crosshairsHigh.setText(builder.build());
            builder.clear();

            builder.append(getString(R.string.k_kai)).append(":").append(open)
                    .setForegroundColor(getTextColor(open - preClose));
            crosshairsOpen.setText(builder.build());
            builder.clear();

            builder.append(getString(R.string.k_di)).append(":").append(StringUtil.long2(low))
                    .setForegroundColor(getTextColor(low - preClose));
            crosshairsLow.setText(builder.build());
            builder.clear();

            float upQuote = close - preClose;
            builder.append(getString(R.string.k_shou)).append(":").append(close)
                    .setForegroundColor(getTextColor(upQuote));
            crosshairsClose.setText(builder.build());
            builder.clear();

            builder.append("涨跌额").append(":").append(StringUtil.long2wy(upQuote))
                    .setForegroundColor(getTextColor(upQuote));
            crosshairsUpQuote.setText(builder.build());
            builder.clear();

            // This is float division, so a zero preClose gives an infinite or NaN ratio instead of
            // an exception. Example: close 10.5 and preClose 10 give upQuote 0.5 and upRate 0.05,
            // shown as 5%.
            float upRate = upQuote / preClose;
            builder.append("涨跌幅").append(":").append(mDecimalFormat.format(upRate))
                    .setForegroundColor(getTextColor(upRate));
            crosshairsUp.setText(builder.build());
            builder.clear();

            // Volume and amount are coloured by their own sign, so any positive value shows red.
            float cjl = value[com.icechao.klinelib.utils.Constants.INDEX_VOL];
            builder.append("成交量").append(":").append(StringUtil.long2wy(cjl))
                    .setForegroundColor(getTextColor(cjl));
            crosshairsDealQuote.setText(builder.build());
            builder.clear();

            float cje = value[com.icechao.klinelib.utils.Constants.INDEX_AMOUNT];
            builder.append("成交额").append(":").append(StringUtil.long2wy(cje))
                    .setForegroundColor(getTextColor(cje));
            crosshairsDeal.setText(builder.build());
        }
    };

    /**
     * Positive is red, negative is green and zero is gray; NaN fails both tests and is also gray.
     */
    private int getTextColor(float diff) {
        if (diff > 0) {
            return red;
        } else if (diff < 0) {
            return green;
        }
        return gray;
    }

    @Override
    public void onDataShow(boolean right) {
        if (compare) {
            dLl.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            kLineLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (right) {
            dLl.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            dLl.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTimeDataChanged(TimesEntity timesEntity, float upRatio) {
        // The comparison's previous close comes from the first compare bar, and its change is
        // computed here as a percentage, e.g. a close of 10.2 against 10 gives 2 before
        // two-decimal formatting. The stock's upRatio is a fraction, so it is multiplied by 100.
        // The range always starts at 9:30.
        if (compare) {
            stockLayout.setVisibility(View.GONE);
            compareLayout.setVisibility(View.VISIBLE);
            KChartBean compareData = mFragmentList.get(currentPosition).getChoseCompareData(0);
            float compareClose = timesEntity.getCloseprice();
            float compareYesClose = compareData.getPreClosePrice();
            String time = timesEntity.getTimestamp();
            // Drops the last three digits and takes the two before them as the minutes and the
            // rest as the hour, e.g. 1435000 gives 14:35.
            String end = time.substring(0, time.length() - 5) + ":" + time.substring(time.length() - 5, time.length() - 3);
            compareDate.setText("9:30--" + end);
            compareName.setText(cName);
            compareStokeName.setText(lastMarketData.getCname());
            compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf((compareClose - compareYesClose) / compareYesClose * 100)) + "%");
            compareUp.setTextColor(getTextColor(compareClose - compareYesClose));
            compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(upRatio * 100)) + "%");
            compareStokeUp.setTextColor(getTextColor(upRatio));
            return;
        }
        // Uses the same sign-to-colour rule as getTextColor, applied once to every coloured item
        // in the row.
        int color = gray;
        if (upRatio > 0) {
            color = red;
        } else if (upRatio < 0) {
            color = green;
        }
        String time = String.valueOf(timesEntity.getTimestamp());
        int length = time.length();
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        builder.append(time.substring(0, length - 5)).append(":").append(time.substring(length - 5, length - 3));
        dTime.setText(builder.build());
        builder.clear();
        builder.append(getString(R.string.price)).append("  ").append(timesEntity.getCloseprice()).setForegroundColor(color);
        dItem1.setText(builder.build());
        builder.clear();
        builder.append(getString(R.string.zhangdie)).append("  ").append(mDecimalFormat.format(upRatio)).setForegroundColor(color);
        dItem2.setText(builder.build());
        builder.clear();
        // Volume carries the unit suffix and, unlike the other items, has no colour.
        builder.append(getString(R.string.d_chengjiao)).append("  ").append(StringUtil.long2wy(timesEntity.getTradeqty())).append(getString(R.string.shou));
        dItem3.setText(builder.build());
        builder.clear();
        builder.append(getString(R.string.d_junjia)).append("  ").append(StringUtil.long2wy(timesEntity.getVwapprice())).setForegroundColor(color);
        dItem4.setText(builder.build());
        // Only four items are used, so the fifth slot is hidden.
        dItem5.setVisibility(View.GONE);
    }

}
