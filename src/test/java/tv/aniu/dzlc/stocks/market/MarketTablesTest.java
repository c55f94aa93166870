/*
 * Opens the market tab before each test and reads two table pages through MarketViews.page. One is
 * the 沪深 stock table, with its breadth counts, header sort and row navigation. The other is the 行业
 * board table, whose rows open as indices. Most assertions read the fragment's maps list, one map
 * per row keyed by column names such as cname and increase.
 */
package tv.aniu.dzlc.stocks.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.stocks.market.bond_stock.BondAndStockActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/** The sortable quote tables of the market tab; a row opens its detail, the 沪深 page's new-issue card its calendar. */
@RunWith(RobolectricTestRunner.class)
public class MarketTablesTest {

    @After
    public void close() {
        MarketViews.closeAll();
    }


    private FragmentActivity main;
    private SuperStocksFragment market;

    @Before
    public void openMarket() {
        main = MarketViews.<FragmentActivity>open("wgp://hq");
        market = MarketViews.find(main, SuperStocksFragment.class);
    }

    @Test
    public void stocksRankedByChangeSortOnTapAndOpen() {
        MarketNewFragment hs = MarketViews.page(market, "沪深");
        // the five seeded stocks (no indices), biggest gain first, as the table shows them
        assertEquals(5, hs.maps.size());
        assertEquals("星河传媒", hs.maps.get(0).get("cname"));
        assertEquals("+10.03%", hs.maps.get(0).get("increase"));
        assertEquals("东岳化工", hs.maps.get(4).get("cname"));
        // breadth over the banner: three up (one at the limit), two down
        MarketViews.await(() -> MarketViews.text(hs.getView(), R.id.tv_red1).equals("涨3家"));
        assertEquals("涨停1家", MarketViews.text(hs.getView(), R.id.tv_red2));
        assertEquals("跌2家", MarketViews.text(hs.getView(), R.id.tv_green1));
        assertEquals("今日新股1只，新债1只", MarketViews.text(hs.getView(), R.id.new_bond_stock_text));

        // tapping the 涨跌幅 head turns the order round
        MarketViews.layout(main);
        // The header cell is found by the column key's position in headDatas, so the tap follows
        // the column even if the header order changes. After the reversal the biggest fall,
        // -1.86%, leads.
        MarketViews.tap(hs.rvTab.findViewHolderForAdapterPosition(hs.headDatas.indexOf("increase")).itemView);
        MarketViews.await(() -> "东岳化工".equals(hs.maps.get(0).get("cname")));
        assertEquals("-1.86%", hs.maps.get(0).get("increase"));
        // Laying out again after the re-sort binds the rows for the holder lookup that follows.
        MarketViews.layout(main);

        // Row 0 after the reversal is the falling stock. Its intent goes to AssembleActivity with
        // symbol 600202, market 0 and type 0, while a board opens as type 3.
        MarketViews.tap(hs.recyclerContentTitle.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AssembleActivity.class.getName(), detail.getComponent().getClassName());
        Bundle b = detail.getExtras();
        assertEquals("600202", b.getString("symbol"));
        assertEquals(0, b.getInt("market"));
        assertEquals(0, b.getInt("type"));

        // The new-issue card on the same page starts the calendar activity directly.
        MarketViews.tap(hs.ll_new_bond_stock);
        assertEquals(BondAndStockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boardTabsListBoardsThatOpenAsIndices() {
        MarketNewFragment industry = MarketViews.page(market, "行业");
        // 电子元件 holds 云岭电子 (+3.11%) and 星河传媒 (+10.03%): the board moves by their mean
        assertEquals("电子元件", industry.maps.get(0).get("cname"));
        // (3.11 + 10.03) / 2 = 6.57, shown with a plus sign as +6.57%.
        assertEquals("+6.57%", industry.maps.get(0).get("increase"));
        assertEquals(3, industry.maps.size());

        MarketViews.layout(main);
        // Board rows start the detail with the board symbol, type 3 and market 1, the same type
        // the 风口 index name uses.
        MarketViews.tap(industry.recyclerContent.findViewHolderForAdapterPosition(0).itemView);
        Bundle b = shadowOf(main).getNextStartedActivity().getExtras();
        assertEquals("BK0101", b.getString("symbol"));
        assertEquals(3, b.getInt("type"));
        assertEquals(1, b.getInt("market"));
    }
}
