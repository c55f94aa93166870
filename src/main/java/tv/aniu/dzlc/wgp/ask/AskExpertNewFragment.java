/*
 * Shows a scrolling list of advisors returned by the askGuestNew endpoint, with pull-to-refresh
 * and a load-more footer, and opens an advisor's home page when a row is tapped. initView binds
 * the views, configures the list and refresh header, then fires the first getNewsList request.
 * Pull-to-refresh and load-more both end up calling getNewsList, whose callback reads the shared
 * pageInfo to decide whether to replace or append the rows. While the view exists, the fragment
 * listens on EventBus for subscription changes and pushes them into the adapter.
 */
package tv.aniu.dzlc.wgp.ask;

import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.GuestSubscribeEvent;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.ask.adapter.WenTouGuListNewAdapter;
import tv.aniu.dzlc.wgp.find.GuestHomePageActivity;

/**
 * The EventBus registration starts in initView and ends in onDestroyView, so it follows the view's
 * lifetime, not the fragment object's.
 */
public class AskExpertNewFragment extends BaseFragment {
    public RecyclerView recyclerView;

    public PtrClassicFrameLayout refresh;

    public WenTouGuListNewAdapter mAdapter;
    /**
     * The getNewsList callback reads this page state to choose between setList and addData, and
     * refresh() puts it back to page 1 before reloading.
     */
    private PageInfo2 pageInfo = new PageInfo2();

    @Override
    public int getContentViewResourceId() {
        return tv.aniu.dzlc.wgp.R.layout.fragment_ask_expert_new;
    }

    @Override
    public void initView(View contentView) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = contentView.findViewById(tv.aniu.dzlc.R.id.recyclerView);
        refresh = contentView.findViewById(tv.aniu.dzlc.R.id.refresh);

        initRecyclerView();

        initPullRefresh();

        getNewsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestSubscribeEvent(GuestSubscribeEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the adapter can change its rows
        // directly from the event's guest id and subscribe flag.
        mAdapter.upDateList(event.getGuestId(), event.getSubscribe());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7.0)));
        mAdapter = new WenTouGuListNewAdapter();
        // With auto load-more on, the adapter calls the listener set below when the list is
        // scrolled near its end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreRequested);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap is logged with the advisor's uid and name taken from the tapped row
                // before navigating.
                NzUtils.pushAction("UDE_2Q513S8MG", "问股", "安心问", "", "投顾", mAdapter.getData().get(position).getAniuUid(), mAdapter.getData().get(position).getAdvisorName());
                String guestId = mAdapter.getData().get(position).getAniuUid();
                // GuestHomePageActivity receives the advisor's aniu uid under the "guestId" extra.
                startActivity(new Intent(mContext, GuestHomePageActivity.class).putExtra("guestId", guestId));
            }
        });
    }

    private void initPullRefresh() {
        refresh.setPullToRefresh(true);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header stays open for 1800 ms, then closes before the reload starts, so the
                // request runs after the refresh animation has ended.
                frame.postDelayed(() -> onPullRefreshBegin(), 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            private void onPullRefreshBegin() {
                refresh.refreshComplete();
                refresh();
            }
        });
    }

    private void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        pageInfo.resetPage();
        getNewsList();
    }

    private void onLoadMoreRequested() {
        loadMore();
    }

    private void loadMore() {
        getNewsList();
    }

    public void getNewsList() {
        // Without a network this returns before any request, leaving the list and the load-more
        // state as they were.
        if (!NetworkUtil.isNetworkAvailable(true)) return;
        ArrayMap<String, String> params = new ArrayMap<>();
        // userAniuUid is sent only for a logged-in user; guests get the list without it.
        if (UserManager.getInstance().isLogined()) {
            params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .askGuestNew(params)
                .execute(new Callback4Data<List<NewGuestBean>>("cache_expert") {
                    @Override
                    public void onResponse(List<NewGuestBean> content) {
                        // A response that arrives after the host has finished or the fragment has
                        // detached is dropped so no views are touched.
                        if (isHostFinishOrSelfDetach()) return;
                        // A null body changes nothing, including the load-more state that
                        // refresh() may have disabled.
                        if (content != null) {
                            if (pageInfo.isFirstPage()) {
                                mAdapter.setList(content);
                            } else {
                                mAdapter.addData(content);
                            }
                            // After each successful response the footer is marked as ended and
                            // load-more is turned off, so one request supplies the whole list.
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) return;
                        super.onError(response);
                        // On error load-more is turned on again and the footer shows its failed
                        // state, so loading can be triggered again.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * A page counter that starts at 1; page 1 means the next result replaces the list rather than
     * appending to it.
     */
    public class PageInfo2 {
        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void resetPage() {
            page = 1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view is created, when mAdapter is still null,
        // so it is ignored until then.
        if (!isCreateView) return;
        if (isVisibleToUser) {
            // Rebinding every row when the tab becomes visible shows any changes made to the data
            // while it was hidden.
            mAdapter.notifyDataSetChanged();
        }
    }
}
