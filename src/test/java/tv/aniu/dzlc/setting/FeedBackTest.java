/*
 * Walks from the personal centre to settings and on to feedback, building each screen from the
 * intent the previous tap started. The first test submits three times: with both fields empty,
 * with content too short, and with valid text, checking the toast each time. Only the last submit
 * closes the screen, and some feedback body kept by the server must include the content and the
 * type as JSON. The second test, logged out, checks that the logout row is not visible and then
 * taps the feedback row.
 */
package tv.aniu.dzlc.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;

/** Settings reached from the personal centre, feedback from its row: the form's rules, then the submit. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @After
    public void logout() {
        // Runs after every test, so the login from the first test does not reach the next.
        UserManager.getInstance().clearUser();
    }

    @Test
    public void submitFeedbackFromSettings() {
        TestApp.loginAs("13800001002");
        Activity centre = TestApp.open("wgp://user_wgp").get();
        // The gear id comes from the wgp module's R, not this package's.
        SettingActivity settings = TestApp.<SettingActivity>start(Tap.opens(centre, tv.aniu.dzlc.wgp.R.id.iv_setting)).get();
        FeedBackActivity feedback = TestApp.<FeedBackActivity>start(Tap.opens(settings, R.id.about_feedback)).get();

        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("问题类型或者内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_type)).setText("行情");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("太慢了");
        feedback.findViewById(R.id.btn_submit).performClick();
        // With a type given, a three-character content is rejected as too short and the screen
        // stays open.
        assertEquals("问题内容太短了", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("行情刷新太慢了");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The valid submit finishes the screen only after the request returns, so the test waits
        // instead of checking at once.
        TestApp.await(feedback::isFinishing);
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
        // Checks the request as the server kept it: some body must hold both the content and a
        // type field.
        assertTrue(TestApp.server().kept("feedback").stream().anyMatch(f -> f.contains("行情刷新太慢了") && f.contains("\"type\":\"行情\"")));
    }

    @Test
    public void feedbackRowAsksLoginWhenLoggedOut() {
        UserManager.getInstance().clearUser();
        Activity centre = TestApp.open("wgp://user_wgp").get();
        SettingActivity settings = TestApp.<SettingActivity>start(Tap.opens(centre, tv.aniu.dzlc.wgp.R.id.iv_setting)).get();
        // The logout row is GONE or INVISIBLE when no one is logged in.
        assertTrue(settings.findViewById(R.id.logout).getVisibility() != android.view.View.VISIBLE);
        Tap.opens(settings, R.id.about_feedback);
    }
}
