package tv.aniu.dzlc.aniutranscripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;

import xyz.doikki.videoplayer.player.VideoView;

/** A post's detail: body, tags, recommendations, comments, collect; tags list their posts; pulling up goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class TranscriptDetailTest {

    /** The detail of a post as its row in an advisor's feed opens it. */
    private static Activity detail(String guestId, String title) {
        // An ordinary post's row and its detail heading read the same title; the three-argument
        // form is for a post whose heading differs from its row text.
        return detail(guestId, title, title);
    }

    private static Activity detail(String guestId, String row, String title) {
        Bundle b = new Bundle();
        b.putString("guestId", guestId);
        // guestId picks whose feed the route opens, and Views.open starts whatever the route
        // resolves to.
        Activity feed = Views.open("wgp://guest_home", b);
        Views.tap(Views.await(feed, row));
        // Views.next starts the intent the row tap sent, and waiting for the title shows that the
        // detail's data arrived.
        Activity detail = Views.next(feed);
        Views.await(detail, title);
        return detail;
    }

    @Test
    public void commentingAndCollectingAPostAreKept() {
        TestApp.loginAs("13800010008");
        Activity post = detail("a2001", "涨停板次日怎么看");
        assertNotNull(Views.text(post, "短线"));
        // Another of the advisor's posts is awaited rather than asserted, since it shows only once
        // its data has arrived.
        Views.await(post, "放量突破后的三种走法");

        Views.tap(Views.id(post, R.id.article_detail_comment));
        // The comment box is a dialog, taken as the latest one shown after the tap.
        Dialog box = ShadowDialog.getLatestDialog();
        Views.tap(box.findViewById(R.id.img_comment_submit));
        // Submitting with no text must leave the box showing.
        assertTrue("an empty comment is not sent", box.isShowing());
        ((TextView) box.findViewById(R.id.edit_comment)).setText("次日承接很关键");
        Views.tap(box.findViewById(R.id.img_comment_submit));
        TestApp.await(() -> "评论成功".equals(Views.toast()));

        Views.tap(Views.id(post, R.id.article_comment_collect));
        TestApp.await(() -> "收藏成功".equals(Views.toast()));
        // Opens the collections list the way the fragment route does: TopHomeActivity hosts the
        // fragment named by the name extra.
        Activity collected = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), TopHomeActivity.class)
                .putExtra("name", "tv.aniu.dzlc.main.user.saysay.CollectionSaysayFragment").putExtra("title", "收藏说说")).get();
        Views.tap(Views.await(collected, "涨停板次日怎么看"));
        Activity again = Views.next(collected);
        // The comment showing on a freshly opened detail proves that the server kept it, not just
        // the first screen.
        Views.await(again, "次日承接很关键");
        // A tap on collect for a post already collected undoes it.
        Views.tap(Views.id(again, R.id.article_comment_collect));
        TestApp.await(() -> "取消收藏成功".equals(Views.toast()));
    }

    @Test
    public void aTagListsItsPostsAndPullingUpOpensTheNextPost() {
        TestApp.loginAs("13800010009");
        Activity post = detail("a2002", "医药板块的估值修复还没结束");
        // Tapping a tag opens TagTranscriptsActivity; the list must hold a post carrying that tag
        // and must not hold a post without it.
        Views.tap(Views.text(post, "估值"));
        Activity tag = Views.next(post);
        assertEquals(TagTranscriptsActivity.class, tag.getClass());
        Views.await(tag, "三分钟看懂估值分位");
        assertNotNull(Views.text(tag, "医药板块的估值修复还没结束"));
        assertNull(Views.text(tag, "放量突破后的三种走法"));

        View page = Views.id(post, R.id.refresh_layout);
        // A drag from y 900 up to y 300 within 50 ms on the 2000-pixel-tall screen is the pull-up
        // that moves on to the next post.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 300, 0));
        // Read from the detail's own shadow, because the next post is started from this activity.
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(TranscriptDetailActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("id"));
    }

    @Test
    public void aVideoPostShowsItsPlayersAndActionsNeedLogin() {
        // The test JVM has no decoder, so the players are given a minute of media before the
        // screen builds them.
        Views.playableMedia();
        TestApp.server();
        UserManager.getInstance().clearUser();
        Activity post = detail("a2002", "三分钟看懂估值分位", "许青岚：三分钟看懂估值分位");
        assertEquals(View.VISIBLE, Views.<View>id(post, R.id.content_video).getVisibility());
        ViewGroup body = Views.id(post, R.id.content_layout);
        boolean embedded = false;
        // The body's video is a VideoView placed directly in the content layout, separate from the
        // content_video player.
        for (int i = 0; i < body.getChildCount(); i++) {
            embedded |= body.getChildAt(i) instanceof VideoView;
        }
        assertTrue("the body's CC video", embedded);

        Views.tap(Views.id(post, R.id.article_comment_collect));
        Intent login = shadowOf(post).getNextStartedActivity();
        // Only the ending of the data string is checked, so the route's scheme does not matter.
        assertTrue(login.getDataString().endsWith("://login"));
    }
}
