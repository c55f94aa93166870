package tv.aniu.dzlc.dkplayer;

import android.content.Context;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The player screen's controller: the standard controller (loading, lock, gestures), to which
 * PlayerActivity adds its prepare, speed and gesture views. Rotating the phone switches to full
 * screen.
 */
public class MyStandardVideoController extends StandardVideoController {

    public MyStandardVideoController(Context context) {
        super(context);
        setEnableOrientation(true);
    }
}
