/*
 * Runs the Agora RtcEngine on its own looper thread. run prepares a Looper, creates a
 * MessageHandler bound to it, builds the engine and sets ready, which waitUntilReady polls for.
 * start and waitUntilReady must precede any posting call, because handler is null until run sets
 * it. configEngine2, joinChannel2, setPreview, leaveChannel2 and exitThread check the calling
 * thread: off the worker they pack their arguments into a Message and return, and handleMessage
 * calls the same method again on the worker. setClientRole and stopPreview run directly on the
 * caller's thread.
 */
package agora.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import live.util.FileUtils;

public class RtcWorkerThread extends Thread {

    public final Context context;
    public ChannelState state;
    public final ListenerRegistry listenerRegistry;
    public RtcEngine rtcEngine;
    public boolean broadcaster;
    public VideoEncoderConfiguration encoderConfig;
    public String appId;
    public volatile boolean ready;
    public volatile RtcWorkerThread.MessageHandler handler;

    /**
     * The user id comes from the default SharedPreferences, or 0 when absent, and is kept only in
     * state.
     */
    public RtcWorkerThread(Context ctx, String appId) {
        this.context = ctx;
        this.appId = appId;
        this.state = new ChannelState();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        state.userId = pref.getInt("pOCXx_uid", 0);
        this.listenerRegistry = new ListenerRegistry(context, state);
    }

