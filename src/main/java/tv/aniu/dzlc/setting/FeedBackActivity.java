/*
 * Collects a feedback or report entry from two text fields, validates it, and posts it with user
 * and device details to the feedback endpoint. initView fills the form from the optional intent
 * extras "title" and "content", and a non-empty title switches the header and locks the type
 * field. onClick checks the input, opens the loading dialog and calls submit. The submit callback
 * closes the dialog, then either shows a failure toast or finishes the activity on success.
 */
package tv.aniu.dzlc.setting;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * @Description: 问题反馈
 */
public class FeedBackActivity extends BaseActivity {
    private EditText etType;
    private EditText etFeedback;

    /**
     * Builds the userAgent value by joining a fixed prefix, the app version name, the system
     * version, the product name and the ROM name and version with underscores.
     */
    private String collectPhoneInfo() {
        return "DZCJ_android_" + BaseApp.Config.VERSION_NAME + "_" + AppUtils.getSystemVersion() +
                "_" + AppUtils.getProductName() + "_" + AppUtils.getRomNameVersionCode();
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.activity_header_title);
        title.setText("反馈");
        etType = findViewById(R.id.et_type);
        etFeedback = findViewById(R.id.et_content);
        // The activity itself is the click listener: onClick handles this button and passes every
        // other view id to the base class.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        String titleExtra = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        // Only a non-empty title extra turns the screen into report mode, where the type is
        // prefilled and made non-focusable so it cannot be edited, and the content is prefilled.
        if (!TextUtils.isEmpty(titleExtra)) {
            title.setText("举报");
            etType.setText(titleExtra);
            etType.setFocusable(false);
            etFeedback.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            String content = etFeedback.getText().toString();
            String type = etType.getText().toString();
            // The empty checks run before the length check, so blank content gets the empty-field
            // message; otherwise content needs at least 6 characters, e.g. 5 is rejected and 6 is
            // sent.
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(type)) {
                toast("问题类型或者内容不能为空");
            } else if (content.length() < 6) {
                toast("问题内容太短了");
            } else {
                // The dialog opened here is closed in both submit callbacks, onError and
                // onResponse.
                loadingDialog();
                submit(content, type);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Every value is sent as a string, so the uid and vip values are converted with String.valueOf
     * before the request map is built.
     */
    public void submit(String content, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("name",UserManager.getInstance().getNickname());
        map.put("content",content);
        map.put("type",type);
        map.put("uid",String.valueOf(UserManager.getInstance().getAniuUid()));
        map.put("vip",String.valueOf(UserManager.getInstance().getVip()));
        map.put("userAgent", collectPhoneInfo() );
        map.put("broadband", NetworkUtil.getNetTypeStr());
        map.put("netOperator", NetworkUtil.getOperatorName());
        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .submitFeedBack(map)
                .execute(new Callback4Data<Object>() {

                    // On failure the activity stays open and keeps the typed text, so the user can
                    // submit again.
                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        FeedBackActivity.this.closeLoadingDialog();
                        Log.e("ddddddd",new Gson().toJson(baseResponse));
                        toast("提交失败");
                    }

                    @Override
                    public void onResponse(Object o) {
                        FeedBackActivity.this.closeLoadingDialog();
                        toast("提交完成");
                        finish();
                    }
                });
    }

}
