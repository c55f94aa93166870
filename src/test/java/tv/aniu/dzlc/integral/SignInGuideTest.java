/*
 * Follows the three steps of the sign-in guide. Step one is built on an arbitrary screen, and its
 * next button starts the user centre with showGuide set. Step two's button then starts the points
 * centre, where step three closes without starting anything. guide() takes the latest dialog and
 * asserts it shows the expected step text.
 */
package tv.aniu.dzlc.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;
import tv.aniu.dzlc.wgp.UserActivity;

/** The three-step sign-in guide - the main screen's invitation, the user centre, the points centre. */
@RunWith(RobolectricTestRunner.class)
public class SignInGuideTest {

    private static Dialog guide(String says) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(d.getWindow().getDecorView()).contains(says));
        return d;
    }

    @Test
    public void theGuideLeadsFromTheUserCentreToTheSignInButton() {
        TestApp.loginAs("13800009803");
        // Any screen can host step one, so the order screen is used here.
        Activity any = TestApp.open("app://orderactivity").get();
        // the main screen shows step one to a user who has not signed in yet
        new IntegralGuideDialog(any, IntegralGuideDialog.STEP_ONE);
        guide("每日签到可领积分").findViewById(R.id.integral_guide_next).performClick();

        Intent toUser = Screen.started(any);
        // The showGuide extra is what makes the user centre continue with step two.
        assertTrue(toUser.getBooleanExtra("showGuide", false));
        UserActivity user = TestApp.<UserActivity>start(toUser).get();
        guide("点击「我的积分」").findViewById(R.id.integral_guide_next).performClick();

        IntegralCenterActivity center = TestApp.<IntegralCenterActivity>start(Screen.started(user)).get();
        Dialog last = guide("积分可在积分商城兑换");
        last.findViewById(R.id.integral_guide_next).performClick();
        // The final step closes its dialog and starts no further screen.
        assertFalse(last.isShowing());
        assertEquals(null, Screen.started(center));
        // A new user has 0 points and has not signed in yet.
        TestApp.await(() -> Screen.text(center).contains("积分中心|0|签到|"));
    }
}
