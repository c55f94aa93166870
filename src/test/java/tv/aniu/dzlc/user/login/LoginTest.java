/*
 * Covers the login screens, each test starting with a fresh server and no user. weChatAuth and
 * weChatReply build the intent the WeChat app would send and create WXEntryActivity with it, which
 * must finish at once; type fills an EditText. The tests walk SMS-code login including the
 * agreement tick on tv_privacy, a wrong code, WeChat login with and without an auth code, the two
 * agreement links, and binding a phone to a WeChat openid, which ends in the coupon welcome.
 */
package tv.aniu.dzlc.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.user.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wxapi.WXEntryActivity;

/** SMS-code login, WeChat login, the agreement links and binding a phone to a WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    /** WeChat handing an auth response to the app's callback activity, as the WeChat app would. */
    public static void weChatAuth(String code) {
        // The response carries only the code, so an empty string here produces the failed-auth
        // case.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        weChatReply(resp);
    }

    /** WeChat handing a response (auth, share) to the app's callback activity, as the WeChat app would. */
    public static void weChatReply(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response writes its own fields into the extras, and the extras added after it
        // present the message as coming from the WeChat package for this app's id.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + tv.aniu.dzlc.common.BaseApp.Config.WX_APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));
        // The callback activity handles the reply as it is created and finishes, so creating it is
        // enough, and the assertion fails if it stays open.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity a = TestApp.<LoginActivity>open("wgp://login").get();
        TextView send = a.findViewById(R.id.tv_send);
        TextView login = a.findViewById(R.id.tv_login);
        // The bubble stays hidden until a login is tried without the agreement ticked.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_qipao).getVisibility());
        // A ten-digit number leaves the send button disabled.
        type(a, R.id.et_mobile, "1380000100");
        assertFalse(send.isEnabled());
        type(a, R.id.et_mobile, "13800001001");
        send.performClick();
        TestApp.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // One second of looper time moves the countdown to 59 seconds, with the button still
        // disabled.
        shadowOf(a.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("59秒后重发", send.getText().toString());
        assertFalse(send.isEnabled());

        // A three-digit code keeps login disabled, while the code the server sent is accepted.
        type(a, R.id.et_captcha, "123");
        assertFalse(login.isEnabled());
        type(a, R.id.et_captcha, TestApp.server().sentCode("13800001001"));
        // Logging in before the agreement is ticked shows the bubble and logs nobody in; after
        // tv_privacy is ticked, the same tap succeeds.
        login.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_qipao).getVisibility());
        assertFalse(UserManager.getInstance().isLogined());

        a.findViewById(R.id.tv_privacy).performClick();
        login.performClick();
        TestApp.await(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The nickname and uid come from the server's record for this mobile number.
        assertEquals("周小禾", UserManager.getInstance().getNickname());
        assertEquals("u1001", UserManager.getInstance().getAniuUid());
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        LoginActivity a = TestApp.<LoginActivity>open("wgp://login").get();
        type(a, R.id.et_mobile, "13800001002");
        // 0000 does not match the sent code, so the server's message is shown and the screen stays
        // open.
        type(a, R.id.et_captcha, "0000");
        a.findViewById(R.id.tv_privacy).performClick();
        a.findViewById(R.id.tv_login).performClick();
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(UserManager.getInstance().isLogined());
    }

    @Test
    public void weChatLogin() {
        LoginActivity a = TestApp.<LoginActivity>open("wgp://login").get();
        // WeChat login without the agreement only shows the bubble and raises no toast.
        a.findViewById(R.id.iv_login_wx).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_qipao).getVisibility());
        assertTrue(ShadowToast.shownToastCount() == 0);

        a.findViewById(R.id.tv_privacy).performClick();
        a.findViewById(R.id.iv_login_wx).performClick();
        // With the agreement ticked, the missing WeChat app is reported by toast, so the auth
        // replies below are delivered directly.
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());

        // An empty code is refused with the failure toast, and nobody is logged in.
        weChatAuth("");
        TestApp.await(() -> "授权登录失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogined());

        weChatAuth("wxlogin1");
        TestApp.await(a::isFinishing);
        // In this data, the code wxlogin1 yields the nickname 微信用户gin1.
        assertEquals("微信用户gin1", UserManager.getInstance().getNickname());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        LoginActivity a = TestApp.<LoginActivity>open("wgp://login").get();
        TextView privacy = a.findViewById(R.id.tv_privacy);
        // The privacy line holds two clickable spans: the user agreement first and the privacy
        // policy second.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(privacy);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("wgp://web?path=https://portal.example/html/index/about_detail_agreement.html", web.getDataString());
        assertEquals("tv.aniu.dzlc.web.WebViewActivity", TestApp.start(web).get().getClass().getName());
        links[1].onClick(privacy);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("about_detail_privacy.html"));
    }

    @Test
    public void bindPhoneToWeChatAccount() {
        WXCodeBackBean wx = new WXCodeBackBean();
        wx.setOpenid("ow-bind1");
        wx.setType("wx");
        // The binding screen takes the WeChat openid and type from the databean extra.
        Intent intent = new Intent("tv.aniu.dzlc").setData(android.net.Uri.parse("wgp://bind")).putExtra("databean", wx);
        BindingActivity a = TestApp.<BindingActivity>start(intent).get();
        TextView send = a.findViewById(R.id.get_sms_code);
        TextView bind = a.findViewById(R.id.tv_login);
        type(a, R.id.et_phone, "13800007001");
        send.performClick();
        TestApp.await(() -> "短信已发送，请查收".equals(ShadowToast.getTextOfLatestToast()));
        // A two-digit code keeps the bind button disabled, and the sent code enables it.
        type(a, R.id.et_captcha, "12");
        assertFalse(bind.isEnabled());
        type(a, R.id.et_captcha, TestApp.server().sentCode("13800007001"));
        assertTrue(bind.isEnabled());
        bind.performClick();

        // a new account: the free-coupon welcome, "ask now" opens the ask tab
        TestApp.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_discount_ask_now) != null);
        assertEquals("13800007001", UserManager.getInstance().getMobile());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_discount_ask_now).performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("wgp://my", next.getDataString());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
