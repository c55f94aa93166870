/*
 * Drives the Discover home inside MainActivity against the test server and checks what it renders.
 * Each test can set the local hour by shifting the default time zone, because the limit-up strip
 * shows or hides by time of day. It then opens the main screen and reads views from the fragment
 * tagged HOME. Content arrives asynchronously, so each test waits with TestApp.await on a
 * condition before it asserts anything. setUp clears any logged-in user, so a test runs signed out
 * unless it logs in. The zone saved at construction is restored after every test.
 */
package tv.aniu.dzlc.wgp.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.MainActivity;
import tv.aniu.dzlc.wgp.R;

/** The Discover home from the server: banner, paged grid, limit-up strip, 7x24, content tabs, text ad, search and avatar. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverHomeTest {

    /**
     * JUnit builds a new instance for each test method, so this holds the default zone as it was
     * before that test called localHour; restoreZone puts it back so later tests see the real
     * zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        // The server is touched before any screen opens, and the user is cleared, so leftovers
        // from an earlier test in the shared app cannot change what the home shows.
        TestApp.server();
        UserManager.getInstance().clearUser();
    }


    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the device clock's zone so that local time is in the given hour. */
    static void localHour(int hour) {
        // Only whole hours are shifted, so the local minute equals the UTC minute. Example: at
        // 03:xx UTC, localHour(12) gives floorMod(9, 24) = 9, so the zone is GMT+9.
        int offset = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour(), 24);
        // Offsets 15 to 23 are written as the same hour going the other way, so the result stays
        // between -9 and +14. Example: at 03:xx UTC, localHour(22) gives 19, which becomes GMT-5,
        // and 03 - 5 wraps to 22 on the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
    }

    private void openHome() {
        // The home is a fragment, so its root view is taken from the support fragment manager by
        // the tag HOME; text() and every findViewById in the tests read from that view.
        main = TestApp.<MainActivity>open("wgp://main").get();
        home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsWhatTheServerHolds() {
        localHour(12);
        openHome();
        ViewPager grid = home.findViewById(R.id.new_find_jin_gang_pager);
        RecyclerView up = home.findViewById(R.id.new_find_up_recycler);
        // All four parts load independently: the grid adapter, the strip adapter, the newest
        // message and the signed-out ad. Waiting for each of them keeps the assertions below from
        // running against a half-filled screen.
        TestApp.await(() -> grid.getAdapter() != null && up.getAdapter() != null && !text(R.id.new_find_msg).isEmpty()
                && home.findViewById(R.id.bottom_pop_layout).getVisibility() == View.VISIBLE);

        assertEquals(2, ((Banner<?, ?>) home.findViewById(R.id.new_find_info_banner)).getRealCount());
        assertEquals(4, grid.getAdapter().getCount()); // 32 entries, 8 a page
        // The pager's first child is the first page, itself a RecyclerView that holds that page's
        // entries.
        RecyclerView firstPage = (RecyclerView) grid.getChildAt(0);
        assertEquals(8, firstPage.getAdapter().getItemCount());
        assertEquals("问股", ((TextView) firstPage.getChildAt(0).findViewById(R.id.top_name)).getText().toString());

        assertEquals(View.VISIBLE, home.findViewById(R.id.new_find_up_layout).getVisibility());
        assertEquals("星河传媒", ((TextView) up.getChildAt(0).findViewById(R.id.shares_name)).getText().toString());

        // 7x24: the newest message, five when opened
        assertEquals("今日两市成交额较上一交易日放大，电子元件板块领涨，云岭电子涨逾3%。", text(R.id.new_find_msg));
        RecyclerView news = home.findViewById(R.id.new_find_7_24_recycler);
        // Tapping the arrow expands the 7x24 list, which holds the five newest messages.
        Tap.tap(main, R.id.img_arrow_down, () -> news.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(5, news.getAdapter().getItemCount());

        TabLayout tabs = home.findViewById(R.id.new_find_tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals("7x24", tabs.getTabAt(3).getText().toString());

        // the text ad for signed-out users opens its link and closes
        assertEquals("注册即送问股免费券，立即领取 >", text(R.id.bottom_pop_text));
        home.findViewById(R.id.bottom_pop_layout).performClick();
        assertEquals("wgp://login", shadowOf(main).getNextStartedActivity().getDataString());
        home.findViewById(R.id.bottom_pop_close).performClick();
        // Runs the main looper's pending tasks for one second of simulated time, so anything the
        // close button schedules with a delay has run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.findViewById(R.id.bottom_pop_layout).getVisibility());

        assertEquals("wgp://search", Tap.opens(main, R.id.wengu_search).getDataString());
        assertEquals("wgp://user_wgp", Tap.opens(main, R.id.wengu_user_icon).getDataString());
    }

    @Test
    public void limitUpStripIsHiddenBeforeTheMarketOpens() {
        // Early morning local time, before the market opens; the strip stays hidden and its list
        // never gets an adapter.
        localHour(6);
        openHome();
        TestApp.await(() -> !text(R.id.new_find_msg).isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.new_find_up_layout).getVisibility());
        assertNull(((RecyclerView) home.findViewById(R.id.new_find_up_recycler)).getAdapter());
    }

    @Test
    public void signedInUsersGetNoTextAdAndReachTheirProducts() {
        // Signed in, the text ad stays hidden, and the product button leads to the plan page.
        TestApp.loginAs("13800007103");
        openHome();
        TestApp.await(() -> !text(R.id.new_find_msg).isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.bottom_pop_layout).getVisibility());
        // no 定制选时 service yet: the product plan page
        assertTrue(Tap.opens(main, R.id.ivZQXS).getDataString().endsWith("/wgp_vue/productPlan.html"));
    }
}
