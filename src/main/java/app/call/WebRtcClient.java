/*
 * Runs one call. It sets up ICE servers and audio constraints, then builds the connection factory
 * and a local stream with audio and, optionally, camera video. It then opens a PeerSession to a
 * remote id and turns that session's events into RtcListener callbacks. The expected order is
 * prepare, then start, then connectToPeer, because the session reads iceServers and factory.
 * createRemoteView must run before remote video arrives, since that video is drawn into
 * remoteView. Session creation, remote descriptions, remote candidates and releaseAsync all run on
 * one single-thread executor, so they execute in submission order.
 */
package app.call;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

import app.sdk.core.rtc.BaseRtcClient;
import app.sdk.core.rtc.RtcListener;
import app.sdk.core.util.FileUtils;
import app.view.ViewWrapper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * 与WebRTC服务器交互中的事件回调
 */


public class WebRtcClient extends BaseRtcClient implements PeerSession.PeerListener {
    public Context context;
    /**
     * Filled by configureConnection and handed to each PeerSession when connectToPeer builds it.
     */
    public final LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();

    public String remoteId;
    public boolean useVideo;
    public final MediaConstraints pcConstraints = new MediaConstraints();
    /**
     * Filled in configureConnection and read by start when the audio source is created, so prepare
     * has to run first for these settings to apply.
     */
    public final MediaConstraints audioConstraints = new MediaConstraints();
    /**
     * Current session; it is replaced by each connectToPeer that gets a non-empty list. While it
     * is null, setRemoteDescription and addRemoteIceCandidate drop their input.
     */
    public PeerSession peer;
    public PeerConnectionFactory factory;
    public MediaStream localStream;
    public SurfaceViewRenderer localView;
    public SurfaceViewRenderer remoteView;

    public VideoTrack localVideoTrack;
    public VideoSource videoSource;
    public AudioSource audioSource;

    /**
     * Shared EGL context for the local and remote renderers; it is created in the constructor, so
     * views can be made before start.
     */
    public EglBase eglBase;

    /**
     * Kept so removeLocalRenderer can detach the local preview from the track.
     */
    public VideoRenderer localRenderer;

    public VideoCapturerAndroid videoCapturer;

    public WebRtcClient(Context context, RtcListener listener, boolean useVideo) {
        this.listener = listener;
        this.context = context;
        eglBase = EglBase.create();
        this.useVideo = useVideo;
    }

    /**
     * Single worker thread, so tasks run one at a time in submission order. After release calls
     * shutdown, the executor rejects further execute calls.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Queues release behind any session tasks already submitted instead of running it on the
     * caller's thread.
     */
    public void releaseAsync() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    public void prepare() {
        configureConnection();
    }

    /**
     * 初始化工厂，创建本地视频源
     */
    public void start() {

        // Global initialization reports failure by returning false. With a listener, the failure
        // is reported as code -1 and start stops here.
        if (!PeerConnectionFactory.initializeAndroidGlobals(context, true, true, true)) {
            // 没有监听器时继续初始化
            if (listener != null) {
                listener.onError(-1);
                return;
            }
        }

        factory = new PeerConnectionFactory(new PeerConnectionFactory.Options());

        // All local tracks go into this one stream, which connectToPeer later attaches to the
        // session.
        localStream = factory.createLocalMediaStream("ARDAMS");

        // Camera setup runs before audio, so in a video call localStream receives its video track
        // first.
        if (useVideo)
            startCamera();
        audioSource = factory.createAudioSource(audioConstraints);
        AudioTrack localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        localStream.addTrack(localAudioTrack);
        localAudioTrack.setEnabled(true);

        // onStarted fires only after the factory and local stream exist, so a listener can call
        // connectToPeer from it.
        if (listener != null)
            listener.onStarted();
    }

