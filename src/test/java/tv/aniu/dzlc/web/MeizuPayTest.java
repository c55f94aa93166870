/*
 * Drives the web screen's Meizu pay bridge twice with the same order JSON. The first call comes
 * before the platform is set up, and mzPay must throw an IllegalStateException whose message names
 * init(). The test then makes Build.DISPLAY read as Flyme, reruns the application's onCreate and
 * signs in a Flyme account. The second call's reply must reach the page's named callback as a
 * javascript: url. The Meizu security package is instrumented so that the configured shadow class
 * takes its place.
 */
package tv.aniu.dzlc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.Phone;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.web.webview.WebViewPayInterface;

/** Meizu pay from an H5 page (app_pay.mzPay): the app starts off Flyme without it; on Flyme the order is refused, unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.MeizuSecurity.class, instrumentedPackages = "com.meizu.mstore.sdk.security")
public class MeizuPayTest {

    @Test
    public void mzPayRefusedOffFlymeAndUnpaidOnFlyme() {
        // Everything below relies on the Robolectric application being the app's singleton, so
        // rerunning its onCreate acts on the instance the bridge uses.
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getInstance());
        String order = "{\"createTime\":\"1700000000000\",\"tradeNo\":\"T1\",\"productId\":\"p1\",\"productName\":\"VIP \",\"productBody\":\"月卡\","
                + "\"productUnit\":\"月\",\"buyAmount\":\"1\",\"perPrice\":\"9.9\",\"totalFee\":\"9.9\",\"attach\":\"a\"}";
        // The served page only has to load so that the web screen registers its JavaScript
        // interfaces.
        WebViewActivity activity = TestApp.<WebViewActivity>open(TestApp.server().url() + "/p.html").get();
        android.webkit.WebView view = WebPageTest.page(activity);
        WebViewPayInterface pay = (WebViewPayInterface) shadowOf(view).getJavascriptInterface("app_pay");
        try {
            pay.mzPay(order, "onMz");
            // Reaching this line means mzPay returned normally, so the test fails explicitly.
            throw new AssertionError("Meizu pay ran off Flyme");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("init()"));
        }

        // a Flyme device with a signed-in Flyme account: the app sets the platform up at start, the order service refuses
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 10.0");
        // Called again by hand because application start already ran while DISPLAY did not read as
        // Flyme.
        RuntimeEnvironment.getApplication().onCreate();
        Phone.flymeAccount();
        pay.mzPay(order, "onMz");
        // The reply is asynchronous; waiting for the onMz prefix keeps the exact comparison below
        // from reading an earlier load.
        TestApp.await(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:onMz"));
        // The page receives status -3 with the order service's failure message, serialized in
        // msg-then-status order.
        assertEquals("javascript:onMz({\"msg\":\"获取预支付订单失败\",\"status\":\"-3\"})", shadowOf(view).getLastLoadedUrl());
    }
}
