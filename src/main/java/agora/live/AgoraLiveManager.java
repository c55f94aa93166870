/*
 * Adapts the BaseLiveManager lifecycle onto an RtcWorkerThread that owns the Agora RtcEngine. The
 * constructor copies room, role and Agora settings from LiveConfig, and initEngine starts the
 * worker and waits for it. joinChannel, applyResolution, startPreview and stopPublish then drive
 * the worker, and destroyEngine tears it down and joins it. Worker methods such as joinChannel2,
 * configEngine2 and setPreview are posted to the worker's looper when called from this side, so
 * they run later, in the order issued.
 */
package agora.live;

import android.content.Context;
import android.view.SurfaceView;

import java.util.HashMap;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import live.engine.BaseLiveManager;
import live.engine.LiveEngineCallback;
import live.engine.config.LiveConfig;
import live.util.FileUtils;

public class AgoraLiveManager extends BaseLiveManager {
    public Context context;
    public String roomId;
    public String appId;
    /**
     * An empty listener whose identity is the key it is registered and unregistered under in the
     * worker's ListenerRegistry.
     */
    public LiveEventListener mListener;
    public RtcWorkerThread engine;
    public int clientRole;
    public int agoraUid;
    public String agoraToken;
    public int cameraMode;
    public int publishCdnSwitch = 0;
    public String rtmpCdnUrl;
    public boolean updateRtmpLayout = false;
    public boolean joined = false;
    public HashMap<Integer, Object> cache = new HashMap<>();

    /**
     * 构造方法
     * @param context Context 系统上下文对象
     * @param liveConfig 直播配置对象
     * @param callback 初始化回调
     */
    public AgoraLiveManager(Context context, LiveConfig liveConfig, LiveEngineCallback callback) {
        new HashMap<Integer, Object>();
        this.context = context;
        // A null liveConfig or Agora sub-config leaves these fields null or zero, and an empty
        // appId makes the worker's createEngine throw.
        if (liveConfig != null) {
            this.roomId = liveConfig.getRoomId();
            this.clientRole = liveConfig.getRole();
            if (liveConfig.getAgoraConfig() != null) {
                this.appId = liveConfig.getAgoraConfig().getAppId();
                this.agoraUid = liveConfig.getAgoraConfig().getUid();
                this.agoraToken = liveConfig.getAgoraConfig().getToken();
                //RTMP旁路直播
                this.publishCdnSwitch = liveConfig.getAgoraConfig().getPubCdnSwitch();
                this.rtmpCdnUrl = liveConfig.getAgoraConfig().getRtmpCdn();
                this.updateRtmpLayout = liveConfig.getAgoraConfig().isUpdateRtmpLayout();
            }
        }
        this.mListener = new LiveEventListener() {

        };
        this.callback = callback;
        // The token is logged only as "***" or null.
        FileUtils.logInfo("AgoraLiveManager", "AgoraInitSdk:roomId="+roomId+",agoraAppId="+appId+",agoraUid="+agoraUid+",agoraToken="+(agoraToken == null ? null : "***")+",pubCdnSwitch="+publishCdnSwitch+",agoRtmpCdn="+rtmpCdnUrl+",isUpdateRtmpLayout="+updateRtmpLayout);
        this.joined = false;
    }

    public SurfaceView createVideoView(Context mContext){
        return RtcEngine.CreateRendererView(mContext);
    }

