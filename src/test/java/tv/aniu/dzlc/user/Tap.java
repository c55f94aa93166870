package tv.aniu.dzlc.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.common.util.AppUtils;

/**
 * A user's taps for the tests. The app ignores a tap within 500 ms of the one before (AppUtils), and several screens
 * ask that guard two or three times for one tap, counting checks in the same millisecond as the same tap: a tap
 * whose checks straddle a millisecond is dropped, as on a phone, and the user taps again.
 */
public final class Tap {
    private Tap() {
    }

    /** One tap, well after the one before, on the open dialog if it has the view, else on the screen. */
    public static void tap(Activity a, int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        v = v != null ? v : a.findViewById(id);
        tv.aniu.dzlc.TestApp.tap(v);
    }

    /** Taps until the screen shows that it took the tap (at most three times). */
    public static void tap(Activity a, int id, BooleanSupplier took) {
        for (int i = 0; i < 3; i++) {
            tap(a, id);
            long end = System.currentTimeMillis() + 2000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                if (took.getAsBoolean()) {
                    return;
                }
                tv.aniu.dzlc.TestApp.pause(20);
            } while (System.currentTimeMillis() < end);
        }
        throw new AssertionError("tap on " + a.getResources().getResourceEntryName(id) + " did nothing");
    }

    /** Taps until the screen opens another one, and returns the intent it sent. */
    public static Intent opens(Activity a, int id) {
        shadowOf(a).clearNextStartedActivities();
        tap(a, id, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps until a dialog shows (another one, or the last one again). */
    public static Dialog dialog(Activity a, int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        boolean shown = before != null && before.isShowing();
        tap(a, id, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (ShadowDialog.getLatestDialog() != before || !shown));
        return ShadowDialog.getLatestDialog();
    }
}
