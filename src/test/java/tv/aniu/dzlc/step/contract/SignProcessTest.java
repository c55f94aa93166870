/*
 * Checks the signing-progress screen in two ways. First it is opened directly by order number: its
 * current step leads into the contract detail, and the screen picks up the new state after its own
 * refresh interval. Second it is reached from the risk assessment result, which passes an empty
 * number. Each test logs in a different user, so each one sees different signing progress.
 */
package tv.aniu.dzlc.step.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;

/** The signing progress of an order, refreshed while open; its current step opens the contract to sign; reached after the risk assessment. */
@RunWith(RobolectricTestRunner.class)
public class SignProcessTest {

    @Test
    public void showsTheCurrentStepOpensItAndFollowsProgress() {
        TestApp.loginAs("13800001031");
        // The "number" extra selects which order's steps the tracker shows.
        SignProcessActivity tracker = TestApp.<SignProcessActivity>start(new Intent(RuntimeEnvironment.getApplication(),
                SignProcessActivity.class).putExtra("number", "NO1719000000102")).get();
        TestApp.await(() -> Screen.text(tracker).contains("签署确认书"));
        String steps = Screen.text(tracker);
        assertTrue(steps, steps.contains("信息已完善") && steps.contains("支付成功") && steps.contains("去签署"));

        Screen.tap(tracker.getWindow().getDecorView(), "去签署");
        Intent open = Screen.started(tracker);
        assertEquals("HT20240701002", open.getStringExtra("number"));
        ContractDetailActivity d = TestApp.<ContractDetailActivity>start(open).get();
        TestApp.await(() -> Screen.text(d).contains("待确认"));
        ((CheckBox) d.findViewById(R.id.cb_information_ensure)).setChecked(true);
        Screen.tap(d.getWindow().getDecorView(), "确认");

        // Advancing the clock by the screen's own REFRESH_TIME lets its periodic reload run. The
        // confirmation made in the detail screen then shows up without reopening the tracker.
        Screen.pass(SignProcessActivity.REFRESH_TIME);
        TestApp.await(() -> Screen.text(tracker).contains("风险测评完成"));
        assertTrue(Screen.text(tracker).contains("距离开通服务还差最后一步"));
    }

    /** As the app reaches it: the risk assessment's result, 继续, with the contract under review; all of the user's signing. */
    @Test
    public void reachedFromTheAssessmentResult() {
        TestApp.loginAs("13800001033");
        AssessmentResultActivity result = TestApp.<AssessmentResultActivity>start(new Intent(RuntimeEnvironment.getApplication(),
                AssessmentResultActivity.class)).get();
        TestApp.await(() -> Screen.text(result).contains("成长型（C4）"));
        Screen.tap(result.getWindow().getDecorView(), "继续");
        TestApp.await(result::isFinishing);
        Intent next = Screen.started(result);
        // The result screen passes an empty string, not a missing extra. With it the tracker shows
        // the user's signing state as a whole, here the contract under review.
        assertEquals("", next.getStringExtra("number"));
        SignProcessActivity tracker = TestApp.<SignProcessActivity>start(next).get();
        TestApp.await(() -> Screen.text(tracker).contains("合同审核中"));
    }
}
