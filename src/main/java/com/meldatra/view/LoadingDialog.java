/*
 * Builds the dialog's view in code: a vertical, centered layout with a ProgressBar above one
 * TextView, which setTitle fills; touches outside the dialog do not dismiss it.
 */
package com.meldatra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with a line of text under it.
 */
public class LoadingDialog extends Dialog {
    private final TextView titleView;

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        // Converts 20dp to pixels: at density 2.0 pad is 40 px, so the text sits pad / 2 = 20 px
        // below the spinner.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setPadding(0, pad / 2, 0, 0);
        layout.addView(titleView);
        setContentView(layout);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
