/*
 * Hosts content in a draggable overlay window above other apps, 250 dp wide at a 16:9 ratio. The
 * constructor builds the window parameters from an initial x/y. addToWindow and removeFromWindow
 * attach and detach the view through the WindowManager and report whether they acted. Dragging is
 * split between the two touch methods: onInterceptTouchEvent records where the finger went down
 * and claims the gesture once it passes touch slop, and onTouchEvent then moves the window so that
 * point stays under the finger.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import tv.aniu.dzlc.R;

import xyz.doikki.videoplayer.util.PlayerUtils;

@SuppressLint("ViewConstructor")
public class LivingFloatView extends FrameLayout {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    /**
     * Hold the initial window position until the first ACTION_DOWN; after that they hold the touch
     * point inside the view, with the status bar height added to Y.
     */
    private int mDownX;
    private int mDownY;
    /**
     * Screen coordinates of the last down event, used only for the slop test.
     */
    private int mDownRawX;
    private int mDownRawY;

    public LivingFloatView(Context context, int x, int y) {
        super(context);
        this.mDownX = x;
        this.mDownY = y;
        init();
    }

    private void init() {
        initWindow();
    }

    private void initWindow() {
        mWindowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());
        mParams = new WindowManager.LayoutParams();
        // Overlay windows need the overlay permission, and Android O and later require
        // TYPE_APPLICATION_OVERLAY for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input and the soft keyboard stay with the window behind.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.windowAnimations = R.style.FloatWindowAnimation;
        mParams.gravity = Gravity.START | Gravity.TOP;
        final int width = PlayerUtils.dp2px(getContext(), 250);
        mParams.width = width;
        // Example: at density 2 the width is 500 px, and the height is 500 * 9 / 16 = 281 px after
        // integer division.
        mParams.height = width * 9 / 16;
        mParams.x = mDownX;
        mParams.y = mDownY;
    }

    /**
     * On KitKat and later, returns true only when this call added the view. It returns false if
     * the view is already attached, there is no window manager, or addView threw. Before KitKat it
     * also returns true when the view is already present.
     */
    public boolean addToWindow() {
        if (mWindowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isAttachedToWindow()) {
                    try {
                        mWindowManager.addView(this, mParams);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return false;
                    }
                    return true;
                }
            } else {
                try {
                    if (getParent() == null) {
                        mWindowManager.addView(this, mParams);
                    }
                    return true;
                } catch (Exception ignore) {

                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getRawX() - mDownRawX);
                float deltaY = Math.abs(ev.getRawY() - mDownRawY);
                // Small moves stay with the children so taps on them still work; only a move past
                // slop on either axis is taken as a drag.
                if (deltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || deltaY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    flag = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();
                mDownX = (int) ev.getX();
                // Folding the status bar height into the offset places the window that much higher
                // than rawY minus the touch point.
                mDownY = (int) (ev.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // Example: a down at (40, 30) in the view with a 60 px status bar gives an offset
                // of (40, 90); a move to raw (300, 500) puts the window at (260, 410).
                mParams.x = rawX - mDownX;
                mParams.y = rawY - mDownY;
                mWindowManager.updateViewLayout(this, mParams);
                break;
        }
        return super.onTouchEvent(event);
    }

    public boolean removeFromWindow() {
        if (mWindowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    // Detaches synchronously rather than on a later frame.
                    mWindowManager.removeViewImmediate(this);
                    return true;
                }
            } else {
                try {
                    if (getParent() != null) {
                        mWindowManager.removeViewImmediate(this);
                    }
                    return true;
                } catch (Exception ignore) {

                }
            }
        }
        return false;
    }
}
