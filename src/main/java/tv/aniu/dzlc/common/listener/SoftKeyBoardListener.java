/*
 * Infers soft keyboard show and hide events from changes in the window's visible display height,
 * checked on every global layout of the decor view. The first check only records a baseline. Later
 * checks compare the current height with the last recorded one and report a change only when it
 * exceeds the threshold, passing the difference to the listener in dip. The baseline moves only
 * when an event fires, so smaller changes are measured against the old value.
 */
package tv.aniu.dzlc.common.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import tv.aniu.dzlc.common.util.DisplayUtil;

public class SoftKeyBoardListener {
    //Activity最外层的Layout视图
    private View rootView;
    //纪录根视图的显示高度
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * This is a threshold in pixels, and a height change of 200 or less is never treated as
     * keyboard movement.
     */
    private static final int HEIGHT_VALVE = 200;

    public SoftKeyBoardListener(Activity activity) {
        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();
        //监听视图树中全局布局情况变化
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            checkKeyboardVisibility();
        });

    }

    private void checkKeyboardVisibility() {
        //获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // Zero means no baseline has been recorded yet, so the first layout only stores the height
        // and reports nothing.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }

        //根视图显示高度变小超过200，可以看作软键盘显示了
        if (rootViewVisibleHeight - visibleHeight > HEIGHT_VALVE) {
            if (onSoftKeyBoardChangeListener != null)
                onSoftKeyBoardChangeListener.keyBoardShow(DisplayUtil.px2dip(rootViewVisibleHeight - visibleHeight));
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根视图显示高度变大超过200，可以看作软键盘隐藏了
        if (visibleHeight - rootViewVisibleHeight > HEIGHT_VALVE) {
            if (onSoftKeyBoardChangeListener != null)
                onSoftKeyBoardChangeListener.keyBoardHide(DisplayUtil.px2dip(visibleHeight - rootViewVisibleHeight));
            rootViewVisibleHeight = visibleHeight;
            return;
        }
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
