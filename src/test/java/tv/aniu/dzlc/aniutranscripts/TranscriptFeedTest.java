package tv.aniu.dzlc.aniutranscripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.pop.AutoCommentsListDialog;

import xyz.doikki.videoplayer.player.VideoView;

/** An advisor's 说说 feed: like, down-vote after confirming, reward, ready-made comments, inline video, open a post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class TranscriptFeedTest {

    private static FragmentActivity feedOf(String guestId) {
        Bundle b = new Bundle();
        b.putString("guestId", guestId);
        // Views.open casts the started activity to the caller's type; the host of this route is a
        // FragmentActivity.
        return Views.open("wgp://guest_home", b);
    }

    /** The row of the post titled title. */
    private static View row(Activity a, String title) {
        // Waiting for the title means a row is only sought once the feed's data has arrived.
        View v = Views.await(a, title);
        // The first ancestor holding a tv_zan view is taken as the row; the loop relies on the
        // title sitting inside such a row.
        while (v.findViewById(R.id.tv_zan) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static int count(View row, int id) {
        // The counter must read as a plain integer such as 12, or parseInt throws and the test
        // fails.
        return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString());
    }

    @Test
    public void votingOnAPostCountsAndOpeningItShowsTheDetail() {
        TestApp.loginAs("13800010006");
        FragmentActivity feed = feedOf("a2001");
        View post = row(feed, "涨停板次日怎么看");
        // The counts are read before voting as a baseline: with 5 likes, the wait below passes
        // once the row shows 6.
        int up = count(post, R.id.tv_zan);
        int down = count(post, R.id.tv_cai);
        Views.tap(post.findViewById(R.id.tv_zan));
        // row runs again inside the wait, as the list may bind the post to a fresh view when the
        // new counts arrive.
        TestApp.await(() -> count(row(feed, "涨停板次日怎么看"), R.id.tv_zan) == up + 1);

        Views.tap(row(feed, "涨停板次日怎么看").findViewById(R.id.tv_cai));
        // A down-vote asks first, and its count only rises after the confirm button in that
        // dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定踩一下？", ((TextView) confirm.findViewById(R.id.title_tv)).getText().toString());
        Views.tap(confirm.findViewById(R.id.confirm_tv));
        TestApp.await(() -> count(row(feed, "涨停板次日怎么看"), R.id.tv_cai) == down + 1);

        Views.tap(row(feed, "涨停板次日怎么看").findViewById(R.id.tv_zan));
        // A second like on the same post is refused with a toast instead of counting.
        TestApp.await(() -> "您已经点过赞了".equals(Views.toast()));

        Views.tap(Views.text(feed, "涨停板次日怎么看"));
        Activity detail = Views.next(feed);
        assertEquals(TranscriptDetailActivity.class, detail.getClass());
        Views.await(detail, "涨停");
        // The detail shows the count the feed reached, up + 1, so the server kept the vote.
        assertEquals(String.valueOf(up + 1), ((TextView) Views.id(detail, R.id.article_zan_number)).getText().toString());
    }

    @Test
    public void rewardNeedsAnAmountAndCoins() {
        // The first user's balance is too low for a reward and the second user's is high enough;
        // each loginAs clears the user before it.
        TestApp.loginAs("13800010007");
        FragmentActivity feed = feedOf("a2001");
        Views.tap(row(feed, "放量突破后的三种走法").findViewById(R.id.tv_shang));
        Dialog reward = ShadowDialog.getLatestDialog();
        Views.tap(reward.findViewById(R.id.confirm_tv));
        // With no amount picked or typed, the dialog refuses without a request, so the toast is
        // read at once.
        assertEquals("请选择或输入打赏金额", Views.toast());
        ((CheckBox) reward.findViewById(R.id.checkbox1)).setChecked(true);
        Views.tap(reward.findViewById(R.id.confirm_tv));
        TestApp.await(() -> "牛币余额不足，请先充值".equals(Views.toast()));

        TestApp.loginAs("13800001002");
        FragmentActivity again = feedOf("a2001");
        Views.tap(row(again, "放量突破后的三种走法").findViewById(R.id.tv_shang));
        Dialog paid = ShadowDialog.getLatestDialog();
        ((TextView) paid.findViewById(R.id.et_num)).setText("5");
        Views.tap(paid.findViewById(R.id.confirm_tv));
        TestApp.await(() -> "打赏成功".equals(Views.toast()));
    }

    @Test
    public void aVideoPostPlaysInItsRow() {
        Views.playableMedia();
        FragmentActivity feed = feedOf("a2002");
        View post = row(feed, "三分钟看懂估值分位");
        Views.tap(post.findViewById(R.id.prepare_view));
        // The fragment owning the feed's shared player is found among the host's fragments; the
        // last match is kept.
        AniuTranscriptsFragment tab = null;
        for (androidx.fragment.app.Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof AniuTranscriptsFragment) {
                tab = (AniuTranscriptsFragment) f;
            }
        }
        VideoView player = tab.mVideoView;
        TestApp.await(player::isPlaying);
        // Playing inline means the one shared player view was moved into this row's
        // player_container.
        assertSame(post.findViewById(R.id.player_container), player.getParent());
    }

    @Test
    public void theCommentCountOffersReadyCommentsThatPost() {
        TestApp.loginAs("13800010061");
        FragmentActivity feed = feedOf("a2001");
        Views.tap(row(feed, "放量突破后的三种走法").findViewById(R.id.tv_comment));
        // The wait also needs list children, because the ready comments fill the dialog only after
        // their data arrives.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof AutoCommentsListDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildCount() > 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView first = ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_content);
        // The chosen text is kept so that the server's stored comment can be matched to it.
        String said = first.getText().toString();
        Views.tap(first);
        TestApp.await(() -> TestApp.server().kept("comments").stream()
                .anyMatch(c -> c.contains("\"targetId\":\"6001\"") && c.contains(said)));
        // The picker closes once the comment is posted.
        TestApp.await(() -> !picker.isShowing());
    }
}
