/*
 * Drives FastDiscussDetailActivity. detail() starts it with a review "id" extra, and each test
 * waits on text the server returns for that id. The first test checks video playback, the comment
 * dialog and the share dialog. An empty comment keeps the dialog open. A posted comment appears on
 * the page, shows a toast and hides the edit entry. The second test follows a recommended review
 * and a pull-up gesture to the next review's intent. The third test checks that commenting while
 * logged out routes to login.
 */
package tv.aniu.dzlc.fastDiscuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;

/**
 * A review's detail (opened as the feed and search open it; in this variant only the detail's own
 * recommendations lead here): video, comments and posting one, recommended reviews, share, pulling up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class FastDiscussDetailTest {

    private static Activity detail(String id) {
        // Media is made playable before the activity is built, so the video can start on its own.
        Views.playableMedia();
        return TestApp.start(new Intent(RuntimeEnvironment.getApplication(), FastDiscussDetailActivity.class).putExtra("id", id)).get();
    }

    @Test
    public void aReviewPlaysAndTakesComments() {
        TestApp.loginAs("13800010011");
        Activity review = detail("7102");
        Views.await(review, "文化传媒板块午后拉升，星河传媒涨停。");
        Views.await(review, "午评：电子元件领涨");
        // Playback starts asynchronously, so the test polls isPlaying.
        TestApp.await(() -> Views.<xyz.doikki.videoplayer.player.VideoView>id(review, R.id.fast_discuss_video).isPlaying());

        Views.tap(Views.id(review, R.id.fast_discuss_edit));
        Dialog box = ShadowDialog.getLatestDialog();
        // Submitting with empty text first must leave the dialog showing.
        Views.tap(box.findViewById(R.id.img_comment_submit));
        assertTrue("an empty comment is not sent", box.isShowing());
        ((TextView) box.findViewById(R.id.edit_comment)).setText("传媒还能持续吗");
        Views.tap(box.findViewById(R.id.img_comment_submit));
        Views.await(review, "传媒还能持续吗");
        assertEquals("评论成功", Views.toast());
        // After a successful post the edit entry is hidden (GONE) rather than left for another
        // comment.
        assertEquals(View.GONE, Views.<View>id(review, R.id.fast_discuss_edit).getVisibility());

        Views.tap(Views.id(review, R.id.fast_discuss_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void recommendationsAndPullingUpOpenTheNextReview() {
        TestApp.loginAs("13800010012");
        Activity review = detail("7101");
        Views.await(review, "趋势交易实战营");
        // This recommendation is review 7103, the same review the logged-out test opens.
        Views.tap(Views.await(review, "早评：关注量价配合"));
        Intent picked = shadowOf(review).getNextStartedActivity();
        assertEquals("7103", picked.getStringExtra("id"));

        View page = Views.id(review, R.id.refresh_layout);
        // A touch goes down at y=900 and lifts at y=300 50 ms later, a 600-pixel upward drag that
        // pulls the page up.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 300, 0));
        Intent next = shadowOf(review).getNextStartedActivity();
        // Only the presence of an id is checked, because which review comes next is not fixed
        // here.
        assertNotNull(next.getStringExtra("id"));
    }

    @Test
    public void commentingLoggedOutAsksToLogIn() {
        TestApp.server();
        // The user is cleared after the server call, so the detail opens logged out.
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
        Activity review = detail("7103");
        Views.await(review, "早评：关注量价配合");
        Views.tap(Views.id(review, R.id.fast_discuss_comment));
        // endsWith("://login") accepts the login route under any scheme.
        assertTrue(shadowOf(review).getNextStartedActivity().getDataString().endsWith("://login"));
    }
}
