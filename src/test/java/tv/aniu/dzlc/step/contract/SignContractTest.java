/*
 * Walks two contract flows for the user logged in by setUp. In the first, the user reads the
 * contract, ticks the box, signs on the pad and uploads. In the second, a confirm-only contract is
 * confirmed. detail reaches a contract as a user does, through the to-sign page from
 * MyContractsTest.page and the intent that the tap starts. stroke feeds the pad a synthetic touch
 * gesture.
 */
package tv.aniu.dzlc.step.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;
import tv.aniu.dzlc.step.order.OrderActivity;

/** Read a contract, tick, sign on the pad, upload; a confirm-only contract is confirmed and the flow goes on. */
@RunWith(RobolectricTestRunner.class)
public class SignContractTest {

    @Before
    public void setUp() {
        TestApp.loginAs("13800001031");
    }

    /**
     * Starts whatever activity the tap on the list asked for. It returns the activity only once
     * its text shows the same contract number, so callers get a loaded detail.
     */
    private ContractDetailActivity detail(String number) {
        ContractActivity list = TestApp.<ContractActivity>open("app://contractactivity").get();
        View toSign = MyContractsTest.page(list, 0);
        TestApp.await(() -> Screen.text(toSign).contains(number));
        Screen.tap(toSign, "合同编号：" + number);
        ContractDetailActivity d = TestApp.<ContractDetailActivity>start(Screen.started(list)).get();
        TestApp.await(() -> Screen.text(d).contains("合同编号：" + number));
        return d;
    }

    /**
     * All three events share one down time and draw from (40,40) to (120,90) over 40 ms, which is
     * enough for the later submit to be accepted.
     */
    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 90, 0));
    }

    @Test
    public void readsTicksSignsAndUploads() throws InterruptedException {
        ContractDetailActivity d = detail("HT20240701001");
        assertTrue(Screen.text(d).contains("未签署|稳健成长策略服务协议|"));
        Screen.tap(d.getWindow().getDecorView(), "查看");
        ContractPicActivity pics = TestApp.<ContractPicActivity>start(Screen.started(d)).get();
        TestApp.await(() -> Screen.text(pics).contains("1/3"));

        // Signing before the confirmation box is ticked is refused with a toast asking the user to
        // confirm the agreement.
        Screen.tap(d.getWindow().getDecorView(), "签署");
        assertEquals("请确认协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) d.findViewById(R.id.cb_information_ensure)).setChecked(true);
        Screen.tap(d.getWindow().getDecorView(), "签署");
        // The short sleep plus an immediate second click checks the repeat-tap guard. The second
        // click only raises a toast, while the first starts the pad and finishes the detail
        // screen.
        Thread.sleep(100);
        d.findViewById(R.id.tv_sign).performClick(); // a second tap right after the first
        assertEquals("请勿重复点击", ShadowToast.getTextOfLatestToast());
        SignatureActivity pad = TestApp.<SignatureActivity>start(Screen.started(d)).get();
        assertTrue(d.isFinishing());

        // Submitting an empty pad gives the no-signature hint. Only after a stroke does submit
        // finish the pad and start the success screen.
        Screen.tap(pad.getWindow().getDecorView(), "提交");
        assertEquals(pad.getString(R.string.hint_no_signature), ShadowToast.getTextOfLatestToast());
        stroke(pad.findViewById(R.id.signature_view));
        Screen.tap(pad.getWindow().getDecorView(), "提交");
        TestApp.await(pad::isFinishing);
        SignSuccessActivity done = TestApp.<SignSuccessActivity>start(Screen.started(pad)).get();
        assertTrue(Screen.text(done).contains("签署成功"));
        Screen.tap(done.getWindow().getDecorView(), "查看订单");
        assertEquals(OrderActivity.class.getName(), Screen.started(done).getComponent().getClassName());

        // Reopening the same number shows it under review, which shows the upload changed the
        // contract's state.
        ContractDetailActivity again = TestApp.<ContractDetailActivity>start(
                new Intent(done, ContractDetailActivity.class).putExtra("number", "HT20240701001")).get();
        TestApp.await(() -> Screen.text(again).contains("审核中"));
    }

    @Test
    public void confirmsAContractAndContinuesTheProductFlow() {
        ContractDetailActivity d = detail("HT20240705003");
        assertTrue(Screen.text(d).contains("|确认|查看|待确认|"));
        ((CheckBox) d.findViewById(R.id.cb_information_ensure)).setChecked(true);
        Screen.tap(d.getWindow().getDecorView(), "确认");
        // Confirming raises the product-flow dialog. Its confirm button leads back to the contract
        // list, where the confirmed document is no longer on the to-sign page.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof tv.aniu.dzlc.weidgt.ProductFlowDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        Intent next = Screen.started(d);
        assertEquals("app://contractactivity", next.getDataString());
        Activity list = TestApp.start(next).get();
        TestApp.await(() -> !Screen.text(MyContractsTest.page((ContractActivity) list, 0)).contains("适当性匹配意见书"));
    }
}
