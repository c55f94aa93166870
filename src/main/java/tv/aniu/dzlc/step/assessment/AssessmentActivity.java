/*
 * Runs a risk-assessment questionnaire as a card flow that advances one card for each answered
 * question, then confirms identity and submits the answers. mData holds the questions followed by
 * NOTQUESTIONPAGESIZE blank cards, and the first blank card is where the result is shown. The
 * answer map collects question index to option position and is the submitted payload. Loading goes
 * getData then getDateCallback. Answering the last question runs getStatusOfCustomerInfo, then the
 * identity dialog, then authentication, then submitRiskAssessment, which opens
 * AssessmentResultActivity. The "zqxsProcess" flow uses the questionnaire API reached through
 * getApi and skips the stored-result lookup and the next-step request.
 */
package tv.aniu.dzlc.step.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionOption;
import tv.aniu.dzlc.bean.SignProcess;
import tv.aniu.dzlc.bean.oldassessment.Answer;
import tv.aniu.dzlc.bean.oldassessment.QestionData;
import tv.aniu.dzlc.bean.oldassessment.QuestionOld;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.cardslider.CoverFlowLayoutManger;
import tv.aniu.dzlc.common.widget.cardslider.RecyclerCoverFlow;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.ThreeFactorCheckDialog;

/**
 * @Todo: 风险评估问卷页面
 */
public class AssessmentActivity extends BaseActivity {
    /**
     * Number of blank cards appended after the questions; index mData.size() - NOTQUESTIONPAGESIZE
     * is the first of them and is the result card.
     */
    public static final int NOTQUESTIONPAGESIZE = 3;
    private ProgressBar progress;
    private RecyclerCoverFlow mRecyclerCoverFlow;
    private TextView tvQuestion, tvClose;
    /**
     * Set from the "process" extra; it stays null when the intent has no extras, which selects the
     * standard flow.
     */
    private String processType;
    private List<Question> mData = new ArrayList<>();

    /**
     * Answering a question again overwrites its entry here, while answerList gets a new element
     * for every selection, repeats included.
     */
    private androidx.collection.ArrayMap<Integer, Integer> answer = new androidx.collection.ArrayMap<>();
    private List<Answer> answerList = new ArrayList<>();
    private View errorView;

    /**
     * Retry goes through getAssessmentResult, so outside "zqxsProcess" an existing result is
     * looked up before the questionnaire is loaded again.
     */
    private void onRetryClick(View view) {
        getAssessmentResult();
    }

