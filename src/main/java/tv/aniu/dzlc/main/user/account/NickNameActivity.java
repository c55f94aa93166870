/*
 * Edits a single user field. initView fills one edit text from the "data" extra. On the right-hand
 * button, onClick trims the value, runs check, sends it with getKey through
 * UserManager.updateUser, and on success calls saveLocal and returns the value. Subclasses change
 * the field by overriding getTitleString, getKey, check and saveLocal.
 */
package tv.aniu.dzlc.main.user.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * 修改昵称：保存到服务器后把新值放在 "data" 里返回
 */
public class NickNameActivity extends BaseActivity {
    public EditText valueEt;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_edit_value;
    }

    @Override
    public void initView() {
        setTitleText(getTitleString());
        setRight("保存");
        valueEt = findViewById(R.id.value_et);
        valueEt.setText(getIntent().getStringExtra("data"));
        // Puts the cursor after the prefilled text.
        valueEt.setSelection(valueEt.getText().length());
    }

    public String getTitleString() {
        return "修改昵称";
    }

    public String getKey() {
        return "nickname";
    }

    /**
     * @return the message to show, or null when the value can be saved
     */
    public String check(String value) {
        if (TextUtils.isEmpty(value)) {
            return "昵称不能为空";
        }
        // length counts UTF-16 units, so twelve Chinese characters pass and a thirteenth fails,
        // while each emoji outside the BMP counts as two.
        if (value.length() > 12) {
            return "昵称最多12个字";
        }
        return null;
    }

    public void saveLocal(String value) {
        UserManager.getInstance().setNickname(value);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the right-hand save button continues, and only if the tap is not a fast double
        // click.
        if (view.getId() != R.id.tv_right || AppUtils.isFastDoubleClick()) {
            return;
        }
        final String value = valueEt.getText().toString().trim();
        String error = check(value);
        if (error != null) {
            toast(error);
            return;
        }
        // On error updateUser shows the server's message and the screen stays open for another try.
        UserManager.getInstance().updateUser(getKey(), value, userInfo -> {
            if (isFinishing()) return;
            // The local copy is changed only after the server accepted the value, so the two do
            // not drift apart when the update fails.
            saveLocal(value);
            setResult(RESULT_OK, new Intent().putExtra("data", value));
            finish();
        });
    }
}
