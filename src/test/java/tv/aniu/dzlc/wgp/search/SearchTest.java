/*
 * Types into the global search and checks the grouped results, the watchlist add, where rows lead,
 * and the saved history. Results are read from the fragment's data list through rows(), which
 * flattens each entry to its label. Adding to the watchlist goes through the group dialog, and the
 * result is confirmed both on the row's data and by asking the server. Clearing the query brings
 * back the history list, whose last entry opens a confirm dialog that empties it. WatchSteps
 * closes every open screen after the test.
 */
package tv.aniu.dzlc.wgp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.WatchSteps;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.wintrader.bean.SearchBean;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.search.SearchFragment;

/** Global search - result kinds per tab, a stock row to its detail and the watchlist, a news row to its page, the kept history and clearing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SearchTest {

    /**
     * Closes everything the test opened, so the next test starts without leftover activities or
     * dialogs.
     */
    @After
    public void close() {
        WatchSteps.closeAll();
    }

    /**
     * Maps each entry to the text its row shows: type 1 gives the stock name, 2 the plate name, 6
     * the news title, and any other type its content. That is how the headers in the expected list
     * come out, as content.
     */
    static List<String> rows(SearchFragment tab) {
        List<String> l = new ArrayList<>();
        for (SearchBean b : tab.mData)
            l.add(b.getType() == 1 ? b.getStock().getGpmc() : b.getType() == 2 ? b.getPlate().getIndexname()
                    : b.getType() == 6 ? b.getNews().getTitle() : b.getContent());
        return l;
    }

    @Test
    public void resultsOpenTheStockAddItToTheWatchlistAndKeepHistory() {
        WatchSteps.login("13900002001");
        SearchActivity a = (SearchActivity) WatchSteps.open("wgp://search").get();
        // The tab strip has three tabs, read by position.
        assertEquals(List.of("综合", "股票", "板块"), List.of(tab(a, 0), tab(a, 1), tab(a, 2)));

        a.searchEdit.setText("云");
        SearchFragment all = a.fragmentList.get(0);
        // Results arrive asynchronously; six entries means three headers, each followed by one
        // result.
        WatchSteps.await(a, () -> all.mData.size() == 6);
        assertEquals(List.of("股票", "云岭电子", "板块", "云南板块", "资讯", "两市成交额连续三日放大"), rows(all));

        RecyclerView list = all.mPtrRecyclerView.mRecyclerView;
        // Position 1 is the stock row, right after its header at 0.
        WatchSteps.tap(WatchSteps.row(a, list, 1).findViewById(R.id.iv_add_self));
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof MoveStocksListDialog);
        Dialog groups = ShadowDialog.getLatestDialog();
        assertEquals("全部", ((MoveStocksListDialog) groups).items.get(0).getName());
        WatchSteps.tap(groups.findViewById(R.id.confirm_tv));
        TestApp.await(() -> "添加自选股成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, all.mData.get(1).getStock().getZxg());
        // The server is asked whether this user now holds the stock, so the add is checked beyond
        // the local flag.
        assertEquals(1, WatchSteps.get("/api/v2/checkMyStock", "aniuUid", "a2001", "symbol", "600101")
                .getAsJsonObject("data").get("isMyStock").getAsInt());

        WatchSteps.tap(WatchSteps.row(a, list, 1));
        assertEquals("600101", WatchSteps.started(AssembleActivity.class).getStringExtra("symbol"));
        // Position 5 is the news row, which opens its page by id.
        WatchSteps.tap(WatchSteps.row(a, list, 5));
        assertTrue(WatchSteps.started(i -> String.valueOf(i.getDataString()).endsWith("/stock/stockInformation.html?id=5001")) != null);

        a.searchEdit.setText("");
        // Emptying the box shows the history, which now contains the query that was typed.
        WatchSteps.await(a, () -> a.mData.contains("云"));
        assertEquals(List.of("0", "云", ""), a.mData);
        // The last history entry is the one that clears; tapping it asks for confirmation first.
        a.onItemClick(null, a.mData.size() - 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.sure_clear_history), ((TextView) confirm.findViewById(R.id.title_tv)).getText().toString());
        WatchSteps.tap(confirm.findViewById(R.id.confirm_tv));
        assertTrue(a.mData.isEmpty());
    }

    static String tab(SearchActivity a, int i) {
        return ((TextView) a.mTabStrip.getTab(i)).getText().toString();
    }
}
