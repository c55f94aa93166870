/*
 * Tests replays from the live schedule. yesterday() opens the live tab, goes to 回放, switches to
 * the third day tab and waits until the adapter holds the five programmes dated yesterday. A
 * member taps a programme's 回看 button, and the test starts the captured intent itself to look at
 * the replay screen's chat, Q&A and intro. A programme without a recording only gives a toast. A
 * logged-out user is sent to login and a non-member to the recharge page. The public fragment()
 * lookup is also used by the other live tests.
 */
package tv.aniu.dzlc.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.main.live.livedetail.ReplayPlayActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.stub.Paid;

/** The schedule's day tabs and replays — a member replays a recorded programme in the CC replay screen. */
@RunWith(RobolectricTestRunner.class)
public class UgcReplayTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    @Before
    public void setUp() {
        // Each test starts with playable media, the local server running and no user logged in.
        Views.playableMedia();
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    /** Yesterday's schedule, with its recordings loaded. */
    private static FragmentActivity yesterday() {
        FragmentActivity a = TestApp.<FragmentActivity>open("wgp://live").get();
        Views.tap(Views.await(a, "回放"));
        Views.await(a, "早盘直击");
        // The adapter is read from the replay fragment found anywhere in the nested fragment tree.
        UgcProgramAdapter adapter = (UgcProgramAdapter) replay(a).mAdapter;
        // Waiting for the first list to load keeps the day tap from racing the initial request.
        TestApp.await(() -> adapter.getList() != null);
        // The third day tab is expected to be yesterday, as the check below with a one-day
        // negative offset requires.
        Views.tap(a.findViewById(R.id.ly_three));
        // Yesterday's date, in the format the programme data uses for its date and start time.
        String day = DateUtils.getCurrentTimeNextDayByFormat(-1, DateUtils.FORMAT_DAY_DATE_TIME);
        // All three must hold at once: header date, exactly five rows, and a first start time on
        // that day. Together they show that the list for the earlier day has been replaced.
        TestApp.await(() -> day.equals(adapter.mData.get(0).getPrgdate()) && adapter.getList().size() == 5
                && adapter.getList().get(0).getStartTime().startsWith(day));
        return a;
    }

    private static UgcReplayFragment replay(FragmentActivity a) {
        return fragment(a.getSupportFragmentManager(), UgcReplayFragment.class);
    }

    /** The fragment of that class anywhere on the screen. */
    public static <T> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        // Depth-first search: each fragment is tested before its children, and the first match
        // wins.
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched further, because a fragment that is not attached
            // has no usable child manager.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        // Returns null when no fragment of that class is on screen.
        return null;
    }

    /** The 回看 button of the programme's row. */
    private static View replayButton(Activity a, String programme) {
        // Starts from the text of the programme's title.
        View row = Views.text(a, programme);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // Climbing up to the direct child of the RecyclerView gives the row, so the button found
        // belongs to this programme and not to another row.
        return row.findViewById(R.id.tv_live_replay);
    }

    @Test
    public void memberReplaysARecordedProgramme() {
        // Makes this number a paying member on the server before it logs in.
        Paid.member(TestApp.server(), "13800001041");
        TestApp.loginAs("13800001041");
        FragmentActivity a = yesterday();
        Views.tap(replayButton(a, "早盘直击"));
        // The replay screen may be started after an asynchronous check, so the test peeks until
        // the intent is queued.
        TestApp.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Robolectric only records the started intent, so the test starts it itself to get the
        // replay screen.
        ReplayPlayActivity r = TestApp.<ReplayPlayActivity>start(shadowOf(a).getNextStartedActivity()).get();
        // The replay screen opens on the tab with id "2", where the chat appears.
        assertEquals("2", r.getIntent().getStringExtra("tabId"));
        Views.await(r, "老师，星河传媒还能拿吗？");

        Views.tap(r.findViewById(R.id.live_portrait_info_qa));
        // The Q&A tab shows each question and its answer as one text, joined by a newline.
        Views.await(r, "问 李安然: 云岭电子放量后还能追吗？\n答 陈明远: 等回踩五日线确认承接再考虑。");
        Views.tap(r.findViewById(R.id.live_portrait_info_intro));
        assertNotNull(Views.text(r, "早盘直击"));

        // The schedule activity `a` is still alive, so a second programme's button can be tapped
        // on it.
        Views.tap(replayButton(a, "夜话投资"));
        // A programme with no recording gives only a toast and starts no replay.
        TestApp.await(() -> "该节目暂时不能回放".equals(Views.toast()));
    }

    @Test
    public void replayNeedsLoginThenMembership() {
        FragmentActivity a = yesterday();
        Views.tap(replayButton(a, "早盘直击"));
        // Logged out, the first gate is login.
        assertEquals("wgp://login", shadowOf(a).getNextStartedActivity().getDataString());

        TestApp.loginAs("13800001002");
        // The same button, once logged in without membership, leads to the recharge page instead.
        Views.tap(replayButton(a, "早盘直击"));
        assertEquals("wgp://web?path=" + AppConstant.WGP_HOST + "anzt/RechargeUser.html?index=1", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
