/*
 * Hosts a live stream with a chat and info pager beneath it. initView creates a VideoView, places
 * it at the bottom of frameLayout at a 16:9 size based on display width, and setPlayer attaches a
 * standard controller and starts videoPath. That one VideoView is then moved around: line and
 * audio switches restart it on another URL, and startFloatWindow and stopFloatWindow move it
 * between the inline frame and LivingFloatView under FloatController. mIsShowing guards both of
 * those calls. onVisibilityChanged chooses between pausing, floating and putting the player back
 * inline. EventBus brings user updates, which change the fab icon and its target page, and a close
 * event from the floating window.
 */
package tv.aniu.dzlc.main.live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UgcLivingAdBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.main.BaseMainActivity;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.main.live.ugc.NewUgcChatFragment;
import tv.aniu.dzlc.pop.LivingLineDialog;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.WebViewFragment;
import tv.aniu.dzlc.weidgt.FloatController;
import tv.aniu.dzlc.weidgt.LivingFloatView;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 直播间页面
 */
public class DzcjLivingFragment extends BaseFragment {

    //视频播放控件
    private VideoView mVideoView;
    //播放器主控制器
    public StandardVideoController mController;
    //直播控制器
    private LiveControlView controlView;
    //播放器悬浮控制条
    public FloatController mFloatController;
    //播放器容器
    public FrameLayout frameLayout;
    //悬浮窗控件
    public LivingFloatView mFloatView;
    //悬浮窗口是否正在显示
    private boolean mIsShowing;
    //开始播放/暂停
    public ImageView mPlayButton;
    //是否正在播放中
    public boolean isPlaying;
    //悬浮按钮
    private ImageView fab;
    //切换线路
    private TextView livingLine;
    //广告位
    private ImageView adImg;
    /**
     * Created on first tap and then reused, so its line-chosen callback is bound only once.
     */
    private LivingLineDialog lineDialog;
    //互动、活动、嘉宾、回看
    private NoScrollViewPager viewPager;
    //视频播放地址，默认主线路
    private String videoPath = "https://cclive.example/live/anzb.m3u8";
    //加载中视图
    private View progressView;
    //当前视频还是音频，默认视频
    private boolean isVideo = true;
    //语音界面
    private LinearLayout voiceLayout;
    //这个fragment 是否在后台，
    private boolean isPause = false;
    //悬浮按钮打开的页面url
    private String zqxsUrl = "https://h5app.example/" + BaseApp.Config.VERSION_NAME + "/android/BlendActivity.html?index=2#/";

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_dzcj_living;
    }

    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both are built from the application context, not the fragment's, and every
        // startFloatWindow call reuses them.
        mFloatController = new FloatController(BaseApp.getInstance());
        mFloatView = new LivingFloatView(BaseApp.getInstance(), 0, 0);
        frameLayout = view.findViewById(R.id.frameLayout);
        fab = view.findViewById(R.id.dzcj_living_fab);
        voiceLayout = view.findViewById(R.id.dzcj_living_voice_view);
        view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFloatWindow();
            }
        });
        adImg = view.findViewById(R.id.dzcj_living_ad);
        progressView = view.findViewById(R.id.dzcj_living_view);
        // The player is added at index 0 so it draws below the other children of frameLayout.
        mVideoView = new VideoView(getContext());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        frameLayout.addView(mVideoView, 0);
        // Integer division runs first, so a 1080-pixel-wide display gives 1080 / 16 = 67, then 67
        // * 9 = 603 pixels high.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getDisplayWidth() / 16 * 9);
        mVideoView.setLayoutParams(params);
        // The progress and voice views take the same params object, so they cover exactly the
        // player's area.
        progressView.setLayoutParams(params);
        voiceLayout.setLayoutParams(params);
        // This starts playback at once, so mVideoView must already exist and have its size set.
        setPlayer();
        livingLine = view.findViewById(R.id.dzcj_living_line);
        livingLine.setOnClickListener(v -> showLineDialog(v));
        view.findViewById(R.id.dzcj_living_type).setOnClickListener(v -> switchToAudio(v));
        view.findViewById(R.id.dzcj_living_change_video).setOnClickListener(v -> switchToVideo(v));
        TabLayout tabLayout = view.findViewById(R.id.dzcj_living_tab);
        viewPager = view.findViewById(R.id.dzcj_living_pager);
        // The tabs are filled from the adapter's titles once setViewPager installs the adapter
        // further down.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                NzUtils.pushAction("UDE_20Y4REKKE", "直播","tab区",tab.getText().toString());
                // The fab shows only on the first tab, the chat page; the other pages hide it.
                if (tab.getPosition() == 0) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ImageView img = view.findViewById(R.id.dzcj_living_playing);
        img.setImageResource(R.mipmap.bofang);
        setViewPager();
        getAdData();
        setFabDate();
    }

    /**
     * 展示线路选择弹窗
     */
    private void showLineDialog(View view) {
        if (lineDialog == null) {
            // The callback receives the chosen URL and its index; the label becomes "高清" followed
            // by that index.
            lineDialog = new LivingLineDialog(mContext, (url, position) -> {
                videoPath = url;
                mVideoView.pause();
                // release returns the player to idle, so the start below opens the new URL instead
                // of resuming the old stream.
                mVideoView.release();
                mVideoView.setUrl(url);
                mVideoView.start();
                livingLine.setText("高清" + position);
            });
        }
        lineDialog.show();
    }

    /**
     * 切换成音频播放
     */
    private void switchToAudio(View view) {
        voiceLayout.setVisibility(View.VISIBLE);
        // With isVideo false, onVisibilityChanged returns early, so audio neither pauses nor
        // floats when the page is hidden.
        isVideo = false;
        mVideoView.pause();
        mVideoView.release();
        // The audio stream is one fixed URL and does not depend on the line chosen in the dialog.
        mVideoView.setUrl("https://wsaudio.example/live/audio/playlist.m3u8");
        mVideoView.start();
    }

    /**
     * 切换成视频播放
     */
    private void switchToVideo(View view) {
        voiceLayout.setVisibility(View.GONE);
        isVideo = true;
        mVideoView.pause();
        mVideoView.release();
        mVideoView.setUrl(videoPath);
        mVideoView.start();
    }

    /**
     * 打开悬浮按钮对应页面，未登录时先登录
     */
    private void openZqxsPage(View view) {
        // A logged-out user only sees the login prompt; nothing here opens the page after login
        // succeeds.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        IntentUtil.openActivity(mContext, zqxsUrl);
    }

    /**
     * 获取广告数据
     */
    private void getAdData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "101");
        map.put("productid", "1");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .getLivingAd(map)
                .execute(new Callback4List<UgcLivingAdBean.DataBean>() {
                    @Override
                    public void onError(BaseResponse errorResponse) {
                        super.onError(errorResponse);
                    }

                    @Override
                    public void onResponse(List<UgcLivingAdBean.DataBean> response) {
                        super.onResponse(response);
                        // A null or empty list leaves adImg exactly as the layout set it.
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        // Only the first ad entry and its first material are used, and the ad
                        // shows only when both content and materials are non-empty.
                        UgcLivingAdBean.DataBean dataBean = response.get(0);
                        if (dataBean.getContent() != null && !dataBean.getContent().isEmpty()
                                && dataBean.getMaterialList() != null && !dataBean.getMaterialList().isEmpty()) {
                            UgcLivingAdBean.DataBean.MaterialListBean materialListBean =
                                    dataBean.getMaterialList().get(0);
                            adImg.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(materialListBean.getUrl()).into(adImg);
                            adImg.setOnClickListener(view -> openMaterial(materialListBean, view));
                        }
                    }

                    private void openMaterial(UgcLivingAdBean.DataBean.MaterialListBean materialListBean, View view) {
                        String hrefUrl;
                        // An href such as "promo.html" becomes DZ_HOST + "/android/promo.html";
                        // anything starting with "http", including "https", is used unchanged.
                        if (materialListBean.getHrefUrl().startsWith("http")) {
                            hrefUrl = materialListBean.getHrefUrl();
                        } else {
                            hrefUrl = AppConstant.DZ_HOST + "/android/" + materialListBean.getHrefUrl();
                        }
                        IntentUtil.openActivity(mContext, hrefUrl);
                    }
                });
    }

    /**
     * 设置悬浮按钮的点击和图标
     */
    private void setFabDate() {
        // The click listener is set before the login check, so logged-out users still get the
        // login prompt from the fab.
        fab.setOnClickListener(view -> openZqxsPage(view));
        if (!UserManager.getInstance().isLogined()) {
            return;
        }
        int zqxs = UserManager.getInstance().getZqxs();
        int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
        // If either flag is 1, the icon and target page change; otherwise the defaults stay.
        if (zqxs == 1 || tryZqxs == 1) {
            fab.setImageResource(R.drawable.postion_icon);
            zqxsUrl = "https://h5app.example/" + BaseApp.Config.VERSION_NAME + "/android/Speculation.html#/";
        }
    }

    /**
     * 设置播放器数据
     */
    private void setPlayer() {
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                // The loading view hides the first time playback reaches the playing state and is
                // not shown again here.
                if (playState == VideoView.STATE_PLAYING) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                super.onPlayerStateChanged(playerState);
                // Only these two host activity types are told about full-screen changes; any other
                // host gets no call.
                if (getActivity() instanceof BaseMainActivity) {
                    ((BaseMainActivity) getActivity()).setFullScreen(playerState == VideoView.PLAYER_FULL_SCREEN);
                } else if (getActivity() instanceof TopHomeActivity) {
                    ((TopHomeActivity) getActivity()).setFullScreen(playerState == VideoView.PLAYER_FULL_SCREEN);
                }
            }
        });
        mController = new StandardVideoController(mContext);
        ErrorView errorView = new ErrorView(getActivity());
        mController.addControlComponent(errorView);
        // controlView is kept so mPlayButton and quitFullScreen can reach its child views.
        mController.addControlComponent(controlView = new LiveControlView(mContext));
        mPlayButton = controlView.findViewById(R.id.iv_play);
        // Turns off the controller's orientation-driven full-screen switching, so the device
        // rotating does not change the layout.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
        mVideoView.setUrl(videoPath);
        mVideoView.start();
    }

    private void setViewPager() {
        // The order of titles must match the order of fragments added below, since the adapter
        // pairs them by index.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("互动", "活动", "嘉宾", "回看"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewUgcChatFragment());
        Fragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConstant.DZ_LIVING_ACTIVE);
        webViewFragment.setArguments(bundle);
        fragments.add(webViewFragment);
        Fragment guestWebViewFragment = new WebViewFragment();
        Bundle guestBundle = new Bundle();
        guestBundle.putString("url", AppConstant.DZ_LIVING_GUEST);
        guestWebViewFragment.setArguments(guestBundle);
        fragments.add(guestWebViewFragment);
        fragments.add(new DZCJReplayFragment());
        // Using the child fragment manager ties the four pages to this fragment's lifecycle.
        viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), fragments, titles));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPlayButton is set in setPlayer, so this resets the button and pauses only after the
        // player was set up.
        if (mPlayButton != null) {
            mPlayButton.setSelected(false);
            mVideoView.pause();
        }
        // The floating view leaves the window before release; this call does nothing when no float
        // is showing.
        stopFloatWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mVideoView.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // Any other Bundle posted on EventBus is ignored.
        if (!"userUpdated".equals(bundle.getString("action"))) {
            return;
        }
        // Unlike setFabDate, a logged-out user here gets the default icon and page restored
        // explicitly.
        if (!UserManager.getInstance().isLogined()) {
            fab.setImageResource(R.drawable.selection);
            zqxsUrl = "https://h5app.example/" + BaseApp.Config.VERSION_NAME + "/android/BlendActivity.html?index=2#/";
            return;
        }
        int zqxs = UserManager.getInstance().getZqxs();
        int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
        // When logged in with neither flag at 1, the icon and page keep whatever values they had
        // before.
        if (zqxs == 1 || tryZqxs == 1) {
            fab.setImageResource(R.drawable.postion_icon);
            zqxsUrl = "https://h5app.example/" + BaseApp.Config.VERSION_NAME + "/android/Speculation.html#/";
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloat(BaseEventBusBean mBean) {
        // Closing the float pauses playback and removes the float, but does not put the player
        // back; onVisibilityChanged does that when the page is shown again.
        if (mBean.tag == "closed") {
            if (mPlayButton != null) {
                mPlayButton.setSelected(false);
                mVideoView.pause();
            }
            stopFloatWindow();
        }
    }

    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        isPause = false;
        super.onResume();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // In audio mode visibility is ignored entirely, so the audio keeps playing while the page
        // is hidden.
        if (!isVideo) {
            return;
        }
        // isCreateView comes from BaseFragment; before the view exists there is no player to move.
        if (!isCreateView) {
            return;
        }
        if (!isVisibleToUser) {
            // The float permission is read from the "permissionx_float" preference and defaults to
            // false; without it, hiding only pauses the video.
            boolean hasPermission = (Boolean) SharedPreferencesUtil.getData("permissionx_float", Boolean.FALSE);
            if (!hasPermission) {
                mVideoView.pause();
            } else {
                // The float opens only when the video is playing and the host is BaseMainActivity;
                // otherwise hiding leaves the player untouched.
                isPlaying = mVideoView.isPlaying();
                if (mVideoView.isPlaying() && getActivity() instanceof BaseMainActivity) {
                    startFloatWindow();
                }
                return;
            }
        }
        // Showing the page again closes any float and takes the player out of its current parent.
        // It then resizes the player to full width and puts it back at the bottom of frameLayout,
        // since the float controller replaced mController earlier.
        if (isVisibleToUser) {
            stopFloatWindow();
            VideoViewUtils.removeViewFormParent(mVideoView);
            ViewGroup.LayoutParams param = mVideoView.getLayoutParams();
            param.width = DisplayUtil.getDisplayWidth();
            // This multiplies before dividing, so 1080 gives 1080 * 9 / 16 = 607, not the 603 that
            // initView computes.
            param.height = param.width * 9 / 16;
            mVideoView.setLayoutParams(param);
            frameLayout.addView(mVideoView, 0);
            //还原播放器
            mVideoView.setVideoController(mController);
        }
    }

    //退出全屏
    public void quitFullScreen() {
        if (controlView == null) {
            return;
        }
        // This reuses the control's own full-screen button handler, which toggles the mode.
        controlView.onClick(controlView.findViewById(R.id.fullscreen));


    }

    /**
     * 显示悬浮窗播放
     */
    public void startFloatWindow() {
        // The guard stops the player from being added to the floating view twice.
        if (mIsShowing) {
            return;
        }
        //从原来的父布局移除播放器
        VideoViewUtils.removeViewFormParent(mVideoView);
        //切换为悬浮窗控制器
        mVideoView.setVideoController(mFloatController);
        // The float controller is given the current play and player states, so its UI matches what
        // is already playing.
        mFloatController.setPlayState(mVideoView.getCurrentPlayState());
        mFloatController.setPlayerState(mVideoView.getCurrentPlayerState());

        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        // The float is 250 dp wide; at density 3 that is 750 pixels, with a height of 750 * 9 / 16
        // = 421.
        params.width = PlayerUtils.dp2px(getContext(), 250.0F);
        params.height = params.width * 9 / 16;
        mVideoView.setLayoutParams(params);
        mFloatView.addView(mVideoView);
        mFloatView.addToWindow();
        mIsShowing = true;
    }

    /**
     * 关闭悬浮窗播放
     */
    public void stopFloatWindow() {
        if (!mIsShowing) {
            return;
        }
        mFloatView.removeFromWindow();
        // After this the player has no parent until onVisibilityChanged adds it back to
        // frameLayout.
        VideoViewUtils.removeViewFormParent(mVideoView);
        mIsShowing = false;
    }
}
