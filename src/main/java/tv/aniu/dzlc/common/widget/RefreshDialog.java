/*
 * Builds its layout in code: a vertical, centred LinearLayout with 20 dp padding and a rounded,
 * translucent dark background, holding a ProgressBar above a white TextView. The window background
 * is made transparent so only that panel shows. The text is set to the default during
 * construction.
 */
package tv.aniu.dzlc.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner over a text, "加载中..." unless setLoadingText gives another.
 */
public class RefreshDialog extends Dialog {
    private final TextView mLoadingText;

    public RefreshDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        mLoadingText = new TextView(context);
        mLoadingText.setTextColor(Color.WHITE);
        layout.addView(mLoadingText);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside the dialog do not dismiss it; the back key still follows the Dialog's
        // own cancelable setting.
        setCanceledOnTouchOutside(false);
        // Passing null, or an empty string, gives the default text.
        setLoadingText(null);
    }

    public void setLoadingText(String text) {
        mLoadingText.setText(TextUtils.isEmpty(text) ? "加载中..." : text);
    }
}
