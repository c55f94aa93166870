/*
 * Plays a live stream in a 16:9 player above a tab strip of chat, anchor and replay pages.
 * setPlayer configures the controller, attaches a state listener and then fetches the stream
 * address with getPlayUrl. A non-empty address hides live_room_layout and starts playback. An
 * empty reply, a request error or a playback error schedules another fetch through retryHandler
 * after 30 seconds, while completed playback fetches again at once. Visibility changes pause and
 * resume the player, and pendingStart keeps a start that arrives while hidden until the fragment
 * shows again. onDestroy cancels pending retries, releases the player and unregisters from
 * EventBus.
 */
package tv.aniu.dzlc.main.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bokecc.livemodule.live.room.UgcRoomLayout;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AniuLivingBean;
import tv.aniu.dzlc.bean.NetStatusEvent;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.FragmentTabStrip;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.main.live.ugc.NewUgcChatFragment;
import tv.aniu.dzlc.user.NzUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class NewUgcLiveFragment extends BaseFragment {

    private VideoView mVideoView;

    public BaseEventBusBean baseEventBusBean;

    public UgcRoomLayout live_room_layout;

    private LiveControlView controlView;

    private List<BaseRecyclerFragment> fragmentList;

    /**
     * True when the player was already paused at the moment the fragment was hidden, so showing it
     * again does not resume a stream that was paused on purpose.
     */
    private boolean isPause;
    /**
     * Mirrors the latest visibility callback; the fetch callback reads it to decide between
     * starting now and deferring.
     */
    private boolean isHiddenNow;
    /**
     * Set when an address arrives while hidden; onVisibilityChanged(true) consumes it once and
     * calls start instead of resume.
     */
    private boolean pendingStart;
    /**
     * Bound to the main looper, so delayed retries run on the UI thread; onDestroy clears every
     * pending callback with removeCallbacksAndMessages(null).
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on the first network notice and reused for later notices.
     */
    public NoticeDialog dialog;

    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    /**
     * Posts tag "play_webview" with content "start", the counterpart of the "stop" event from
     * changeStatusByNetwork, and then closes the dialog.
     */
    private void startWebPlayAndDismiss(View v) {
        baseEventBusBean = new BaseEventBusBean();

        baseEventBusBean.tag = "play_webview";
        baseEventBusBean.content = "start";
        EventBus.getDefault().post(baseEventBusBean);
        dialog.dismiss();
    }

    /**
     * For net type -1 or 0 it only shows a toast, and only when isShowDialog is true. For 2, 3 or
     * 4 it always posts a "play_webview" "stop" event, then shows the notice when asked. Any other
     * value does nothing.
     */
    private void changeStatusByNetwork(boolean isShowDialog) {
        switch (NetworkUtil.getNetType()) {
            case -1:
            case 0:
                if (isShowDialog) {
                    ToastUtil.showLongText(getResources().getString(R.string.network_exception_hint));
                }
                break;
            case 2:
            case 3:
            case 4:
                baseEventBusBean = new BaseEventBusBean();
                baseEventBusBean.tag = "play_webview";
                baseEventBusBean.content = "stop";
                EventBus.getDefault().post(baseEventBusBean);
                if (isShowDialog) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            // An already visible dialog is left alone, so repeated network events
                            // never stack dialogs.
                            return;
                        } else {
                            dialog.show();
                        }
                    } else {
                        // Not cancelable, so it closes only through its buttons: the negative one
                        // only dismisses, the positive one also posts the "start" event.
                        dialog = new NoticeDialog(mContext);
                        dialog.setTitleText(R.string.network_4g_hint);
                        dialog.setCancelable(false);
                        dialog.setNegativeListener(v -> dismissDialog(v));
                        dialog.setPositiveListener(v -> startWebPlayAndDismiss(v));
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every fetch sends roomId, userId and the current time formatted with FORMAT_DAY_DATE_TIME.
     * Each failed or empty reply schedules exactly one new call 30 000 ms later, so a server that
     * keeps failing is polled every 30 seconds until onDestroy clears the handler.
     */
    private void getPlayUrl() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", "YOUR_CC_ROOM_ID");
        map.put("userId", "YOUR_CC_USER_ID");
        map.put("date", DateUtils.FORMAT_DAY_DATE_TIME.format(new Date()));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAniuPlayUrl(map)
                .execute(new Callback4Data<AniuLivingBean>() {
                    @Override
                    public void onResponse(AniuLivingBean bean) {
                        if (!TextUtils.isEmpty(bean.getResult())) {
                            // The room layout is hidden as soon as a playable address exists.
                            live_room_layout.setVisibility(View.GONE);
                            mVideoView.setUrl(bean.getResult());
                            // While hidden, only the URL is set; the actual start waits for the
                            // next visible callback.
                            if (isHiddenNow) {
                                pendingStart = true;
                            } else {
                                mVideoView.start();
                            }
                        } else {
                            retryHandler.postDelayed(() -> retryOnEmpty(), 30000);
                        }
                    }

                    private void retryOnEmpty() {
                        getPlayUrl();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        retryHandler.postDelayed(() -> retryOnError(), 30000);
                    }

                    private void retryOnError() {
                        getPlayUrl();
                    }
                });
    }

    /**
     * getPlayUrl runs last, so the first start already has this controller and the state listener
     * attached.
     */
    private void setPlayer() {
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        BaseVideoController videoController = new StandardVideoController(mContext);
        videoController.addControlComponent(new ErrorView(getActivity()));
        videoController.addControlComponent(new LiveControlView(mContext));
        videoController.addControlComponent(new GestureView(mContext));
        videoController.setEnableOrientation(false);
        mVideoView.setVideoController(videoController);
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When playback completes, the player is released, the room layout is shown and a
                // new address is fetched with no delay.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    mVideoView.release();
                    live_room_layout.setVisibility(View.VISIBLE);
                    getPlayUrl();
                } else if (playState == VideoView.STATE_ERROR) {
                    mVideoView.release();
                    live_room_layout.setVisibility(View.VISIBLE);
                    retryHandler.postDelayed(() -> retryPlayUrl(), 30000);
                }
            }

            private void retryPlayUrl() {
                getPlayUrl();
            }
        });
        getPlayUrl();
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fg_ugc_live;
    }

    /**
     * Receives every BaseEventBusBean, including this fragment's own "play_webview" posts. Only
     * the tag "hide" changes anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideView(BaseEventBusBean event) {
        if (event.tag.equals("hide")) {
            if (live_room_layout.getVisibility() == View.VISIBLE) {
                live_room_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(tv.aniu.dzlc.common.R.color.color_000000_0);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(false);
        immersionBar.init();
    }

    /**
     * The container takes the full display width and a height of width / 16 * 9 in integer steps.
     * For example, a width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 px rather than 607.
     */
    @Override
    public void initView(View rootView) {

        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getWidth() / 16 * 9;
        rl.setLayoutParams(layoutParams);
        // 添加播放器
        mVideoView = rootView.findViewById(R.id.aniu_player);
        setPlayer();

        FragmentTabStrip tabStrip = rootView.findViewById(R.id.tab_strip);
        String[] titles = getResources().getStringArray(R.array.ugc);
        fragmentList = new ArrayList<>();
        // The order must match the titles in R.array.ugc, because the tab provider returns
        // fragmentList.get(position) for each title index.
        fragmentList.add(NewUgcChatFragment.newInstance());
        fragmentList.add(UgcAnchorFragment.newInstance());
        fragmentList.add(UgcReplayFragment.newInstance());
        tabStrip.setContentLayout(R.id.tab_content, getChildFragmentManager());
        tabStrip.setTitles(titles, 0, position -> fragmentList.get(position));
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                final String title = titles[position];
                // The tab title is reported to analytics only when AppUtils.appName() returns 2.
                if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2UUP1IOOK", "直播", "Tab区", title);
                }
            }
        });

        // The guard prevents a second registration if initView runs again, since EventBus throws
        // when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        live_room_layout = rootView.findViewById(R.id.live_room_layout);
        // Starts hidden with a countdown of "00"; only playback completion or a playback error
        // shows it again.
        live_room_layout.showCountDown("00");
        live_room_layout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Pending retries are removed first, so no fetch callback runs after the views and player
        // are gone.
        retryHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetStatusEvent event) {
        changeStatusByNetwork(true);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Updated before the isCreateView check, so a visibility change that arrives before the
        // view exists is still seen by the fetch callback.
        isHiddenNow = !isVisible;
        if (!isCreateView) {
            return;
        }
        if (isVisible) {
            if (pendingStart) {
                pendingStart = false;
                mVideoView.start();
            } else if (!isPause) {
                mVideoView.resume();
            }
        } else {
            // The paused state is captured before pause(), because after pause() it would always
            // read as paused.
            isPause = mVideoView.getCurrentPlayState() == VideoView.STATE_PAUSED;
            mVideoView.pause();
        }
    }

    /**
     * Simulates a tap on the fullscreen button of controlView; does nothing while controlView is
     * null.
     */
    public void quitFullScreen() {
        if (controlView == null) {
            return;
        }

        controlView.onClick(controlView.findViewById(R.id.fullscreen));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle message) {
        if (message == null) {
            return;
        }

        if ("ugcLogin".equals(message.getString("action"))) {

        }
    }

}
