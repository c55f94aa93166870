/*
 * Opens the earnings screen on the tab chosen by its extra and checks the totals, the hidden
 * withdraw button for advisors, and a full withdrawal. The withdrawal is first refused until
 * WeChat is bound. The binding is then made through the same login API the account screen uses,
 * and the second attempt succeeds. The test confirms the drop in the withdrawable amount by asking
 * the server. The user is cleared after each test.
 */
package tv.aniu.dzlc.wgp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.main.user.account.WgpAccountActivity;
import tv.aniu.dzlc.user.bean.BindWxStatusBean;
import tv.aniu.dzlc.user.login.LoginApi;
import tv.aniu.dzlc.wgp.ask.Screen;

/** Earnings tabs, withdrawing (WeChat binding required). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class EarningsTest {

    /**
     * The shared user manager would otherwise carry this login into the next test.
     */
    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    /**
     * The key extra picks the tab shown first; 0 is the answer-earnings tab.
     */
    private static Screen earnings(int tab) {
        return Screen.of(new Intent(RuntimeEnvironment.getApplication(), MyEarningsActivity.class).putExtra("key", tab));
    }

    @Test
    public void answerEarningsShowTotalsAndRecords() {
        Screen.login("13900002001");
        // Totals and records load separately, so both are awaited.
        Screen s = earnings(0).await("tvNums1", "180").await("tvTitle", "回答问题：云岭电子");
        assertEquals("60", s.text("tvNums2"));
        assertEquals("120", s.text("tvNums4"));
        assertEquals("可提现", s.text("tvName3"));
    }

    @Test
    public void advisorsHaveNoWithdrawButton() {
        Screen.login("13900002001");
        // the user refresh marks an advisor (LoginManager.getGuestInfo)
        tv.aniu.dzlc.user.UserManager.getInstance().getUser().setGuest(true);
        Screen s = earnings(0).await("tvNums1", "180");
        // isShown is false if the button or any ancestor is not visible.
        assertFalse(s.activity().findViewById(tv.aniu.dzlc.wgp.R.id.tvExtraction).isShown());
    }

    @Test
    public void withdrawalNeedsWeChatThenIsKept() {
        Screen.login("13900002002");
        // The second user has 45 available, which caps the withdraw screen.
        Screen s = earnings(0).await("tvNums4", "45");
        Screen w = s.tap("tvExtraction").next();
        assertEquals("本次最多可提现45.0元", w.text("tvMaxNums"));
        // With no WeChat bound, the confirm dialog's button sends the user to the account screen.
        w.type("tvnum", "10").tap("btn_go").await("msg_tv", "请先绑定微信").tap("confirm_tv");
        assertEquals(WgpAccountActivity.class.getName(), w.started().getComponent().getClassName());

        // bound the way the account screen binds after WeChat sign-in
        HashMap<String, String> p = new HashMap<>();
        p.put("aniuUid", "a2002");
        p.put("openId", "ow-a2002");
        boolean[] bound = new boolean[1];
        // The call runs asynchronously, and the flag is set only on a successful response, so the
        // wait ends only once the server holds the binding.
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).bindWx(p).execute(new Callback4Data<BindWxStatusBean>() {
            @Override
            public void onResponse(BindWxStatusBean b) {
                bound[0] = true;
            }
        });
        TestApp.await(() -> bound[0]);
        // The same amount is tried again, now with WeChat bound.
        w.tap("btn_go");
        TestApp.await(() -> "提现成功".equals(Screen.toast()));
        assertTrue(w.activity().isFinishing());
        // 45 available minus the 10 just withdrawn leaves 35 on the server.
        assertTrue(Screen.server("/other/extract/getExtract?aniuUid=a2002").contains("\"canExtract\":\"35\""));
    }
}
