package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player's before-play cover (thumb image and start_play button), from DKPlayer.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
