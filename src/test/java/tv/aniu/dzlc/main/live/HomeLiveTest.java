/*
 * Opens the live tab while logged out, against the local test server, and waits until the player
 * is really playing. It then checks that the stream is an HLS URL from that server, that the wgp
 * header shows instead of the other header and the live-room layout, and that the chat, anchor and
 * replay tabs exist. Last, it taps the search and user icons and checks the deep link each one
 * starts.
 */
package tv.aniu.dzlc.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.UserManager;
import xyz.doikki.videoplayer.player.VideoView;

/** The live tab (wgp://live) — the wgp header and the studio stream of the programme on air, above chat/anchor/replay. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTest {

    @Test
    public void liveTabPlaysTheProgrammeOnAir() {
        Views.playableMedia();
        TestApp.server();
        UserManager.getInstance().clearUser();
        FragmentActivity a = TestApp.<FragmentActivity>open("wgp://live").get();
        // The shared lookup in UgcReplayTest searches child fragment managers as well, so
        // HomeLiveFragment is found even when it is nested inside another fragment.
        View live = UgcReplayTest.fragment(a.getSupportFragmentManager(), HomeLiveFragment.class).getView();
        VideoView player = live.findViewById(R.id.aniu_player);
        // Waits until the stream has really started, not just until a URL has been set.
        TestApp.await(player::isPlaying);
        String url = ReflectionHelpers.getField(player, "mUrl");
        // The URL is passed as the failure message, and only its prefix and suffix are fixed,
        // because the part in between is not set by this test.
        assertTrue(url, url.startsWith(TestApp.server().url() + "/media/live-") && url.endsWith(".m3u8"));
        assertFalse(live.findViewById(R.id.live_room_layout).isShown());
        assertTrue(live.findViewById(R.id.wgp_head).isShown());
        assertFalse(live.findViewById(R.id.other_head).isShown());
        for (String tab : new String[]{"聊天", "主播", "回放"}) assertNotNull(Views.find(live, tab));

        Views.tap(live.findViewById(R.id.wengu_search));
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent started by the user icon.
        assertEquals("wgp://search", shadowOf(a).getNextStartedActivity().getDataString());
        Views.tap(live.findViewById(R.id.wengu_user_icon));
        assertEquals("wgp://user_wgp", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
