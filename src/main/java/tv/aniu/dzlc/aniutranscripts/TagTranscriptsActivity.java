/*
 * Lists transcripts for the tag passed in the "tag" intent extra, which is also the screen title,
 * and plays one shared VideoView inline inside the tapped item's player container. initView builds
 * the player and adapter, installs a single callback that fills or extends the list, and requests
 * page 1. pageNumber is raised before each load-more request and lowered again when that request
 * fails, and a reply while it is 1 replaces the list. The player pauses and resumes with the
 * activity and is released when its item scrolls away and on destroy. Each new playback sends an
 * analytics event chosen by AppUtils.appName().
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.pm.ActivityInfo;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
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

public class TagTranscriptsActivity extends BaseActivity {
    private StandardVideoController mController;
    private CompleteView mCompleteView;

    private ErrorView mErrorView;
    private TitleView mTitleView;
    private VideoView mVideoView;
    private Callback4Data<TranscriptBean.DataBean.TransBean> callback4DataDZCJ;
    private RecyclerView recyclerView;
    private AniuTranscriptsMultipleItemQuickAdapter mAdapter;
    /**
     * Adapter position of the item holding the player, or -1; startPlay uses it to ignore a tap on
     * the item already playing.
     */
    private int mCurPos = -1;

    /**
     * Page most recently requested: load-more increments it before sending, and onError steps it
     * back.
     */
    private int pageNumber = 1;
    /**
     * Replaced in initView by the "tag" extra, which is both the title and the keyword sent with
     * every request.
     */
    private String tag = "";

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_tag_transcript;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it is paused here and resumed in onResume.
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }

    public void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Going idle removes the player from its item and clears mCurPos, so a later tap
                // on that same row is not ignored by startPlay's position check.
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    mCurPos = -1;
                }
            }
        });

        //创建控制器
        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

    }

    @Override
    public void initView() {
        tag = getIntent().getStringExtra("tag");
        setTitleText(tag);
        initVideoView();
        // 初始化RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        loadingDialog();
        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("说说标签页-说说");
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
                // it sits at index 0 of the detaching row's container, where startPlay puts it,
                // and is not in full screen.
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

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) return;
                // The header count is added to the data position to get the adapter position that
                // startPlay uses to look up the row's views.
                int headerCount = mAdapter.getHeaderLayoutCount();
                if (view.getId() == R.id.prepare_view) {
                    // A "closed" event goes out on the default EventBus before playback begins.
                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                    eventBusBean.tag = "closed";
                    EventBus.getDefault().post(eventBusBean);
                    // 开始播放
                    startPlay(headerCount + position, mAdapter.getData().get(position));
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) return;
            }
        });


        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, so pNo names the page being fetched.
                pageNumber += 1;
                getNewsList();
            }
        });


        callback4DataDZCJ = new Callback4Data<TranscriptBean.DataBean.TransBean>() {
            @Override
            public void onResponse(TranscriptBean.DataBean.TransBean data) {
                // Because pageNumber already names the fetched page, a value of 1 replaces the
                // list and higher values append.
                super.onResponse(data);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageNumber == 1) {
                    mAdapter.setList(data.getContent());
                } else {
                    mAdapter.addData(data.getContent());
                }

                // A page with fewer than 4 items, for example 2, calls loadMoreEnd to stop paging,
                // while 4 or more leaves load-more ready for the next page.
                if (data.getContent().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                // The failed page is requested again on the next load.
                if (pageNumber > 1) {
                    pageNumber -= 1;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                toast(response.getMsg());
            }
        };

        // First request, sent with pageNumber 1.
        getNewsList();
    }

    private void getNewsList() {
        ArrayMap<String, String> param = new ArrayMap<>();
        // The user's aniuUid is sent only when logged in; pNo and keyword are always sent.
        if (UserManager.getInstance().isLogined()) {
            param.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        param.put("pNo", pageNumber + "");
        param.put("keyword", tag);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchTranscriptsByTag(param)
                .execute(callback4DataDZCJ);
    }

    /**
     * Releases playback, leaves full screen and forces portrait, then clears mCurPos; the detach
     * listener calls it when the playing row scrolls out.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    public void startPlay(int position, TranscriptItemBean bean) {
        // Tapping the row that already holds the player does nothing. Any other tap releases and
        // detaches the player first, so it is moved rather than added twice.
        if (mCurPos == position) return;
        //     播放之前将VideoView从当前的父容器中移除
        mVideoView.release();
        VideoViewUtils.removeViewFormParent(mVideoView);
        //初始化视频播放器并配置
        mVideoView.setUrl(bean.getKpcover());
        mTitleView.setTitle(bean.getTitle());

        View controller = mAdapter.getViewByPosition(position, R.id.prepare_view);
        //把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true, 请点进去看isDissociate的解释
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);

        //把视频加入到item的容器里，也就是Fragment视图
        mController.addControlComponent((IControlComponent) controller, true);

        // Inserted at index 0, the slot the detach listener inspects.
        playerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
        // Every playback sends the same six analytics fields, with the event code chosen by
        // AppUtils.appName() for the values 1, 2 and 3; any other value sends nothing.
        String[] params = {"发现页\u2014说说", "Tab列表区", "视频播放", "视频类", String.valueOf(bean.getId()), bean.getTitle()};
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2STPPVIOV", params);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2W44YTXBV", params);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2EEB7ZG4M", params);
        }


    }

}
