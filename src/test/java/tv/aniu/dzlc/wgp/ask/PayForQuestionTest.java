/*
 * Tests the pay step for a cash question with WeChat installed on the device shadow. asked()
 * brings the form to the payment choice at 15元. After WeChat is chosen, wechatAnswers finds the
 * order number the server recorded for the question. It hands a matching PayResp to a fresh
 * WXPayEntryActivity, the path by which the SDK's result reaches the form. A cancel (-2) leaves
 * the form open and the question at status 0. A success (0) ends the form once its notice is
 * dismissed.
 */
package tv.aniu.dzlc.wgp.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.Phone;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.wxapi.WXPayEntryActivity;

/** Paying for a question: order, PaymentChoseDialog, WeChat Pay (its answer comes back through WXPayEntryActivity), result toast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class PayForQuestionTest {

    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }

    /** Asks 许青岚 (15 元) from the ask tab and submits: the pay choice shows. */
    private static Screen asked(String q) {
        Phone.installWeChat();
        Screen.login("13800001002");
        Screen.mainResumed();
        Screen tab = Screen.askTab().await("tvName", "许青岚");
        Screen form = tab.tap("btnAsk", tab.indexOf("tvName", "许青岚")).next().await("tvName", "许青岚");
        form.type("etQuestion", q).tap("btnSubmit").consentIfAsked();
        return form.await("dialog_payment_cash", "15元");
    }

    /** WeChat answers the order (errCode) the way its callback screen does. */
    private static void wechatAnswers(String q, int errCode) {
        // q goes into the pattern unescaped, so it must contain no regex metacharacters or double
        // quotes. [^{}] keeps the match inside the question's own JSON object, and the lazy match
        // takes its first orderNumber.
        Matcher no = Pattern.compile("\"content\":\"" + q + "\"[^{}]*?\"orderNumber\":\"(NO\\d+)\"")
                .matcher(Screen.server("/other/question/queryQuestionByUser?userAniuUid=u1002&status=0"));
        assertTrue(no.find());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The prepay id is wx plus the order number, for example NO123 becomes wxNO123, matching
        // the id format PayDialogTest checks.
        resp.prepayId = "wx" + no.group(1);
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
    }

    @Test
    public void wechatCancelledLeavesQuestionUnpaid() {
        String q = "半导体设备国产化还有多少空间？";
        Screen form = asked(q).tap("dialog_payment_wx");
        wechatAnswers(q, -2);
        TestApp.await(() -> "支付取消".equals(Screen.toast()));
        // A cancel keeps the form open so the user can pay again.
        assertFalse(form.activity().isFinishing());
        assertTrue(Screen.server("/other/question/queryQuestionByUser?userAniuUid=u1002&status=0").contains(q));
    }

    @Test
    public void closingTheChoiceCancelsAndAPaidOrderEndsTheForm() {
        Screen form = asked("光伏产业链价格见底了吗？").tap("dialog_payment_close");
        // Closing the choice without paying also shows 支付取消 (payment cancelled).
        assertEquals("支付取消", Screen.toast());
        // The longer text is a different question, so the exact content match in wechatAnswers
        // finds this new order, not the one closed above.
        String q = "光伏产业链价格见底了吗？请具体分析";
        form.type("etQuestion", q).tap("btnSubmit").await("dialog_payment_cash", "15元").tap("dialog_payment_wx");
        wechatAnswers(q, 0);
        TestApp.await(() -> "支付成功".equals(Screen.toast()));
        // After success, the form finishes only when the notice's deduction_know button is tapped.
        form.tap("deduction_know");
        assertTrue(form.activity().isFinishing());
    }
}
