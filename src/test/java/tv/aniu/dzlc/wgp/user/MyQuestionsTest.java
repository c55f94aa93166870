/*
 * Checks the logged-in user's question list and listened answers. An unpaid question is paid
 * through the payment dialog. Cancelling at Alipay leaves the question unpaid on the server while
 * it now has an order number. A listened answer plays through Robolectric's media player shadow,
 * which has to be told about the audio URL first, and tapping its row opens the question detail.
 */
package tv.aniu.dzlc.wgp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.wgp.ask.NewQuestionDetailActivity;
import tv.aniu.dzlc.wgp.ask.Screen;

/** My questions (paying an unpaid one; billing answers unpaid), my listened answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MyQuestionsTest {

    /**
     * Keeps the shared user manager from carrying this login into later tests.
     */
    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    @Test
    public void unpaidQuestionOrdersAndStaysUnpaid() {
        Screen.login("13800001001");
        // Rows are not in a known order, so the question's row index is found by its text and
        // reused for the other views in that row.
        Screen s = Screen.of(new Intent("tv.aniu.dzlc").setData(Uri.parse("wgp://my_question"))).await("item_my_question_content", "海澜智造");
        int row = s.indexOf("item_my_question_content", "海澜智造");
        assertEquals("待支付¥15", ((android.widget.TextView) s.view("item_my_question_amount", row)).getText().toString());
        s.tap("item_my_question_refund", row).await("dialog_payment_cash", "15元").tap("dialog_payment_ali");
        // The cancel message is waited for as a toast.
        TestApp.await(() -> "用户中途取消".equals(Screen.toast()));
        String q = Screen.server("/other/question/queryQuestionById?questionId=3005&userAniuUid=u1001");
        // The server still has the question unpaid (status 0), but it now carries an order number.
        assertTrue(q, q.contains("\"status\":0") && q.contains("\"orderNumber\":\"NO"));
    }

    @Test
    public void listenedAnswerPlaysAndOpensDetail() {
        Screen.login("13800001001");
        // ShadowMediaPlayer only plays sources it knows: this registers the answer's URL with a
        // 48000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestApp.server().url() + "/media/answer-4002.mp3"),
                new ShadowMediaPlayer.MediaInfo(48000, 0));
        Screen s = Screen.of(new Intent(RuntimeEnvironment.getApplication(), MyListenNewActivity.class))
                .await("my_listen_ask_content", "星河传媒");
        assertEquals("已支付¥1", s.text("my_listen_pay_amount"));
        s.tap("my_listen_voice_1").await("my_listen_voice_status", "收听中");
        // row() climbs from the text view to the list item, so the whole row is tapped.
        s.tap(s.row("my_listen_ask_content", 0));
        assertEquals(NewQuestionDetailActivity.class.getName(), s.started().getComponent().getClassName());
    }
}
