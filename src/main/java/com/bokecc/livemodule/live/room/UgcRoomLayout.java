/*
 * Room overlay for a live stream: it inflates the room layout, receives title and audience count
 * from the RoomManager singleton as its RoomInfoListener, and forwards full-screen and play taps
 * to one RoomStatusListener. Tapping the room toggles the top and bottom bars, which hide
 * themselves three seconds after being shown. showCountDown drives a rest screen: an "HHMM" string
 * becomes a one-second UgcCountTimer that blinks a separator and redraws the hour and minute
 * digits once a minute. Reaching "00", the timer running out or dropping under ten rounded minutes
 * ends the rest screen. Every constructor registers the listener before the views are inflated.
 */
package com.bokecc.livemodule.live.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bokecc.livemodule.R;

import ugc.live.core.room.RoomInfoListener;
import ugc.live.core.room.RoomManager;
import ugc.live.core.util.UgcCountTimer;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UgcRoomLayout extends ConstraintLayout implements RoomInfoListener {
    public Context context;
    public TextView titleView;
    public TextView userCountView;
    public UgcCountTimer countDownTimer;
    public RoomStatusListener statusListener;
    public ConstraintLayout topLayout;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout roomLayout;
    public ConstraintLayout restLayout;
    public ImageView playImage;
    public TextView timeMiddleView;
    /**
     * Ticks seen by the current countdown; destroyTimeCount resets it to 0, so the first tick of a
     * new countdown redraws the digits.
     */
    public long tickCount;
    /**
     * Auto-hide timer for the top and bottom bars; showLayout replaces it on each show, and
     * hideControls cancels the current one.
     */
    public UgcCountTimer hideTimer;


    public UgcRoomLayout(Context context) {
        super(context);
        this.context = context;
        // Runs before initViews, so the layout is registered with RoomManager before its child
        // views exist.
        registerRoomListener();
        initViews();
    }

    public UgcRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        registerRoomListener();
        initViews();
    }

    public UgcRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        registerRoomListener();
        initViews();
    }

    /**
     * 销毁倒计时
     */
    public final void destroyTimeCount() {
        // Does nothing when no countdown is running; tickCount is reset only together with a live
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            tickCount = 0;
        }
    }

    /**
     * 房间背景设置
     */
    public void setRoomBackground(Drawable background) {
        if (roomLayout != null) {
            roomLayout.setBackground(background);
        }
    }

    /**
     * 注册服务
     */
    public final void registerRoomListener() {
        RoomManager manager = RoomManager.getInstance();
        // Without a RoomManager instance the layout receives no title or audience updates.
        if (manager == null) {
            return;
        }
        manager.setRoomInfoListener(this);
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        inflate(context, R.layout.ugc_room_layout, this);
        playImage = findViewById(R.id.img_play);
        titleView = findViewById(R.id.tv_portrait_live_title);
        userCountView = findViewById(R.id.tv_portrait_live_user_count);
        topLayout = findViewById(R.id.cl_top);
        bottomLayout = findViewById(R.id.cl_bottom);
        roomLayout = findViewById(R.id.cl_room);
        restLayout = findViewById(R.id.cl_rest);
        timeMiddleView = findViewById(R.id.tv_time_middle);

        roomLayout.setOnClickListener(this::onRoomClick);
        findViewById(R.id.iv_portrait_live_full).setOnClickListener(this::onFullScreenClick);
        playImage.setOnClickListener(this::onPlayClick);
    }

    /**
     * 点击事件
     */
    private void onRoomClick(View v) {
        showLayout();
    }

    /**
     * 返回点击
     */
    private void finishHostActivity(View v) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 全屏点击事件
     */
    private void onFullScreenClick(View v) {
        if (statusListener != null) {
            statusListener.onFullScreen();
        }
    }

    /**
     * 播放点击事件
     */
    private void onPlayClick(View v) {
        if (statusListener != null) {
            statusListener.onPlay();
        }
    }

    /**
     * 显示顶部按钮和底部按钮
     */
    public void showLayout() {
        // A visible top bar means the controls are shown, so a tap hides them; both bars change
        // together through post, on the view's UI thread.
        if (topLayout.getVisibility() == VISIBLE) {
            // 头尾显示状态
            topLayout.post(this::hideControls);
        } else {
            topLayout.post(this::showControls);
            // One 3000 ms interval: the timer only hides both bars three seconds after they are
            // shown, unless a tap hides them first.
            hideTimer = new UgcCountTimer(3000, 3000);
            hideTimer.setOnCountTickListener(new UgcCountTimer.OnCountTickListener() {
                @Override
                public void onCountTick(long millisUntilFinished) {
                }

                @Override
                public void onCountOver(boolean isOver) {
                    topLayout.setVisibility(GONE);
                    bottomLayout.setVisibility(GONE);
                }
            });
            hideTimer.start();
        }
    }

    /**
     * 显示头部和底部
     */
    private void showControls() {
        topLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏头部和底部
     */
    private void hideControls() {
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        // Cancels the pending auto-hide so it does not fire after the bars were hidden by a tap.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * 设置标题
     */
    private void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * 设置用户人数
     */
    private void setUserCountText(int userCount) {
        userCountView.setText(String.valueOf(userCount));
    }

    /**
     * 设置房间状态接口对象
     */
    public void setRoomStatusListener(RoomStatusListener roomStatusListener) {
        // Only the first non-null listener is kept and later calls are ignored; passing null first
        // leaves the field null, so a later call can still set it.
        if (this.statusListener == null)
            this.statusListener = roomStatusListener;
    }

    /**
     * 设置标题文字
     */
    @Override
    public void onRoomTitle(String title) {
        // The text is set through post so it runs on the view's UI thread whichever thread
        // delivers the callback.
        titleView.post(() -> UgcRoomLayout.this.setTitleText(title));
    }

    /**
     * 设置房客间数量
     */
    @Override
    public void onRoomUserCount(int count) {
        userCountView.post(() -> UgcRoomLayout.this.setUserCountText(count));
    }

    @Override
    public void onReceiveChanged(boolean isReceive) {

    }

    @Override
    public void onRoomNotice() {

    }

    /**
     * 房间状态接口
     */
    public interface RoomStatusListener {
        void onFullScreen();

        void onPlay();
    }

    /**
     * 显示倒计时
     */
    public void showCountDown(String minute) {
        // Null or empty input changes nothing.
        if (TextUtils.isEmpty(minute)) {
            return;
        }
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        playImage.setVisibility(GONE);
        // "00" ends the rest: the countdown stops, the rest panel hides and the room gets the rest
        // background.
        if (TextUtils.equals("00", minute)) {
            destroyTimeCount();
            restLayout.setVisibility(GONE);
            roomLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ugc_rest));
            return;
        }
        // Any other value goes to changeTime as "HHMM"; a string that is not four characters long
        // yields Integer.MAX_VALUE ms, about 24.8 days.
        restLayout.setVisibility(VISIBLE);
        setUgcTimeCount(minute);
    }

    /**
     * 设置倒计时
     */
    private void setUgcTimeCount(String minute) {
        // Stops any earlier countdown and resets tickCount first, so an old timer does not keep
        // updating the same views.
        destroyTimeCount();
        countDownTimer = new UgcCountTimer(changeTime(minute), 1000);
        countDownTimer.setOnCountTickListener(new UgcCountTimer.OnCountTickListener() {
            @Override
            public void onCountTick(long remainingTime) {
                // Each one-second tick toggles the middle separator, making it blink.
                if (timeMiddleView.getVisibility() == VISIBLE) {
                    timeMiddleView.setVisibility(INVISIBLE);
                } else {
                    timeMiddleView.setVisibility(VISIBLE);
                }
                // Digits are redrawn on ticks 0, 60, 120 and so on, once a minute, starting with
                // the very first tick.
                if (tickCount % 60 == 0) {
                    showTime(remainingTime);
                }
                tickCount++;
            }

            @Override
            public void onCountOver(boolean isOver) {
                // When the timer runs out the rest ends exactly as for an explicit "00".
                showCountDown("00");
            }
        });
        countDownTimer.start();
    }


    public final void showTime(long countTime) {
        // Rounds milliseconds to whole minutes, halves up: 90,000 ms gives 2 and 599,999 ms gives
        // 10.
        int totalMinutes = new BigDecimal(countTime).divide(new BigDecimal(60 * 1000), RoundingMode.HALF_UP).intValue();

        // Under ten rounded minutes the rest ends early through showCountDown("00").
        if (totalMinutes < 10) {
            showCountDown("00");
            return;
        }

        TextView three = restLayout.findViewById(R.id.tv_time_three);
        TextView four = restLayout.findViewById(R.id.tv_time_four);

        // These digits are the minutes within the hour: 125 gives 5, shown as 0 and 5; at exactly
        // 10 both views keep their earlier text.
        if (totalMinutes > 10) {
            int minutes = totalMinutes % 60;
            three.setText(String.valueOf(minutes / 10));
            four.setText(String.valueOf(minutes % 10));
        }

        TextView one = restLayout.findViewById(R.id.tv_time_one);
        TextView two = restLayout.findViewById(R.id.tv_time_two);
        // Whole hours of the rounded minutes: 120 minutes gives 2.
        int hour = totalMinutes / 60;

        if (hour > 0) {
            one.setText(String.valueOf(hour / 10));
            two.setText(String.valueOf(hour % 10));
        } else {
            one.setText("0");
            two.setText("0");
        }
        ImageView ivRest = restLayout.findViewById(R.id.iv_rest);

        // Reached only when totalMinutes is exactly 10 and hour is 0, because smaller values returned
        // above.
        if (hour == 0 && totalMinutes <= 10) {
            restLayout.findViewById(R.id.iv_cup).setVisibility(VISIBLE);
            ivRest.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ugc_tx_rest_2));
        } else {
            restLayout.findViewById(R.id.iv_cup).setVisibility(GONE);
            ivRest.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ugc_tx_rest));
        }
    }

    /**
     * 转化时间
     */
    public int changeTime(String time) {
        // Expects "HHMM": "0130" gives 3,600,000 + 1,800,000 = 5,400,000 ms, and the largest,
        // "9999", gives 362,340,000, still within int range. Non-digit characters make parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(time) && time.length() == 4) {
            String hours = time.substring(0, 2);
            String minutes = time.substring(2, 4);
            int millis = 0;
            if (!TextUtils.equals("00", hours)) {
                int hourInt = Integer.parseInt(hours);
                millis += hourInt * 60 * 60 * 1000;
            }
            millis += Integer.parseInt(minutes) * 60 * 1000;
            return millis;
        } else {
            return Integer.MAX_VALUE;
        }
    }
}