    /**
     * Builds the engine once and returns the same instance afterwards. An empty or null appId
     * throws. A failure inside RtcEngine.create is logged and rethrown as a RuntimeException,
     * which ends the thread when it happens in run. The log file goes under external storage at
     * <package>/log/agora-rtc.log.
     */
    public final RtcEngine createEngine() {
        if (this.rtcEngine == null) {
            if (TextUtils.isEmpty(this.appId)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }
            try {
                this.rtcEngine = RtcEngine.create(this.context, this.appId, this.listenerRegistry.eventHandler);
            } catch (Exception e) {
                FileUtils.logWarn("WorkerThread", Log.getStackTraceString(e));
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            this.rtcEngine.enableWebSdkInteroperability(true);
            this.rtcEngine.enableLocalVideo(true);
            this.rtcEngine.setChannelProfile(1);
            this.rtcEngine.enableVideo();
            this.rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            this.rtcEngine.setEnableSpeakerphone(true);
            this.rtcEngine.setLogFile(Environment.getExternalStorageDirectory()
                    + File.separator + context.getPackageName() + "/log/" + "agora-rtc.log");
            this.rtcEngine.enableDualStreamMode(true);
        }
        return this.rtcEngine;
    }

    /**
     * Records the dimensions in state and applies a 15 fps adaptive-orientation encoder config.
     * Only an exact 1920x1080 gets bitrate 2000; every other size, such as 1280x720, gets 0.
     * Mirror mode is 1 when broadcaster is true and 2 otherwise.
     */
    public final void configEngine2(VideoEncoderConfiguration.VideoDimensions dimensions) {
        if (Thread.currentThread() != this) {
            FileUtils.logWarn("WorkerThread", "configEngine() - worker thread asynchronously " + dimensions);
            Message envelop = new Message();
            envelop.what = 8210;
            envelop.obj = new Object[]{dimensions};
            handler.sendMessage(envelop);
            return;
        }
        createEngine();
        state.videoDimensions = dimensions;
        Integer videoBitrate = 0;
        if (dimensions.width == 1920 && dimensions.height == 1080) {
            videoBitrate = 2000;
            this.encoderConfig = new VideoEncoderConfiguration(dimensions, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, videoBitrate,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        } else {
            this.encoderConfig = new VideoEncoderConfiguration(dimensions, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        }
        this.encoderConfig.mirrorMode = this.broadcaster ? 1 : 2;
        this.rtcEngine.setVideoEncoderConfiguration(this.encoderConfig);
        this.rtcEngine.enableAudioVolumeIndication(200, 3, false);
        FileUtils.logWarn("WorkerThread", "configEngine " + state.videoDimensions);
    }

    public final void joinChannel2(String channelName, String optionalUid, String token){
        if (Thread.currentThread() != this) {
            FileUtils.logInfo("WorkerThread", "joinChannel() - worker thread asynchronously " + channelName + " " + optionalUid);
            Message envelop = new Message();
            envelop.what = 8208;
            Bundle data = new Bundle();
            data.putString("channel", channelName);
            data.putString("uid", optionalUid);
            data.putString("token", token);
            envelop.setData(data);
            handler.sendMessage(envelop);
            return;
        }

        createEngine();
        rtcEngine.muteLocalAudioStream(false);
        rtcEngine.muteLocalVideoStream(false);

        // optionalUid must be a decimal int string, since Integer.valueOf throws
        // NumberFormatException on anything else, null included. The channel name is stored only
        // after this call.
        rtcEngine.joinChannel(token, channelName, "OpenLive", Integer.valueOf(optionalUid));
        state.channelName = channelName;
        applyLocalAudio();
        FileUtils.logInfo("WorkerThread", "joinChannel " + channelName);
    }

    public final void setPreview(boolean preview, View view, int uid) {
        if (Thread.currentThread() != this) {
            // uid is logged as its unsigned value, so -1 shows as 4294967295.
            FileUtils.logWarn("WorkerThread", "preview() - worker thread asynchronously " + preview + " " + view + " " + (uid & 0xFFFFFFFFL));
            Message envelop = new Message();
            envelop.what = 8212;
            envelop.obj = new Object[]{preview, view, uid};
            handler.sendMessage(envelop);
            return;
        }

        createEngine();
        if (preview) {
            rtcEngine.setupLocalVideo(new VideoCanvas(view, 1, uid));
            rtcEngine.startPreview();
        } else {
            rtcEngine.stopPreview();
        }
    }

    /**
     * Clearing ready and quitting the looper lets run return, so Thread.join can finish. detach
     * then makes handleMessage drop anything still delivered.
     */
    public final void exitThread() {
        if (Thread.currentThread() != this) {
            FileUtils.logWarn("WorkerThread", "exit() - exit app thread asynchronously");
            handler.sendEmptyMessage(4112);
            return;
        }

        ready = false;
        FileUtils.logInfo("WorkerThread", "exit() > start");
        Looper.myLooper().quit();
        handler.detach();
        FileUtils.logInfo("WorkerThread", "exit() > end");
    }

    /**
     * Leaves the channel if an engine exists, turns the beauty effect off and clears only the
     * channel name. The role read beforehand is just logged.
     */
    public final void leaveChannel2(String channelName){
        if (Thread.currentThread() != this) {
            FileUtils.logWarn("WorkerThread", "leaveChannel() - worker thread asynchronously " + channelName);
            Message envelop = new Message();
            envelop.what = 8209;
            envelop.obj = channelName;
            handler.sendMessage(envelop);
            return;
        }

        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        int role = state.clientRole;
        setLocalAudioEnabled();
        state.clearChannel();

        FileUtils.logWarn("WorkerThread", "leaveChannel " + channelName + " " + role);
    }

    /**
     * Runs on the caller's thread and needs rtcEngine to be built already. The role is also stored
     * in state, where applyLocalAudio reads it.
     */
    public void setClientRole(int role) {
        this.state.clientRole = role;
        this.rtcEngine.setClientRole(role);
    }

    public final void stopPreview() {
        this.createEngine();
        this.rtcEngine.stopPreview();
    }

    /**
     * Turns the beauty effect off with the shared preset and changes no audio setting.
     */
    public final void setLocalAudioEnabled() {
        this.rtcEngine.setBeautyEffectOptions(false, RtcConfig.beautyOptions);
    }

    /**
     * Turns the beauty effect on only for role 1, and only while RtcConfig.engineReady is true.
     */
    public final void applyLocalAudio(){
        if (state.clientRole == 1 && RtcConfig.engineReady) {
            this.rtcEngine.setBeautyEffectOptions(true, RtcConfig.beautyOptions);
        }
    }

    public ListenerRegistry getListenerRegistry() {
        return listenerRegistry;
    }

    public final ChannelState getChannelState() {
        return state;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Polls every 20 ms until run sets ready, or stops early once the thread has terminated, for
     * example after createEngine threw. An interrupt is printed and polling continues.
     */
    public final void waitUntilReady() {
        while (!ready && getState() != Thread.State.TERMINATED) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            FileUtils.logInfo("WorkerThread", "wait for " + RtcWorkerThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        FileUtils.logInfo("WorkerThread", "start to run");
        Looper.prepare();

        // Created after Looper.prepare, so it binds to this thread's looper, and messages posted
        // from other threads are handled here.
        this.handler = new MessageHandler(this);

        this.createEngine();

        // Set only after the engine exists, so a caller released by waitUntilReady can use it.
        ready = true;

        Looper.loop();
    }

    /** 消息结构体 */
    public static final class MessageHandler extends Handler {

        public RtcWorkerThread worker;

        public MessageHandler(RtcWorkerThread worker) {
            this.worker = worker;
        }

        public void detach() {
            this.worker = null;
        }

        /**
         * worker is null after detach, so late messages are dropped. Each code maps to one method,
         * which now runs on this thread and does the work directly; unknown codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            if (worker == null) {
                return;
            }

            FileUtils.logInfo("WorkerThread", "handler is already released! " + msg.what);

            switch (msg.what) {
                case 8208: {
                    Bundle data = msg.getData();
                    String channel = data.getString("channel");
                    String uid = data.getString("uid");
                    String token = data.getString("token");
                    worker.joinChannel2(channel, uid, token);
                }
                    break;

                case 8209:
                    String channel = (String) msg.obj;
                    worker.leaveChannel2(channel);
                    break;

                case 8210:
                    Object[] data = (Object[]) msg.obj;
                    worker.configEngine2((VideoEncoderConfiguration.VideoDimensions) data[0]);
                    break;

                case 8212:
                    Object []dataP = (Object[]) msg.obj;
                    worker.setPreview((Boolean) dataP[0], (View) dataP[1], (Integer) dataP[2]);
                    break;

                case 4112: // exit app thread
                    worker.exitThread();
                    break;
            }
        }
    }
}
