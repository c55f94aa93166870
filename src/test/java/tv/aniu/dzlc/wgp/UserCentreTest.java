package tv.aniu.dzlc.wgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.WebViewActivity;
import tv.aniu.dzlc.wgp.user.PrivilegeActivity;

/** The personal centre, its entries, the product plan, privileges, invitation and recharge pages. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /** The web screen's route for a page under the app's web host. */
    private static String web(String page) {
        // WGP_HOST is joined to the page with no separator, so pages with and without a leading
        // slash give different routes. The tests pass each page exactly as the screens build it.
        return "wgp://web?path=" + tv.aniu.dzlc.AppConstant.WGP_HOST + page;
    }

    @Before
    public void setUp() {
        TestApp.server();
        // Clearing before, not after, each test means a test that fails partway still leaves the
        // next one starting logged out.
        UserManager.getInstance().clearUser();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent open(Activity a, int id) {
        return Tap.opens(a, id);
    }

    private static String screen(Intent intent) {
        // resolveActivity returns null when no activity matches. An unknown route therefore fails
        // here with a NullPointerException rather than an assertion message.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void personalCentreForAnAdvisor() {
        TestApp.loginAs("13900002001");
        UserActivity a = TestApp.<UserActivity>open("wgp://user_wgp").get();
        // The income and the waiting-answers entry arrive after the screen opens, so the test
        // waits for both before reading any field.
        TestApp.await(() -> "180元".equals(text(a, R.id.tv_total_income)) && a.findViewById(R.id.tv_wait_answer).isShown());
        assertEquals("陈明远", text(a, R.id.tv_user));
        assertEquals("资深投资顾问", text(a, R.id.tv_login_or_register));
        assertEquals("0牛", text(a, R.id.tv_money));

        Intent home = open(a, R.id.tv_home_page);
        assertEquals("tv.aniu.dzlc.wgp.find.GuestHomePageActivity", screen(home));
        // The home-page entry passes the advisor's own id as guestId, so the guest page opens on
        // this advisor.
        assertEquals("a2001", home.getStringExtra("guestId"));
        assertEquals("tv.aniu.dzlc.wgp.ask.WaitingQuestionActivity", screen(open(a, R.id.tv_wait_answer)));
        assertEquals("tv.aniu.dzlc.wgp.ask.EditInfoActivity", screen(open(a, R.id.iv_edit)));
        Intent earnings = open(a, R.id.ll2);
        assertEquals("tv.aniu.dzlc.wgp.user.MyEarningsActivity", screen(earnings));
        // The earnings screen gets key 1. The default of -1 makes a missing extra fail.
        assertEquals(1, earnings.getIntExtra("key", -1));
        assertEquals("tv.aniu.dzlc.wgp.user.MyQuestionNewActivity", screen(open(a, R.id.tv_question)));
        assertEquals("tv.aniu.dzlc.wgp.user.MyListenNewActivity", screen(open(a, R.id.tv_listen)));
        assertEquals("tv.aniu.dzlc.wgp.user.UserDiscountActivity", screen(open(a, R.id.user_discount)));
        assertEquals("tv.aniu.dzlc.main.user.course.MySpecialCourseActivity", screen(open(a, R.id.tv_special_course)));
        assertEquals("tv.aniu.dzlc.integral.IntegralCenterActivity", screen(open(a, R.id.tv_my_integral)));
        assertEquals("app://orderactivity", open(a, R.id.tv_order).getDataString());
        assertEquals("app://contractactivity", open(a, R.id.tv_file).getDataString());
        assertEquals("tv.aniu.dzlc.main.user.account.WgpAccountActivity", screen(open(a, R.id.iv_user)));
    }

    @Test
    public void loggedOutOnlySettingsOpen() {
        UserActivity a = TestApp.<UserActivity>open("wgp://user_wgp").get();
        assertEquals("未登录", text(a, R.id.tv_user));
        assertEquals("0牛", text(a, R.id.tv_money));
        assertEquals(View.GONE, a.findViewById(R.id.tv_home_page).getVisibility());
        assertEquals("wgp://login", open(a, R.id.tv_question).getDataString());
        assertEquals("wgp://login", open(a, R.id.tvInvitation).getDataString());
        assertEquals("wgp://login", open(a, R.id.ivbanner).getDataString());
        assertEquals("tv.aniu.dzlc.setting.SettingActivity", screen(open(a, R.id.iv_setting)));
    }

    @Test
    public void productPlanWithoutProduct() {
        TestApp.loginAs("13800007401");
        UserActivity a = TestApp.<UserActivity>open("wgp://user_wgp").get();
        Intent plan = open(a, R.id.ivbanner);
        // For this user the banner opens the product-plan page. Starting the intent confirms the
        // route lands in WebViewActivity.
        assertEquals(web("/wgp_vue/productPlan.html"), plan.getDataString());
        assertTrue(TestApp.start(plan).get() instanceof WebViewActivity);
    }

    @Test
    public void privilegesShowTrialEnd() {
        TestApp.loginAs("13800007402");
        // A one-element array lets the anonymous callback set the flag. onAfter is the only
        // override, so the wait ends once the call finishes, whatever its outcome.
        boolean[] done = new boolean[1];
        RetrofitHelper.getInstance().getApi(StockApi.class).trial(UserManager.getInstance().getAniuUid())
                .execute(new RetrofitCallBack<Object>() {
                    @Override
                    public void onAfter() {
                        done[0] = true;
                    }
                });
        TestApp.await(() -> done[0]);
        UserActivity a = TestApp.<UserActivity>open("wgp://user_wgp").get();
        // The centre fills the trial expiry after it opens, so the test waits for the line to
        // carry its 到期时间 (expiry time) prefix.
        TestApp.await(() -> text(a, R.id.tv_enhance_time).startsWith("到期时间："));

        PrivilegeActivity p = TestApp.<PrivilegeActivity>start(open(a, R.id.tv_quanyi)).get();
        // The privileges page repeats the centre's expiry text exactly and leaves the VIP date
        // empty.
        assertEquals(text(a, R.id.tv_enhance_time), text(p, R.id.tv_enhance_time));
        assertEquals("", text(p, R.id.tvVipdate));
        p.findViewById(R.id.llzqxs).performClick();
        // The timing-selection and recharge rows start the same routes the centre's own entries
        // use in invitationAndRechargePages. The gold-stock package row is checked only by its
        // path suffix.
        assertEquals(web("/wgp_vue/TimingSelection.html?index=1"), shadowOf(p).getNextStartedActivity().getDataString());
        p.findViewById(R.id.llVIP).performClick();
        assertEquals(web("wgp_vue/RechargeUser.html?index=1#/"), shadowOf(p).getNextStartedActivity().getDataString());
        p.findViewById(R.id.ll_JGB).performClick();
        assertTrue(shadowOf(p).getNextStartedActivity().getDataString().endsWith("/wgp_vue/GoldStockPackage.html"));
    }

    @Test
    public void invitationAndRechargePages() {
        TestApp.loginAs("13800007403");
        UserActivity a = TestApp.<UserActivity>open("wgp://user_wgp").get();
        Intent invite = open(a, R.id.tvInvitation);
        assertEquals(web("/wgp_vue/invitationCode.html"), invite.getDataString());
        assertTrue(TestApp.start(invite).get() instanceof WebViewActivity);
        Intent recharge = open(a, R.id.tv_recharge);
        // The recharge and VIP-service entries reach the same page. VIP service adds index=1 and a
        // #/ fragment, and its page path has no leading slash either.
        assertEquals(web("wgp_vue/RechargeUser.html"), recharge.getDataString());
        assertTrue(TestApp.start(recharge).get() instanceof WebViewActivity);
        assertEquals(web("wgp_vue/RechargeUser.html?index=1#/"), open(a, R.id.tv_vip_service).getDataString());
        assertEquals(web("/wgp_vue/TimingSelection.html?index=1"), open(a, R.id.tv_enhance).getDataString());
    }
}
