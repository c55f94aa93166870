/*
 * Lets a user write a question for one advisor, optionally apply a coupon, and pay for it. The
 * advisor comes from the serialized "content" extra; if that is absent, it is fetched by the "id"
 * extra, and initGuestData then fills in the header, price and reward text. The submit button
 * unlocks once the trimmed question reaches 10 characters, and a submit also requires login and a
 * confirmed agreement. doSaveQuestion sends the question, and its response string is passed to
 * CreateOrderUtils.createOrder together with the chosen coupon. A successful order shows a
 * deduction dialog that finishes the activity. Coupons are loaded once into mData, which the
 * discount dialog shares.
 */
package tv.aniu.dzlc.wgp.ask;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.WenGuPiaoCheckDialog;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.CreateOrderUtils;
import tv.aniu.dzlc.wgp.view.DiscountChoseDialog;
import tv.aniu.dzlc.wgp.view.GetDeductionDiscountDialog;
import tv.aniu.dzlc.wgp.view.SensitiveWordTipsDialog;

/**
 * 在线提问
 */
public class AskOnlineActivity extends BaseActivity {

    /**
     * Reaching exactly this length turns the counter red and shows the too-long tip.
     */
    private static final int QUESTION_MAX_LENGTH = 250;
    private ImageView headImg;
    private TextView nameTv;
    private TextView askCountTv;
    private TextView agreeNumberTv;
    private TextView introTv;
    private TextView priceTv;
    private TextView oldPriceTv;
    private EditText questionEt;
    private TextView questionLength;
    private TextView questionTooLongTips;
    private Button submitBtn;
    private CheckBox checkbox;
    private TextView reduceMoneyTv;
    private TextView totalMoneyTv;
    private DiscountChoseDialog dialog;
    private DiscountBean choseDiscount;
    private TextView numberTv;
    private NewGuestBean guestInfo;
    private TextView rewardTv;
    private TextView openStatusTv;
    /**
     * Held as one field so every createOrder call reports back through onOrderResult.
     */
    private final CreateOrderUtils.OnResultListener resultListener = (succeed, msg, bizType, func) -> onOrderResult(succeed, msg, bizType, func);

