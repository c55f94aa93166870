/*
 * Binds a phone number to the account described by the WXCodeBackBean passed in the intent extras:
 * the user enters an 11-character phone and a captcha, requests an SMS code, then submits a bind
 * request. onEditTextChanged enables or disables both buttons from the two text fields and the
 * countdown state in timerDuration, which the Handler lowers once a second after a successful
 * send. On a successful bind, app variant 3 first loads guest info for the returned uid into the
 * shared user, and may show a discount dialog, before finishing; other variants finish at once.
 */
package tv.aniu.dzlc.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.GetFreeDiscountDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.GuestBean;
import tv.aniu.dzlc.user.bean.UserInfo;

public class BindingActivity extends BaseActivity {
    private EditText etMoblie;
    private EditText etCaptcha;
    private TextView tvSmsCode, login;
    /**
     * A value of 60 means no countdown is running; onEditTextChanged only enables the SMS button
     * while it equals 60.
     */
    private int timerDuration = 60;
    private static final int MSG_REFRESH_CODE_TIME = 0x99;
    private WXCodeBackBean wxCodeBackBean;
    private TextView tv_detail;

    /**
     * Each MSG_REFRESH_CODE_TIME tick lowers the counter and reposts itself after 1000 ms, so
     * starting at 60 the label shows 59, 58 … 0, and the tick after 0 restores the send label,
     * resets to 60 and re-evaluates the buttons.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning without reposting ends the countdown chain once the activity is finishing.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case MSG_REFRESH_CODE_TIME:
                    if (timerDuration > 0) {
                        timerDuration--;
                        tvSmsCode.setText(getString(R.string.after_second_resend, timerDuration));
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
                    } else {
                        tvSmsCode.setText(R.string.send_sign_code);
                        timerDuration = 60;
                        onEditTextChanged();
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    public void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        wxCodeBackBean = (WXCodeBackBean) bundle.getSerializable("databean");
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_bind;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.activity_header_title);
        etMoblie = findViewById(R.id.et_phone);
        tv_detail = findViewById(R.id.tv_detail);
        // App variant 3 shows a different detail text.
        if (AppUtils.appName() == 3) {
            tv_detail.setText(R.string.get_info_wgp);
        }

        etCaptcha = findViewById(R.id.et_captcha);
        tvSmsCode = findViewById(R.id.get_sms_code);
        login = findViewById(R.id.tv_login);

        tv_title.setText("绑定手机");
        // Both buttons start disabled and are only enabled later by onEditTextChanged.
        tvSmsCode.setEnabled(false);
        login.setEnabled(false);

        login.setOnClickListener(this);
        tvSmsCode.setOnClickListener(this);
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
    }

    @Override
    public void onClick(View v) {
        String phone, captcha;
        int id = v.getId();
        if (id == R.id.get_sms_code) {
            phone = etMoblie.getText().toString().trim();
            // Uses the same exactly-11-character rule as onEditTextChanged, and disables the
            // button before the request so it cannot be sent twice; if the send fails, the button
            // stays disabled until a text change re-runs onEditTextChanged.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) return;
            tvSmsCode.setEnabled(false);
            LoginManager.getInstance().sendCaptcha(phone, "1", (data) -> onSendCodeResult(data));
        } else if (id == R.id.tv_login) {
            phone = etMoblie.getText().toString().trim();
            captcha = etCaptcha.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) return;
            loadingDialog();
            // The bundled bean is changed in place with the phone and captcha, and its login token
            // is set to null, before it is handed to bind.
            wxCodeBackBean.setPhone(phone);
            wxCodeBackBean.setCaptcha(captcha);
            wxCodeBackBean.setLoginToken(null);
            LoginManager.getInstance().bind(this, wxCodeBackBean, (data) -> onBindResult(data));
        } else {
            super.onClick(v);
        }
    }

    private void onSendCodeResult(Response4Data result) {
        if (isFinishing()) return;
        if (result.isOk()) {
            // The countdown starts only after the server reports the SMS as sent.
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
            toast("短信已发送，请查收");
        } else {
            String toast = result.getMsg();
            toast(TextUtils.isEmpty(toast) ? "验证码获取失败" : toast);
        }
    }

    private void onBindResult(Response4Data result) {
        if (isFinishing()) return;
        // This tracking event is pushed on every bind result, whether it succeeded or failed.
        NzUtils.pushAction("UDE_2VSZUTOSG", "注册登录", "信息区");
        if (result.isOk()) {
            if (AppUtils.appName()==3){
                // For variant 3 the loading dialog stays open until getGuestInfo's response closes
                // it; the result data is cast to UserInfo to read the uid.
                getGuestInfo(((UserInfo)result.getData()).getAniuUid());
            }else{
                closeLoadingDialog();
                finish();
                ToastUtil.showShortText(R.string.login_success);
            }
            return;
        } else {
            // A failure with an empty message closes the dialog without any toast.
            closeLoadingDialog();
            String toast = result.getMsg();
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showShortText(toast);
            }
        }
    }
    private void getGuestInfo(String aniuUid) {
        androidx.collection.ArrayMap<String, String> parameters = new androidx.collection.ArrayMap<>();
        parameters.put("advisorAniuUid", aniuUid);
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .getGuestInfo(parameters)
                .execute(new Callback4Data<List<GuestBean>>("cache_expert") {
                    @Override
                    public void onResponse(List<GuestBean> guestBeans) {
                        // Only the first GuestBean counts: a non-empty title marks the user as a
                        // guest and copies price, title and details, while a null or empty list or
                        // a blank title marks the user as not a guest.
                        if (guestBeans != null && !guestBeans.isEmpty()) {
                            GuestBean guestBean = guestBeans.get(0);
                            if (TextUtils.isEmpty(guestBean.getTitle())) {
                                UserManager.getInstance().getUser().setGuest(false);
                            } else {
                                UserInfo user = UserManager.getInstance().getUser();
                                user.setGuest(true);
                                user.setPrice(guestBean.getPrice());
                                user.setTitle(guestBean.getTitle());
                                user.setDetails(guestBean.getDetails());
                            }
                        }else{
                            UserManager.getInstance().getUser().setGuest(false);
                        }
                        closeLoadingDialog();
                        // The discount dialog appears only when both isNew and getWgq() equal 1;
                        // finishing is then left to onDiscountDialogClosed.
                        if (UserManager.getInstance().getUser().isNew == 1&&UserManager.getInstance().getUser().getWgq() == 1){
                            new GetFreeDiscountDialog(activity, (askNow)->onDiscountDialogClosed(askNow));
                        }else {
                            finish();
                            ToastUtil.showShortText(R.string.login_success);
                        }
                    }
                });
    }
    private void onDiscountDialogClosed(boolean askNow) {
        if (askNow) {
            // Opens a URI of the form "<APPLABEL>://my" before finishing.
            IntentUtil.openActivity(activity, String.format("%s://%s", BaseApp.Config.APPLABEL, "my"));
        }
        finish();
        ToastUtil.showShortText(R.string.login_success);
    }
    /**
     * The SMS button needs an 11-character phone and an idle countdown; login needs the
     * 11-character phone plus a captcha of at least 4 characters, so a captcha of "123" keeps
     * login disabled and "1234" enables it.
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
}
