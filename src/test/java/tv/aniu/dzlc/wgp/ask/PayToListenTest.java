package tv.aniu.dzlc.wgp.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

/** Paying to listen to someone else's answer; billing answers unpaid, so the answer stays locked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class PayToListenTest {

    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    /** The question detail as a push opens it: wgp://question_detail with the question id. */
    static Screen detail(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        // Opening from the application context lets the shadow application record the started
        // intent, which is then handed to Screen.of.
        IntentUtil.openActivity(RuntimeEnvironment.getApplication(), "wgp://question_detail", b);
        return Screen.of(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void lockedAnswerAsksConsentThenOrdersAndStaysUnpaid() {
        Screen.login("13800001003");
        Screen.mainResumed();
        Screen s = detail("3001").await("detail_voice_status", "1元收听");
        // Confirming without ticking the agreement is refused with 请同意协议 (please agree to the
        // agreement).
        s.tap("detail_voice_1").tap("confirm_tv");
        assertEquals("请同意协议", Screen.toast());
        s.tap("cbAgree").tap("confirm_tv");
        s.await("dialog_payment_cash", "1元").tap("dialog_payment_ali");
        TestApp.await(() -> "用户中途取消".equals(Screen.toast()));
        String q = Screen.server("/other/question/queryQuestionById?questionId=3001&userAniuUid=u1003");
        // listened 0 together with an order number starting NO means the order exists but is
        // unpaid. q is the failure message, so a mismatch prints the record.
        assertTrue(q, q.contains("\"listened\":0") && q.contains("\"orderNumber\":\"NO"));
        // The status still offers 1元收听 (listen for 1元), so the answer remains locked.
        assertEquals("1元收听", s.text("detail_voice_status"));
    }

    @Test
    public void unassessedUserIsSentToTheRiskAssessment() {
        Screen.login("13800001001");
        Screen.mainResumed();
        Screen s = detail("3001").await("detail_voice_status", "1元收听").tap("detail_voice_1");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductFlowDialog);
        s.tap("confirm_tv");
        assertEquals("app://assessment", s.started().getDataString());
    }
}
