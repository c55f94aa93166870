/*
 * Consent gate made of a checkbox and a text with two linked agreement documents, shown before a
 * feature is used. Flow runs initView, then onConfirmClick on each confirm tap, then confirm,
 * which posts the user id and a fixed product type through AnztApi.confirmNew. On a success reply
 * the dialog dismisses itself and calls the optional OnConsentListener. A failure only shows a
 * toast and leaves the dialog open.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;

public class WenGuPiaoCheckDialog extends BaseDialog {
    private OnConsentListener onConsentListener;
    public WenGuPiaoCheckDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_wgp_check;
    }
    @Override
    public void initView() {
        super.initView();
        TextView tvContent = findViewById(R.id.tvContent);
        TextView confirmTv = findViewById(R.id.confirm_tv);
        CheckBox cbAgree = findViewById(R.id.cbAgree);
        // The color only reflects the checkbox; the button stays clickable either way, and the
        // check is enforced in onConfirmClick.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirmTv.setTextColor(0xFFB10000);
                } else {
                    confirmTv.setTextColor(0x4D000000);
                }
            }
        });
        confirmTv.setText("我已阅读并同意");
        confirmTv.setOnClickListener(view -> {
            onConfirmClick(cbAgree,view);
        });
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("请在使用前查看并同意");
        // The click span covers only this title and opens the page at AppConstant.WGP_FXJSS; the
        // second title below works the same with WGP_TZFWXY.
        builder.append("《问股票风险揭示书》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.openActivity(mActivity, AppConstant.WGP_FXJSS);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF2D80FC);
                ds.setUnderlineText(false);
            }
        }).append(mActivity.getResources().getString(R.string.and));
        builder.append("《问股票投顾服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.openActivity(mActivity, AppConstant.WGP_TZFWXY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF2D80FC);
                ds.setUnderlineText(false);
            }
        });
        tvContent.setText(builder.build());
        // LinkMovementMethod is what lets the spans receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onConfirmClick(CheckBox cbAgree,View view) {
        if (cbAgree.isChecked()) {
            // Rapid repeat taps are dropped so the request is not sent twice; the interval is
            // decided in AppUtils.
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            confirm();
        } else {
            ToastUtil.showShortText("请同意协议");
        }
    }
    private void confirm() {
        HashMap<String, String> params = new HashMap<>();
        // The request carries the current user's aniuUid and the fixed productType "199".
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("productType", "199");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).confirmNew(params).execute(new Callback4Data<Boolean>() {
            @Override
            public void onResponse(Boolean aBoolean) {
                // A null result counts as success just like true; only an explicit false shows the
                // retry toast and keeps the dialog open.
                if (aBoolean == null || aBoolean) {
                    dismiss();
                    if (onConsentListener != null) {
                        onConsentListener.OnConsent();
                    }
                } else {
                    ToastUtil.showShortText("请重试");
                }
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                // The ""+ prefix shows "null" when the response has no message, rather than
                // failing.
                ToastUtil.showShortText("" + response.getMsg());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Optional; without a listener the dialog still dismisses on success.
     */
    public void setOnConsentListener(OnConsentListener onConsentListener) {
        this.onConsentListener = onConsentListener;
    }

    public WenGuPiaoCheckDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public WenGuPiaoCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnConsentListener {
        void OnConsent();
    }
}
