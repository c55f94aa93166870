/*
 * Overlay of play and loading widgets for the small floating video player, added to the player's
 * controller as a component. The player calls attach once, then drives the widgets through
 * onVisibilityChanged and onPlayStateChanged. Those calls show or hide the play button and the
 * spinner, and the button's selected flag follows whether playback is running. attach must run
 * before a buffered state or a play tap, because both read the stored wrapper. A close tap is
 * reported to the rest of the app as a tagged event on the default EventBus, not through a
 * callback.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseEventBusBean;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class PipControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    /**
     * Set by attach and null until then; read when buffering ends and when the play button is
     * tapped.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mPlay;
    private ProgressBar mLoading;
    private ImageView mClose;

    public PipControlView(Context context) {
        this(context, null);
    }

    public PipControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PipControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with true attaches the inflated layout as a child, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_controller, this, true);
        mPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mClose = findViewById(R.id.btn_close);
        mClose.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Each branch returns early when the button already has the target visibility, so repeated
        // show or hide calls do not replay the animation.
        if (isVisible) {
            if (mPlay.getVisibility() == VISIBLE) {
                return;
            }
            mPlay.setVisibility(VISIBLE);
            mPlay.startAnimation(anim);
        } else {
            if (mPlay.getVisibility() == GONE) {
                return;
            }
            mPlay.setVisibility(GONE);
            mPlay.startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only play-button and spinner state changes here; e.g. PREPARING shows the spinner and
        // hides play, PLAYING hides both and marks play selected, PAUSED shows an unselected play
        // button.
        switch (playState) {
            case VideoView.STATE_ERROR:
                mLoading.setVisibility(GONE);
                mPlay.setVisibility(GONE);
                // bringToFront raises this overlay above its sibling views, on error here and on
                // completion below.
                bringToFront();
                break;
            case VideoView.STATE_IDLE:
                mPlay.setSelected(false);
                mPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                mPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                mPlay.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mPlay.setSelected(true);
                mPlay.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                mPlay.setSelected(false);
                mPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                bringToFront();
                break;
            case VideoView.STATE_BUFFERING:
                mPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                mPlay.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                // After buffering, the selected flag is resynced from the wrapper so the icon
                // matches whether playback actually resumed.
                mPlay.setSelected(mControlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_close) {
            // Subscribers tell this event apart by the tag "closed"; no other field is set on it.
            BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
            baseEventBusBean.tag = "closed";
            EventBus.getDefault().post(baseEventBusBean);
        } else if (viewId == R.id.start_play) {
            // The resulting state change comes back through onPlayStateChanged, which updates the
            // button.
            mControlWrapper.togglePlay();
        }
    }


}
