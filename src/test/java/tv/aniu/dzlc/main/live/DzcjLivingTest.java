/*
 * Drives the dzcj live-room fragment end to end under Robolectric. A logged-in user opens it by
 * its fragment route, and the test checks the player's source URL after each control: the
 * line-picker dialog, the switch to audio and back to video, and the floating window. It then
 * selects the fourth tab and waits for the replay list. The url helper reads the player's private
 * mUrl field, so each check follows the source actually handed to the player rather than any label
 * on screen.
 */
package tv.aniu.dzlc.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.UserManager;
import xyz.doikki.videoplayer.player.VideoView;

/** The dzcj live room (大咖直播 in the navigation grid) — stream, line switch, audio, floating player, ad and replay list. */
@RunWith(RobolectricTestRunner.class)
public class DzcjLivingTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    /**
     * Reads the field by reflection, so renaming it in the player library breaks this at runtime
     * instead of at compile time.
     */
    private static String url(VideoView v) {
        return ReflectionHelpers.getField(v, "mUrl");
    }

    @Test
    public void liveRoomSwitchesLinesAudioAndFloats() {
        Views.playableMedia();
        // The user is a process-wide singleton, so clearing it first keeps a login left over from
        // another test from mixing with this one.
        UserManager.getInstance().clearUser();
        TestApp.loginAs("13800001001");
        FragmentActivity a = TestApp.<FragmentActivity>open("fragment://tv.aniu.dzlc.main.live.DzcjLivingFragment").get();
        // Assumes the host activity holds this fragment alone, at index 0.
        DzcjLivingFragment f = (DzcjLivingFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The player is taken as the first child of the fragment's frame, and the same instance is
        // followed through every step below.
        VideoView player = (VideoView) f.frameLayout.getChildAt(0);
        assertEquals("https://cclive.example/live/anzb.m3u8", url(player));
        // Waiting for the ad to show means the room's asynchronous loading has finished before the
        // first tap.
        TestApp.await(() -> a.findViewById(R.id.dzcj_living_ad).isShown());

        Views.tap(a.findViewById(R.id.dzcj_living_line));
        // Tapping the second line in the most recently shown dialog switches the same player to
        // the backup stream.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.living_line_layout_2));
        assertEquals("https://cdn2.stream.example/live/backup.m3u8", url(player));
        assertNotNull(Views.text(a, "高清2"));

        Views.tap(a.findViewById(R.id.dzcj_living_type));
        assertTrue(a.findViewById(R.id.dzcj_living_voice_view).isShown());
        // Audio mode changes the source of the same player to the audio playlist.
        assertEquals("https://wsaudio.example/live/audio/playlist.m3u8", url(player));
        Views.tap(a.findViewById(R.id.dzcj_living_change_video));
        // Going back to video restores the line chosen in the dialog, not the first stream.
        assertEquals("https://cdn2.stream.example/live/backup.m3u8", url(player));

        Views.tap(a.findViewById(R.id.button2));
        // assertSame proves the player was moved into the floating view as the same instance, not
        // rebuilt.
        assertSame(f.mFloatView, player.getParent());

        ((TabLayout) a.findViewById(R.id.dzcj_living_tab)).getTabAt(3).select();
        // getTabAt is zero-based, so index 3 is the fourth tab, and this waits for a programme of
        // the replay list to appear there.
        Views.await(a, "早盘直击");
        assertNotNull(Views.text(a, "主持：陈明远"));
        // On this tab the floating action button is removed from the layout, not just hidden.
        assertTrue(a.findViewById(R.id.dzcj_living_fab).getVisibility() == View.GONE);
    }
}
