/*
 * Exercises the ask tab for ordinary users: the advisor list and its header buttons, following an
 * advisor, playing one's own answer after consenting, and praising an answer. Screen.askTab opens
 * the tab, and await waits for a row holding the given text. Rows are then addressed by the index
 * indexOf finds. Each change made on screen is also confirmed by a server query, awaited where the
 * request runs in the background.
 */
package tv.aniu.dzlc.wgp.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.wgp.message.MessageCenterActivity;

/** Ask tab, playing an answer, praise, advisors and follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AskTabTest {

    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    @Test
    public void tabShowsAdvisorsAndOpensMessagesAndProfile() {
        Screen.login("13800001001");
        Screen tab = Screen.askTab().await("tvName", "陈明远");
        // The list follows server order: the second tvName row, index 1, belongs to the second
        // advisor.
        assertEquals("许青岚", ((android.widget.TextView) tab.view("tvName", 1)).getText().toString());
        tab.tap("wengu_message");
        assertEquals(MessageCenterActivity.class.getName(), tab.started().getComponent().getClassName());
        tab.tap("wengu_user_icon");
        assertEquals("wgp://user_wgp", tab.started().getDataString());
    }

    @Test
    public void followAdvisorIsKept() {
        Screen.login("13800001002");
        Screen tab = Screen.askTab().await("tvName", "韩东川");
        int row = tab.indexOf("tvName", "韩东川");
        tab.tap("tvSubscribe", row);
        // The label switches to 已关注 (followed) at once, but the follow is stored in the
        // background, so the server check waits for subscribe 1.
        assertEquals("已关注", ((android.widget.TextView) tab.view("tvSubscribe", row)).getText().toString());
        TestApp.await(() -> Screen.server("/other/advisor/queryAdvisor?advisorAniuUid=a2003&userAniuUid=u1002").contains("\"subscribe\":1"));
    }

    @Test
    public void ownAnswerPlaysAfterConsent() {
        Screen.login("13800001002");
        Screen.mainResumed();
        String reply = TestApp.server().url() + "/media/answer-4001.mp3";
        // ShadowMediaPlayer can only prepare a data source that has media info registered. The
        // info gives a 35000 ms length and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(reply), new ShadowMediaPlayer.MediaInfo(35000, 0));
        Screen tab = Screen.askTab().tap("wengu_tab_listen").await("listen_ask_content", "云岭电子");
        int row = tab.indexOf("listen_ask_content", "云岭电子");
        tab.tap("listen_voice_1", row);
        // The first playback asks for the agreement; ticking cbAgree before confirm_tv records
        // consent on the server for productType 199.
        tab.tap("cbAgree").tap("confirm_tv");
        // Playback starts asynchronously, so the row's status is polled until it reads 收听中
        // (listening).
        TestApp.await(() -> "收听中".equals(statusOf(tab, row)));
        assertTrue(Screen.server("/crm/agreement/hasConfirmed?aniuUid=u1002&productType=199").contains("true"));
    }

    private static String statusOf(Screen s, int row) {
        return ((android.widget.TextView) s.view("listen_voice_status", row)).getText().toString();
    }

    @Test
    public void praiseCountsAndIsKept() {
        Screen.login("13800001002");
        Screen tab = Screen.askTab().tap("wengu_tab_listen").await("listen_ask_content", "星河传媒");
        int row = tab.indexOf("listen_ask_content", "星河传媒");
        tab.tap("listen_zan", row);
        // Praise raises the row's count to 6 straight away. The stored praiseFlag is checked
        // separately, once the background request lands.
        assertEquals("6人觉得有用", ((android.widget.TextView) tab.view("listen_zan_number", row)).getText().toString());
        TestApp.await(() -> Screen.server("/other/question/queryQuestionById?questionId=3002&userAniuUid=u1002").contains("\"praiseFlag\":1"));
    }
}
