/*
 * Shows a feed of posts from followed users, with a horizontal header strip of those users, in an
 * endless list that pages on scroll and plays inline video. getNewsList sends the current page
 * number and routes replies through callback4DataOther. That callback replaces the list on page
 * one, appends later pages, then advances pageNumber through PageNumberTracker. One VideoView is
 * moved into whichever row is tapped and released when that row scrolls away, the fragment turns
 * invisible, or it is destroyed. reload resets paging and bumps listGeneration so replies to older
 * requests are ignored.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductUserBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.TranscriptsOtherBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.common.widget.TouchRecyclerView;
import tv.aniu.dzlc.main.AddAttentionActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class ConcernedAniuTranscriptsFragment extends BaseFragment {
    /**
     * Holds no state of its own: every method reads or writes this fragment's pageNumber, so both
     * name the same counter.
     */
    private PageNumberTracker pageInfo = new PageNumberTracker();
    /**
     * One-based page sent as "pNo" on the next list request; it grows by one after each reply that
     * has a body.
     */
    public int pageNumber = 1;
    /**
     * Bumped on each reload so responses to list requests sent before it are dropped.
     */
    private int listGeneration = 0;
    /**
     * Adapter position of the playing row, or -1 when nothing plays; the IDLE listener and
     * releaseVideoView reset it.
     */
    public int mCurPos = -1;
    /**
     * Last position handed to startPlay; a second tap on that same position is ignored.
     */
    public int mLastPos = -1;
    public View headView;
    public RecyclerView recyclerView;
    public VideoView mVideoView;
    public StandardVideoController mController;
    public TitleView mTitleView;
    public ErrorView mErrorView;
    public CompleteView mCompleteView;
    public AniuTranscriptsMultipleItemQuickAdapter mAdapter;
    public TouchRecyclerView recyclerViewTop;
    public ConcernedAniuTranscriptsFragmentHeadAdapter concernedAniuTranscriptsFragmentHeadAdapter;
    /**
     * Shared handler for list replies, invoked only through getNewsList's wrapper, which filters
     * out stale generations.
     */
    public Callback4Data<TranscriptsOtherBean.DataBean> callback4DataOther;

    /**
     * Puts the given uid into the arguments under "guestId".
     */
    public static ConcernedAniuTranscriptsFragment getInstance(String uid) {
        ConcernedAniuTranscriptsFragment fragment = new ConcernedAniuTranscriptsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", uid);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    public void initView(View contentView) {
        initHeadView();
        initVideoView();
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7.0)));
        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("发现页-关注说说");

        // Auto load-more fires onLoadMore when the list nears its end, which requests the next
        // page with the current pageNumber.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        recyclerView.setAdapter(mAdapter);
        // When a row holding the shared player scrolls off screen, playback is released so the
        // view is not left inside a recycled row; full screen is exempt because the player is then
        // shown outside the list.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer == null) {
                    return;
                }
                View v = playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops rapid repeat taps so one click cannot start playback twice.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.prepare_view:
                        if (view.getId() == R.id.prepare_view) {
                            BaseEventBusBean bean = new BaseEventBusBean();
                            bean.tag = "closed";
                            EventBus.getDefault().post(bean);
                            // The click position excludes the header, but getViewByPosition in
                            // startPlay works on adapter positions that include it, so the header
                            // count is added; for example, the first post with one header becomes
                            // position 1.
                            startPlay(position + mAdapter.getHeaderLayoutCount(), mAdapter.getData().get(position).getKpcover(), mAdapter.getData().get(position).getTitle());
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.addHeaderView(headView);
        callback4DataOther = new Callback4Data<TranscriptsOtherBean.DataBean>() {
            @Override
            public void onResponse(TranscriptsOtherBean.DataBean response) {
                super.onResponse(response);
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (null != response) {
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    // Checked before advancePage, so the reply to a page-one request replaces the
                    // list instead of appending to it.
                    if (pageInfo.isFirstPage()) {
                        //刷新
                        mAdapter.setList(response.getContent());
                    } else {
                        //加载更多
                        mAdapter.addData(response.getContent());
                    }
                    // Fewer than 4 items is taken as the last page: a reply with 3 items calls
                    // loadMoreEnd and stops further paging, while 4 or more leaves load-more
                    // armed.
                    if (response.getContent().size() < 4) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // Runs for every non-null reply, so the next scroll asks for the following
                    // page.
                    pageInfo.advancePage();
                }
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
            }


            // Marks the load as failed so the load-more footer shows its retry state; pageNumber
            // is left unchanged, so a retry asks for the same page.
            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        // The first load runs with pageNumber 1, so its reply fills the list through setList.
        getNewsList();
        getTopData();
    }

    private void loadMore() {
        getNewsList();
    }

    private void initHeadView() {
        // Inflated with no parent because addHeaderView attaches it to the list later.
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_dzcj_find, null);
        recyclerViewTop = headView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewTop.setLayoutManager(linearLayoutManager);
        concernedAniuTranscriptsFragmentHeadAdapter = new ConcernedAniuTranscriptsFragmentHeadAdapter();
        recyclerViewTop.setAdapter(concernedAniuTranscriptsFragmentHeadAdapter);
        concernedAniuTranscriptsFragmentHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                ProductUserBean.DataBean.ItemsBean bean = concernedAniuTranscriptsFragmentHeadAdapter.getData().get(position);
                // The appended "关注更多" placeholder is recognised by its nickname and opens the
                // add-follow screen instead of a profile.
                if (bean.getUserNickname().equals("关注更多")) {
                    startActivity(new Intent(mContext, AddAttentionActivity.class));
                } else {
                    NzUtils.pushAction("UDE_2XOACNE1O", "发现-关注页", "Tab列表区", "", "", bean.getAniuUid(), bean.getUserNickname());
                    Bundle bundle = new Bundle();
                    bundle.putString("guestId", bean.getAniuUid());
                    // Numeric uid is passed as a string next to the aniu uid under "guestId".
                    bundle.putString("uid", String.valueOf(bean.getUid()));
                    // Builds a deep link from the app scheme and "guest_home" and passes the
                    // bundle to it.
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
                }
            }
        });
    }

    private void getTopData() {
        ArrayMap<String, String> param = new ArrayMap<>();
        // Logged-out users send only the page number, so the server decides what to return without
        // a user id.
        if (UserManager.getInstance().isLogined()) {
            param.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        param.put("pNo", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAttProductUser(param).execute(new Callback4Data<ProductUserBean.DataBean>() {
            @Override
            public void onResponse(ProductUserBean.DataBean response) {
                super.onResponse(response);
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (response != null) {
                    List<ProductUserBean.DataBean.ItemsBean> result = response.getItems();
                    // The empty state is chosen from the server list before the placeholder is
                    // added, so a user who follows nobody sees the empty state while the strip
                    // still holds only the placeholder.
                    if(result == null || result.size() == 0){
                        setCurrentState(mEmptyState);
                    }else{
                        setCurrentState(mNormalState);
                    }
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    // The placeholder always goes last, so the strip ends with the follow-more
                    // entry even when the result is empty or null.
                    ProductUserBean.DataBean.ItemsBean item = new ProductUserBean.DataBean.ItemsBean();
                    item.setAvatar("更多");
                    item.setUserNickname("关注更多");
                    result.add(item);
                    concernedAniuTranscriptsFragmentHeadAdapter.setList(result);

                }
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                    // Any failure of the header request shows the empty state, even if list data
                    // loaded.
                    setCurrentState(mEmptyState);
            }
        });

    }

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }


    public void initVideoView() {
        // A single player is created once and moved between rows, so at most one video plays in
        // this list.
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        // Turning the device does not rotate the player; releaseVideoView sets portrait itself.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    public void startPlay(int position, String vurl, String title) {
        // Repeated taps on the position last passed in return early and do not restart the stream.
        if (mLastPos == position) {
            return;
        }
        // Stops any current playback first so the one player can be attached to the new row.
        releaseVideoView();
        mLastPos = position;
        // The URL is the item's kpcover value as passed by the click handler.
        mVideoView.setUrl(vurl);
        mTitleView.setTitle(title);
        View prepareView = mAdapter.getViewByPosition(position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
        // The row's prepare view joins the controller so it follows the play state; it must
        // implement IControlComponent or this cast fails.
        mController.addControlComponent((IControlComponent) prepareView, true);
        VideoViewUtils.removeViewFormParent(mVideoView);
        // Index 0 puts the video below the prepare view and other overlays in the container.
        playerContainer.addView(mVideoView, 0);
        // Registered under the "list" tag so VideoViewManager can release it by that tag.
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
    }

    /**
     * 释放VideoView
     */
    private void releaseVideoView() {
        // Releases playback, leaves full screen and forces portrait, so the screen is never left
        // sideways after a video stops.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        // Only changes orientation when needed, to avoid a needless configuration request.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
        // The "list" tag is shared by other screens, so only this fragment's own player is removed.
        if (getVideoViewManager().get("list") == mVideoView) {
            getVideoViewManager().remove("list");
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Leaving the screen stops playback; showing it again does not resume it.
        if (!isVisible) releaseVideoView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after its view exists, both lists are fetched
        // fresh.
        if (!hidden && isCreateView) reload();
    }

    @Override
    public void reload() {
        // Stops auto load-more during the reset so a scroll cannot request a page with the old
        // number.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        listGeneration++;
        // With pageNumber back at 1, the next reply is handled as a refresh and replaces the list.
        pageInfo.resetPage();
        getNewsList();
        getTopData();
    }

    private void getNewsList() {
        // Request for one page of posts; its reply is passed to callback4DataOther only if no
        // reload has run since it was sent.
        ArrayMap<String, String> map = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        map.put("pNo", pageNumber + "");
        // Captured at send time; for example, a page-3 request sent with generation 0 that returns
        // after a reload set it to 1 is dropped, so it cannot append stale rows or advance
        // pageNumber.
        final int generation = listGeneration;
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchConcernedAttTrans(map)
                .execute(new Callback4Data<TranscriptsOtherBean.DataBean>() {
                    @Override
                    public void onResponse(TranscriptsOtherBean.DataBean response) {
                        if (generation == listGeneration) {
                            callback4DataOther.onResponse(response);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Forwarded whatever the generation, so the loading dialog is closed even
                        // for dropped replies.
                        callback4DataOther.onAfter();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (generation == listGeneration) {
                            callback4DataOther.onError(response);
                        }
                    }
                });
    }

    /**
     * Keeps all page-number changes in one place; it acts on the enclosing fragment's pageNumber
     * field.
     */
    public class PageNumberTracker {
        public boolean isFirstPage() {
            return pageNumber == 1;
        }

        public void advancePage() {
            pageNumber++;
        }

        public void resetPage() {
            pageNumber = 1;
        }
    }
}
