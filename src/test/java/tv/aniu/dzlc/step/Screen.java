package tv.aniu.dzlc.step;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.TestApp;

/** What the order, contract, assessment and points tests read off a screen: its texts, laid out as on a phone. */
public final class Screen {

    private Screen() {
    }

    /** Every visible text under the view, each followed by "|". */
    public static String text(View root) {
        // as wide as it is on screen (a list scrolled sideways keeps its place), tall enough to show every row
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + width, root.getTop() + 4000);
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    public static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The first visible view showing exactly that text, or null. */
    public static View find(View root, String text) {
        text(root);
        return findIn(root, text);
    }

    private static View findIn(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findIn(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view showing that text, as a finger would, well after any tap before: the nearest clickable view
     * holding it takes the tap. (The app drops a tap within 500 ms of the last; one tap may ask that guard more
     * than once, so it starts at the beginning of a millisecond.)
     */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + text(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Taps the view, well after any tap before. */
    public static void tap(View v) {
        TestApp.tap(v);
    }

    /** Lets time pass on the main looper (countdowns, delayed posts). */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity the app started last, from the given screen or the application. */
    public static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
