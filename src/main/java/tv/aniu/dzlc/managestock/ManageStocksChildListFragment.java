/*
 * Shows the stocks of one self-select group, whose id and name come from the fragment arguments,
 * in a draggable list. The user can select, delete, reorder and move those stocks, or create a new
 * group. Each load replaces the shared items list, which the adapter displays. The check flags on
 * those items drive the select-all icon and the delete and move actions. Dropping a dragged row,
 * or the adapter's top callback, sends the adapter's current order to the sort endpoint. Delete
 * and move collect the checked items, confirm in a dialog, call the server and then reload the
 * group.
 */
package tv.aniu.dzlc.managestock;

import static android.content.ContentValues.TAG;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GroupStockBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.bean.StockSortParams;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4Data;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.widget.pop.NoticeCheckDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.main.adapter.ManageStocksListAdapter;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class ManageStocksChildListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ManageStocksListAdapter stocksListAdapter;
    public TextView tv_move;
    public TextView tv_delete;
    /**
     * Group id taken from the "id" argument. It is sent as id when loading and sorting, and as
     * fromId when moving stocks.
     */
    public String groupId;
    public String name = "";
    /**
     * Last value passed to onVisibilityChanged.
     */
    public boolean isVisible;
    /**
     * Rows of the current group, replaced on every successful load. Delete, move and select-all
     * all read the check flag on these elements.
     */
    public List<GroupStockBean.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Built inside initListener, so it is null until that method has run.
     */
    public OnItemDragListener listener;
    public ImageView iv_check;
    /**
     * Select-all state mirrored by the iv_check icon. Every successful load resets it to false.
     */
    public Boolean checkAll = false;
    /**
     * Groups fetched for the move dialog, after filtering and with the tab held in dataBean put at
     * the head.
     */
    public List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
    /**
     * Tab from tabsList whose name equals the literal checked in refreshListData. It is marked
     * checked and inserted at index 0.
     */
    public SelfSelectTabsBean.DataBean dataBean;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_noscroll_stocks_list;
    }

    @Override
    public void initView(View contentView) {
        // Guarded so a repeated initView does not register twice, since EventBus throws when a
        // subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        Bundle bundle = getArguments();
        iv_check = contentView.findViewById(R.id.iv_check);
        tv_move = contentView.findViewById(R.id.tv_move);
        tv_delete = contentView.findViewById(R.id.tv_delete);
        // Requires the fragment to be created with an arguments bundle; getArguments() returning
        // null would fail here.
        groupId = bundle.getString("id");
        name = bundle.getString("name");
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        stocksListAdapter = new ManageStocksListAdapter();
        recyclerView.setAdapter(stocksListAdapter);
        // Load-more is switched off because getStockListData fetches the whole group in one page
        // of up to 500.
        stocksListAdapter.getLoadMoreModule().setAutoLoadMore(false);
        stocksListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        stocksListAdapter.getDraggableModule().setDragEnabled(true);
        // Must run before the next line, because it is what assigns listener; otherwise a null
        // drag listener would be installed.
        initListener();
        stocksListAdapter.getDraggableModule().setOnItemDragListener(listener);
        // The callback ignores position and item and just posts the adapter's data order through
        // sortStock. What gets saved is whatever order the adapter holds when the callback fires.
        stocksListAdapter.setOnTOPClickClickListener(new ManageStocksListAdapter.OnTOPClickClickListener() {
            @Override
            public void OnRenameGroupClick(int position, GroupStockBean.DataBean.ItemsBean item) {
                sortStock();
            }
        });

        // Recomputes select-all after a row is toggled. The loop sets checkAll true on each
        // checked row and stops at the first unchecked one, setting it false. Example: checked,
        // checked, unchecked gives true, true, then false at index 2. An empty list leaves the
        // state and icon unchanged.
        stocksListAdapter.setOnCheckClickClickListener(new ManageStocksListAdapter.OnCheckClickClickListener() {
            @Override
            public void OnCheckClickClick() {
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isCheck()) {
                            checkAll = true;
                            iv_check.setImageResource(R.mipmap.check);
                        } else {
                            iv_check.setImageResource(R.drawable.uncheck_white);
                            checkAll = false;
                            break;
                        }
                    }
                }
            }
        });
        getStockListData(groupId);
    }

    private void initListener() {
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects rapid repeated taps before any work is done.
                if (AppUtils.isMyFastDoubleClick()) {
                    toast("请勿快速点击");
                    return;
                }
                // Collects the checked rows as StockParams, turning symbol and stock type into
                // strings for the request JSON.
                List<StockParams> mList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isCheck()) {
                        StockParams stock = new StockParams();
                        stock.setSymbol(items.get(i).getSymbol() + "");
                        stock.setStocktype(items.get(i).getStockType() + "");
                        mList.add(stock);
                    }
                }
                // With nothing checked, only a toast is shown and no confirmation dialog opens.
                if (mList.size() == 0){
                    toast("请选择股票");
                    return;
                }

                NoticeCheckDialog dialog = new NoticeCheckDialog(mContext);
                dialog.setBtnColor(0xff457EF4);
                dialog.setBtnContent("确认");
                dialog.setTitleText(R.string.sure_clear_all_stocks);
                // On confirm the deletion is sent with deleteAll set to 1, and the dialog is
                // handed over so it closes only on success. The analytics action is pushed right
                // after the request starts, whatever its outcome. App variants other than 1 and 2
                // push nothing.
                dialog.setPositiveListener(button -> {
                    deleteStockFromGroup(mList, 1, dialog);
                    String[] arr = { "编辑自选股", "股票管理", "删除" };
                    if (1 == AppUtils.appName()) {
                        NzUtils.pushAction("UDE_2H2GTH65M", arr);
                    } else if (2 == AppUtils.appName()) {
                        NzUtils.pushAction("UDE_27DIWRQHE", arr);
                    }
                });

                dialog.setCheckistener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    }
                });
                dialog.show();
            }
        });
        tv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isMyFastDoubleClick()) {
                    toast("请勿快速点击");
                    return;
                }
                // This list only gates the empty case. When a target group is picked,
                // refreshListData's dialog callback collects the checked rows again.
                List<StockParams> mList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isCheck()) {
                        StockParams stock = new StockParams();
                        stock.setSymbol(items.get(i).getSymbol() + "");
                        stock.setStocktype(items.get(i).getStockType() + "");
                        mList.add(stock);
                    }
                }
                if (mList.size() == 0){
                    toast("请选择股票");
                    return;
                }
                refreshListData();
            }
        });

        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics action is pushed before the empty check, so it fires even with no
                // rows.
                String[] arr = { "编辑自选股", "股票管理", "全选" };
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2AXMIHMBE", arr);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2SNLNH2SX", arr);
                }
                // Flips checkAll and writes the same flag to every row. It then hands the list
                // back to the adapter so the rows redraw, and matches the icon to the new state.
                if (items != null && items.size() > 0) {
                    checkAll = !checkAll;
                    if (checkAll) {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setCheck(true);
                        }
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setCheck(false);
                        }
                    }
                    stocksListAdapter.setList(items);
                    if (checkAll) {
                        iv_check.setImageResource(R.mipmap.check);
                    } else {
                        iv_check.setImageResource(R.drawable.uncheck_white);
                    }

                }
            }
        });

        // Gives a dragged row a grey background while held and white after release.
        // ValueAnimator.ofArgb needs API 21, so on older devices the background stays as it is.
        listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // 拖动开始时，用渐变动画把item背景从白色变为浅灰色
                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.rgb(255, 255, 255);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Arguments run from endColor (white) to startColor (grey), so the row fades
                    // to grey over 300 ms.
                    ValueAnimator v = ValueAnimator.ofArgb(endColor, startColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                        }
                    });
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
                // 拖动结束时，用渐变动画把item背景恢复为白色
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.rgb(255, 255, 255);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Here the order is reversed, grey back to white, undoing the drag-start fade.
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
                // Saves the new order after every drop on any API level, even when the row ends
                // where it started.
                sortStock();

            }
        };


    }

    /**
     * Loads page 1 with size 500, so a group with more stocks shows only its first 500. App
     * variant 3 also adds wgFlag=1. An error leaves the current list and check state untouched.
     */
    private void getStockListData(String id) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("id", id);
        params.put("pNo", "1");
        params.put("pSize", "500");
        if (AppUtils.appName() == 3) {
            params.put("wgFlag", "1");
        }
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/getGroupStock").
                signNoneParams(params).build().
                execute(new Callback4Data<GroupStockBean.DataBean>(GroupStockBean.DataBean.class) {
                    @Override
                    public void onResponse(GroupStockBean.DataBean dataBean) {
                        // A fresh list has no rows checked in the select-all sense, so the state
                        // and icon are reset before the data is applied.
                        checkAll = false;
                        iv_check.setImageResource(R.drawable.uncheck_white);
                        // A missing body or item list becomes an empty list, which clears stale
                        // rows instead of keeping the old group on screen.
                        if (dataBean == null || dataBean.getItems() == null) {
                            items = new ArrayList<>();
                            stocksListAdapter.setList(items);
                            return;
                        }
                        items = dataBean.getItems();
                        stocksListAdapter.setList(items);
                    }

                    @Override
                    public void onError(BaseResponse response) {

                    }
                });
    }

    /**
     * Sends the adapter's rows in display order as JSON of symbol and type, URL-encoded as UTF-8,
     * with the group id. Example: rows A then B give a two-entry array with A first. With no rows
     * no request is made, and the response is ignored.
     */
    private void sortStock() {
        TreeMap<String, String> params = new TreeMap<>();
        List<StockSortParams> mList = new ArrayList<>();
        List<GroupStockBean.DataBean.ItemsBean> data = stocksListAdapter.getData();
        stocksListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            StockSortParams sortItem = new StockSortParams();
            sortItem.setSymbol(data.get(i).getSymbol());
            sortItem.setStocktype(data.get(i).getStockType() + "");
            mList.add(sortItem);
        }
        if (data != null && data.size() > 0) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            try {
                String sortJson = new Gson().toJson(mList);
                params.put("sort", URLEncoder.encode(sortJson, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("id", groupId);
            OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/sortStock").
                    signNoneParams(params).build().
                    execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onResponse(String s) {

                        }

                        @Override
                        public void onError(BaseResponse response) {

                        }
                    });
        }

    }

    /**
     * Shows a loading dialog while it runs. On a success flag it posts a "refresh" event, and it
     * closes the loading dialog on both response and error. The caller, createGroupFromInput, has
     * already checked the name's length.
     */
    private void creatGroup(String newName) {
        loadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", newName);
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/createGroup").
                signNoneParams(params).build().
                execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String s) {
                        SortHeadBean sortHeadBean = GsonUtils.getObject(s, SortHeadBean.class);
                        if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                            BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                            baseEventBusBean.tag = "refresh";
                            EventBus.getDefault().post(baseEventBusBean);
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }
                });

    }

    /**
     * The items parameter hides the field of the same name; it holds the StockParams to remove.
     * deleteAll goes out as the string form of the int, for example "1".
     */
    private void deleteStockFromGroup(List<StockParams> items, int deleteAll, BaseDialog dialog) {
        loadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("deleteAll", deleteAll + "");
        try {
            String stocksJson = new Gson().toJson(items);
            params.put("stocks", URLEncoder.encode(stocksJson, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/deleteStockFromGroup2").
                signNoneParams(params).build().
                execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String s) {
                        // Loading closes first so it also ends when the body cannot be parsed. The
                        // confirmation dialog stays open unless the response reports success,
                        // which also triggers a reload of the group.
                        closeLoadingDialog();
                        SortHeadBean bean = GsonUtils.getObject(s, SortHeadBean.class);
                        if (bean != null && bean.isSuccess()) {
                            dialog.dismiss();
                            getStockListData(groupId);
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }
                });

    }

    /**
     * Fetches every group for the move dialog; an empty or failed fetch opens no dialog.
     */
    private void refreshListData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/getGroup2").
                signNoneParams(params).build().
                execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> data) {
                        if (!CollectionUtils.isEmpty(data)) {
                            tabsList = data;
                            for (int i = 0; i < tabsList.size(); i++) {
                                // Remembers the tab with this exact name before filtering, because
                                // the filter below may remove it.
                                if (tabsList.get(i).getName().equals("全部")) {
                                    dataBean = tabsList.get(i);
                                    break;
                                }
                            }
                            // Drops every tab whose type is not 0. Example: X (named as above,
                            // type 1), A (type 0), B (type 2) leaves just A, and the next lines
                            // make it X, A.
                            Iterator<SelfSelectTabsBean.DataBean> iterator = tabsList.iterator();
                            while (iterator.hasNext()){
                                if (iterator.next().getType() !=0){
                                    iterator.remove();
                                }
                        }

                            // The remembered tab is pre-checked and placed first, so it is the
                            // default target.
                            dataBean.setCheck(true);
                            tabsList.add(0,dataBean);
                            MoveStocksListDialog moveDialog = new MoveStocksListDialog(mContext);
                            moveDialog.setBtnColor(0xff457EF4);
                            moveDialog.setBtnContent("确定");
                            moveDialog.setList(tabsList);
                            moveDialog.setTitleText(R.string.move_group);
                            moveDialog.setOnAdapterSelectClickListener(new MoveStocksListDialog.OnAdapterSelectClickListener() {
                                @Override
                                public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> mainBodyDataBeans) {
                                    List<StockParams> mList = new ArrayList<>();
                                    List<Integer> mListInt = new ArrayList<>();
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i).isCheck()) {
                                            StockParams stock = new StockParams();
                                            stock.setSymbol(items.get(i).getSymbol() + "");
                                            stock.setStocktype(items.get(i).getStockType() + "");
                                            mList.add(stock);
                                        }
                                    }
                                    if (mList.size() < 1) {
                                        moveDialog.dismiss();
                                        toast("请选择股票");
                                        return;
                                    }
                                    for (int i = 0; i < mainBodyDataBeans.size(); i++) {
                                        if (mainBodyDataBeans.get(i).isCheck()) {
                                            mListInt.add(mainBodyDataBeans.get(i).getId());
                                        }
                                    }
                                    if (mListInt.size() < 1) {
                                        toast("请选择分组");
                                        return;
                                    }
                                    moveStock(mListInt, mList, moveDialog);

                                }
                            });

                            moveDialog.show();
                            // The add button closes the move dialog before opening the name
                            // dialog. A group created there is not shown until refreshListData
                            // runs again.
                            moveDialog.setAddListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    moveDialog.dismiss();
                                    showAddDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {

                    }
                });

    }

    /**
     * fromId is the current group. toId is the JSON array of chosen group ids, for example [3,7],
     * and is not URL-encoded, while stocks is encoded like in the delete request.
     */
    private void moveStock(List<Integer> mListInt, List<StockParams> items, MoveStocksListDialog moveDialog) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("fromId", groupId);
        params.put("toId", new Gson().toJson(mListInt));
        loadingDialog();
        try {
            String stocksJson = new Gson().toJson(items);
            params.put("stocks", URLEncoder.encode(stocksJson, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The analytics action is pushed before the request, so it counts attempts rather than
        // successes.
        String[] arr = { "编辑自选股", "股票管理", "移动到组" };
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2VRHWWJLX", arr);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2EMFGTV0X", arr);
        }
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/moveStock").
                signNoneParams(params).build().
                execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String s) {
                        // Any parsed response closes both dialogs and reloads the group; unlike
                        // delete, no success flag is checked. On error only the loading dialog
                        // closes, leaving the move dialog open.
                        closeLoadingDialog();
                        moveDialog.dismiss();
                        getStockListData(groupId);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }
                });
    }

    private void showAddDialog() {
        TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(0xff457EF4);
        // The positive button only validates and creates; this code does not dismiss the name
        // dialog itself.
        dialog.setPositiveListener(view -> createGroupFromInput(dialog, view));
        dialog.show();
    }

    /**
     * Rejects empty input and anything over 6 chars. String.length counts UTF-16 units, so 6
     * Chinese characters pass and "ABCDEFG" (7) is rejected.
     */
    private void createGroupFromInput(TitleEditDialog dialog, View view) {
        String inputText = dialog.getEditText();
        if (TextUtils.isEmpty(inputText)) {
            toast("分组名称不能为空");
        } else if (inputText.length() > 6) {
            toast("名称过长,请重新添加");
        } else {
            creatGroup(inputText);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        this.isVisible = visible;
        // Reloads, and so clears all checks, each time the fragment becomes visible after its view
        // is created, for example on returning to this tab.
        if (isVisible && isCreateView) {

            getStockListData(groupId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusREFRESH(BaseEventBusBean bean) {
        "refresh".equals(bean.tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus drops its reference when the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
