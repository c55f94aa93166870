package tv.aniu.dzlc.dkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.main.live.DzcjReviewActivity;
import tv.aniu.dzlc.stub.Paid;

/** A recorded programme opens app://playeractivity with the CC play URL; the player toggles 1.0x / 1.5x. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    @Before
    public void setUp() {
        Views.playableMedia();
    }

    private static DzcjReviewActivity review() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DzcjReviewActivity.class).putExtra("title", "大咖回看")
                .putExtra("prgId", "1250").putExtra("productId", "012");
        DzcjReviewActivity a = TestApp.<DzcjReviewActivity>start(i).get();
        // Waiting on this title makes sure the list has loaded before either test taps a row.
        Views.await(a, "趋势交易入门合集");
        return a;
    }

    @Test
    public void recordingPlaysWithSpeedControl() {
        UserManager.getInstance().clearUser();
        // The number is registered as a paying member with the server before the login, so the
        // logged-in user already counts as one.
        Paid.member(TestApp.server(), "13800001041");
        TestApp.loginAs("13800001041");
        DzcjReviewActivity a = review();
        Views.tap(Views.text(a, "趋势交易入门合集"));
        TestApp.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("app://playeractivity", play.getDataString());

        PlayerActivity p = TestApp.<PlayerActivity>start(play).get();
        // mUrl is read by reflection. The expected address lies under the test server's /media
        // path, so the play URL comes from the server's data.
        assertEquals(TestApp.server().url() + "/media/cc7201-hd.mp4", ReflectionHelpers.getField(p.mVideoView, "mUrl"));
        assertEquals("趋势交易入门合集", ((TextView) p.findViewById(R.id.activity_header_title)).getText().toString());
        assertTrue(p.mVideoView.isPlaying());
        TextView speed = p.findViewById(R.id.play_speed);
        // The speed control has two states. The first click goes from 1.0X to 1.5X and selects the
        // view. The second click returns to 1.0X and deselects it.
        speed.performClick();
        assertEquals("倍速1.5X", speed.getText().toString());
        assertTrue(speed.isSelected());
        speed.performClick();
        assertEquals("倍速1.0X", speed.getText().toString());
        assertFalse(speed.isSelected());
    }

    @Test
    public void recordingsAreForMembers() {
        UserManager.getInstance().clearUser();
        // This number is not registered through Paid.member, so the members-only recording is
        // refused.
        TestApp.loginAs("13800001002");
        DzcjReviewActivity a = review();
        Views.tap(Views.text(a, "会员专享：主力资金解读"));
        // The latest dialog is taken to be the non-member prompt, and its buy button is tapped.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.no_vip_buy));
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/android/BlendActivity.html?index=1"));
    }
}
