/*
 * Covers the advisor list reached from Discover and directly. The test opens tab index 1 of
 * new_find_tab, waits for the top advisors, then taps "全部" to reach AllGuestActivity. Following
 * there changes the button at once, and a newly started list shows the same state. A second,
 * logged-out test checks that following routes to login and leaves the button unchanged.
 * followButtonOf finds a row by the advisor's name and returns its guest_subscribe button.
 */
package tv.aniu.dzlc.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.UserManager;

/** Discover's 投顾 tab shows the top advisors; "全部" lists them all; following from the list sticks; a row opens the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class AllGuestTest {

    /**
     * The loop climbs from the name text until the view's parent is a RecyclerView; that view is
     * the row. The name must sit inside a RecyclerView item.
     */
    private static TextView followButtonOf(Activity list, String name) {
        View row = Views.await(list, name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.guest_subscribe);
    }

    @Test
    public void discoverAdvisorsTabLeadsToTheFullListWhereFollowingSticks() {
        TestApp.loginAs("13800010002");
        Activity main = TestApp.open("wgp://main").get();
        TabLayout tabs = Views.id(main, R.id.new_find_tab);
        tabs.getTabAt(1).select();
        // Waiting on an advisor's rating makes sure the tab's data has loaded before tapping "全部".
        Views.await(main, "96%赞美率");
        Views.tap(Views.text(main, "全部"));
        Activity list = Views.next(main);
        assertEquals(AllGuestActivity.class, list.getClass());

        TextView follow = followButtonOf(list, "许青岚");
        assertEquals("+ 关注", follow.getText().toString());
        // The label flips right after the tap, so it is asserted without waiting.
        Views.tap(follow);
        assertEquals("已关注", follow.getText().toString());

        // A new AllGuestActivity must load the follow state again, so the test waits for "已关注" to
        // show that following persists beyond the first list.
        Activity again = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), AllGuestActivity.class)).get();
        TestApp.await(() -> "已关注".equals(followButtonOf(again, "许青岚").getText().toString()));
        // Another advisor's button stays unfollowed, so following affects only the tapped row.
        assertEquals("+ 关注", followButtonOf(again, "韩东川").getText().toString());

        Views.tap(Views.text(again, "许青岚"));
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals("wgp://guest_home", home.getDataString());
        assertEquals("a2002", home.getStringExtra("guestId"));
    }

    @Test
    public void followingLoggedOutAsksToLogIn() {
        TestApp.server();
        UserManager.getInstance().clearUser();
        Activity list = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), AllGuestActivity.class)).get();
        TextView follow = followButtonOf(list, "陈明远");
        Views.tap(follow);
        Intent login = shadowOf(list).getNextStartedActivity();
        assertTrue(login.getDataString().endsWith("://login"));
        // The same TextView is checked after the login redirect, and its label has not changed.
        assertEquals("+ 关注", follow.getText().toString());
    }
}
