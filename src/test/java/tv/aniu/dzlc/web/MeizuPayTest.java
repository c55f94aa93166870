package tv.aniu.dzlc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.meizu.mstore.sdk.security.SecurityGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.web.webview.WebViewPayInterface;

/** U4 Meizu pay from an H5 page (app_pay.mzPay): the app starts off Flyme without it; on Flyme the order is refused, unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeizuPayTest.NativeSecurity.class, instrumentedPackages = "com.meizu.mstore.sdk.security")
public class MeizuPayTest {

    /** Stands in for the Meizu SDK's device-only native library (libmstore_security-lib) behind SecurityGuard. */
    @Implements(SecurityGuard.class)
    public static class NativeSecurity {
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected String encrypt(String plainText) {
            return Base64.encodeToString(plainText.getBytes(), Base64.NO_WRAP);
        }

        @Implementation
        protected String getBoardingPass(String appId, String signed, Context context) throws Exception {
            return Base64.encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest((appId + signed).getBytes()), Base64.NO_WRAP);
        }
    }

    @Test
    public void mzPayRefusedOffFlymeAndUnpaidOnFlyme() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getInstance());
        String order = "{\"createTime\":\"1700000000000\",\"tradeNo\":\"T1\",\"productId\":\"p1\",\"productName\":\"VIP \",\"productBody\":\"月卡\","
                + "\"productUnit\":\"月\",\"buyAmount\":\"1\",\"perPrice\":\"9.9\",\"totalFee\":\"9.9\",\"attach\":\"a\"}";
        WebViewActivity activity = TestApp.<WebViewActivity>open(TestApp.server().url() + "/p.html").get();
        android.webkit.WebView view = WebPageTest.page(activity);
        WebViewPayInterface pay = (WebViewPayInterface) shadowOf(view).getJavascriptInterface("app_pay");
        try {
            pay.mzPay(order, "onMz");
            throw new AssertionError("Meizu pay ran off Flyme");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("init()"));
        }

        // a Flyme device with a signed-in Flyme account: the app sets the platform up at start, the order service refuses
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 10.0");
        RuntimeEnvironment.getApplication().onCreate();
        Account account = new Account("mz1", "com.meizu.account");
        shadowOf(AccountManager.get(activity)).addAccount(account);
        AccountManager.get(activity).setAuthToken(account, "basic", "tok1");
        pay.mzPay(order, "onMz");
        TestApp.await(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:onMz"));
        assertEquals("javascript:onMz({\"msg\":\"获取预支付订单失败\",\"status\":\"-3\"})", shadowOf(view).getLastLoadedUrl());
    }
}
