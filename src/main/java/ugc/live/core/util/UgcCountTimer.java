package ugc.live.core.util;

import android.os.CountDownTimer;

/**
 * Count-down timer of the live room screens: ticks every interval until the time is up, then
 * reports the end. cancel() stops it without reporting.
 */
public class UgcCountTimer {

    public abstract static class OnCountTickListener {
        public abstract void onCountTick(long millisUntilFinished);

        public void onCountOver(boolean isOver) {
        }
    }

    private final CountDownTimer timer;
    private OnCountTickListener listener;

    public UgcCountTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onCountTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onCountOver(true);
                }
            }
        };
    }

    public void setOnCountTickListener(OnCountTickListener listener) {
        this.listener = listener;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
