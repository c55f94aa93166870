/*
 * Shows the screen that follows submission and asks the product flow API for the current user's
 * flow list. Only when that list is non-empty does it reveal btn_go. A tap on that button fetches
 * the list again. If any entry is not all done, it shows ProductFlowDialog, whose positive button
 * opens the product flow page for the first unfinished entry and closes this screen. With no
 * network, both requests return early, and their errors are ignored.
 */
package tv.aniu.dzlc.step.information;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.collection.ArrayMap;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

public class InformationSuccessActivity extends BaseActivity {
    public Button btn_go;

    /**
     * The button starts hidden in the layout; it is found and shown only after a non-empty list
     * comes back, so an empty list or a failed request leaves it hidden.
     */
    private void showButton() {
        // 网络是否正常
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> data) {
                        if(null != data && data.size() > 0) {
                            btn_go = findViewById(R.id.btn_go);
                            btn_go.setVisibility(View.VISIBLE);
                            btn_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getProductFlow();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse error) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_information_success;
    }

    /**
     * Fetches a fresh list on each tap instead of reusing the one from showButton, so the check
     * uses the current state.
     */
    public void getProductFlow() {
        // 网络是否正常
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> data) {
                        int i = 0;
                        if(null != data && data.size() > 0) {
                            for(i = 0; i < data.size(); i++) {
                                // The first entry that is not all done opens the dialog, and the
                                // break after it makes sure only one dialog is shown.
                                if(!data.get(i).isAllDone()) {
                                    //跳转到产品流程页面
                                    BaseDialog productFlowDialog = new ProductFlowDialog
                                            (activity);
                                    productFlowDialog.show();
                                    productFlowDialog.setPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Scans the same list again, so it lands on the same
                                            // first unfinished entry that opened the dialog.
                                            for(int j = 0; j < data.size(); j++) {
                                                if(!data.get(j).isAllDone()) {
                                                    Bundle mBundle = new Bundle();
                                                    // The step string joins node type and op type and,
                                                    // with the order detail number, tells the product
                                                    // flow page where to resume.
                                                    String step = data.get(j).getNodeType()
                                                            + data.get(j).getOpType();
                                                    mBundle.putString("step", step);
                                                    mBundle.putString("orderDetailNumber", data
                                                            .get(j).getOrderDetailNumber());
                                                    IntentUtil.openProductFlowActivity(activity,
                                                            mBundle);
                                                    // Finishing stops Back from returning to this screen
                                                    // once the flow page opens.
                                                    finish();
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse error) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }
    @Override
    public void initView() {
        setTitleText(R.string.edit_customer_info_personal);
        showButton();
    }
}
