/*
 * Handles the reply to the adapter's suggested-comment request. The response is converted to
 * HomeCommentsBean and, when it holds at least one comment, shown in AutoCommentsListDialog for
 * the row's item. The adapter, bean and position are kept in public fields so
 * AutoCommentsFinishListener can raise that row's comment count when the dialog finishes.
 */
package tv.aniu.dzlc.aniutranscripts;

import com.google.gson.Gson;

import tv.aniu.dzlc.common.bean.HomeCommentsBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.pop.AutoCommentsListDialog;

public class AutoCommentsCallback extends RetrofitCallBack<BaseResponse> {
    public final AniuTranscriptsMultipleItemQuickAdapter adapter;
    public final TranscriptItemBean bean;
    /**
     * Adapter position taken when the request was made, not when the response arrives.
     */
    public final int position;

    public AutoCommentsCallback(AniuTranscriptsMultipleItemQuickAdapter adapter, TranscriptItemBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    /**
     * Replaces the base onAfter with an empty body and no super call.
     */
    @Override
    public void onAfter() {
    }

    @Override
    public void onResponse(BaseResponse response) {
        Gson gson = new Gson();
        // The response is re-read as HomeCommentsBean through its JSON string.
        String json = gson.toJson(response);
        HomeCommentsBean homeCommentsBean = GsonUtils.getObject(json, HomeCommentsBean.class);
        // A null or empty data list shows no dialog and no message.
        if (homeCommentsBean.getData() != null && homeCommentsBean.getData().size() > 0) {
            AutoCommentsListDialog dialog = new AutoCommentsListDialog(adapter.getContext());
            dialog.setBtnContent("换一组");
            // The button reads "换一组", and the item id is passed as a string tab id.
            dialog.setTabId(bean.getId() + "");
            dialog.setList(homeCommentsBean.getData());
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Set after show(). The listener reads this callback's bean, adapter and position.
            dialog.setOnFinishListener(new AutoCommentsFinishListener(this));
        }
    }

    @Override
    public void onError(BaseResponse error) {
        super.onError(error);
    }
}
