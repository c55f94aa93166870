/*
 * Restyles the base notice dialog's title, message and both buttons with dip text sizes, resource
 * colors and bold typefaces.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;

public class SelectStockNoticeDialog extends NoticeDialog {
    public SelectStockNoticeDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // The base call runs first because it prepares the title, message and button views that
        // the lines below restyle.
        super.initView();
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000_100));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // Puts 32dp above the title and 8dp below it, converted to pixels by dip2px; left and
        // right padding stay 0.
        mTitleView.setPadding(0, DisplayUtil.dip2px(32), 0, DisplayUtil.dip2px(8));

        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3B3E4E_100));

        positiveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_224AD8_100));
        negativeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_797979_100));
        negativeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        positiveButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
