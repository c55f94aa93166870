/*
 * Reuses the nickname editing screen for the email field. It overrides the title, the key sent to
 * updateUser ("email"), the validation and the local store.
 */
package tv.aniu.dzlc.main.user.account;

import android.text.TextUtils;
import android.util.Patterns;

import tv.aniu.dzlc.user.UserManager;

/**
 * 修改电子邮件：与修改昵称同一界面，校验邮箱格式
 */
public class EmailActivity extends NickNameActivity {

    @Override
    public String getTitleString() {
        return "修改电子邮件";
    }

    @Override
    public String getKey() {
        return "email";
    }

    @Override
    public String check(String value) {
        if (TextUtils.isEmpty(value)) {
            return "邮箱不能为空";
        }
        // The value arrives already trimmed from onClick, and Patterns.EMAIL_ADDRESS must match it
        // as a whole.
        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            return "邮箱格式不正确";
        }
        return null;
    }

    @Override
    public void saveLocal(String value) {
        UserManager.getInstance().setEmail(value);
    }
}