    /**
     * Order matters here. Preview stops on this thread, then the leave and the exit are queued on
     * the worker and run in that order. join blocks until exitThread quits the looper and run
     * returns. The channel name is read before the leave clears it, and joined and cache are reset
     * even when no engine existed.
     */
    @Override
    public void destroyEngine() {
        FileUtils.logInfo("AgoraLiveManager", "destroy");
        if (engine != null && engine.getListenerRegistry() != null) {
            engine.stopPreview();
            engine.leaveChannel2(engine.getChannelState().channelName);
            engine.getListenerRegistry().unregister(mListener);
            engine.exitThread();
            try {
                engine.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            engine = null;
        }

        joined = false;

        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * The worker is built only once, and this call blocks until run has set ready or the thread
     * has ended. Registering the same mListener again keeps a single entry, because the registry
     * is keyed by listener.
     */
    @Override
    public void initEngine() {
        FileUtils.logInfo("AgoraLiveManager", "init");
        if (engine == null) {
            engine = new RtcWorkerThread(this.context, appId);
            engine.start();
            engine.waitUntilReady();
        }
        engine.getListenerRegistry().register(mListener);
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    @Override
    public void joinChannel() {
        FileUtils.logInfo("AgoraLiveManager", "joinChannel");
        // A repeat join only fires the success callback again. joined turns true even without an
        // engine, and destroyEngine resets it.
        if (joined) {
            if (callback != null) {
                callback.onJoinChannelSuccess();
            }
        } else {
            joined = true;
            if (engine != null) {
                // agoraUid travels as its decimal string: 42 becomes "42", which joinChannel2
                // parses back with Integer.valueOf.
                engine.joinChannel2(roomId, "" + agoraUid, agoraToken);
            }
        }
    }

    @Override
    public void setResolution(int height) {
        applyResolution(height, true);
    }

    /**
     * Maps the height to a slot in RtcConfig.resolutions. 240 picks 320x240, 480 picks 640x480 and
     * 1080 picks 1920x1080, while 720 and any unlisted height, such as 360, pick 1280x720. The
     * indexes rely on the array's order in RtcConfig.
     */
    @Override
    public void applyResolution(int height, boolean applyConfig) {
        FileUtils.logInfo("AgoraLiveManager", "setResolution:"+height);
        if (engine != null) {
            switch (height){
                case 240:
                    engine.configEngine2(RtcConfig.resolutions[2]);
                    break;
                case 480:
                    engine.configEngine2(RtcConfig.resolutions[1]);
                    break;
                case 720:
                    engine.configEngine2(RtcConfig.resolutions[0]);
                    break;
                case 1080:
                    engine.configEngine2(RtcConfig.resolutions[3]);
                    break;
                default:
                    engine.configEngine2(RtcConfig.resolutions[0]);
                    break;
            }
        }
    }

    /**
     * Puts the engine in role 1, binds a new SurfaceView as the local canvas and asks the worker
     * to start preview, which may happen after the view is returned. A renderMode of 2 passes
     * through and any other value becomes 1. cameraMode 0 or 1 gives mirror mode 1, and other
     * values give 2. Without an engine it returns null.
     */
    @Override
    public SurfaceView startPreview(Context context, int renderMode) {
        FileUtils.logInfo("AgoraLiveManager", "startPreview:renderMode="+renderMode);
        if (engine != null) {
            engine.setClientRole(1);
            SurfaceView surfaceView = createVideoView(context);
            //将 surfaceView 对象传入 Agora SDK 以渲染本地视频。
            VideoCanvas canvas = new VideoCanvas(surfaceView, renderMode==2?2:1, 0);
            canvas.mirrorMode = (cameraMode==1 || cameraMode==0)?1:2;
            engine.getRtcEngine().setupLocalVideo(canvas);
            engine.setPreview(true, surfaceView, 0);
            return surfaceView;
        }
        return null;
    }

    /**
     * Acts only when the configured clientRole is 1: it drops the engine to role 2 and stops
     * preview. The field stays 1, so repeat calls repeat both steps.
     */
    @Override
    public void stopPublish() {
        FileUtils.logInfo("AgoraLiveManager", "stopPublish");
        if (clientRole == 1 && engine != null) {
            engine.setClientRole(2);
            engine.stopPreview();
        }
    }

    /**
     * Returns true only when the SDK call returns 0, and false when there is no engine.
     */
    @Override
    public boolean switchCamera() {
        FileUtils.logInfo("AgoraLiveManager", "switchCamera");
        if (engine != null) {
            return engine.getRtcEngine().switchCamera() == 0;
        }
        return false;
    }
}
