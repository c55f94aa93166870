/*
 * Shows the user's risk-assessment result and moves on to the next signing step. getData fetches
 * the result by aniu uid when the screen opens and again on reload, and writes it into the text
 * view. The continue button asks the server for the next signing status and contract number, and
 * NextStepUtil opens the matching screen and finishes this one.
 */
package tv.aniu.dzlc.step.assessment;

import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.SignProcess;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * 风险评估结果：显示用户最近一次的评估结果；继续则进入签约流程的下一步（同问卷结果页的"继续"）
 */
public class AssessmentResultActivity extends BaseActivity {
    private TextView resultTv;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_assessment_result;
    }

    @Override
    public void initView() {
        setTitleText(R.string.risk_assessment);
        resultTv = findViewById(R.id.tv_assessment_result);
        findViewById(R.id.tv_assessment_continue).setOnClickListener(this);
        getData();
    }

    @Override
    public void reload() {
        getData();
    }

    private void getData() {
        // Offline, the call returns before the loading dialog is shown, and the text keeps
        // whatever it showed before.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getAssessmentResult(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Data<AssessmentResult>() {
                    @Override
                    public void onResponse(AssessmentResult result) {
                        // A null result leaves the text unchanged while the dialog is still closed
                        // in onAfter.
                        if (isFinishing() || result == null) return;
                        // The text is the success string, then "!", a line break and the result
                        // description.
                        resultTv.setText(getString(R.string.assessment_success) + "!\n" + result.getDesc());
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isFinishing()) return;
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        if (isFinishing()) return;
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_assessment_continue) {
            // The only parameter is the user's aniu uid.
            androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getContractNextStep(params)
                    .execute(new Callback4Data<SignProcess>() {
                        @Override
                        public void onResponse(SignProcess signProcess) {
                            if (isFinishing() || signProcess == null) return;
                            // As in AssessmentActivity: 18 (all done) is handed on as 6.
                            int status = signProcess.getStatus() == 18 ? 6 : signProcess.getStatus();
                            // This activity is finished by NextStepUtil after the next screen is
                            // started.
                            NextStepUtil.onNext(AssessmentResultActivity.this, status, signProcess.getContractNo());
                        }

                        @Override
                        public void onError(@NotNull BaseResponse response) {
                            if (isFinishing()) return;
                            // On failure the user stays here and can tap continue again.
                            toast(response.getMsg());
                        }
                    });
        }
    }
}
