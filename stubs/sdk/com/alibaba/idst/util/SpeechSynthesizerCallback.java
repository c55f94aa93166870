// Stand-in for the Alibaba NLS speech SDK's SpeechSynthesizerCallback: events of a speech synthesis request.
package com.alibaba.idst.util;

public interface SpeechSynthesizerCallback {
    void onSynthesisStarted(String taskId, int code);

    void onBinaryReceived(byte[] data, int code);

    void onSynthesisCompleted(String taskId, int code);

    void onTaskFailed(String taskId, int code);

    void onChannelClosed(String taskId, int code);

    void onMetaInfo(String taskId, int code);
}
