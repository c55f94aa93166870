// Stand-in for the Alibaba NLS speech SDK's SpeechSynthesizer: a plain engine (no cloud is reached) that reports the text
// and voice it was given, and a started and completed synthesis without audio.
package com.alibaba.idst.util;

import android.util.Log;

import java.util.UUID;

public class SpeechSynthesizer {
    private final SpeechSynthesizerCallback mCallback;
    private String mVoice;
    private String mText;

    SpeechSynthesizer(SpeechSynthesizerCallback callback) {
        mCallback = callback;
    }

    // Account, audio format and pace only matter to the cloud engine, which is not reached.
    public void setToken(String token) {
    }

    public void setAppkey(String appkey) {
    }

    public void setFormat(String format) {
    }

    public void setSampleRate(String sampleRate) {
    }

    public void setMethod(int method) {
    }

    public void setSpeechRate(int speechRate) {
    }

    public void setEnableSubtitle(boolean enable) {
    }

    public void setVoice(String voice) {
        mVoice = voice;
    }

    public void setText(String text) {
        mText = text;
    }

    public int start() {
        if (mText == null) {
            return -1;
        }
        String taskId = UUID.randomUUID().toString();
        Log.i("SpeechSynthesizer", "synthesis " + taskId + " voice=" + mVoice + " text=" + mText);
        if (mCallback != null) {
            mCallback.onSynthesisStarted(taskId, 0);
            mCallback.onSynthesisCompleted(taskId, 0);
        }
        return 0;
    }

    public int cancel() {
        return 0;
    }

    public int stop() {
        return 0;
    }
}
