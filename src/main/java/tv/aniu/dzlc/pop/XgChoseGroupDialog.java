/*
 * Shows a bottom dialog listing the user's groups so that one can be chosen, and lets the user
 * create a new group. The constructor inflates the layout, wires the buttons and list in initView,
 * shows the dialog at once and then fetches the groups. The fetched groups fill mData, which
 * GroupAdapter shares, so adapter positions index mData directly. Confirm dismisses the dialog and
 * passes the chosen group's id, or an empty string, to the OnConfirmListener. Creating a group
 * validates the name, sends it, broadcasts a refresh event and reloads the list.
 */
package tv.aniu.dzlc.pop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class XgChoseGroupDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    /**
     * Shared by reference with the adapter; refreshListData edits it in place and notifies the
     * adapter instead of replacing the list.
     */
    private List<SelfSelectTabsBean.DataBean> mData = new ArrayList<>();
    private GroupAdapter adapter;
    private OnConfirmListener confirmListener;

    /**
     * Read only when confirm is clicked, so it can be set after the constructor has already shown
     * the dialog.
     */
    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String groupId);
    }

    public XgChoseGroupDialog(Context mContext) {
        this.mContext = mContext;
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_xg_chose_group, null);
        initView(dialogView);
        dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Full width and wrapped height, pinned to the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // Neither outside taps nor the back key close the dialog; only the close and confirm
        // buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Called after show, so the list starts empty and fills in when the response arrives.
        refreshListData();
    }

    private void initView(View view) {
        view.findViewById(R.id.dialog_xg_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_xg_create_new).setOnClickListener(this);
        view.findViewById(R.id.dialog_xg_confirm).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_xg_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GroupAdapter(mContext, mData);
        recyclerView.setAdapter(adapter);
    }


    private void refreshListData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get()
                .url("https://quote.example/algoquote-api/api/v2/getGroup2")
                .signNoneParams(params)
                .build()
                .execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> response) {
                        // An empty response leaves the current list and selection unchanged.
                        if (CollectionUtils.isEmpty(response)) {
                            return;
                        }
                        mData.clear();
                        for (SelfSelectTabsBean.DataBean bean : response) {
                            // Keeps the selectable type-0 groups plus the group named "全部", which
                            // is kept even when its type is not 0 and is then shown as locked.
                            if (bean.getType() == 0 || "全部".equals(bean.getName())) {
                                mData.add(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public static class GroupAdapter extends BaseRecyclerAdapter<SelfSelectTabsBean.DataBean> {
        /**
         * Adapter position of the selected row, or -1 when none is selected.
         */
        private int choseGroupIndex = -1;

        public GroupAdapter(Context con, List<SelfSelectTabsBean.DataBean> items) {
            super(con, items);
        }

        public int getChoseGroupIndex() {
            return choseGroupIndex;
        }

        /**
         * Tapping the selected row clears the selection, tapping another type-0 row moves the
         * selection there, and other types are ignored; e.g. with 2 selected, tapping 2 gives -1
         * and tapping 4 gives 4. A full redraw updates both the old and the new check icons.
         */
        private void toggleChoseGroup(SelfSelectTabsBean.DataBean dataBean, int pos, View view) {
            if (dataBean.getType() == 0) {  //只有type为0的分组可选
                if (pos == choseGroupIndex) {
                    choseGroupIndex = -1;
                    notifyDataSetChanged();
                } else {
                    choseGroupIndex = pos;
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_xg_group;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int pos, int viewType, SelfSelectTabsBean.DataBean dataBean) {
            ImageView checkImg = holder.getView(R.id.item_group_check);
            TextView groupName = holder.getView(R.id.item_group_name);
            groupName.setText(dataBean.getName());
            // Rows whose type is not 0 always show the lock icon and never a check mark.
            if (dataBean.getType() != 0) {
                checkImg.setImageResource(R.mipmap.ic_xg_group_lock);
            } else {
                if (pos == choseGroupIndex) {
                    checkImg.setImageResource(R.mipmap.ic_check_red);
                } else {
                    checkImg.setImageResource(R.drawable.uncheck);
                }
            }
            holder.itemView.setOnClickListener(v -> toggleChoseGroup(dataBean, pos, v));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_xg_close) {  //关闭
            dialog.dismiss();
        } else if (id == R.id.dialog_xg_create_new) {    //新建分组
            TitleEditDialog editDialog = new TitleEditDialog(mContext);
            editDialog.setHint("最多6个中文字符");
            editDialog.setTitle("请输入分组名称");
            editDialog.setBtnColor(0xFF457EF4);
            editDialog.setPositiveListener(view -> validateAndCreateGroup(editDialog, view));
            editDialog.show();
        } else if (id == R.id.dialog_xg_confirm) {  //确定
            dialog.dismiss();
            if (confirmListener != null) {
                // An index of -1 maps to an empty string; otherwise the selected position is
                // looked up in mData, the same list that backs the adapter.
                String groupId = adapter.getChoseGroupIndex() != -1 ? String.valueOf(mData.get(adapter.getChoseGroupIndex()).getId()) : "";
                confirmListener.onConfirm(groupId); //-1表示不选任何分组
            }
        }
    }

    private void validateAndCreateGroup(TitleEditDialog editDialog, View view) {
        // Rejects empty names and names longer than six UTF-16 characters; e.g. a seven-character
        // name only shows a toast and sends nothing.
        String groupName = editDialog.getEditText();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showShortText("分组名称不能为空");
        } else if (groupName.length() > 6) {
            ToastUtil.showShortText("名称过长,请重新添加");
        } else {
            creatGroup(groupName);
        }
    }

    private void creatGroup(String group) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", group);
        OkHttpUtils.get()
                .url("https://quote.example/algoquote-api/api/v2/createGroup")
                .signNoneParams(params)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        // Only a response that parses and reports success posts the "refresh"
                        // event for other subscribers and reloads this list; any other response is
                        // ignored.
                        SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                        if (bean != null && bean.isSuccess()) {
                            BaseEventBusBean mesBean = new BaseEventBusBean();
                            mesBean.tag = "refresh";
                            EventBus.getDefault().post(mesBean);
                            refreshListData();
                        }
                    }
                });
    }
}
