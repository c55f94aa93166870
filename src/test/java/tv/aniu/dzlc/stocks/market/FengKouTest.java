/*
 * Opens the market tab, finds the 风口 fragment, and checks its four items newest first, the two
 * clickable names in the first item, and the extras each name starts. It then posts a new comment
 * to the test server over HTTP and advances the main looper by 30 seconds. Whether the new comment
 * should appear depends on trading hours and the real local time, so the last check branches.
 */
package tv.aniu.dzlc.stocks.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.util.AppUtils;

/** 风口 - today's hot spots over the index, names that open their detail, and the 30 s refresh in trading hours. */
@RunWith(RobolectricTestRunner.class)
public class FengKouTest {

    @After
    public void close() {
        MarketViews.closeAll();
    }


    @Test
    public void hotSpotsListNewestFirstAndNamesOpenDetail() throws Exception {
        FragmentActivity main = MarketViews.<FragmentActivity>open("wgp://hq");
        FengKouFragment fengKou = MarketViews.find(main, FengKouFragment.class);
        MarketViews.await(() -> fengKou.mData.size() == 4);
        assertTrue(fengKou.mData.get(0).getCreateTime().endsWith(" 14:00:00"));
        assertTrue(fengKou.mData.get(3).getCreateTime().endsWith(" 10:30:00"));
        MarketViews.layout(main);
        TextView first = (TextView) fengKou.mPtrRecyclerView.getRefreshableView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_fk_content);
        assertEquals("北向资金持续流入沪市综合指数，沪股通净买入\n海澜智造获北向资金增持", first.getText().toString());
        // The checks below rely on the index span coming before the stock span.
        ClickableSpan[] names = ((Spanned) first.getText()).getSpans(0, first.length(), ClickableSpan.class);
        assertEquals(2, names.length);
        // the index opens as type 3, the leading stock as type 0
        names[0].onClick(first);
        // The index starts with symbol and type, while a stock carries symbol, name and market.
        Bundle index = shadowOf(main).getNextStartedActivity().getExtras();
        assertEquals("000001", index.getString("symbol"));
        assertEquals(3, index.getInt("type"));
        names[1].onClick(first);
        Bundle stock = shadowOf(main).getNextStartedActivity().getExtras();
        assertEquals("000303", stock.getString("symbol"));
        assertEquals("海澜智造", stock.getString("name"));
        assertEquals(1, stock.getInt("market"));

        // an advisor comments; the tab polls every 30 s in trading hours (outside them the timer stops) and puts
        // on top what is newer than its newest item (the seeded 14:00 one)
        String note = "盘中提示" + System.nanoTime();
        // The nanoTime suffix keeps the note unique, so a note left by an earlier run cannot
        // satisfy the check. The server's reply must contain code "0".
        try (InputStream in = new URL(TestApp.server().url() + "/interaction/Rest/api/comment/save?aniuUid=a2001&bizId=108&content="
                + URLEncoder.encode(note, "UTF-8")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":\"0\""));
        }
        // shows is computed from the real wall clock, not the Robolectric clock, so the same test
        // takes different branches at different times of day.
        boolean shows = AppUtils.judgeIsSetBiddingTime() && LocalTime.now().isAfter(LocalTime.of(14, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        if (shows) {
            MarketViews.await(() -> note.equals(fengKou.mData.get(0).getContent()));
        } else {
            // Outside those hours the test sleeps and idles once more, so a late response has a
            // chance to land before the note is checked as absent.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(note.equals(fengKou.mData.get(0).getContent()));
        }
    }
}
