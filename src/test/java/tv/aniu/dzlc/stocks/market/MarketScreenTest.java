/*
 * Checks the market tab's fragment after opening it by deep link. It covers the seven tab titles
 * and the default page, the 行情 / 选股 panel switch, an EventBus event that returns to 风口, and the
 * deep links that search and the avatar start.
 */
package tv.aniu.dzlc.stocks.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.base.BaseEventBusBean;

/** The market tab (wgp://hq) with its seven tabs, opening on 风口; the 行情 / 选股 switch, search and avatar. */
@RunWith(RobolectricTestRunner.class)
public class MarketScreenTest {

    @After
    public void close() {
        MarketViews.closeAll();
    }


    @Test
    public void marketTabOpensOnHotSpotsAndSwitchesToPicking() {
        FragmentActivity main = MarketViews.<FragmentActivity>open("wgp://hq");
        SuperStocksFragment market = MarketViews.find(main, SuperStocksFragment.class);
        assertNotNull(market);
        assertEquals(7, market.tabLayout.getTabCount());
        assertEquals("沪深看盘风口指数主题行业地域", String.join("", market.stringArrayList));
        // The default item index 2 is the third entry of stringArrayList, 风口.
        assertEquals(2, market.viewPager.getCurrentItem());
        assertEquals("风口", market.tabLayout.getTabAt(market.tabLayout.getSelectedTabPosition()).getText());

        // 选股 shows the picking panel in place of the tabs; 行情 brings them back
        MarketViews.tap(market.tv_select_stock);
        assertEquals(View.GONE, market.viewPager.getVisibility());
        assertEquals(View.VISIBLE, market.frameLayout_select_stock.getVisibility());
        MarketViews.tap(market.tv_market_stocks);
        assertEquals(View.VISIBLE, market.viewPager.getVisibility());
        assertEquals(View.GONE, market.frameLayout_select_stock.getVisibility());

        // another screen's "feng_kou" event brings the 风口 tab back
        market.tabLayout.getTabAt(0).select();
        BaseEventBusBean fengKou = new BaseEventBusBean();
        fengKou.tag = "feng_kou";
        EventBus.getDefault().post(fengKou);
        assertEquals(2, market.viewPager.getCurrentItem());

        MarketViews.tap(market.getView().findViewById(R.id.search));
        // getNextStartedActivity takes each intent off the started list, so each tap is checked
        // against its own intent.
        assertEquals("wgp://search", shadowOf(main).getNextStartedActivity().getDataString());
        MarketViews.tap(market.iv_user_icon);
        assertEquals("wgp://user_wgp", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
