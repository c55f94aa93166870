/*
 * Shows a paged list of quick-comment items for the keyword found in the host activity's intent,
 * and plays item videos inline with one shared VideoView that is moved into whichever row starts
 * playback. getData builds the request and calls one of two API methods, chosen by the optional
 * guestId argument, and both report to callback4Data, which fills mData and sets the empty or
 * normal state and the footer. mLastPos names the row that owns the player. Tapping a row starts
 * playback there, while detaching that row or hiding the fragment releases it. When a video
 * completes outside full screen, the list scrolls one row on and autoPlay, run one second later on
 * the UI thread, starts the player in that row. initView builds the player through initVideoView
 * before any row can be played.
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
import tv.aniu.dzlc.user.NzUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SearchKeyFastDiscussFragment extends BaseRecyclerFragment<FastDiscussBean.DataBean.KuaipingBean> {

    public FastDiscussAdapter adapter;
    /**
     * Set by mOnStateChangeListener to 1 for the normal player and 2 for full screen; a completion
     * while it is 2 does not advance to the next item.
     */
    public int type;
    /**
     * Layout position of the row holding the player; -999 at start and -1 after a release both
     * mean no row, so the first tap on any row passes the equality check in playItemVideo.
     */
    public int mLastPos = -999;
    public VideoView mVideoView;
    public StandardVideoController mController;
    public ErrorView mErrorView;
    public CompleteView mCompleteView;
    public TitleView mTitleView;

    /**
     * Shared by both endpoints in getData; a null response leaves the list, state and footer
     * untouched.
     */
    private Callback4Data<FastDiscussBean.DataBean> callback4Data = new Callback4Data<FastDiscussBean.DataBean>() {
        @Override
        public void onResponse(FastDiscussBean.DataBean response) {
            if (response == null) {
                return;
            }
            // Page 1 is a first load or reload, so earlier rows are dropped before appending;
            // later pages only append.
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
                // A full page means more may exist: with pageSize 20, a reply of 20 items keeps
                // loading enabled, while 12 items turns it off, and the footer status is set from
                // that result.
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
    /**
     * Record a pending target when smoothMoveToPosition has to scroll past the last visible row.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * guestId travels in the arguments Bundle, which survives fragment recreation; getData reads
     * it back to choose the endpoint.
     */
    public static SearchKeyFastDiscussFragment getInstance(String guestId) {
        SearchKeyFastDiscussFragment sf = new SearchKeyFastDiscussFragment();
        Bundle b = new Bundle();
        b.putString("guestId", guestId);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void getData() {

        ArrayMap<String, String> params = new ArrayMap<>();
        // pNo carries the current page; the keyword is the host activity's "id" extra, so the host
        // must supply it.
        params.put("pNo", String.valueOf(page));
        params.put("keyword",activity.getIntent().getStringExtra("id"));
        // tg=1 is sent for every app variant except 1.
        if (AppUtils.appName() != 1) {
            params.put("tg", "1");
        }
        // Missing arguments or a null or empty guestId select the general query; otherwise aniuUid
        // is added and the guest query is used.
        String guestId = getArguments() == null ? "" : getArguments().getString("guestId");
        if (guestId == null || guestId.isEmpty()) {
            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .getFastDiscuss(params)
                    .execute(callback4Data);
        } else {
            params.put("aniuUid", guestId);
            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .getGuestFastDiscuss(params).execute(callback4Data);
        }
    }

    @Override
    public BaseRecyclerAdapter<FastDiscussBean.DataBean.KuaipingBean> initAdapter() {
        adapter = new FastDiscussAdapter(mContext, mData);
        // Each row's play callback hands over its own PrepareView and player container, which
        // playItemVideo moves the shared player into.
        adapter.setListener((position, prepareView, container) -> {
            playItemVideo(position, prepareView, container);
        });
        return adapter;
    }

    public void initVideoView() {
        mPtrRecyclerView.canRefresh = false;
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        // On returning to idle, for example after release, the player is pulled out of its parent
        // so no row keeps showing a stopped player.
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                }
            }
        });

        mController = new StandardVideoController(getActivity());
        //根据屏幕方向自动进入/退出全屏
        mController.setEnableOrientation(false);
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        GestureView gestureControlView = new GestureView(getActivity());
        mController.addControlComponent(gestureControlView);
        // The fixed controller components are added once here; only the row's PrepareView is added
        // per playback.
        mVideoView.setVideoController(mController);

        // Registered alongside the idle listener above; it tracks full-screen mode and drives
        // auto-advance on completion.
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The player must exist before rows can be bound and tapped, so it is built right after
        // the base view setup.
        initVideoView();
        mPtrRecyclerView.getRefreshableView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window and its container holds the player at index 0,
                // where it is always inserted, playback is released unless full screen; resetting
                // mLastPos to -1 lets that row be played again.
                FrameLayout container = view.findViewById(R.id.player_container);
                if (container == null) return;
                View v = container.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                    mLastPos = -1;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the player when the fragment is destroyed.
        mVideoView.release();
        // The "list" tag is shared by other screens, so only this fragment's own player is removed.
        if (VideoViewManager.instance().get("list") == mVideoView) {
            VideoViewManager.instance().remove("list");
        }
    }


    private void playItemVideo(int position, PrepareView prepareView, FrameLayout container) {
        Log.e("ddddd", mLastPos + "......." + position);
        // A tap on the row that already owns the player does nothing; any other tap first releases
        // the current playback.
        if (mLastPos == position) return;
        if (mLastPos != position) {
            releaseVideoView();
        }
        mLastPos = position;
        // position indexes mData directly, so it must be a data position.
        FastDiscussBean.DataBean.KuaipingBean bean = mData.get(position);
        mVideoView.setUrl(bean.getFetchurl());
        mTitleView.setTitle(bean.getTitle());
        //把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true, 请点进去看isDissociate的解释
        mController.addControlComponent(prepareView, true);
        // A view can have only one parent, so the player is detached from its previous row before
        // addView, which would otherwise throw.
        VideoViewUtils.removeViewFormParent(mVideoView);
        //将VideoView添加到自定义的容器中
        container.addView(mVideoView, 0);
        //开始播放
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
        String[] actionParams = new String[]{"发现页—快评","Tab列表区","视频播放","",String.valueOf(bean.getId()),bean.getTitle()};
        // The event code depends on the app variant; variants other than 1, 2 and 3 send no event.
        if(1 == AppUtils.appName()){
            NzUtils.pushAction("UDE_2STPPVIOV",actionParams);
        }else if(2 == AppUtils.appName()){
            NzUtils.pushAction("UDE_2W44YTXBV",actionParams);
        }else if(3 == AppUtils.appName()){
            NzUtils.pushAction("UDE_2EEB7ZG4M",actionParams);
        }

    }

    /**
     * Runs on the UI thread after the completion handler has already advanced mLastPos, and starts
     * playback in that row without a tap; it first posts a "closed" event.
     */
    private void autoPlay() {

        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
        baseEventBusBean.tag = "closed";
        EventBus.getDefault().post(baseEventBusBean);

        // When the last item finishes, mLastPos runs past the end and nothing plays: with 10
        // items, index 9 completes, mLastPos becomes 10, and 10 >= 10 returns.
        if (mLastPos >= mData.size()) return;
        RecyclerViewHolder holder = (RecyclerViewHolder) mPtrRecyclerView.mRecyclerView.findViewHolderForLayoutPosition(mLastPos);
        // The holder is null when the target row is not laid out, for example if the scroll has
        // not brought it into view; then nothing plays.
        if (holder == null) return;
        PrepareView prepareView = holder.getView(R.id.prepare_view);
        FastDiscussBean.DataBean.KuaipingBean bean = mData.get(mLastPos);
        mVideoView.setUrl(bean.getFetchurl());
        mTitleView.setTitle(bean.getTitle());
        //把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true, 请点进去看isDissociate的解释
        mController.addControlComponent(prepareView, true);
        VideoViewUtils.removeViewFormParent(mVideoView);
        //将VideoView添加到自定义的容器中
        FrameLayout container = holder.getView(R.id.player_container);
        container.addView(mVideoView, 0);
        //开始播放
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
        // Same event fields as a tapped play, plus a seventh marking automatic playback.
        String[] actionParams = new String[]{"发现页—快评","Tab列表区","视频播放","",String.valueOf(bean.getId()),bean.getTitle(),"自动播放"};
        if(1 == AppUtils.appName()){
            NzUtils.pushAction("UDE_2STPPVIOV",actionParams);
        }else if(2 == AppUtils.appName()){
            NzUtils.pushAction("UDE_2W44YTXBV",actionParams);
        }else if(3 == AppUtils.appName()){
            NzUtils.pushAction("UDE_2EEB7ZG4M",actionParams);
        }

    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    Log.e("状态", "1");
                    type = 1;
                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    Log.e("状态", "2");
                    type = 2;
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            Log.e("ddddddddd", playState + "...");
            // Only completion triggers auto-advance; other play states are ignored here.
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                //如果是横屏播放的，不用自动播放下一个
                if (type == 2) {
                    return;
                }
                BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                baseEventBusBean.tag = "autoplay";
                EventBus.getDefault().post(baseEventBusBean);

                // The player is released before scrolling, and mLastPos is incremented first so
                // autoPlay targets the next row.
                releaseVideoView();
                smoothMoveToPosition(mPtrRecyclerView.mRecyclerView, ++mLastPos);
                // The one-second pause gives the smooth scroll time to bring the next row on
                // screen; a null activity means the fragment is detached, so nothing runs, and
                // view work is posted back to the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                            Activity hostActivity = getActivity();
                            if (hostActivity == null) return;
                            hostActivity.runOnUiThread(new Runnable() {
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

    private void releaseVideoView() {
        mVideoView.release();
        // After release, full screen is left and the activity is forced back to portrait so the
        // next row plays in list mode.
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Aligns the target row with the list top. With rows 4 to 7 visible, target 6 gives
     * movePosition 2 and scrolls by that child's top. Target 2 or 9 uses smoothScrollToPosition,
     * and 9 also records a pending target.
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
            // Guards getChildAt against an index outside the attached children.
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

    @Override
    public void onItemClick(View view, int position) {
        if (1 == AppUtils.appName()) {
            // Click analytics and opening the detail screen happen only for app variant 1; other
            // variants ignore row clicks.
            NzUtils.pushAction("UDE_2M3EN3F6F", "发现页-快评", "Tab列表区", "快评", "", mData.get(position).getPkgid(),mData.get(position).getTitle());
            startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                    .putExtra("id", String.valueOf(mData.get(position).getId())));
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Only after the view exists, since releaseVideoView needs the player built in initView;
        // when hidden, playback stops and the owning row is cleared.
        if (isCreateView) {
            if (!isVisibleToUser) {
                releaseVideoView();
                mLastPos = -1;
            }
        }

    }
}
