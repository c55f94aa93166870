/*
 * Login screen offering phone-plus-SMS-code login and WeChat OAuth login, both gated on a
 * privacy-agreement checkbox. Text watchers call onEditTextChanged to enable the send and login
 * buttons, and a successful code request starts a 60-second countdown driven by messages to
 * mHandler. Phone login goes straight to LoginManager.login. WeChat login sends an auth request,
 * waits for a local "wx_login" broadcast carrying a code, exchanges it for a token and user
 * profile, then calls LoginManager.login. Both paths end in handleLoginResult, and the screen also
 * closes on an EventBus "userUpdated" bundle; initView registers the EventBus subscriber and
 * broadcast receiver, and onDestroy unregisters them.
 */
package tv.aniu.dzlc.user.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.R;

public class LoginActivity extends BaseActivity {
    private TextView tvPasswordHint;
    private EditText etMoblie;
    private EditText etCaptcha;
    private TextView tvSmsCode;
    private CheckBox cbPrivacy;
    /**
     * Seconds left on the resend countdown, where 60 means idle; onEditTextChanged enables the
     * send button only at exactly 60, so any other value keeps it disabled.
     */
    private int timerDuration = 60;
    private TextView login;
    private View ivQipao;
    private boolean isWeChatBack; // 是否从微信返回
    /**
     * Only read as the extra tag on the WeChat login analytics event; the phone path clears it.
     */
    private String thirdTypeLogin = ""; //第三方登录类型
    private static final int MSG_REFRESH_CODE_TIME= 153;

