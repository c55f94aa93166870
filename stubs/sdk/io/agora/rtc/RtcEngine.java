// Stand-in for the Agora RTC SDK's RtcEngine: a plain engine (no native code, camera or network); every call succeeds
// (returns 0) and is reported in the log with what it was given.
package io.agora.rtc;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static final String TAG = "RtcEngine";

    private RtcEngine() {
    }

    /**
     * The handler is dropped, so no engine callback such as a join success ever arrives, unlike
     * the library, which reports events to it.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        Log.i(TAG, "create appId=" + appId);
        return new RtcEngine();
    }

    /**
     * A fixed text, not the version number the library returns.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    /**
     * A plain SurfaceView that nothing draws into, since no video is captured or decoded here.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private static int report(String call) {
        Log.i(TAG, call);
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return report("enableWebSdkInteroperability " + enabled);
    }

    public int enableLocalVideo(boolean enabled) {
        return report("enableLocalVideo " + enabled);
    }

    public int setChannelProfile(int profile) {
        return report("setChannelProfile " + profile);
    }

    public int enableVideo() {
        return report("enableVideo");
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return report("setDefaultAudioRoutetoSpeakerphone " + defaultToSpeaker);
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return report("setEnableSpeakerphone " + enabled);
    }

    public int setLogFile(String filePath) {
        return report("setLogFile " + filePath);
    }

    public int enableDualStreamMode(boolean enabled) {
        return report("enableDualStreamMode " + enabled);
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return report("setVideoEncoderConfiguration " + config);
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return report("enableAudioVolumeIndication " + interval + " " + smooth + " " + reportVad);
    }

    public int muteLocalAudioStream(boolean muted) {
        return report("muteLocalAudioStream " + muted);
    }

    public int muteLocalVideoStream(boolean muted) {
        return report("muteLocalVideoStream " + muted);
    }

    /**
     * The token and optionalInfo are not checked or logged and no channel is joined, whereas the
     * library uses the token to admit the user.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return report("joinChannel " + channelName + " uid=" + uid);
    }

    public int leaveChannel() {
        return report("leaveChannel");
    }

    public int setClientRole(int role) {
        return report("setClientRole " + role);
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return report("setupLocalVideo " + canvas);
    }

    public int startPreview() {
        return report("startPreview");
    }

    public int stopPreview() {
        return report("stopPreview");
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return report("setBeautyEffectOptions " + enabled + " " + options);
    }

    public int switchCamera() {
        return report("switchCamera");
    }
}
