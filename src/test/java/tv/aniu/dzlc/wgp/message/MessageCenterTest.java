/*
 * Signs in, opens the ask tab and follows its message button to the message centre. It checks a
 * notice's title and content, then switches to the second tab and waits for a system message. The
 * user is cleared after the test because the app and its user manager outlast a single test.
 */
package tv.aniu.dzlc.wgp.message;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.wgp.ask.Screen;

/** The message centre from the ask tab's message button, notices and system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MessageCenterTest {

    /**
     * The user manager is shared by every test in the run, so clearing it here keeps the next test
     * signed out.
     */
    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    @Test
    public void noticesAndSystemMessages() {
        Screen.login("13800001001");
        Screen tab = Screen.askTab();
        // next() launches the activity that the message button started and returns a Screen for
        // it.
        Screen s = tab.tap("wengu_message").next().await("item_notification_title", "您的问题已送达");
        assertEquals("陈明远已收到您的提问，请耐心等待回答。", s.text("item_notification_content"));
        s.await("item_notification_title", "问股活动上线");
        // A TabLayout tab has no id of its own, so its view is taken from the tab and tapped
        // directly.
        s.tap(((com.google.android.material.tabs.TabLayout) s.view("msg_center_tab")).getTabAt(1).view)
                .await("item_notification_title", "系统维护通知");
    }
}
