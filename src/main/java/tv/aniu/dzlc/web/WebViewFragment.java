/*
 * A fragment that shows a pull-to-refresh X5 web page. It loads the URL from its arguments only
 * once the fragment is both visible and has its view. It moves fullscreen video into an overlay on
 * the window's decor view. It passes app events, keyboard changes and visibility to page
 * JavaScript through viewWillChange, onKeyBoardStateChanged and loginRefresh. onCreate reads url
 * and refreshable and registers with EventBus. initView wires the chrome client, refresh handler,
 * web client and keyboard listener. The first load comes from whichever of initView and
 * setUserVisibleHint sees the fragment visible. A timeout or a failed reload switches the fragment
 * to its error state.
 */
package tv.aniu.dzlc.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.web.webview.PtrWebView;

public class WebViewFragment extends BaseFragment implements PtrWebView.OnTimeoutListener {

  /**
   * Assigned in initView, so every use made before the view exists must check for null.
   */
  public  PtrWebView contentWebView;
    private FrameLayout fullscreenContainer;
    /**
     * Held so hideCustomView can tell the SDK that the fullscreen view it handed over has been
     * removed.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while a fullscreen view is shown, and serves as the guard for both
     * showCustomView and hideCustomView.
     */
    private View customView;

    public String url;

    private SoftKeyBoardListener keyBoardListener;
    /**
     * Read from the arguments and false by default, which turns pull-to-refresh off.
     */
    private boolean refreshable;

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // The container is removed from the decor and its field is cleared before the SDK is told
        // through the callback. customView is reset last, so a new fullscreen request is accepted
        // afterwards.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customViewCallback.onCustomViewHidden();
        customView = null;
    }

    private void lazyLoad() {
        // An empty current URL means nothing has been loaded yet. Later visibility changes
        // therefore do not reload a page that is already open.
        if (contentWebView != null && TextUtils.isEmpty(contentWebView.getUrl())) {
            contentWebView.loadUrl(url);
        }
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one fullscreen view is allowed at a time. A second request is told at once that it
        // is hidden and is not added.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        // The video view is wrapped in a container that fills the decor view and sits above the
        // activity's content.
        fullscreenContainer = new FullscreenContainer(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initView(View view) {
        contentWebView = view.findViewById(R.id.webView);
        contentWebView.setOnTimeoutListener(this);
        contentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public Bitmap getDefaultVideoPoster() {

                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(
                            BaseApp.getInstance().getResources(), R.drawable.transparent_drawable);
                }
                return super.getDefaultVideoPoster();
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size FrameLayout is used as the video loading view, so nothing
                // visible appears while a video buffers.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
                ((BaseActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the refresh indicator is stopped and a "hide" event is posted.
                // This event also reaches this fragment's own BaseEventBusBean handlers, where it
                // matches neither of their tags.
                if (newProgress == 100) {
                    contentWebView.refreshComplete();
                    BaseEventBusBean eventBus = new BaseEventBusBean();
                    eventBus.tag = "hide";
                    EventBus.getDefault().post(eventBus);
                    int networkType = NetworkUtil.getNetType();
                    // The page is told it became active only when the inherited visible flag and
                    // isVisible() both hold and NetworkUtil.getNetType() returns 1.
                    if (visible && isVisible() && networkType == 1) {
                        contentWebView.loadUrl("javascript:viewWillChange(1);");
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        contentWebView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when refreshable is true and the library finds the
                // content can be pulled down, for example when the page is scrolled to its top.
                return refreshable && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Each link is loaded in this same view, and returning true stops the SDK from
                // loading it a second time.
                contentWebView.loadUrl(url);
                return true;
            }


            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                LogUtils.d("onReceivedError");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any SSL error the load is cancelled instead of going ahead, and the error is
                // only logged.
                sslErrorHandler.cancel();
                LogUtils.d("onReceivedSslError");
            }
        });

        keyBoardListener = new SoftKeyBoardListener(getActivity());
        keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The page gets 1 when the keyboard opens and 0 when it closes, each with the
                // height the listener reports.
                contentWebView.loadUrl("javascript:onKeyBoardStateChanged(1," + height + ")");
            }

            @Override
            public void keyBoardHide(int height) {
                contentWebView.loadUrl("javascript:onKeyBoardStateChanged(0," + height + ")");
            }

        });
        // This covers the case where the visibility hint arrived before the view existed, when
        // lazyLoad could not yet load anything.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        // Without arguments, url stays null and refreshable stays false.
        if (args == null) return;
        url = getArguments().getString("url");
        refreshable = getArguments().getBoolean("refreshable", false);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The timeout listener and the keyboard callback are cleared so that neither calls back
        // into this fragment once it is destroyed.
        if (contentWebView != null) contentWebView.setOnTimeoutListener(null);
        //取消键盘监听
        if (keyBoardListener != null) {
            keyBoardListener.setOnSoftKeyBoardChangeListener(null);
            keyBoardListener = null;
        }
        if (contentWebView != null) {
            contentWebView.close();
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle event) {
        // Only a Bundle whose "action" is "userUpdated" triggers the page's loginRefresh, and only
        // once the view exists.
        if ("userUpdated".equals(event.getString("action")) && contentWebView != null) {
            contentWebView.loadUrl("javascript:loginRefresh('login')");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean eventBusBean) {
        // Every BaseEventBusBean reaches both this method and onPlayEvent, and each method acts
        // only on its own tag.
        if ("refreshWebView".equals(eventBusBean.tag)) {
            contentWebView.loadUrl("javascript:loginRefresh('login')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(BaseEventBusBean eventBusBean) {
        // For "play_webview", a "start" content activates the page only while the fragment is
        // visible. Any other content deactivates the page, visible or not.
        if (eventBusBean.tag.equals("play_webview")) {
            if (eventBusBean.content.equals("start")) {
                if (visible && isVisible()) {
                    contentWebView.loadUrl("javascript:viewWillChange(1);");
                }
            } else {
                contentWebView.loadUrl("javascript:viewWillChange(0);");
            }
        }
    }


    @Override
    public void onTimeOut() {
        // Called by PtrWebView through the listener set in initView, and switches to the error
        // state.
        setCurrentState(mErrorState);
    }

    @Override
    public void reload() {
        if (contentWebView == null) return;

        if (NetworkUtil.isNetworkAvailable(true) && URLUtil.isValidUrl(url)) {
            contentWebView.loadUrl(url);
            setCurrentState(mNormalState);
        } else {
            setCurrentState(mErrorState);
        }
    }


    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * The fullscreen video overlay, filled with a background color resource.
     */
    public class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(getColor(R.color.color_000000_100));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true takes every touch that no child handled, so touches do not pass
            // through to the page underneath.
            return true;
        }


    }

    /**
     * 页面可见时懒加载网页
     *
     * @param isVisible false 不可见，true 可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // This can run before initView. lazyLoad then finds no view and does nothing, and initView
        // makes the load later.
        if (isVisible) {
            lazyLoad();
        }
    }
}
