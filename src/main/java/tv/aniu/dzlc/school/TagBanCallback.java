/*
 * Handles the reply to a secondary-tag ban sent by TagSelectDialog: success removes the row at the
 * dialog's position from the fragment's list, failure shows the server message, and onAfter closes
 * the loading dialog opened before the request.
 */
package tv.aniu.dzlc.school;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.ToastUtil;

public class TagBanCallback extends RetrofitCallBack<BaseResponse> {
    private final TagSelectDialog tagSelectDialog;

    public TagBanCallback(TagSelectDialog tagSelectDialog) {
        this.tagSelectDialog = tagSelectDialog;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        tagSelectDialog.fragment.mAdapter.removeAt(tagSelectDialog.position);
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        super.onError(baseResponse);
        ToastUtil.showShortText(baseResponse.getMsg());
    }

    @Override
    public void onAfter() {
        tagSelectDialog.fragment.closeLoadingDialog();
    }

}
