/*
 * Tests the chat on the live tab. live() opens the tab and waits for a known message, so the chat
 * has loaded before any check. Logged in, the first test sends empty text and gets a toast, then
 * sends a message, advances the main looper so the periodic reload brings it back, likes and opens
 * sharing. Logged out, the second test taps stock and membership links inside message texts
 * through tapLink, and checks that trying to speak leads to login.
 */
package tv.aniu.dzlc.main.live.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.user.UserManager;

/** The live chat — messages with stock and member links, sending, liking and sharing, and its login gate. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    @Before
    public void setUp() {
        Views.playableMedia();
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    private static Activity live() {
        Activity a = TestApp.open("wgp://live").get();
        Views.await(a, "大家好，今天重点聊聊云岭电子的量价配合。");
        return a;
    }

    /** Taps the link in a chat text, as a finger on those words would. */
    private static void tapLink(TextView t, String words) {
        // The message text must be a Spanned, as it is when the links are set as spans.
        Spanned s = (Spanned) t.getText();
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            // The link is chosen by the exact words it covers, so a longer or partial match does
            // not count.
            if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().equals(words)) {
                // Calling onClick with the TextView does what a finger on the link would, without
                // working out touch coordinates.
                span.onClick(t);
                return;
            }
        }
        // If no link matches, the test fails and the message shows the whole text.
        throw new AssertionError("no link " + words + " in " + s);
    }

    @Test
    public void chatSendsMessagesAndLikes() {
        TestApp.loginAs("13800001001");
        Activity a = live();
        Views.tap(a.findViewById(R.id.ll_speak));
        // The speak box is the most recent PopupWindow the application has shown.
        PopupWindow speak = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View box = speak.getContentView();
        Views.tap(box.findViewById(R.id.tv_release));
        // Sending empty text gives a toast and leaves the popup open.
        assertEquals("消息不能为空", Views.toast());

        ((TextView) box.findViewById(R.id.tv_message_value)).setText("云岭电子明天还看放量吗");
        Views.tap(box.findViewById(R.id.tv_release));
        // A message that is sent closes the popup.
        TestApp.await(() -> !speak.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the chat reloads at the server's period
        Views.await(a, "云岭电子明天还看放量吗");
        assertTrue(!speak.isShowing());

        Views.tap(a.findViewById(R.id.img_awesome));
        TestApp.await(() -> "点赞成功".equals(Views.toast()));
        // The like notice also arrives only with the next chat reload, so the looper is advanced
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Views.await(a, "为您点赞!000");

        Views.tap(a.findViewById(R.id.img_share));
        // Sharing shows a ShareDialog; the test accepts any one among the dialogs shown.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShareDialog && d.isShowing()));
    }

    @Test
    public void chatLinksStocksAndMembershipAndNeedsLoginToSpeak() {
        Activity a = live();
        tapLink(Views.text(a, "大家好，今天重点聊聊云岭电子的量价配合。"), "云岭电子");
        Intent stock = shadowOf(a).getNextStartedActivity();
        assertEquals("tv.aniu.dzlc.wintrader.detail.AssembleActivity", stock.getComponent().getClassName());
        // The stock link opens the native stock detail screen and passes the stock code as
        // "symbol".
        assertEquals("600101", stock.getStringExtra("symbol"));

        tapLink(Views.text(a, "涨停次日看承接，想系统学习请加入会员"), "加入会员");
        // The membership link in chat opens a different page from the anchor and replay gates: the
        // wgp_vue recharge page with a hash route.
        assertEquals("wgp://web?path=" + AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/",
                shadowOf(a).getNextStartedActivity().getDataString());

        Views.tap(a.findViewById(R.id.ll_speak));
        // Logged out, speaking starts login instead of opening the box.
        assertEquals("wgp://login", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
