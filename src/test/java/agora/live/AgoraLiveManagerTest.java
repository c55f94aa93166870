/*
 * Drives one AgoraLiveManager through a broadcaster's session and checks both the callbacks it
 * reports and the engine's channel state. The test waits on engine state, not on callbacks, to
 * know when a join or a resolution change has taken effect. It then destroys and re-initialises
 * the manager to show that it can join again.
 */
package agora.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import live.engine.LiveEngineCallback;
import live.engine.config.LiveConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.TestApp;

/** Unused by app code: a broadcaster's session on the Agora engine stand-in: init, join, preview, resolution, stop. */
@RunWith(RobolectricTestRunner.class)
public class AgoraLiveManagerTest {

    @Test
    public void broadcasterJoinsPreviewsAndLeaves() {
        LiveConfig config = new LiveConfig();
        config.roomId = "room1";
        config.role = 1;
        config.agoraConfig = new LiveConfig.AgoraConfig();
        config.agoraConfig.appId = "app1";
        config.agoraConfig.uid = 42;
        // Records callback order; only init and join are overridden, so other callbacks leave no
        // trace.
        List<String> calls = new ArrayList<>();
        AgoraLiveManager m = new AgoraLiveManager(RuntimeEnvironment.getApplication(), config, new LiveEngineCallback() {
            @Override
            public void onInitSuccess() {
                calls.add("init");
            }

            @Override
            public void onJoinChannelSuccess() {
                calls.add("join");
            }
        });
        m.initEngine();
        m.joinChannel();
        // Joining completes later, so the test polls the engine's channel name instead of
        // asserting at once.
        TestApp.await(() -> "room1".equals(m.engine.getChannelState().channelName));
        assertNotNull(m.startPreview(RuntimeEnvironment.getApplication(), 1));
        m.setResolution(480);
        // setResolution(480) is expected to select entry 1 of RtcConfig.resolutions.
        TestApp.await(() -> m.engine.getChannelState().videoDimensions == RtcConfig.resolutions[1]);
        m.joinChannel();
        // The second joinChannel above, made while already in the room, must not add another join
        // entry.
        assertEquals(List.of("init", "join"), calls);
        m.stopPublish();
        m.destroyEngine();
        // destroyEngine is expected to clear the engine field.
        assertNull(m.engine);

        // Re-initialising after destroy must give a fresh engine that can join the same room.
        m.initEngine();
        m.joinChannel();
        TestApp.await(() -> "room1".equals(m.engine.getChannelState().channelName));
    }
}
