package tv.aniu.dzlc.common.util;

import android.os.CountDownTimer;

/**
 * A countdown that reports each tick and its end to a listener.
 */
public class TimeCount extends CountDownTimer {

    private SimpleCountOverListener listener;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCount(long millisInFuture, long countDownInterval, SimpleCountOverListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    public void setOnCountOverListener(SimpleCountOverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onCountTick(millisUntilFinished);
        }
    }

    /** Also called to end the countdown early: it stops the ticks and reports the end. */
    @Override
    public void onFinish() {
        cancel();
        if (listener != null) {
            listener.onCountOver(true);
        }
    }

    /**
     * Override only the callbacks needed.
     */
    public static class SimpleCountOverListener {

        public void onCountTick(long millisUntilFinished) {
        }

        public void onCountOver(boolean isFinish) {
        }
    }
}
