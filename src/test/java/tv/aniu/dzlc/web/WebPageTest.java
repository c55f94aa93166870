/*
 * Covers the web container screen: loading a page, reacting to the page_refresh and page_close
 * broadcasts only when their pageUrl matches, and the app_user and app_pay JavaScript interfaces
 * the page calls. page() digs the android WebView out of the pull-to-refresh wrapper and is shared
 * with the other tests in this package. Bridge calls that answer asynchronously are checked by
 * waiting for a javascript: url with the callback's name, then reading the last loaded url.
 */
package tv.aniu.dzlc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.Phone;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.web.webview.WebViewPayInterface;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;

/** H5 page in the web container (IntentUtil wraps any http url as wgp://web?path=), its JS bridge, paying from the page (billing stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @After
    public void logout() {
        // Clears the user so login state does not carry into the next test.
        UserManager.getInstance().clearUser();
    }

    /**
     * The real WebView is the first child of PtrWebView's inner view; the method is
     * package-private so the other web tests reuse it.
     */
    static android.webkit.WebView page(WebViewActivity activity) {
        PtrWebView ptr = activity.findViewById(R.id.webView);
        return (android.webkit.WebView) ptr.getWebView().getChildAt(0);
    }

    @Test
    public void opensPageAndClosesOnBroadcast() {
        String url = TestApp.server().url() + "/wgp_vue/Notice.html";
        WebViewActivity activity = TestApp.<WebViewActivity>open(url).get();
        // viewWillChange(1) is the last url loaded once the page has opened.
        assertEquals("javascript:viewWillChange(1)", shadowOf(page(activity)).getLastLoadedUrl());
        // a page with nothing to comment on shows no comment bar (its share needs the comment info)
        assertFalse(activity.findViewById(R.id.article_share).isShown());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("page_refresh").putExtra("pageUrl", url));
        // A page_refresh naming this exact url makes the page reload exactly once.
        TestApp.await(() -> shadowOf(page(activity)).getReloadInvocations() == 1);
        // another page asks to close a different url: stays; this url: closes
        Intent close = new Intent("page_close").putExtra("pageUrl", url + "?x");
        RuntimeEnvironment.getApplication().sendBroadcast(close);
        // The condition is already true; the call only lets the queued broadcast be delivered
        // before the not-finishing check.
        TestApp.await(() -> true);
        assertFalse(activity.isFinishing());
        // putExtra replaces pageUrl on the same intent, so this time the url matches exactly.
        RuntimeEnvironment.getApplication().sendBroadcast(close.putExtra("pageUrl", url));
        TestApp.await(activity::isFinishing);
    }

    @Test
    public void bridgeAnswersUserAndPayCalls() {
        // Signed out explicitly, so getUserInfo returns its not-logged-in message and getUserid
        // returns null.
        UserManager.getInstance().clearUser();
        WebViewActivity activity = TestApp.<WebViewActivity>open(TestApp.server().url() + "/p.html").get();
        android.webkit.WebView view = page(activity);
        WebViewUserInterface user = (WebViewUserInterface) shadowOf(view).getJavascriptInterface("app_user");
        assertEquals("用户未登录", JSON.parseObject(user.getUserInfo()).getString("msg"));
        assertNull(user.getUserid());

        TestApp.loginAs("13800001001");
        JSONObject info = JSON.parseObject(user.getUserInfo());
        // Once logged in, the info carries code "0" and the bridge's aniuUid matches
        // UserManager's.
        assertEquals("0", info.getString("code"));
        assertEquals(UserManager.getInstance().getAniuUid(), user.getAniuUid());

        // Alipay stand-in answers cancelled; the page's callback gets {status,msg}
        WebViewPayInterface pay = (WebViewPayInterface) shadowOf(view).getJavascriptInterface("app_pay");
        // An empty order is passed first; the assertion below looks only at the last onAli
        // callback to arrive.
        pay.aliPay("", "onAli");
        pay.aliPay("out_trade_no=1&total_fee=9.9", "onAli");
        TestApp.await(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:onAli"));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("用户中途取消"));

        // WeChat pay: the result WXPayEntryActivity broadcasts comes back to the page (-2 = cancelled)
        Phone.installWeChat();
        pay.wxPay("{\"partnerid\":\"1\",\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}", "onWx");
        // Sending action_wxpay directly plays the part of the WeChat result screen; the onWx
        // callback arrives only after this broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_wxpay").putExtra("name", "-2"));
        TestApp.await(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:onWx"));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("取消支付"));
    }
}
