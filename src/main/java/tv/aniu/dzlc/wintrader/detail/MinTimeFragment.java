/*
 * Shows an intraday minute chart for one symbol, with an optional second symbol overlaid for
 * comparison, plus a five-level bid/ask panel that is shown only for stocks. A factory method
 * packs the symbol, market, trade type and an optional StockInfoData into the arguments, and
 * onCreate reads the info back. initView binds the views, and getData fetches minute data, then
 * either draws it or first fetches the comparison series. setStockInfo fills the order book and
 * chart limits whenever new quote info arrives. Touch callbacks from TimesViewNew are passed on to
 * an optional OnTimesTouchListner.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.wintrader.WTConstant;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;
import tv.aniu.dzlc.wintrader.widget.TimesViewNew;

@SuppressLint({"ValidFragment"})
@SuppressWarnings("all")
public class MinTimeFragment extends BaseChartFragment<MinuteData> implements TimesViewNew.DataListen {

    // Receives what the chart reports while the user touches it; the fragment only relays showData
    // and isShowData calls to it.
    public interface OnTimesTouchListner {
        /**
         * Called with the minute entry under the touch point and the float value the chart reports
         * with it.
         */
        void onTimeDataChanged(TimesEntity data, float price);

        /**
         * Tells the listener whether the touch detail should be shown or hidden.
         */
        void onDataShow(boolean isShow);
    }

    // Held only in this field and not in the arguments bundle, so it is set only through the
    // factory methods; it may be null.
    private OnTimesTouchListner mOnTimesTouchListner;
    // Despite the names, os1 to os5 show the five ask prices and op1 to op5 show the five ask
    // sizes.
    private TextView os1;
    private TextView os2;
    private TextView os3;
    private TextView os4;
    private TextView os5;
    private TextView op1;
    private TextView op2;
    private TextView op3;
    private TextView op4;
    private TextView op5;
    // Bars behind each ask row whose width is scaled to that level's share of the total size.
    private View sell1Bg;
    private View sell2Bg;
    private View sell3Bg;
    private View sell4Bg;
    private View sell5Bg;
    // bs1 to bs5 show bid prices and bp1 to bp5 show bid sizes, filled in reverse level order by
    // setStockInfo.
    private TextView bs1;
    private TextView bs2;
    private TextView bs3;
    private TextView bs4;
    private TextView bs5;
    private TextView bp1;
    private TextView bp2;
    private TextView bp3;
    private TextView bp4;
    private TextView bp5;
    private View buy1Bg;
    private View buy2Bg;
    private View buy3Bg;
    private View buy4Bg;
    private View buy5Bg;
    // Text shown in place of the chart and order book when setSszt reports a listing status other
    // than "1" or "2".
    private TextView sszt;
    private StockInfoData mStockInfo;
    private LinearLayout tradeLayout;
    private TimesViewNew mTimesView;
    // Time of the last single tap, used by onTimesClick to detect a second tap within 500 ms.
    private long lastClickTime;

    public static MinTimeFragment newInstrance(String symbol,
                                               String stockName, int market, int tradetype) {
        // Delegates with no stock info and no touch listener.
        return newInstrance(symbol, stockName, market, tradetype, null, null);
    }

    public static MinTimeFragment newInstrance(String symbol,
                                               String stockName, int market, int tradetype,
                                               StockInfoData infoData, OnTimesTouchListner listner) {

        MinTimeFragment fragment = new MinTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", stockName);
        bundle.putInt("market", market);
        bundle.putInt("type", tradetype);
        bundle.putSerializable("databean", infoData);
        fragment.setArguments(bundle);
        fragment.mOnTimesTouchListner = listner;
        return fragment;
    }

    // Same as the six-argument factory, but it also sets the comparison fields, so the first
    // getData goes down the compare path.
    public static MinTimeFragment newInstrance(String symbol,
                                               String stockName, int market, int tradetype,
                                               StockInfoData infoData, OnTimesTouchListner listner,
                                               String compareSymbol, String compareName, boolean compareStoke) {

        MinTimeFragment fragment = new MinTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", stockName);
        bundle.putInt("market", market);
        bundle.putInt("type", tradetype);
        bundle.putSerializable("databean", infoData);
        fragment.setArguments(bundle);
        fragment.mOnTimesTouchListner = listner;
        fragment.compareSymbol = compareSymbol;
        fragment.compareName = compareName;
        fragment.compareStoke = compareStoke;
        return fragment;
    }

    private void onTimesClick(View v) {
        long time = System.currentTimeMillis();
        // A second tap within 500 ms is treated as a double tap and forwarded as a click on the
        // time tab; lastClickTime is not updated here, so later taps are still measured from the
        // earlier tap.
        if (time - lastClickTime < 500) {
            //双击
            mActivity.onClick(mActivity.findViewById(R.id.tab_time_content));
            return;
        }
        lastClickTime = time;
    }

    private boolean onTimesLongPress(View v) {
        // Switches the chart into touch mode 2; returning false leaves the long click unconsumed.
        mTimesView.setTouchMode(2);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, mStockInfo stays null and updateTimeView draws nothing until
        // setStockInfo supplies it.
        if (arguments == null) {
            return;
        }
        mStockInfo = (StockInfoData) arguments.getSerializable("databean");

    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fg_mintime;
    }

    @Override
    public void initView(View rootView) {
        tradeLayout = (LinearLayout) rootView.findViewById(R.id.wintrader_market_buy_sell);
        sszt = (TextView) rootView.findViewById(R.id.sszt_status);
        mTimesView = (TimesViewNew) rootView.findViewById(R.id.timesView);
        mTimesView.setDataLinten(this);

        mTimesView.setTradeType(String.valueOf(tradetype));
        mTimesView.setTimeMode(1);
        mTimesView.setOnLongClickListener(v -> onTimesLongPress(v));
        // The tap handler is installed only when the host is an AssembleActivity.
        if (mActivity instanceof AssembleActivity)
            mTimesView.setOnClickListener(v -> onTimesClick(v));
        // Only the stock trade type shows the order-book panel; all other types hide it
        // completely.
        if (tradetype == WTConstant.TYPE_STOCK) {
            tradeLayout.setVisibility(View.VISIBLE);
        } else {
            tradeLayout.setVisibility(View.GONE);
        }
        os1 = (TextView) rootView.findViewById(R.id.sell1_price);
        os2 = (TextView) rootView.findViewById(R.id.sell2_price);
        os3 = (TextView) rootView.findViewById(R.id.sell3_price);
        os4 = (TextView) rootView.findViewById(R.id.sell4_price);
        os5 = (TextView) rootView.findViewById(R.id.sell5_price);

        op1 = (TextView) rootView.findViewById(R.id.sell1_num);
        op2 = (TextView) rootView.findViewById(R.id.sell2_num);
        op3 = (TextView) rootView.findViewById(R.id.sell3_num);
        op4 = (TextView) rootView.findViewById(R.id.sell4_num);
        op5 = (TextView) rootView.findViewById(R.id.sell5_num);


        sell5Bg = rootView.findViewById(R.id.sell5_bg);
        sell4Bg = rootView.findViewById(R.id.sell4_bg);
        sell3Bg = rootView.findViewById(R.id.sell3_bg);
        sell2Bg = rootView.findViewById(R.id.sell2_bg);
        sell1Bg = rootView.findViewById(R.id.sell1_bg);

        bs1 = (TextView) rootView.findViewById(R.id.buy1_price);
        bs2 = (TextView) rootView.findViewById(R.id.buy2_price);
        bs3 = (TextView) rootView.findViewById(R.id.buy3_price);
        bs4 = (TextView) rootView.findViewById(R.id.buy4_price);
        bs5 = (TextView) rootView.findViewById(R.id.buy5_price);


        bp1 = (TextView) rootView.findViewById(R.id.buy1_num);
        bp2 = (TextView) rootView.findViewById(R.id.buy2_num);
        bp3 = (TextView) rootView.findViewById(R.id.buy3_num);
        bp4 = (TextView) rootView.findViewById(R.id.buy4_num);
        bp5 = (TextView) rootView.findViewById(R.id.buy5_num);

        buy5Bg = rootView.findViewById(R.id.buy5_bg);
        buy4Bg = rootView.findViewById(R.id.buy4_bg);
        buy3Bg = rootView.findViewById(R.id.buy3_bg);
        buy2Bg = rootView.findViewById(R.id.buy2_bg);
        buy1Bg = rootView.findViewById(R.id.buy1_bg);
        // Loads immediately only if the fragment is already visible; otherwise loading waits for a
        // visibility change.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void getData() {
        if (getArguments() == null) {
            return;
        }
        loadingDialog();
        // Index symbols are requested with a type flag of 0 and everything else with 1.
        RetrofitHelper.getInstance().getStockApi(StockApi.class).minuteData(symbol, market, tradetype == WTConstant.TYPE_INDEX ? 0 : 1).execute(new RetrofitCallBack<MinuteData>() {
            @Override
            public void onResponse(MinuteData minuteData) {
                // The response is dropped if the host has finished or the fragment is detached, so
                // views are not touched after teardown.
                if (isHostFinishOrSelfDetach())
                    return;
                mData = minuteData;
                // Without a compare symbol the chart is drawn now; with one, drawing waits for the
                // second request, which draws both series together.
                if (TextUtils.isEmpty(compareSymbol)) {
                    updateTimeView();
                } else {
                    getCompareData(compareSymbol, compareName);
                }
            }

            @Override
            public void onError(@NotNull BaseResponse errorData) {
                // In compare mode no compare request starts after an error, so close here.
                if (!TextUtils.isEmpty(compareSymbol))
                    closeLoadingDialog();
                if (isHostFinishOrSelfDetach())
                    return;
                toast(errorData.getMsg());
            }

            @Override
            public void onAfter() {
                // In compare mode the dialog stays open here because the compare request's onAfter
                // closes it.
                if (TextUtils.isEmpty(compareSymbol))
                    closeLoadingDialog();
            }
        });
    }
    // Picks the market from the symbol prefix: for a stock comparison a symbol starting with "6"
    // gets market 0 and others 1; otherwise a symbol starting with "000" gets market 0. For
    // example, "600000" with compareStoke true gives market 0 and type 1.
    private void getCompareData(String compareSymbol, String compareName) {
        boolean stoke;
        if (compareStoke) {
            stoke = !compareSymbol.startsWith("6");
        } else {
            stoke = !compareSymbol.startsWith("000");
        }
        int compareMarket = stoke ? 1 : 0;
        int compareType = compareStoke ? 1 : 0;
        RetrofitHelper.getInstance().getStockApi(StockApi.class).minuteData(compareSymbol, compareMarket, compareType).execute(new RetrofitCallBack<MinuteData>() {
            @Override
            public void onResponse(MinuteData minuteData) {
                if (isHostFinishOrSelfDetach())
                    return;
                // Kept so getChoseCompareData can read rows from it later.
                compareData = minuteData;
                mTimesView.setCompareData(mData, minuteData, stokeName, compareName);
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Data is fetched again each time the fragment becomes visible, but only after its view
        // has been created.
        if (visible && isCreateView) {
            getData();
        }
    }

    @Override
    public synchronized void updateTimeView() {
        // Both the quote info and minute data are needed before the series is set; the view is
        // redrawn in either case.
        if (mStockInfo != null && mData != null) {
            mTimesView.setTradestatus(String.valueOf(mStockInfo.getTradestatus()));
            mTimesView.setData(mData.getTimesEntities(), mStockInfo.getPreclose() + "");
        }
        mTimesView.invalidate();
    }

    public void setStockInfo(StockInfoData stockInfo) {
        if (stockInfo == null) {
            return;
        }
        mStockInfo = stockInfo;
        // Before the view exists the info is only stored, and updateTimeView uses it once the
        // minute data arrives.
        if (!isCreateView) {
            return;
        }
        mTimesView.setTradestatus(String.valueOf(stockInfo.getTradestatus()));
        // The previous close is the reference for the color of every price in the book.
        double preclose = stockInfo.getPreclose();
        // The third argument tells the chart whether the instrument is a stock.
        mTimesView.setHighlimited(stockInfo.getHighlimited(), stockInfo.getLowlimited(), tradetype == WTConstant.TYPE_STOCK);
        if (stockInfo.getOffersize() != null) {
            StockInfoData.OffersizeBean bean = stockInfo.getOffersize();
            setPriceZero(op1, bean.getOs1());
            setPriceZero(op2, bean.getOs2());
            setPriceZero(op3, bean.getOs3());
            setPriceZero(op4, bean.getOs4());
            setPriceZero(op5, bean.getOs5());

            setBg(sell1Bg, bean.getOs1(), bean.getTotal());
            setBg(sell2Bg, bean.getOs2(), bean.getTotal());
            setBg(sell3Bg, bean.getOs3(), bean.getTotal());
            setBg(sell4Bg, bean.getOs4(), bean.getTotal());
            setBg(sell5Bg, bean.getOs5(), bean.getTotal());
        }
        if (stockInfo.getOfferprice() != null) {
            StockInfoData.OfferpriceBean bean = stockInfo.getOfferprice();
            setPriceZero(os1, bean.getOp1(), preclose);
            setPriceZero(os2, bean.getOp2(), preclose);
            setPriceZero(os3, bean.getOp3(), preclose);
            setPriceZero(os4, bean.getOp4(), preclose);
            setPriceZero(os5, bean.getOp5(), preclose);
        }
        if (stockInfo.getBidsize() != null) {
            StockInfoData.BidsizeBean bean = stockInfo.getBidsize();
            // Bid levels are written in reverse, so bp1 shows level 5 and bp5 shows level 1, the
            // mirror of the ask side.
            setPriceZero(bp1, bean.getBs5());
            setPriceZero(bp2, bean.getBs4());
            setPriceZero(bp3, bean.getBs3());
            setPriceZero(bp4, bean.getBs2());
            setPriceZero(bp5, bean.getBs1());

            setBg(buy1Bg, bean.getBs5(), bean.getTotal());
            setBg(buy2Bg, bean.getBs4(), bean.getTotal());
            setBg(buy3Bg, bean.getBs3(), bean.getTotal());
            setBg(buy4Bg, bean.getBs2(), bean.getTotal());
            setBg(buy5Bg, bean.getBs1(), bean.getTotal());
        }
        if (stockInfo.getBidprice() != null) {
            StockInfoData.BidpriceBean bean = stockInfo.getBidprice();
            setPriceZero(bs1, bean.getBp5(), preclose);
            setPriceZero(bs2, bean.getBp4(), preclose);
            setPriceZero(bs3, bean.getBp3(), preclose);
            setPriceZero(bs4, bean.getBp2(), preclose);
            setPriceZero(bs5, bean.getBp1(), preclose);
        }
    }

    // Scales the bar to size/total of a 125dp maximum using integer math. For example, if
    // dip2px(125) returns 250, a size of 300 and a total of 1200 give 250*300/1200 = 62 px. A
    // total of 0 gives width 0 and avoids dividing by zero.
    private void setBg(View bgView, int size, int total) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
        if (total == 0) {
            lp.width = 0;
        } else {
            lp.width = DisplayUtil.dip2px(125) * size / total;
        }
        bgView.setLayoutParams(lp);
    }

    // Shows a size, or "--" when it is 0.
    private void setPriceZero(TextView view, int size) {
        if (size == 0) {
            view.setText("--");
        } else {
            view.setText(formatWY(size));
        }
    }

    private void setPriceZero(TextView priceView, String price, double yesterday) {
        // A zero price shows "--" in the neutral color; other prices are colored by how they
        // compare with the previous close.
        if (ParseUtil.parseDouble(price) == 0) {
            priceView.setText("--");
            priceView.setTextColor(getResources().getColor(R.color.color_808080_100));
        } else {
            priceView.setText(StringUtil.long2wy(price));
            priceView.setTextColor(getPriceColor(Double.parseDouble(price), yesterday));
        }
    }

    // Returns one of three colors for above, equal to and below the previous close; equality uses
    // exact double comparison.
    private int getPriceColor(double price, double yesteday) {
        int color;
        if (price > yesteday) {
            color = getResources().getColor(R.color.color_C03C33_100);
        } else if (price == yesteday) {
            color = getResources().getColor(R.color.color_808080_100);
        } else {
            color = getResources().getColor(R.color.color_199D19_100);
        }
        return color;
    }

    // Shortens large volumes to at most two decimals: 9999 stays "9999", 12345 becomes "1.23万",
    // and 150000000 becomes "1.5亿".
    private String formatWY(int volume) {
        DecimalFormat df = new DecimalFormat("#.##");
        String result;
        if (volume < 10000) {
            result = String.valueOf(volume);
        } else if (volume < 100000000) {
            result = df.format(volume / 10000.0) + "万";
        } else {
            result = df.format(volume / 100000000.0) + "亿";
        }
        return result;
    }

    @Override
    public void showData(TimesEntity data, float tick) {
        // Touch data is forwarded only when a listener was supplied to the factory.
        if (mOnTimesTouchListner != null)
            mOnTimesTouchListner.onTimeDataChanged(data, tick);
    }

    @Override
    public void isShowData(boolean isShow) {
        if (mOnTimesTouchListner != null)
            mOnTimesTouchListner.onDataShow(isShow);
    }


    public void setSszt(String type) {
        // Statuses "1" and "2" leave the normal display as it is, and a null tradeLayout means
        // initView has not run yet.
        if (type.equals("1") || type.equals("2")) return;
        if (tradeLayout == null) return;
        tradeLayout.setVisibility(View.GONE);
        mTimesView.setVisibility(View.GONE);
        sszt.setVisibility(View.VISIBLE);
        // Status "3" shows one message, and any other status shows the second.
        if (type.equals("3")) {
            sszt.setText("暂停上市");
        } else {
            sszt.setText("终止上市");
        }
    }

    // Comparison state: a non-empty compareSymbol switches getData to the two-request path.
    private String compareSymbol;
    private String compareName;
    private boolean compareStoke;
    private MinuteData compareData;

    public void startCompare(String symbol, String stokeName, boolean isStoke) {
        compareSymbol = symbol;
        compareName = stokeName;
        compareStoke = isStoke;
        // While hidden, the comparison is only stored and is fetched when onVisibilityChanged next
        // calls getData.
        if (!visible)
            return;
        getData();
    }


    // Clears all comparison state before refetching, so getData takes the single-series path and
    // redraws without the overlay.
    public void cancelCompare() {
        compareSymbol = null;
        compareName = null;
        compareStoke = false;
        compareData = null;
        mTimesView.setCompare(false);
        getData();
    }

    @Override
    public KChartBean getChoseCompareData(int index) {
        // Each simplified row holds close, high, low and open at indexes 0 to 3 and the date at
        // index 4.
        List<String> row = compareData.getMindataSimplify().get(index);
        KChartBean bean = new KChartBean();
        bean.close = ParseUtil.parseFloat(row.get(0));
        bean.high = ParseUtil.parseFloat(row.get(1));
        bean.low = ParseUtil.parseFloat(row.get(2));
        bean.open = ParseUtil.parseFloat(row.get(3));
        // Every row uses the compare series' own previous close.
        bean.preClose = ParseUtil.parseFloat(compareData.getPreclose());
        bean.date = row.get(4);
        return bean;
    }
}