    public final void startCamera() {
        // The capturer and the format lookup below use the same camera name (index 1, or 0 on a
        // single-camera device), so the chosen format belongs to the opened camera.
        final String cameraName = describeCamera(Camera.getNumberOfCameras() > 1 ? 1 : 0);
        // Capturer errors reach the listener as code -1; the other camera events are only logged.
        videoCapturer = VideoCapturerAndroid.create(cameraName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                if (listener != null)
                    listener.onError(-1);
            }

            @Override
            public void onCameraDisconnected() {
                Log.e("sdk_acme_RTC", "onCameraDisconnected");
            }

            @Override
            public void onCameraFreezed(String s) {
                Log.e("sdk_acme_RTC", "onCameraFreezed" + s);

            }

            @Override
            public void onCameraOpening(String s) {
                Log.e("sdk_acme_RTC", "onCameraOpening" + s);
            }

            @Override
            public void onFirstFrameAvailable() {
                Log.d("sdk_acme_RTC", "onFirstFrameAvailable");

            }

            @Override
            public void onCameraClosed() {
                Log.d("sdk_acme_RTC", "onCameraClosed");
            }
        });

        if (videoCapturer == null) {
            FileUtils.log("sdk_acme_RTC", "videoCapturerAndroid is null");
        }
        videoSource = factory.createVideoSource(videoCapturer);

        if (videoSource == null) {
            FileUtils.log("sdk_acme_RTC", "localVideoSource = null");
        }

        Camera1Enumerator camera1Enumerator = new Camera1Enumerator();
        // The capture size is the first entry in the format list for the opened camera. It is used
        // both for startCapture at 30 fps and for onCameraOpen. Example: a first format of 640x480
        // starts capture at 640x480, 30 fps, and passes 640 and 480 to onCameraOpen.
        List<CameraEnumerationAndroid.CaptureFormat> formats = camera1Enumerator.getSupportedFormats(cameraName);

        int height = formats.get(0).height;
        int width = formats.get(0).width;

        videoCapturer.startCapture(width, height, 30);

        localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
        localVideoTrack.setEnabled(true);
        localStream.addTrack(localVideoTrack);
        // The local preview is mirrored, drawn in the media overlay layer above other surfaces,
        // and cropped to fill its view.
        localView = new SurfaceViewRenderer(context);
        localView.init(eglBase.getEglBaseContext(), null);
        localView.setMirror(true);
        localView.setZOrderMediaOverlay(true);
        localView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        // The renderer is stored in localRenderer so removeLocalRenderer can detach this preview
        // later.
        localRenderer = new VideoRenderer(localView);
        localVideoTrack.addRenderer(localRenderer);
        if (listener != null)
            listener.onCameraOpen(width, height);
    }

    /**
     * 释放资源
     */
    public final void release() {

        // The session is closed first, then views and EGL, then audio source, capture and video
        // source, and finally the executor. audioSource, videoCapturer and videoSource are nulled
        // after disposal, so a second call skips those three.
        if (peer != null)
            peer.close();

        if (localView != null)
            localView.release();

        if (remoteView != null)
            remoteView.release();
        if (eglBase != null) {
            eglBase.releaseSurface();
            eglBase.release();
        }
        FileUtils.log("sdk_acme_RTC", "Closing audio source.");
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        FileUtils.log("sdk_acme_RTC", "Stopping capture.");
        if (videoCapturer != null) {
            // An interrupted stopCapture is rethrown unchecked, which ends release before the
            // capturer is disposed and before the video source and executor are handled.
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException exception) {
                throw new RuntimeException(exception);
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        FileUtils.log("sdk_acme_RTC", "Closing video source.");
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        FileUtils.log("sdk_acme_RTC", "Closing peerConnection connection factory.");
        // Shutdown lets queued tasks finish but refuses new ones; when release runs via
        // releaseAsync, it is itself the running task.
        executor.shutdown();
    }

    /**
     * 配置RTC服务器参数
     */
    public final void configureConnection() {
        // Each call appends to the lists, so calling it twice duplicates the servers and
        // constraints.
        iceServers.add(new PeerConnection.IceServer("turn:turn.rtc.example:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("stun:turn.rtc.example:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        // Echo cancellation, high-pass filter, noise suppression and level control are on, and
        // automatic gain control is off; start uses these when creating the audio source.
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("levelControl", "true"));


    }

    /**
     * ICE数据通知回调
     */
    @Override
    public void onIceCandidate2(String streamId, IceCandidate iceCandidate) {
        // Splits the candidate into mid, line index and SDP text so the listener can send it
        // without WebRTC types.
        if (listener != null)
            listener.onLocalCandidate(streamId, iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
    }

    /**
     * ICE信令连接回调
     */
    @Override
    public void onIceConnected() {
        // ICE outcomes map to the listener: CONNECTED becomes onConnected with an empty string,
        // and FAILED becomes onConnectFailed with code -1.
        if (listener != null) listener.onConnected("");
    }


    @Override
    public void onIceFailed() {
        if (listener != null) listener.onConnectFailed("onIceConnectFailed", -1, "onIceConnectFailed");
    }

    @Override
    public void onIceCompleted() {


    }

    @Override
    public void onRemoteStreamRemoved(String streamId) {

    }

    /**
     * 接受到远端视频通知回调
     */
    @Override
    public void onRemoteTrack(String streamId, VideoTrack videoTrack) {
        // A new renderer wraps remoteView each time a remote video track arrives, so remoteView
        // must already exist from createRemoteView.
        VideoRenderer videoRenderer = new VideoRenderer(remoteView);
        videoTrack.addRenderer(videoRenderer);
    }

    /**
     * 将本地视频配置信息通过server信令传递给远端用户
     */
    @Override
    public void onLocalDescription(String streamId, SessionDescription sdp) {
        // Converts the description into its canonical type name and SDP text for signaling; an
        // offer, for example, is sent with type "offer".
        if (listener != null)
            listener.onSessionDescription(streamId, sdp.type.canonicalForm(), sdp.description);

    }


    /**
     * 连接远端用户
     */
    public void connectToPeer(final List<String> remoteIds) {
        // Logged on the caller's thread; the session itself is built on the executor.
        Log.d("sdk_acme_RTC", "receiveSpeakPeerList:" + remoteIds.size());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only the first id is used, and an empty list leaves the current session as it
                // is.
                if (remoteIds.size() > 0) {
                    remoteId = remoteIds.get(0);
                    Log.d("sdk_acme_RTC", "_remoteId:" + remoteId);
                    // The local stream and listener are attached before createOffer. That way the
                    // offer carries the local tracks, and its result reaches onLocalDescription
                    // here.
                    peer = new PeerSession(factory, iceServers, remoteId, useVideo);
                    peer.addLocalStream(localStream);
                    peer.setListener(WebRtcClient.this);
                    peer.createOffer();
                }
            }
        });
    }

    /**
     * 远端视频句柄
     */
    public SurfaceView createRemoteView(Context context, ViewWrapper view, int peerId) {
        // Initialized with the shared EGL context like the local view. onRemoteTrack renders into
        // this field, so the most recently created view is the one used.
        remoteView = new SurfaceViewRenderer(context);
        remoteView.init(eglBase.getEglBaseContext(), null);
        return remoteView;
    }

    public void removeLocalRenderer() {
        // Detaches only the local preview; the track itself stays enabled and in localStream.
        if (localRenderer != null && localVideoTrack != null) {
            localVideoTrack.removeRenderer(localRenderer);
        }
    }

    /**
     * 切换摄像头
     */
    public boolean switchCamera() {
        // Returns false when no capturer exists, for example in an audio-only client or after
        // release. True only means the switch was requested, and its outcome is only logged.
        if (videoCapturer == null)
            return false;
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                FileUtils.log("sdk_acme_RTC", "onCameraSwitchDone?b=" + isFrontCamera);
            }

            @Override
            public void onCameraSwitchError(String s) {
                FileUtils.log("sdk_acme_RTC", "onCameraSwitchError?error=" + s);
            }
        });
        return true;

    }

    /**
     * Builds the camera name from legacy Camera API info. Example: id 1, front-facing, orientation
     * 270 gives "Camera 1, Facing front, Orientation 270".
     */
    public final String describeCamera(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        String facing = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + cameraId + ", Facing " + facing + ", Orientation " + cameraInfo.orientation;
    }

    /**
     * 远端server Answer回调，设置远端配置信息
     */
    public void setRemoteDescription(final SessionDescription sdp) {
        // Runs on the executor after connectToPeer's task, so an answer received right after
        // connecting finds the peer; with no peer it is dropped.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peer != null)
                    peer.setRemoteDescription(sdp);
            }
        });
    }

    /**
     * 设置远端Ice候选回调
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        // Ordered like setRemoteDescription; PeerSession queues the candidate itself if no remote
        // description has been issued yet.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peer != null) peer.addRemoteIceCandidate(candidate);
            }
        });

    }
}
