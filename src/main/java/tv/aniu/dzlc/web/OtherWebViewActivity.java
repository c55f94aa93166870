/*
 * A screen that opens a URL passed in the launching Intent's "url" extra in an X5 WebView. It
 * keeps link clicks inside the same view and shows page alerts as native dialogs. In place of the
 * page title it shows a fixed notice that a third-party page is open. initView finds the views,
 * starts the load and attaches the chrome client, then calls handleSetting. handleSetting applies
 * zoom, cache, JavaScript, DOM storage and layout settings and sets the WebViewClient.
 */
package tv.aniu.dzlc.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;

public class OtherWebViewActivity extends BaseActivity {

    /**
     * Public and assigned in initView, so it is null until initView runs.
     */
    public WebView webView;
    private TextView tvTitle;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_exteriorwebview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void handleSetting(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setSaveFormData(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        // Cache mode LOAD_DEFAULT with app cache on lets the page's own cache headers decide
        // whether a cached copy is used.
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        // NARROW_COLUMNS is chosen from KitKat on, and NORMAL on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The platform constant is passed as a plain int to the X5 settings, letting HTTPS pages
        // load HTTP resources; the method is only called from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The cast needs the WebView's parent to be a LinearLayout, or it throws
                // ClassCastException. After each finished page the view is sized to the full
                // display in pixels, for example 1080 by 2340.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                WindowManager wm = (WindowManager) OtherWebViewActivity.this.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                linearParams.width = width;
                linearParams.height = height;
                view.setLayoutParams(linearParams);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
            }
        });
    }

    /**
     * 加载webview控件
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        webView = findViewById(R.id.webView);
        // If the Intent has no "url" extra, getStringExtra returns null and that null is passed to
        // loadUrl.
        webView.loadUrl(intent.getStringExtra("url"));
        tvTitle = findViewById(R.id.activity_header_title);
        //监听点击事件
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //监听webview的网页加载
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {

                // When the SDK has no default poster, a bitmap decoded from a transparent drawable
                // is returned, so a video's placeholder area stays blank.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(
                            BaseApp.getInstance().getResources(), R.drawable.transparent_drawable);
                }
                return super.getDefaultVideoPoster();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true below tells the WebView that this dialog shows the alert, so the
                // page's own alert is not shown.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                // The button cancels the pending JsResult before it dismisses the dialog. Because
                // setCanceledOnTouchOutside is false, a tap outside the dialog does not close it.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    result.cancel();
                    dialog.dismiss();
                });
                final Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's real title is ignored. Each title the page reports replaces the
                // header with the same fixed warning about a third-party page.
                tvTitle.setText("正在连接第三方页面，请注意甄别");
            }
        });
        // This runs after loadUrl above, so the settings and the WebViewClient are applied once
        // the first load has already been requested.
        handleSetting(webView);
    }
}
