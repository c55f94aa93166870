/*
 * Opens the school page of the Discover tab and inspects its adapter data directly, finding rows
 * by article or video title rather than by position. Before a row's child view is fetched, the row
 * is scrolled to the top and the main looper is idled, so the adapter has bound it. The first test
 * checks the five item types and the series labels. It also checks that tapping a playable row
 * moves the fragment's video view into that row's container with the matching URL, and which pages
 * the other rows start. The second test hides rows through the close button's dialogs, first
 * logged out and then logged in, and reopens the feed to see them stay hidden.
 */
package tv.aniu.dzlc.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.user.UserManager;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** The school (学园) feed with its five row types, inline video, article and video pages, and hiding rows by tag. */
@RunWith(RobolectricTestRunner.class)
public class SchoolFeedTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    @Before
    public void setUp() {
        // a new app process starts with no players; earlier tests' lists left theirs in the player manager
        VideoViewManager.instance().removeAll();
        // Readied before any screen opens. The login is cleared here too, so a test does not
        // depend on the previous test's teardown.
        Views.playableMedia();
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    /** The school (学园) page of the Discover tab, once it lists its rows. */
    public static SchoolFragment open() {
        FragmentActivity a = TestApp.<FragmentActivity>open("wgp://main").get();
        Views.tap(Views.await(a, "学园"));
        SchoolFragment f = school(a.getSupportFragmentManager());
        // Waits until the adapter holds rows, since the feed fills after its request returns.
        TestApp.await(() -> !f.mAdapter.getData().isEmpty());
        return f;
    }

    /** Whether the feed lists a row with this title. */
    public static boolean lists(SchoolFragment f, String title) {
        for (CollegeItemBean.DataBean d : f.mAdapter.getData()) {
            // A row matches on either its article title or its video title, because article rows
            // and video rows keep the title in different fields.
            if (title.equals(d.getTitleOfArticle()) || title.equals(d.getTitleOfVideo())) return true;
        }
        return false;
    }

    private static SchoolFragment school(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SchoolFragment) return (SchoolFragment) f;
            // Searches child managers depth first, but only in added fragments, since
            // getChildFragmentManager throws for a fragment not attached. Returns null when no
            // SchoolFragment is found.
            SchoolFragment inner = f.isAdded() ? school(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static int row(SchoolFragment f, String title) {
        for (int i = 0; i < f.mAdapter.getData().size(); i++) {
            CollegeItemBean.DataBean d = f.mAdapter.getData().get(i);
            if (title.equals(d.getTitleOfArticle()) || title.equals(d.getTitleOfVideo())) return i;
        }
        // Failing here names the missing title, instead of letting an index of -1 fail later with
        // no context.
        throw new AssertionError("no row " + title);
    }

    /** The view of the row, scrolled to the top of the list as a user's thumb would. */
    private static View view(SchoolFragment f, String title, int id) {
        ((LinearLayoutManager) f.recyclerView.getLayoutManager()).scrollToPositionWithOffset(row(f, title), 0);
        // Idling the main looper lets the scroll take effect and the row be laid out before its
        // views are fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return f.mAdapter.getViewByPosition(row(f, title), id);
    }

    private static String opened(SchoolFragment f) {
        // Each call consumes one recorded intent, so two calls in a row read two different starts.
        return shadowOf(f.getActivity()).getNextStartedActivity().getDataString();
    }

    @Test
    public void feedShowsEveryRowTypeAndPlaysVideosInline() {
        SchoolFragment f = open();
        Set<Integer> types = new HashSet<>();
        for (CollegeItemBean.DataBean d : f.mAdapter.getData()) types.add(d.getItemType());
        // Types 0 through 4 must all appear, so the fixture feed covers every row layout.
        assertEquals(Set.of(0, 1, 2, 3, 4), types);
        Activity a = f.getActivity();
        assertEquals("股市小技巧  | 许青岚", ((TextView) view(f, "仓位管理的三个原则", R.id.tvName)).getText().toString());
        assertEquals("五元课  | 陈明远", ((TextView) view(f, "五元课：均线的正确用法", R.id.tvName)).getText().toString());

        Views.tap(view(f, "仓位管理的三个原则", R.id.prepare_view));
        // mCurPos moving to this row's index marks it as the row now playing.
        TestApp.await(() -> f.mCurPos == row(f, "仓位管理的三个原则"));
        assertEquals(TestApp.server().url() + "/media/cc8101-hd.mp4", ReflectionHelpers.getField(f.mVideoView, "mUrl"));
        // The fragment's video view now hangs in this row's player container.
        assertSame(view(f, "仓位管理的三个原则", R.id.player_container), f.mVideoView.getParent());

        // A second playable row takes over the player, and the URL changes to that row's media.
        Views.tap(view(f, "股票知识：什么是市值", R.id.prepare_view));
        TestApp.await(() -> f.mCurPos == row(f, "股票知识：什么是市值"));
        assertEquals(TestApp.server().url() + "/media/v8103.mp4", ReflectionHelpers.getField(f.mVideoView, "mUrl"));

        Views.tap(view(f, "五元课：均线的正确用法", R.id.prepare_view));
        // This video row starts its page instead of playing inline.
        assertTrue(opened(f).endsWith("/wgp_vue/collegeVideo.html?id=8102#/"));
        Views.tap(view(f, "看懂成交量的四个信号", R.id.tvTitle));
        // Tapping an article title starts the web route to the article's page under
        // AppConstant.WGP_HOST.
        assertEquals("wgp://web?path=" + AppConstant.WGP_HOST + "/wgp_vue/collegeDetails.html?id=9101#/", opened(f));
    }

    @Test
    public void hidingARowNeedsLoginAndKeepsItsTagHidden() {
        SchoolFragment f = open();
        Views.tap(view(f, "看懂成交量的四个信号", R.id.ivClose));
        // Logged out, the close button starts the login route instead of showing the hide options.
        assertEquals("wgp://login", opened(f));

        TestApp.loginAs("13800001002");
        // A fresh feed is opened now that a user is logged in.
        SchoolFragment g = open();
        Views.tap(view(g, "看懂成交量的四个信号", R.id.ivClose));
        // The close button's first dialog offers hiding by tag, and choosing that opens a
        // TagSelectDialog listing the row's tags.
        Views.tap(Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽标签"));
        Dialog tags = ShadowDialog.getLatestDialog();
        assertTrue(tags instanceof TagSelectDialog);
        Views.tap(Views.find(tags.getWindow().getDecorView(), "量价关系"));
        TestApp.await(() -> !lists(g, "看懂成交量的四个信号"));

        Views.tap(view(g, "仓位管理的三个原则", R.id.ivClose));
        // The other way to hide a row is the first dialog's direct option to drop one tag.
        Views.tap(Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不想看：投资心法"));
        TestApp.await(() -> !lists(g, "仓位管理的三个原则"));

        // Reopening loads the feed again. The two hidden rows staying away shows the choices were
        // kept, while an unrelated row is still listed.
        SchoolFragment again = open();
        assertTrue(lists(again, "估值方法入门：市盈率与市净率"));
        assertFalse(lists(again, "看懂成交量的四个信号") || lists(again, "仓位管理的三个原则"));
    }

}
