/*
 * Checks the detail screen against the test server's fixed data for a stock, an index, an unknown
 * code and a board. The stock test reads the quote fields, the F10 page, the minute, day and month
 * charts, both big-order tabs, the notice dialog and the comment and search routes. The month
 * count is worked out from today's date, so it holds on any day the tests run. Each chart is read
 * through the fragment visible after its tab is tapped.
 */
package tv.aniu.dzlc.wintrader.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.icechao.klinelib.base.BaseKChartView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.widget.pop.AchievementDialog;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

/** The stock / index detail - quote, minute, K-line and big-order tabs, F10 page, notice, comments. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {

    @After
    public void close() {
        DetailViews.closeAll();
    }


    @Test
    public void stockDetailShowsQuoteChartsAndPages() {
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        assertEquals("东岳化工(600202)", DetailViews.text(a, R.id.market_detail_name));
        assertEquals("6.86", DetailViews.text(a, R.id.index_price));
        // Change and percent are joined by two spaces: 6.86 - 6.99 = -0.13, and 0.13 / 6.99 is
        // about 1.86%.
        assertEquals("-0.13  -1.86", DetailViews.text(a, R.id.index_gains));
        assertEquals("6.96", DetailViews.text(a, R.id.today_open_value));
        assertEquals("6.99", DetailViews.text(a, R.id.index_zuoshou_value));
        // the stock rows: outer / inner volume from the minute bars, P/B
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_other_bottom).getVisibility());
        assertEquals("161167", DetailViews.text(a, R.id.tvwaipan));
        assertEquals("201049", DetailViews.text(a, R.id.tvneipan));
        assertEquals("1.46", DetailViews.text(a, R.id.index_amplitude_value_stock));
        // F10 from the asset page
        assertEquals("file:///android_asset/stock/stockdetail.html?keyword=600202&type=0", ((MyWebView) a.findViewById(R.id.webView)).getUrl());

        // minute chart: today's eleven seeded bars
        MinTimeFragment minute = DetailViews.shown(a, MinTimeFragment.class);
        // mData is read directly from the fragment; it stays null until the minute data has
        // loaded.
        DetailViews.await(() -> minute.mData != null);
        assertEquals(11, minute.mData.getMindataSimplify().size());
        // day / week / month K-lines from the daily bars
        DetailViews.tap(a, R.id.kline_tab_day);
        BaseKChartView day = DetailViews.shown(a, KLinesNewFragment.class).getView().findViewById(R.id.kChartView);
        DetailViews.await(() -> day.getItemCount() == 14);
        DetailViews.tap(a, R.id.kline_tab_month);
        BaseKChartView month = DetailViews.shown(a, KLinesNewFragment.class).getView().findViewById(R.id.kChartView);
        // one bar per calendar month the fourteen trading days span
        java.util.Set<String> months = new java.util.HashSet<>();
        java.time.LocalDate d = java.time.LocalDate.now();
        // Walks back from today, counting Monday to Friday only; d moves back every pass, n only
        // on weekdays, stopping at fourteen.
        for (int n = 0; n < 14; d = d.minusDays(1)) {
            if (d.getDayOfWeek().getValue() <= 5) {
                // LocalDate.toString gives yyyy-MM-dd, so the first seven characters name the
                // month; on the 8th the fourteen weekdays reach into the previous month and two
                // are expected, on the 25th only one.
                months.add(d.toString().substring(0, 7));
                n++;
            }
        }
        // Waits for exactly as many monthly bars as distinct months found.
        DetailViews.await(() -> month.getItemCount() == months.size());
        // big orders: the day's flows and the monthly series
        DetailViews.tap(a, R.id.kline_tab_big_order);
        DetailViews.await(() -> DetailViews.text(a, R.id.big_order_ddlrp).endsWith("%"));
        DetailViews.tap(a, R.id.kline_tab_big_order_month);
        BigMonthOrderFragment monthOrders = DetailViews.shown(a, BigMonthOrderFragment.class);
        DetailViews.await(() -> monthOrders.mData != null);
        // Fourteen monthly big-order entries are expected.
        assertEquals(14, monthOrders.mData.size());

        // the achievement notice of this stock
        View notice = a.findViewById(R.id.ptrScrollView).findViewById(R.id.tv_advance_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        DetailViews.tap(notice);
        // The latest dialog is the one the tap just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AchievementDialog.class, dialog.getClass());
        assertEquals("时间：202406280000\n类型：业绩预告\n内容：预计上半年净利润同比增长35%至45%\n结果：主要产品量价齐升,新产能投产",
                ((android.widget.TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        dialog.dismiss();

        DetailViews.tap(a, R.id.tv_comment);
        assertEquals("wgp://web?path=https://stocks.portal-site.example/1.0.0//stock/stockCommentList.html?id=600202&type=0",
                shadowOf(a).getNextStartedActivity().getDataString());
        // This id opens search, not sharing.
        DetailViews.tap(a, R.id.market_detail_share);
        assertEquals("wgp://search", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void indexDetailCountsItsMarketAndBlocksComments() {
        // Type 3 opens an index rather than a stock.
        AssembleActivity a = DetailViews.open("000001", 0, 3);
        assertEquals("沪市综合指数(000001)", DetailViews.text(a, R.id.market_detail_name));
        // the index rows count the Shanghai stocks: 云岭电子 up, 东岳化工 down
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_stock_bottom).getVisibility());
        assertEquals("1", DetailViews.text(a, R.id.tvup));
        assertEquals("1", DetailViews.text(a, R.id.tvdown));
        // Indices get no big-order tab.
        assertEquals(View.GONE, a.findViewById(R.id.kline_tab_big_order).getVisibility());
        assertEquals("file:///android_asset/stock/indexStock.html?keyword=000001&type=3", ((MyWebView) a.findViewById(R.id.webView)).getUrl());
        DetailViews.tap(a, R.id.tv_comment);
        // Comments on an index only give a toast.
        assertEquals("此功能暂时屏蔽", DetailViews.toast());
    }

    @Test
    public void unknownCodeShowsDelisted() {
        // route rather than open, since open waits for a price that an unknown code may never
        // show.
        AssembleActivity a = DetailViews.<AssembleActivity>route("app://assembleactivity?symbol=600999&market=0&type=0");
        DetailViews.await(() -> DetailViews.text(a, R.id.market_detail_date).startsWith("终止上市"));
    }

    @Test
    public void boardDetailIsItsMembersMean() {
        AssembleActivity a = DetailViews.open("BK0101", 1, 3);
        // 电子元件: 云岭电子 +3.11% and 星河传媒 +10.03% from a base of 1000
        assertEquals("1065.69", DetailViews.text(a, R.id.index_price));
        // Both members are up, so the up count is 2.
        assertEquals("2", DetailViews.text(a, R.id.tvup));
    }
}
