/*
 * Logs in as a user whose feed already hides some rows, and reuses SchoolFeedTest's helpers to
 * open the feed and find rows by title. The block list in settings must show a tag and a teacher
 * series. Checking off the first entry removes it and leaves one. A fresh feed then brings back
 * the row under that tag, while the row under the still-blocked series stays hidden.
 */
package tv.aniu.dzlc.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.school.SchoolFeedTest;
import tv.aniu.dzlc.school.SchoolFragment;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.Tap;

/** 我的屏蔽 in the settings lists the hidden tags and teacher series; unblocking one brings its rows back to the school feed. */
@RunWith(RobolectricTestRunner.class)
public class ManageBlockTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    @Test
    public void unblockingATagShowsItsRowsAgain() {
        // Cleared first so a login left by another test cannot carry over before this user logs
        // in.
        UserManager.getInstance().clearUser();
        TestApp.loginAs("13800001001");
        SchoolFragment school = SchoolFeedTest.open();
        assertTrue(SchoolFeedTest.lists(school, "看懂成交量的四个信号"));
        // Both titles start hidden by this user's blocks.
        assertFalse(SchoolFeedTest.lists(school, "新手开户前要知道的五件事") || SchoolFeedTest.lists(school, "仓位管理的三个原则"));

        Activity user = TestApp.open("wgp://user_wgp").get();
        Activity settings = TestApp.start(Tap.opens(user, R.id.iv_setting)).get();
        ManageBlockActivity blocks = TestApp.<ManageBlockActivity>start(Tap.opens(settings, R.id.tvBlock)).get();
        Views.await(blocks, "入门");
        assertNotNull(Views.text(blocks, "股市小技巧  许青岚"));

        RecyclerView list = blocks.findViewById(R.id.recyclerView);
        // The first child of the list is the tag row, as the wait below confirms when that text
        // disappears.
        Views.tap(list.getChildAt(0).findViewById(R.id.iv_check));
        // Waits for the tag's text to go and the adapter to hold one entry, since the list updates
        // after the tap returns.
        TestApp.await(() -> Views.text(blocks, "入门") == null && blocks.manageBlockListAdapter.getData().size() == 1);
        assertNotNull(Views.text(blocks, "股市小技巧  许青岚"));

        SchoolFragment again = SchoolFeedTest.open();
        assertTrue(SchoolFeedTest.lists(again, "新手开户前要知道的五件事"));
        // Still hidden: this row belongs to the teacher series, which was not unblocked.
        assertFalse(SchoolFeedTest.lists(again, "仓位管理的三个原则"));
    }
}
