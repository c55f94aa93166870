package tv.aniu.dzlc.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import xyz.doikki.videoplayer.player.VideoView;

/** J1: the live tab's wgp header and the studio stream of the programme on air, above the chat/anchor/replay tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTest {

    @Test
    public void liveTabPlaysTheProgrammeOnAir() {
        Views.playableMedia();
        TestApp.server();
        UserManager.getInstance().clearUser();
        Activity a = TestApp.open("fragment://tv.aniu.dzlc.main.live.HomeLiveFragment").get();
        VideoView player = a.findViewById(R.id.aniu_player);
        TestApp.await(() -> player.isPlaying());
        String url = ReflectionHelpers.getField(player, "mUrl");
        assertTrue(url, url.startsWith(TestApp.server().url() + "/media/live-") && url.endsWith(".m3u8"));
        assertFalse(a.findViewById(R.id.live_room_layout).isShown());
        assertTrue(a.findViewById(R.id.wgp_head).isShown());
        assertFalse(a.findViewById(R.id.other_head).isShown());
        for (String tab : new String[]{"聊天", "主播", "回放"}) assertNotNull(Views.text(a, tab));

        assertEquals("wgp://search", Tap.opens(a, R.id.wengu_search).getDataString());
        assertEquals("wgp://user_wgp", Tap.opens(a, R.id.wengu_user_icon).getDataString());
    }
}
