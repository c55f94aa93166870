/*
 * Checks the trial entry on the detail screen for three users: a fresh account claims it through
 * the confirm dialog and then opens the timing page; an account whose trial is taken directly on
 * the server meanwhile gets the used-up toast; a logged-out user is sent to login. For the
 * logged-in cases the test waits for the screen to refresh the user before tapping, so the entry
 * acts on fresh user data.
 */
package tv.aniu.dzlc.wintrader.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.weidgt.EnhanceTimeDialog;

/** The 定制选时 trial on the detail screen - granted once, then the entry opens the timing page; a used trial says so. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    @After
    public void close() {
        DetailViews.closeAll();
    }


    @Test
    public void trialIsGrantedOnceThenOpensTimingPage() {
        DetailViews.loginAs("13812120401");
        // Keeps the user object from before, so a refresh can be detected by identity.
        UserInfo before = UserManager.getInstance().getUser();
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        // the screen refreshes the user first
        DetailViews.await(() -> UserManager.getInstance().getUser() != before);
        DetailViews.tap(a, R.id.tv_try);
        DetailViews.tap(DetailViews.dialog(EnhanceTimeDialog.class).findViewById(R.id.confirm_tv));
        // The grant is asynchronous, so the toast is awaited rather than read at once.
        DetailViews.await(() -> "领取试用成功".equals(DetailViews.toast()));
        // With the trial granted, the same entry now opens the timing page instead of the dialog.
        DetailViews.tap(a, R.id.tv_try);
        assertEquals("wgp://web?path=https://stocks.portal-site.example/1.0.0//wgp_vue/TimingSelection.html?index=1",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void trialTakenElsewhereIsUsedUp() throws Exception {
        DetailViews.loginAs("13812120402");
        UserInfo before = UserManager.getInstance().getUser();
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        DetailViews.await(() -> UserManager.getInstance().getUser() != before);
        // the same account takes the trial on another device while this screen is open
        try (InputStream in = new URL(TestApp.server().url() + "/algoquote-api/api/v2/zqxs/trial?aniuUid="
                + UserManager.getInstance().getAniuUid()).openStream()) {
            // The server's reply must carry code "0" as a string, which shows the trial was taken
            // there.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":\"0\""));
        }
        DetailViews.tap(a, R.id.tv_try);
        DetailViews.tap(DetailViews.dialog(EnhanceTimeDialog.class).findViewById(R.id.confirm_tv));
        // The screen still holds the user fetched before, so the dialog appears, and the used-up
        // answer comes back as a toast.
        DetailViews.await(() -> "您的试用机会已用完".equals(DetailViews.toast()));
    }

    @Test
    public void loggedOutAsksToLogIn() {
        // No user is logged in before the screen opens.
        UserManager.getInstance().clearUser();
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        DetailViews.tap(a, R.id.tv_try);
        // Logged out, the entry goes straight to the login route, with no dialog.
        assertEquals("wgp://login", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
