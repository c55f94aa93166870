/*
 * Plays an audio URL through a single MediaPlayer inside a bound service while keeping track of
 * audio focus. Clients bind, get the service from PlayBinder and call play, stop or isPlaying.
 * play asks for focus first and then prepares the stream synchronously. The focus listener pauses
 * on a transient loss, restarts on a gain, and abandons focus and stops on a permanent loss.
 * Completion without looping abandons focus, errors reset the player, and onDestroy abandons focus
 * and releases the player.
 */
package tv.aniu.dzlc.main.live;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

public class PlayService extends Service implements MediaPlayer.OnErrorListener {

    private MediaPlayer mp;
    private AudioManager mAm;

    /**
     * The calls are wrapped because MediaPlayer throws IllegalStateException in states such as
     * after reset, for example when a focus change arrives after onError.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (mp == null) {
                return;
            }
            try {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    mp.pause();
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    mp.start();
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    mAm.abandonAudioFocus(afChangeListener);
                    mp.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (!mp.isLooping()) {
                mAm.abandonAudioFocus(afChangeListener);
            }
        }
    };

    private boolean requestFocus() {
        // Requests permanent focus on STREAM_MUSIC. Only AUDIOFOCUS_REQUEST_GRANTED counts, so any
        // other result makes play return without playing.
        int result = mAm.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean isPlaying() {
        return mp != null && mp.isPlaying();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mp = new MediaPlayer();
        mp.setOnErrorListener(this);
        mp.setOnCompletionListener(completionListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAm.abandonAudioFocus(afChangeListener);
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (this.mp != null) {
            this.mp.reset();
        }
        return false;
    }

    /**
     * prepare() blocks the calling thread until the stream is ready. mp normally exists from
     * onCreate, so the first block runs only when mp is null.
     */
    public void play(String url) {
        if (!requestFocus()) {
            return;
        }

        if (mp == null) {
            try {
                mp = new MediaPlayer();
                mp.reset();
                mp.setDataSource(url);
                mp.prepare();
                mp.start();
                mp.setOnErrorListener(this);
                mp.setOnCompletionListener(completionListener);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A call made while already playing is ignored, even when url differs from the current
        // stream.
        if (!mp.isPlaying()) {
            try {
                mp.reset();
                mp.setDataSource(url);
                mp.prepare();
                mp.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A stopped MediaPlayer cannot simply start again; play handles that by calling reset and
     * prepare.
     */
    public void stop() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
    }

    public class PlayBinder extends Binder {
        public PlayService getPlayService() {
            return PlayService.this;
        }
    }

}
