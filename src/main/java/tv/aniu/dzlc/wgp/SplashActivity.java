/*
 * Splash screen that gates on the privacy agreement and then opens the main screen. If the
 * "wgp_agree" preference is unset, it shows PrivacyDialog: accepting stores the flags and
 * continues at once, and declining finishes. Otherwise it requests a splash ad and goes on after a
 * two-second background timer. Every route to the main screen ends in start(), which defers while
 * canSkip is false; onPause sets that state and onResume replays the deferred call.
 */
package tv.aniu.dzlc.wgp;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.ImeUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.SkipView;
import tv.aniu.dzlc.weidgt.PrivacyDialog;

public class SplashActivity extends BaseActivity implements SkipView.SkipListener {

    private boolean canSkip = true;
    private boolean pendingStart;
    private ImageView mImageView;

    @Override
    public void beforeViews() {
        needInitWindow = false;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        mImageView = findViewById(R.id.iv_ad);
        // This branch returns before requestSplash and the timer, so a first launch shows no ad
        // and moves on only when the user accepts.
        if (!PreferenceHelp.getBoolean("wgp_agree")) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The agreement is stored before goIntent, so the next launch skips the
                    // dialog.
                    PreferenceHelp.putBoolean("wgp_agree", true);
                    PreferenceHelp.setNotFirst("FIRST_INSTALL");

                    goIntent();
                }
            });
            dialog.show();
            return;
        }

        requestSplash();
        // The two-second wait runs on a background thread, and goIntent is posted back to the UI
        // thread because it navigates and finishes the activity.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goIntent();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        ImeUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    /**
     * The window flags and system UI visibility are set before super.onCreate. They let the layout
     * extend behind the status and navigation bars and hide the navigation bar in sticky immersive
     * mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // A failure to set the status bar color is logged and startup goes on.
        try {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_000000_0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // While paused, start() only records the request in pendingStart, so navigation does not
        // happen from the background.
        canSkip = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        canSkip = true;
        super.onResume();
        // Replays a start() deferred while paused, unless the activity is already finishing.
        if (pendingStart && !isFinishing()) {
            pendingStart = false;
            start();
        }
    }

    /**
     * Returns when already finishing. For example, if onSkip has opened the main screen and
     * finished, the timer's call later does nothing.
     */
    private void goIntent() {
        if (isFinishing()) {
            return;
        }

        start();
    }

    private void requestSplash() {
        TreeMap<String, String> param = new TreeMap<>();
        // Requests the advertisement list for id "47".
        param.put("id", "47");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAdvertise(param).execute(new Callback4List<Adbean>() {

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }

            // onAfter is overridden with an empty body, so the base callback's after-step does not
            // run for this request.
            @Override
            public void onAfter() {
            }

            @Override
            public void onResponse(List<Adbean> adbeans) {
                super.onResponse(adbeans);
                // A null or empty list leaves the splash image unchanged; only the first entry is
                // shown.
                if (adbeans == null || adbeans.size() == 0) {
                    return;
                }
                showSplashAd(adbeans.get(0));
            }
        });
    }

    private void showSplashAd(Adbean adbean) {
        // The ad can arrive after the activity has moved on; a finishing activity skips loading
        // the image.
        if (isFinishing()) {
            return;
        }
        Glide.with(this).load(adbean.getUrl()).into(mImageView);

        // The image fades in from 10% to full opacity over 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
        alphaAnimation.setDuration(1000);
        mImageView.startAnimation(alphaAnimation);

        // The image only becomes clickable when hrefUrl passes URLUtil.isValidUrl; tapping it
        // opens that URL through IntentUtil.
        if (URLUtil.isValidUrl(adbean.getHrefUrl())) {
            mImageView.setOnClickListener(view -> onSplashAdClick(adbean, view));
        }
    }

    private void onSplashAdClick(Adbean adbean, View view) {
        IntentUtil.openActivity(this, adbean.getHrefUrl());
    }

    @Override
    public void onSkip() {
        start();
        canSkip = false;
    }

    /**
     * Opens main through the "<APPLABEL>://main" URL and finishes. While canSkip is false it only
     * notes the request, which onResume repeats.
     */
    private void start() {
        if (!canSkip) {
            pendingStart = true;
            return;
        }

        IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
        finish();
    }
}
