/*
 * Wraps the com.tencent.smtt WebView and configures it in init from every constructor. The setup
 * enables JavaScript, pop-up windows, DOM storage, zoom and an app cache in a private directory,
 * and exposes two JavaScript bridges. A nested client routes the ref, mailto and tel schemes to
 * activities and cancels pages with SSL errors. A download listener passes each download URL to an
 * ACTION_VIEW intent. close hides and destroys the view, then clears the session cookies.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ZoomButtonsController;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;

import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.web.webview.WebViewJSInterface;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;

public class MyWebView extends WebView {
    /**
     * Each constructor assigns this field before init runs, because setWebViewSetting reads it for
     * the cache directory and the inner classes use it to start activities.
     */
    private Context context;
    /**
     * Public so that callers can reach the same bridge object that pages call through the name
     * "app".
     */
    public WebViewJSInterface webViewJSInterface;

    public MyWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public MyWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setWebViewSetting() {
        setDrawingCacheEnabled(true);
        setFocusableInTouchMode(true);
        setAnimationCacheEnabled(true);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);

        getSettings().setDisplayZoomControls(false);

        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        // Context.getDir creates the app-private directory "netCache" if needed, and the app cache
        // is stored there.
        String dir = this.context.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(dir);
        // 5242880 bytes = 5 × 1024 × 1024, a 5 MB cap on the app cache.
        settings.setAppCacheMaxSize(5242880L);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webViewJSInterface = new WebViewJSInterface(getContext(), this);
        // Page scripts reach these objects as window.app and window.app_user, and every public
        // method the bridge classes expose to JavaScript becomes callable from loaded pages.
        addJavascriptInterface(webViewJSInterface, "app");
        addJavascriptInterface(new WebViewUserInterface(getContext()), "app_user");

    }

    public void close() {
        // The view is emptied, hidden and destroyed first, and only then are session cookies
        // synced and removed. After this call the instance cannot be loaded again.
        removeAllViews();
        getSettings().setBuiltInZoomControls(true);
        setVisibility(View.GONE);
        this.destroy();
        CookieSyncManager.createInstance(this.context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    public void init() {
        setWebViewSetting();
        setWebViewClient(new SchemeAwareWebViewClient());
        setDownloadListener(new DownloadStartListener());
    }

    public void setZoomControlHide(View zoomView) {
        // Looks up getZoomButtonsController by reflection on android.webkit.WebView and hides the
        // controller it returns. Any exception along the way is printed and then ignored.
        try {
            Class cls = Class.forName("android.webkit.WebView");
            Method method = cls.getMethod("getZoomButtonsController");
            ZoomButtonsController zoomButtonsController = (ZoomButtonsController) method.invoke(this);
            zoomButtonsController.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String setURLParams(String urlStr) {
        //不拼接参数
        return urlStr;
    }

    public class SchemeAwareWebViewClient extends WebViewClient {
        public SchemeAwareWebViewClient() {

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling the handler means a page with a certificate error does not load at all.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Only error code -2 replaces the page with the bundled error page, while other codes
            // keep the default handling.
            if(errorCode == -2) {
                webView.loadUrl("file:///android_asset/www/error/error.html");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true blocks the load in this view and returning false lets the WebView
            // load the URL itself. A URL with no scheme is blocked.
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null)
                return true;
            switch (scheme) {
                case "ref":
                    //ref协议
                    String httpUrl = url.replaceFirst("ref://", "http://");
                    IntentUtil.openActivity(context, httpUrl);
                    break;
                case "mailto":
                case "tel":
                    //邮件tel跳转
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    break;
                default:
                    return false;
            }
            return true;
        }

    }

    public class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            // Hands the download to whichever app handles ACTION_VIEW for the URL, so nothing
            // downloads inside the WebView.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

}
