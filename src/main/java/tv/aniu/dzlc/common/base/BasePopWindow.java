/*
 * Popup window that closes on outside taps and on any ACTION_UP that its content does not consume.
 * It refuses to show for a finishing activity.
 */
package tv.aniu.dzlc.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopWindow extends PopupWindow {
    public Context mContext;

    public BasePopWindow(Context context) {
        super(context);
        this.mContext = context;
        // A transparent background plus outside touch and focus let a tap outside dismiss the
        // popup.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    private boolean handleTouch(View v, MotionEvent event) {
        try {
            // Each event is offered to the content view first; if the content does not consume it,
            // a finger lift dismisses. Returning true stops PopupWindow's own touch handling.
            if (!getContentView().dispatchTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // The interceptor is installed whenever content is set, so replacing the content keeps
        // this behaviour.
        setTouchInterceptor(this::handleTouch);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Nothing is shown without a context or while the host activity is finishing.
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
