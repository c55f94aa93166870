/*
 * Drives the strategy pay sheet through Robolectric and checks the result it leaves for its
 * caller. Each test logs in, opens the sheet with one monthly price for product 320 and taps a
 * single button. The Alipay and close paths are read straight from the sheet's result. The WeChat
 * path reads the prepay id the sheet stores, then feeds a cancelled PayResp into
 * WXPayEntryActivity, which must reach the open sheet and finish it. Logging out after each test
 * keeps one test's login out of the next.
 */
package tv.aniu.dzlc.wgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wxapi.WXPayEntryActivity;

/** Buying a strategy in the pay sheet: the order is created, the billing stand-ins leave it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    @After
    public void logout() {
        UserManager.getInstance().clearUser();
    }

    private PayDialogActivity sheet() {
        TestApp.loginAs("13800001002");
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID).setData(Uri.parse("wgp://pay_wgp"))
                .putExtra("price", "[{\"priceId\":\"3201\",\"priceName\":\"月度\",\"productPrice\":\"99\"}]")
                .putExtra("index", 0).putExtra("productId", "320");
        return TestApp.<PayDialogActivity>start(intent).get();
    }

    @Test
    public void alipayCancelledReturnsUnpaid() {
        PayDialogActivity sheet = sheet();
        // The third argument is the condition waited on after the tap. Here it is the sheet
        // finishing, so the result checks below see the final result.
        Tap.tap(sheet, R.id.dialog_payment_ali, sheet::isFinishing);
        // A cancelled Alipay payment still ends with RESULT_OK. The failure is carried in the
        // extras: success is false, and the default of true makes a missing extra fail the check.
        // The msg extra reads 用户中途取消 (the user cancelled midway).
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertFalse(shadowOf(sheet).getResultIntent().getBooleanExtra("success", true));
        assertEquals("用户中途取消", shadowOf(sheet).getResultIntent().getStringExtra("msg"));
    }

    @Test
    public void wechatResultComesBackThroughEntryActivity() {
        PayDialogActivity sheet = sheet();
        // Emptying the queue means nothing launched while the sheet opened is taken for something
        // started by the WeChat tap.
        shadowOf(sheet).clearNextStartedActivities();
        String[] prepay = new String[1];
        // the order reaches the WeChat SDK (not installed here), whose callback screen answers cancelled
        Tap.tap(sheet, R.id.dialog_payment_wx, () -> {
            try {
                // parPayId has no accessor, so reflection reads it. The tap waits until it turns
                // non-null, which is when the WeChat order exists; the value is kept in the array
                // for the checks below.
                java.lang.reflect.Field f = PayDialogActivity.class.getDeclaredField("parPayId");
                f.setAccessible(true);
                return (prepay[0] = (String) f.get(sheet)) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The prepay id is the order number with a wx prefix, so it begins wxNO.
        assertTrue(prepay[0].startsWith("wxNO"));
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's user-cancel code. Copying the sheet's own prepay id lets the
        // response be matched to this order.
        resp.errCode = -2;
        resp.prepayId = prepay[0];
        // A fresh WXPayEntryActivity receives the response the way the SDK callback delivers it.
        // The sheet hears of it only through that activity, so the test waits for the sheet to
        // finish before checking the result.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        TestApp.await(sheet::isFinishing);
        assertFalse(shadowOf(sheet).getResultIntent().getBooleanExtra("success", true));
    }

    @Test
    public void closeButtonCancels() {
        PayDialogActivity sheet = sheet();
        // Closing without choosing a method ends with RESULT_CANCELED. The failed payments above
        // end with RESULT_OK and a success=false extra instead.
        Tap.tap(sheet, R.id.dialog_payment_close, sheet::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
    }
}
