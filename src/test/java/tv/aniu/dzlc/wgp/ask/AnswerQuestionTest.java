/*
 * Covers the advisor side of questions on a 2400dp-tall screen: answering a waiting question with
 * a recorded clip, and changing the advisor's price. Screen drives views by id name and reads the
 * latest toast and raw server responses. The recording test grants the microphone permission and
 * installs an audio source. It then moves the main looper clock forward to give the recording a
 * set length. Each test checks the outcome both on screen and through the server, and the user is
 * cleared after each.
 */
package tv.aniu.dzlc.wgp.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import tv.aniu.dzlc.TestApp;

/** The advisor's waiting list, answering it with recorded clips; setting the advisor's price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AnswerQuestionTest {

    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    /** The microphone: silence, delivered at about the rate a device records it. */
    private static void microphone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read sleeps 20 ms and reports the whole requested length as read, so the recorder
        // gets data at a steady pace instead of spinning. The buffer's bytes are left untouched.
        ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag lets the recording thread see the interruption.
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
    }

    private static void seconds(int s) {
        // idleFor moves the looper clock forward and runs the tasks due in that span. Recording
        // timers see the seconds pass without the test sleeping that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    @Test
    public void advisorAnswersWaitingQuestionWithARecordedClip() {
        Screen.login("13900002003");
        microphone();
        Screen list = Screen.of(new android.content.Intent("tv.aniu.dzlc").setData(android.net.Uri.parse("wgp://wait_answer")))
                .await("item_my_question_content", "南山新材");
        // The row is found by its content text, not a fixed position. Tapping that row's
        // item_my_question_refund button starts the answer screen, and next() moves to it.
        Screen answer = list.tap("item_my_question_refund", list.indexOf("item_my_question_content", "南山新材")).next();
        assertEquals("南山新材连续缩量横盘，是在等待突破吗？", answer.text("questioner_content"));
        answer.tap("tv_right");
        // Publishing before any clip is recorded is refused with 请先回答 (answer first).
        assertEquals("请先回答", Screen.toast());

        answer.tap("answer_btn");
        seconds(5);
        answer.tap("dialog_record_stop");
        // After 5 s, stopping is refused with the 10 s minimum message. After 5 + 7 = 12 s of
        // looper time, the sent clip shows 13″, the same length the server later stores as
        // longness.
        assertEquals("语音不能小于10s", Screen.toast());
        seconds(7);
        answer.tap("dialog_record_stop").tap("dialog_success_send").await("listen_voice_1", "13″");
        answer.tap("tv_right");
        TestApp.await(() -> "发布成功".equals(Screen.toast()));
        assertTrue(answer.activity().isFinishing());
        String q = Screen.server("/other/question/queryQuestionById?questionId=3006&userAniuUid=a2003");
        // Status 2, a /files/ path and longness 13 together show the answer was stored with its
        // uploaded clip. q is the failure message, so a mismatch prints the stored record.
        assertTrue(q, q.contains("\"status\":2") && q.contains("/files/") && q.contains("\"longness\":\"13\""));
    }

    @Test
    public void advisorSetsQuestionPrice() {
        Screen.login("13900002003");
        Screen edit = Screen.of(new android.content.Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class));
        // The price starts at 10. Choosing the third row of the price picker and saving makes the
        // server report 50.
        assertEquals("10", edit.text("etPrice"));
        edit.tap("etPrice");
        android.view.ViewGroup prices = (android.view.ViewGroup) edit.view("pop_price_recycler");
        edit.tap(prices.getChildAt(2)).tap("btnSave");
        TestApp.await(() -> "修改成功".equals(Screen.toast()));
        assertTrue(Screen.server("/other/advisor/queryAdvisor?advisorAniuUid=a2003").contains("\"price\":\"50\""));
    }
}
