/*
 * Checks overlaying a board on the stock's chart and choosing K-line indicators, across three
 * screens driven by hand. The detail screen's taps are captured as intents with their request
 * codes and not launched; the test starts each one itself, acts on it, then feeds its result back
 * with receiveResult. The order matters: the trial must exist before the detail screen opens, the
 * day tab must be shown before the indicator settings and the second comparison, and the chart
 * needs bars and a layout before the long press.
 */
package tv.aniu.dzlc.wintrader.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

/** Overlaying a board on the chart (CompareStockChoseActivity) and choosing the K-line indicators (ModifyKlineTargetActivity). */
@RunWith(RobolectricTestRunner.class)
public class CompareAndTargetTest {

    /**
     * Runs after each test, so no screen opened here outlives it.
     */
    @After
    public void close() {
        DetailViews.closeAll();
    }

    @Test
    public void overlayBoardAndChooseIndicators() throws Exception {
        // comparing comes with the 定制选时 trial
        DetailViews.loginAs("13812120601");
        // Takes the trial straight from the test server for this account's uid; readAllBytes
        // drains the reply so the request has finished before the app goes on.
        try (InputStream in = new URL(TestApp.server().url() + "/algoquote-api/api/v2/zqxs/trial?aniuUid="
                + UserManager.getInstance().getAniuUid()).openStream()) {
            in.readAllBytes();
        }
        // Logs in again, now after the trial request and before the detail screen opens; the next
        // assertion expects the compare row to be visible.
        DetailViews.loginAs("13812120601");
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.compare_layout).getVisibility());

        DetailViews.tap(a, R.id.stoke_compare_text);
        // The tap only records the intent; the chooser is started by hand next, and the same
        // intent is later used to route the result back.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(5555, pick.requestCode);
        CompareStockChoseActivity chooser = DetailViews.start(pick.intent);
        RecyclerView list = chooser.findViewById(R.id.compare_stoke_list);
        // 无 (when freshly fetched), the three indices, the five stocks and the seven boards
        DetailViews.await(() -> list.getAdapter().getItemCount() >= 15);
        // Confirming before any row is picked is expected to give only a toast.
        DetailViews.tap(chooser, R.id.compare_chose_layout);
        assertEquals("请先选择对比的股票或板块", DetailViews.toast());
        ((EditText) chooser.findViewById(R.id.compare_stoke_edit)).setText("电子");
        // Checked at once, with no await, so the filter is expected to run on the text change
        // itself.
        assertEquals(2, list.getAdapter().getItemCount());
        // RecyclerView binds view holders only during layout; without it
        // findViewHolderForAdapterPosition gives null.
        DetailViews.layout(chooser);
        // Tapping the row is enough to set the chooser's result; no confirm tap follows.
        DetailViews.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("电子元件", chosen.getStringExtra("name"));
        assertEquals("BK0101", chosen.getStringExtra("code"));
        // The default passed is true, so a missing extra fails here just as a true one would.
        assertEquals(false, chosen.getBooleanExtra("isStoke", true));

        // Delivers the picked board to the detail screen as if the chooser had finished.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        assertEquals("电子元件", DetailViews.text(a, R.id.stoke_compare_text));
        // The board's name and code reach the web chart as a javascript: URL; the last argument is
        // 0 here, where isStoke was false.
        assertEquals("javascript:compareStoke('电子元件','BK0101',0)", ((MyWebView) a.findViewById(R.id.webView)).getUrl());
        DetailViews.tap(a, R.id.stoke_compare_clear);
        assertEquals("", DetailViews.text(a, R.id.stoke_compare_text));

        // indicators: BOLL over the candles, KDJ below, unadjusted prices; kept when leaving
        DetailViews.tap(a, R.id.kline_tab_day);
        // The day tab is selected first, so the settings apply to the day chart checked
        // afterwards.
        DetailViews.tap(a, R.id.tab_setting);
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(112, settings.requestCode);
        ModifyKlineTargetActivity target = DetailViews.start(settings.intent);
        for (int id : new int[]{R.id.main_boll_layout, R.id.index_kdj_layout, R.id.state_after}) {
            DetailViews.tap(target, id);
        }
        assertEquals(View.VISIBLE, target.findViewById(R.id.main_boll_chose).getVisibility());
        // Leaving the settings saves the three taps as this JSON in SharedPreferences, so they
        // survive the screen.
        target.onBackPressed();
        assertEquals("{\"mainTarget\":1,\"indexTarget\":2,\"dataStatus\":1}", SharedPreferencesUtil.getData("klineTarget", ""));
        // No data intent is passed; the day chart is expected to reflect the saved choice on its
        // own.
        shadowOf(a).receiveResult(settings.intent, shadowOf(target).getResultCode(), null);
        View day = DetailViews.shown(a, KLinesNewFragment.class).getView();
        assertEquals(R.id.k_main_boll, ((RadioGroup) day.findViewById(R.id.k_main)).getCheckedRadioButtonId());
        assertTrue(((android.widget.RadioButton) day.findViewById(R.id.k_bufuquan)).isChecked());

        // comparing while the day chart shows: a long press reads both at the finger
        KLinesNewFragment dayChart = DetailViews.shown(a, KLinesNewFragment.class);
        // Bars must be loaded before the comparison is added, or the comparison has nothing to
        // line up with.
        com.icechao.klinelib.base.BaseKChartView chart = day.findViewById(R.id.kChartView);
        DetailViews.await(() -> chart.getItemCount() > 0);
        // Sends the same picked board again, now while the day chart is the visible fragment.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        DetailViews.await(() -> {
            try {
                // Until the compare data arrives this call can throw NullPointerException;
                // catching it turns "not yet" into false, so the await keeps polling.
                return dayChart.getChoseCompareData(1) != null;
            } catch (NullPointerException notYet) {
                return false;
            }
        });
        // Gives the chart a real size, so the touch at (100, 100) lands inside it.
        DetailViews.layout(a);
        // Only a DOWN event is sent, with no UP; held for a second, it outlasts the platform's
        // long-press timeout.
        chart.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_compare).getVisibility());
        assertEquals("电子元件", DetailViews.text(a, R.id.tv_compare_name));
        // The board's change is shown as a percentage read at the finger's bar.
        assertTrue(DetailViews.text(a, R.id.tv_compare_up).endsWith("%"));
    }
}
