package com.meldatra.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat module's round avatar: the app's CircleImageView.
 */
public class CircleImageView extends tv.aniu.dzlc.common.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
