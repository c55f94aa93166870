/*
 * Checks the full-screen chart: two clicks on the minute chart start it for a result, carrying the
 * tab the detail screen shows. The test starts it by hand, waits for the stock's name, loads its
 * week and big-order tabs, and leaves it on the day tab. Going back returns that tab's index,
 * which the detail screen is then expected to select.
 */
package tv.aniu.dzlc.wintrader.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.icechao.klinelib.base.BaseKChartView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;

/** A double tap on the chart opens it full screen; its K-line tabs load; back returns the tab to show. */
@RunWith(RobolectricTestRunner.class)
public class KLineHorizontalTest {

    @After
    public void close() {
        DetailViews.closeAll();
    }


    @Test
    public void fullScreenChartReturnsItsTab() {
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        View chart = a.findViewById(R.id.timesView);
        // Two performClick calls in a row stand for the double tap.
        chart.performClick();
        chart.performClick();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(106, open.requestCode);
        assertEquals(KLineHorizontalActivity.class.getName(), open.intent.getComponent().getClassName());
        // The detail screen is still on its first tab, the minute chart, so index 0 is sent.
        assertEquals(0, open.intent.getIntExtra("index", -1));

        KLineHorizontalActivity full = DetailViews.<KLineHorizontalActivity>start(open.intent);
        DetailViews.await(() -> DetailViews.text(full, R.id.tvName).contains("东岳化工"));
        DetailViews.tap(full.findViewById(R.id.kline_tab_week));
        BaseKChartView week = DetailViews.shown(full, KLinesNewFragment.class).getView().findViewById(R.id.kChartView);
        // Waits only for at least three weekly bars, not an exact count.
        DetailViews.await(() -> week.getItemCount() >= 3);
        DetailViews.tap(full.findViewById(R.id.kline_tab_big_order));
        DetailViews.await(() -> DetailViews.text(full, R.id.big_order_ddlrp).endsWith("%"));
        DetailViews.tap(full.findViewById(R.id.kline_tab_day));

        full.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        Intent back = shadowOf(full).getResultIntent();
        // Leaving on the day tab returns index 1.
        assertEquals(1, back.getIntExtra("index", -1));
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, back);
        // Handing the result back makes the detail screen select its day tab.
        assertTrue(a.findViewById(R.id.kline_tab_day).isSelected());
    }
}
