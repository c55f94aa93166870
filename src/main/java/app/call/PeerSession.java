/*
 * Drives one WebRTC peer connection to a single remote id and relays its events to a PeerListener.
 * The constructor builds the connection with this object as both SDP observer and connection
 * observer. So createOffer leads to onCreateSuccess, which sets the local description and hands
 * the offer to the listener for signaling. Remote ICE candidates that arrive before
 * setRemoteDescription are queued and flushed once it is called. Local candidates, remote video
 * and ICE state changes go to the listener together with the remote id. After close the connection
 * is null, and the methods that use it return without effect.
 */
package app.call;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

/**
 * 信令交互的回调.
 */

public class PeerSession implements SdpObserver, PeerConnection.Observer {
    public final String tag = PeerSession.class.getSimpleName();
    public final List<PeerConnection.IceServer> iceServers;
    public final String remoteId;
    public final PeerConnectionFactory factory;
    /**
     * Set after construction through setListener; every callback checks it for null, so
     * notifications raised before it is set are dropped.
     */
    public PeerListener listener;
    public PeerConnection peerConnection;
    public MediaConstraints pcConstraints = new MediaConstraints();
    /**
     * Raised by setRemoteDescription and never reset; it decides whether an incoming remote
     * candidate is applied at once or queued.
     */
    public boolean remoteDescriptionSet = false;
    public VideoTrack remoteVideoTrack;
    /**
     * Remote candidates held until a remote description is issued; emptied by setRemoteDescription
     * after they are applied.
     */
    public List<IceCandidate> queuedCandidates;
    public MediaConstraints offerConstraints = new MediaConstraints();


    public PeerSession(final PeerConnectionFactory factory, List<PeerConnection.IceServer> iceServers, String remoteId, boolean useVideo) {
        this.factory = factory;
        this.iceServers = iceServers;
        this.remoteId = remoteId;
        // Audio reception is always requested; video reception is asked for only when useVideo is
        // true, so an audio-only session does not ask for incoming video.
        offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        if (useVideo)
            offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        // Both observer roles are this object, so every SDP and connection callback below arrives
        // here.
        peerConnection = factory.createPeerConnection(iceServers, pcConstraints, this);
        queuedCandidates = new ArrayList<>();
    }

    public void setListener(PeerListener listener) {
        this.listener = listener;
    }

    /**
     * 添加远端ice
     */
    public synchronized void addRemoteIceCandidate(IceCandidate candidate) {

        Log.d(tag, "addRemoteIceCandidate");
        // After close the candidate is ignored. Before any remote description has been issued it
        // is queued, because candidates can arrive ahead of the answer.
        if (peerConnection != null) {
            if (remoteDescriptionSet) {
                peerConnection.addIceCandidate(candidate);
            } else {
                queuedCandidates.add(candidate);
            }
        }
    }

    public void addLocalStream(MediaStream localStream) {
        if (peerConnection == null)
            return;
        Log.d("peer_test", "addLocalStream" + remoteId);
        // Must happen before createOffer so the local tracks are part of the generated offer.
        peerConnection.addStream(localStream);
    }

    public void createOffer() {
        if (peerConnection == null)
            return;
        Log.d(tag, "createOffer");
        // Asynchronous: the result returns through onCreateSuccess or onCreateFailure on this
        // object.
        peerConnection.createOffer(this, offerConstraints);
    }

    public void close() {
        if (peerConnection == null)
            return;
        peerConnection.dispose();
        // Nulling the field after dispose makes every later call return early instead of using a
        // disposed connection.
        peerConnection = null;
    }

    public void setLocalDescription(SessionDescription sessionDescription) {
        if (peerConnection == null)
            return;
        Log.d(tag, "setLocalDescription");
        peerConnection.setLocalDescription(this, sessionDescription);
    }


    public void setRemoteDescription(SessionDescription sdp) {

        if (peerConnection == null)
            return;
        Log.d(tag, "setRemoteDescription:");
        peerConnection.setRemoteDescription(this, sdp);
        // The flag is raised as soon as the request is issued rather than in onSetSuccess, so
        // candidates arriving after this point go straight to the connection.
        remoteDescriptionSet = true;
        // Flush the queued candidates in arrival order, then clear the queue so none is applied
        // twice. For example, two candidates received before the answer are added here in the
        // order they came.
        if (queuedCandidates.size() > 0) {
            Log.d(tag, "queuedRemoteCandidates:" + queuedCandidates.size());
            for (int i = 0; i < queuedCandidates.size(); i++) {
                peerConnection.addIceCandidate(queuedCandidates.get(i));
            }
            queuedCandidates.clear();
        }
    }