    /**
     * Checked means a public question. It shows the expected listening profit, formatted to two
     * decimals, or "0" while guestInfo has not loaded. Unchecked means private, with no profit.
     */
    private void onOpenStatusChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            openStatusTv.setText("私密提问");
            NzUtils.pushAction("UDE_2W75PD8IX", "问股", "在线提问", "私密提问");
            rewardTv.setText("该问题不公开显示，您无法获得相应收听收益");
        } else {
            openStatusTv.setText("公开提问");
            NzUtils.pushAction("UDE_2W75PD8IX", "问股", "在线提问", "公开提问");
            String profit = guestInfo == null ? "0" : Tools.twoDecimalFormat(guestInfo.getUserPreProfit());
            rewardTv.setText(String.format(getString(R.string.ask_guest_profit), profit));
        }
    }

    /**
     * Coupon list filled by getDiscountList and handed to DiscountChoseDialog when the dialog is
     * built, so both read the same list.
     */
    private List<DiscountBean> mData = new ArrayList<>();

    @Override
    public void beforeViews() {
        // With no extras guestInfo stays null, and initView then fetches the advisor using the
        // "id" extra.
        if (getIntent().getExtras() == null) {
            return;
        }
        guestInfo = (NewGuestBean) getIntent().getSerializableExtra("content");
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_ask_online;
    }

    @Override
    public void initView() {
        headImg = findViewById(R.id.headImg);
        nameTv = findViewById(R.id.tvName);
        numberTv = findViewById(R.id.tvNumber);
        askCountTv = findViewById(R.id.askCount);
        agreeNumberTv = findViewById(R.id.tvAgreeNumbers);
        introTv = findViewById(R.id.tvIntro);
        priceTv = findViewById(R.id.payNumber);
        oldPriceTv = findViewById(R.id.payOldNumber);
        questionEt = findViewById(R.id.etQuestion);
        questionLength = findViewById(R.id.tvQuestionLength);
        checkbox = findViewById(R.id.checkbox);
        totalMoneyTv = findViewById(R.id.tvTotalMoney);
        reduceMoneyTv = findViewById(R.id.tvReduceMoney);
        submitBtn = findViewById(R.id.btnSubmit);
        questionTooLongTips = findViewById(R.id.questionTooLongTips);
        rewardTv = findViewById(R.id.questionReward);
        openStatusTv = findViewById(R.id.tvAskOpen);

        questionLength.setText("0/" + QUESTION_MAX_LENGTH);
        headImg.setOnClickListener(this);
        nameTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        findViewById(R.id.tvChoseCoupon).setOnClickListener(this);
        findViewById(R.id.activity_header_back).setOnClickListener(this);
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onOpenStatusChanged(buttonView, isChecked));
        questionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                String question = editable.toString();
                int length = question.length();
                questionLength.setText(length + "/" + QUESTION_MAX_LENGTH);
                // The 10-character minimum counts the trimmed text, which is what doSaveQuestion
                // sends. For example, "   abcdefg " trims to 7 characters and keeps submit disabled.
                if (question.trim().length() >= 10) {
                    submitBtn.setClickable(true);
                    submitBtn.setBackgroundResource(R.drawable.bg_ask_submit);
                } else {
                    submitBtn.setClickable(false);
                    submitBtn.setBackgroundResource(R.drawable.bg_ask_submit_not);
                }
                if (length == QUESTION_MAX_LENGTH) {
                    questionLength.setTextColor(getResources().getColor(R.color.color_D00002_100));
                    questionTooLongTips.setVisibility(View.VISIBLE);
                } else {
                    questionLength.setTextColor(getResources().getColor(R.color.color_484B5A_100));
                    questionTooLongTips.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Data passed in the intent is shown at once; otherwise the header stays empty until
        // getGuestInfo's response arrives.
        if (guestInfo != null) {
            initGuestData();

        } else {
            getGuestInfo(getIntent().getStringExtra("id"));
        }
        // Submit starts disabled; only afterTextChanged enables it, once the trimmed text reaches
        // 10 characters.
        submitBtn.setClickable(false);
        getDiscountList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The coupon button toggles the dialog. It does nothing until guestInfo is loaded, because
        // the discount totals need the advisor's price.
        if (v.getId() == R.id.tvChoseCoupon) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else if (guestInfo != null) {
                showDiscountDialog();
            }
        }
        if (v.getId() == R.id.btnSubmit) {
            // A second tap in quick succession is ignored so the question is not sent twice.
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            // A guest is sent to login and nothing is submitted; they must tap submit again after
            // logging in.
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(this);
                return;
            }
            NzUtils.pushAction("UDE_2CVFLISFJ", "问股", "在线提问");

            // An unconfirmed user first sees the agreement dialog, and confirming it continues
            // straight to doSaveQuestion.
            if (!UserManager.getInstance().getUser().isConfirmed()) {
                isConsentAgreement();
                return;
            }
            doSaveQuestion();
        }
    }

    /**
     * Recomputes the two price labels from the chosen coupon. null leaves the full price; type
     * "wengu" deducts the whole price, for a total of 0; any other coupon subtracts its amount via
     * Tools.sub. For example, price 10 with a coupon of 3 shows a reduction of 3 and a total of
     * Tools.sub(10, 3).
     */
    private void onDiscountChosen(DiscountBean discountBean) {
        choseDiscount = discountBean;
        if (discountBean == null) {
            reduceMoneyTv.setText("已减 0牛");
            totalMoneyTv.setText(String.format(getString(R.string.ask_guest_amount), Tools.twoDecimalFormat(guestInfo.getPrice())));
        } else if (discountBean.getType().equals("wengu")) {
            reduceMoneyTv.setText("已减 " + Tools.twoDecimalFormat(guestInfo.getPrice()) + "牛");
            totalMoneyTv.setText(String.format(getString(R.string.ask_guest_amount), "0"));
        } else {
            reduceMoneyTv.setText("已减 " + discountBean.getAniuWenguCoupon().getAmount() + "牛");
            totalMoneyTv.setText(String.format(getString(R.string.ask_guest_amount), Tools.sub(guestInfo.getPrice(), discountBean.getAniuWenguCoupon().getAmount())));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The coupon dialog is dismissed when the activity stops, so it is not left showing over a
        // hidden screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void getDiscountList() {
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 of every coupon type is requested, for the current user's aniu uid.
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("page", "1");
        params.put("type", "ALL");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getDiscountList(params)
                .execute(new Callback4Data<List<DiscountBean>>() {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Closes the loading dialog once this request ends, which may be the one
                        // getGuestInfo opened, since both start from initView.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(List<DiscountBean> content) {
                        if (content == null) {
                            return;
                        }

                        // Results are appended, and a dialog built earlier is given the updated
                        // list; a dialog built later receives mData in its constructor.
                        mData.addAll(content);
                        if (dialog != null) {
                            dialog.setList(mData);
                        }
                    }
                });
    }

    private void getGuestInfo(String id) {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Filtering by advisorAniuUid is expected to return the single advisor, and only the first
        // element is used.
        params.put("advisorAniuUid", id);

        if (UserManager.getInstance().isLogined()) {
            params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .askGuestNew(params)
                .execute(new Callback4Data<List<NewGuestBean>>("cache_expert") {

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(List<NewGuestBean> content) {
                        // A response arriving while the activity is finishing is ignored.
                        if (isFinishing()) {
                            return;
                        }
                        // An empty or null list leaves guestInfo null, so the coupon and submit
                        // taps stay inert.
                        if (content != null && !content.isEmpty()) {
                            guestInfo = content.get(0);
                            initGuestData();
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        // This onError does not call super and only toasts; the loading dialog is
                        // still closed in onAfter.
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * Needs guestInfo to be non-null and the views to be bound; it runs from initView or from
     * getGuestInfo's response.
     */
    private void initGuestData() {
        nameTv.setText(guestInfo.getAdvisorName());
        askCountTv.setText(String.format(getString(R.string.ask_guest_answer_count), guestInfo.getQuestionAmount()));
        introTv.setText(getString(R.string.introduction) + guestInfo.getDetails());
        agreeNumberTv.setText(guestInfo.getPraiseRate());
        priceTv.setText(guestInfo.getPrice());
        totalMoneyTv.setText(String.format(getString(R.string.ask_guest_amount), Tools.twoDecimalFormat(guestInfo.getPrice())));
        numberTv.setText("证书编号：" + guestInfo.getCertificateCode());
        // The reward text is filled here only for a public question; the private wording comes
        // from onOpenStatusChanged.
        if (checkbox.isChecked()) {
            rewardTv.setText(String.format(getString(R.string.ask_guest_profit), Tools.twoDecimalFormat(guestInfo.getUserPreProfit())));
        }
        // The avatar is cropped to a circle, and the default head image is shown while loading, on
        // failure, and when the URL is null.
        Glide.with(this)
                .load(guestInfo.getAvatar())
                .transform(new CircleCrop())
                .placeholder(R.drawable.img_default_head)
                .error(R.drawable.img_default_head)
                .fallback(R.drawable.img_default_head)
                .into(headImg);
    }

    private void isConsentAgreement() {
        WenGuPiaoCheckDialog wenGuPiaoCheckDialog = new WenGuPiaoCheckDialog(this);
        wenGuPiaoCheckDialog.show();
        wenGuPiaoCheckDialog.setOnConsentListener(
                () -> onConsentConfirmed()
        );
    }

    private void onConsentConfirmed() {
        // The flag is set on the cached user object, so later submits in this session skip the
        // agreement dialog.
        UserManager.getInstance().getUser().setConfirmed(true);
        doSaveQuestion();
    }

    private void doSaveQuestion() {
        // Without advisor data nothing is sent, and no loading dialog is opened.
        if (guestInfo == null) {
            return;
        }
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("questionerId", String.valueOf(UserManager.getInstance().getId()));
        params.put("questionerName", UserManager.getInstance().getNickname());
        params.put("questionerAniuUid", UserManager.getInstance().getAniuUid());
        params.put("questionerAvatar", UserManager.getInstance().getAvatar());
        params.put("advisorAniuUid", guestInfo.getAniuUid());
        // The trimmed text is sent, matching the length that enabled the button.
        params.put("content", questionEt.getText().toString().trim());
        // A public (checked) question is sent as privateType "0" and a private one as "1".
        params.put("privateType", checkbox.isChecked() ? "0" : "1");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .saveQuestion(params)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                        String temp = response.getMsg();
                        // A message containing a left curly quote is treated as a sensitive-word
                        // rejection. The text between the quotes is shown in
                        // SensitiveWordTipsDialog; for example, a message with “abc” yields the
                        // keyword abc. Any other message is toasted.
                        if (temp != null && temp.contains("“")) {
                            String keyWord = temp.substring(temp.indexOf("“") + 1, temp.indexOf("”"));
                            new SensitiveWordTipsDialog(activity, keyWord);
                        } else {
                            ToastUtil.showShortText(temp);
                        }
                    }

                    @Override
                    public void onResponse(String content) {
                        // The string returned by saveQuestion feeds order creation with the chosen
                        // coupon (or null). The loading dialog stays open until onOrderResult
                        // runs.
                        CreateOrderUtils.createOrder(AskOnlineActivity.this, content, "1", "1", choseDiscount, resultListener);
                    }
                });
    }

    private void onOrderResult(boolean isSucceed, String msg, String bizType
            , String transactionNo) {
        closeLoadingDialog();
        ToastUtil.showShortText(msg);
        if (!isSucceed) {
            return;
        }
        // Only a successful order reaches this dialog, and closing it finishes the activity.
        new GetDeductionDiscountDialog(AskOnlineActivity.this, view -> onDeductionDialogClosed(view));
    }

    private void onDeductionDialogClosed(View view) {
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void showDiscountDialog() {
        // The dialog is built once and then reused, so its listener and its shared mData list
        // carry over between openings.
        if (dialog == null) {
            dialog = new DiscountChoseDialog(this, mData);
            dialog.setListener(bean -> onDiscountChosen(bean));
        }
        NzUtils.pushAction("UDE_2DKFVFRUE", "问股", "在线提问");
        // The popup is anchored to the bottom bar view llBottom.
        dialog.show(findViewById(R.id.llBottom));
    }
}
