/*
 * A ConstraintLayout for a security's detail screen. It builds a quote header, extra-stats panels,
 * six chart tabs hosted as fragments, a comparison bar and an embedded WebView loaded from bundled
 * assets. setBaseData must run first: it stores symbol, market and type, starts the linkage and
 * comparison permission checks, rebuilds the tab fragments, shows tab 0 and loads the asset page.
 * setData then fills the quote text and passes the data to the minute fragment. The chart
 * fragments report touched points back through two listeners that fill the crosshair, minute or
 * comparison panels, while setCompareStoke and clearCompare push comparison state to the page
 * script and the fragments. While attached, the view listens on EventBus for rights updates and
 * WebView height messages.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.icechao.klinelib.base.BaseKChartView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.bean.MDAiData;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.AutoScaleTextView;
import tv.aniu.dzlc.wintrader.WTConstant;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

/**
 * The public fields expose widgets to outside callers. Three private overlay panels exclude each
 * other: stockLayout holds K-line crosshair values, timeLayout holds minute-chart values and
 * compareLayout holds comparison values. Each listener below shows one of them and hides the other
 * two.
 */
public class ContentView extends ConstraintLayout {
    public AutoScaleTextView tvltg;
    public TextView tvzgb;
    public TextView tvincrease;
    public AutoFitTextView tv_liandong1;
    public TextView tv_liandong2;
    /**
     * Code and name of the related sector from the last setData call (xgbk and xgbkmc).
     * fastCompareLinkedStock refuses to start a comparison while either is empty.
     */
    private String liandongCode;
    private String liandongName;
    /**
     * Arrow that switches between the up and down images each time the ll_click row toggles the
     * extra-stats panel.
     */
    private final ImageView iv_click;
    public TextView tvneipan;
    public TextView tvwaipan;
    public TextView index_amplitude_value_stock;
    public TextView peratio_value_stock;
    public TextView index_crculation_market_value_value_stock;
    public TextView index_total_market_value_value_stock;
    public TextView tv_zsz;
    public TextView tvup;
    public TextView tvdown;
    public TextView tvping;
    private String mSymbol;
    private String mStokeName;
    private int mMarket;
    private int mType;
    /**
     * Chart fragments in tab order, rebuilt by setBaseData: 0 is the minute chart, 1 to 3 are the
     * day, week and month K-line charts, and 4 and 5 are the big-order fragments. These indices
     * match getTabView and currentPosition, and several methods cast entries by position, so the
     * order must not change.
     */
    private final List<BaseChartFragment> mTabTimeFgList = new ArrayList<>();
    private final BaseActivity mActivity;
    private final TextView indexPrice;
    private final TextView indexDesction;
    private LinearLayout ll_stock_bottom;
    private LinearLayout ll_other_bottom;
    private final TextView indexGains;
    private final TextView todayOpenValue;
    private final TextView indexZuoshouValue;
    private final TextView volumeValue;
    private final TextView turnoverrateValue;
    private final TextView highestValue;
    private final TextView lowestValue;
    private final TextView indexTurnoverValue;

    // 比较显示
    private boolean compare;
    /**
     * Name and code of the compared security, kept together with isStoke so that getCompare can
     * hand them back.
     */
    private String cName;
    private String cSymbol;
    private boolean isStoke;
    private final TextView compareText;

    /**
     * Overlay shown while a chart point is selected. onDataShow toggles it and both chart
     * listeners call onDataShow.
     */
    private final LinearLayout crosshairsLayout;
    private final AutoFitTextView crosshairsDate;
    private final AutoFitTextView crosshairsHigh;
    private final AutoFitTextView crosshairsOpen;
    private final AutoFitTextView crosshairsLow;
    private final AutoFitTextView crosshairsClose;
    private final AutoFitTextView crosshairsUp;
    private LinearLayout stockLayout;
    private LinearLayout compareLayout;
    private LinearLayout timeLayout;

    /**
     * Cells of timeLayout, filled by showTimeSelected with time, price, change, volume and average
     * price.
     */
    private final TextView dTime;
    private final TextView dItem1;
    private final TextView dItem2;
    private final TextView dItem3;
    private final TextView dItem4;

    private final TextView peratioValue;
    private final TextView indexAmplitudeValue;
    private final TextView indexCrculationMarketValueValue;
    private TextView minTv;
    private TextView dayTv;
    private TextView weekTv;
    private TextView monthTv;
    private TextView bigOrderTv;
    private TextView bigOrderMonthTv;
    private TextView compareDate;
    private TextView compareStokeName;
    private TextView compareStokeUp;
    private TextView compareName;
    private TextView compareUp;

    /**
     * Embedded page that receives compareStoke script calls and whose height is changed by the
     * resetWebViewHeight event.
     */
    public MyWebView mMyWebView;


