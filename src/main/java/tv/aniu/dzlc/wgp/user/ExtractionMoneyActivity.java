/*
 * Withdrawal request screen. It shows fixed notes and the maximum amount passed in the "number"
 * extra, then on a tap checks the user's WeChat binding before submitting. Control flows from the
 * button to getBindWxStatus. From there it goes either to a dialog leading to the account screen
 * or to one of two withdrawal requests, chosen by the "target" extra. Both requests send the uid,
 * the openId and the typed amount. On success each one finishes the screen, shows a toast and
 * posts an EventBus event tagged "refreshmoneynus" for subscribers to react to.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.pop.OneButtonNoticeDialog;
import tv.aniu.dzlc.main.user.account.WgpAccountActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.BindWxStatusBean;
import tv.aniu.dzlc.user.login.LoginApi;
import tv.aniu.dzlc.wgp.R;

public class ExtractionMoneyActivity extends BaseActivity {

    public TextView tv_detail, tvMaxNums;

    public EditText tvnum;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_extraction_money;
    }

    @Override
    public void initView() {
        tvnum = findViewById(R.id.tvnum);
        tvMaxNums = findViewById(R.id.tvMaxNums);
        tv_detail = findViewById(R.id.tv_detail);
        // The SpannableString carries no spans, so the notes display as plain text.
        String details = "注：1、提现前请先绑定微信账号。\n2、周一至周五15:00前提现，24小时内到账；\n15:00后提现，48小时内到账；\n周末提现，则顺延到周二15:00前到账。";
        SpannableString spannableString = new SpannableString(details);
        tv_detail.setText(spannableString);

        // Defaults to 0 when the extra is missing; float concatenation prints a decimal, so 100
        // shows as "本次最多可提现100.0元" and 100.5 as "本次最多可提现100.5元".
        float number = getIntent().getFloatExtra("number", 0);
        tvMaxNums.setText("本次最多可提现" + (number) + "元");

        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastDoubleClick rejects are dropped, so a quick double tap does not
                // start two status checks.
                if (AppUtils.isFastDoubleClick())
                    return;
                getBindWxStatus();
            }
        });
    }

    /**
     * Only a successful status response is handled in this callback; the binding flag decides
     * whether any withdrawal request is sent.
     */
    private void getBindWxStatus() {
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .getBindWxStatus(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Data<BindWxStatusBean>() {
                    @Override
                    public void onResponse(BindWxStatusBean bean) {
                        // A bind value of 0 stops here with a dialog and sends no request; this
                        // screen stays open, so the user can return from the account screen and
                        // tap again.
                        if (bean.getBind() == 0) {
                            OneButtonNoticeDialog dialog = new OneButtonNoticeDialog(activity);
                            dialog.setButtonText("去绑定");
                            dialog.setTitleText("请先绑定微信");
                            dialog.show();
                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(activity, WgpAccountActivity.class));
                                }
                            });
                            return;
                        }
                        // Only the exact value "问答" selects getAnswer; any other value, including
                        // a missing extra (null, which equals() rejects), goes to getZQXS.
                        String target = getIntent().getStringExtra("target");
                        if ("问答".equals(target)) {
                            getAnswer(bean.getOpenId());
                        } else {
                            getZQXS(bean.getOpenId());
                        }
                    }
                });
    }


    /**
     * Sends the withdrawal through getApi with the field's text as typed for "cash"; the loading
     * dialog is shown first and closed in onAfter.
     */
    private void getZQXS(String openId) {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("openId", openId);
        params.put("cash", tvnum.getText().toString());
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .askForExtractCash(params)
                .execute(new Callback4Data<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        // The screen finishes before the toast and event, so the refresh event
                        // reaches subscribers while this activity is already closing.
                        finish();
                        toast("提现成功");
                        BaseEventBusBean eventBusBean = new BaseEventBusBean();
                        eventBusBean.tag = "refreshmoneynus";
                        EventBus.getDefault().post(eventBusBean);
                    }

                    @Override
                    public void onAfter() {
                        // Once the activity is finishing, as it is after onResponse calls
                        // finish(), the loading dialog is not closed from here.
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse errorBean) {
                        // The server's message from the error response is shown as the toast text.
                        toast(errorBean.getMsg());
                    }
                });
    }

    /**
     * Same parameters and the same success, after and error handling as getZQXS, but sent through
     * getNewApi to askForWgExtractCash.
     */
    private void getAnswer(String openId) {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("openId", openId);
        params.put("cash", tvnum.getText().toString());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .askForWgExtractCash(params)
                .execute(new Callback4Data<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        finish();
                        toast("提现成功");
                        BaseEventBusBean eventBusBean = new BaseEventBusBean();
                        eventBusBean.tag = "refreshmoneynus";
                        EventBus.getDefault().post(eventBusBean);
                    }

                    @Override
                    public void onAfter() {
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse errorBean) {
                        toast(errorBean.getMsg());
                    }
                });
    }
}
