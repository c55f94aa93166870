/*
 * A logged-in non-member opens the live tab and switches to the anchor tab. The test checks the
 * anchor's profile line and figures, then follows three kinds of entry. A 说说 item opens the
 * transcript screen with its id, an album opens the web player with its encoded name, and a
 * members-only album shows a dialog whose join button leads to the recharge page. The text helper
 * reads a TextView's current text by id.
 */
package tv.aniu.dzlc.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;

/** The anchor tab — the anchor's figures, their 说说 and albums; a member album asks a non-member to join. */
@RunWith(RobolectricTestRunner.class)
public class UgcAnchorTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anchorShowsFiguresWordsAndAlbums() {
        Views.playableMedia();
        UserManager.getInstance().clearUser();
        TestApp.loginAs("13800001002");
        Activity a = TestApp.open("wgp://live").get();
        // The wait returns the view once it appears, so the tab can be tapped directly.
        Views.tap(Views.await(a, "主播"));
        Views.await(a, "放量突破后的三种走法");
        // The anchor's figures are checked only by their unit suffixes, since their values change.
        assertNotNull(Views.text(a, "主播：陈明远"));
        assertNotNull(Views.text(a, "趋势交易 · 十五年经验"));
        // praise rate, reward and fans change as other users rate, reward and follow
        assertTrue(text(a, R.id.tv_praise_value).endsWith("%") && text(a, R.id.tv_bounty_value).endsWith("牛")
                && text(a, R.id.tv_fans_value).endsWith("人"));

        // Tapping a 说说 title opens the native transcript screen, not a web page.
        Views.tap(Views.text(a, "放量突破后的三种走法"));
        Intent words = shadowOf(a).getNextStartedActivity();
        assertEquals(TranscriptDetailActivity.class.getName(), words.getComponent().getClassName());
        // The id travels as a String extra, so it is compared as the text "6001".
        assertEquals("6001", words.getStringExtra("id"));

        Views.tap(a.findViewById(R.id.tv_tab_album));
        Views.tap(Views.await(a, "趋势交易入门合集"));
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString()
                .contains("dzcj/VideoPlayDetail.html?index=0&ccContentId=cc7201&prgName=" + Uri.encode("趋势交易入门合集") + "&type=album&aniuUid=a2001"));

        Views.tap(Views.text(a, "会员专享：主力资金解读"));
        // The text is searched in the dialog's own decor view, because the dialog's window is
        // separate from the activity's views.
        assertNotNull(Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会员专属"));
        Views.tap(Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即加入"));
        // The join button leads to the same recharge page, at index=1, that the replay gate uses.
        assertEquals("wgp://web?path=" + AppConstant.WGP_HOST + "anzt/RechargeUser.html?index=1", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
