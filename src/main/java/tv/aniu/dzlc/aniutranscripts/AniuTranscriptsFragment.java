/*
 * Shows a paged list of transcript items in a RecyclerView, with one inline video player that
 * moves between list rows. initView reads the arguments, builds the shared VideoView and its
 * controller, wires the adapter's click and load-more listeners, creates the two response
 * callbacks and sends the first page request. getNewsList chooses one of three endpoints from type
 * and guestId, and each response either replaces or extends the list depending on pageNumber
 * before advancing it. reload bumps listGeneration and resets the page, so the wrapped non-DZCJ
 * callbacks drop responses to requests sent earlier. startPlay attaches the player to the tapped
 * row, and releaseVideoView stops it when that row scrolls away, the fragment is hidden or it is
 * destroyed.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NorroRioBean;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.bean.TranscriptsOtherBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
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
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 发现页--说说
 */
public class AniuTranscriptsFragment extends BaseFragment {

    public  RecyclerView            recyclerView;

    public TextView                          tvTime;
    public TextView tvContent1;
    public TextView tvContent2;
    public TextView tvContent3;

    //用于存放动态数据集合
    public AniuTranscriptsMultipleItemQuickAdapter mAdapter;

    //视频相关
    public VideoView          mVideoView;
    public StandardVideoController mController;
    public CompleteView            mCompleteView;
    public ErrorView               mErrorView;
    public TitleView               mTitleView;

    /**
     * Handles responses when type is "DZCJ", where items are read from
     * data.getTrans().getContent(); it is passed straight to the request, with no generation
     * check.
     */
    public Callback4Data<TranscriptBean.DataBean>     callback4DataDZCJ;
    /**
     * Handles responses for the non-DZCJ endpoints; getNewsList wraps it per request so it only
     * runs when that request's generation still matches listGeneration.
     */
    public Callback4Data<TranscriptsOtherBean.DataBean>     callback4DataOther;

    /**
     * When non-empty, getNewsList switches to the guest endpoint and sends this value as aniuUid
     * instead of the logged-in user's id.
     */
    private String guestId = "";

    /**
     * Only guestId is stored, so type reads as "" in initView and the non-DZCJ branch is used for
     * instances built here.
     */
    public static AniuTranscriptsFragment getInstance(String guestId) {
        AniuTranscriptsFragment instance = new AniuTranscriptsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        instance.setArguments(bundle);
        return instance;
    }

    public String type = "";
    /**
     * One-based page index sent as pNo; it advances only after a non-null successful response and
     * goes back to 1 in reload.
     */
    public int pageNumber = 1;
    /**
     * Bumped on each reload so responses to list requests sent before it are dropped.
     */
    private int listGeneration = 0;
    /**
     * Non-static inner class, so all of its methods read and write the fragment's own pageNumber
     * rather than separate state.
     */
    private AniuTranscriptsFragment.PageTracker pageInfo=new AniuTranscriptsFragment.PageTracker();

    public class PageTracker {
        public void resetPage() {
            pageNumber = 1;
        }

        public void nextPage() {
            pageNumber++;
        }

        public boolean isFirstPage() {
            return pageNumber == 1;
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }


    @Override
    public void initView(View view) {
        if(getArguments()!=null){
            this.type=getArguments().getString("type","");
            this.guestId=getArguments().getString("guestId","");
        }

        initVideoView();

        //1.初始化recyclerView
        recyclerView = view.findViewById(R.id.recyclerView);
        //为recyclerView设置LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //添加条目间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7.)));

        // Shown before the first request; the callbacks' onAfter closes it.
        loadingDialog();

        //为recyclerView设置adapter
        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("发现页-说说");
        //添加加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load more is re-enabled by every response and error, after reload disables it.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        //给recyclerView设置adapter
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a player container are ignored; the player is released only when
                // the row leaving the window holds mVideoView at child index 0, which is where
                // startPlay puts it, and playback is not full screen.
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

        /**
         * mAdapter 内子View 点击事件
         */
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }

