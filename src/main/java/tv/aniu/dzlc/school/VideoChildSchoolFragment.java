/*
 * Shows one tab of school videos as a paged list and plays a chosen video inline inside the tapped
 * row. initView wires the adapter and its listeners, builds one shared VideoView with its
 * controller, then fetches page 1. Each load-more or reload calls getNewsList again, which reads
 * and advances the shared pageNumber through PageInfo2. Tapping a row's prepare view either opens
 * a web page or fetches a play URL and moves the single VideoView into that row's player
 * container, tracking the row in mCurPos. The player is released when its row scrolls off screen
 * (unless full screen), when the fragment's visibility changes, or before another row starts
 * playing.
 */
package tv.aniu.dzlc.school;

import android.content.pm.ActivityInfo;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.VideoSchoolListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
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

public class VideoChildSchoolFragment extends BaseFragment {
    /**
     * 1-based page to request next: it starts at 1, is advanced after each successful load and is
     * reset by reload.
     */
    public int pageNumber = 1;
    public RecyclerView recyclerView;
    public VideoListAdapter mAdapter;
    public VideoView mVideoView;
    public TitleView mTitleView;
    public CompleteView mCompleteView;
    public ErrorView mErrorView;
    public StandardVideoController mController;
    /**
     * Adapter position of the row now holding the VideoView, or -1 when none; getVideoUrl uses it
     * to ignore a result for the row already playing.
     */
    public int mCurPos = -1;
    /**
     * Takes the old mCurPos when the player reaches the idle state.
     */
    public int mLastPos = -1;
    private PageInfo2 pageInfo = new PageInfo2();

    private String tabName = "";

