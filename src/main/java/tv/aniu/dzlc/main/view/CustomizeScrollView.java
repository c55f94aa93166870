/*
 * A HorizontalScrollView that reports its scroll state. A touch move reports TOUCH_SCROLL. Lifting
 * the finger starts a runnable on the supplied Handler that samples getScrollX every scrollDealy
 * ms, reporting FLING while the position changes and IDLE once two samples match. Separately,
 * every offset change is forwarded to the OnScrollViewListener. If a state listener is set,
 * setHandler must be called before touches arrive, because onTouchEvent and the runnable use
 * mHandler directly.
 */
package tv.aniu.dzlc.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomizeScrollView extends HorizontalScrollView {

    public static enum ScrollType {
        IDLE, // 空闲状态
        TOUCH_SCROLL, // 触摸后滚动
        FLING // 惯性滚动
    }

    /**
     * Holds the last sampled scroll position. The far-out initial value makes the first comparison
     * differ from any normal scroll offset.
     */
    private int currentX = -9999999;
    private ScrollType scrollType = ScrollType.IDLE;
    private Handler mHandler;
    /**
     * Polling interval, in milliseconds, passed to postDelayed.
     */
    private int scrollDealy = 50;//延时时间

    private ScrollViewListener scrollViewListener;
    private OnScrollViewListener viewListener;

    public interface ScrollViewListener {
        /**
         * Callback method to be invoked when the scroll state changes
         * <p>
         * This callback can be used to tell the state of ScrollView, if it is
         * being touched or flinged.
         *
         * @param scrollType
         *            The new scroll state.
         */
        public void onScrollChanged(ScrollType scrollType);
    }

    public interface OnScrollViewListener {
        /**
         * Callback method to be invoked regular,while the ScrollView is
         * scrolling
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Example: the view rests at x=120 from the last IDLE, then the finger drags to 300 and lifts.
     * The first run sees 300 != 120, reports FLING and stores 300. If the next run 50 ms later
     * still reads 300, it reports IDLE and stops. So at least one FLING follows any drag that
     * moved the view since the last sample.
     */
    private Runnable scrollRunnable = new Runnable() {

        public void run() {
            if (scrollViewListener == null) {
                return;
            }

            // 如果滚动距离相同，则表示已经停止
            if (getScrollX() == currentX) {
                scrollType = ScrollType.IDLE;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                // Drops any queued copy of this runnable, so nothing keeps polling after IDLE is
                // reported.
                mHandler.removeCallbacks(this);
                return;
            }

            // 仍在惯性滚动
            scrollType = ScrollType.FLING;

            if (scrollViewListener != null) {
                scrollViewListener.onScrollChanged(scrollType);
            }
            currentX = getScrollX();

            // Re-posts itself, so the loop runs until two samples match or an ACTION_MOVE removes
            // it.
            mHandler.postDelayed(this, scrollDealy); // 继续循环直到状态结束
        }
    };

    /**
     * Separate from ScrollViewListener.onScrollChanged: this forwards every raw offset change to
     * viewListener, with no state tracking.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (viewListener != null) {
            viewListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollType = ScrollType.TOUCH_SCROLL;
                    scrollViewListener.onScrollChanged(scrollType);
                    // Cancels a pending poll, so a new drag during a fling reports no FLING or
                    // IDLE until the finger lifts again.
                    mHandler.removeCallbacks(scrollRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                    mHandler.post(scrollRunnable);
                    break;
            }
        }
        // The event always reaches HorizontalScrollView, so scrolling works whether or not a
        // listener is set.
        return super.onTouchEvent(ev);
    }

    /**
     * 设置用于轮询滚动状态的Handler
     *
     * @param mHandler
     */
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * 滚动状态监听
     *
     * @param scrollViewListener
     */
    public void setOnScrollStateChangedListener(
            ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    /**
     * 滚动事件监听
     *
     * @param viewListener
     */
    public void setViewListener(OnScrollViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public CustomizeScrollView(Context context) {
        this(context, null);
    }

    public CustomizeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
