/*
 * Checks that the personal centre reloads the user's state from the server when it opens. The
 * first test grants a trial through StockApi and shows that the kept user changes only after
 * UserActivity has refreshed. The second plants a stale token and expects the refresh to log the
 * user out, reset the screen and empty the stored user info.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.wgp.UserActivity;

/** The personal centre refreshes the kept user and rights from the server; an expired session clears the user. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    @Test
    public void refreshTakesNewRightsFromServer() {
        TestApp.loginAs("13800007101");
        assertEquals(0, UserManager.getInstance().getUser().getTryZqxs());
        boolean[] done = new boolean[1];
        // The trial call changes the server's record, while the kept user still reads 0 until the
        // centre refreshes it.
        RetrofitHelper.getInstance().getApi(StockApi.class).trial(UserManager.getInstance().getAniuUid())
                .execute(new RetrofitCallBack<Object>() {
                    @Override
                    public void onAfter() {
                        // Flags that the call has finished, so the test can wait on it before
                        // opening the centre.
                        done[0] = true;
                    }
                });
        TestApp.await(() -> done[0]);

        UserActivity a = TestApp.<UserActivity>open("wgp://user_wgp").get();
        TextView until = a.findViewById(tv.aniu.dzlc.wgp.R.id.tv_enhance_time);
        // The expiry text appearing is the sign that the refresh has run, after which the kept
        // user holds the trial right.
        TestApp.await(() -> until.getText().toString().startsWith("到期时间："));
        assertEquals(1, UserManager.getInstance().getUser().getTryZqxs());
    }

    @Test
    public void expiredSessionClearsUser() {
        TestApp.loginAs("13800001002");
        // A token the server no longer accepts makes the centre's refresh end with the
        // expired-login toast.
        UserManager.getInstance().getUser().setToken("tk-u1002-stale");
        UserActivity a = TestApp.<UserActivity>open("wgp://user_wgp").get();
        TestApp.await(() -> "登录账户过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogined());
        assertEquals("未登录", ((TextView) a.findViewById(tv.aniu.dzlc.wgp.R.id.tv_user)).getText().toString());
        // The saved user_info preference is cleared as well, not just the user held in memory.
        assertTrue(tv.aniu.dzlc.common.helper.PreferenceHelp.getString("user_info").isEmpty());
    }
}
