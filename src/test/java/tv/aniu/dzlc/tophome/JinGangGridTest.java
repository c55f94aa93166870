/*
 * Checks the server-filled entry grid on MainActivity and the TopHomeActivity page that hosts
 * fragments. openGrid opens the main route and waits for the pager to fill. tap walks every pager
 * page, selecting each so its RecyclerView exists, and clicks the first cell whose top_name label
 * matches. Each test starts with a fresh server and no user, and outcomes are read from the next
 * started intents, the latest dialog and the hosted fragment.
 */
package tv.aniu.dzlc.tophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.aniutranscripts.DelicateTranscriptsFragment;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.information.InformationFragment;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.MainActivity;

/** The server-driven grid opens routes, activity://, fragment:// and dialog:// items; the hosted fragment page. */
@RunWith(RobolectricTestRunner.class)
public class JinGangGridTest {

    private MainActivity main;
    private ViewPager grid;

    @Before
    public void setUp() {
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    /**
     * Turns an interruption into a test failure, so the callers need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private RecyclerView page(int page) {
        // Selecting without animation and idling the main looper lets the pager create that page
        // before its view is read.
        grid.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes that each page fragment's root view is the RecyclerView of cells.
        return (RecyclerView) ((Fragment) grid.getAdapter().instantiateItem(grid, page)).getView();
    }

    /** Taps the grid entry of that name (after the second the grid's double-tap guard waits for). */
    private void tap(String name) {
        // 1100 ms clears the one-second guard between grid taps, so a tap made through this helper
        // is not the one that gets dropped.
        sleep(1100);
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            RecyclerView cells = page(p);
            for (int i = 0; i < cells.getChildCount(); i++) {
                // contentEquals compares against the label's CharSequence directly, and the return
                // stops at the first match across all pages.
                if (name.contentEquals(((TextView) cells.getChildAt(i).findViewById(R.id.top_name)).getText())) {
                    cells.getChildAt(i).performClick();
                    return;
                }
            }
        }
        // Failing here names the missing entry instead of letting a later assertion fail on a null
        // intent.
        throw new AssertionError("no grid entry " + name);
    }

    private void openGrid() {
        main = TestApp.<MainActivity>open("wgp://main").get();
        grid = main.findViewById(R.id.new_find_jin_gang_pager);
        // The grid is filled from a server reply, so the test waits until the adapter is set and a
        // page is attached.
        TestApp.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
    }

    @Test
    public void gridEntriesOpenWhatTheyName() {
        openGrid();
        tap("问股");
        // 问股 is a route item, so the started intent carries the route as its data.
        assertEquals("wgp://wengu", shadowOf(main).getNextStartedActivity().getDataString());

        tap("投顾");
        // 投顾 is an activity item: the intent names the component and carries the entry's name as
        // an extra.
        Intent activity = shadowOf(main).getNextStartedActivity();
        assertEquals("tv.aniu.dzlc.guest.AllGuestActivity", activity.getComponent().getClassName());
        assertEquals("投顾", activity.getStringExtra("name"));

        tap("资讯");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(TopHomeActivity.class.getName(), page.getComponent().getClassName());
        // 资讯 opens the hosted page, and starting it must show that title and put
        // InformationFragment in the frame.
        TopHomeActivity host = TestApp.<TopHomeActivity>start(page).get();
        assertEquals("资讯", ((TextView) host.findViewById(R.id.activity_header_title)).getText().toString());
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.top_home_frame) instanceof InformationFragment);

        // 每日签到 is a dialog item, shown as the sign-in dialog over the main screen.
        tap("每日签到");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.dialog_sign) != null);

        // a second tap within the second is dropped
        dialog.dismiss();
        tap("问股");
        sleep(200);
        page(0).getChildAt(0).performClick();
        assertEquals("wgp://wengu", shadowOf(main).getNextStartedActivity().getDataString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void hostedPageNeedsABaseFragment() {
        // Without a class-name extra the hosted page finishes at once, and it also finishes when
        // the named class is not a fragment.
        Intent route = new Intent("tv.aniu.dzlc").setData(android.net.Uri.parse("app://tophomeactivity"));
        assertTrue(Robolectric.buildActivity(TopHomeActivity.class, route).setup().get().isFinishing());
        route.putExtra(TopHomeActivity.CLASS_NAME, "java.lang.Object");
        assertTrue(TestApp.<TopHomeActivity>start(route).get().isFinishing());
        // a fragment:// link opens the page under the title 问股
        main = TestApp.<MainActivity>open("wgp://main").get();
        IntentUtil.openActivity(main, "fragment://tv.aniu.dzlc.aniutranscripts.DelicateTranscriptsFragment");
        TopHomeActivity host = TestApp.<TopHomeActivity>start(shadowOf(main).getNextStartedActivity()).get();
        assertFalse(host.isFinishing());
        assertEquals("问股", ((TextView) host.findViewById(R.id.activity_header_title)).getText().toString());
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.top_home_frame) instanceof DelicateTranscriptsFragment);
    }
}
