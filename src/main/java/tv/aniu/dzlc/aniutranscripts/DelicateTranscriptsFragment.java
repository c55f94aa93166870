/*
 * Shows a paged list of transcript items under a banner header and plays one shared VideoView
 * inline inside whichever item's player container the user taps. initView builds the player, the
 * list, the adapter callbacks and the banner, then starts the first page request and the banner
 * request. Every page request goes through getNewsList, which forwards replies to
 * callback4DataDZCJ only while newsGeneration still matches the value captured when the request
 * was sent, so reload can discard stale pages. pageNumber, read and changed through pageInfo, is
 * the shared paging cursor and is advanced by each accepted reply. The player is released when its
 * item scrolls away, when the fragment becomes invisible, and on destroy.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.information.InfoBannerAdapter;
import tv.aniu.dzlc.user.NzUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class DelicateTranscriptsFragment extends BaseFragment {
    public CompleteView mCompleteView;
    public StandardVideoController mController;
    public ErrorView mErrorView;
    private RecyclerView recyclerView;
    public TitleView mTitleView;
    public VideoView mVideoView;
    public Callback4Data<TranscriptBean.DataBean> callback4DataDZCJ;
    private AniuTranscriptsMultipleItemQuickAdapter mAdapter;
    public List<InformationBannerBean.NewsListData> bannerList = new ArrayList<>();
    private InfoBannerAdapter bannerAdapter;
    /**
     * Adapter position, header rows included, of the item currently holding the player, or -1 when
     * none; startPlay sets it, and both releaseVideoView and the idle-state listener clear it.
     */
    public int mCurPos = -1;
    /**
     * Takes the value of mCurPos whenever the player goes idle, so the last played position
     * survives after mCurPos is cleared.
     */
    public int mLastPos = -1;

    /**
     * Page number that the next list request sends as pNo. It starts at 1, is reset to 1 by reload
     * and grows by one after each accepted reply, so after page 1 loads it is 2 and the next
     * load-more asks for pNo=2.
     */
    public int pageNumber = 1;

    /**
     * Changed by reload, so responses to requests sent before it are dropped.
     */
    private int newsGeneration;

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Builds the single VideoView reused for every row and attaches a StandardVideoController with
     * error, completion, title, VOD-control and gesture components, with automatic orientation
     * switching turned off.
     */
    public void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When playback returns to idle, the view is pulled out of its item container and
                // the position moves into mLastPos, so a later detach or startPlay does not treat
                // that row as still playing.
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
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
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

    }

    @Override
    public void initView(View view) {
        initVideoView();
        // 初始化RecyclerView
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        // The dialog shown here is closed in callback4DataDZCJ.onAfter once the list request
        // completes.
        loadingDialog();
        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("精品说说");
        // With auto load-more on, the adapter calls requestLoadMore by itself when the list nears
        // its end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Views without a player container are skipped. The player is released only when
                // it sits at index 0 of the detaching row's container, which is where startPlay
                // puts it, and is not in full screen.
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer == null) {
                    return;
                }
                View v =playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, childView, position) -> onItemChildClicked(adapter, childView, position));

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> requestLoadMore());


        // Shared handler for list pages. It is reached only through getNewsList's wrapper, which
        // drops onResponse and onError from superseded generations but always passes onAfter.
        callback4DataDZCJ = new Callback4Data<TranscriptBean.DataBean>() {
            @Override
            public void onResponse(TranscriptBean.DataBean data) {
                super.onResponse(data);
                // Replies that arrive after the host has finished or the fragment has detached,
                // and null bodies, change nothing, not even pageNumber.
                if (isHostFinishOrSelfDetach() || data == null) {
                    return;
                }
                // Load-more is re-enabled here because reload turns it off while page 1 is being
                // fetched again.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // On page 1 the list is replaced, so a reload discards earlier pages; later pages
                // are appended.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(data.getTrans().getContent());
                } else {
                    mAdapter.addData(data.getTrans().getContent());
                }

                // A page with fewer than 4 items ends paging: for example, 3 items call
                // loadMoreEnd and stop load-more, while 4 or more only mark the load complete, so
                // scrolling can ask for the next page.
                if (data.getTrans().getContent().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The cursor advances only after success, so a failed request leaves pageNumber
                // unchanged and a retry asks for the same page.
                pageInfo.nextPage();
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
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                toast(response.getMsg());
            }
        };
        // The banner is built in code and added as a header view, 151dp tall with a 16dp top
        // margin. It adds one to getHeaderLayoutCount and so shifts every item's adapter position
        // by one.
        Banner banner = new Banner(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(151));
        params.topMargin = DisplayUtil.dip2px(16);
        banner.setLayoutParams(params);
        // bannerAdapter holds the same bannerList instance that getHeadData clears and refills, so
        // calling notifyDataSetChanged there is enough to update the banner.
        bannerAdapter = new InfoBannerAdapter(mContext, bannerList);
        bannerAdapter.setListener(data -> onBannerClicked(data));
        banner.setAdapter(bannerAdapter);
        banner.addBannerLifecycleObserver(this);
        banner.setBannerGalleryEffect(18, 10);

        mAdapter.addHeaderView(banner);
        // Both requests start together; the list request captures the current generation, and the
        // banner request fills the header on its own.
        getNewsList();
        getHeadData();
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are ignored before any play logic runs.
        if (AppUtils.isFastDoubleClick()) return;
        // position indexes the data list, from which the item's kpcover is taken as the video URL
        // along with its title. startPlay receives position plus the header count, so data index 2
        // becomes adapter position 3 with the one banner header.
        if (view.getId() == R.id.prepare_view) {
            toast("+++++++++" + position);
            // A "closed" event is posted on the default EventBus before playback starts.
            BaseEventBusBean eventBusBean = new BaseEventBusBean();
            eventBusBean.tag = "closed";
            EventBus.getDefault().post(eventBusBean);
            // 开始播放
            startPlay(mAdapter.getHeaderLayoutCount() + position, mAdapter.getData().get(position).getKpcover(), mAdapter.getData().get(position).getTitle());
        }
    }

    /**
     * Load-more does not change pageNumber itself; the last accepted reply has already advanced
     * it, so getNewsList sends the next page.
     */
    private void requestLoadMore() {
        loadMore();
    }

    private void onBannerClicked(InformationBannerBean.NewsListData data) {
        // The analytics event is sent only when AppUtils.appName() returns 1, and its position
        // argument is the clicked item's index in bannerList.
        if (AppUtils.appName() == 1) {
            NzUtils.pushAction("UDE_2CBFCSLON", "精品说说", "Banner区", String.valueOf(bannerList.indexOf(data)), data.getType(), data.getNewsId(), data.getNewsTitle());
        }
        // The detail screen receives the banner item's newsId under the "id" extra.
        getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("id", data.getNewsId()));
    }

    private void getHeadData() {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("columnId", "14");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getDelicateBanner(param)
                .execute(new Callback4Data<InformationBannerBean>() {
                    @Override
                    public void onResponse(InformationBannerBean result) {
                        // A null or empty result leaves the current banner items in place instead
                        // of clearing them.
                        if (result == null || result.getNewsList() == null || result.getNewsList().size() == 0) {
                            return;
                        }
                        bannerList.clear();
                        // At most the first five items are kept; for example, eight returned items
                        // become items 0 to 4.
                        if (result.getNewsList().size() > 5) {
                            bannerList.addAll(result.getNewsList().subList(0, 5));
                        } else {
                            bannerList.addAll(result.getNewsList());
                        }
                        bannerAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getNewsList() {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("pNo", pageNumber + "");
        param.put("pSz", "15");
        // The generation is captured when the request is sent. If reload raises newsGeneration
        // from 0 to 1 before a page-3 reply arrives, that reply or its error is discarded, so it
        // cannot append to the refreshed list or advance pageNumber.
        final int generation = newsGeneration;
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchDelicateTranscripts(param)
                .execute(new Callback4Data<TranscriptBean.DataBean>() {
                    @Override
                    public void onResponse(TranscriptBean.DataBean data) {
                        if (generation == newsGeneration) {
                            callback4DataDZCJ.onResponse(data);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // onAfter is forwarded for every generation, so the loading dialog still
                        // closes after a dropped reply.
                        callback4DataDZCJ.onAfter();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (generation == newsGeneration) {
                            callback4DataDZCJ.onError(response);
                        }
                    }
                });
    }

    private PageInfo2 pageInfo = new PageInfo2();

    /**
     * Reads and writes the outer pageNumber instead of holding its own state, so pageInfo and
     * getNewsList see the same page value.
     */
    public class PageInfo2 {
        public void resetPage() {
            DelicateTranscriptsFragment.this.pageNumber = 1;
        }

        public void nextPage() {
            DelicateTranscriptsFragment.this.pageNumber += 1;
        }

        public boolean isFirstPage() {
            return DelicateTranscriptsFragment.this.pageNumber == 1;
        }
    }

    private void loadMore() {
        getNewsList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A reload from page 1 happens only when the fragment is shown again and isCreateView is
        // set.
        if (!hidden && isCreateView) {
            reload();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // The player is released whenever the fragment stops being visible, so playback does not
        // continue off screen.
        if (!isVisible) {
            releaseVideoView();
        }
    }

    /**
     * Called on item detach, on loss of visibility, on destroy, and in startPlay before switching
     * rows. It also leaves full screen and forces portrait before clearing mCurPos.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void reload() {
        // Load-more is disabled during the refetch so that scrolling cannot request another page
        // while pageNumber is back at 1; the first-page reply re-enables it.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        newsGeneration++;
        pageInfo.resetPage();
        getNewsList();
    }

    /**
     * position must be an adapter position, header included, of a bound row, because both
     * prepare_view and player_container are looked up from that row. Any current playback is
     * released first, even when the same row is tapped again.
     */
    public void startPlay(int position, String url, String title) {
        if (mCurPos != -1) {
            releaseVideoView();
        }
        //初始化视频播放器并配置
        mVideoView.setUrl(url);
        mTitleView.setTitle(title);

        View controller = mAdapter.getViewByPosition(position, R.id.prepare_view);
        //把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true, 请点进去看isDissociate的解释
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
        //把视频加入到item的容器里，也就是Fragment视图
        mController.addControlComponent((IControlComponent) controller, true);
        // The player is removed from any previous container before being added at index 0, the
        // slot the detach listener checks.
        VideoViewUtils.removeViewFormParent(mVideoView);

        playerContainer.addView(mVideoView, 0);
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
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

}
