package tv.aniu.dzlc.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginApi;

/** B6: log out from the settings reached from the personal centre, after a confirm that can't be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    public final StringBuilder tags = new StringBuilder();

    @Subscribe
    public void onEvent(BaseEventBusBean e) {
        tags.append(e.tag).append(' ');
    }

    @Test
    public void logoutFromSettings() {
        TestApp.loginAs("13800007201");
        String token = UserManager.getInstance().getToken();
        Activity centre = TestApp.open("wgp://user_wgp").get();
        SettingActivity settings = TestApp.<SettingActivity>start(Tap.opens(centre, tv.aniu.dzlc.wgp.R.id.iv_setting)).get();
        EventBus.getDefault().register(this);

        Dialog confirm = Tap.dialog(settings, R.id.logout);
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(R.id.title_tv)).getText().toString());
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.findViewById(R.id.confirm_tv).performClick();

        assertEquals("账户已登出", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogined());
        assertTrue(settings.isFinishing());
        assertEquals("refresh out ", tags.toString());
        EventBus.getDefault().unregister(this);

        // the server drops the session (the logout request is not awaited by the app: ask until it has arrived)
        String[] code = {""};
        TestApp.await(() -> {
            if ("".equals(code[0])) {
                code[0] = null;
                RetrofitHelper.getInstance().getNewApi(LoginApi.class).getUser(token).execute(new Callback4Data<Object>() {
                    @Override
                    public void onResponse(Object user) {
                        code[0] = "";
                    }

                    @Override
                    public void onError(BaseResponse err) {
                        code[0] = err.getCode();
                    }
                });
            }
            return code[0] != null && !code[0].isEmpty();
        });
        assertEquals("E210010", code[0]);
    }
}
