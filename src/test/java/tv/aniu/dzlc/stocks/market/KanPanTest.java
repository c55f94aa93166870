package tv.aniu.dzlc.stocks.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;

/** The 看盘 overview - advance/decline distribution, limit moves, north-bound flow and the chip charts. */
@RunWith(RobolectricTestRunner.class)
public class KanPanTest {

    @After
    public void close() {
        MarketViews.closeAll();
    }


    @Test
    public void overviewCountsTheSeededMarket() {
        FragmentActivity main = MarketViews.<FragmentActivity>open("wgp://hq");
        SuperStocksFragment market = MarketViews.find(main, SuperStocksFragment.class);
        market.tabLayout.getTabAt(1).select();
        KanPanFragment kanPan = MarketViews.find(main, KanPanFragment.class);
        View v = kanPan.getView();
        // 云岭电子 +3.11% and 海澜智造 +1.22% rise, 青禾医药 and 东岳化工 fall, 星河传媒 sits at the limit
        MarketViews.await(() -> MarketViews.text(v, R.id.kp_zd_fb_rise).equals("涨2家"));
        assertEquals("跌2家", MarketViews.text(v, R.id.kp_zd_fb_fall));
        assertEquals("（涨停：1，跌停：0）", MarketViews.text(v, R.id.kp_zt_dt_max));
        assertEquals("（涨：2家，跌：2家）", MarketViews.text(v, R.id.kp_sz_xd_max));
        // the chip charts name their leading series: the biggest intraday change of each block of six
        MarketViews.await(() -> MarketViews.text(v, R.id.kp_dd_bl_max).startsWith("（"));
        assertTrue(MarketViews.text(v, R.id.kp_sz_zd_max), MarketViews.text(v, R.id.kp_sz_zd_max).contains("星河传媒：10.03%"));
        // north-bound flow today: the figure shows while the market is open, the status says 休市 otherwise
        MarketViews.await(() -> MarketViews.text(v, R.id.kp_bs_ss_account).contains("流")
                || MarketViews.text(v, R.id.kp_bs_ss_status).contains("休市"));
    }
}
