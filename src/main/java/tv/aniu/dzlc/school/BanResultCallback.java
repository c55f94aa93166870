/*
 * Handles the reply to the ban request that BanTagDialog sends: success deletes the banned row
 * from the fragment's list, failure shows the server message, and onAfter closes the loading
 * dialog that the dialog opened before sending.
 */
package tv.aniu.dzlc.school;

import android.util.Log;

import com.google.gson.Gson;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.ToastUtil;

public class BanResultCallback extends RetrofitCallBack<BaseResponse> {
    private final BanTagDialog banTagDialog;

    public BanResultCallback(BanTagDialog banTagDialog) {
        this.banTagDialog = banTagDialog;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Uses the row index captured when the dialog was built; the index is not looked up again
        // when the reply arrives.
        banTagDialog.closeClickListener.fragment.mAdapter.removeAt(banTagDialog.position);
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        super.onError(baseResponse);
        ToastUtil.showShortText(baseResponse.getMsg());
        Log.e("dddd", new Gson().toJson(baseResponse));
    }

    @Override
    public void onAfter() {
        banTagDialog.closeClickListener.fragment.closeLoadingDialog();
    }

}
