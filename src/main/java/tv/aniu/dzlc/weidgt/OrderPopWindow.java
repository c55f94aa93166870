/*
 * A full-width popup that shows three ordering options from pop_order and routes their clicks to
 * the host activity. The activity must therefore be a View.OnClickListener, and all three options
 * share that one listener.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BasePopWindow;

public class OrderPopWindow extends BasePopWindow {
    public OrderPopWindow(BaseActivity activity) {
        super(activity);
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.pop_order,
                null);
        setContentView(view);
        setAnimationStyle(R.style.more_pop_animation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.order_comprehensive).setOnClickListener(activity);
        view.findViewById(R.id.order_new_cource).setOnClickListener(activity);
        view.findViewById(R.id.order_comment_count).setOnClickListener(activity);
    }
}
