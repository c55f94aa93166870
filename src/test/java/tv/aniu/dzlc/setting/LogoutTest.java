/*
 * Logs in and opens settings from the personal centre. It then registers this test with EventBus,
 * so onEvent records the tag of every BaseEventBusBean posted during logout. Confirming the
 * dialog, which cannot be cancelled, must show the logout toast, clear the login, finish settings
 * and post exactly the tags refresh and out, in that order. The centre underneath must then show
 * its logged-out name.
 */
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
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;

/** Log out from the settings reached from the personal centre, after a confirm that can't be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Each posted tag is followed by a space, so the order of events can be compared as one
     * string.
     */
    public final StringBuilder tags = new StringBuilder();

    @Subscribe
    public void onEvent(BaseEventBusBean e) {
        tags.append(e.tag).append(' ');
    }

    @Test
    public void logoutFromSettings() {
        TestApp.loginAs("13800007201");
        Activity centre = TestApp.open("wgp://user_wgp").get();
        SettingActivity settings = TestApp.<SettingActivity>start(Tap.opens(centre, tv.aniu.dzlc.wgp.R.id.iv_setting)).get();
        // Registered only after settings is open, so events from logging in and navigating are not
        // recorded.
        EventBus.getDefault().register(this);

        Dialog confirm = Tap.dialog(settings, R.id.logout);
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(R.id.title_tv)).getText().toString());
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.findViewById(R.id.confirm_tv).performClick();

        assertEquals("账户已登出", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogined());
        assertTrue(settings.isFinishing());
        assertEquals("refresh out ", tags.toString());
        // Unregistered before the last check, leaving the default EventBus with no reference to
        // this test.
        EventBus.getDefault().unregister(this);
        assertEquals("未登录", ((TextView) centre.findViewById(tv.aniu.dzlc.wgp.R.id.tv_user)).getText().toString());
    }
}
