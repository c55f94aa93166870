/*
 * Plays one video at full screen width and a 16:9 height, taking its title and address from the
 * launching intent. initView builds a controller from a cover view, a control bar with a speed
 * toggle and a gesture layer. It hands the controller to the player and starts playback, and a
 * separate button forces double speed. The lifecycle callbacks pass pause, resume, release and
 * back presses to the same VideoView, so playback follows the activity.
 */
package tv.aniu.dzlc.dkplayer;

import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

public class PlayerActivity extends BaseActivity {

    public VideoView mVideoView;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_dk_player;
    }

    @Override
    public void initView() {

        mVideoView = findViewById(R.id.player);
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        // Width is divided before multiplying, so the height is truncated: a 1080-pixel width
        // gives 1080 / 16 = 67, then 67 * 9 = 603 instead of 607.
        params.width = display.getWidth();
        //设置高度为屏幕的宽 * 9 / 16
        params.height = display.getWidth() / 16 * 9;
        mVideoView.setLayoutParams(params);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        Intent intent = getIntent();
        // Without an intent nothing is attached or started, but the speed button below is still
        // wired and acts on an idle player.
        if (intent != null) {
            setTitleText(intent.getStringExtra("title"));
            BaseVideoController controller = new MyStandardVideoController(this);
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            thumb.setImageResource(R.drawable.ugc_live_dzcj);
            controller.addControlComponent(prepareView);
            controller.addControlComponent(new SpeedVodControlView(this)); //点播控制条,注意点播控制条与直播控制条的区别
            controller.addControlComponent(new GestureView(this));//滑动控制视图
            mVideoView.setVideoController(controller);
            mVideoView.setUrl(getIntent().getStringExtra("url")); //设置视频地址
            Log.e("ssssssssssss",getIntent().getStringExtra("url"));
            // Attached together with the state listener before start(), so both are in place from
            // the first state change.
            mVideoView.setProgressManager(new ProgressManagerImpl());
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
            mVideoView.start(); //开始播放
        }
        // Sets the rate on the player directly, and SpeedVodControlView's label is left as it was,
        // so it can still read 1.0X or 1.5X while playing at 2.0.
        findViewById(R.id.speed_2_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.setSpeed(2.0f);
            }
        });
    }

    /**
     * Built as a field initializer, so it already exists when initView registers it; it acts only
     * on the play state, and only to log.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    Log.e("ddddddd","123");
                    break;
                case VideoView.STATE_PLAYING:
                    // Read on entering the playing state; index 0 is the width and index 1 the
                    // height, as the two log lines show.
                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The player gets the press first; the activity finishes normally only when there is no
        // player or the player reports it did not consume the press.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

}
