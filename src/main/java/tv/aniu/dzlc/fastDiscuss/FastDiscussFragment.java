/*
 * Shows a paged list of short video commentary items and plays them inline with one shared
 * VideoView. getData requests a page from either the general or a guest-specific endpoint, and
 * callback4Data merges the result into mData. A row's play request calls playVideoAt, which moves
 * the single player into that row's container, and mLastPos tracks the playing row. When a video
 * finishes in normal mode, the state listener releases the player and scrolls to the next row; a
 * second later, autoPlay starts that row. The player is released or detached when its row scrolls
 * away, when the fragment is hidden, or when playback goes idle.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.PrepareView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.NzUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 描述:快评
 */
public class FastDiscussFragment extends BaseRecyclerFragment<FastDiscussBean.DataBean.KuaipingBean> {
    /**
     * The row currently holding the player. It is -999 before any play and -1 after a release.
     * Neither value equals a list position, so the next tap on any row, including the last one
     * played, starts playback.
     */
    public int mLastPos = -999;
    public FastDiscussAdapter adapter;

    public StandardVideoController mController;
    public ErrorView mErrorView;
    public CompleteView mCompleteView;
    public TitleView mTitleView;

    public VideoView mVideoView;

    /**
     * Stores uid as "guestId". A null or empty value makes getData use the general feed instead of
     * the guest feed.
     */
    public static FastDiscussFragment getInstance(String uid) {
        FastDiscussFragment f = new FastDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", uid);
        f.setArguments(bundle);
        return f;
    }

    private final Callback4Data<FastDiscussBean.DataBean> callback4Data = new Callback4Data<FastDiscussBean.DataBean>() {

        @Override
        public void onResponse(FastDiscussBean.DataBean response) {
            // A null response leaves the list and screen state unchanged. Page 1 clears mData
            // before appending, so a refresh replaces the list instead of extending it.
            if (response == null) {
                return;
            }
            if (page == 1) {
                mData.clear();
            }
            mData.addAll(response.getKuaiping());
            mAdapter.notifyDataSetChanged();
            if (mData.isEmpty()) {
                setCurrentState(mEmptyState);
                mPtrRecyclerView.setFooterViewGone(true);
            } else {
                setCurrentState(mNormalState);
                mPtrRecyclerView.setFooterViewGone(false);
                // More pages are expected only when this page came back full. For example, with a
                // pageSize of 20, a page of 20 allows loading more, while a page of 12 marks the
                // end and shows the end footer.
                canLoadMore = response.getKuaiping().size() >= pageSize;
                mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            closeLoadingDialog();
        }
    };


    @Override
    public void getData() {
        // pNo carries the current page, and "tg" = "1" is added for every app variant except
        // appName 1.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pNo", String.valueOf(page));
        if (AppUtils.appName() != 1) {
            params.put("tg", "1");
        }
        // A missing argument bundle is treated like an empty guest id.
        String uid = getArguments() == null ? "" : getArguments().getString("guestId");
        if (uid == null || uid.isEmpty()) {
            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .getFastDiscuss(params).execute(callback4Data);
        } else {
            params.put("aniuUid", uid);
            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .getGuestFastDiscuss(params).execute(callback4Data);
        }
    }

    @Override
    public BaseRecyclerAdapter<FastDiscussBean.DataBean.KuaipingBean> initAdapter() {

        adapter = new FastDiscussAdapter(mContext, mData);
        // The adapter is kept in a field as well as returned. Its listener routes a row's play
        // request, with that row's prepare view and container, to playVideoAt.
        adapter.setListener((position, prepareView, playerContainer) -> {
            playVideoAt(position, prepareView, playerContainer);

        });
        return adapter;
    }

    public void initVideoView() {
        // Pull-to-refresh is turned off for this list.
        mPtrRecyclerView.canRefresh = false;
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {

                if (playState == VideoView.STATE_IDLE) {
                    // On STATE_IDLE the player is taken out of whichever container holds it, so a
                    // released player does not linger inside a recycled row.
                    VideoViewUtils.removeViewFormParent(mVideoView);
                }
            }
        });
        //创建控制器
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        // Orientation following is switched off on the controller.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
        // mOnStateChangeListener is added alongside the idle listener and drives full-screen
        // tracking and auto-advance.
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initVideoView();

