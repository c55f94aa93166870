/*
 * Opens the filter result screen directly, logged in as a fixed user, with intent extras that hold
 * condition names and their ids as JSON arrays. The first test waits for rows and checks the first
 * stock. It taps that stock's add button and polls the server's check endpoint until the stock
 * shows in the watchlist. It then follows the magnifier to a second screen with its own table. The
 * second test posts two conditions that yield no rows and taps the sort header three times,
 * expecting the list to stay empty.
 */
package tv.aniu.dzlc.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.WatchSteps;

/** The legacy condition filter - posted conditions, a row added to the watchlist, the magnified table. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LegacyFilterTest {

    @After
    public void close() {
        // Runs after every test, whichever way it ended, so screens started by one test do not
        // carry into the next.
        WatchSteps.closeAll();
    }

    @Test
    public void conditionsListStocksOneIsAddedAndMagnified() throws Exception {
        WatchSteps.login("13900002002");
        // conditions carries the display names and conds the matching ids, one object per
        // condition, in the same order.
        Intent filter = new Intent(RuntimeEnvironment.getApplication(), FilterResultActivity.class)
                .putExtra("conditions", "[\"今日上涨\"]").putExtra("conds", "[{\"zbId\":\"Z001\",\"typeId\":\"1\"}]").putExtra("envChecks", "noLimit");
        Activity a = WatchSteps.start(filter).get();
        RecyclerView rows = a.findViewById(R.id.rv_stock);
        // Waits for at least two rows and a bound holder at position 0. The list fills only after
        // the request returns, and findViewHolderForAdapterPosition gives null for a row not yet
        // laid out.
        WatchSteps.await(a, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2 && rows.findViewHolderForAdapterPosition(0) != null);
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("云岭电子", name.getText().toString());

        WatchSteps.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_self));
        // Polls the server rather than the UI: the add counts only once checkMyStock for user
        // a2002 and symbol 600101 returns data.isMyStock equal to 1.
        TestApp.await(() -> WatchSteps.get("/api/v2/checkMyStock", "aniuUid", "a2002", "symbol", "600101")
                .getAsJsonObject("data").get("isMyStock").getAsInt() == 1);
        WatchSteps.tap(a.findViewById(R.id.iv_magnifier));
        // The magnifier's intent is taken from what the tap started and launched by hand, because
        // Robolectric records a started activity without creating it.
        Intent big = WatchSteps.started(MagnifierActivity.class);
        Activity m = WatchSteps.start(big).get();
        RecyclerView table = m.findViewById(R.id.rv_stock_detail);
        WatchSteps.await(m, () -> table.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void noMatchingStockCyclesTheSortWithoutACrash() {
        WatchSteps.login("13900002002");
        Intent filter = new Intent(RuntimeEnvironment.getApplication(), FilterResultActivity.class)
                .putExtra("conditions", "[\"今日上涨\",\"今日下跌\"]")
                .putExtra("conds", "[{\"zbId\":\"Z001\",\"typeId\":\"1\"},{\"zbId\":\"Z007\",\"typeId\":\"1\"}]").putExtra("envChecks", "noLimit");
        Activity a = WatchSteps.start(filter).get();
        RecyclerView rows = a.findViewById(R.id.rv_stock);
        WatchSteps.await(a, () -> rows.getAdapter() != null);
        // Three taps step the sort through its states, with a 150 ms pause between taps, each
        // sorting an empty list.
        for (int i = 0; i < 3; i++) {
            WatchSteps.tap(a.findViewById(R.id.ll_stock_down_up));
            TestApp.pause(150);
        }
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
