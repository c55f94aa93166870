/*
 * Building a SpeechTask runs the synthesis of its text at once: the callback sees start and then
 * completion, and the player's notification marker ends up at the text length times the playback
 * rate.
 */
package app.speech.tts;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A speech task runs a synthesis through the NLS engine stand-in, and marks the end of playback by the text length. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTaskTest {

    @Test
    public void synthesisRunsAndReleases() {
        List<String> events = new ArrayList<>();
        SpeechTask task = new SpeechTask("大盘今日小幅上涨", new SpeechTask.SpeechCallback() {
            @Override
            public void onSynthesisStarted(String s, int i) {
                events.add("started");
            }

            @Override
            public void onSynthesisCompleted(String s, int i) {
                events.add("completed");
                super.onSynthesisCompleted(s, i);
            }
        }, "tts-token");
        // Both events are already recorded when the constructor returns, so the synthesis
        // completes inside it.
        assertEquals(List.of("started", "completed"), events);
        // The eight is the character count of the text, so the marker is characters times rate; at
        // a rate of 16000 it would be 128000.
        assertEquals(8 * task.player.audioTrack.getPlaybackRate(), task.player.audioTrack.getNotificationMarkerPosition());
        task.release();
    }
}
