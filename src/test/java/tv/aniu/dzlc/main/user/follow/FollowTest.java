/*
 * Robolectric tests of following and unfollowing advisors on the two tabs of the follows screen,
 * searching teachers by name, and the 关注更多 entry on the followed-posts screen. The helpers start
 * the follows activity, find a tab's view by fragment class, and climb from an advisor's name up
 * to the row's follow button. Each change is checked by starting a new follows activity, whose
 * fragments load again, so each change is seen as kept between screens and not just redrawn. Each
 * test logs in with its own number, and a tall screen qualifier is configured for the class.
 */
package tv.aniu.dzlc.main.user.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.bean.AttentionGuestBean;
import tv.aniu.dzlc.bean.CommentGuestBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.main.AddAttentionActivity;
import tv.aniu.dzlc.tophome.TopHomeActivity;

/** Follow and unfollow from the guest rows of 我的关注 (recommended / followed tabs), the teacher search, 关注更多. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class FollowTest {

    /** 我的关注 as the Discover grid opens it (activity:// item: the class, its title under "name"). */
    private static FragmentActivity follows() {
        return TestApp.<FragmentActivity>start(new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("name", "我的关注")).get();
    }

    /**
     * Returns the view of the first attached fragment of the given class. It throws AssertionError
     * when none is attached, so a tab that is not set up fails the test here rather than later
     * with a null.
     */
    private static View page(FragmentActivity a, Class<?> fragment) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragment);
    }

    /**
     * Waits for the name to appear because the list loads asynchronously. It then climbs parents
     * until it reaches an ancestor that contains a tv_follow view. If no ancestor has one, the
     * cast or the call fails at the top of the tree.
     */
    private static TextView followButtonOf(View page, String name) {
        TestApp.await(() -> Views.find(page, name) != null);
        View row = Views.find(page, name);
        while (row.findViewById(R.id.tv_follow) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_follow);
    }

    @Test
    public void followingFromRecommendedListsTheAdvisorUnderMyFollows() {
        TestApp.loginAs("13800010003");
        FragmentActivity a = follows();
        TextView follow = followButtonOf(page(a, RecommendTeacherFragment.class), "韩东川");
        assertEquals("+ 关注", follow.getText().toString());
        Views.tap(follow);
        TestApp.await(() -> "取消关注".equals(follow.getText().toString()));

        // A new activity reloads both tabs, so seeing the advisor under 我的关注 shows that the follow
        // was kept.
        FragmentActivity again = follows();
        Views.tap(Views.text(again, "我的关注"));
        View mine = page(again, MyFollowFragment.class);
        TextView unfollow = followButtonOf(mine, "韩东川");
        assertEquals("取消关注", unfollow.getText().toString());
        // An advisor this user never followed must not appear on the my-follows tab.
        assertNull(Views.find(mine, "陈明远"));
        Views.tap(unfollow);
        TestApp.await(() -> "+ 关注".equals(unfollow.getText().toString()));

        FragmentActivity last = follows();
        Views.tap(Views.text(last, "我的关注"));
        View emptied = page(last, MyFollowFragment.class);
        // After the only followed advisor is removed, a fresh my-follows tab shows its empty-state
        // text.
        TestApp.await(() -> Views.find(emptied, "暂无关注") != null);
    }

    /** The list row showing name; its tag row must hold the labels, then none once every guest's labels are gone and the list is bound again. */
    private static void rebindWithoutLabels(FragmentActivity a, View page, String name) {
        // Climbs to the direct child of the RecyclerView, which is the item view, so that its view
        // holder and bound adapter can be looked up.
        View row = Views.find(page, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(((ViewGroup) row.findViewById(R.id.fl_tab)).getChildCount() > 0);
        // getBindingAdapter returns the adapter that bound this row; its mData is the guest list
        // the tab shows.
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) ((RecyclerView) row.getParent()).getChildViewHolder(row).getBindingAdapter();
        // Each guest is either a CommentGuest or, in every other case, cast to AttentionGuest, so
        // the helper works on both tabs. Every guest's label is set to the empty string.
        for (Object guest : adapter.mData) {
            if (guest instanceof CommentGuestBean.CommentGuest) {
                ((CommentGuestBean.CommentGuest) guest).setTechLabel("");
            } else {
                ((AttentionGuestBean.AttentionGuest) guest).setTechLabel("");
            }
        }
        adapter.notifyDataSetChanged();
        // The row is looked up again after the layout because rebinding can hand the name to a
        // different view.
        Views.text(a, name); // lays the screen out, binding the list again
        View rebound = Views.find(page, name);
        while (rebound.findViewById(R.id.fl_tab) == null) {
            rebound = (View) rebound.getParent();
        }
        // Passes only if binding a row clears the tag views left from an earlier guest, instead of
        // only adding new ones.
        assertEquals(0, ((ViewGroup) rebound.findViewById(R.id.fl_tab)).getChildCount());
    }

    @Test
    public void aRowBoundAgainToAGuestWithoutLabelsShowsNone() {
        TestApp.loginAs("13800010071");
        FragmentActivity a = follows();
        View recommended = page(a, RecommendTeacherFragment.class);
        TextView follow = followButtonOf(recommended, "韩东川");
        Views.tap(follow);
        TestApp.await(() -> "取消关注".equals(follow.getText().toString()));
        // Checks the recommended tab first, then the same rebind on the my-follows tab once the
        // follow has been kept.
        rebindWithoutLabels(a, recommended, "韩东川");

        FragmentActivity again = follows();
        Views.tap(Views.text(again, "我的关注"));
        View mine = page(again, MyFollowFragment.class);
        // Called only to wait until the followed advisor's row has loaded.
        followButtonOf(mine, "韩东川");
        rebindWithoutLabels(again, mine, "韩东川");
    }

    @Test
    public void searchingTeachersByNameOpensTheHomePage() {
        TestApp.loginAs("13800010004");
        FragmentActivity a = follows();
        Views.tap(Views.id(a, R.id.search));
        Activity search = Views.next(a);
        Views.await(search, "韩东川");
        ((TextView) Views.id(search, R.id.et_search)).setText("许");
        // Typing one character filters the list; the test waits until an advisor whose name does
        // not match has gone.
        TestApp.await(() -> Views.text(search, "韩东川") == null);
        Views.tap(Views.await(search, "许青岚"));
        Intent home = shadowOf(search).getNextStartedActivity();
        // A search hit starts the guest home route, with the guest's id passed under "guestId".
        assertEquals("wgp://guest_home", home.getDataString());
        assertEquals("a2002", home.getStringExtra("guestId"));
    }

    @Test
    public void followedAdvisorsHeadTheirPostsAndMoreListsEveryone() {
        TestApp.loginAs("13800010005");
        TextView follow = followButtonOf(page(follows(), RecommendTeacherFragment.class), "许青岚");
        Views.tap(follow);
        TestApp.await(() -> "取消关注".equals(follow.getText().toString()));
        // TopHomeActivity hosts the fragment class named in "name", titled by "title".
        Activity posts = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), TopHomeActivity.class)
                .putExtra("name", "tv.aniu.dzlc.aniutranscripts.ConcernedAniuTranscriptsFragment").putExtra("title", "关注说说")).get();
        Views.await(posts, "医药板块的估值修复还没结束");
        // The posts list must not contain this other post's title.
        assertNull(Views.text(posts, "放量突破后的三种走法"));
        Views.tap(Views.await(posts, "关注更多"));
        Activity more = Views.next(posts);
        assertEquals(AddAttentionActivity.class, more.getClass());
        Views.await(more, "韩东川");
        // 关注更多 lists advisors whether or not this user follows them.
        assertNotNull(Views.text(more, "陈明远"));
    }
}
