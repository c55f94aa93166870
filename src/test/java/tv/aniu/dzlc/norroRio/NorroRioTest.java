/*
 * Drives the main screen against the test server to check the Discover ticker and the timeline tab
 * that groups messages by day. The ticker is found by its latest message text. The arrow then
 * opens the five-row list and shuts it again, and the single line is hidden while the list shows.
 * Selecting tab index 3 puts a NorroRioFragment among the child fragments of the first top-level
 * fragment. Its page is then searched for a message, that message's time, today's header and,
 * after a scroll, an earlier day's header.
 */
package tv.aniu.dzlc.norroRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;

/** H5: Discover's 7×24 ticker shows the latest message and opens to the latest five; the 7x24 tab is a timeline by day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class NorroRioTest {

    @Test
    public void tickerExpandsToTheLatestFiveAndTheTabGroupsByDay() {
        // Started first so the test server is up before the main screen loads.
        TestApp.server();
        FragmentActivity main = TestApp.<FragmentActivity>open("wgp://main").get();
        TextView first = Views.await(main, "今日两市成交额较上一交易日放大，电子元件板块领涨，云岭电子涨逾3%。");
        assertEquals(R.id.new_find_msg, first.getId());
        RecyclerView five = Views.id(main, R.id.new_find_7_24_recycler);
        // The list starts collapsed and stays GONE, taking no space, until the arrow is tapped.
        assertEquals(View.GONE, five.getVisibility());

        Views.tap(Views.id(main, R.id.img_arrow_down));
        assertEquals(View.VISIBLE, five.getVisibility());
        // The single line is INVISIBLE rather than GONE, so it keeps its space while the list is
        // open.
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(5, five.getAdapter().getItemCount());
        // A second tap on the same arrow collapses the list again.
        Views.tap(Views.id(main, R.id.img_arrow_down));
        assertEquals(View.GONE, five.getVisibility());

        ((TabLayout) Views.id(main, R.id.new_find_tab)).getTabAt(3).select();
        NorroRioFragment tab = null;
        // The tab's fragment sits one level down, in the child manager of the first top-level
        // fragment. The last match found wins, and tab stays null if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof NorroRioFragment) {
                tab = (NorroRioFragment) f;
            }
        }
        View page = tab.getView();
        // Waits for the timeline's rows, which arrive after the tab is selected.
        TestApp.await(() -> Views.find(page, "文化传媒板块午后快速拉升，星河传媒封住涨停。") != null);
        assertTrue(Views.find(page, "14:30") != null);
        assertTrue(((TextView) page.findViewById(R.id.item_day_msg_day)).getText().toString().startsWith("今天 | 星期"));
        RecyclerView timeline = tab.mPtrRecyclerView.getRefreshableView();
        // Scrolling to position 4 brings rows from an earlier day into view, and the await then
        // expects that day's header to be bound.
        timeline.scrollToPosition(4);
        TestApp.await(() -> Views.find(page, "06月20日 | 星期四") != null);
    }
}
