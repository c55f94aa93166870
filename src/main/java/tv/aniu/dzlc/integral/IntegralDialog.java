/*
 * Shows a fixed-size sign-in prompt dialog as soon as it is constructed. It then asks the server
 * for the user's SIGN point records and sets the status icon and text from the reply. The
 * constructor inflates the layout, wires the sign and close buttons, builds the dialog, starts the
 * request and shows the dialog. The status views are therefore filled in after the dialog is
 * already visible. The sign button opens the user page route for the running app variant, with a
 * flag asking that page to show its guide.
 */
package tv.aniu.dzlc.integral;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

public class IntegralDialog {
    private Context context;
    private Dialog dialog;

    private ImageView yesStatusImg;
    private TextView yesStatusText;
    private Button signBtn;

    public IntegralDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_dialog, null);
        yesStatusImg = view.findViewById(R.id.item_sign_yes_status_img);
        yesStatusText = view.findViewById(R.id.item_sign_yes_status);
        signBtn = view.findViewById(R.id.dialog_sign);
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showGuide",true);
                if (1 == AppUtils.appName()) {
                    IntentUtil.openActivity(context, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj"), bundle);
                } else if (2 == AppUtils.appName()) {
                    IntentUtil.openActivity(context, String.format("%s://%s", BaseApp.Config.APPLABEL, "user"), bundle);
                } else {
                    IntentUtil.openActivity(context,String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp"), bundle);
                }
            }
        });
        // The method reference fits View.OnClickListener because dismissDialog takes the clicked
        // View and ignores it.
        view.findViewById(R.id.dialog_sign_close).setOnClickListener(this::dismissDialog);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DisplayUtil.dip2px(298);
        lp.height = DisplayUtil.dip2px(517);
        // Tapping outside does not close the dialog; the close button or the back key is needed.
        dialog.setCanceledOnTouchOutside(false);
        // The request is sent before show(), but its reply comes back later through the callback,
        // so the dialog first appears with the layout's default status.
        getSignData();
        dialog.show();
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Asks for up to 10 SIGN records on page 1 for the current user. The window starts at
     * DateUtils.getDayStart of the date that DateUtils.operatorSpecifyDate returns for an offset
     * of -1, and ends at the end of today.
     */
    private void getSignData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("integralCode", "SIGN");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        String lastStartTime = DateUtils.getDayStart(DateUtils.operatorSpecifyDate(new Date(), -1, false));
        String lastEndTime = DateUtils.getDayEnd(new Date());
        params.put("startTime", lastStartTime);
        params.put("endTime", lastEndTime);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getIntegralDetail(params)
                .execute(new Callback4Data<IntegralDetailBean>() {
                    @Override
                    public void onResponse(IntegralDetailBean data) {
                        super.onResponse(data);
                        // Exactly two records leave the status as the layout set it. Any other
                        // non-empty list whose first record is not dated today sets the signed
                        // state, and a first record dated today changes nothing. A null or empty
                        // list sets the not-signed state.
                        List<IntegralDetailBean.DetailBean> detailBeans = data.getList();
                        if (detailBeans != null && !detailBeans.isEmpty()) {    //签到过
                            if (detailBeans.size() == 2) {  //已签到两次
                                return;
                            }
                            // Only the first record is checked; its createTime string is parsed
                            // with DateUtils.FORMAT_DAY_T before the same-day test.
                            Date createTime = DateUtils.stringToDate(detailBeans.get(0).getCreateTime(), DateUtils.FORMAT_DAY_T);
                            if (!DateUtils.isSameDay(createTime, new Date())) {
                                setSignStatus(true);
                            }
                        } else {
                            setSignStatus(false);
                        }
                    }
                });

    }

    /**
     * true sets the ic_sign_not icon with the text 已签到, and false sets ic_sign_yes with 未签到, on
     * the views looked up once in the constructor.
     */
    private void setSignStatus(boolean isSign) {
        if (isSign) {
            yesStatusImg.setImageResource(R.mipmap.ic_sign_not);
            yesStatusText.setText("已签到");
        } else {
            yesStatusImg.setImageResource(R.mipmap.ic_sign_yes);
            yesStatusText.setText("未签到");
        }
    }
}
