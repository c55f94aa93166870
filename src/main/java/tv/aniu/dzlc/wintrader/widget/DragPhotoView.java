/*
 * Turns raw touch events into a drag of the image. A down records the start point, each move
 * offsets and shrinks the view, and an up or cancel either passes the final offset and size to the
 * exit listener or animates back. Offsets use raw screen coordinates, so they stay correct while
 * the view itself moves.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片浏览：手指拖动图片跟随移动并缩小，向下拖过一定距离松手即退出，否则回到原位；轻点也退出。
 */
public class DragPhotoView extends AppCompatImageView {
    /**
     * In pixels, not scaled by density, and only a downward drag counts toward it.
     */
    private static final float EXIT_DISTANCE = 300f;
    private float downX, downY, translateX, translateY;
    /**
     * Set once the finger leaves a 10-pixel box around the down point; a gesture that never sets
     * it counts as a tap.
     */
    private boolean moved;
    private OnExitListener exitListener;

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float width, float height);
    }

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExitListener(OnExitListener listener) {
        this.exitListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                // Returning true on down is what makes the view receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                translateX = event.getRawX() - downX;
                translateY = event.getRawY() - downY;
                if (Math.abs(translateX) > 10 || Math.abs(translateY) > 10) {
                    moved = true;
                }
                // Only downward movement shrinks the view, by drag distance over view height, and
                // never below 0.5; e.g. height 1000 and a 200 px drag give 0.8. Math.max(1, ...)
                // avoids dividing by zero before layout.
                float scale = 1 - Math.min(0.5f, Math.max(0, translateY) / Math.max(1, getHeight()));
                setTranslationX(translateX);
                setTranslationY(translateY);
                setScaleX(scale);
                setScaleY(scale);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Exit on a tap or on a downward drag past EXIT_DISTANCE; sideways or upward
                // drags, however long, spring back over 200 ms.
                if (!moved || translateY > EXIT_DISTANCE) {
                    if (exitListener != null) {
                        exitListener.onExit(this, translateX, translateY, getWidth(), getHeight());
                    }
                } else {
                    animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                }
                // Cleared because ACTION_DOWN does not reset them, so a following tap reports zero
                // offsets rather than the last drag's.
                translateX = translateY = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
