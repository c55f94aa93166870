/*
 * Consent dialog with agree and disagree-and-exit buttons, whose body text holds two tappable
 * links to the user agreement and privacy policy pages. initView picks the lead-in text and both
 * link targets from AppUtils.appName(). It then builds the styled text with SpannableStringUtils,
 * and each link opens its page through IntentUtil. What the buttons do is left to BaseDialog.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.user.login.LoginManager;

public class PrivacyDialog extends BaseDialog {

    public PrivacyDialog(Context context) {
        super(context, false);
        // Touches outside the dialog do not dismiss it, so the user has to answer through one of
        // the buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void initView() {
        super.initView();
        // The button fields come from BaseDialog and are pointed at views in this layout before
        // their labels are changed.
        positiveButton = findViewById(tv.aniu.dzlc.common.R.id.confirm_tv);
        negativeButton = findViewById(tv.aniu.dzlc.common.R.id.cancel_tv);
        positiveButton.setText("同意");
        negativeButton.setText("不同意并退出");
        //点击链接开始
        TextView tvPrivacy = findViewById(R.id.tv_privacy);
        String agreement;
        String privacy;
        String content;
        final int linkColor = ContextCompat.getColor(mActivity, R.color.color_004EFF_100);
        // The values 1 and 2 each get their own hint string and page pair; any other value falls
        // through to the last branch.
        if (AppUtils.appName() == 1) {
            agreement = LoginManager.ABOUT_DETAIL_AGREEMENT;
            privacy = LoginManager.ABOUT_DETAIL_PRIVACY;
            content = mActivity.getResources().getString(R.string.privacy_hint_dzcj);
        } else if (AppUtils.appName() == 2) {
            content = mActivity.getResources().getString(R.string.privacy_hint_anzt);
            agreement = "https://app.example/html/index/about_detail_agreement.html";
            privacy = "https://app.example/html/index/about_detail_privacy.html";
        } else {
            agreement = LoginManager.WGP_ABOUT_DETAIL_AGREEMENT;
            privacy = LoginManager.WGP_ABOUT_DETAIL_PRIVACY;
            content = mActivity.getResources().getString(R.string.privacy_hint_wgp);
        }
        // Final copies are needed because the anonymous ClickableSpan classes below can only
        // capture effectively final locals, and the originals are assigned in branches.
        final String agreementFinal = agreement;
        final String privacyFinal = privacy;
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(content);
        // setClickSpan applies to the text just appended, so only the agreement title is tappable;
        // the joining text appended after it stays plain.
        builder.append(mActivity.getResources().getString(R.string.agreement)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.openActivity(mActivity, agreementFinal);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links take the resource color with no underline, so they read as colored words.
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }).append(mActivity.getResources().getString(R.string.and));
        builder.append(mActivity.getResources().getString(R.string.privacy)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.openActivity(mActivity, privacyFinal);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        });
        builder.append("来了解详细信息。我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        tvPrivacy.setText(builder.build());
        // Without LinkMovementMethod the spans still draw, but their onClick never receives taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