    /**
     * ICE候选移除通知
     */
    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        Log.d(tag, "onIceCandidatesRemoved");

    }

    /**
     * 流信息添加回调通知
     */
    @Override
    public void onAddStream(MediaStream mediaStream) {
        // Only the first audio track is enabled, and only the first video track is kept and
        // reported. The kept track is what onRemoveStream later detaches.
        if (mediaStream.audioTracks.size() > 0) {
            AudioTrack audioTrack = mediaStream.audioTracks.get(0);
            audioTrack.setEnabled(true);
        }
        if (mediaStream.videoTracks.size() > 0) {
            remoteVideoTrack = mediaStream.videoTracks.get(0);
            if (listener != null)
                listener.onRemoteTrack(remoteId, remoteVideoTrack);
        }

    }

    /**
     * 数据通道通知
     */
    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Log.d(tag, "onDataChannel");

    }

    /**
     * 取消流信息通知
     */
    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        // Detaches the video track last stored by onAddStream, then tells the listener that this
        // remote id's stream is gone.
        if (remoteVideoTrack != null)
            mediaStream.removeTrack(remoteVideoTrack);
        if (listener != null)
            listener.onRemoteStreamRemoved(remoteId);

    }

    /**
     * 需要重新协商通知
     */
    @Override
    public void onRenegotiationNeeded() {
        Log.d(tag, "onRenegotiationNeeded");

    }

    /**
     * 远端流信息添加回调通知
     */
    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        Log.d(tag, "onAddTrack");

    }

    /**
     * 信令变更通知
     */
    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Log.i(tag, "onSignalingChange：" + signalingState.toString());
    }

    /**
     * 信令连接状态变更通知
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(tag, "onIceConnectionChange" + iceConnectionState);
        // Only FAILED, CONNECTED and COMPLETED reach the listener; every other state is just
        // logged. CONNECTED yields onIceConnected followed by onIceCompleted, while COMPLETED
        // alone yields only onIceCompleted.
        switch (iceConnectionState) {
            case FAILED:
                if (listener != null) {
                    listener.onIceFailed();
                }
                break;
            case CONNECTED:
                if (listener != null) {
                    listener.onIceConnected();
                }
                // 继续执行COMPLETED分支
            case COMPLETED: {
                if (listener != null) {
                    listener.onIceCompleted();

                }
                break;
            }
        }

    }

    /**
     * 信令连接receiving状态变更回调通知
     */
    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        Log.d(tag, "onIceConnectionReceivingChange");

    }

    /**
     * 信令连接网络gathering状态变更通知
     */
    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(tag, "onIceGatheringChange");

    }

    /**
     * ICE数据回调通知
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(tag, "onIceCandidate");
        // Local candidates are forwarded unchanged with the remote id, for the listener to send to
        // that peer.
        if (listener != null)
            listener.onIceCandidate2(remoteId, iceCandidate);
    }

    /**
     * SDP协商信息set成功回调通知
     */
    @Override
    public void onSetSuccess() {
        Log.i(tag, " SdpObserver onSetSuccess");

    }

    /**
     * SDP协商信息创建成功回调通知
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.i(tag, " SdpObserver onCreateSuccess");
        // The created description is applied locally first and then passed on, so signaling
        // carries the same description the connection uses.
        setLocalDescription(sessionDescription);
        if (listener != null)
            listener.onLocalDescription(remoteId, sessionDescription);
    }

    /**
     * SDP协商信息set失败回调通知
     */
    @Override
    public void onSetFailure(final String s) {
        // Set and create failures are only logged; neither reaches the listener.
        Log.e(tag, "SdpObserver onSetFailure:" + s);
    }

    /**
     * SDP协商信息create失败回调通知
     */
    @Override
    public void onCreateFailure(final String s) {
        Log.i(tag, " SdpObserver onCreateFailure:" + s);
    }


    /**
     * Callbacks through which a session reports to its owner; the remoteId argument tells which
     * session raised the event.
     */
    public interface PeerListener {
        void onLocalDescription(String remoteId, SessionDescription sessionDescription);

        void onIceCandidate2(String remoteId, IceCandidate iceCandidate);

        void onRemoteStreamRemoved(String remoteId);

        void onIceConnected();

        void onIceFailed();

        void onRemoteTrack(String remoteId, VideoTrack videoTrack);

        void onIceCompleted();
    }
}
