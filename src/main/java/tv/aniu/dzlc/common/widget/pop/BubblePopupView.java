package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Dark bubble with a row of actions, shown over a list row at the touch point; a tapped action is
 * reported with the row's position.
 */
public class BubblePopupView {

    public interface PopupListListener {
        /**
         * False keeps the popup from showing for this row.
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final Context mContext;
    private boolean mShowTouchLocation = true;
    private float mReversalHeight;

    public BubblePopupView(Context context) {
        mContext = context;
    }

    /**
     * False centres the bubble on the screen width instead of the touch x.
     */
    public void setShowTouchLocation(boolean showTouchLocation) {
        mShowTouchLocation = showTouchLocation;
    }

    /**
     * Height of the bubble above the touch point; when it does not fit above, it opens below.
     */
    public void setmReversalHeight(float reversalHeight) {
        mReversalHeight = reversalHeight;
    }

    public void showPopupListWindow(final View anchorView, final int contextPosition, float rawX, float rawY,
                                    float screenWidth, List<String> items, final PopupListListener listener) {
        if (anchorView == null || !listener.showPopupList(anchorView, anchorView, contextPosition)) {
            return;
        }
        LinearLayout bar = new LinearLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE333333);
        background.setCornerRadius(12);
        bar.setBackground(background);
        final PopupWindow window = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setPadding(36, 24, 36, 24);
            item.setOnClickListener(v -> {
                window.dismiss();
                listener.onPopupListClick(anchorView, contextPosition, position);
            });
            bar.addView(item);
        }
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float centerX = mShowTouchLocation ? rawX : screenWidth / 2;
        int x = (int) (centerX - bar.getMeasuredWidth() / 2f);
        int y = (int) (rawY - mReversalHeight - bar.getMeasuredHeight());
        if (y < 0) {
            y = (int) (rawY + mReversalHeight);
        }
        window.showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);
    }
}
