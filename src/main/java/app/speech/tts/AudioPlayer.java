package app.speech.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the 16 kHz mono 16-bit PCM that the speech synthesizer streams.
 */
public class AudioPlayer {
    public static final int SAMPLE_RATE = 16000;

    public AudioTrack audioTrack;
    private boolean destroyed;

    public AudioPlayer() {
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048), AudioTrack.MODE_STREAM);
    }

    /**
     * Starts playing on the first chunk; later chunks are queued behind it.
     */
    public synchronized void writeAudio(byte[] data) {
        if (destroyed || data == null) {
            return;
        }
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }
        audioTrack.write(data, 0, data.length);
    }

    public synchronized void stopPlayback() {
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
            audioTrack.flush();
        }
    }

    public synchronized void release() {
        audioTrack.release();
    }

    /**
     * After this, received audio is dropped.
     */
    public synchronized void destroy() {
        destroyed = true;
    }
}