    /**
     * Self-rescheduling one-second tick: each MSG_REFRESH_CODE_TIME message decrements the counter
     * and posts the next one, so the chain runs until the counter reaches 1 or the activity is
     * finishing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Returning here posts no further message, so the countdown chain dies with the
            // screen.
            if (isFinishing()) {
                return false;
            }
            switch (message.what) {
                case MSG_REFRESH_CODE_TIME:
                    // Trace: starting at 60, the tick at 1s shows 59 and the tick at 59s shows 1.
                    // The tick at 60s takes the else branch, so the resend button stays locked for
                    // about 60 seconds.
                    if (timerDuration > 1) {
                        timerDuration--;
                        tvSmsCode.setText(getResources().getString(R.string.after_second_resend, timerDuration));
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
                    } else {
                        tvSmsCode.setText(R.string.send_sign_code);
                        timerDuration = 60;
                        // Resetting to 60 first lets onEditTextChanged re-enable the send button
                        // if the phone field still holds 11 characters.
                        onEditTextChanged();
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_login;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        login = findViewById(R.id.tv_login);
        login.setOnClickListener(this);

        findViewById(R.id.iv_login_wx).setOnClickListener(this);
        // The vendor-specific button is shown only when AppUtils.isHuawei() is true; its click is
        // received but ignored in onClick.
        if (AppUtils.isHuawei()) {
            findViewById(R.id.btn_huawei_login).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_huawei_login).setOnClickListener(this);
        } else {
            setGone(R.id.btn_huawei_login);
        }
        findViewById(R.id.iv_login_onekey).setOnClickListener(this);
        tvPasswordHint = findViewById(R.id.tv_captcha_hint);
        etCaptcha = findViewById(R.id.et_captcha);
        etMoblie = findViewById(R.id.et_mobile);
        tvSmsCode = findViewById(R.id.tv_send);
        // Starts disabled; onEditTextChanged below decides the real state from the current field
        // contents.
        tvSmsCode.setEnabled(false);
        int height = tvSmsCode.getMeasuredHeight();
        tvSmsCode.setOnClickListener(this);

        View moreLoginView = getLayoutInflater().inflate(R.layout.layout_more_login, null);
        moreLoginView.findViewById(R.id.more_login).setOnClickListener(this);

        etMoblie.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onEditTextChanged();
            }
        });

        etCaptcha.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onEditTextChanged();
            }
        });
        // Applies the button rules once before the user types anything.
        onEditTextChanged();

        final TextView tvPrivacy = findViewById(R.id.tv_privacy);
        final int linkColor = ContextCompat.getColor(this, R.color.color_004EFF_100);
        String agreementUrl;
        String privacyUrl;
        // AppUtils.appName() == 1 takes the agreement and privacy addresses from LoginManager; any
        // other value uses the fixed portal pages.
        if (AppUtils.appName() == 1) {
            agreementUrl = LoginManager.ABOUT_DETAIL_AGREEMENT;
            privacyUrl = LoginManager.ABOUT_DETAIL_PRIVACY;
        } else {
            agreementUrl = "https://portal.example/html/index/about_detail_agreement.html";
            privacyUrl = "https://portal.example/html/index/about_detail_privacy.html";
        }
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(getResources().getString(R.string.read_confirm)).append("  ")
                .append(getResources().getString(R.string.agreement)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        IntentUtil.openActivity(LoginActivity.this, agreementUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                        ds.setUnderlineText(false);
                    }
                })

                .append(getResources().getString(R.string.privacy)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        IntentUtil.openActivity(LoginActivity.this, privacyUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                        ds.setUnderlineText(false);
                    }
                });
        tvPrivacy.setText(builder.build());
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap on the text toggles the agreement checkbox through onClick.
        tvPrivacy.setOnClickListener(this);
        ivQipao = findViewById(R.id.iv_qipao);
        cbPrivacy = findViewById(R.id.cb_privacy);
        // Keeps the reminder bubble visible whenever the agreement is unchecked.
        cbPrivacy.setOnCheckedChangeListener((buttonView, isChecked) ->
                onPrivacyCheckedChanged(buttonView, isChecked));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_login");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app; this
        // receiver delivers the WeChat auth code.
        registerReceiver(wxLoginBroadcastReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored; of the OK results, only request code 101
        // closes this screen.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The send and login branches silently return unless the trimmed phone text is exactly 11
        // characters.
        if (id == R.id.tv_send) {
            if (TextUtils.isEmpty(etMoblie.getText().toString().trim())) {
                return;
            }
            if (etMoblie.getText().toString().trim().length() != 11) {
                return;
            }
            getSmsCode(etMoblie.getText().toString().trim());
        } else if (id == R.id.tv_login) {
            if (TextUtils.isEmpty(etMoblie.getText().toString().trim())) {
                return;
            }

            if (etMoblie.getText().toString().trim().length() != 11) {
                return;
            }
            // Shows the reminder bubble instead of logging in until the agreement is accepted.
            if (!cbPrivacy.isChecked()) {
                ivQipao.setVisibility(View.VISIBLE);
                return;
            }
            NzUtils.flush();
            thirdTypeLogin = "";
            WXCodeBackBean loginRequest = new WXCodeBackBean();
            loginRequest.setType("mobile");
            loginRequest.setPhone(etMoblie.getText().toString().trim());
            loginRequest.setCaptcha(etCaptcha.getText().toString().trim());
            // The callback receives the server response; success or failure is handled only in
            // handleLoginResult.
            LoginManager.getInstance().login(this, loginRequest, data -> {
                handleLoginResult(data);
            });
        } else if (id == R.id.iv_login_wx) {
            if (!cbPrivacy.isChecked()) {
                ivQipao.setVisibility(View.VISIBLE);
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID);
            // A true result from checkWeChatEnv aborts before any request is sent.
            if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
                return;
            }
            NzUtils.flush();
            thirdTypeLogin = "微信登录";
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
            // Sets a shared flag in BaseConstant before the auth response can come back, so code
            // that reads it can tell what this response is for.
            BaseConstant.WX_RESPONSE_TYPE = 1;
            // Marks that the user left for WeChat; onResume clears the loading dialog if they come
            // back without a "wx_login" broadcast having cleared this flag first.
            isWeChatBack = true;
            loadingDialog();
        } else if (id == R.id.btn_huawei_login) {
            // 华为登录按钮在此不做处理
        } else if (id == R.id.tv_privacy) {
            cbPrivacy.setChecked(!cbPrivacy.isChecked());
        } else {
            super.onClick(v);
        }
    }

    /**
     * Shared tail of the phone and WeChat flows. It logs and flushes analytics, then either closes
     * the screen with a success toast or shows the server message when it is non-empty.
     */
    private void handleLoginResult(Response4Data data) {
        NzUtils.pushAction("UDE_2VSZUTOSG", "注册登录", "信息区");
        NzUtils.flush();
        // A login that succeeded has already closed this screen (the userUpdated event comes first).
        if (isFinishing() && !data.isOk()) return;
        closeLoadingDialog();
        if (data.isOk()) {
            finish();
            ToastUtil.showShortText(R.string.login_success);
        } else {
            String msg = data.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShortText(msg);
            }
        }
    }


    /**
     * Two chained calls: the auth code is exchanged for an access token and openid, then those
     * fetch the profile bean, which is sent to LoginManager.login. A null bean, a finishing screen
     * or an error at either step ends the chain.
     */
    private void getAccessToken(String wxCode) {
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .accessToken(BaseApp.Config.WX_APP_ID, BaseApp.Config.WX_APP_SERCRET, wxCode)
                .execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean wxCodeAccessBackBean) {
                        if (isFinishing() || wxCodeAccessBackBean == null) {
                            closeLoadingDialog();
                            return;
                        }
                        // An empty openid means the token exchange failed, so the profile request
                        // is never made.
                        if (TextUtils.isEmpty(wxCodeAccessBackBean.getOpenid())) {
                            toast("授权登录失败，请稍后重试！");
                            return;
                        }
                        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                                .wxUserInfo(wxCodeAccessBackBean.getAccess_token(), wxCodeAccessBackBean.getOpenid())
                                .execute(new RetrofitCallBack<WXCodeBackBean>() {
                                    @Override
                                    public void onResponse(WXCodeBackBean wxCodeBackBean) {
                                        if (isFinishing() || wxCodeBackBean == null) {
                                            closeLoadingDialog();
                                            return;
                                        }
                                        // The profile bean is reused as the login request, tagged
                                        // with platform and type "wx" in the way the phone path
                                        // uses type "mobile".
                                        wxCodeBackBean.setPlatform("app_dz_dzcj");
                                        wxCodeBackBean.setType("wx");
                                        LoginManager.getInstance().login(LoginActivity.this, wxCodeBackBean, data -> {
                                            NzUtils.pushAction("UDE_2YW7NFSWI", "注册登录", "联合登录", thirdTypeLogin);
                                            handleLoginResult(data);
                                        });
                                    }

                                    @Override
                                    public void onError(@NotNull BaseResponse response) {
                                        toast(R.string.get_wechat_user_info_fail);
                                        closeLoadingDialog();
                                    }
                                });
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        toast(R.string.get_wechat_accesstoken_fail);
                        closeLoadingDialog();
                    }
                });

    }

    private void getSmsCode(String phoneNum) {
        // Disabled until the response arrives; failure re-runs onEditTextChanged to restore it.
        tvSmsCode.setEnabled(false);
        LoginManager.getInstance().sendCaptcha(phoneNum, "0", data -> handleSmsCodeResult(data));
    }

    private void handleSmsCodeResult(Response4Data data) {
        if (isFinishing()) return;
        if (data.isOk()) { // 获取验证码成功
            // The countdown starts only on success; the first tick comes one second later.
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
            tvPasswordHint.setVisibility(View.INVISIBLE);
            toast(R.string.sign_code_success_hint);
        } else { // 获取验证码失败
            String msg = data.getMsg();
            toast(TextUtils.isEmpty(msg) ? "验证码获取失败" : msg);
            tvPasswordHint.setText(R.string.sign_code_get_fail);
            tvPasswordHint.setVisibility(View.VISIBLE);
            onEditTextChanged();
        }
    }

    /**
     * Send button: trimmed phone length exactly 11 and no countdown running. Login button: phone
     * length 11 and captcha at least 4 characters. Example: phone "13800000000" with captcha "12"
     * keeps login disabled.
     */
    private void onEditTextChanged() {
        if (etMoblie.getText().toString().trim().length() == 11) {
            if (timerDuration == 60) {
                tvSmsCode.setEnabled(true);
            } else {
                tvSmsCode.setEnabled(false);
            }
            if (etCaptcha.getText().toString().trim().length() >= 4) {
                login.setEnabled(true);
            } else {
                login.setEnabled(false);
            }
        } else {
            tvSmsCode.setEnabled(false);
            login.setEnabled(false);
        }
    }

    private void onPrivacyCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ivQipao.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registrations in initView; leaving the receiver registered would leak
        // this activity.
        unregisterReceiver(wxLoginBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            finish();
        }
    }

    private BroadcastReceiver wxLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeLoadingDialog();
            if ("wx_login".equals(intent.getAction())) {
                // Cleared before the exchange so onResume does not close the dialog that
                // getAccessToken opens.
                isWeChatBack = false;
                String wxCode = intent.getStringExtra("wxCode");
                getAccessToken(wxCode);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (isWeChatBack) {  // 点击立即登录或微信登录，然后进入微信，再取消，此时需要手动取消菊花，因为微信登录成功后的回调中会自动取消菊花
            closeLoadingDialog();
            isWeChatBack = false;
        }
    }
}