    /**
     * An inner class so it reads and writes the fragment's pageNumber directly; no separate page
     * copy exists.
     */
    public class PageInfo2 {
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

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    public void initView(View view) {
        // Arguments must hold "name" (used in analytics labels) and "id" (sent as the list type in
        // getNewsList); a null arguments bundle would throw here.
        tabName = getArguments().getString("name");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7.0)));
        mAdapter = new VideoListAdapter();
        // Auto load-more fires onLoadMore when the list end comes into view, which requests the
        // page held in pageNumber.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Drops a second tap in quick succession so one tap does not start two requests.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (view.getId() == R.id.prepare_view) {
                    // Posts a BaseEventBusBean tagged "closed" on the default EventBus before
                    // opening or playing anything.
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "closed";
                    EventBus.getDefault().post(baseEventBusBean);
                    // Items with stype 4 are not played inline; they open the college video page
                    // on a host chosen by AppUtils.appName(), with the item's class id in the
                    // query.
                    if (mAdapter.getData().get(position).getStype() == 4) {
                        if (AppUtils.appName() ==2 )
                            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                        else if (AppUtils.appName() ==1 )
                            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/wgp_vue/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                        else
                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                    } else {
                        // Every other stype fetches a play URL and plays inside this row.
                        getVideoUrl(position, mAdapter.getData().get(position).getClassid(), mAdapter.getData().get(position).getPrgsubject());
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the row outside the prepare view always opens the web page, whatever
                // the stype, then logs an analytics action with the tab name, stype, class id and
                // subject.
                if (AppUtils.appName() ==2 )
                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                else if (AppUtils.appName() ==1 )
                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/wgp_vue/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                else
                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                NzUtils.pushAction("UDE_2M3EN3F6F", "发现页-" + tabName, "Tab列表区",
                        tabName, String.valueOf(mAdapter.getData().get(position).getStype()), String.valueOf(mAdapter.getData().get(position).getClassid()), mAdapter.getData().get(position).getPrgsubject());

            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // initVideoView must run after recyclerView is set, since it adds a detach listener to it;
        // the first page load comes last.
        initVideoView();
        getNewsList();
    }

    public void initVideoView() {
        // One VideoView is created per fragment and reused for every row; getVideoUrl moves it
        // between row containers.
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);

        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    // Detaching the view from its row keeps an idle player out of a recycled row,
                    // and mCurPos becomes -1 so a later tap on any row, this one included, plays
                    // again.
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());

        // The error, completion and title views are kept in fields; the title is set per video in
        // getVideoUrl.
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        // Turns off the controller's automatic rotation; releaseVideoView forces portrait itself.
        mController.setEnableOrientation(false);

        mVideoView.setVideoController(mController);

        //列表项移出屏幕时，如正在其中播放（非全屏），则释放VideoView
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a player container are ignored; the container's first child is
                // checked because getVideoUrl inserts the VideoView at index 0.
                FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (frameLayout == null) return;
                View v = frameLayout.getChildAt(0);
                // In full screen the player is kept even though its row scrolled away.
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
    }

    private void getNewsList() {
        // aniuUid is sent only when logged in; type is the tab's "id" argument, and pages hold 10
        // items.
        Map<String, String> options = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            options.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        options.put("type", getArguments().getString("id"));
        options.put("pageno", pageNumber + "");
        options.put("pagesize", "10");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchForLabel(options).execute(new Callback4Data<VideoSchoolListBean.DataBean>() {
            @Override
            public void onResponse(VideoSchoolListBean.DataBean bean) {
                // Skips UI updates once the host activity is finishing or the fragment is
                // detached.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (bean != null && bean.getContent() != null) {
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    List<VideoSchoolListBean.DataBean.ContentBean> list = bean.getContent();
                    // Page 1 replaces the list, so a reload clears old rows; later pages append.
                    if (pageInfo.isFirstPage()) {
                        mAdapter.setList(bean.getContent());
                    } else {
                        mAdapter.addData(bean.getContent());
                    }
                    // Fewer than 4 items marks the end and stops further auto loads; for example a
                    // page of 3 ends the list, while a page of 4 to 10 allows another load.
                    if (bean.getContent().size() < 4) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // The page advances only after a response with content, so a failed load asks
                    // for the same page again.
                    pageInfo.advancePage();
                } else {
                    // A null bean or null content is shown as a failed load, which lets the user
                    // retry.
                    mAdapter.getLoadMoreModule().loadMoreFail();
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
                // Errors re-enable load-more and mark it failed so the footer offers a retry;
                // pageNumber stays unchanged.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                toast(response.getMsg());
            }
        });
    }

    private void getVideoUrl(int position, int id, String title) {
        // Logs the play action before the request is sent.
        NzUtils.pushAction("UDE_2STPPVIOV", "发现页—" + tabName, "Tab列表区",
                "视频播放", "",
                String.valueOf(id), title);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        // Unlike getNewsList, no login check is made before reading the user ids.
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("uid", UserManager.getInstance().getId() + "");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getPlayUrl(map).execute(new Callback4Data<VideoUrlBean.DataBean>() {
            @Override
            public void onResponse(VideoUrlBean.DataBean bean) {
                super.onResponse(bean);
                // A result for the row already playing is ignored; if another row is playing it is
                // released first, which resets mCurPos to -1.
                if (mCurPos == position) return;
                if (mCurPos != -1) {
                    releaseVideoView();
                }
                // Plays the playurl10 field of the response.
                mVideoView.setUrl(bean.getPlayurl10());
                mTitleView.setTitle(title);
                // Row views are looked up by position; if the row is no longer bound, either
                // lookup is null and nothing plays, though the URL and title are already set.
                IControlComponent prepareView = (IControlComponent) mAdapter.getViewByPosition(position, R.id.prepare_view);
                FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
                if (prepareView == null || playerContainer == null) return;
                // The row's prepare view is handed to the controller as a control component before
                // the player is attached.
                mController.addControlComponent(prepareView, true);
                // The VideoView is removed from its previous parent first, since a view can have
                // only one parent; index 0 places it beneath the row's other children.
                VideoViewUtils.removeViewFormParent(mVideoView);
                playerContainer.addView(mVideoView, 0);
                // Registers the view with VideoViewManager under the "list" tag.
                VideoViewManager.instance().add(mVideoView, "list");
                mVideoView.start();
                // mCurPos is set only after start, and only when both row views were found.
                mCurPos = position;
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
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (mVideoView == null) return;
        if (getActivity() != null) {
            releaseVideoView();
        }
    }

    private void releaseVideoView() {

        // Release comes first, then full screen is left and the activity is forced back to
        // portrait; an exception from the orientation calls is printed and ignored.
        mVideoView.release();

        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }

        try {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets mCurPos even if the idle listener already did.
        mCurPos = -1;
    }

    private void loadMore() {
        // Requests the current pageNumber, which the last successful load already advanced.
        getNewsList();
    }

    @Override
    public void reload() {
        super.reload();
        // Resetting to page 1 makes the next response replace the list instead of appending.
        pageInfo.resetPage();
        getNewsList();
    }
}
