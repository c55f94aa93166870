/*
 * Lets the user draw a signature for a contract, saves it to a fixed PNG path and uploads it as a
 * multipart form part. The contract number comes from the "number" extra, and the screen finishes
 * if it is empty. Submit requires a drawn signature, creates the file, saves the drawing, then
 * calls submitSignature, which sends the user id, contract number and image. On success it posts a
 * Bundle event, opens SignSuccessActivity with the order number from the response and finishes; a
 * loading dialog covers the request.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.LinePathView;
import tv.aniu.dzlc.user.UserManager;

/**
 * Form signature page
 */

public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The empty default means a missing extras bundle still fails the emptiness check in initView.
     */
    private String contractNo = "";

    private LinePathView signatureView;

    /**
     * A single fixed file under the image save directory; each submission overwrites it.
     */
    private final String filePath = FileUtil.getImageSaveFile() + "/qm.png";

    @Override public int getContentViewResourceId() {
        return R.layout.activity_signature;
    }

    @Override public void beforeViews() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        contractNo = bundle.getString("number");
    }

    @Override public void initView() {
        // finish() does not return, so the rest of initView still runs before the screen closes.
        if (TextUtils.isEmpty(contractNo)) {
            toast(R.string.contract_number_null);
            finish();
        }

        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_serialno)).setText(contractNo);

        setTitleText(R.string.signature);

        signatureView = findViewById(R.id.signature_view);
        // The clear button repeats these same three calls, so a cleared canvas matches the initial
        // one.
        signatureView.setBackColor(ContextCompat.getColor(this, R.color.color_000000_0));
        signatureView.setPenColor(Color.BLACK);
        signatureView.clear();
    }

    @Override public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_submit) {
            // getTouched blocks submitting a blank canvas and shows a hint instead.
            if (signatureView.getTouched()) {
                try {
                    File file = new File(filePath);
                    // If the file cannot be created or found, nothing is saved or uploaded and no
                    // message is shown.
                    if (FileUtil.createOrExistsFile(file)) {
                        signatureView.save(filePath, true, 30);
                        submitSignature();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from saving or starting the upload is shown as its message, or
                    // as its toString when the message is null.
                    toast(e.getMessage() != null ? e.getMessage() : e.toString());
                }
            } else {
                toast(R.string.hint_no_signature);
            }
        } else if (viewId == R.id.tv_clear) {
            signatureView.setBackColor(ContextCompat.getColor(this, R.color.color_000000_0));
            signatureView.setPenColor(Color.BLACK);
            signatureView.clear();
        } else {
            super.onClick(v);
        }
    }

    private void submitSignature() {

        // When offline, it returns before the loading dialog opens, so there is no dialog to
        // close.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }

        loadingDialog();

        File file = new File(filePath);
        // The saved file is sent under the form field "picData" with its own name, labelled as
        // image/jpeg.
        RequestBody requestFile = RequestBody.Companion.create(file, MediaType.Companion.parse("image/jpeg"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("picData", file.getName(), requestFile);

        RetrofitHelper.getInstance()
            .getNewApi(AnztApi.class)
            .postSign(UserManager.getInstance().getAniuUid(), contractNo, body)
            .execute(new RetrofitCallBack<Response4Map<String>>() {
                @Override public void onResponse(Response4Map<String> response) {
                    // A null or not-ok response leaves the user on this screen; only onAfter's
                    // dialog close follows.
                    if (response == null) {return;}
                    if (response.isOk()) {
                        Bundle bundle = new Bundle();
                        // Posts a Bundle with "action" set to -1 on the default bus, so Bundle
                        // subscribers get it before the success screen opens.
                        bundle.putInt("action", -1);
                        EventBus.getDefault().post(bundle);

                        Intent intent = new Intent(SignatureActivity.this, SignSuccessActivity.class);
                        if (response.getData() != null) {
                            String orderNumber = response.getData().get("orderNumber");
                            // The orderNumber extra is added only when the response data holds a
                            // non-empty value.
                            if (!TextUtils.isEmpty(orderNumber)) {
                                intent.putExtra("orderNumber", orderNumber);
                            }
                        }
                        startActivity(intent);
                        finish();
                    }
                }

                @Override public void onError(BaseResponse response) {
                    if (isFinishing()) {return;}
                    toast(response.getMsg());
                }

                @Override public void onAfter() {
                    // Skipped once finishing, including after the success path has already called
                    // finish().
                    if (isFinishing()) {return;}
                    closeLoadingDialog();
                }
            });
    }
}
