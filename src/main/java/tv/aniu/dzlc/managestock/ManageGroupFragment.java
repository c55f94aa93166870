/*
 * Lets the user manage stock groups. The group list starts from the activity's intent, and groups
 * are created, renamed, deleted and reordered through GET requests signed by signNoneParams. Each
 * change follows the same path: a dialog or drag gesture, then a request, then, on a successful
 * SortHeadBean reply, a reload through refreshListData and a "refresh" event on the default
 * EventBus. The fragment subscribes to that event itself, so it reloads a second time when the
 * event arrives, as do any other subscribers. The adapter's data is the shared state: sortGroup
 * reads the order straight from it, and refreshListData replaces it.
 */
package tv.aniu.dzlc.managestock;

import static android.content.ContentValues.TAG;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.main.adapter.ManageStocksGroupListAdapter;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class ManageGroupFragment extends BaseFragment {
    /**
     * Stays true until the first onHiddenChanged call, which uses it to seed the inherited visible
     * flag as true before comparing.
     */
    private boolean init = true;
    /**
     * Mirrors the last value passed to onVisibilityChanged.
     */
    public boolean isVisible;
    /**
     * Groups shown by the adapter. They come first from the intent extra "data", and each
     * non-empty refreshListData reply replaces them.
     */
    public List<SelfSelectTabsBean.DataBean> tabsList;
    public ManageStocksGroupListAdapter stocksListAdapter;
    public RecyclerView recyclerView;
    public OnItemDragListener listener;
    /**
     * Scratch list for sortGroup, cleared and refilled on every call.
     */
    public ArrayList<Integer> arrayList = new ArrayList<>();

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        this.isVisible = isVisible;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.frg_manage_stock_group;
    }

    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        // Unchecked cast of the intent extra. initRecyclerView hands the tabsList field, not its
        // data parameter, to the adapter.
        tabsList = (List<SelfSelectTabsBean.DataBean>) getActivity().getIntent().getSerializableExtra("data");
        initRecyclerView(tabsList, view);
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before both the report and the dialog.
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }
                String codeName1 = "编辑自选股";
                String codeName2 = "分组管理/分组对话框";
                String codeName3 = "添加分组";
                String codeName4[] = {codeName1, codeName2, codeName3};
                // The report code is picked by AppUtils.appName(). For any value other than 1 or 2
                // nothing is reported, but the dialog still opens.
                if (1 == AppUtils.appName()) {
                    String stockPoolCode = "UDE_2ALZ687U6";
                    NzUtils.pushAction(stockPoolCode, codeName4);
                } else if (2 == AppUtils.appName()) {
                    String stockPoolCode = "UDE_2JXTUF7FR";
                    NzUtils.pushAction(stockPoolCode, codeName4);
                }

                showAddDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 显示添加分组弹框
     */
    private void showAddDialog() {
        // The negative button only reports the cancel. The positive button hands the dialog to
        // validateAndCreateGroup.
        final TitleEditDialog editDialog = new TitleEditDialog(mContext);
        editDialog.setHint("最多6个中文字符");
        editDialog.setTitle("请输入分组名称");
        // 0xff457ef4 is larger than Integer.MAX_VALUE, so Integer.parseInt would throw. Parsing as
        // a long and casting to int keeps the same 32 ARGB bits, an opaque colour.
        editDialog.setBtnColor((int) Long.parseLong("ff457ef4", 16));
        editDialog.setNegativeListener(view -> {
            String codeName1 = "编辑自选股";
            String codeName2 = "分组管理/分组对话框";
            String codeName3 = "添加分组-取消";
            String codeName4[] = {codeName1, codeName2, codeName3};
            if (1 == AppUtils.appName()) {
                String stockPoolCode = "UDE_2QYYWCEI3";
                NzUtils.pushAction(stockPoolCode, codeName4);
            } else if (2 == AppUtils.appName()) {
                String stockPoolCode = "UDE_2JEX3KDUG";
                NzUtils.pushAction(stockPoolCode, codeName4);
            }
        });
        editDialog.setPositiveListener(view -> validateAndCreateGroup(editDialog, view));
        editDialog.show();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // On the first call the inherited visible flag is forced to true, so a fragment that
        // starts hidden still gets a change callback.
        if (init) {
            visible = true;
            init = false;
        }
        // The XOR is true only when visible differs from !hidden, that is, when visibility really
        // changed. On the first call with hidden = true, visible is true and !hidden is false, so
        // the callback fires with false. With hidden = false, both are true and nothing fires.
        if (visible ^ !hidden) {
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    /**
     * The confirm click is reported first, for appName 1, 2 or 3, so rejected input is still
     * reported. An empty name is refused with a toast. A name longer than 6 UTF-16 characters is
     * also refused, so a 7-character name stops here and creatGroup never runs.
     */
    private void validateAndCreateGroup(TitleEditDialog editDialog, View view) {
        String codeName1 = "编辑自选股";
        String codeName2 = "分组管理/分组对话框";
        String codeName3 = "添加分组-确定";
        String codeName4[] = {codeName1, codeName2, codeName3};
        if (1 == AppUtils.appName()) {
            String stockPoolCode = "UDE_2VDHKSFX2";
            NzUtils.pushAction(stockPoolCode, codeName4);
        } else if (2 == AppUtils.appName()) {
            String stockPoolCode = "UDE_25EREV4BG";
            NzUtils.pushAction(stockPoolCode, codeName4);
        } else if (3 == AppUtils.appName()) {
            String stockPoolCode = "UDE_2IQUCLULH";
            NzUtils.pushAction(stockPoolCode, codeName4);
        }
        String content = editDialog.getEditText();
        if (TextUtils.isEmpty(content)) {
            toast("分组名称不能为空");
            return;
        }
        if (content.length() > 6) {
            toast("名称过长,请重新添加");
            return;
        }
        creatGroup(content);
    }

    /**
     * Same two checks as for creating, without a report. The group id comes from item, not from
     * the dialog.
     */
    private void validateAndRenameGroup(TitleEditDialog editDialog, SelfSelectTabsBean.DataBean item, View view) {
        String content = editDialog.getEditText();
        if (TextUtils.isEmpty(content)) {
            toast("分组名称不能为空");
            return;
        }
        if (content.length() > 6) {
            toast("名称过长,请重新添加");
            return;
        }
        renameGroup(item, content);
    }


    /**
     * 创建分组
     */
    private void creatGroup(String groupName) {
        // The loading dialog opens before the request and closes in both callbacks, before the
        // reply is parsed. A null or unsuccessful SortHeadBean leaves the list unchanged and shows
        // no message.
        loadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", groupName);

        OkHttpUtils.get()
                .url("https://api.stocks.example/algoquote-api/api/v2/createGroup")
                .signNoneParams(params)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        closeLoadingDialog();
                        SortHeadBean headBean = GsonUtils.getObject(response, SortHeadBean.class);
                        // On success the list is reloaded here, and the posted event also reaches
                        // this fragment's EventBusRefresh, which reloads it again.
                        if (headBean != null && headBean.isSuccess()) {
                            refreshListData();
                            BaseEventBusBean eventBusBean = new BaseEventBusBean();
                            eventBusBean.tag = "refresh";
                            EventBus.getDefault().post(eventBusBean);
                        }
                    }
                });
    }

    /**
     * Wires the adapter with drag enabled and connects its top, delete and rename callbacks to the
     * request methods below.
     */
    private void initRecyclerView(List<SelfSelectTabsBean.DataBean> data, View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        stocksListAdapter = new ManageStocksGroupListAdapter();
        recyclerView.setAdapter(stocksListAdapter);
        // Load-more is switched off, both automatic and manual, because refreshListData fetches
        // the whole list in one request.
        stocksListAdapter.getLoadMoreModule().setAutoLoadMore(false);
        stocksListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        stocksListAdapter.getDraggableModule().setDragEnabled(true);
        stocksListAdapter.setList(tabsList);
        // initListener must run before the next line; until it does, the listener field is null
        // and the draggable module would receive null.
        initListener();
        stocksListAdapter.getDraggableModule().setOnItemDragListener(listener);
        // The adapter's top callback sends the adapter's current order through sortGroup.
        stocksListAdapter.setOnTOPClickClickListener(new ManageStocksGroupListAdapter.OnTOPClickClickListener() {
            @Override
            public void OnRenameGroupClick(int position, SelfSelectTabsBean.DataBean item) {
                sortGroup();
            }
        });
        stocksListAdapter.setOnDeleteClickClickListener(new ManageStocksGroupListAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(int position, SelfSelectTabsBean.DataBean item) {
                // Deletion runs only when the dialog's confirm button is pressed; dismissing the
                // dialog sends nothing.
                final NoticeDialog dialog = new NoticeDialog(mContext);
                dialog.setTitleText(R.string.sure_delete);
                dialog.setBtnContent("确认");
                dialog.setBtnColor((int) Long.parseLong("ff457ef4", 16));
                dialog.show();
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGroup(item);
                    }
                });
            }
        });
        stocksListAdapter.setOnRenameGroupClickClickListener(new ManageStocksGroupListAdapter.OnRenameGroupClickListener() {
            @Override
            public void OnRenameGroupClick(int position, SelfSelectTabsBean.DataBean item) {
                showRenameGroupDialog(item);
            }
        });
    }

    /**
     * 显示重命名弹框
     */
    private void showRenameGroupDialog(SelfSelectTabsBean.DataBean group) {
        final TitleEditDialog editDialog = new TitleEditDialog(mContext);
        editDialog.setHint("最多6个中文字符");
        editDialog.setTitle("请输入分组名称");
        editDialog.setBtnColor((int) Long.parseLong("ff457ef4", 16));
        editDialog.setPositiveListener(view -> validateAndRenameGroup(editDialog, group, view));
        editDialog.show();
    }

    /**
     * 重命名
     */
    private void renameGroup(SelfSelectTabsBean.DataBean item, String groupName) {
        // The id goes out as a decimal string built by concatenation. Unlike creatGroup, the
        // loading dialog closes only after the success branch has run.
        loadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", groupName);
        params.put("id", item.getId() + "");

        OkHttpUtils.get()
                .url("https://api.stocks.example/algoquote-api/api/v2/renameGroup")
                .signNoneParams(params)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        SortHeadBean headBean = GsonUtils.getObject(response, SortHeadBean.class);
                        if (headBean != null && headBean.isSuccess()) {
                            refreshListData();
                            BaseEventBusBean eventBusBean = new BaseEventBusBean();
                            eventBusBean.tag = "refresh";
                            EventBus.getDefault().post(eventBusBean);
                        }
                        closeLoadingDialog();
                    }
                });
    }


    /**
     * No loading dialog is shown, and errors are ignored. The list changes only after a successful
     * SortHeadBean reply.
     */
    private void deleteGroup(SelfSelectTabsBean.DataBean group) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("id", group.getId() + "");

        OkHttpUtils.get()
                .url("https://api.stocks.example/algoquote-api/api/v2/deleteGroup")
                .signNoneParams(params)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onError(BaseResponse response) {

                    }

                    @Override
                    public void onResponse(String response) {
                        SortHeadBean headBean = GsonUtils.getObject(response, SortHeadBean.class);
                        if (headBean != null && headBean.isSuccess()) {
                            refreshListData();
                            BaseEventBusBean eventBusBean = new BaseEventBusBean();
                            eventBusBean.tag = "refresh";
                            EventBus.getDefault().post(eventBusBean);
                        }
                    }
                });
    }

    private void initListener() {
        // Highlights a row while it is dragged, and after the drop sends the new order.
        listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);

                final int startColor = Color.rgb(245, 245, 245);
                final int endColor = Color.rgb(255, 255, 255);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // ValueAnimator.ofArgb needs API 21, so older devices get no colour change.
                    // The drag itself still works, and sortGroup still runs at drag end.
                    ValueAnimator v = ValueAnimator.ofArgb(endColor, startColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    // Fades from white to light grey, the reverse of the fade in onItemDragEnd.
                    v.setDuration(300);
                    v.start();
                }

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag end");
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);

                final int startColor = Color.rgb(245, 245, 245);
                final int endColor = Color.rgb(255, 255, 255);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
                // Sending the order only at drag end means one request per drop rather than one
                // per intermediate move.
                sortGroup();
            }
        };
    }

    /**
     * 分组排序
     */
    private void sortGroup() {
        // The sort parameter is JSON of a leading 1 followed by every group id in adapter order.
        // For ids 5 then 9 it sends "[1,5,9]".
        arrayList.clear();
        TreeMap<String, String> params = new TreeMap<>();
        List<SelfSelectTabsBean.DataBean> data = stocksListAdapter.getData();
        arrayList.add(1);
        for (int i = 0; i < data.size(); i++) {
            arrayList.add(data.get(i).getId());
        }
        // An empty adapter list sends no request.
        if (data != null && data.size() > 0) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            params.put("sort", new Gson().toJson(arrayList));
            OkHttpUtils.get()
                    .url("https://api.stocks.example/algoquote-api/api/v2/sortGroup")
                    .signNoneParams(params)
                    .build()
                    .execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onError(BaseResponse response) {

                        }

                        @Override
                        public void onResponse(String response) {
                            // A "refresh" event is posted for any reply body, without checking
                            // success, so every subscriber reloads after each reorder.
                            BaseEventBusBean eventBusBean = new BaseEventBusBean();
                            eventBusBean.tag = "refresh";
                            EventBus.getDefault().post(eventBusBean);
                        }
                    });
        }
    }

    /**
     * Runs on the main thread, so touching the adapter here is allowed. It reacts only to events
     * tagged "refresh"; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusRefresh(BaseEventBusBean eventBusBean) {
        if ("refresh".equals(eventBusBean.tag)) {
            refreshListData();
        }
    }

    /**
     * 刷新分组数据
     */
    private void refreshListData() {
        // Fetches the full group list for the current user. A null or empty reply and any error
        // keep the list already shown.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());

        OkHttpUtils.get()
                .url("https://api.stocks.example/algoquote-api/api/v2/getGroup2")
                .signNoneParams(params)
                .build()
                .execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onError(BaseResponse response) {
                    }

                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> response) {
                        if (!CollectionUtils.isEmpty(response)) {
                            tabsList = response;
                            stocksListAdapter.setList(tabsList);
                        }
                    }
                });
    }

}
