/*
 * Runs one call setup on WebRtcClient and checks the order of listener events. prepare, start and
 * connectToPeer are called in that order. The test then waits for an offer description addressed
 * to peer1 and checks that started was the first event.
 */
package app.call;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.core.rtc.RtcListener;
import tv.aniu.dzlc.TestApp;

/** Unused by app code: an audio call on the WebRTC stand-in starts, offers to the remote peer and releases. */
@RunWith(RobolectricTestRunner.class)
public class WebRtcClientTest {

    @Test
    public void callStartsAndOffersToPeer() {
        // A copy-on-write list, since listener calls may come from other threads while the test
        // polls it.
        List<String> events = new CopyOnWriteArrayList<>();
        WebRtcClient client = new WebRtcClient(RuntimeEnvironment.getApplication(), new RtcListener() {
            public void onStarted() { events.add("started"); }
            public void onError(int code) { events.add("error " + code); }
            public void onCameraOpen(int width, int height) { }
            public void onLocalCandidate(String streamId, String sdpMid, int sdpMLineIndex, String sdp) { }
            // Records entries such as "offer peer1", which the wait below looks for.
            public void onSessionDescription(String streamId, String type, String description) { events.add(type + " " + streamId); }
            public void onConnected(String streamId) { }
            public void onConnectFailed(String reason, int code, String message) { }
        }, false);
        client.prepare();
        client.start();
        client.connectToPeer(Collections.singletonList("peer1"));
        TestApp.await(() -> events.contains("offer peer1"));
        // The whole event list is the failure message, so a wrong order shows everything that
        // arrived.
        assertTrue(events.toString(), events.get(0).equals("started"));
        client.release();
    }
}
