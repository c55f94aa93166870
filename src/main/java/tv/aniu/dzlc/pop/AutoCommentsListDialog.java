/*
 * Shows a dialog that lists suggested comments and posts the one the user taps as a chat message
 * to a target tab. Callers set the title, message, button text, button colour, starting items and
 * tab id through the setters before the views are set up, because initView reads those fields only
 * once. The confirm button asks the server for a fresh batch of three suggestions and replaces the
 * list with them. Tapping a suggestion opens a loading dialog and sends its text through speak,
 * which closes both dialogs when the request ends.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.HomeCommentsBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.main.find.adapter.AutoCommentsListAdapter;
import tv.aniu.dzlc.user.UserManager;

public class AutoCommentsListDialog extends BaseDialog {
    /**
     * Target id sent as targetId with every posted message; it stays null unless setTabId is
     * called.
     */
    public String tabId;
    public TextView mMessageView, mTitleView, confirm_tv;
    public RecyclerView recyclerView;
    public AutoCommentsListAdapter autoCommentsListAdapter;
    /**
     * Starting list shown by initView; replaced only when a fetch returns a non-empty batch.
     */
    public List<HomeCommentsBean.DataBean> items;

    /**
     * String resource id for the title; 0 keeps the text that is in the layout.
     */
    private int title;
    private String content;
    /**
     * msg is a string resource id, and 0 hides the message view; color 0 keeps the layout's button
     * colour.
     */
    private int color, msg;
    /**
     * Custom layout id; 0 falls back to the default list layout in getContentId.
     */
    private int layoutId;

    public AutoCommentsListDialog(Context context) {
        super(context, false);
        // Lets the user close the dialog by touching outside it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 自动生成评论列表弹框
     *
     * @param context
     * @param resId
     */
    public AutoCommentsListDialog(Context context, int resId) {
        this(context);
        // Assigned after the chained constructor so that getContentId can read it later.
        this.layoutId = resId;
    }

    /**
     * Sends the tab, user and edited text to the editComment endpoint; on success it closes the
     * dialog and notifies the finish listener.
     */
    private void editComment(String tabid, String userId, String comment) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("tabId", tabid);
        map.put("userId", userId);
        map.put("content", comment);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .editComment(tabid, userId, comment)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        dismiss();
                        // Requires setOnFinishListener to have been called before a successful
                        // response arrives.
                        onFinishListener.finishListener();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ToastUtil.showShortText(response.getMsg());

                    }
                });
    }

    /**
     * 获取自动评论
     */
    private void getAutoComments() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // Asks for three suggestions per fetch.
        map.put("jsonpCallback", "callback");
        map.put("num", "3");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getAutoComments(map)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        // Turns the generic response back into JSON and parses it as
                        // HomeCommentsBean to get the typed suggestion list.
                        HomeCommentsBean homeCommentsBean = GsonUtils.getObject(new Gson().toJson(baseResponse), HomeCommentsBean.class);
                        // A missing or empty batch leaves the current list on screen; the adapter
                        // check covers a response that arrives before initView has built the
                        // adapter.
                        if (null != homeCommentsBean.getData() &&
                                homeCommentsBean.getData().size() > 0 && null != autoCommentsListAdapter) {
                            items = homeCommentsBean.getData();
                            autoCommentsListAdapter.setList(items);
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ToastUtil.showLongText(response.getMsg());
                    }
                });
    }

    /**
     * Posts the chosen text as a chat message to the tab, sending user ids, message type 1, bizId
     * 104 and a platform code picked by app variant.
     */
    private void speak(String tabId, String message) {
        ArrayMap arrayMap = new ArrayMap();
        // The empty-string prefix turns the user ids into strings for the request map.
        arrayMap.put("uid", "" + UserManager.getInstance().getId());
        arrayMap.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        arrayMap.put("msgType", "1");
        arrayMap.put("targetId", tabId);
        arrayMap.put("content", message);
        // appName values 3, 1 and 2 each map to their own platform code; any other value sends no
        // platForm entry.
        if (AppUtils.appName() == 3) {
            arrayMap.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            arrayMap.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            arrayMap.put("platForm", "app_anzt_anzt");
        }
        arrayMap.put("bizId", "104");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(arrayMap).execute(new Callback4Data<LiveChatBean.DataBean>() {
            @Override
            public void onResponse(LiveChatBean.DataBean dataBean) {
                super.onResponse(dataBean);
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog opened by the item click and then dismisses this
                // dialog.
                super.onAfter();
                closeLoadingDialog();
                dismiss();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                ToastUtil.showShortText(response.getMsg());
            }
        });
    }

    @Override
    public int getContentId() {
        // A custom layout needs the ids title_tv, recyclerView, confirm_tv and msg_tv, because
        // initView looks them up and uses them without null checks.
        return layoutId != 0 ? layoutId : R.layout.dialog_auto_comments_list;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.recyclerView);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap fetches a new batch of suggestions.
                getAutoComments();
            }
        });
        mMessageView = findViewById(R.id.msg_tv);

        if (0 != title)
            mTitleView.setText(title);
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }
        if (0 != color)
            confirm_tv.setTextColor(color);
        if (null != content)
            confirm_tv.setText(content);

        // The adapter is built here, so a fetch that returns before this point is ignored by the
        // null check in getAutoComments.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        autoCommentsListAdapter = new AutoCommentsListAdapter();
        recyclerView.setAdapter(autoCommentsListAdapter);
        autoCommentsListAdapter.setList(items);
        autoCommentsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Drops rapid repeat taps so the same comment is not posted twice.
                if (AppUtils.isFastDoubleClick())
                    return;
                loadingDialog();
                // Reads from the adapter's current data, so after a refresh the position points
                // into the newest batch.
                speak(tabId, autoCommentsListAdapter.getData().get(position).getContent());
            }
        });
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Called after editComment succeeds.
     */
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        public void finishListener();
    }

    public void setList(List<HomeCommentsBean.DataBean> items) {
        this.items = items;
    }

    public void setTitleText(int resId) {
        title = resId;
    }

    public void setMessage(int res) {
        msg = res;
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setBtnContent(String content) {
        this.content = content;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
