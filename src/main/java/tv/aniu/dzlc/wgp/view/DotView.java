/*
 * Badge view that inflates its layout into itself and shows a count over a dot image. Every
 * constructor calls init, which binds the two child views and starts the count at 0. setNum picks
 * the image and text from the number of digits.
 */
package tv.aniu.dzlc.wgp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.aniu.dzlc.wgp.R;

public class DotView extends RelativeLayout {
    public DotView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dotview, this, true);
        tvnum = findViewById(R.id.tvnum);
        ivdot = findViewById(R.id.ivdot);
        setNum(0);
    }

    public ImageView ivdot;
    public TextView tvnum;

    @SuppressLint("SetTextI18n")
    public void setNum(int count) {
        String numString = String.valueOf(count);
        // Traced cases: 0 gives no image and empty text, 7 gives the circle with "7", 42 gives the
        // wide image with "42", and 150 gives the wide image with "99+". A negative such as -5 has
        // two characters and so shows "-5" on the wide image.
        if (count == 0) {
            ivdot.setImageDrawable(null);
            tvnum.setText("");
        } else if (numString.length() < 2) {
            ivdot.setImageResource(R.drawable.number_circle_icon);
            tvnum.setText(numString);
        } else if (numString.length() < 3) {
            ivdot.setImageResource(R.drawable.number_icon);
            tvnum.setText(numString);
        } else {
            ivdot.setImageResource(R.drawable.number_icon);
            tvnum.setText("99+");
        }

        postInvalidate();
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
