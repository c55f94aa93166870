/*
 * Shows a paged, pull-to-refresh feed of articles and videos, and plays videos inline in the list
 * with one shared player. Pages are fetched by getNewsList using the shared pageNumber, which
 * refresh resets and load-more advances, and which PageInfo2 reads. Tapping a row's preview calls
 * startPlay, whose request chain through PlayUrlCallback and VideoUrlCallback moves mVideoView
 * into that row and sets mCurPos. releaseVideoView stops playback when the row scrolls off, the
 * fragment is hidden or destroyed, or another row starts. Close buttons go through
 * CloseClickListener to ban dialogs that remove rows from mAdapter.
 */
package tv.aniu.dzlc.school;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FeedbackBottomGridViewDialog;
import tv.aniu.dzlc.weidgt.MaskBottomGridViewDialog;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SchoolFragment extends BaseFragment {
    /**
     * The list handed to the adapter when it is built; the child-click handler reads rows from it
     * by position.
     */
    public List<CollegeItemBean.DataBean> data = new ArrayList<>();
    public CollegeMultipleItemQuickAdapter mAdapter;
    public PtrFrameLayout mPtrFrameLayout;
    public RecyclerView recyclerView;
    /**
     * Zero-based page to request next; it is written by the refresh handler, PageInfo2, loadMore
     * and the error path.
     */
    public int pageNumber = 0;
    private PageInfo2 pageInfo = new PageInfo2();

    /**
     * Index of the row whose container holds the playing player, or -1 when there is none.
     * startPlay uses it to skip a repeat tap and to release the old row first.
     */
    public int mCurPos = -1;
    /**
     * Takes the playing index when the player goes idle.
     */
    public int mLastPos = -1;
    public VideoView mVideoView;
    public StandardVideoController mController;
    public ErrorView mErrorView;
    public CompleteView mCompleteView;
    public TitleView mTitleView;

    public FeedbackBottomGridViewDialog feedbackBottomGridViewDialog;
    /**
     * Kept on the fragment so that TagSelectDialog can dismiss itself through it after a tag tap.
     */
    public MaskBottomGridViewDialog bottomGridViewDialog;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_school;
    }

    /**
     * Builds the single player reused by every row, with error, completion, title,
     * playback-control and gesture layers. mTitleView is kept so the callbacks can set each
     * video's title. Orientation following is turned off; releaseVideoView forces portrait
     * instead.
     */
    public void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On idle the player is pulled out of its row and the position cleared, so a later
                // tap on the same row is not skipped by startPlay's mCurPos check.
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
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    @Override
    public void initView(View rootView) {
        // The player must exist before the list listeners that compare views with mVideoView can
        // fire.
        initVideoView();
        mPtrFrameLayout = rootView.findViewById(R.id.new_find_refresh);
        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        //设置下拉刷新响应事件
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh works only when the fragment sits inside TopHomeActivity, and
                // then only when the list is scrolled to the top.
                if (!(getActivity() instanceof TopHomeActivity)) {
                    return false;
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 0 makes the response replace the list rather than append to it.
                pageNumber = 0;
                getNewsList();

            }
        });

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        mAdapter = new CollegeMultipleItemQuickAdapter(data);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows lacking a player container are ignored.
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer == null) {
                    return;
                }
                View v = playerContainer.getChildAt(0);
                // The player leaving the screen with its row stops playback, unless it is full
                // screen, where the row detaching does not hide it.
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (AppUtils.isFastDoubleClick()) return;
                // Only taps on the preview area act here; other child views are ignored.
                if (view.getId() == R.id.prepare_view) {
                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                    // A "closed" event is broadcast to subscribers before anything opens.
                    eventBusBean.tag = "closed";
                    EventBus.getDefault().post(eventBusBean);

                    // Content type FIVE opens the video web page for the current app variant
                    // instead of playing inline; every other type plays in the row.
                    if ("FIVE".equals(data.get(position).getContentType())) {
                        if (AppUtils.appName() == 2) {
                            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id="
                                    + mAdapter.getData().get(position).getIdOfVideo() + "#/");
                        } else if (AppUtils.appName() == 1) {
                            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/wgp_vue/collegeVideo.html?id="
                                    + mAdapter.getData().get(position).getIdOfVideo() + "#/");
                        } else {
                            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id="
                                    + data.get(position).getIdOfVideo() + "#/");
                        }
                    } else {
                        startPlay(position, data.get(position));
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) return;
                // This local list shadows the field and reads the adapter's current rows; an empty
                // list ends the tap.
                List<CollegeItemBean.DataBean> data = mAdapter.getData();
                if (data == null || data.size() == 0) return;
                // Rows with a video id open the video web page and others open the article page,
                // each on the host for the current app variant.
                if (data.get(position).getIdOfVideo() != null) {
                    if (AppUtils.appName() == 2) {
                        IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id="
                                + mAdapter.getData().get(position).getIdOfVideo() + "#/");
                    } else if (AppUtils.appName() == 1) {
                        IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/collegeVideo.html?id="
                                + mAdapter.getData().get(position).getIdOfVideo() + "#/");
                    } else {
                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id="
                                + data.get(position).getIdOfVideo() + "#/");
                    }
                } else {
                    if (AppUtils.appName() == 2) {
                        IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/collegeDetails.html?id="
                                + data.get(position).getIdOfArticle() + "#/");
                    } else if (AppUtils.appName() == 1) {
                        IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/collegeDetails.html?id="
                                + data.get(position).getIdOfArticle() + "#/");
                    } else {
                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeDetails.html?id="
                                + data.get(position).getIdOfArticle() + "#/");
                    }
                }

                // Six tracking fields: three fixed labels, then content type, video id and article
                // title. The event code depends on app variant 1, 2 or 3, and any other variant
                // sends nothing.
                String[] strings = new String[6];
                strings[0] = "发现页-学园";
                strings[1] = "Tab列表区";
                strings[2] = "学园";
                strings[3] = data.get(position).getContentType();
                strings[4] = data.get(position).getIdOfVideo();
                strings[5] = data.get(position).getTitleOfArticle();

                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2M3EN3F6F", strings);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2QKLEE9RZ", strings);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2DZKC4T7Y", strings);
                }

            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // Close taps are routed to CloseClickListener, which also serves as the dialogs' link back
        // to this fragment.
        mAdapter.setOnCloseClickClickListener(new CloseClickListener(this));
        View llSearch = rootView.findViewById(R.id.ll_search);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastDoubleClick()) return;
                // String.format builds a "<APPLABEL>://search" link from the app label.
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            }
        });

        // Initial load; pageNumber is 0 here, so the reply fills the list.
        getNewsList();
    }


    /**
     * Page helper that works on the outer fragment's pageNumber rather than a field of its own, so
     * it stays in step with the refresh handler and error path that write pageNumber directly.
     */
    public class PageInfo2 {
        public boolean isFirstPage() {
            return pageNumber == 0;
        }

        public void incrementPage() {
            pageNumber += 1;
        }

        public void resetPage() {
            pageNumber = 0;
        }
    }

    /**
     * Advances the page before requesting, for example from 0 to 1 for the second page.
     */
    private void loadMore() {
        pageInfo.incrementPage();
        getNewsList();
    }

    /**
     * aniuUid is added only for logged-in users, and pageNumber is sent as a string. The callback
     * chooses between replacing and appending by whether pageNumber is 0 when the reply arrives.
     */
    private void getNewsList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        map.put("pageNumber", pageNumber + "");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getNewsList(map)
                .execute(new Callback4List<CollegeItemBean.DataBean>() {
                    @Override
                    public void onAfter() {
                        // Skipped once the host is gone; otherwise closes the loading dialog and
                        // ends any running pull-refresh.
                        if (isHostFinishOrSelfDetach()) return;
                        closeLoadingDialog();
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Marks load-more as failed so the footer offers a retry. pageNumber steps
                        // back so the retry requests the same page again.
                        if (!pageInfo.isFirstPage()) pageNumber -= 1;
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        toast(response.getMsg());
                    }

                    @Override
                    public void onResponse(List<CollegeItemBean.DataBean> dataList) {
                        // A reply after teardown or a null list changes nothing.
                        if (isHostFinishOrSelfDetach() || dataList == null) return;
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Page 0 replaces the rows; later pages append.
                        if (pageInfo.isFirstPage()) {
                            mAdapter.setList(dataList);
                        } else {
                            mAdapter.addData(dataList);
                        }
                        //是不是要加载完毕
                        if (dataList.size() < 4) {
                            // Fewer than 4 rows is taken as the last page. A reply of 3 rows ends
                            // load-more, while 10 rows marks this page done, and the next scroll
                            // requests pageNumber + 1.
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }


                });

    }

    @Override
    public void reload() {
        // Load-more stays off while the first page reloads; the reply or the error handler turns
        // it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.resetPage();
        getNewsList();
    }

    public void startPlay(int position, CollegeItemBean.DataBean item) {
        // A repeat tap on the row already playing is ignored; a different playing row is released
        // first, so only one row holds the player.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        // Tracking for the play tap: three fixed labels, an empty slot, then the video id and
        // title, sent under the code for app variant 1, 2 or 3.
        String[] strings = new String[6];
        strings[0] = "发现页—学园";
        strings[1] = "Tab列表区";
        strings[2] = "视频播放";
        strings[3] = "";
        strings[4] = item.getIdOfVideo();
        strings[5] = item.getTitleOfVideo();
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2STPPVIOV", strings);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2W44YTXBV", strings);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2JJUKJ9ZH", strings);
        }

        // Closed in onAfter by PlayUrlCallback or VideoUrlCallback.
        loadingDialog();

        ArrayMap<String, String> map = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        // The + "" turns a null id into the text "null" rather than failing.
        map.put("id", item.getIdOfVideo() + "");

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .searchVodById(map)
                .execute(new PlayUrlCallback(this, position));
    }


    /**
     * Stops playback and restores the screen: it leaves full screen, forces portrait if another
     * orientation was requested, and clears mCurPos. It does nothing before initVideoView has run.
     */
    private void releaseVideoView() {
        if (mVideoView == null)
            return;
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
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
        // The "list" tag is shared by other screens, so only this fragment's own player is removed.
        if (getVideoViewManager().get("list") == mVideoView) {
            getVideoViewManager().remove("list");
        }
    }


    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Acts only once the view exists, since mVideoView is created in initView; hiding the
        // fragment stops any playback.
        if (isCreateView) {
            if (!isVisibleToUser) {
                releaseVideoView();
            }
        }
    }


    /**
     * Opens the secondary-tag picker for a row. A null or empty tag list opens nothing, and every
     * check mark is cleared first so no earlier selection shows. The dialog is stored in
     * bottomGridViewDialog, which TagSelectDialog dismisses on a tap.
     */
    final void showMaskDialog(int position, List<CollegeItemBean.DataBean.SecondLevelArticleTagsBean> tags) {
        if (tags == null || tags.size() == 0) return;
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setCheck(false);
        }
        bottomGridViewDialog = new TagSelectDialog(this, getActivity(), tags, position);
        bottomGridViewDialog.setData(tags);
        bottomGridViewDialog.show();
    }
}
