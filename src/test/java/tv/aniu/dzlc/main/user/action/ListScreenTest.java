/*
 * Tests the shared list base through the feedback list fragment, hosted alone by its fragment
 * route. Logged in with no feedback, the list shows its empty tip. The test then posts pageSize +
 * 1 items straight through the API and reloads. The first page must hold exactly pageSize rows
 * with more to load, and one load-more must bring the last row, turn canLoadMore off and keep all
 * rows distinct. Logged out, the server's refusal shows its message as a toast and the list shows
 * the refresh error view.
 */
package tv.aniu.dzlc.main.user.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.user.UserManager;

/** A list screen on BaseRecyclerFragment: server rows, paging on load-more, and its empty and error states. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    private ActionFeedBackFragment open() {
        FragmentActivity host = TestApp.<FragmentActivity>open("fragment://" + ActionFeedBackFragment.class.getName()).get();
        // The host holds this fragment alone, at index 0.
        return (ActionFeedBackFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    private static boolean shows(ActionFeedBackFragment list, int text) {
        // The tip may not exist yet while the list is loading, hence the null check.
        View empty = list.getView().findViewById(R.id.empty_tip);
        return empty != null && empty.isShown()
                && ((TextView) empty).getText().toString().equals(list.getString(text));
    }

    private static void submitFeedback(int count) {
        // A one-element array lets the anonymous callback add to the count, which a local int
        // could not.
        int[] done = new int[1];
        for (int i = 0; i < count; i++) {
            Map<String, String> params = new HashMap<>();
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            params.put("type", "1");
            // Each item gets its own content, "反馈 0", "反馈 1" and so on, so the distinct-set check
            // at the end can tell the rows apart.
            params.put("content", "反馈 " + i);
            RetrofitHelper.getInstance().getApi(AnztApi.class).submitFeedBack(params).execute(new RetrofitCallBack<Object>() {
                @Override
                public void onAfter() {
                    // Each request is counted in onAfter, once it has finished.
                    done[0]++;
                }
            });
        }
        // Blocks until every request has been counted, so the reload below sees all the rows.
        TestApp.await(() -> done[0] == count);
    }

    @Test
    public void showsEmptyThenPagesThroughServerRows() {
        TestApp.loginAs("13800005001");
        ActionFeedBackFragment list = open();
        TestApp.await(() -> shows(list, R.string.null_feedback_info));

        // One more than a page; with a pageSize of 10, for example, that is 11 rows, split 10 and
        // 1.
        submitFeedback(list.pageSize + 1);
        // Reloads from the first page so the new rows are fetched.
        list.reload();
        TestApp.await(() -> list.mData.size() == list.pageSize);
        assertTrue(list.canLoadMore);

        // Calls the load-more listener directly to fetch the second page.
        list.mLoadMoreListener.onLoadMore();
        TestApp.await(() -> list.mData.size() == list.pageSize + 1);
        assertEquals(false, list.canLoadMore);
        Set<String> rows = new HashSet<>();
        list.mData.forEach(row -> rows.add(row.getContent()));
        // Eleven distinct contents, in the pageSize 10 example, show that the second page appended
        // the new row and did not repeat the first page.
        assertEquals(list.pageSize + 1, rows.size());
    }

    @Test
    public void aRefusedRequestShowsTheErrorStateAndTheServersMessage() {
        // With no user, the server refuses the request.
        UserManager.getInstance().clearUser();
        ActionFeedBackFragment list = open();
        TestApp.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh view is the error state that a failed request leaves on screen.
        assertTrue(list.getView().findViewById(R.id.refresh).isShown());
    }
}
