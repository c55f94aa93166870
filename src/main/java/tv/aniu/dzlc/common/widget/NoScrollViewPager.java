package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager that ignores swipes, under the name these screens import; the behaviour is
 * tv.aniu.dzlc.weidgt.NoScrollViewPager's.
 */
public class NoScrollViewPager extends tv.aniu.dzlc.weidgt.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
