package tv.aniu.dzlc.main.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

import tv.aniu.dzlc.TestApp;

/** The screens a live, school or course test opened; closed at its end so their polls, players and bus subscriptions stop. */
public final class Screens {
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private Screens() {
    }

    public static <T extends Activity> T open(String url) {
        ActivityController<T> c = TestApp.open(url);
        OPENED.add(c);
        return c.get();
    }

    public static <T extends Activity> T start(Intent intent) {
        ActivityController<T> c = TestApp.start(intent);
        OPENED.add(c);
        return c.get();
    }

    public static void closeAll() {
        for (ActivityController<? extends Activity> c : OPENED) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
