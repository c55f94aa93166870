/*
 * Turns text into speech through the Alibaba NLS synthesizer and plays the streamed PCM on an
 * AudioPlayer. The constructor sets a playback marker sized to the text, wires a SpeechCallback
 * that writes received audio to the player and stops the synthesizer on completion or failure,
 * then configures and starts the request. Once playback reaches the marker, a one-second tick
 * timer calls the callback's onFinishPlay on its second tick. release tears down the timer, the
 * player and the synthesizer.
 */
package app.speech.tts;

import android.media.AudioTrack;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;

import java.lang.ref.WeakReference;

import tv.aniu.dzlc.common.util.TimeCount;

public class SpeechTask {
    /**
     * Static, so every SpeechTask creates its requests from this one client.
     */
    public static final NlsClient NLS_CLIENT = new NlsClient();

    public AudioPlayer player;
    public SpeechSynthesizer synthesizer;
    public TimeCount countDown;
    /**
     * Ticks counted since the latest marker; each marker resets it to zero.
     */
    public int tickCount;

    /**
     * callback must not be null: setSynthesizer is called on it unconditionally, although the tick
     * listener checks for null.
     */
    public SpeechTask(final String content, final SpeechCallback callback, String token) {

        player = new AudioPlayer();
        AudioTrack audioTrack = player.audioTrack;
        // Marker position is in frames, e.g. 20 characters at a playback rate of 16000 Hz put the
        // marker at frame 320000, twenty seconds into playback.
        audioTrack.setNotificationMarkerPosition(content.length() * audioTrack.getPlaybackRate());
        player.audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
            }

            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                if (countDown == null) {
                    // The timer is created only on the first marker; later markers reuse the
                    // running timer and just restart the tick count.
                    countDown = new TimeCount(Integer.MAX_VALUE, 1000);
                    countDown.start();
                    tickCount = 0;
                } else {
                    tickCount = 0;
                }
                // The tick listener is replaced on every marker, so only the newest one counts
                // ticks.
                countDown.setOnCountOverListener(new TimeCount.SimpleCountOverListener() {
                    @Override
                    public void onCountTick(long millis) {
                        tickCount++;
                        // Skips the first tick; onFinishPlay runs once, on the second
                        // one-second tick.
                        if (tickCount == 2) {
                            if (callback != null) {
                                callback.onFinishPlay();
                            }
                        }
                    }
                });
            }
        });

        //创建请求
        synthesizer = NLS_CLIENT.createSynthesizerRequest(callback);
        // Must come before start: onBinaryReceived reads playerRef, which is unset until this
        // call.
        callback.setSynthesizer(synthesizer, player);
        synthesizer.setToken(token);
        synthesizer.setAppkey("YOUR_APP_KEY");
        synthesizer.setFormat("pcm");
        synthesizer.setSampleRate("16000");
        synthesizer.setVoice("aida");
        synthesizer.setMethod(0);
        synthesizer.setSpeechRate(100);
        synthesizer.setEnableSubtitle(true);
        synthesizer.setText(content);
        //启动请求
        if (synthesizer.start() < 0) {//启动请求
            // A negative start result is treated as failure and the request is stopped at once.
            synthesizer.stop();
        }
    }

    public void release() {
        try {
            if (countDown != null) {
                countDown.onFinish();
                countDown = null;
            }
            player.stopPlayback();
            player.release();
            player.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try block so the synthesizer is cancelled and stopped even when player
        // teardown throws.
        synthesizer.cancel();
        synthesizer.stop();
    }

    public static class SpeechCallback implements SpeechSynthesizerCallback {

        /**
         * Weak references keep the callback from holding the player and synthesizer alive; once
         * the player is collected, incoming audio is dropped.
         */
        public WeakReference<AudioPlayer> playerRef;
        public WeakReference<SpeechSynthesizer> synthesizerRef;

        public void setSynthesizer(SpeechSynthesizer synthesizer, AudioPlayer audioPlayer) {
            this.synthesizerRef = new WeakReference<>(synthesizer);
            this.playerRef = new WeakReference<>(audioPlayer);
        }

        //合成开始事件
        @Override
        public void onSynthesisStarted(String s, int i) {
        }

        //二进制数据
        @Override
        public void onBinaryReceived(byte[] bytes, int i) {
            if (playerRef.get() != null) playerRef.get().writeAudio(bytes);
        }

        //当前任务合成成功。
        @Override
        public void onSynthesisCompleted(String s, int i) {
            try {
                // If the synthesizer has been collected, get() returns null and the resulting
                // exception is caught and printed.
                if (synthesizerRef != null) synthesizerRef.get().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //语音合成任务失败
        @Override
        public void onTaskFailed(String s, int i) {
            try {
                if (synthesizerRef != null) synthesizerRef.get().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //当前连接通道已经关闭
        @Override
        public void onChannelClosed(String s, int i) {
        }

        //语音合成数据的相关字幕首尾信息
        @Override
        public void onMetaInfo(String taskId, int i) {
        }

        public void onFinishPlay() {
            throw new NullPointerException();
        }
    }

}