    public ContentView(Context context) {
        super(context);

        // The cast throws ClassCastException unless the view is created from a BaseActivity. That
        // activity is reused for fragment transactions, startActivityForResult, toasts, and as
        // click listener for two views.
        mActivity = (BaseActivity) context;
        // Passing this as root attaches the layout's children directly to this ConstraintLayout,
        // so findViewById on view or on this finds the same widgets.
        View view = inflate(mActivity, R.layout.wintrader_act_content, this);
        indexPrice = (TextView) view.findViewById(R.id.index_price);
        indexDesction = (TextView) view.findViewById(R.id.tv_advance_notice);
        indexDesction.setOnClickListener(mActivity);
        // Toggles the extra-stats panel that belongs to the current type: the stock type uses
        // ll_stock_bottom and every other type uses ll_other_bottom. The fields are looked up
        // after this listener is set, which works because a click can only arrive later.
        view.findViewById(R.id.ll_click).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType == WTConstant.TYPE_STOCK){
                    if (ll_stock_bottom.getVisibility() == VISIBLE) {
                        ll_stock_bottom.setVisibility(GONE);
                        iv_click.setImageResource(R.mipmap.gegu_xia);
                    } else {
                        ll_stock_bottom.setVisibility(VISIBLE);
                        iv_click.setImageResource(R.mipmap.gegu_shang);
                    }
                }else {
                    if (ll_other_bottom.getVisibility() == VISIBLE) {
                        ll_other_bottom.setVisibility(GONE);
                        iv_click.setImageResource(R.mipmap.gegu_xia);
                    } else {
                        ll_other_bottom.setVisibility(VISIBLE);
                        iv_click.setImageResource(R.mipmap.gegu_shang);
                    }
                }

            }
        });

        ll_stock_bottom = view.findViewById(R.id.ll_other_bottom);
        ll_other_bottom = view.findViewById(R.id.ll_stock_bottom);
        indexGains = (TextView) view.findViewById(R.id.index_gains);
        todayOpenValue = (TextView) view.findViewById(R.id.today_open_value);
        indexZuoshouValue = (TextView) view.findViewById(R.id.index_zuoshou_value);
        volumeValue = (TextView) view.findViewById(R.id.volume_value);
        turnoverrateValue = (TextView) view.findViewById(R.id.index_turnoverrate_value);
        highestValue = (TextView) view.findViewById(R.id.highest_value);
        lowestValue = (TextView) view.findViewById(R.id.lowest_value);
        indexTurnoverValue = (TextView) view.findViewById(R.id.index_turnover_value);


        tvltg = view.findViewById(R.id.tvltg);
        tvzgb = view.findViewById(R.id.tvzgb);
        tvincrease = view.findViewById(R.id.tvincrease);

        iv_click = view.findViewById(R.id.iv_click);
        tv_liandong1 = view.findViewById(R.id.tv_liandong1);
        tv_liandong2 = view.findViewById(R.id.tv_liandong2);
        // Adds the underline flag to the sector name's paint. The click handler for the row is set
        // in setData.
        tv_liandong2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        tvneipan = view.findViewById(R.id.tvneipan);
        tvwaipan = view.findViewById(R.id.tvwaipan);

        index_amplitude_value_stock = (TextView) view.findViewById(R.id.index_amplitude_value_stock);
        peratio_value_stock = (TextView) view.findViewById(R.id.peratio_value_stock);
        index_crculation_market_value_value_stock = (TextView) view.findViewById(R.id.index_crculation_market_value_value_stock);
        index_total_market_value_value_stock = (TextView) view.findViewById(R.id.index_total_market_value_value_stock);

        tv_zsz = view.findViewById(R.id.tv_zsz);

        tvup = view.findViewById(R.id.tvup);
        tvdown = view.findViewById(R.id.tvdown);
        tvping = view.findViewById(R.id.tvping);


        // 个股比较
        compareText = view.findViewById(R.id.stoke_compare_text);
        compareText.setOnClickListener(this::openCompareStockChooser);
        findViewById(R.id.stoke_fast_compare).setOnClickListener(this::fastCompareLinkedStock);
        findViewById(R.id.stoke_compare_clear).setOnClickListener(this::clearCompare);

        crosshairsLayout = view.findViewById(R.id.ll_crosshairs);
        // An empty listener still makes the crosshair panel clickable, so taps on it are consumed
        // instead of passing to the views beneath.
        crosshairsLayout.setOnClickListener(v -> {
        });

        stockLayout = view.findViewById(R.id.ll_stock);
        compareLayout = view.findViewById(R.id.ll_compare);
        timeLayout = view.findViewById(R.id.ll_time);
        compareDate = view.findViewById(R.id.tv_compare_date);
        compareStokeName = view.findViewById(R.id.tv_compare_stoke_name);
        compareStokeUp = view.findViewById(R.id.tv_compare_stoke_up);
        compareName = view.findViewById(R.id.tv_compare_name);
        compareUp = view.findViewById(R.id.tv_compare_up);


        crosshairsDate = view.findViewById(R.id.tv_item_date);
        crosshairsHigh = view.findViewById(R.id.tv_item_high);
        crosshairsOpen = view.findViewById(R.id.tv_item_open);
        crosshairsLow = view.findViewById(R.id.tv_item_low);
        crosshairsClose = view.findViewById(R.id.tv_item_close);
        crosshairsUp = view.findViewById(R.id.tv_item_up);

        dTime = view.findViewById(R.id.tv_item0);
        dItem1 = view.findViewById(R.id.tv_item1);
        dItem2 = view.findViewById(R.id.tv_item2);
        dItem3 = view.findViewById(R.id.tv_item3);
        dItem4 = view.findViewById(R.id.tv_item4);


        peratioValue = (TextView) view.findViewById(R.id.peratio_value);
        indexAmplitudeValue = (TextView) view.findViewById(R.id.index_amplitude_value);
        indexCrculationMarketValueValue = (TextView) view.findViewById(R.id.index_crculation_market_value_value);

        minTv = view.findViewById(R.id.kline_tab_min);
        dayTv = view.findViewById(R.id.kline_tab_day);
        weekTv = view.findViewById(R.id.kline_tab_week);
        monthTv = view.findViewById(R.id.kline_tab_month);
        bigOrderTv = view.findViewById(R.id.kline_tab_big_order);
        bigOrderMonthTv = view.findViewById(R.id.kline_tab_big_order_month);
        // Each tab label is bound to a fixed index in mTabTimeFgList through changeFragment.
        minTv.setOnClickListener(this::selectMinTab);
        dayTv.setOnClickListener(this::selectDayTab);
        weekTv.setOnClickListener(this::selectWeekTab);
        monthTv.setOnClickListener(this::selectMonthTab);
        bigOrderTv.setOnClickListener(this::selectBigOrderTab);
        bigOrderMonthTv.setOnClickListener(this::selectBigOrderMonthTab);
        // Starts the setting screen with request code 112, so its result arrives in the host
        // activity's onActivityResult, not in this view.
        view.findViewById(R.id.tab_setting).setOnClickListener(this::openKlineTargetSetting);
        // 分时大小
        View tabContent = view.findViewById(R.id.tab_time_content);
        ViewGroup.LayoutParams tabParams = tabContent.getLayoutParams();
        // Gives the chart fragment container a fixed height of 300dp, converted to pixels by
        // DisplayUtil.dip2px.
        tabParams.height = DisplayUtil.dip2px(300);
        tabContent.setLayoutParams(tabParams);

        mMyWebView = view.findViewById(R.id.webView);
        // The page is loaded from bundled file URLs (see setBaseData). These settings let its
        // script run, reach other origins from a file URL, open windows, and start media without a
        // tap.
        mMyWebView.getSettings().setJavaScriptEnabled(true);
        mMyWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mMyWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);//设置音视频自动播放
        mMyWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mMyWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mMyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts any page load that reports a certificate error instead of
                // showing it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                String defaultError = "http://www.portal.example/404.html";
                try {
                    Uri uri = Uri.parse(url);
                    if ("mailto".equals(uri.getScheme())
                            || "tel".equals(uri.getScheme())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mActivity.startActivity(intent);
                    } else if ("ref".equals(uri.getScheme())) {
                        String contentUrl = url.replaceFirst("ref://", "http://");
                        IntentUtil.openActivity(mActivity,contentUrl);
                    } else if ("http".equals(uri.getScheme())
                            || "https".equals(uri.getScheme())) {
                        if (!defaultError.equals(url)) {
                            IntentUtil.openActivity(mActivity,url);
                        }
                    }
                } catch (Exception e) {
                    // Parsing the link or starting an activity can throw, for instance when no app
                    // handles the intent. The error is only printed, and the link still counts as
                    // consumed.
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                // This request-based variant returns true without opening anything, so any
                // navigation reported through it is blocked.
                return true;
            }
        });

        tabSelTimeContent = view.findViewById(R.id.tab_select_time_content);
        tabSelTimeContent.setOnClickListener(mActivity);
        ViewGroup.LayoutParams selParams = tabSelTimeContent.getLayoutParams();
        // The height is eight ninths of the screen width in integer math; a 1080 px wide display
        // gives 1080 * 8 / 9 = 960 px.
        selParams.height = (DisplayUtil.getDisplayWidth() * 8 / 9);
        tabSelTimeContent.setLayoutParams(selParams);
    }

    /**
     * Declared after the constructor but assigned inside it. checkNewStock hides it when the
     * scoring request returns no data.
     */
    private final View tabSelTimeContent;

    private void openCompareStockChooser(View view) {
        Intent intent = new Intent(mActivity, CompareStockChoseActivity.class);
        // Request code 5555 sends the chooser's result to the host activity's onActivityResult
        // rather than to this view.
        mActivity.startActivityForResult(intent, 5555);
    }

    /**
     * Switching hides the old fragment instead of removing it, so a tab visited earlier keeps its
     * state and is only shown again; a tab's first visit adds it into tab_time_content. The method
     * returns early when index equals currentPosition, which is why clearAllAddFragments resets
     * that field to -1.
     */
    private void changeFragment(int index) {
        if (currentPosition == index) return;
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (currentPosition != -1) {
            getTabView(currentPosition).setSelected(false);
            transaction.hide(mTabTimeFgList.get(currentPosition));
        }
        BaseFragment targetFragment = mTabTimeFgList.get(index);
        if (!targetFragment.isAdded())
            transaction.add(R.id.tab_time_content, targetFragment);
        else transaction.show(targetFragment);
        // Runs the transaction at once and skips saved-state checks, so the fragment is attached
        // before currentPosition and the tab highlight are updated below.
        transaction.commitNowAllowingStateLoss();
        currentPosition = index;
        TextView selectedTabView = getTabView(index);
        selectedTabView.setSelected(true);
        // The analytics event id depends on AppUtils.appName() and on whether the type is stock.
        // Any other appName value sends nothing.
        String[] actionData = new String[]{"个股详情页", "K线区", selectedTabView.getText().toString()};
        if (AppUtils.appName() == 1) {
            NzUtils.pushAction(mType == WTConstant.TYPE_STOCK ? "UDE_2FJSHTDCQ" : "UDE_2EJRT26QM", actionData);
        } else if (AppUtils.appName() == 2) {
            NzUtils.pushAction(mType == WTConstant.TYPE_STOCK ? "UDE_2D1OLF2UL" : "UDE_2Q88BGGXP", actionData);
        } else if (AppUtils.appName() == 3) {
            NzUtils.pushAction(mType == WTConstant.TYPE_STOCK ? "UDE_2EJLTQELF" : "UDE_2VA98E1WY", actionData);
        }
    }

    /**
     * Queries the scoring endpoint for mSymbol. A response with null data hides tabSelTimeContent;
     * a response with data, or an error, falls through to checkUserSelTime. The rightsUpdated
     * event in onEvent triggers this method.
     */
    private void checkNewStock() {
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .stockScoring(mSymbol).execute(new RetrofitCallBack<RResponse4Data<MDAiData>>() {
            @Override
            public void onResponse(RResponse4Data<MDAiData> response) {
                if (response.getData() == null) {
                    tabSelTimeContent.setVisibility(View.GONE);
                } else {
                    checkUserSelTime();
                }
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                checkUserSelTime();
            }
        });
    }

    private void checkUserSelTime() {
    }

    /**
     * Removes every fragment in one immediate transaction, calling onDestroy on each directly,
     * then empties the list. After the old tab is unhighlighted, currentPosition returns to -1, so
     * the next changeFragment(0) runs instead of returning early on an equal index.
     */
    private void clearAllAddFragments() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (BaseFragment baseFragment : mTabTimeFgList) {
            transaction.remove(baseFragment);
            baseFragment.onDestroy();
        }
        transaction.commitNowAllowingStateLoss();
        mTabTimeFgList.clear();
        if (currentPosition != -1) getTabView(currentPosition).setSelected(false);
        currentPosition = -1;
    }

    @SuppressLint("SetTextI18n")
    private final MinTimeFragment.OnTimesTouchListner timeListener = new MinTimeFragment.OnTimesTouchListner() {
        @Override
        public void onDataShow(boolean show) {
            ContentView.this.onDataShow(show);
        }

        @Override
        public void onTimeDataChanged(TimesEntity data, float upAndDown) {
            // 比较
            if (compare) {
                stockLayout.setVisibility(GONE);
                timeLayout.setVisibility(GONE);
                compareLayout.setVisibility(VISIBLE);

                // The comparison base is the previous close of the current fragment's first
                // comparison point (index 0), so the percentage runs from the start of the
                // session.
                KChartBean point = mTabTimeFgList.get(currentPosition).getChoseCompareData(0);
                float today = data.getCloseprice();
                float firstDay = point.getPreClosePrice();

                String timestamp = data.getTimestamp();
                // Drops the last three digits and puts a colon before the two digits ahead of
                // them; a timestamp "1430000" becomes "14:30". A string shorter than five
                // characters makes substring throw.
                String time = timestamp.substring(0, timestamp.length() - 5) + ":" + timestamp.substring(timestamp.length() - 5, timestamp.length() - 3);
                compareDate.setText("9:30--" + time);
                compareName.setText(compareText.getText().toString());
                compareStokeName.setText(mStokeName);
                // Comparison change in percent. A close of 10.5 against a base of 10 gives (0.5 /
                // 10) * 100 = 5.0. A zero base gives infinity or NaN under float division.
                float value = ((today - firstDay) / firstDay) * 100;
                compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf(value)) + "%");
                compareUp.setTextColor(getTextColor(today - firstDay));

                // upAndDown arrives as a fraction and is scaled by 100 here, so 0.012 becomes 1.2
                // before formatting.
                compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(upAndDown * 100)) + "%");
                compareStokeUp.setTextColor(getTextColor(upAndDown));
                // 非比较
            } else {
                showTimeSelected(data, upAndDown);
            }

        }
    };

    /**
     * K线区监听
     */
    private final BaseKChartView.OnSelectedChangedListener listener = new BaseKChartView.OnSelectedChangedListener() {
        // Index handled last. A repeated callback for the same index is ignored, and -1 means the
        // selection was cleared, which hides the crosshair panel.
        public int lastIndex = -1;

        @SuppressLint("SetTextI18n")
        @Override
        public void onSelectedChanged(BaseKChartView view, int selectedIndex, float... values) {
            if (lastIndex == selectedIndex) return;
            lastIndex = selectedIndex;

            if (selectedIndex == -1) {
                onDataShow(false);
                return;
            }
            onDataShow(true);
            // 比较
            if (compare) {
                // Only positions 0 to 3 host the chart fragments asked for comparison data; the
                // big-order tabs at 4 and 5 are skipped.
                if (currentPosition < 0 || 4 <= currentPosition) return;
                stockLayout.setVisibility(GONE);
                timeLayout.setVisibility(GONE);
                compareLayout.setVisibility(VISIBLE);
                // In this branch values[0] is the base for the compared security, whose selected
                // close comes from the fragment's point. values[1] and values[2] are this
                // security's base and selected close.
                KChartBean point = mTabTimeFgList.get(currentPosition).getChoseCompareData(selectedIndex);
                float today = point.getClosePrice();
                float curToday = values[2];
                float firstDay = values[0];
                float curFirstDay = values[1];

                String leftDate = view.getLeftDate();
                String selectedDate = view.getDateText(view.getSelectedIndex());
                compareDate.setText(leftDate + "--" + selectedDate);
                compareName.setText(compareText.getText().toString());
                compareStokeName.setText(mStokeName);
                float valueToday = view.getChangePercent(today, firstDay);
                compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf(valueToday)) + "%");
                compareUp.setTextColor(getTextColor(today - firstDay));
                float valueFirstDay = view.getChangePercent(curToday, curFirstDay);
                compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(valueFirstDay)) + "%");
                compareStokeUp.setTextColor(getTextColor(curToday - curFirstDay));
                // 非比较
            } else {
                timeLayout.setVisibility(GONE);
                compareLayout.setVisibility(GONE);
                stockLayout.setVisibility(VISIBLE);
                // The local names do not match their slots: today holds the open, yesterday holds
                // the close and aLineYesterday holds the previous close. Each value is coloured by
                // its difference from that previous close.
                float today = values[com.icechao.klinelib.utils.Constants.INDEX_OPEN];
                float yesterday = values[com.icechao.klinelib.utils.Constants.INDEX_CLOSE];
                float aLineYesterday = values[com.icechao.klinelib.utils.Constants.INDEX_PRE_CLOSE];
                float high = values[com.icechao.klinelib.utils.Constants.INDEX_HIGH];
                float low = values[com.icechao.klinelib.utils.Constants.INDEX_LOW];

                String dateText = view.getDateText(selectedIndex);
                // Keeps the month and day, so text shaped like yyyy-MM-dd becomes MM-dd.
                String date = dateText.substring(5, 7) + "-" + dateText.substring(8);
                crosshairsDate.setText(date);

                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
                builder.append(mActivity.getString(R.string.k_gao)).append(":")
                        .append(StringUtil.long2(high))
                        .setForegroundColor(getTextColor(high - aLineYesterday));
                crosshairsHigh.setText(builder.build());
                builder.clear();

                builder.append(mActivity.getString(R.string.k_kai)).append(":")
                        .append(today).setForegroundColor(getTextColor(today - aLineYesterday));
                crosshairsOpen.setText(builder.build());
                builder.clear();

                builder.append(mActivity.getString(R.string.k_di)).append(":")
                        .append(StringUtil.long2(low))
                        .setForegroundColor(getTextColor(low - aLineYesterday));
                crosshairsLow.setText(builder.build());
                builder.clear();

                builder.append(mActivity.getString(R.string.k_shou)).append(":")
                        .append(yesterday).setForegroundColor(getTextColor(yesterday - aLineYesterday));
                crosshairsClose.setText(builder.build());
                builder.clear();

                builder.append("幅").append(":")
                        .append(mDecimalFormat.format((yesterday - aLineYesterday) / aLineYesterday))
                        .setForegroundColor(getTextColor((yesterday - aLineYesterday) / aLineYesterday));
                crosshairsUp.setText(builder.build());
                crosshairsUp.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Compares against the related sector from setData. The false flag tells the page script and
     * the fragments that the code is not a stock.
     */
    private void fastCompareLinkedStock(View view) {
        if (TextUtils.isEmpty(liandongCode) || TextUtils.isEmpty(liandongName)) {
            mActivity.toast("暂无联动数据");
            return;
        }
        setCompareStoke(liandongName, liandongCode, false);
    }

    /**
     * Checks the user's authority for productId and changes nothing without it. "1043" shows the
     * linkage row, "1047" shows both the linkage row and the comparison bar, and other ids change
     * nothing. The callback arrives after setLDStyle has returned, so it can override visibility
     * set there.
     */
    private void getLHDS(String productId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryUserAuthority(map)
                .execute(new Callback4Data<LHDSBean.DataBean>() {
                    @Override
                    public void onResponse(LHDSBean.DataBean bean) {
                        if (!bean.isHasAuthority()) {
                            return;
                        }
                        switch (productId) {
                            case "1043":
                                findViewById(R.id.ll_liandong).setVisibility(VISIBLE);

                                break;
                            case "1047":
                                findViewById(R.id.compare_layout).setVisibility(VISIBLE);
                                findViewById(R.id.ll_liandong).setVisibility(VISIBLE);
                                break;
                        }
                    }
                });
    }

    /**
     * Inverse of the tab click handlers: 1 to 5 return their tab labels, and every other value,
     * including 0 and -1, falls back to the minute tab.
     */
    private TextView getTabView(int index) {
        switch (index) {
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
            default:
                return minTv;
        }
    }


    /**
     * 获取颜色
     *
     * @param value value
     * @return 颜色值
     */
    private int getTextColor(float value) {
        // Rising values are red, falling values green and zero neutral; 0.3 gives the C03C33
        // resource colour. The three colours are looked up again on every call.
        int normal = ContextCompat.getColor(getContext(), R.color.color_212121_100);
        int red = ContextCompat.getColor(getContext(), R.color.color_C03C33_100);
        int green = ContextCompat.getColor(getContext(), R.color.color_199D19_100);
        return value > 0 ? red : value < 0 ? green : normal;
    }

    private void openKlineTargetSetting(View view) {
        Intent intent = new Intent(mActivity, ModifyKlineTargetActivity.class);
        mActivity.startActivityForResult(intent, 112);
    }

    private void clearCompare(View view) {
        // Does nothing unless a comparison is active. Otherwise it clears the label and its tag,
        // and calls the script's compareStoke with no arguments.
        if (!compare) return;
        compareText.setText("");
        compareText.setTag(null);
        compare = false;
        mMyWebView.loadUrl("javascript:compareStoke()");

        // Big-order fragments take no part in comparison; only the minute and K-line fragments
        // receive cancelCompare.
        for (BaseFragment fragment : mTabTimeFgList) {
            if (fragment instanceof BigOrderFragment || fragment instanceof BigMonthOrderFragment) {
                continue;
            }
            if (fragment instanceof MinTimeFragment) {
                ((MinTimeFragment) fragment).cancelCompare();
            }
            if (fragment instanceof KLinesNewFragment) {
                ((KLinesNewFragment) fragment).cancelCompare();
            }

        }

    }

    /**
     * Index of the visible tab in mTabTimeFgList. It is -1 before the first changeFragment and
     * after clearAllAddFragments.
     */
    private int currentPosition = -1;

    private void selectMinTab(View view) {
        changeFragment(0);
    }

    private void selectDayTab(View view) {
        changeFragment(1);
    }

    private void selectWeekTab(View view) {
        changeFragment(2);
    }

    /**
     * 设置联动样式
     */
    private void setLDStyle() {
        // A logged-out user sees neither the linkage row nor the comparison bar.
        if (!UserManager.getInstance().isLogined()) {
            findViewById(R.id.ll_liandong).setVisibility(GONE);
            findViewById(R.id.compare_layout).setVisibility(GONE);
            return;
        }

        // Any type other than 0 depends only on the asynchronous authority check for product 1047.
        if (mType != 0) {
            getLHDS("1047");

            return;
        }
        getLHDS("1043");
        int vipLevel = UserManager.getInstance().getZqxs();
        int tryVipLevel = UserManager.getInstance().getAuth();
        int tryUse = UserManager.getInstance().getUser().getTryZqxs();

        // For type 0 the comparison bar shows when zqxs and auth are both 1, or when tryZqxs is 1.
        // The 1043 callback started above never touches this bar.
        if ((vipLevel == 1 && tryVipLevel == 1) || (tryUse == 1)) {
            findViewById(R.id.compare_layout).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.compare_layout).setVisibility(GONE);
        }
    }

    /**
     * 分时图选择显示
     *
     * @param data 数据
     * @param up   涨跌
     */
    @SuppressLint("SetTextI18n")
    private void showTimeSelected(TimesEntity data, float up) {
        // Minute-chart counterpart of the K-line crosshair. It shows the time panel and fills it
        // with time, price, change, volume and average price, all but volume coloured by the sign
        // of up.
        stockLayout.setVisibility(GONE);
        compareLayout.setVisibility(GONE);
        timeLayout.setVisibility(VISIBLE);

        int color = getTextColor(up);
        // Same time layout as in the comparison branch: "1430000" becomes "14:30".
        String timestamp = String.valueOf(data.getTimestamp());
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        int len = timestamp.length();
        builder.append(timestamp.substring(0, len - 5)).append(":")
                .append(timestamp.substring(len - 5, len - 3));
        dTime.setText(builder.build());
        builder.clear();

        builder.append(mActivity.getString(R.string.price)).append(" ")
                .append(data.getCloseprice())
                .setForegroundColor(color);
        dItem1.setText(builder.build());
        builder.clear();

        builder.append(mActivity.getString(R.string.zhangdie))
                .append(" ").append(mDecimalFormat.format(up))
                .setForegroundColor(color);
        dItem2.setText(builder.build());
        builder.clear();

        builder.append(mActivity.getString(R.string.d_chengjiao)).append(" ")
                .append(StringUtil.long2wy(data.getTradeqty()))
                .append(mActivity.getString(R.string.shou));
        dItem3.setText(builder.build());
        builder.clear();

        builder.append(mActivity.getString(R.string.d_junjia)).append(" ")
                .append(StringUtil.long2wy(data.getVwapprice()))
                .setForegroundColor(color);
        dItem4.setText(builder.build());
    }

    private void selectMonthTab(View view) {
        changeFragment(3);
    }

    private void selectBigOrderTab(View view) {
        changeFragment(4);
    }

    private void selectBigOrderMonthTab(View view) {
        changeFragment(5);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check prevents a second registration when the view is attached again,
        // since EventBus throws on a duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle data) {
        if ("rightsUpdated".equals(data.getString("action"))) {
            checkNewStock();
        } else if ("resetWebViewHeight".equals(data.getString("action"))) {
            ViewGroup.LayoutParams params = mMyWebView.getLayoutParams();
            params.height = (int) (data.getInt("height") * mMyWebView.getScale());
            mMyWebView.setLayoutParams(params);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach keeps events from reaching a view that is no longer on screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * "#.##%" multiplies by 100 and keeps at most two decimals, so 0.01234 formats as 1.23%.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("#.##%");

    /**
     * 数据显示
     *
     * @param show 显示
     */
    public void onDataShow(boolean show) {
        // Shared by the minute listener (through timeListener) and the K-line listener.
        if (show) {
            crosshairsLayout.setVisibility(VISIBLE);
        } else {
            crosshairsLayout.setVisibility(GONE);
        }
    }

    /**
     * Returns the active comparison as name, code and isStoke, or null when no comparison is set.
     */
    public Bundle getCompare() {
        if (compare) {
            Bundle bundle = new Bundle();
            bundle.putString("name", cName);
            bundle.putString("code", cSymbol);
            bundle.putBoolean("isStoke", isStoke);
            return bundle;
        }
        return null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * "#.00" always prints two decimals but no leading zero, so 12.5 gives "12.50" and 0.5 gives
     * ".50".
     */
    public DecimalFormat df = new DecimalFormat("#.00");

    public String getString(double data) {
        return df.format(data);
    }

    /**
     * Must follow setBaseData, because the last step casts entry 0 of mTabTimeFgList to
     * MinTimeFragment.
     */
    public void setData(StockInfoData data) {
        // A null argument leaves every field as it was.
        if (data == null) return;
        liandongCode = data.xgbk;
        liandongName = data.xgbkmc;
        tvltg.setText(data.ltg);
        tvincrease.setText(data.getAmplitude());
        // The linkage row becomes invisible, keeping its space, when xgsm is empty or contains
        // "N"; otherwise both labels are filled.
        if (TextUtils.isEmpty(data.xgsm) || data.xgsm.contains("N")) {
            findViewById(R.id.ll_liandong).setVisibility(INVISIBLE);
        } else {
            tv_liandong1.setText(data.xgsm);
            tv_liandong2.setText(data.xgbkmc);
        }
        // Replaced on every setData call, so a click always uses the latest data. After a
        // double-click guard and an analytics event, it opens AssembleActivity for the sector with
        // market 1 and type 3.
        findViewById(R.id.ll_liandong).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) return;
                String[] datas = new String[]{"个股详情页", "信息区", data.xgbk + "-" + data.xgbkmc};
                if (AppUtils.appName() == 1) {
                    NzUtils.pushAction("UDE_2VWCWF9Z0", datas);
                } else if (AppUtils.appName() == 2) {
                    NzUtils.pushAction("UDE_2C2P8HHTV", datas);
                } else if (AppUtils.appName() == 3) {
                    NzUtils.pushAction("UDE_29SEFOXFT", datas);
                }
                Intent intent = new Intent(mActivity, AssembleActivity.class);
                Bundle b = new Bundle();
                b.putString("symbol", data.xgbk);
                b.putString("name", "" + data.xgbkmc);
                b.putInt("market", 1);
                b.putInt("type", 3);
                intent.putExtras(b);
                mActivity.startActivity(intent);
            }
        });
        tvzgb.setText(data.zgb);
        indexPrice.setText(data.getLastprice());
        indexGains.setText(String.format("%s%s%s", data.getIncreasenum(), "  ", data.getIncrease()));
        // Price and change keep their current colours when the change value is null or "--".
        if (data.getIncreasenum() == null || "--".equals(data.getIncreasenum())) {
        } else {
            double increaseNum = ParseUtil.parseDouble(data.getIncreasenum(), 0);
            double increasePercent = ParseUtil.parseDouble(data.getIncrease().replace("%", ""), 0);
            // A negative sign in either value decides first. "-0.12" and "-1.20%" parse to -0.12
            // and -1.2 and select the green resource. 0 is passed as the parse default.
            if (increaseNum < 0 || increasePercent < 0) {

                indexPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_33AA11_100));
                indexGains.setTextColor(ContextCompat.getColor(mActivity, R.color.color_33AA11_100));

            } else if (increaseNum > 0 || increasePercent > 0) {
                indexPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_DD2200_100));
                indexGains.setTextColor(ContextCompat.getColor(mActivity, R.color.color_DD2200_100));
            } else {
                indexPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_4B4F63_100));
                indexGains.setTextColor(ContextCompat.getColor(mActivity, R.color.color_4B4F63_100));
            }
        }

        StockInfoData.AchievementBean achievement = data.getAchievement();
        // The announcement label is hidden when there is no achievement data or when it reports
        // itself empty.
        if (achievement == null || achievement.isEmpty()) {
            indexDesction.setVisibility(View.GONE);
        } else {
            indexDesction.setVisibility(View.VISIBLE);
            indexDesction.setText(achievement.getType());
        }

        turnoverrateValue.setText("" + data.hsl);
        todayOpenValue.setText(getString(data.getOpentoday()));
        // Open, high and low are coloured against the previous close. When open or low equals the
        // previous close, the view keeps its current colour, while high resets to dark grey.
        if ((data.getOpentoday() - data.getPreclose()) > 0) {
            todayOpenValue.setTextColor(0xffC03C33);
        } else if ((data.getOpentoday() - data.getPreclose()) < 0) {
            todayOpenValue.setTextColor(0xff199D19);
        }
        indexZuoshouValue.setText(getString(data.getPreclose()));
        // Strips the "手" unit text from the volume.
        volumeValue.setText(data.getChengjiaoliang().replace("手", ""));
        highestValue.setText(getString(data.getHightoday()));
        if ((data.getHightoday() - data.getPreclose()) > 0) {
            highestValue.setTextColor(0xffC03C33);
        } else if ((data.getHightoday() - data.getPreclose()) < 0) {
            highestValue.setTextColor(0xff199D19);
        } else
            highestValue.setTextColor(0xff212121);

        lowestValue.setText("" + getString(data.getLowtoday()));
        if ((data.getLowtoday() - data.getPreclose()) > 0) {
            lowestValue.setTextColor(0xffC03C33);
        } else if ((data.getLowtoday() - data.getPreclose()) < 0) {
            lowestValue.setTextColor(0xff199D19);
        }

        // Counts are written only when present, so an empty value leaves the previous text in
        // place.
        if (!TextUtils.isEmpty(data.getUpStockNum())) {
            tvup.setText("" + data.getUpStockNum());
        }

        if (!TextUtils.isEmpty(data.getDownStockNum())) {
            tvdown.setText("" + data.getDownStockNum());
        }

        if (!TextUtils.isEmpty(data.getSameLevelStockNum())) {
            tvping.setText("" + data.getSameLevelStockNum());
        }


        indexTurnoverValue.setText(data.getChengjiaoe());
        // The stock type fills the stock-only fields and reveals ll_stock_bottom; every other type
        // reveals ll_other_bottom.
        if (mType == WTConstant.TYPE_STOCK) {
            tvneipan.setText(String.valueOf(data.getSell()).replace("手", ""));
            tvwaipan.setText(String.valueOf(data.getBuy().replace("手", "")));
            index_total_market_value_value_stock.setText(data.getZongshizhi());
            ll_stock_bottom.setVisibility(View.VISIBLE);
        }else {
            ll_other_bottom.setVisibility(View.VISIBLE);
        }
        tv_zsz.setText(data.getZongshizhi());
        peratioValue.setText(data.getSyl());
        peratio_value_stock.setText(data.getSyl());
        indexAmplitudeValue.setText(data.getSjl());
        index_amplitude_value_stock.setText(data.getSjl());
        indexCrculationMarketValueValue.setText(data.getLiutongshizhi());
        index_crculation_market_value_value_stock.setText(data.getLiutongshizhi());
        ((MinTimeFragment) mTabTimeFgList.get(0)).setStockInfo(data);

    }

    /**
     * Entry point for a new security. It stores the identity, hides the big-order tabs for
     * non-stock types, starts the permission checks, rebuilds all six fragments and shows the
     * minute tab, then loads the asset page.
     */
    public void setBaseData(String symbol, String name, int market, int type) {
        mSymbol = symbol;
        mStokeName = name;
        mMarket = market;
        mType = type;
        if (mType != WTConstant.TYPE_STOCK) {
            bigOrderTv.setVisibility(View.GONE);
            bigOrderMonthTv.setVisibility(View.GONE);
        }
        setLDStyle();

        clearAllAddFragments();
        // The minute fragment gets timeListener. All three K-line fragments share the same
        // listener, so they also share its lastIndex.
        mTabTimeFgList.add(MinTimeFragment.newInstrance(mSymbol, mStokeName, mMarket, mType, null, timeListener));
        mTabTimeFgList.add(KLinesNewFragment.newInstance(mSymbol, mStokeName, market, mType, KLinesNewFragment.TYPE_DAY, listener));
        mTabTimeFgList.add(KLinesNewFragment.newInstance(mSymbol, mStokeName, market, mType, KLinesNewFragment.TYPE_WEEK, listener));
        mTabTimeFgList.add(KLinesNewFragment.newInstance(mSymbol, mStokeName, market, mType, KLinesNewFragment.TYPE_MONTH, listener));
        BigOrderFragment bigOrderFragment = BigOrderFragment.newInstance(mSymbol, mMarket);
        mTabTimeFgList.add(bigOrderFragment);
        mTabTimeFgList.add(BigMonthOrderFragment.newInstance(mSymbol, mMarket));
        changeFragment(0);


        String host = "";

        if (AppUtils.appName() == 1) {
            host = AppConstant.DZ_HOST;
        } else if (AppUtils.appName() == 2) {
            host = AppConstant.AN_HOST;
        } else {
            host = AppConstant.WGP_HOST;
        }


        // Uri.encode stops characters such as & or spaces in the symbol from breaking the query
        // string.
        String keyword = Uri.encode(mSymbol);
        String url = mType == WTConstant.TYPE_STOCK ? "file:///android_asset/stock/stockdetail.html?keyword=" + keyword + "&type=" + mType : "file:///android_asset/stock/indexStock.html?keyword=" + keyword + "&type=" + mType;
        mMyWebView.loadUrl(url);
    }

    public void setKlineTarget() {
        // Only positions 1 to 3 hold KLinesNewFragment, so the cast is skipped for every other
        // position.
        if (getCurrentPosition() <= 0 || getCurrentPosition() >= 4) return;
        ((KLinesNewFragment) mTabTimeFgList.get(getCurrentPosition())).setKlineTarget();

    }

    public void setSszt(String status) {
        // Statuses "1" and "2" are not passed on. Any other value goes to the minute and K-line
        // fragments.
        if (status.equals("1") || status.equals("2")) return;
        for (BaseFragment fragment : mTabTimeFgList) {
            if (fragment instanceof BigOrderFragment || fragment instanceof BigMonthOrderFragment) {
                continue;
            }

            if (fragment instanceof MinTimeFragment) {
                ((MinTimeFragment) fragment).setSszt(status);
            }
            if (fragment instanceof KLinesNewFragment) {
                ((KLinesNewFragment) fragment).setSszt(status);
            }
        }
    }

    /**
     * Asks the visible tab's fragment to reload through getData, so setBaseData must already have
     * selected a tab.
     */
    public void getTabData() {
        if (mTabTimeFgList == null) {
            return;
        }
        mTabTimeFgList.get(getCurrentPosition()).getData();

    }

    /**
     * Puts the name on the compare label with the code as its tag, stores the state that
     * getCompare returns, and calls the script with both values escaped and 1 or 0 for isS. It
     * then starts comparison on the minute and K-line fragments.
     */
    public void setCompareStoke(String name, String code, boolean isS) {
        compareText.setText(name);
        compareText.setTag(code);
        compare = true;
        cName = name;
        cSymbol = code;
        isStoke = isS;
        mMyWebView.loadUrl("javascript:compareStoke('" + escapeJs(name) + "','" + escapeJs(code) + "'," + (isS ? 1 : 0) + ")");

        for (BaseFragment fragment : mTabTimeFgList) {
            if (fragment instanceof BigOrderFragment || fragment instanceof BigMonthOrderFragment) {
                continue;
            }
            if (fragment instanceof MinTimeFragment) {
                ((MinTimeFragment) fragment).startCompare(code, name, isS);
            }
            if (fragment instanceof KLinesNewFragment) {
                ((KLinesNewFragment) fragment).startCompare(code, name, isS);
            }
        }
    }

    /**
     * 转义单引号字符串中的特殊字符
     */
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped; the reverse order would double the
        // backslash just added. "it's" becomes "it\'s" and "a\b" becomes "a\\b". A null value
        // passes through, and concatenation then prints it as null inside the quotes.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public void setIndex(int index) {
        // Public tab switch for outside callers; an index equal to the current tab is ignored.
        changeFragment(index);
    }

}
