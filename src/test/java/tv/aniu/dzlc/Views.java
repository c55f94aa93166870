package tv.aniu.dzlc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.common.util.IntentUtil;

/** What a user's eye and hand do on a screen: find a text or a view on it, tap it, read the toast. */
public final class Views {

    /** When the last tap landed: the app ignores a second tap within a second (AppUtils.isMyFastDoubleClick). */
    private static long lastTap;

    private Views() {
    }

    /** Lays the screen out on a phone-sized window, as drawing would, so list rows exist. */
    private static View root(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        return root;
    }

    /** The shown view with this id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T id(Activity a, int id) {
        return (T) root(a).findViewById(id);
    }

    /** The first shown text view reading exactly text, or null. */
    public static TextView text(Activity a, String text) {
        return find(root(a), text);
    }

    /** The first shown text view under v reading exactly text, or null. */
    public static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits for the text to show on the screen. */
    public static TextView await(Activity a, String text) {
        TestApp.await(() -> text(a, text) != null);
        return text(a, text);
    }

    /** Taps v or, when v itself takes no taps, the row around it (where a finger lands); waits out the app's double-tap guards first. */
    public static void tap(View v) {
        try {
            Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastTap = System.currentTimeMillis();
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        TestApp.forgetTaps();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens an in-app route with extras the way the app's screens do and starts what it resolves to. */
    public static <T extends Activity> T open(String url, Bundle extras) {
        TestApp.server();
        IntentUtil.openActivity(RuntimeEnvironment.getApplication(), url, extras);
        return TestApp.<T>start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
    }

    /** Follows the screen a tap on a opened. */
    public static <T extends Activity> T next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (i == null) {
            throw new AssertionError("nothing opened from " + a);
        }
        return TestApp.<T>start(i).get();
    }

    /** The media the players are given plays for a minute (the test JVM has no decoder). */
    public static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
}
