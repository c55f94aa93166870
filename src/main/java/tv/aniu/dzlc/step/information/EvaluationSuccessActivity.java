/*
 * Shows the screen reached after information entry and sets up its single button from the user's
 * evaluation status, fetched by uid. When the server reports isFinishedWjdc as false, the button
 * opens AssessmentActivity in the "zqxsProcess" flow and closes this screen. Otherwise the button
 * simply closes the screen.
 */
package tv.aniu.dzlc.step.information;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.user.UserManager;

public class EvaluationSuccessActivity extends BaseActivity {

    public Button btn_go;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_information_success;
    }

    @Override
    public void initView() {
        setTitleText(R.string.evaluation);
        btn_go = findViewById(R.id.btn_go);
        // The button is looked up first because the asynchronous callback writes to btn_go. Until
        // the response arrives, no click listener is attached here.
        loadEvaluationStatus();
    }


    public void  loadEvaluationStatus(){
        new HashMap<>();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid" , UserManager.getInstance().getAniuUid());
        // The uid goes into an ArrayMap as the request parameters. The returned data decides both
        // the label and the click target of btn_go.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStatusOfCustomerInfo(map).execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
            @Override
            public void onResponse(UserEvaluationLevelBean.DataBean data) {
                        if(!data.isFinishedWjdc()){
                            btn_go.setText("立刻前往");
                            //风险测评
                            btn_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(EvaluationSuccessActivity.this, AssessmentActivity.class);
                                    // This is the same marker that InformationActivity tests in
                                    // its "process" extra.
                                    intent.putExtra("process", "zqxsProcess");
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so
                                    // leaving the assessment does not return here.
                                    finish();
                                }
                            });
                        }else{
                            btn_go.setText("完成");
                            btn_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
            }
        });

    }
}
