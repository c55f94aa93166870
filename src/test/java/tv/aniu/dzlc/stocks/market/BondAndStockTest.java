/*
 * Reaches the new-issue calendar as a user does, from the card on the market tab's 沪深 page. It
 * then checks the tab counts, the stock and bond sections, and the page that a stock row starts.
 * MarketViews.closeAll runs after the test.
 */
package tv.aniu.dzlc.stocks.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.stocks.market.bond_stock.BondAndStockActivity;
import tv.aniu.dzlc.stocks.market.bond_stock.NewBondFragment;
import tv.aniu.dzlc.stocks.market.bond_stock.NewStockFragment;

/** The new-issue calendar the 沪深 card opens: today's IPOs and bonds in their sections; a row opens its company page. */
@RunWith(RobolectricTestRunner.class)
public class BondAndStockTest {

    @After
    public void close() {
        MarketViews.closeAll();
    }


    @Test
    public void calendarListsTodaysIssuesAndOpensCompanyPage() {
        FragmentActivity main = MarketViews.<FragmentActivity>open("wgp://hq");
        MarketNewFragment hs = MarketViews.page(MarketViews.find(main, SuperStocksFragment.class), "沪深");
        // A tap made before the listener is set would start nothing, and the null next intent
        // would fail the start call below.
        MarketViews.await(() -> hs.ll_new_bond_stock.hasOnClickListeners());
        MarketViews.tap(hs.ll_new_bond_stock);
        BondAndStockActivity a = MarketViews.<BondAndStockActivity>start(shadowOf(main).getNextStartedActivity());
        TextView stockTab = a.findViewById(R.id.tv_stock), bondTab = a.findViewById(R.id.tv_bond);
        MarketViews.await(() -> stockTab.getText().toString().equals("新股(1)"));
        assertEquals("新转债(1)", bondTab.getText().toString());

        // The fragments list follows the tab order: index 0 is the stock page and index 1 the bond
        // page. Adapters 1 to 3 each hold one entry here.
        NewStockFragment stocks = (NewStockFragment) a.fragments.get(0);
        MarketViews.await(() -> stocks.newStockAdapter1.getData().size() == 1 && stocks.newStockAdapter3.getData().size() == 1);
        assertEquals("蓝湾科技", stocks.newStockAdapter1.getData().get(0).getGpmc());
        assertEquals("松石精密", stocks.newStockAdapter2.getData().get(0).getGpmc());
        // the fourth section lists every recent issue
        MarketViews.await(() -> stocks.mAdapter.getData().size() == 3);

        // Tapping today's first stock starts a web route whose path carries the stock's symbol as
        // a query parameter.
        RecyclerView today = stocks.recyclerView1;
        MarketViews.tap(today.findViewHolderForAdapterPosition(0).itemView);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("wgp://web?path=https://stocks.portal-site.example/1.0.0/stock/shareholderGsgk.html?symbol=603911#/", page.getDataString());

        MarketViews.tap(bondTab);
        NewBondFragment bonds = (NewBondFragment) a.fragments.get(1);
        // The bond page's adapter stays null until that tab has been shown, so the wait checks for
        // null before reading its data.
        MarketViews.await(() -> bonds.newStockAdapter1 != null && bonds.newStockAdapter1.getData().size() == 1);
        assertEquals("云岭转债", bonds.newStockAdapter1.getData().get(0).getZqmc());
        assertEquals("海澜转债", bonds.newStockAdapter2.getData().get(0).getZqmc());
    }
}
