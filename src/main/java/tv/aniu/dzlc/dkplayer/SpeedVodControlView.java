/*
 * Extends the library's control bar with a layout holding a speed label that switches playback
 * between 1.0x and 1.5x. Each of the three constructors finds the label right after super() and
 * installs the same click handler. The handler keeps the label's selected state, its text and the
 * player speed in step, with selected meaning 1.5x.
 */
package tv.aniu.dzlc.dkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.R;

import xyz.doikki.videocontroller.component.VodControlView;

public class SpeedVodControlView extends VodControlView {

    /**
     * Starts unselected, so the first click switches to 1.5x.
     */
    private TextView speedTv;

    public SpeedVodControlView(Context context) {
        super(context);
        speedTv = (TextView) findViewById(R.id.play_speed);
        speedTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is the only record of the speed here. A rate set elsewhere,
                // such as by the activity's 2.0 button, is not seen, so the next click goes to
                // whichever rate the label implies.
                if(speedTv.isSelected()){
                    // mControlWrapper is read when the label is clicked, not when the view is
                    // built.
                    mControlWrapper.setSpeed(1.0f);
                    speedTv.setText("倍速1.0X");
                    speedTv.setSelected(false);
                }else{
                    mControlWrapper.setSpeed(1.5f);
                    speedTv.setText("倍速1.5X");
                    speedTv.setSelected(true);
                }
            }
        });
    }

    public SpeedVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speedTv = (TextView) findViewById(R.id.play_speed);
        speedTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(speedTv.isSelected()){
                    mControlWrapper.setSpeed(1.0f);
                    speedTv.setText("倍速1.0X");
                    speedTv.setSelected(false);
                }else{
                    mControlWrapper.setSpeed(1.5f);
                    speedTv.setText("倍速1.5X");
                    speedTv.setSelected(true);
                }
            }
        });
    }

    public SpeedVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        speedTv = (TextView) findViewById(R.id.play_speed);
        speedTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(speedTv.isSelected()){
                    mControlWrapper.setSpeed(1.0f);
                    speedTv.setText("倍速1.0X");
                    speedTv.setSelected(false);
                }else{
                    mControlWrapper.setSpeed(1.5f);
                    speedTv.setText("倍速1.5X");
                    speedTv.setSelected(true);
                }
            }
        });
    }

    //自定义布局，在其中加入倍速切换按钮

    @Override
    public int getLayoutId() {
        // The constructors look up play_speed right after super(), so this layout must contain it
        // or the null label fails on setOnClickListener.
        return R.layout.dkplayer_speed_vod_control_view;
    }
}
