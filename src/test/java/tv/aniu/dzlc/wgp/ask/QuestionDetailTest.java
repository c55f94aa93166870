/*
 * Opens question 3002 through PayToListenTest.detail and waits for its text. It then checks the
 * detail screen: both voice answers' lengths, the 重新收听 (listen again) status, the advisor card and
 * the line counting listeners.
 */
package tv.aniu.dzlc.wgp.ask;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The question detail a push opens shows the question, its voice answers and the advisor card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class QuestionDetailTest {

    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    @Test
    public void detailShowsQuestionAnswersAndAdvisor() {
        Screen.login("13800001001");
        Screen s = PayToListenTest.detail("3002").await("detail_ask_content", "星河传媒今天涨停了");
        assertEquals("48″", s.text("detail_voice_1"));
        assertEquals("22″", s.text("detail_voice_2"));
        assertEquals("重新收听", s.text("detail_voice_status"));
        assertEquals("许青岚", s.text("tvName"));
        assertEquals("周小禾等10人收听了", s.text("detail_listen_cunt"));
    }
}