                //需要调整position，因为第一个item是header
                position += mAdapter.getHeaderLayoutCount();
                if (view.getId() == R.id.prepare_view) {
                    //开始播放逻辑
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    // A BaseEventBusBean tagged "closed" is posted to EventBus subscribers before
                    // this list starts playback.
                    baseEventBusBean.tag = "closed";
                    EventBus.getDefault().post(baseEventBusBean);
                    //播放视频
                    startPlay(position, mAdapter.getData().get(position - mAdapter.getHeaderLayoutCount()));

                    return;
                }
            }
        });

        /**
         * mAdapter
         * 单击事件
         */
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
            }
        });


        /**
         * 加载更多
         */
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        callback4DataDZCJ = new Callback4Data<TranscriptBean.DataBean>() {
            @Override
            public void onResponse(TranscriptBean.DataBean data) {
                super.onResponse(data);
                if (isHostFinishOrSelfDetach()) return;
                if(data == null){
                    return;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                //判断是否是第一页
                if (pageInfo.isFirstPage()) {
                    //设置数据源，再次无数据时自动开启复位动画
                    mAdapter.setList(data.getTrans().getContent());
                } else {
                    //添加数据，并复位加载状态
                    mAdapter.addData(data.getTrans().getContent());
                }

                //加载更多
                if (data.getTrans().getContent().size() < 4) {
                    //最后一页
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // Advancing here means the next loadMore sends the following pNo; on page 1 with 5
                // items, the next request sends pNo 2.
                pageInfo.nextPage();
            }

            @Override
            public void onAfter() {
                // Runs after success or failure, so the loading dialog from initView is closed
                // either way.
                if (isHostFinishOrSelfDetach()) return;
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                // The page is not advanced on error, so retrying load more requests the same pNo
                // again.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                toast(response.getMsg());
            }
        };

        callback4DataOther = new Callback4Data<TranscriptsOtherBean.DataBean>() {
            @Override
            public void onResponse(TranscriptsOtherBean.DataBean data) {
                super.onResponse(data);
                if (isHostFinishOrSelfDetach()) return;
                if(data == null){
                    return;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                //判断是否是第一页
                if (pageInfo.isFirstPage()) {
                    //设置数据源，再次无数据时自动开启复位动画
                    mAdapter.setList(data.getContent());
                } else {
                    //添加数据，并复位加载状态
                    mAdapter.addData(data.getContent());
                }

                //加载更多
                if (data.getContent().size() < 4) {
                    //最后一页
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                pageInfo.nextPage();
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) return;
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

        // Runs last because it hands callback4DataDZCJ or callback4DataOther to the request, and
        // both are assigned only just above.
        getNewsList();
    }

    @Override
    public void reload() {
        //加载数据的过程中，不能上拉加载
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Each request captures the generation in effect when it is sent, so non-DZCJ responses to
        // requests sent before this reload are ignored.
        listGeneration++;
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        pageInfo.resetPage();
        //加载网络数据
        getNewsList();
    }

    /**
     * Adapter position of the row hosting the player, or -1 when no row does; startPlay uses it to
     * ignore taps on the row already playing.
     */
    public int mCurPos = -1;
    public int mLastPos = -1;

    public VideoViewManager getVideoViewManager(){
        return VideoViewManager.instance();
    }

    /**
     * A single VideoView and controller are built once and moved between rows, rather than one per
     * row.
     */
    public void initVideoView() {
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
        // Orientation following is turned off, so the player never rotates the screen on its own;
        // releaseVideoView forces portrait again.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    private void getNewsList() {
        ArrayMap<String, String> params = new ArrayMap<>();
        if(UserManager.getInstance().isLogined()){
            // aniuUid is sent only for a logged-in user; the guest branch below overwrites it.
            params.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        params.put("pNo", "" + pageNumber);
        // Page size is fixed at 5, which the callbacks' end-of-list check of fewer than 4 is
        // measured against.
        params.put("pSz", "5");

        if("DZCJ".equals(type)){
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAniuTranscripts(params).execute(callback4DataDZCJ);
        }else{
            // Captured when the request is sent and compared with the current listGeneration when
            // the response arrives.
            final int generation = listGeneration;
            Callback4Data<TranscriptsOtherBean.DataBean> callback = new Callback4Data<TranscriptsOtherBean.DataBean>() {
                @Override
                public void onResponse(TranscriptsOtherBean.DataBean response) {
                    if (generation == listGeneration) {
                        callback4DataOther.onResponse(response);
                    }
                }

                @Override
                public void onAfter() {
                    callback4DataOther.onAfter();
                }

                @Override
                public void onError(BaseResponse response) {
                    if (generation == listGeneration) {
                        callback4DataOther.onError(response);
                    }
                }
            };
            if(guestId == null || guestId.isEmpty()){
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchCerts(params).execute(callback);
            }else{
                params.put("aniuUid", guestId);
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchGuestCerts(params).execute(callback);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden){
            // Reload only once the view exists, because mAdapter and the callbacks are created in
            // initView.
            if(isCreateView) {
                reload();
            }
        }
    }

    /**
     * fragment 可见性 发生变化
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if(!visible) {
           // Playback stops whenever the fragment stops being visible.
           releaseVideoView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出自动释放视频
        releaseVideoView();
    }

    /**
     * Stops playback, leaves full screen, restores portrait orientation and clears the current
     * position, so the next tap on any row, including the same one, starts fresh.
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

    /**
     * 播放视频
     * @param position
     * @param item
     */
    public void startPlay(int position, TranscriptItemBean item) {
        // A tap on the row already playing leaves playback running instead of restarting it.
        if (mCurPos == position) {
            return;
        }
        // The player is released and removed from its old row first, because an Android view can
        // have only one parent and addView fails if it still has one.
        mVideoView.release();
        VideoViewUtils.removeViewFormParent(mVideoView);
        //设置视频地址
        mVideoView.setUrl(item.getKpcover());
        //设置视频标题
        mTitleView.setTitle(item.getTitle());
        //准备播放界面
        View prepareView =  mAdapter.getViewByPosition(position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
        // The row's prepare view is cast to IControlComponent and registered with the controller,
        // so that layout must implement it.
        mController.addControlComponent((IControlComponent) prepareView, true);
        //加到你的列表item容器中即可
        playerContainer.addView(mVideoView,  0);
        mVideoView.start();

        //记录当前播放位置
        mCurPos = position;

        //发现页-说说-视频播放
        String[] eventArgs = {"发现页—说说", "Tab列表区", "视频播放", "视频类", String.valueOf(item.getId()), item.getTitle()};
        // The analytics action is chosen by the appName value 1, 2 or 3; any other value sends
        // none.
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2STPPVIOV", eventArgs);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2W44YTXBV", eventArgs);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2EEB7ZG4M", eventArgs);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The same request as a reload; pageNumber was already advanced by the previous response,
        // so this fetches the next page.
        getNewsList();
    }

    /**
     * Binds the three text views to the first three entries of item.getContent(), so the list must
     * hold at least three. When appName is 1 a tap logs an event and opens
     * TranscriptDetailActivity with type 1 and the item id; otherwise it opens the web detail
     * page, on AN_HOST when appName is 2 and on WGP_HOST for any other value.
     */
    private void setListener(NorroRioBean item) {
        tvContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 1) {
                    //发现页-说说-条目点击
                    NzUtils.pushAction("UDE_29PAVAQK2", "发现", "Tab列表区", "说说", "", String.valueOf(item.getContent().get(0).getId()), item.getContent().get(0).getTitle());

                    getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class)
                            .putExtra("type", 1)
                            .putExtra("id", item.getContent().get(0).getId()));
                } else if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(getContext(),  AppConstant.AN_HOST + "dzcj/SSDetail.html?id="+ item.getContent().get(0).getId());
                } else {
                    IntentUtil.openActivity(getContext(),  AppConstant.WGP_HOST + "dzcj/SSDetail.html?id="+ item.getContent().get(0).getId());
                }
            }
        });
        tvContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 1) {
                    //发现页-说说-条目点击
                    NzUtils.pushAction("UDE_29PAVAQK2", "发现", "Tab列表区", "说说", "", String.valueOf(item.getContent().get(1).getId()), item.getContent().get(1).getTitle());

                    getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class)
                            .putExtra("type", 1)
                            .putExtra("id", item.getContent().get(1).getId()));
                } else if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(getContext(),  AppConstant.AN_HOST + "dzcj/SSDetail.html?id="+ item.getContent().get(1).getId());
                } else {
                    IntentUtil.openActivity(getContext(),  AppConstant.WGP_HOST + "dzcj/SSDetail.html?id="+ item.getContent().get(1).getId());
                }
            }
        });
        tvContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 1) {
                    //发现页-说说-条目点击
                    NzUtils.pushAction("UDE_29PAVAQK2", "发现", "Tab列表区", "说说", "", String.valueOf(item.getContent().get(2).getId()), item.getContent().get(2).getTitle());

                    getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class)
                            .putExtra("type", 1)
                            .putExtra("id", item.getContent().get(2).getId()));
                } else if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(getContext(),  AppConstant.AN_HOST + "dzcj/SSDetail.html?id="+ item.getContent().get(2).getId());
                } else {
                    IntentUtil.openActivity(getContext(),  AppConstant.WGP_HOST + "dzcj/SSDetail.html?id="+ item.getContent().get(2).getId());
                }
            }
        });
    }
}
