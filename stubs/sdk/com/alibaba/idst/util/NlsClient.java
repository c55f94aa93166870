// Stand-in for the Alibaba NLS speech SDK's NlsClient: makes synthesis requests (plain, no cloud engine is reached).
package com.alibaba.idst.util;

public class NlsClient {

    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return new SpeechSynthesizer(callback);
    }
}
