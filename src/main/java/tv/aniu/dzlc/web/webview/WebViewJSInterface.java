package tv.aniu.dzlc.web.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import app.speech.tts.SpeechTask;
import tv.aniu.dzlc.bean.AliyunVoiceTokenBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

/**
 * The "app" object of the H5 pages: reads a text aloud (tts). An empty text stops the reading.
 */
public class WebViewJSInterface {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechTask speechTask;
    private int requestId;

    /**
     * One instance per web view; the page and its host are not needed for reading aloud.
     */
    public WebViewJSInterface(Context context, WebView webView) {
    }

    @JavascriptInterface
    public void tts(final String content) {
        // JS calls arrive on a binder thread; playback is managed on the main thread.
        handler.post(() -> speak(content));
    }

    private void speak(final String content) {
        stop();
        final int id = ++requestId;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).aliyunVoiceToken()
                .execute(new Callback4Data<AliyunVoiceTokenBean>() {
                    @Override
                    public void onResponse(AliyunVoiceTokenBean data) {
                        if (data == null || id != requestId) return;
                        stop();
                        speechTask = new SpeechTask(content, new SpeechTask.SpeechCallback() {
                            @Override
                            public void onFinishPlay() {
                                handler.post(() -> stop());
                            }
                        }, data.getToken());
                    }
                });
    }

    private void stop() {
        if (speechTask != null) {
            speechTask.release();
            speechTask = null;
        }
    }
}
