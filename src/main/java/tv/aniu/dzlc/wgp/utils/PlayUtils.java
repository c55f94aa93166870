/*
 * Plays one audio path at a time through a single MediaPlayer. Playing the same path again pauses
 * or resumes it, and a different path stops the current one first. A Handler message 0 reports the
 * position through onPlayListener about once a second; a pause ends the ticks after one last
 * report, while completion or stopBefore cancels them, reports onPlayComplete and resets the
 * player. setOnPlayListener must be called before playVoice, because every callback is invoked
 * without a null check.
 */
package tv.aniu.dzlc.wgp.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import tv.aniu.dzlc.common.util.AppUtils;

public class PlayUtils {
    private MediaPlayer player;
    private Handler handler;
    private boolean isPlaying = false;
    private boolean isPause = false;
    private OnPlayListener onPlayListener;
    private long startTime = 0, playDuration = 0;
    private String playingPath = "";

    public PlayUtils() {
        player = new MediaPlayer();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // playPause leaves the pending tick in the queue; when it fires, it reports the
                // paused position once and does not schedule another tick.
                if (isPause) {
                    onPlayListener.onPlaying(player.getCurrentPosition());
                    handler.removeMessages(0);
                    return false;
                }
                onPlayListener.onPlaying(player.getCurrentPosition());
                handler.sendEmptyMessageDelayed(0, 1000);
                return false;
            }
        });

        //播放结束监听回调
        player.setOnCompletionListener(mp -> {
            handler.removeMessages(0);
            onPlayListener.onPlayComplete(player.getDuration());
            resetPlayer();
        });
    }

    private void playPause() {
        onPlayListener.onPlayPause();
        isPause = true;
        isPlaying = false;
        // This is the time since the last start or resume, not the total played time. For example,
        // a start at 0 ms and a pause at 2127 ms stores 2127, and reStart will then schedule the
        // next tick after 873 ms.
        playDuration = System.currentTimeMillis() - startTime;
        player.pause();
    }

    private void reStart() {
        isPause = false;
        onPlayListener.onPlayResume();
        startTime = System.currentTimeMillis();
        player.start();
        isPlaying = true;
        handler.removeMessages(0);
        //计算规则：
        //记录开始播放的时间和暂停时间
        //利用取余，127毫秒播放完之后，剩余的播放时间：1000-127=873ms，要把进度条移动到0.127秒，否则会出现卡顿的情况
        handler.sendEmptyMessageDelayed(0, 1000 - playDuration % 1000);
    }

    private void resetPlayer() {
        isPause = false;
        isPlaying = false;
        player.stop();
        // stop followed by reset returns the player to its idle state, so setDataSource can take a
        // new path. Clearing playingPath makes the next call start fresh.
        player.reset();
        playingPath = "";
    }

    public void playVoice(String pathStr) {
        //播放同一条：首先要判定是否处于播放状态或暂停状态？
        //播放状态-->暂停。 暂停状态-->再次播放
        if (pathStr.equals(playingPath)) {
            // A matching playingPath means the path is either playing or paused, so this branch
            // switches between the two.
            if (isPlaying && !isPause) {
                playPause();
                return;
            }
            reStart();
            return;
        }

        // 播放的不是同一条，立即停止
        stopBefore();
        try {
            // If loading fails, the catch block clears playingPath again, so calling with the same
            // path later tries a new load rather than a resume.
            playingPath = pathStr;
            player.setDataSource(pathStr);
            player.prepare();
            player.start();
            startTime = System.currentTimeMillis();
            onPlayListener.onPlayStart();
            playDuration = 0;
            isPlaying = true;
            // The first position report comes one second after playback starts.
            handler.sendEmptyMessageDelayed(0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
            player.reset();
            playingPath = "";
        }
    }

    /**
     * Whichever flags are set, the device always ends up in MODE_NORMAL with the speakerphone on;
     * the earlier mode changes only run first when those flags are set.
     */
    public void setAudioModel(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 如果听筒模式开启过，把扬声器和听筒变回默认值
        if (AppUtils.isSpeakerClosed) { // 扬声器关闭过
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        if (AppUtils.isReceiverOpened) {   // 听筒开启过
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    //停止播放音乐并重置
    public void stopBefore() {
        // When nothing is loaded, this does nothing and sends no onPlayComplete.
        if (isPlaying || isPause) {
            handler.removeMessages(0);
            onPlayListener.onPlayComplete(player.getDuration());
            resetPlayer();
        }
    }

    public interface OnPlayListener {
        // 文件下载
        void onDownloadStart();

        // 音乐播放开始
        void onPlayStart();

        // 播放中
        void onPlaying(long currentSeconds);

        // 音乐暂停
        void onPlayPause();

        // 音乐重新播放
        void onPlayResume();

        // 播放完成
        void onPlayComplete(long duration);
    }
}
