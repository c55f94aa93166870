/*
 * Checks the dialogs MainActivity raises at start from server replies: a forced update prompt, a
 * picture popup that links to a web page, a once-a-day sign-in guide for a logged-in user, and a
 * prompt to resume an unfinished product flow. Replies arrive asynchronously, so await() polls
 * until a showing dialog of the wanted class exists, and settle() lets one second of wall time
 * pass before checking that something did not appear. Counts of shown dialogs taken before a
 * restart let later checks look only at dialogs shown after it.
 */
package tv.aniu.dzlc.wgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.stub.AppServer;
import tv.aniu.dzlc.weidgt.PictureDialog;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.weidgt.UpdataAppDialog;

/** Update prompt, operations popup and sign-in nudge, unfinished flow: the checks main runs when it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainStartupChecksTest {

    @Before
    public void setUp() {
        TestApp.server();
        // Each test starts signed out.
        UserManager.getInstance().clearUser();
    }

    private static MainActivity startMain() {
        return TestApp.<MainActivity>open("wgp://main").get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T await(Class<T> type) {
        TestApp.await(() -> last(type) != null);
        return last(type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = (T) d;
            }
        }
        return found;
    }

    /** Lets the replies to the start-up requests arrive. */
    private static void settle() {
        // A fixed one-second window rather than a condition, because the checks after it assert
        // that nothing more appeared.
        long end = System.currentTimeMillis() + 1000;
        TestApp.await(() -> System.currentTimeMillis() > end);
    }

    private static int guides() {
        // Guide dialogs are recognized by holding an integral_guide_next view; all dialogs shown
        // so far are counted, not only those still showing.
        return (int) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.integral_guide_next) != null).count();
    }

    @Test
    public void newerReleaseAsksForAForcedUpdate() throws Exception {
        Path data = Files.createTempDirectory("release");
        // A separate server over this data directory lists edition 9 with status "3"; the @ in
        // marketUrl is expected to become that server's address, as the download url check shows.
        Files.writeString(data.resolve("account.json"), "{\"appVersion\":[{\"editionNumber\":9,\"editionName\":\"3.9.0\","
                + "\"status\":\"3\",\"content\":\"修复已知问题\",\"marketUrl\":\"http://@/h5/download.html\"}]}");
        // The shared server's address is saved so finally can restore it for later tests.
        String shared = System.getProperty("app.server");
        System.setProperty("app.server.data", data.toString());
        AppServer release = AppServer.start();
        // Set before startMain, so the start-up checks query the release server.
        System.setProperty("app.server", release.url());
        try {
            MainActivity main = startMain();
            UpdataAppDialog dialog = await(UpdataAppDialog.class);
            assertEquals("3.9.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.tv_go).performClick();
            Intent market = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals(release.url() + "/h5/download.html", market.getDataString());
        } finally {
            System.setProperty("app.server", shared);
            System.clearProperty("app.server.data");
            release.stop();
        }
    }

    @Test
    public void operationsPopupThenDailySignInNudge() throws Exception {
        MainActivity main = startMain();
        PictureDialog popup = await(PictureDialog.class);
        View img = popup.findViewById(R.id.img);
        // Glide keeps its request as the view's tag under this id; the private model field holds
        // the url being loaded and is read by reflection.
        Object request = img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(TestApp.server().url() + "/img/ad3.png", model.get(request));
        assertTrue(last(UpdataAppDialog.class) == null); // the current release asks for nothing
        img.performClick();
        assertEquals("wgp://web?path=" + TestApp.server().url() + "/h5/summer.html",
                shadowOf(main).getNextStartedActivity().getDataString());

        // the popup is not shown again; a signed-in user who has not signed in for points today is nudged once a day
        TestApp.loginAs("13800007106");
        // Dialogs shown so far; the skip below looks only at later ones.
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        TestApp.await(() -> guides() == 1);
        // A second start on the same day must add no guide, so the count stays at 1 after
        // settling.
        startMain();
        settle();
        assertEquals(1, guides());
        assertTrue(ShadowDialog.getShownDialogs().stream().skip(shown).noneMatch(d -> d instanceof PictureDialog));
    }

    @Test
    public void unfinishedFlowIsOfferedUntilPutOff() {
        TestApp.loginAs("13800001002");
        MainActivity main = startMain();
        ProductFlowDialog dialog = await(ProductFlowDialog.class);
        // Confirming sends the user to the flow's next step; any screen in the step package
        // passes.
        dialog.findViewById(R.id.confirm_tv).performClick();
        // the flow's next step: its risk test, customer form or contract
        Intent next = shadowOf(main).getNextStartedActivity();
        // The data string is the failure message, so an unexpected route shows up in the report.
        assertTrue(next.getDataString(), main.getPackageManager().resolveActivity(next, 0).activityInfo.name.startsWith("tv.aniu.dzlc.step."));

        startMain();
        dialog = await(ProductFlowDialog.class);
        // Cancelling puts the flow off, so the start after it must not offer the flow again.
        dialog.findViewById(R.id.cancel_tv).performClick();
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().skip(shown).anyMatch(d -> d instanceof ProductFlowDialog));
    }
}
