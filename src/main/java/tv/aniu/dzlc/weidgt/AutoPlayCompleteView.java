/*
 * Builds the completion layer in code: a dimmed cover filling the view, and a centred column
 * holding the count-down text, the title and replay. The player drives it through
 * onPlayStateChanged. On STATE_PLAYBACK_COMPLETED it shows the layer and starts a fresh timer; on
 * any other state it cancels the timer and hides the layer. Every path that starts or ends a
 * count-down calls stopCountDown first, so at most one timer is live at a time.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Player layer shown when playback completes: the next video's cover and title with a 5 s count
 * down, after which (or on a tap of the cover) OnPlayNextListener plays the next one; "重播"
 * replays the current video.
 */
public class AutoPlayCompleteView extends FrameLayout implements IControlComponent {

    public interface OnPlayNextListener {
        void onPlayNext();
    }

    private static final int COUNT_DOWN_SECONDS = 5;
    /**
     * Set in attach; the replay button uses it directly, so attach must run before replay can be
     * tapped.
     */
    private ControlWrapper mControlWrapper;
    private OnPlayNextListener mListener;
    private final ImageView mCover;
    private final TextView mTitle;
    private final TextView mCountDown;
    /**
     * Non-null only while a count-down is running; stopCountDown cancels it and clears it.
     */
    private CountDownTimer mTimer;

    public AutoPlayCompleteView(@NonNull Context context) {
        super(context);
        // Hidden until playback completes.
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // At half opacity over the black background, the cover image shows dimmed behind the white
        // text.
        mCover.setAlpha(0.5f);
        mCover.setOnClickListener(v -> playNext());
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        // Children are added in this order, so from top to bottom the column reads count-down,
        // title, replay.
        mCountDown = text(texts);
        mTitle = text(texts);
        TextView replay = text(texts);
        replay.setText("重播");
        replay.setOnClickListener(v -> {
            // The timer is cancelled first so it cannot fire playNext while the current video
            // restarts.
            stopCountDown();
            mControlWrapper.replay(true);
        });
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView text(LinearLayout parent) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels and is not scaled by screen density.
        textView.setPadding(0, 8, 0, 8);
        parent.addView(textView);
        return textView;
    }

    public void setListener(OnPlayNextListener listener) {
        mListener = listener;
    }

    public void setNextCover(String url) {
        // Glide.with(this) ties the load to this view, and the loaded image replaces the cover
        // shown so far.
        Glide.with(this).load(url).into(mCover);
    }

    public void setNextTitle(String title) {
        mTitle.setText(title);
    }

    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void playNext() {
        stopCountDown();
        if (mListener != null) {
            mListener.onPlayNext();
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState != VideoView.STATE_PLAYBACK_COMPLETED) {
            stopCountDown();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bringToFront();
        // Cancels any earlier timer, so a repeated completed state never leaves two count-downs
        // running.
        stopCountDown();
        // 5 * 1000L gives 5000 ms in all, with a tick every 1000 ms; the long literal keeps the
        // product in long arithmetic.
        mTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before dividing rounds up. At 5000 ms left it shows 5, at 4200 it
                // shows 5, at 3999 it shows 4, so the text counts 5 down to 1 rather than 4 down
                // to 0.
                mCountDown.setText((millisUntilFinished + 999) / 1000 + "秒后播放下一个");
            }

            @Override
            public void onFinish() {
                // Runs once the 5 s have passed; playNext clears mTimer and calls the listener if
                // one is set.
                playNext();
            }
        };
        mTimer.start();
    }

    /**
     * Only play state changes drive this layer; the remaining controller events need no reaction.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
