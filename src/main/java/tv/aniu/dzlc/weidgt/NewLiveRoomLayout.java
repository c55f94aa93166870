/*
 * Shows a countdown in hours and minutes to a live start time and hides itself when the countdown
 * runs out. dateFormat turns a start time into a four-character "HHMM" string, or the "00" and ""
 * sentinels. showCountDown takes such a string, changeTime converts it to milliseconds, and
 * setUgcTimeCount drives a timer that blinks the middle view every tick and redraws the hour and
 * minute digits once a minute. destroyTimeCount is the one place the timer is stopped: on detach,
 * before a new countdown, or when "00" arrives.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bokecc.livemodule.R;

import ugc.live.core.util.UgcCountTimer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class NewLiveRoomLayout extends ConstraintLayout {

    /**
     * Returned by inflate with attachToRoot true, so it is this layout itself, and hiding it hides
     * the whole view.
     */
    public View inflate;
    private TextView tvTimeMiddle;

    private Context mContext;

    private static final int REFRESH_TIME = 1000;
    /**
     * Counts ticks since the timer started; the digits are redrawn when this is a multiple of 60.
     */
    private long refreshCount;
    private UgcCountTimer layoutCount;
    /**
     * Sentinel for "no countdown"; passing it to showCountDown stops the timer.
     */
    private static final String FLAG_REST = "00";
    public static final String ZERO = "0";

    @SuppressLint("SimpleDateFormat")
    public static String dateFormat(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long liveTime = 0;
            if (dateTime.contains(" ")) {
                try {
                    Date start = format.parse(dateTime);
                    liveTime = Objects.requireNonNull(start).getTime();
                } catch (Exception e) {
                    // A parse failure is only logged, leaving liveTime at 0 so the interval comes
                    // out negative.
                    e.printStackTrace();
                }
            } else {
                liveTime = parseLong(dateTime);
            }

            long nowTime = new Date().getTime();
            long intervalTime = liveTime - nowTime;
            long hour = intervalTime / 3600000;
            // Minutes within the hour; Java's remainder keeps the sign, so past times give values
            // from -59 to 0.
            long min = intervalTime / (1000 * 60) % 60;

            if (min < -10) {
                return "";
            }

            if (hour >= 1) {
                StringBuilder builder = new StringBuilder();
                if (hour < 10) {
                    builder.append(ZERO);
                }
                builder.append(hour);
                if (min < 10) {
                    builder.append(ZERO);
                }
                builder.append(min);
                return builder.toString();
            } else {
                StringBuilder builder = new StringBuilder(FLAG_REST);
                if (min < 10) {
                    builder.append(ZERO);
                }
                builder.append(min);
                if (min > 10) {
                    return builder.toString();
                } else {
                    return FLAG_REST;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns 0 for empty or non-numeric input instead of throwing.
     */
    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    private UgcCountTimer ugcTimeCount;

    private void destroyTimeCount() {
        // Clears refreshCount only when a timer existed, so the next timer starts counting from
        // zero.
        if (ugcTimeCount != null) {
            ugcTimeCount.cancel();
            ugcTimeCount = null;
            refreshCount = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no tick touches the views after detaching.
        destroyTimeCount();
        super.onDetachedFromWindow();
    }

    private void setUgcTimeCount(String dateTime) {
        destroyTimeCount();
        // Input that is not "HHMM" yields Integer.MAX_VALUE ms, about 24.8 days.
        int countTime = changeTime(dateTime);
        // 创建一个秒表对象，并设置秒表的监听器
        ugcTimeCount = new UgcCountTimer(countTime, REFRESH_TIME);
        ugcTimeCount.setOnCountTickListener(new UgcCountTimer.OnCountTickListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                if (tvTimeMiddle.getVisibility() == VISIBLE) {
                    tvTimeMiddle.setVisibility(INVISIBLE);
                } else {
                    tvTimeMiddle.setVisibility(VISIBLE);
                }
                // True on the first tick and every 60th after, so with one-second ticks the digits
                // change once a minute while the middle view blinks every second.
                if (refreshCount % 60 == 0) {
                    showTime(millisUntilFinished);
                }
                refreshCount++;
            }

            @Override
            public void onCountOver(boolean isOver) {
                // Reuses the "00" path to release the timer, then hides the layout.
                showCountDown(FLAG_REST);
                inflate.setVisibility(GONE);
            }
        });
        // 秒表开始倒计时
        ugcTimeCount.start();
    }

    private void showTime(long millisUntilFinished) {
        // Example: 3,599,000 ms rounds half-up to 60 minutes, which the modulo turns into 00.
        // Adding 59 s before the floor division gives hour 1, so the display reads 01:00 rather
        // than 00:00.
        int mm = new BigDecimal(millisUntilFinished).divide(new BigDecimal(60 * 1000), RoundingMode.HALF_UP).intValue();

        TextView minuteTens = findViewById(R.id.tv_time_three);
        TextView minuteOnes = findViewById(R.id.tv_time_four);
        mm = mm % 60;
        minuteTens.setText(String.valueOf((mm / 10)));
        minuteOnes.setText(String.valueOf((mm % 10)));

        TextView hourTens = findViewById(R.id.tv_time_one);
        TextView hourOnes = findViewById(R.id.tv_time_two);
        int hh = new BigDecimal(millisUntilFinished + 59 * 1000).divide(new BigDecimal(60 * 60 * 1000), RoundingMode.DOWN).intValue();
        if (hh > 0) {
            hourTens.setText(String.valueOf((hh / 10)));
            hourOnes.setText(String.valueOf((hh % 10)));
        } else {
            hourTens.setText(ZERO);
            hourOnes.setText(ZERO);
        }
    }

    /**
     * Parses "HHMM" into milliseconds and skips the hour when it is "00"; for example, "0130"
     * gives 5,400,000. Anything not exactly four characters returns Integer.MAX_VALUE, and
     * non-digits throw NumberFormatException.
     */
    public int changeTime(String dateTime) {
        int countTime = Integer.MAX_VALUE;
        if (TextUtils.isEmpty(dateTime) || dateTime.length() != 4) {
            return countTime;
        }
        countTime = 0;
        String hour = dateTime.substring(0, 2);
        String min = dateTime.substring(2, 4);
        if (!FLAG_REST.equals(hour)) {
            int hourInt = Integer.parseInt(hour);
            countTime += hourInt * 60 * 60 * 1000;
        }
        countTime += Integer.parseInt(min) * 60 * 1000;
        return countTime;
    }

    public NewLiveRoomLayout(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public void initViews() {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.lay_live_room, this, true);
        tvTimeMiddle = findViewById(R.id.tv_time_middle);
    }

    public void showLayout() {

    }

    /**
     * Empty input is ignored. "00" stops any running timer without hiding the view, and any other
     * value restarts the countdown.
     */
    public void showCountDown(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return;
        }
        if (FLAG_REST.equals(dateTime)) {
            destroyTimeCount();
            return;
        }
        setUgcTimeCount(dateTime);
    }


    public NewLiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public NewLiveRoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

}
