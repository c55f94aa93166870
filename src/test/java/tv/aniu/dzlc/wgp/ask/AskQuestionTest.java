/*
 * Walks an ordinary user through asking an advisor from the ask tab. askForm logs in, waits for
 * the main screen, picks the advisor's row by name and opens its ask form. One test hits the
 * sensitive-word dialog, then pays with a question coupon that brings the total to 0. The question
 * then appears in the user's status=1 list and in the advisor's list. The other test makes a
 * public question, chooses WeChat at the cash price and finds it left at status 0 and absent from
 * the advisor's list.
 */
package tv.aniu.dzlc.wgp.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.TestApp;

/** Asking an advisor from the ask tab; a question coupon pays it, so it reaches my questions and the advisor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AskQuestionTest {

    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    private static Screen askForm(String advisor) {
        Screen.login("13800001003");
        Screen.mainResumed();
        Screen tab = Screen.askTab().await("tvName", advisor);
        // The row is chosen by advisor name, so list order does not matter. Awaiting the same name
        // on the form confirms it is that advisor's form.
        Screen form = tab.tap("btnAsk", tab.indexOf("tvName", advisor)).next();
        return form.await("tvName", advisor);
    }

    @Test
    public void questionPaidByCouponGoesToMyQuestionsAndTheAdvisor() {
        Screen form = askForm("陈明远");
        form.type("etQuestion", "请问后市");
        // The short text leaves submit unclickable, and the longer one makes it clickable.
        assertFalse(form.view("btnSubmit").isClickable());
        form.type("etQuestion", "听说有内幕消息，这只票还能拿吗？");
        assertTrue(form.view("btnSubmit").isClickable());
        // Submitting this text goes through the agreement and then a dialog naming the matched
        // sensitive words, here 内幕消息 (inside information).
        form.tap("btnSubmit").tap("cbAgree").tap("confirm_tv");
        form.await("dialog_sensitive_words", "内幕消息").tap("confirm_tv");

        String q = "我想问问这只票的中线趋势如何？";
        form.type("etQuestion", q).tap("tvChoseCoupon").await("item_discount_name", "问股券");
        form.tap(((android.view.ViewGroup) form.view("dialog_recycler")).getChildAt(0)).tap("dialog_confirm");
        // The chosen coupon covers the whole price, so the total reads 0元.
        assertEquals("合计：0元", form.text("tvTotalMoney"));
        form.tap("btnSubmit");
        // The question is sent in the background, so the test polls the server until the user's
        // status=1 list holds it.
        TestApp.await(() -> Screen.server("/other/question/queryQuestionByUser?userAniuUid=u1003&status=1").contains(q));
        assertTrue(Screen.server("/other/question/queryQuestionByAdvisor?advisorAniuUid=a2001&type=1").contains(q));
    }

    @Test
    public void cashQuestionStaysUnpaidAndAwayFromTheAdvisor() {
        Screen form = askForm("许青岚");
        String q = "消费板块最近调整，还值得配置吗？";
        // Ticking checkbox makes the question public, as the 公开提问 label and the stored privateType
        // 0 confirm.
        form.type("etQuestion", q).tap("checkbox");
        assertEquals("公开提问", form.text("tvAskOpen"));
        form.tap("btnSubmit");
        form.consentIfAsked();
        // Unlike PayForQuestionTest, this test does not install WeChat first. After the tap, the
        // question stays in the user's status=0 list and out of the advisor's list.
        form.await("dialog_payment_cash", "15元").tap("dialog_payment_wx");
        String mine = Screen.server("/other/question/queryQuestionByUser?userAniuUid=u1003&status=0");
        assertTrue(mine.contains(q) && mine.contains("\"privateType\":\"0\""));
        assertFalse(Screen.server("/other/question/queryQuestionByAdvisor?advisorAniuUid=a2002").contains(q));
    }
}
