/*
 * Opens the assessment by its route as a logged-in user and answers each question by tapping the
 * matching choice, one page per question. After each answer, a second of main-looper time passes
 * so the next page appears. The last answer brings up the identity check dialog. The first test
 * fills in name and ID, confirms, follows the started intents to the result screen, waits for the
 * score text there, and continues to the information step. The second test shows the dialog
 * prefilled for a user already verified.
 */
package tv.aniu.dzlc.step.assessment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.weidgt.ThreeFactorCheckDialog;

/** The risk questionnaire, answered page by page, checked against the user's identity, scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class RiskAssessmentTest {

    /**
     * One answer per question, in the order the pages come. Each string must be the exact text of
     * a choice on its page.
     */
    private static final String[] ANSWERS = {"31-50岁", "3-5年", "10%-30%", "继续持有", "10%-20%"};

    /** Answers every question and returns the identity check that follows the last one. */
    private static Dialog answerAll(AssessmentActivity a) {
        TestApp.await(() -> Screen.text(a).contains("您的年龄是？"));
        for (String answer : ANSWERS) {
            // Waits for the choice itself, since each page is drawn only after the previous answer
            // is handled.
            TestApp.await(() -> Screen.find(a.findViewById(R.id.rc_lists), answer) != null);
            Screen.tap(a.findViewById(R.id.rc_lists), answer);
            // Advances the main looper by 1000 ms, so delayed posts such as the move to the next
            // page run before the next answer is looked for.
            Screen.pass(1000);
        }
        // The identity check is the last dialog shown, and it is returned unchanged for the caller
        // to fill in or read.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof ThreeFactorCheckDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void identify(Dialog check, String name, String idNumber) {
        ((EditText) check.findViewById(R.id.et_name)).setText(name);
        ((EditText) check.findViewById(R.id.et_id_num)).setText(idNumber);
        // Confirm is pressed with whatever the two fields hold, and the caller checks the outcome.
        check.findViewById(R.id.confirm_tv).performClick();
    }

    @Test
    public void answersAreScoredAndTheFlowGoesOn() {
        TestApp.loginAs("13800009401");
        AssessmentActivity a = TestApp.<AssessmentActivity>open("anzt://assessment").get();
        Dialog check = answerAll(a);
        // The dialog's phone field is filled from the logged-in account.
        assertEquals("13800009401", ((EditText) check.findViewById(R.id.tv_phone)).getText().toString());
        identify(check, "钱思远", "11010519491231002X");

        TestApp.await(a::isFinishing);
        // The finished assessment starts the result screen. Screen.started finds that intent on
        // the activity or the application, and it is launched by hand.
        AssessmentResultActivity result = TestApp.<AssessmentResultActivity>start(Screen.started(a)).get();
        TestApp.await(() -> Screen.text(result).contains("成长型（C4）。得分：42。"));
        Screen.tap(result.getWindow().getDecorView(), "继续");
        TestApp.await(result::isFinishing);
        Intent next = Screen.started(result);
        // The next step is matched by the class name of the started intent's component.
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theIdentityCheckOfAVerifiedUserShowsTheVerifiedIdentity() {
        TestApp.loginAs("13800001031");
        Dialog check = answerAll(TestApp.<AssessmentActivity>open("app://assessment").get());
        assertEquals("赵一鸣", ((EditText) check.findViewById(R.id.et_name)).getText().toString());
        assertEquals("330106198805120017", ((EditText) check.findViewById(R.id.et_id_num)).getText().toString());
    }
}