        mPtrRecyclerView.getRefreshableView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window and its container's first child is the shared
                // player in normal mode, the player is released and mLastPos reset. Full-screen
                // playback keeps going.
                FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (frameLayout == null) {
                    return;
                }
                View v = frameLayout.getChildAt(0);
                if (v != null) {
                    if (v == mVideoView && !mVideoView.isFullScreen()) {
                        releaseVideoView();
                        mLastPos = -1;
                    }
                }
            }
        });
    }

    private void releaseVideoView() {
        // Stops playback, leaves full screen if needed and forces the activity back to portrait.
        // getActivity() must be non-null when this runs.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void playVideoAt(int pos, PrepareView prepareView, FrameLayout playerContainer) {
        // A repeated request for the playing row is ignored, and any other position first releases
        // the current playback.
        if (mLastPos == pos) {
            return;
        }
        if (mLastPos != pos) {
            releaseVideoView();
        }

        BaseEventBusBean eventBusBean = new BaseEventBusBean();
        eventBusBean.tag = "closed";
        // A "closed" tag is posted on the default EventBus before the new video starts.
        EventBus.getDefault().post(eventBusBean);
        mLastPos = pos;
        FastDiscussBean.DataBean.KuaipingBean videoBean = mData.get(pos);
        mVideoView.setUrl(videoBean.getFetchurl());
        mTitleView.setTitle(videoBean.getTitle());
        // The row's PrepareView joins the controller. The player is then detached from its old
        // parent, inserted at index 0 of the new container, and registered under the view-manager
        // tag "list" before starting.
        mController.addControlComponent(prepareView, true);
        VideoViewUtils.removeViewFormParent(mVideoView);
        playerContainer.addView(mVideoView, 0);
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
        // 播放视频埋点事件
        String title_video = videoBean.getTitle();
        String[] actionParams = {"发现页—快评",
                "Tab列表区",
                "视频播放",
                "",
                String.valueOf(videoBean.getId()), title_video};
        // The play event's action code depends on AppUtils.appName() being 1, 2 or 3, and any
        // other value sends nothing.
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2STPPVIOV", actionParams);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2W44YTXBV", actionParams);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2EEB7ZG4M", actionParams);
        }
    }

    private void autoPlay() {

        // Plays the row at mLastPos after an auto-advance. If that row has no laid-out view
        // holder, or mLastPos is past the end of mData, nothing plays and the player stays
        // released.
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) mPtrRecyclerView.mRecyclerView.findViewHolderForLayoutPosition(mLastPos);

        if (viewHolder == null) {
            return;
        }
        PrepareView prepareView = viewHolder.getView(R.id.prepare_view);
        if (mLastPos >= mData.size()) {
            return;
        }
        FastDiscussBean.DataBean.KuaipingBean videoBean = mData.get(mLastPos);
        mVideoView.setUrl(videoBean.getFetchurl());
        mTitleView.setTitle(videoBean.getTitle());
        mController.addControlComponent(prepareView, true);
        VideoViewUtils.removeViewFormParent(mVideoView);

        FrameLayout frameLayout = viewHolder.getView(R.id.player_container);
        frameLayout.addView(mVideoView, 0);
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
        String title_video = videoBean.getTitle();
        // Same event fields as playVideoAt, with a trailing "自动播放" marker.
        String[] actionParams = {"发现页—快评",
                "Tab列表区",
                "视频播放",
                "",
                String.valueOf(videoBean.getId()), title_video, "自动播放"};
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2STPPVIOV", actionParams);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2W44YTXBV", actionParams);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2EEB7ZG4M", actionParams);
        }
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            // Stores 1 for normal and 2 for full screen in type, which the completion handler
            // reads.
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    Log.e("状态", "1");
                    type = 1;
                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    Log.e("状态", "2");
                    type = 2;
                    break;

                default:
                    break;
            }
        }

        /**
         * 监听视频播放状态
         */
        @Override
        public void onPlayStateChanged(int state) {
            Log.e("ddddddddd", state + "...");

            // 播放完成
            if (state == VideoView.STATE_PLAYBACK_COMPLETED) {
                // A video that finishes in full screen does not advance, and the player is left as
                // it is.
                if (type == 2) {
                    return;
                }
                // Posts an "autoplay" tag, releases the player, awards a "VIDEO" integral, then
                // advances. For example, finishing row 3 sets mLastPos to 4 and scrolls there.
                BaseEventBusBean eventBusBean = new BaseEventBusBean();
                eventBusBean.tag = "autoplay";
                EventBus.getDefault().post(eventBusBean);
                releaseVideoView();
                IntegralUtils.addIntegral("VIDEO", null);
                mLastPos++;
                smoothMoveToPosition(mPtrRecyclerView.mRecyclerView, mLastPos);
                // The one-second wait on a background thread gives the scroll time to lay out the
                // next row before autoPlay looks it up on the UI thread. A detached fragment, with
                // a null activity, skips it.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                            Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    autoPlay();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    };


    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Handles three cases. Before the first visible row, it uses smoothScrollToPosition. Among the
     * visible rows, it scrolls by that child's top so the row lines up with the list top; for
     * example, with first visible 3 and target 5, it scrolls by child 2's top. After the last
     * visible row, it uses smoothScrollToPosition and records the target in mToPosition and
     * mShouldScroll.
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    /**
     * 1 in normal mode and 2 in full screen, set by mOnStateChangeListener; it stays 0 until the
     * first player-state change.
     */
    public int type;

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hiding the fragment after its view exists stops playback and resets mLastPos, so
        // returning lets any row be played again.
        if (isCreateView) {
            if (!visible) {
                releaseVideoView();
                mLastPos = -1;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The "list" tag is shared by other screens, so only this fragment's own player is removed.
        if (VideoViewManager.instance().get("list") == mVideoView) {
            VideoViewManager.instance().remove("list");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 点击内容埋点事件
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2M3EN3F6F",
                    "发现页-快评",
                    "Tab列表区",
                    "快评",
                    "",
                    mData.get(position).getPkgid(),
                    mData.get(position).getTitle());
            startActivity(new Intent(activity, FastDiscussDetailActivity.class).putExtra("id", String.valueOf(mData.get(position).getId())));
        }
    }
}
