package tv.aniu.dzlc.fastDiscuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;

import xyz.doikki.videoplayer.player.VideoView;

/** Discover's 掌评 tab: the latest review under its day, its video plays in the row, its tag lists its reviews, the avatar opens the advisor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class FastDiscussFeedTest {

    /**
     * The loop climbs parent by parent until a view's subtree contains player_container, which
     * marks the review's row. It assumes some ancestor has one.
     */
    private static View row(Activity a, String title) {
        View v = Views.await(a, title);
        while (v.findViewById(R.id.player_container) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void reviewsTabPlaysVideoAndFollowsTagsAndAuthors() {
        Views.playableMedia();
        TestApp.loginAs("13800010010");
        FragmentActivity main = TestApp.<FragmentActivity>open("wgp://main").get();
        ((TabLayout) Views.id(main, R.id.new_find_tab)).getTabAt(2).select();
        View latest = row(main, "收评：传媒板块涨停潮");
        // The day header and the time label are both filled from this review's data.
        assertEquals("06月21日 | 星期五", ((TextView) latest.findViewById(R.id.fast_discuss_day)).getText().toString());
        assertEquals("15:05", ((TextView) latest.findViewById(R.id.item_msg_time)).getText().toString());

        Views.tap(latest.findViewById(R.id.prepare_view));
        FastDiscussFragment tab = null;
        // The loop keeps the last FastDiscussFragment found. If there is none, tab stays null and
        // reading mVideoView throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f.getClass() == FastDiscussFragment.class) {
                tab = (FastDiscussFragment) f;
            }
        }
        VideoView player = tab.mVideoView;
        TestApp.await(player::isPlaying);
        // assertSame shows that the tab's single VideoView has been placed inside this row's
        // player_container.
        assertSame(latest.findViewById(R.id.player_container), player.getParent());

        Views.tap(Views.find(latest, "文化传媒"));
        Activity tagged = Views.next(main);
        Views.await(tagged, "收评：传媒板块涨停潮");
        // The tag page lists only reviews carrying that tag, so the untagged midday review must be
        // absent.
        assertNull(Views.text(tagged, "午评：电子元件领涨"));

        Views.tap(latest.findViewById(R.id.fast_discuss_head));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals("wgp://guest_home", home.getDataString());
        // a2002 is the same guestId that AllGuestTest expects for 许青岚.
        assertEquals("a2002", home.getStringExtra("guestId"));
    }
}
