/*
 * Shows one web page in a pull-to-refresh web view, and sets up the screen around it from the
 * launching intent. The URL comes from the intent data: either an app-scheme link carrying a path=
 * parameter, or a plain http(s) link. The intent extras set the status bar colour, header and
 * header buttons, comment bar, share data and screenshot handling. beforeViews picks the URL and
 * registers for events and broadcasts; initView wires the web view clients, loads the page and
 * then applies the extras through initBundleData. After that the activity talks to the page by
 * loading javascript: URLs when the keyboard changes, on resume, on login changes and for chat
 * messages. Event-bus events and local broadcasts can reload the page, close it or prompt the
 * user. Video full screen is shown by placing a black overlay on the window's decor view and
 * switching orientation.
 */
package tv.aniu.dzlc.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.AppManager;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.RequestPermissionResultListener;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.screenshot.ScreenShotListenManager;
import tv.aniu.dzlc.common.share.ShareActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

/**
 * Implements the web view's timeout callback so that a slow load switches the base activity into
 * its error state.
 */
public class WebViewActivity extends BaseActivity implements PtrWebView.OnTimeoutListener {
    // 用于添加全屏的参数
    public static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT);
    /**
     * Placeholder token in incoming URLs; every occurrence is replaced with AppConstant.DZ_VERSION
     * before the URL is stored.
     */
    private static final String VERSION = "{version}";
    public PtrWebView jsjumpWebView;
    /**
     * URL this screen stands for. It is reused by pull-to-refresh, page_close and page_refresh
     * matching, screenshot product-id extraction and the comment-list check; it stays null when
     * the intent data has another scheme.
     */
    private String currentUrl;
    /**
     * bundle holds the raw intent extras read by initBundleData, initStyle and openShareActivity;
     * dataBundle is rebuilt from stockComment or commentableinfo with id, name and commentType 1.
     */
    private Bundle bundle, dataBundle;
    private View bottomLayout;
    private View headerLayout;
    private View statusBarView;
    private TextView tvCommentCount;
    private TextView tvTitle;
    private ImageView btnRight1, btnRight2, btnMsg;
    private ScreenShotListenManager screenShotListenManager;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private MsgBroadcastReceiver msgBroadcastRecevier;
    private SoftKeyBoardListener keyBoardListener;
    private String contentid, tabname;
    private RequestPermissionResultListener permissionResultListener;
    /**
     * Read from the extras key pullrefresh; it stays false when there are no extras, which turns
     * pull-to-refresh off.
     */
    private boolean refreshable;
    private View tvShare;
    /**
     * Set by initStyle, which must run before the header-button loop so that the dark icon
     * variants are picked.
     */
    private boolean isDarkTheme;
    private String beforeUrl;
    private String shareDescription, shareUrl, shareWbUrl, imageUrl;
    /**
     * Share type passed to ShareDialog; the article share info in the extras can override it.
     */
    private int shareType = 1;
    /**
     * Messages with what == 1 push stored chat messages into the page through handleMessage.
     */
    private Handler handler = new Handler(this::handleMessage);
    private String shareTitle;

    @Override
    public void beforeViews() {
        // initView makes the same check, so whichever runs first registers and the second call
        // does not register the activity a second time, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerReceiver();
        Intent intent = getIntent();
        bundle = intent.getExtras();
        Uri uri = intent.getData();
        if (null != uri) {
            String scheme = uri.getScheme();
            if (BaseApp.Config.APPLABEL.equals(scheme)) {
                //原生协议
                int index = uri.toString().indexOf("path=");
                if (index > -1) {
                    currentUrl = uri.toString().substring(index + "path=".length()).replace(VERSION, AppConstant.DZ_VERSION).trim();
                }
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                //h5协议
                currentUrl = uri.toString().replace(VERSION, AppConstant.DZ_VERSION).trim();
            }
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle = findViewById(R.id.activity_header_title);
        headerLayout = findViewById(R.id.layout_activity_header);
        headerLayout.setVisibility(View.GONE);

        statusBarView = findViewById(R.id.status_bar_place_holder);

        jsjumpWebView = findViewById(R.id.webView);
        jsjumpWebView.setOnTimeoutListener(this);
        jsjumpWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // If the engine has no poster for an inline video, a transparent bitmap is
                // supplied instead.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(BaseApp.getInstance().getResources(), R.drawable.transparent_drawable);
                } else {
                    return super.getDefaultVideoPoster();
                }

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (newProgress == 100) {
                    jsjumpWebView.refreshComplete();
                }

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult finalResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton("确定", (dialog, which) -> {
                    finalResult.cancel();
                    dialog.dismiss();
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return true;
            }
        });
        jsjumpWebView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the extras enabled it and the content is scrolled
                // to its top.
                return refreshable && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads currentUrl, not whatever page the user has since navigated to
                // inside the view.
                loadData();
            }
        });
        jsjumpWebView.setWebViewClient(new WebViewClient() {
            // 正在加载页面的url
            public String pendingUrl = "";
            // Starts true so that navigation from the first page is honoured before any page has
            // finished.
            public boolean isTrustedPage = true;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                pendingUrl = url;
                if (isTrustedPage) {
                    jsjumpWebView.loadUrl(url);
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils.e("onReceivedError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
                LogUtils.e("onReceivedSslError");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(pendingUrl) && !pendingUrl.equals(url)) {
                    return;
                }
                isTrustedPage = url.startsWith("https://app-one.example/")
                    || url.startsWith("http://192.168.120.98")
                    || url.startsWith("https://app-two.example/")
                    || url.startsWith("https://app-three.example/");
            }
        });

        tvTitle = findViewById(R.id.activity_header_title);
        btnRight1 = findViewById(R.id.activity_header_right1);
        btnRight2 = findViewById(R.id.activity_header_right2);
        bottomLayout = findViewById(R.id.comment_bottom_layout);
        tvCommentCount = findViewById(R.id.article_comment_num);

        findViewById(R.id.article_back).setOnClickListener(this);
        tvShare = findViewById(R.id.article_share);
        tvShare.setOnClickListener(this);
        findViewById(R.id.article_comment).setOnClickListener(this);

        // Loads only a well-formed URL; a null currentUrl from beforeViews is skipped here.
        if (URLUtil.isValidUrl(currentUrl)) {
            jsjumpWebView.loadUrl(currentUrl);
        }
        // Must run after the views above are looked up, because it toggles their visibility and
        // click handlers.
        initBundleData();
        keyBoardListener = new SoftKeyBoardListener(this);
        keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // Tells the page about keyboard changes as onKeyBoardStateChanged(state, height),
            // where state is 1 for shown and 0 for hidden, e.g. onKeyBoardStateChanged(1,800).
            @Override
            public void keyBoardShow(int height) {
                jsjumpWebView.loadUrl("javascript:onKeyBoardStateChanged(1," + height + ")");
            }

            @Override
            public void keyBoardHide(int height) {
                jsjumpWebView.loadUrl("javascript:onKeyBoardStateChanged(0," + height + ")");
            }
        });
    }

    /**
     * Does nothing before the view exists or when no URL was resolved.
     */
    public void loadData() {
        if (null != jsjumpWebView && !TextUtils.isEmpty(currentUrl)) {
            jsjumpWebView.loadUrl(currentUrl);
        }
    }

    @Override
    public void reload() {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        jsjumpWebView.reloadUrl();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Back walks the web history first and closes the screen only when there is nothing left
        // to go back to.
        if (viewId == R.id.article_back) {
            if (jsjumpWebView.canGoBack()) {
                jsjumpWebView.goBack();
            } else {
                finish();
            }

        } else if (viewId == R.id.article_share) {
            // Uses the fields filled in by initBundleData, where later keys overwrite earlier
            // ones; pageUrl repeats shareUrl, and any field with no source stays null.
            Bundle shareBundle = new Bundle();
            shareBundle.putString("shareTitle", shareTitle);
            shareBundle.putString("shareDescription", shareDescription);
            shareBundle.putString("shareUrl", shareUrl);
            shareBundle.putString("shareWbUrl", shareWbUrl);
            shareBundle.putString("pageUrl", shareUrl);
            shareBundle.putString("imageUrl", imageUrl);

            new ShareDialog(this, shareBundle, shareType).show();

        } else {
            super.onClick(v);
        }
    }

    /**
     * 隐藏全屏
     */
    public void hideCustomView() {
        // A no-op when no overlay is showing. The reference is cleared before the engine is told,
        // so a later showCustomView can add a new overlay.
        if (fullscreenContainer == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customViewCallback.onCustomViewHidden();
    }

    /**
     * 显示全屏
     */
    public void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

        // Only one overlay at a time: a second request is refused by telling the engine its view
        // is already hidden.
        if (fullscreenContainer != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The overlay sits on the decor view above all activity content and uses the black,
        // touch-swallowing CoverFrameLayout.
        fullscreenContainer = new CoverFrameLayout(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        this.customViewCallback = customViewCallback;

    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns on FLAG_FULLSCREEN and portrait turns it off, with
        // FLAG_FORCE_NOT_FULLSCREEN set the opposite way.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        jsjumpWebView.setOnTimeoutListener(null);
        // Drops the keyboard callback so it cannot load script into a closed view.
        if (keyBoardListener != null) {
            keyBoardListener.setOnSoftKeyBoardChangeListener(null);
            keyBoardListener = null;
        }

        if (jsjumpWebView != null) {
            jsjumpWebView.close();
        }

        EventBus.getDefault().unregister(this);
        // The receiver was registered in beforeViews, so it is paired with that call.
        unregisterReceiver(msgBroadcastRecevier);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // After a user update the page is asked to refresh its login state. An intent extra named
        // url, if present, replaces currentUrl, so the next pull-to-refresh loads that URL.
        if ("userUpdated".equals(bundle.getString("action"))) {
            jsjumpWebView.loadUrl("javascript:loginRefresh('login')");
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                currentUrl = url;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean bean) {
        // Asks the page to refresh its login state only when a well-formed URL was loaded.
        if ("refreshWebView".equals(bean.tag)) {
            if (URLUtil.isValidUrl(currentUrl)) {
                jsjumpWebView.loadUrl("javascript:loginRefresh('login')");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCamera(WebRequestPermissionBean bean) {
        // Keeps the page's listener and asks for storage write access with request code 257; the
        // answer arrives in onRequestPermissionsResult.
        if (bean.tag.equals("saveImage")) {
            permissionResultListener = bean.resultListener;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 257);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlowEvent(BaseEventBusBean bean) {
        // onEvent(BaseEventBusBean) and this method both receive every BaseEventBusBean; each acts
        // only on its own tag.
        if ("flow_dialog".equals(bean.tag)){
            getProductFlow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != screenShotListenManager) {
            screenShotListenManager.stopListen();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is checked, and the stored listener is told
        // whether it was granted; the listener is kept afterwards.
        if (requestCode == 257) {
            if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (null != permissionResultListener) {
                    permissionResultListener.onResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != jsjumpWebView) {
            // Tells the page it is visible again through viewWillChange(1).
            jsjumpWebView.loadUrl("javascript:viewWillChange(1)");
        }
        if (null != btnMsg) {
            // Resets the message button from the dot icon back to the plain title_msg icon.
            btnMsg.setImageResource(R.mipmap.title_msg);
        }
        if (null != screenShotListenManager) {
            // Stopping before starting keeps a single active listener across repeated resumes.
            screenShotListenManager.stopListen();
            screenShotListenManager.startListen();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        jsjumpWebView.webViewJSInterface.tts("");//关闭语音播报
    }

    @Override
    public void onTimeOut() {
        // mErrorState and setCurrentState belong to BaseActivity; the web view calls this when its
        // load times out.
        setCurrentState(mErrorState);
    }

    private void initBundleData() {
        // With no extras the status bar placeholder is shown and the header and comment bar are
        // hidden; every other default stays as it is.
        if (null == bundle) {
            statusBarView.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        initStyle(bundle);
        refreshable = bundle.getBoolean("pullrefresh");

        //title 分享、用户、消息、搜索
        List<ImageView> imageViews = new ArrayList<>();
        // The head key holds a JSON array of button entries with a name. One entry uses btnRight1;
        // two entries fill btnRight2 first and then btnRight1.
        JSONArray headArray = JSON.parseArray(bundle.getString("head"));
        if (null != headArray) {
            if (headArray.size() == 1) {
                imageViews.add(btnRight1);
                imageViews.add(btnRight2);
            } else if (headArray.size() == 2) {
                imageViews.add(btnRight2);
                imageViews.add(btnRight1);
            }
            for (int i = 0; i < headArray.size(); i++) {
                JSONObject jsonObject = headArray.getJSONObject(i);
                ImageView imageView = imageViews.get(i);
                imageView.setVisibility(View.VISIBLE);
                String id = jsonObject.getString("name");
                // A name outside the four cases still makes its button visible and clickable, but
                // gets no icon, and handleTitleAction ignores it.
                switch (id) {
                    case "msg":
                        if (isDarkTheme) {
                            imageView.setImageResource(R.mipmap.title_msg_black);
                        } else {
                            imageView.setImageResource(R.mipmap.title_msg);
                        }
                        // Kept so that the new _msg broadcast and onResume can switch this
                        // button's icon.
                        btnMsg = imageView;
                        break;
                    case "user":
                        if (isDarkTheme) {
                            imageView.setImageResource(R.mipmap.title_user_black);
                        } else {
                            imageView.setImageResource(R.mipmap.title_user);
                        }
                        break;
                    case "share":
                        if (isDarkTheme) {
                            imageView.setImageResource(R.mipmap.title_share_black);
                        } else {
                            imageView.setImageResource(R.mipmap.title_share);
                        }
                        break;
                    case "search":
                        if (isDarkTheme) {
                            imageView.setImageResource(R.mipmap.title_search_black);
                        } else {
                            imageView.setImageResource(R.mipmap.title_search);
                        }
                        break;
                }
                // The whole JSON entry is captured so that the click handler can read msgurl,
                // content, wxurl and wburl from it.
                imageView.setOnClickListener(v -> handleTitleAction(id, jsonObject, v));
            }
        }

        // A share key takes over btnRight1 whatever head assigned to it, and its click now opens
        // ShareActivity.
        if (bundle.containsKey("share")) {
            btnRight1.setVisibility(View.VISIBLE);
            btnRight1.setImageResource(R.mipmap.title_share);
            btnRight1.setOnClickListener(this::openShareActivity);
        }

        // Only the title is Base64-decoded here; the other share fields are stored as they are.
        JSONObject info = JSON.parseObject(bundle.getString("shareinfo"));
        if (null != info) {
            shareTitle = AppUtils.decodeBase64Str(info.getString("title"));
            shareDescription = info.getString("content");
            shareUrl = info.getString("wxurl");
            shareWbUrl = info.getString("wburl");
            imageUrl = info.getString("image");
        }

        // A stock comment shows the comment bar and hides the share button in it.
        JSONObject stockComment = JSON.parseObject(bundle.getString("stockComment"));
        if (null != stockComment) {
            bottomLayout.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.GONE);
            String contentId = stockComment.getString("contentid");
            dataBundle = new Bundle();
            dataBundle.putString("id", contentId);
            dataBundle.putString("name", stockComment.getString("tabname"));
            dataBundle.putInt("commentType", 1);
        } else {
            tvShare.setVisibility(View.VISIBLE);
        }

        //评论bar
        int commentCount = 0;
        // Runs after stockComment, so commentableinfo replaces the dataBundle built there when
        // both keys exist.
        JSONObject commentInfo = JSON.parseObject(bundle.getString("commentableinfo"));
        if (null != commentInfo) {
            bottomLayout.setVisibility(View.VISIBLE);
            String id = commentInfo.getString("contentid");
            contentid = id;
            tabname = commentInfo.getString("tabname");
            commentCount = commentInfo.getIntValue("commentCount");
            dataBundle = new Bundle();
            dataBundle.putString("id", id);
            dataBundle.putString("name", commentInfo.getString("tabname"));
            dataBundle.putInt("commentType", 1);
        } else {
            contentid = "";
            tabname = "";
        }
        JSONObject dataModel = JSON.parseObject(bundle.getString("articleinfo"));
        if (null != dataModel) {
            // articleinfo overrides the count: commentableinfo with commentCount 5 plus
            // articleinfo with commentcount 0 gives 0 and hides the badge. A missing key also
            // reads as 0.
            commentCount = dataModel.getIntValue("commentcount");
        }
        if (commentCount <= 0) {
            tvCommentCount.setVisibility(View.GONE);
        } else {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(String.valueOf(commentCount));
        }

        // Applied last, so its values replace those from shareinfo. Title and description both
        // take content, nothing is decoded, and imageUrl keeps the shareinfo value.
        JSONObject articleShareInfo = JSON.parseObject(bundle.getString("articleIdShareInfo"));
        if (null != articleShareInfo) {
            shareTitle = articleShareInfo.getString("content");
            shareDescription = articleShareInfo.getString("content");
            shareUrl = articleShareInfo.getString("wxurl");
            shareWbUrl = articleShareInfo.getString("wburl");
            shareType = articleShareInfo.getIntValue("shareType");
        }

    }

    private void initStyle(Bundle bundle) {
        // Landscape is requested only while the device is in portrait; in that case the status bar
        // placeholder is hidden and no status colour is applied.
        int screenOrientation = bundle.getInt("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            statusBarView.setVisibility(View.GONE);
            setRequestedOrientation(screenOrientation);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
            String statusColor = bundle.getString("statuscolor");
            // Expects a value shaped like rgba(255,0,0,0.5): the first five characters and the
            // last one are cut off, giving 255,0,0,0.5. Alpha is the fourth part times 255, so 0.5
            // becomes 127, giving Color.argb(127,255,0,0).
            if (null != statusColor && statusColor.length() > 5) {
                statusColor = statusColor.substring(5, statusColor.length() - 1);
                int a = (int) (Float.valueOf(statusColor.split(",")[3].trim()) * 255);
                int r = ParseUtil.parseInt(statusColor.split(",")[0].trim());
                int g = ParseUtil.parseInt(statusColor.split(",")[1].trim());
                int b = ParseUtil.parseInt(statusColor.split(",")[2].trim());
                Log.i("TAG", "a = " + a + "   b=" + b + "   g=" + g + "  r=" + r);
                int color = Color.argb(a, r, g, b);
                getWindow().setStatusBarColor(color);
                statusBarView.setBackgroundColor(color);
            }
        }
        // A value of 1 blocks screen capture with FLAG_SECURE on Android 6.0 and later; older
        // versions instead watch for screenshots and upload them.
        if (1 == bundle.getInt("screenshot")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                setScreenShotListenManager();
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        //title title color
        if ("black".equals(bundle.getString("navicontentcolor"))) {
            isDarkTheme = true;
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333_100));
        }
        // The header stays hidden unless navihidden is present and false; navicolor uses the same
        // rgba format as statuscolor.
        boolean isHidden = bundle.getBoolean("navihidden", true);
        if (isHidden) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            String title_color = bundle.getString("navicolor");
            if (null != title_color && title_color.length() > 5) {
                title_color = title_color.substring(5, title_color.length() - 1);
                LogUtils.d("navicolor====" + title_color);
                int a = (int) (ParseUtil.parseFloat(title_color.split(",")[3].trim()) * 255);
                int r = ParseUtil.parseInt(title_color.split(",")[0].trim());
                int g = ParseUtil.parseInt(title_color.split(",")[1].trim());
                int b = ParseUtil.parseInt(title_color.split(",")[2].trim());
                int color = Color.argb(a, r, g, b);
                headerLayout.setBackgroundColor(color);
            }
        }
        //评论bar
        if (bundle.containsKey("commentableinfo") || bundle.containsKey("articleinfo") || bundle.containsKey("stockComment")) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    public void getProductFlow(){
        // Sends the user's aniuUid to the product-flow endpoint; without network nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
            .getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onResponse(List<ProductFlowBean.DataBean> data) {
                        // The first entry that is not all done shows a single dialog and the loop
                        // stops; a null or empty list, or one where every entry is done, shows
                        // nothing.
                        if (data!=null&&data.size()>0){
                            for (int i = 0; i < data.size(); i++) {
                                if (!data.get(i).isAllDone()){
                                    BaseDialog dialog = new ProductFlowDialog(activity);
                                    dialog.show();
                                    dialog.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Declining closes this activity.
                                            AppManager.getInstance().finishActivity(activity);
                                        }
                                    });
                                    dialog.setPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Accepting opens the product-flow screen for the
                                            // first unfinished entry, with a step built from its
                                            // node type and op type plus its order detail number,
                                            // and then closes this activity.
                                            for(int i=0;i<data.size();i++){
                                                if (!data.get(i).isAllDone()){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("step", data.get(i).getNodeType()+data.get(i).getOpType());
                                                    bundle.putString("orderDetailNumber", data.get(i).getOrderDetailNumber());
                                                    IntentUtil.openProductFlowActivity(activity, bundle);
                                                    AppManager.getInstance().finishActivity(activity);
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                    return;
                                }
                            }

                        }
                    }

                });
    }

    private void handleTitleAction(String id, JSONObject jsonObject, View v) {
        // user and msg require login and otherwise open the login prompt. msg opens the
        // Base64-decoded msgurl, share decodes content, wxurl and wburl into a ShareDialog of type
        // 1, and search opens the app-scheme search screen.
        switch (id) {
            case "user":
                if (UserManager.getInstance().isLogined()) {
                    IntentUtil.openActivity(this, String.format("%s://%s",BaseApp.Config.APPLABEL,"my"));
                } else {
                    LoginManager.getInstance().showLogin(this);
                }
                break;
            case "msg":
                if (UserManager.getInstance().isLogined()) {
                    IntentUtil.openActivity(this, AppUtils.decodeBase64Str(jsonObject.getString("msgurl")));
                } else {
                    LoginManager.getInstance().showLogin(this);
                }
                break;
            case "share":
                Bundle shareBundle = new Bundle();
                shareBundle.putString("shareTitle", AppUtils.decodeBase64Str(jsonObject.getString("content")));
                shareBundle.putString("shareDescription", AppUtils.decodeBase64Str(jsonObject.getString("content")));
                shareBundle.putString("shareUrl", AppUtils.decodeBase64Str(jsonObject.getString("wxurl")));
                shareBundle.putString("shareWbUrl", AppUtils.decodeBase64Str(jsonObject.getString("wburl")));
                new ShareDialog(this, shareBundle, 1).show();

                break;
            case "search":
                IntentUtil.openActivity(this, String.format("%s://%s",BaseApp.Config.APPLABEL,"search"));
                break;
        }
    }

    /**
     * Black overlay used for video full screen; returning true from onTouchEvent keeps touches
     * from reaching the views underneath.
     */
    public class CoverFrameLayout extends FrameLayout {
        public CoverFrameLayout(Context context) {
            super(context);
            // 背景设为黑色
            setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, R.color.color_000000_100));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Reads the top-level extras: the share value serves as both title and description, and wxurl
     * and wburl are passed through undecoded.
     */
    private void openShareActivity(View view) {
        Intent intent = new Intent(this, ShareActivity.class);
        Bundle bundle = new Bundle();
        LogUtils.d("shareTitle=" + this.bundle.getString("share"));
        LogUtils.d("shareDescription=" + this.bundle.getString("share"));
        LogUtils.d("shareUrl=" + this.bundle.getString("wxurl"));
        LogUtils.d("shareWbUrl=" + this.bundle.getString("wburl"));
        bundle.putString("shareTitle", this.bundle.getString("share"));
        bundle.putString("shareDescription", this.bundle.getString("share"));
        bundle.putString("shareUrl", this.bundle.getString("wxurl"));
        bundle.putString("shareWbUrl", this.bundle.getString("wburl"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returning false leaves the message unmarked as handled. The push happens only once the web
     * view reports it is complete, and is posted onto the view's own queue.
     */
    private boolean handleMessage(Message message) {
        if (message.what == 1) {
            if (jsjumpWebView != null && jsjumpWebView.isComplete()) {
                jsjumpWebView.post(() -> sendLiveCommentList());
            }
        }
        return false;
    }

    /**
     * 发送聊天室消息到网页
     */
    private void sendLiveCommentList() {
        // The stored string is placed as-is inside the script call, so it must already be a valid
        // JavaScript argument such as a JSON array.
        String message = PreferenceHelp.getString("message");
        jsjumpWebView.loadUrl("javascript:liveCommentList(" + message + ")");
        // On the stock comment list page the login state is refreshed as well after the messages
        // are pushed.
        if (currentUrl.contains("stock_CommentList.html")) {
            jsjumpWebView.loadUrl("javascript:loginRefresh('login')");
        }


    }

    private void setScreenShotListenManager() {
        // Every screenshot path found by the listener goes to uploadScreenshot; onResume and
        // onPause restart and stop the listening.
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        screenShotListenManager.setListener(this::uploadScreenshot);
        screenShotListenManager.startListen();
    }

    /**
     * 上传截图
     */
    private void uploadScreenshot(String localPath) {
        // The page is notified before the file check, so it hears about the screenshot even when
        // the file cannot be found.
        jsjumpWebView.loadUrl("javascript:userDidTakeScreenshot()");

        File file = new File(localPath);
        if (!file.exists()) {
            return;
        }
        MediaType mediaType = MediaType.Companion.parse("image/jpeg");
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .upload(part)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        if (isFinishing()) {
                            return;
                        }
                        LogUtils.d(baseResponse.getMsg());
                    }

                    @Override
                    public void onResponse(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (null == data) {
                            return;
                        }
                        // Product id defaults to "0". It is taken from the first id= followed by
                        // digits, e.g. ...?id=42&x gives 42; otherwise from tpfId=, where the
                        // offset of 6 skips that prefix.
                        String productId = "0";
                        if (currentUrl.contains("id=")) {
                            Pattern pattern = Pattern.compile("id=\\d+");
                            Matcher matcher = pattern.matcher(currentUrl);
                            if (matcher.find()) {
                                productId = currentUrl.substring(matcher.start() + 3, matcher.end());
                            }
                        } else if (currentUrl.contains("tpfId=")) {
                            Pattern pattern = Pattern.compile("tpfId=\\d+");
                            Matcher matcher = pattern.matcher(currentUrl);
                            if (matcher.find()) {
                                productId = currentUrl.substring(matcher.start() + 6, matcher.end());
                            }
                        }

                        Map<String, String> map = new ArrayMap<>();
                        map.put("aniuUid", UserManager.getInstance().getAniuUid());
                        map.put("nickname", UserManager.getInstance().getNickname());
                        map.put("productId", productId);
                        map.put("file", data);

                        // Logs the uploaded file reference with the user and product; the result
                        // is not handled.
                        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                                .addScreenshotLog(map)
                                .execute(new RetrofitCallBack<Object>() {
                                });
                    }
                });
    }

    private void registerReceiver() {
        // Listens for three local actions; the receiver lives from beforeViews until onDestroy.
        msgBroadcastRecevier = new MsgBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new _msg");
        intentFilter.addAction("page_close");
        intentFilter.addAction("page_refresh");
        registerReceiver(msgBroadcastRecevier, intentFilter);
    }

    public class MsgBroadcastReceiver extends BroadcastReceiver {
        public MsgBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // new _msg marks the message button with a dot, if the header has one.
            if ("new _msg".equals(intent.getAction())) {
                if (null != btnMsg) {
                    btnMsg.setImageResource(R.mipmap.title_msg_dot);
                }
                return;
            }
            // page_close and page_refresh act only when the broadcast's pageUrl equals currentUrl
            // exactly, so other open web screens ignore them.
            if ("page_close".equals(intent.getAction())) {
                if (null != currentUrl && currentUrl.equals(intent.getStringExtra("pageUrl"))) {
                    LogUtils.d("closeUrl=" + intent.getStringExtra("pageUrl"));
                    finish();
                }
                return;
            }

            if ("page_refresh".equals(intent.getAction())) {
                if (null != currentUrl && currentUrl.equals(intent.getStringExtra("pageUrl"))) {
                    LogUtils.d("refreshUrl=" + intent.getStringExtra("pageUrl"));
                    jsjumpWebView.reloadUrl();
                }
                return;
            }

        }
    }
}
