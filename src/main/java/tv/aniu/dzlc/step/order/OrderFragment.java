/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by a status tab, and lets
 * some rows be deleted by swiping. newInstance stores the tab in the arguments. initView reads it,
 * wires the refresh header, load-more footer, swipe menu and adapter, then calls getData for the
 * first page. getData builds query parameters from the shared page counter and the tab. Its
 * callback either replaces allList (page 1) or appends to it, then advances page. Swipe menus,
 * deletion and item taps all index into the same allList the adapter shows, so the list and
 * adapter must stay in step.
 */
package tv.aniu.dzlc.step.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import androidx.collection.ArrayMap;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment {

    public PtrFrameLayout mPtrFrameLayout;
    public SwipeRecyclerView mRecyclerView;
    public OrderAdapter mAdapter;

    /**
     * Tab selector restored from the "status" argument in initView. In getData, tab 0 sends no
     * status filter, and tabs 1, 2 and 3 send server status values 1, 3 and 7.
     */
    private int orderStatus;

    public OrderFragment() {

    }

    /**
     * Stores the tab under "status" so initView can restore it. A fragment made with the bare
     * constructor has no arguments, so initView returns early and nothing loads.
     */
    public static OrderFragment newInstance(int orderStatus) {
        OrderFragment orderChildFragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("status", orderStatus);
        orderChildFragment.setArguments(args);
        return orderChildFragment;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_order;
    }

    /**
     * Next page number to request. Pull-to-refresh resets it to 1, and each non-null response
     * increments it, so load-more asks for the following page.
     */
    public int page = 1;
    /**
     * Sent as psize: 20 rows on a tablet, 10 otherwise.
     */
    public int pageSize = AppUtils.isPad() ? 20 : 10;
    /**
     * Rows gathered from all loaded pages: replaced on page 1 and appended to afterwards. The
     * swipe menu creator and the delete listener index into this list by adapter position.
     */
    public List<NewOrderBean.DataBean.ListBean> allList = new ArrayList<>();

    public void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pno", String.valueOf(page));
        // The orderType filter depends on which app build is running. If appName() returns
        // anything but 1, 2 or 3, the parameter is left out.
        if (AppUtils.appName() == 3) {
            params.put("orderType", "1+4+5+6+7+10+11+99+100+14");
        } else if (AppUtils.appName() == 2) {
            params.put("orderType", "1+2+3+4+5+6+7+10+99+100+14");
        } else if(AppUtils.appName() == 1){
            params.put("orderType", "1+4+5+6+96+99+100+7+14");
        }
        params.put("psize", String.valueOf(pageSize));
        // Tab 0 adds no status parameter, so every status is returned.
        if (orderStatus == 1) {
            params.put("status", "1");
        } else if (orderStatus == 2) {
            params.put("status", "3");
        } else if (orderStatus == 3) {
            params.put("status", "7");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryOrder(params)
                .execute(new Callback4Data<NewOrderBean.DataBean>() {

                    @Override
                    public void onResponse(NewOrderBean.DataBean response) {
                        super.onResponse(response);
                        // Skips UI work if the fragment was detached, or its host finished, while
                        // the request was in flight.
                        if (isHostFinishOrSelfDetach()) return;
                        if (response == null) {
                            return;
                        }
                        // On the first page the load-more footer is reset to "more available". A
                        // null list keeps the previous rows rather than clearing them.
                        if (page == 1) {
                            mRecyclerView.loadMoreFinish(false, true);
                            if (response.getList() != null) {
                                allList = response.getList();
                            }
                        } else {
                            // A later page that comes back null or empty ends paging. For example,
                            // with psize 10, if page 3 returns no rows, loadMoreFinish(false,
                            // false) stops further load-more calls.
                            if (response.getList() == null || response.getList().size() == 0) {
                                mRecyclerView.loadMoreFinish(false, false);
                            } else {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                            if (response.getList() != null) {
                                allList.addAll(response.getList());
                            }
                        }
                        // Advanced only after a non-null response, so a request that returns
                        // nothing or fails asks for the same page again on the next load-more.
                        page = page + 1;
                        mAdapter.notifyDataSetChanged(allList);
                        // Empty state when no rows exist after merging, the normal list otherwise.
                        setCurrentState(allList.isEmpty() ? mEmptyState : mNormalState);
                    }


                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) return;
                        // Stops the pull-to-refresh spinner once the request has finished.
                        mPtrFrameLayout.refreshComplete();
                    }


                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        Log.e("fffffffffff", "2");
                        if (isHostFinishOrSelfDetach()) return;
                        toast(response.getMsg());
                        // Shows the error page only when nothing has been loaded yet. Otherwise
                        // the existing rows stay and only the message is shown.
                        if (allList == null || allList.size() == 0) {
                            setCurrentState(mErrorState);
                        }
                    }
                });
    }

    @Override
    public void initView(View rootView) {
        Bundle args = getArguments();
        // Without arguments, no views are wired and no data is requested.
        if (args == null) return;
        orderStatus = args.getInt("status");
        mPtrFrameLayout = rootView.findViewById(R.id.new_find_refresh);
        PtrSimpleHeader ptrHeader = new PtrSimpleHeader(getContext());
        mPtrFrameLayout.setHeaderView(ptrHeader);
        mPtrFrameLayout.addPtrUIHandler(ptrHeader);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Refresh restarts at page 1 so the response replaces allList instead of appending
                // to it.
                page = 1;
                getData();
            }
        });
        mRecyclerView = rootView.findViewById(tv.aniu.dzlc.common.R.id.recyclerView);
        //侧滑菜单创建
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        //右边菜单点击回调
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DefaultItemDecoration colorDividerDecoration = new DefaultItemDecoration(getColor(R.color.color_F5F5F5_100), 20, DisplayUtil.dip2px(12.0F));
        mRecyclerView.addItemDecoration(colorDividerDecoration);
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current page value, which the previous response has already advanced.
                getData();
            }
        });
        mAdapter = new OrderAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickClickListener(new OrderAdapter.OnItemClickClickListener() {
            @Override
            public void OnItemClickClick(int position, NewOrderBean.DataBean.ListBean item) {
                // Passes the tab label, the row's status text, its order number and its
                // comma-joined product names to NzUtils.pushAction before opening the order page.
                // Tab 0 and tab 1 get their own labels, and every other tab shares a third.
                NzUtils.pushAction(
                        "UDE_20WEUFK97",
                        "我的订单",
                        "列表区",
                        orderStatus == 0 ? "全部" : (orderStatus == 1 ? "待付款" : "已付款"),
                        getOrderStatus(item.getOrderStatus()),
                        item.getOrderNumber(),
                        getAllChildName(item)
                );
                // App build 3 opens the order page on WGP_HOST, and every other build on AN_HOST.
                // Both URLs carry the order number as a query parameter before the hash fragment.
                if (3 == AppUtils.appName()) {
                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/anzt/WatiForPayment.html?orderNumber=" + item.getOrderNumber() + "#/");
                } else {
                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/WatiForPayment.html?orderNumber=" + item.getOrderNumber() + "#/");
                }
            }
        });
        // Loads the first page only after the views and listeners exist, because the callback uses
        // mRecyclerView, mAdapter and mPtrFrameLayout.
        getData();
    }

    /**
     * Appends a comma after every item's product name, so items A and B give "A,B,".
     */
    private String getAllChildName(NewOrderBean.DataBean.ListBean item) {
        StringBuilder childNames = new StringBuilder();
        for (NewOrderBean.DataBean.ListBean.OrderItemsBean orderItemsBean : item.getOrderItems()) {
            childNames.append(orderItemsBean.getProductName());
            childNames.append(",");
        }
        return childNames.toString();
    }

    /**
     * Turns a row's numeric status into display text for pushAction. Codes not listed, such as 4,
     * 11 or 12, fall through to the default text.
     */
    private String getOrderStatus(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return "待支付";
            case 2:
                return "支付中";
            case 3:
                return "支付成功";
            case 5:
                return "完成";
            case 6:
                return "申请退款";
            case 7:
                return "交易关闭";
            case 8:
                return "交易失败";
            case 9:
                return "订单删除";
            case 10:
                return "订单延时";
            case 13:
                return "订单已退款";
            default:
                return "订单部分退款";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 删除订单
     */
    private void delOrder(HashMap<String, String> map, int position) {
        // Keeps the row object so the later removal is by identity, not by a position that may
        // shift while the request runs.
        final NewOrderBean.DataBean.ListBean deleted = allList.get(position);
        // Shows the loading dialog for the request; onAfter closes it.
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).delOrder(map)
                .execute(new Callback4Data<Object>() {
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The row leaves the list only after the server accepts the deletion.
                        allList.remove(deleted);
                        mAdapter.notifyDataSetChanged(allList);
                    }
                });
    }

    /**
     * 右边删除菜单点击回调
     */
    public OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the swiped-open menu before the delete request starts.
            menuBridge.closeMenu(); // 关闭被点击的菜单。

            // 左侧还是右侧菜单。
            menuBridge.getDirection();

            // 菜单在Item中的Position。
            menuBridge.getPosition();

            // Builds the delete request from the user token and the order number of the tapped
            // row. position must be a valid index into allList.
            HashMap<String, String> maps = new HashMap<>();
            maps.put("token", UserManager.getInstance().getToken());
            maps.put("orderNumbers", allList.get(position).getOrderNumber());
            delOrder(maps, position);

        }
    };

    /**
     * 左右菜单创建器
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Rows with status 3, 5 or 9 (payment success, complete and deleted, in
            // getOrderStatus's terms) get no swipe menu, so they cannot be deleted here.
            int status = allList.get(position).getOrderStatus();
            if (status == 3 || status == 5 || status == 9) {
                return;
            }
            // The delete button's width comes from the _85dp dimension resource, and its height
            // fills the row.
            int width = getResources().getDimensionPixelSize(R.dimen._85dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackground(R.drawable.bg_red_ffco3c33_radius8dp);
            deleteItem.setTextColor(getColor(R.color.color_FFFFFF_100));
            deleteItem.setText("删除");
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
}
