/*
 * Base activity that runs a fixed setup order on create: register with AppManager, call
 * beforeViews, set the subclass layout, wire the header back view, build the normal, error, empty
 * and login view states, then call initView. It pins resources to the default font scale and
 * reapplies ImmersionBar status bar styling on each resume unless needInitWindow is false. Back,
 * refresh and login taps all go through one onClick. It also owns a single, lazily created
 * RefreshDialog that fragments and dialogs can show or close through it.
 */
package tv.aniu.dzlc.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.RefreshDialog;
import tv.aniu.dzlc.common.widget.stateswitch.EmptyViewState;
import tv.aniu.dzlc.common.widget.stateswitch.ErrorViewState;
import tv.aniu.dzlc.common.widget.stateswitch.LoginViewState;
import tv.aniu.dzlc.common.widget.stateswitch.NormalViewState;
import tv.aniu.dzlc.common.widget.stateswitch.StateLayout;
import tv.aniu.dzlc.common.widget.stateswitch.ViewState;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public static final int OVERLAY_PERMISSION = 0x80;
    public static final int SDCARD_PERMISSION = 0x90;
    public StateLayout mStateLayout;
    public ViewState mErrorState;
    public ViewState mLoginViewState;
    public EmptyViewState mEmptyState;
    public ViewState mNormalState;
    public ViewState mCurrentState;
    private RefreshDialog progressDialog;
    public boolean needInitWindow = true;

    /**
     * Returns true when write access to storage is still missing on API 23 and above, where such
     * permissions are granted at run time. Below API 23 it always returns false.
     */
    public boolean checkSdcardPermission() {
        int storagePermission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (storagePermission != PackageManager.PERMISSION_GRANTED);
        } else {
            return false;
        }
    }

    public void closeLoadingDialog() {
        // Skipped once the activity is finishing, because onDestroy dismisses the dialog in that
        // case.
        if (!this.isFinishing()) {
            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any system font scale other than 1 is undone here. A default Configuration has fontScale
        // 1, so with the user's scale at 1.3 the next call resets it and sp text keeps its base
        // size.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Return an abstract layout in res/layout/
     */
    public abstract int getContentViewResourceId();

    public abstract void initView();

    /**
     * Runs on every resume while needInitWindow is true. It gives a transparent status bar colour
     * resource, dark status bar text, fitsSystemWindows padding and no keyboard adjustment.
     */
    public void initWindowStyle() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_000000_0);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.keyboardEnable(false);
        mImmersionBar.init();
    }

    public void loadingDialog() {
        loadingDialog(null);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps inside the fast double click window of AppUtils are dropped before any id
        // is matched.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.activity_header_back) {
            onBackPressed();
        } else if (id == R.id.refresh) {
            setCurrentState(mNormalState);
            reload();
        }else if (id == R.id.login){
            BaseApp.Config.userListerner.login(this);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale, and that
        // happens before the framework handles the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Pushed on the AppManager stack here and popped again in onDestroy after super.onDestroy.
        AppManager.getInstance().pushActivity(this);

        // beforeViews must run before setContentView, so subclasses can configure fields such as
        // needInitWindow before the layout exists.
        beforeViews();
        setContentView(getContentViewResourceId());
        // Layouts without a header back view are allowed; the lookup then returns null and no
        // listener is set.
        View view = findViewById(R.id.activity_header_back);
        if (view != null) {
            view.setOnClickListener(this);
        }


        mNormalState = new NormalViewState();
        mErrorState = new ErrorViewState(this);
        mEmptyState = new EmptyViewState(this);
        mLoginViewState = new LoginViewState(this);
        // All four states exist before initView, so subclasses can switch states from it. The
        // state layout is optional and only gets the empty text when it is present.
        mCurrentState = mNormalState;
        mStateLayout = findViewById(R.id.state_layout);
        if(mStateLayout!=null){
            mStateLayout.setEmptyText(getString(R.string.null_data));
        }

        initView();
    }

    @Override
    public void onDestroy() {
        // Dismissed here because closeLoadingDialog does nothing once the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        AppManager.getInstance().popActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting needInitWindow to false keeps the ImmersionBar calls from overriding a
        // subclass's own window styling on each resume.
        if (needInitWindow) {
            initWindowStyle();
        }
    }


    /***
     * 设置要显示哪一种类型的视图（正常视图、错误视图、空视图）
     * @param currentState
     */
    public void setCurrentState(ViewState currentState) {
        // currentState must be non-null. It is shown in mStateLayout exactly as that view was
        // looked up in onCreate.
        mCurrentState = currentState;
        mCurrentState.show(mStateLayout);
    }

    public void setGone(int viewId) {
        // The id must exist in the content view, otherwise findViewById returns null and this call
        // throws.
        findViewById(viewId).setVisibility(View.GONE);
    }


    public void setRight(String strRight) {
        TextView tvRight = findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(strRight);
            // Taps on the right view reach onClick, where the base handling matches none of its
            // ids, so subclasses handle tv_right themselves.
            tvRight.setOnClickListener(this);
        }
    }

    public void setRight(int resId) {
        TextView tvRight = findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this, resId);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height. A null drawable clears the right icon.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvRight.setCompoundDrawables(null, null, drawable, null);
            tvRight.setOnClickListener(this);
        }
    }

    public void setTitleText(int srtId) {
        setTitleText(getResources().getString(srtId));
    }

    public void setTitleText(String string) {
        TextView mTitleTv = findViewById(R.id.activity_header_title);
        if (mTitleTv != null) {
            mTitleTv.setText(string);
        }
    }

    public void toast(int srtId) {
        ToastUtil.showShortText(srtId);
    }

    public void toast(String string) {
        ToastUtil.showShortText(string);
    }

    /***
     * 在onCreate方法中最先初始化并setContentView前调用，用于部分参数的配置
     */
    public void beforeViews() {


    }

    public void reload() {

    }

    public void loadingDialog(String text) {
                // One RefreshDialog is created lazily and reused. While it is showing, a second
                // call returns early, so its text is not updated.
                if (progressDialog == null) {
                    progressDialog = new RefreshDialog(this);
                }
                if (progressDialog.isShowing()) {
                    return;
                }
                progressDialog.setLoadingText(text);
                progressDialog.show();
    }
}
