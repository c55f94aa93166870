/*
 * Builds and shows the dialog in its constructor, so the product must be ready at construction and
 * callers need not call show. initView fills in the title and a question giving the product's
 * point cost and name. The positive button posts the user's aniuUid and the product id, then
 * toasts either success or the error message from the response.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;

/**
 * Shows itself when created and asks to exchange points for the product; confirm sends the
 * exchange and toasts the outcome (the server's message when it refuses).
 */
public class IntegralExchangeDialog extends NoticeDialog {
    /**
     * Read in both initView and exchange, so it must not be null.
     */
    private final IntegralProductBean.ProductBean product;

    public IntegralExchangeDialog(Context context, IntegralProductBean.ProductBean product) {
        super(context);
        this.product = product;
        // Registered before show, so the listener is in place when the dialog first appears.
        setPositiveListener(v -> exchange());
        show();
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView.setText("积分兑换");
        mMessageView.setVisibility(View.VISIBLE);
        // double2String formats the point count; the product name is appended as is.
        mMessageView.setText("确认使用" + StringUtil.double2String(product.getIntegralCount()) + "积分兑换"
                + product.getProductName() + "？");
    }

    private void exchange() {
        HashMap<String, String> params = new HashMap<>();
        // The user id is read from UserManager at the moment of the exchange, not when the dialog
        // was built.
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // The product id is sent as its decimal string.
        params.put("productId", String.valueOf(product.getId()));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .exchangeProduct(params)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        ToastUtil.showShortText("兑换成功");
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // A refusal shows only the server's message; nothing else changes.
                        ToastUtil.showShortText(response.getMsg());
                    }
                });
    }
}
