/*
 * Shows how far a paid order has moved through the signing process, as a column of seven
 * ProcessItem rows rebuilt from a numeric status the server returns. beforeViews reads the order
 * number, the two amounts and the item count from the intent. getData sends the user id and order
 * number, stores the returned contract number and passes the status to changeViewByStatus, which
 * clears layoutProcessStep and adds the rows in a fixed order. getData runs on every onResume, on
 * each TimeCount tick, on the refresh button and on EventBus Bundle events. Row buttons open the
 * information, assessment, contract list or contract detail screens.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SignProcess;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;

public class SignProcessActivity extends BaseActivity {

    /**
     * Poll period in milliseconds, passed to TimeCount as its tick interval, so getData runs about
     * every 5 seconds while the timer is alive.
     */
    public static final int REFRESH_TIME = 5000;

    private ImageView tvBack;

    private TextView tvRight;

    private TextView tvStep;

    private TimeCount mTimeCount;

    /**
     * Read from the "number" extra and sent as orderNumber on every poll; there is no default, so
     * it is null when the extra is absent.
     */
    private String orderNumber;

    /**
     * Both amounts default to 0 when their extras are missing and are formatted with
     * MathUtil.halfEvenToString into the payment row text.
     */
    private double aniuCoin;

    private double aniuCoupon;

    /**
     * Read from the "size" extra; a value of exactly 1 makes the combined signing row open the
     * contract detail directly instead of the contract list.
     */
    private int itemSize;

    private View errorView;

    /**
     * Replaced on every successful poll; openContractDetail refuses to navigate while it is null
     * or empty.
     */
    private String curContractNumber;

    private LinearLayout layoutProcessStep;

    /**
     * The listeners are held as fields, so each rebuild attaches the same instances to the new
     * rows.
     */
    private View.OnClickListener editListener = v -> openInformation(v);

    private View.OnClickListener assessmentListener = v -> openAssessment(v);

    private View.OnClickListener signComplexListener = v -> openContract(v);

    private View.OnClickListener signListener = v -> openContractDetail(v);

    @Override public void beforeViews() {

        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("number");
        aniuCoin = intent.getDoubleExtra("aniuCoin", 0);
        aniuCoupon = intent.getDoubleExtra("aniuCoupon", 0);
        itemSize = intent.getIntExtra("size", 0);
    }

    @Override public int getContentViewResourceId() {
        return R.layout.activity_sign_process;
    }

    @Override public void initView() {
        tvStep = findViewById(R.id.tv_text_step);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_4180FF_100));
        tvRight.setText(getResources().getString(R.string.ss_colse));
        // Until a status above 0 arrives, this header action closes the screen through onClick.
        tvRight.setOnClickListener(this);
        layoutProcessStep = findViewById(R.id.layout_process_step);
        tvBack = findViewById(R.id.activity_header_back);
        findViewById(R.id.tv_contact_service).setOnClickListener(this);
        errorView = findViewById(R.id.stub_view_error);
        // The refresh button calls getData directly and does not go through onClick.
        findViewById(R.id.refresh).setOnClickListener(this::refreshData);
        // A total of Integer.MAX_VALUE milliseconds makes the timer keep ticking until it is
        // cancelled. If it ever finishes, onCountOver drops the reference, so onDestroy finds null
        // and skips its own cancel.
        mTimeCount = new TimeCount(Integer.MAX_VALUE, REFRESH_TIME, new TimeCount.SimpleCountOverListener() {
            @Override public void onCountOver(boolean isFinish) {
                mTimeCount.cancel();
                mTimeCount = null;
            }

            @Override public void onCountTick(long millisUntilFinished) {
                getData();
            }
        });
        // The first poll comes from onResume; the timer only adds the later periodic polls.
        mTimeCount.start();
    }

    private void refreshData(View view) {
        getData();
    }

    private void openInformation(View view) {

        Intent intent = new Intent(this, InformationActivity.class);
        intent.putExtra("process", "anztProcess");
        startActivity(intent);
    }

    /**
     * Status bands: 0 means only payment is done, 1 to 5 follow the information step, and 6 and
     * above follow the assessment, with 10 and above on the final signing step. Example: status 7
     * sets the assessment title, marks the payment, edit, sign and assessment rows, and shows the
     * assessment-sign button with the right_sign text wired to signListener.
     */
    private void changeViewByStatus(int status) {

        // Stays empty for statuses 0, 5 and anything outside 1 to 17; it is the shared option text
        // for all three signing rows.
        String stringSignStatus = "";
        if (status == 0) {
            setTitleText(getResources().getString(R.string.pay_success));
            // The back arrow is hidden but keeps its layout space; every later status shows it
            // again.
            tvBack.setVisibility(View.INVISIBLE);
        } else if (status <= 5) {
            setTitleText(getResources().getString(R.string.information_edit_success));
            tvBack.setVisibility(View.VISIBLE);
            // Past status 0 the header close text and its listener are removed, so only status 0
            // can close the screen from the header.
            tvRight.setText("");
            tvRight.setOnClickListener(null);
        } else {
            setTitleText(getResources().getString(R.string.assessment_success));
            tvBack.setVisibility(View.VISIBLE);
            tvRight.setText("");
            tvRight.setOnClickListener(null);
            if (status >= 10) {
                tvStep.setText(getResources().getString(R.string.distance_service_last_step));
            }
        }
        // Every poll rebuilds the list; without clearing it, a new set of seven rows would be
        // appended every tick.
        layoutProcessStep.removeAllViews();

        ProcessItem.Builder payBuilder = new ProcessItem.Builder(this);
        payBuilder.setStatus(true);
        payBuilder.setTitle(getResources().getString(R.string.pay_success_sigh));
        payBuilder.setContent(getResources().getString(R.string.pay_content,
            MathUtil.halfEvenToString(aniuCoin), MathUtil.halfEvenToString(aniuCoupon)));
        ProcessItem payProcessItem = payBuilder.build();
        // The payment row is styled differently only while nothing after payment is done.
        if (status == 0) {
            payProcessItem.changeContentRed();
            payProcessItem.changeTitleBlack();
        }

        ProcessItem.Builder editBuilder = new ProcessItem.Builder(this);
        editBuilder.setStatus(status >= 1);
        editBuilder.setTitle(getResources().getString(R.string.edit_customer_info));
        editBuilder.setContent(getResources().getString(R.string.edit_content));
        editBuilder.setOption(getResources().getString(R.string.right_edit));
        // The edit button shows only at status 0. The edit listener is attached regardless,
        // whatever the button's visibility.
        editBuilder.setShowButton(status == 0);
        editBuilder.setQuestion();
        ProcessItem editProcessItem = editBuilder.build();
        editProcessItem.setListener(editListener);

        // Each group of four statuses (1–4, 6–9, 10–13, 14–17) uses the same sequence: generating,
        // sign, sign again, checking. Example: 12 is the third of its group, so the text is
        // sign_again.
        if (status == 1 || status == 6 || status == 10 || status == 14) {
            stringSignStatus = getResources().getString(R.string.step_contract_generating);
        } else if (status == 2 || status == 7 || status == 11 || status == 15) {
            stringSignStatus = getResources().getString(R.string.right_sign);
        } else if (status == 3 || status == 8 || status == 12 || status == 16) {
            stringSignStatus = getResources().getString(R.string.sign_again);
        } else if (status == 4 || status == 9 || status == 13 || status == 17) {
            stringSignStatus = getResources().getString(R.string.step_contract_checking);
        }

        ProcessItem.Builder signBuilder = new ProcessItem.Builder(this);
        signBuilder.setStatus(status >= 5);
        signBuilder.setTitle(getResources().getString(R.string.sign_ack));
        signBuilder.setContent(getResources().getString(R.string.sign_ack_content));
        signBuilder.setOption(stringSignStatus);
        // The first signing row's button shows for statuses 1 to 4, matching the four statuses
        // named below.
        signBuilder.setShowButton(status <= 4 && status >= 1);
        ProcessItem signProcessItem = signBuilder.build();

        final int generating = 1;
        final int signStep = 2;
        final int reSign = 3;
        final int checking = 4;
        // Statuses 2 and 3 make the row clickable to open the contract detail, while 1 and 4 grey
        // it out with no listener. Other statuses leave its listener unset.
        if (status == signStep || status == reSign) {
            signProcessItem.setListener(signListener);
        } else if (status == generating || status == checking) {
            signProcessItem.setListener(null);
            signProcessItem.changeOptionGray();
        }

        ProcessItem.Builder assessmentBuilder = new ProcessItem.Builder(this);
        assessmentBuilder.setStatus(status >= 6);
        assessmentBuilder.setTitle(getResources().getString(R.string.risk_assessment));
        assessmentBuilder.setContent(getResources().getString(R.string.finish_edit_content));
        assessmentBuilder.setOption(getResources().getString(R.string.right_assessment));
        // The assessment button appears only at status 5, the one status between the two signing
        // bands.
        assessmentBuilder.setShowButton(status == 5);
        assessmentBuilder.setQuestion();
        ProcessItem assessmentProcessItem = assessmentBuilder.build();
        assessmentProcessItem.setListener(assessmentListener);

        ProcessItem.Builder assessmentSignBuilder = new ProcessItem.Builder(this);
        assessmentSignBuilder.setStatus(status >= 10);
        assessmentSignBuilder.setTitle(getResources().getString(R.string.sign_assessment_ack));
        assessmentSignBuilder.setContent(getResources().getString(R.string.sign_assessment_ack_content));
        assessmentSignBuilder.setOption(stringSignStatus);
        assessmentSignBuilder.setShowButton(status <= 9 && status >= 6);
        ProcessItem signAssessmentItem = assessmentSignBuilder.build();

        // Same pattern as the first signing row, shifted by five: 7 and 8 are clickable, and 6 and
        // 9 are greyed.
        if (status == 7 || status == 8) {
            signAssessmentItem.setListener(signListener);
        } else if (status == 6 || status == 9) {
            signAssessmentItem.setListener(null);
            signAssessmentItem.changeOptionGray();
        }

        ProcessItem.Builder signComplexBuilder = new ProcessItem.Builder(this);
        signComplexBuilder.setTitle(getResources().getString(R.string.sign_contract));
        signComplexBuilder.setContent(getResources().getString(R.string.sign_contract_content));
        signComplexBuilder.setOption(stringSignStatus);
        // This row never gets setStatus. Its button shows for statuses 10 to 17, which covers both
        // four-status groups above 9.
        signComplexBuilder.setShowButton(status <= 17 && status >= 10);
        ProcessItem signComplexItem = signComplexBuilder.build();
        // The generating and checking statuses (10, 14, 13, 17) grey the option out. The sign and
        // re-sign statuses (11, 12, 15, 16) attach a listener. Example: status 11 with itemSize 3
        // opens ContractActivity, and with itemSize 1 it opens the detail for curContractNumber.
        if (status == 10 || status == 13 || status == 14 || status == 17) {
            signComplexItem.setListener(null);
            signComplexItem.changeOptionGray();
        } else if (status == 11 || status == 15 || status == 12 || status == 16) {
            if (itemSize != 1) {
                signComplexItem.setListener(signComplexListener);
            } else {
                signComplexItem.setListener(signListener);
            }
        }

        ProcessItem.Builder startBuilder = new ProcessItem.Builder(this);
        startBuilder.setEnd();
        startBuilder.setTitle(getResources().getString(R.string.start_srvice));
        ProcessItem startProcessItem = startBuilder.build();

        // The addView order fixes the top-to-bottom order of the rows on screen.
        layoutProcessStep.addView(payProcessItem);
        layoutProcessStep.addView(editProcessItem);
        layoutProcessStep.addView(signProcessItem);
        layoutProcessStep.addView(assessmentProcessItem);
        layoutProcessStep.addView(signAssessmentItem);
        layoutProcessStep.addView(signComplexItem);
        layoutProcessStep.addView(startProcessItem);
    }

    private void openAssessment(View view) {

        Intent intent = new Intent(this, AssessmentActivity.class);
        intent.putExtra("process", "anztProcess");
        startActivity(intent);
    }

    private void openContract(View view) {

        Intent intent = new Intent(this, ContractActivity.class);
        startActivity(intent);
    }

    /**
     * When the network check fails, the error view is shown and no request is sent. The rows from
     * the previous rebuild stay in place.
     */
    private void getData() {

        if (!NetworkUtil.isNetworkAvailable(true)) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("orderNumber", orderNumber);

        RetrofitHelper.getInstance()
            .getNewApi(AnztApi.class)
            .getContractNextStep(params)
            .execute(new Callback4Data<SignProcess>() {
                // The isFinishing guard keeps the callback from touching views after the screen
                // has started closing.
                @Override public void onError(@NotNull BaseResponse baseResponse) {
                    if (isFinishing()) {
                        return;
                    }
                    toast(baseResponse.getMsg());
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override public void onResponse(SignProcess signProcess) {
                    // A null body is ignored without showing the error view. The contract number
                    // is stored before the rebuild, so listeners attached during it see the new
                    // value.
                    if (isFinishing() || signProcess == null) {
                        return;
                    }
                    errorView.setVisibility(View.GONE);
                    findViewById(R.id.layout_constrain).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_contact_service).setVisibility(View.VISIBLE);
                    int status = signProcess.getStatus();
                    curContractNumber = signProcess.getContractNo();
                    changeViewByStatus(status);
                }
            });
    }

    /**
     * Shared by the first signing row, the assessment-sign row and, when itemSize is 1, the
     * combined signing row.
     */
    private void openContractDetail(View view) {

        if (TextUtils.isEmpty(curContractNumber)) {
            toast(R.string.contract_number_null);
            return;
        }

        Intent intent = new Intent(this, ContractDetailActivity.class);
        intent.putExtra("number", curContractNumber);
        startActivity(intent);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_right) {
            finish();
        } else if (viewId == R.id.tv_contact_service) {
            // The contact button builds a scheme URL around a fixed account id and hands it to
            // AppUtils.openBrowser.
            String user = "123456789";
            String url = "mqqapi://card/show_pslcard?uin=" + user + "&account_flag=0&card_type=crm";
            AppUtils.openBrowser(this, url);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so the bus drops its
        // reference to the activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Polling on resume refreshes the rows after the user comes back from any of the screens
        // opened by the row buttons.
        getData();
    }

    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling stops the ticks, so getData is not called after the activity is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }

    /**
     * Only Bundles holding an int under "process" trigger a poll. A missing key returns the
     * Integer.MIN_VALUE default, so Bundles with other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // 刷新
        int action = bundle.getInt("process", Integer.MIN_VALUE);
        if (action != Integer.MIN_VALUE) {
            getData();
        }
    }
}