    /**
     * Sends the identity details from the confirmation dialog; a TreeMap sends the parameters in
     * key order.
     */
    private void authentication(String name, String idNumber, String mobile) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        map.put("name", name);
        map.put("idNumber", idNumber);
        map.put("mobile", mobile);
        loadingDialog();
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .authentication(map).execute(new RetrofitCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // On success the flow moves straight on to submission, whose own onAfter closes
                // the loading dialog; on error the message is shown and the dialog is closed here.
                submitRiskAssessment();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                ToastUtil.showShortText(response.getMsg());
                closeLoadingDialog();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void closeDialog() {
        // Network callbacks can arrive after the page has started finishing, so the dialog is not
        // touched then.
        if (isFinishing()) {
            return;
        }
        closeLoadingDialog();
    }

    /**
     * Outside "zqxsProcess", a stored result is shown if the server returns one, and any error
     * falls back to loading a fresh questionnaire.
     */
    private void getAssessmentResult() {
        if (TextUtils.equals("zqxsProcess", processType)) {
            getData();
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(true)) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getAssessmentResult(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Data<AssessmentResult>() {
                    @Override
                    public void onResponse(AssessmentResult assessmentResult) {
                        if (isFinishing()) {
                            return;
                        }
                        // Marking the result as a repeat makes showResult reset the progress to 1
                        // of 1 and makes onSubmitContinue reload the questionnaire instead of
                        // requesting the next contract step.
                        assessmentResult.setAgain(true);
                        showResult(assessmentResult);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        getData();
                    }
                });
    }

    private void getData() {
        // The dialog is opened before the network check, so that branch must close it again.
        loadingDialog();
        if (!NetworkUtil.isNetworkAvailable(true)) {
            closeLoadingDialog();
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        androidx.collection.ArrayMap<String, String> param = new androidx.collection.ArrayMap<>();
        // Both branches request the same fixed paperId.
        param.put("paperId", "131");
        if (TextUtils.equals("zqxsProcess", processType)) {
            // The "zqxsProcess" branch uses getApi instead of getNewApi, receives QestionData and
            // converts each old question with changeQuestion before taking the shared path.
            RetrofitHelper.getInstance().getApi(AnztApi.class).getRiskQuestionnaire(param).execute(new Callback4Data<QestionData>() {
                @Override
                public void onResponse(QestionData qestionData) {
                    if (isFinishing()) return;

                    if (qestionData == null) {
                        toast(getResources().getString(R.string.data_error));
                        return;
                    }
                    List<Question> questions = new ArrayList<>();
                    for (QuestionOld questionOld : qestionData.getQuestList()) {
                        questions.add(questionOld.changeQuestion());
                    }
                    getDateCallback(questions);
                }

                @Override
                public void onAfter() {
                    closeDialog();
                }

                @Override
                public void onError(@NotNull BaseResponse baseResponse) {
                    if (isFinishing()) return;
                    toast(baseResponse.getMsg());
                    errorView.setVisibility(View.VISIBLE);
                }
            });

            return;
        }

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getRiskQuestionnaire(param)
                .execute(new Callback4List<Question>() {
                    @Override
                    public void onResponse(List<Question> questions) {
                        if (isFinishing()) {
                            return;
                        }
                        getDateCallback(questions);
                    }

                    @Override
                    public void onAfter() {
                        closeDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(baseResponse.getMsg());
                        errorView.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Rebuilds the card list from a non-empty question list; an empty or null list leaves mData
     * and the progress bar as they were. With 10 questions, mData holds 13 cards, progress starts
     * at 1 and the maximum is 11.
     */
    private void getDateCallback(List<Question> questions) {
        errorView.setVisibility(View.GONE);
        // The close action belongs to the result view only, so it is cleared whenever questions
        // are shown.
        tvClose.setText("");
        tvClose.setOnClickListener(null);

        if (!CollectionUtils.isEmpty(questions)) {
            mData.clear();
            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                // Only the first card starts selected; selectListener moves the flag as the flow
                // scrolls.
                if (i == 0) {
                    question.setSelected(true);
                }
                mData.add(question);
            }
            for (int i = 0; i < NOTQUESTIONPAGESIZE; i++) {
                mData.add(new Question());
            }
            mAdapter.notifyDataSetChanged();
            tvQuestion.setText(questions.get(0).getQuestion());
            progress.setProgress(1);
            progress.setMax(mData.size() - 2);
        }
    }

    /**
     * 查询客户尽调详情信息
     */
    private void getStatusOfCustomerInfo() {
        // Loads the stored customer details and shows them in the identity dialog; confirming
        // passes the entered name, ID number and mobile to authentication.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getStatusOfCustomerInfo(arrayMap)
                .execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
                    @Override
                    public void onResponse(UserEvaluationLevelBean.DataBean dataBean) {
                        ThreeFactorCheckDialog dialog = new ThreeFactorCheckDialog(activity, dataBean);
                        dialog.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.setOnItemClickClickListener(new ThreeFactorCheckDialog.OnItemClickClickListener() {
                            @Override
                            public void OnItemClick(String sname, String idCard, String mobile) {
                                loadingDialog();
                                authentication(sname, idCard, mobile);
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * Created at field initialisation with a reference to mData, so clearing or filling mData and
     * calling notifyDataSetChanged is enough to update the cards.
     */
    private QuestionAdapter mAdapter = new QuestionAdapter(this, mData, new QuestionAdapter.OnSubViewListener() {
        @Override
        public void onBackOne() {
            // Goes back one card and clears that card's selected options so it has to be answered
            // again; on the first card the index is -1 and nothing happens.
            int index = mRecyclerCoverFlow.getSelectedPos() - 1;
            if (index >= 0) {
                List<QuestionOption> options = mData.get(index).getOptions();
                for (QuestionOption option : options) {
                    option.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerCoverFlow.smoothScrollToPosition(index);
            }
        }

        @Override
        public void onOptionSelect(int index, int position) {
            mAdapter.notifyDataSetChanged();
            answer.put(index, position);
            answerList.add(new Answer(index, position));
            // With 10 questions (13 cards), answering card 8 scrolls to card 9, while answering
            // card 9 gives 10, which equals 13 - 3, so the identity check starts and the flow
            // stays on the last question.
            int nextPosition = mRecyclerCoverFlow.getSelectedPos() + 1;
            if (nextPosition < mData.size() - NOTQUESTIONPAGESIZE) {
                mRecyclerCoverFlow.smoothScrollToPosition(nextPosition);
            } else if (nextPosition == mData.size() - NOTQUESTIONPAGESIZE) {
                getStatusOfCustomerInfo();
            }
        }

        @Override
        public void onSubmitContinue(AssessmentResult result) {
            // The "zqxsProcess" flow ends here; a repeat result reloads the questionnaire, and any
            // other result asks the server for the next contract step.
            if (TextUtils.equals("zqxsProcess", processType)) {
                return;
            }
            if (result.isAgain()) {
                getData();
                return;
            }

            androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .getContractNextStep(params)
                    .execute(new Callback4Data<SignProcess>() {
                        @Override
                        public void onResponse(SignProcess signProcess) {
                            if (isFinishing() || signProcess == null) {
                                return;
                            }
                            int status = signProcess.getStatus();
                            // A status of 18 is passed to NextStepUtil.onNext as 6; every other
                            // status is passed unchanged.
                            if (status == 18) {
                                status = 6;
                            }
                            NextStepUtil.onNext(AssessmentActivity.this, status, signProcess.getContractNo());
                        }

                        @Override
                        public void onError(@NotNull BaseResponse baseResponse) {
                            if (isFinishing()) {
                                return;
                            }
                            toast(baseResponse.getMsg());
                        }
                    });

        }
    });

    private CoverFlowLayoutManger.OnSelected selectListener = new CoverFlowLayoutManger.OnSelected() {
        @Override
        public void onItemSelected(int position) {
            // Progress is one-based, so card 0 shows 1.
            progress.setProgress(position + 1);
            // On the first blank card the question text is left alone, so the result text set by
            // showResult stays visible.
            if (position != mData.size() - NOTQUESTIONPAGESIZE) {
                tvQuestion.setText(mData.get(position).getQuestion());
            }
            for (int i = 0; i < mData.size(); i++) {
                if (i == position) {
                    mData.get(i).setSelected(true);
                } else {
                    mData.get(i).setSelected(false);
                }
            }
        }
    };

    @Override
    public void beforeViews() {
        Bundle extras = getIntent().getExtras();
        // Without extras, processType stays null and the standard flow is used.
        if (extras == null) {
            return;
        }
        processType = extras.getString("process");
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_assessment;
    }

    @Override
    public void initView() {
        setTitleText(getResources().getString(R.string.risk_assessment));
        progress = findViewById(R.id.progress_assessment);
        tvQuestion = findViewById(R.id.tv_question);

        tvClose = findViewById(R.id.tv_right);
        tvClose.setTextColor(ContextCompat.getColor(this, R.color.color_4180FF_100));
        errorView = findViewById(R.id.stub_view_error);
        (findViewById(R.id.refresh)).setOnClickListener(this::onRetryClick);
        mRecyclerCoverFlow = findViewById(R.id.rc_lists);
        // Swiping is disabled, so cards change only through the smoothScrollToPosition calls in
        // this class.
        mRecyclerCoverFlow.getCoverFlowLayout().setCanScrollHorizontally(false);
        mRecyclerCoverFlow.setOnItemSelectedListener(selectListener);
        mRecyclerCoverFlow.setAdapter(mAdapter);
        // The first load fetches the questionnaire directly; only retry checks for a stored result
        // first.
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Action -1 broadcasts a refresh Bundle and closes the page. This page also receives that
        // Bundle, but getInt("action") returns the default 0 for it, so it does not repeat the
        // broadcast.
        int action = bundle.getInt("action");
        if (action == -1) {
            Bundle refreshBundle = new Bundle();
            refreshBundle.putString("refresh", "refresh");
            EventBus.getDefault().post(refreshBundle);
            finish();
        }
    }

    /**
     * Shows a result on the first blank card and turns the right title button into a close action.
     * If no questions were loaded, mData is filled with the three blank cards first, so the scroll
     * target is index 0.
     */
    private void showResult(AssessmentResult result) {
        tvClose.setOnClickListener(this::onCloseClick);
        tvClose.setText(getResources().getString(R.string.ss_colse));

        if (result.isAgain()) {
            progress.setProgress(1);
            progress.setMax(1);
        }
        if (CollectionUtils.isEmpty(mData)) {
            for (int i = 0; i < NOTQUESTIONPAGESIZE; i++) {
                mData.add(new Question());
            }
        }
        if (!TextUtils.isEmpty(result.getDesc())) {
            SpannableString spannableString = new SpannableString(getResources()
                    .getString(R.string.assessment_success) + "!\n" + result.getDesc());
            // The first five characters of the success heading are drawn 1.4 times larger.
            spannableString.setSpan(new RelativeSizeSpan(1.4f),
                    0,
                    5,
                    Spanned.SPAN_COMPOSING);
            tvQuestion.setText(spannableString);
        }
        mAdapter.setAssessmentResult(result);
        mAdapter.notifyDataSetChanged();
        mRecyclerCoverFlow.smoothScrollToPosition(mData.size() - NOTQUESTIONPAGESIZE);
    }

    /**
     * 风险评估问卷提交
     */
    private void submitRiskAssessment() {
        loadingDialog();
        if (!NetworkUtil.isNetworkAvailable(true)) {
            closeLoadingDialog();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The answers are sent as a JSON object with string keys and values, e.g. {0→2, 1→1}
        // becomes {"0":"2","1":"1"}.
        for (Map.Entry<Integer, Integer> entry : answer.entrySet()) {
            jsonObject.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("paperId", "131");
        params.put("data", jsonObject.toString());
        params.put("autoConfirm", "true");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .postAssessment(params)
                .execute(new Callback4Data<AssessmentResult>() {
                    @Override
                    public void onResponse(AssessmentResult assessmentResult) {
                        if (isFinishing()) {
                            return;
                        }
                        // On success the result page is opened and this page closes.
                        Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAfter() {
                        closeDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(baseResponse.getMsg());
                    }
                });

    }
}
