/*
 * Hosts a WebView inside a pull-to-refresh container, configures its settings and exposes three
 * JavaScript bridges to pages, under the names app_user, app_pay and app. Callers load pages with
 * loadUrl or reloadUrl, attach their own clients, and call close when done. close stops the
 * pending load timeout, unregisters the pay receiver and destroys the WebView. reloadUrl also
 * starts a ten-second timer, and if it fires while isComplete() is false the OnTimeoutListener is
 * notified. On each move, the touch height decides whether the enclosing parent may intercept the
 * gesture.
 */
package tv.aniu.dzlc.web.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrSimpleView;

public class PtrWebView extends PtrSimpleView implements View.OnTouchListener {
    private final int MSG_LOAD_TIME_OUT = 144;
    private final int TIME_OUT_MS = 10000;
    private Context mContext;
    private View mErrorView;
    private OnTimeoutListener mOnTimeoutListener;
    /**
     * new Handler(callback) binds to the looper of the constructing thread, so this view must be
     * built on a thread with a looper, normally the main thread.
     */
    private Handler mWeakHandler = new Handler(message -> onTimeoutMessage(message));
    /**
     * The bridges receive this Activity, while mContext holds the application context used for
     * inflating and for cache paths.
     */
    private Activity orgContext;

    private WebView mWebView;
    public WebViewJSInterface webViewJSInterface;
    private WebViewPayInterface payInterface;

    public interface OnTimeoutListener {
        void onTimeOut();
    }

    public PtrWebView(Context context) {
        this(context, null);
    }

    public PtrWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException unless the view is created with an Activity context.
        orgContext = (Activity) context;
        mContext = BaseApp.getInstance();
        init();
    }

    private boolean onTimeoutMessage(Message msg) {
        if (!isComplete()) {
            if (mOnTimeoutListener != null) {
                mOnTimeoutListener.onTimeOut();
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing
        // here.
        return false;
    }

    private void reloadWebView() {
        mWebView.reload();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void handleSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @SuppressLint({"AddJavascriptInterface"})
    private void init() {
        mWebView = new WebView(orgContext);
        handleSetting(mWebView);
        addView(mWebView);
        mWebView.setOnTouchListener(this);
        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        // These three names are removed before the app's own bridges are added, so pages cannot
        // reach objects under them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        setWebSettings();
        mWebView.addJavascriptInterface(new WebViewUserInterface(orgContext), "app_user");
        // The reference is kept so close can release the pay interface's broadcast receiver.
        mWebView.addJavascriptInterface(payInterface = new WebViewPayInterface(orgContext, mWebView), "app_pay");
        mWebView.addJavascriptInterface(webViewJSInterface = new WebViewJSInterface(orgContext, mWebView), "app");
        setBackgroundResource(R.color.color_D8D8D8_100);
        mWebView.requestFocus();
        mWebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    private void setWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // getDir prefixes the name with "app_", so the app cache lives in a private app_cache
        // directory, capped below at 5 * 1024 * 1024 = 5,242,880 bytes.
        String path = mContext.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(path);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Remote debugging of page contents is on only when the application flags include
        // FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * The error view is inflated once and reused; removeAllViews takes the WebView out of this
     * layout before the error view fills it.
     */
    private void showErrorPage() {
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mContext).inflate(R.layout.stub_view_error, null);
        }
        removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mErrorView, lp);
    }

    public boolean canGoBack() {
        // False both when no WebView exists and when its history has no earlier entry.
        if (mWebView == null || !mWebView.canGoBack()) {
            return false;
        }
        return true;
    }

    public void clearCache(boolean includeDiskFiles) {
        if (mWebView != null) {
            mWebView.clearCache(includeDiskFiles);
        }
    }

    public void close() {
        // Removing the pending timeout first keeps the listener from firing after the page is
        // gone.
        mWeakHandler.removeMessages(MSG_LOAD_TIME_OUT);
        payInterface.release();
        mWebView.setOnTouchListener(null);
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        setVisibility(GONE);
        removeAllViews();
        mWebView.clearHistory();
        // mWebView stays non-null after destroy, so the null checks in other methods do not stop
        // calls on it; the view must not be used again after close.
        mWebView.destroy();
        // CookieSyncManager is created before its instance is used to start syncing; then the
        // session cookies are removed.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    public String getUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // y is measured relative to the touched WebView, in pixels.
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.i("down");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.i("move");
                // The WebView's parent is this view and its grandparent is the enclosing
                // container. For example, a move at y = 400 lets the container intercept again,
                // while a move at y = 100 stops it from intercepting, so the WebView keeps the
                // gesture.
                if (y > 318.0F) {
                    mWebView.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                } else {
                    mWebView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
        }
        // Returning false leaves the event to the WebView's own touch handling.
        return false;
    }

    public void reloadUrl() {
        // The reload is posted to the WebView's queue while the timeout is scheduled at once. Only
        // this method arms the timeout, so loadUrl never leads to onTimeOut.
        mWebView.post(() -> reloadWebView());
        mWeakHandler.sendEmptyMessageDelayed(MSG_LOAD_TIME_OUT, TIME_OUT_MS);
    }

    public void setJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setOnTimeoutListener(OnTimeoutListener onTimeoutListener) {
        mOnTimeoutListener = onTimeoutListener;
    }

    public void setWebChromeClient(WebChromeClient client) {
        // A null client is ignored rather than clearing the current one.
        if (mWebView != null && client != null) {
            mWebView.setWebChromeClient(client);
        }
    }

    public void setWebViewClient(WebViewClient client) {
        if (mWebView != null && client != null) {
            mWebView.setWebViewClient(client);
        }
    }
}
