package tv.aniu.dzlc.common.util;

import android.view.View;
import android.view.ViewGroup;

public class VideoViewUtils {

    /** Detaches the view from its parent, so it can be added to another row. */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
