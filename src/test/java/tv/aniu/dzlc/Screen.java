package tv.aniu.dzlc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The phone's screen under the launcher: the windows that show, top-most first (the top activity's popups and dialogs
 * over its own window), the views on them that lie on the screen, and a finger and the BACK key on them.
 */
final class Screen {

    /** A showing window: its root view and the header it is printed under. */
    static final class Window {
        final View root;
        final String header;

        Window(View root, String header) {
            this.root = root;
            this.header = header;
        }
    }

    /** A view found on the screen, and the link inside its text when a link was asked for. */
    static final class Found {
        final View view;
        final ClickableSpan link;

        Found(View view, ClickableSpan link) {
            this.view = view;
            this.link = link;
        }
    }

    private interface Visitor {
        /** Returns true to stop the walk. */
        boolean visit(View v, int depth, String idName);
    }

    private Screen() {
    }

    /**
     * The windows that show: the system's overlays, then the top activity's popups and dialogs (the latest first), then
     * the top activity's own window.
     */
    static List<Window> windows(Activity top) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> roots = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
        List<IBinder> tokens = new ArrayList<>();
        List<Window> own = new ArrayList<>();
        List<Window> overlays = new ArrayList<>();
        Window base = null;
        if (top != null) {
            tokens.add(top.getWindow().getAttributes().token);
        }
        for (View root : roots) {
            WindowManager.LayoutParams lp = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) root.getLayoutParams() : null;
            boolean shown = root.getVisibility() == View.VISIBLE && root.getWindowToken() != null;
            if (top != null && root == top.getWindow().peekDecorView()) {
                tokens.add(root.getWindowToken());
                base = new Window(root, "screen: " + top.getClass().getName());
            } else if (lp != null && lp.token != null && tokens.contains(lp.token)) {
                tokens.add(root.getWindowToken());
                fit(root, lp);
                if (shown) {
                    own.add(new Window(root, header(root)));
                }
            } else if (lp != null && lp.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW && shown) {
                overlays.add(new Window(root, header(root)));
            }
        }
        List<Window> out = new ArrayList<>();
        Collections.reverse(overlays);
        Collections.reverse(own);
        out.addAll(overlays);
        out.addAll(own);
        if (base != null) {
            out.add(base);
        }
        return out;
    }

    /**
     * The windows a finger reaches, top-most first, down to the first that takes every touch (a dialog, a focused popup:
     * a touch beside it goes to it, not to the screen below).
     */
    static List<Window> reachable(List<Window> windows) {
        List<Window> out = new ArrayList<>();
        for (Window w : windows) {
            int flags = w.root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) w.root.getLayoutParams()).flags : 0;
            out.add(w);
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                break;
            }
        }
        return out;
    }

    /** A window the window manager placed off the display still shows on it, at the size it asks for. */
    private static void fit(View root, WindowManager.LayoutParams lp) {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            return;
        }
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        root.measure(spec(lp.width, dm.widthPixels), spec(lp.height, dm.heightPixels));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static int spec(int size, int screen) {
        return size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : size > 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    private static String header(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                return "dialog: " + d.getClass().getName();
            }
        }
        if (root.getClass().getName().contains("PopupDecorView")) {
            View content = root;
            while (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() == 1
                    && content.getClass().getName().startsWith("android.widget.PopupWindow")) {
                content = ((ViewGroup) content).getChildAt(0);
            }
            return "popup: " + content.getClass().getName();
        }
        return "window: " + root.getClass().getName();
    }

    /** Whether v shows on the screen: visible, inside its parents (a selected page, the scrolled part) and not empty. */
    private static boolean onScreen(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    /** Walks the views on the screen in print order, numbering the views that share an id name. */
    private static void walk(List<Window> windows, Visitor visitor) {
        Map<String, Integer> seen = new HashMap<>();
        for (Window w : windows) {
            if (walk(w.root, 0, seen, visitor)) {
                return;
            }
        }
    }

    private static boolean walk(View v, int depth, Map<String, Integer> seen, Visitor visitor) {
        // a page in a web view has no size here: it shows wherever the web view's frame shows
        if (!onScreen(v) && !(v instanceof WebView && v.getVisibility() == View.VISIBLE && depth > 0)) {
            return false;
        }
        String idName = null;
        if (v.getId() > 0) {
            try {
                String name = v.getResources().getResourceEntryName(v.getId());
                int n = seen.merge(name, 1, Integer::sum);
                idName = n == 1 ? name : name + "#" + n;
            } catch (Resources.NotFoundException generated) {
                // an id made in code has no name
            }
        }
        if (visitor.visit(v, depth, idName)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (walk(g.getChildAt(i), depth + 1, seen, visitor)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void print(List<Window> windows) {
        if (windows.isEmpty()) {
            System.out.println("--- no activity on screen");
            return;
        }
        for (Window w : windows) {
            System.out.println("--- " + w.header);
            walk(Collections.singletonList(w), (v, depth, idName) -> {
                System.out.println(line(v, depth, idName));
                return false;
            });
        }
    }

    private static String line(View v, int depth, String idName) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (idName != null) {
            line.append(" #").append(idName);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                line.append(" \"").append(t.getText()).append('"');
            } else if (v instanceof EditText && t.getHint() != null && t.getHint().length() > 0) {
                line.append(" hint \"").append(t.getHint()).append('"');
            }
        }
        if (v instanceof WebView && Shadow.extract(v) instanceof Phone.PageScripts
                && ((Phone.PageScripts) Shadow.extract(v)).page != null) {
            line.append(" page ").append(((Phone.PageScripts) Shadow.extract(v)).page);
        }
        if (v instanceof Checkable && ((Checkable) v).isChecked()) {
            line.append(" [checked]");
        }
        if (v.isSelected()) {
            line.append(" [selected]");
        }
        if (!v.isEnabled()) {
            line.append(" [disabled]");
        }
        return line.toString();
    }

    /** The N-th view on the screen with this id name ("name" or "name#N", in print order), or null. */
    static View byId(List<Window> windows, String spec) {
        String wanted = spec.endsWith("#1") ? spec.substring(0, spec.length() - 2) : spec;
        View[] hit = new View[1];
        walk(windows, (v, depth, idName) -> {
            if (wanted.equals(idName)) {
                hit[0] = v;
                return true;
            }
            return false;
        });
        return hit[0];
    }

    /**
     * The view on the screen showing exactly text, else a link reading text, else a text view containing it; "text#N"
     * takes the N-th of them in print order.
     */
    static Found byText(List<Window> windows, String spec) {
        java.util.regex.Matcher numbered = java.util.regex.Pattern.compile("(.*)#(\\d+)").matcher(spec);
        String text = numbered.matches() ? numbered.group(1) : spec;
        int n = numbered.matches() ? Integer.parseInt(numbered.group(2)) : 1;
        List<List<Found>> hits = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            hits.add(new ArrayList<>());
        }
        walk(windows, (v, depth, idName) -> {
            if (!(v instanceof TextView)) {
                return false;
            }
            CharSequence shown = ((TextView) v).getText();
            if (shown.toString().equals(text)) {
                hits.get(0).add(new Found(v, null));
            } else if (shown.toString().contains(text)) {
                hits.get(2).add(new Found(v, null));
            }
            if (shown instanceof Spanned) {
                Spanned s = (Spanned) shown;
                for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
                    if (s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString().equals(text)) {
                        hits.get(1).add(new Found(v, link));
                    }
                }
            }
            return false;
        });
        for (List<Found> found : hits) {
            if (!found.isEmpty()) {
                return found.size() >= n ? found.get(n - 1) : null;
            }
        }
        return null;
    }

    /** Every visible view of the shown windows that is an instance of type, on the screen or not (a page has no size here). */
    static <T> List<T> all(List<Window> windows, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Window w : windows) {
            all(w.root, type, out);
        }
        return out;
    }

    private static <T> void all(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The part of v on the screen, in its window's coordinates. */
    private static Rect shownRect(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        return r;
    }

    /**
     * A finger's tap (held for holdMs) on the middle of v's shown part, or on a link inside its text. The touch goes to
     * v and, while no view takes it, on to its parents, as the touch a window hands down bubbles up: a view that takes
     * clicks takes it (a list row, a grid item, a tab, a clickable child in the middle of v), and so does a view that
     * handles touches itself (a chart). Returns the view that took it, or null when none did.
     */
    static View press(Found found, long holdMs) {
        View v = found.view;
        if (found.link != null && holdMs == 0 && ((TextView) v).getMovementMethod() instanceof LinkMovementMethod) {
            // LinkMovementMethod clicks the link under the finger when it lifts. The JVM's fonts give Chinese text no
            // width here, so a point inside a text can't tell its links apart: the link is clicked as the lift would.
            found.link.onClick(v);
            return v;
        }
        Rect r = shownRect(v);
        long down = SystemClock.uptimeMillis();
        for (View target = v; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            int[] origin = new int[2];
            target.getLocationInWindow(origin);
            float x = r.exactCenterX() - origin[0];
            float y = r.exactCenterY() - origin[1];
            if (touch(target, MotionEvent.ACTION_DOWN, down, x, y)) {
                AppLauncher.idle(holdMs > 0 ? holdMs : 60);
                touch(target, MotionEvent.ACTION_UP, down, x, y);
                return target;
            }
        }
        return null;
    }

    /** Drags a finger across v's shown part, from (fx, fy) to (tx, ty) in fractions of it, through v's window. */
    static void drag(View v, float fx, float fy, float tx, float ty, int moves, long moveMs, long holdMs) {
        Rect r = shownRect(v);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        float x0 = r.left + fx * r.width();
        float y0 = r.top + fy * r.height();
        touch(root, MotionEvent.ACTION_DOWN, down, x0, y0);
        for (int i = 1; i <= moves; i++) {
            AppLauncher.idle(moveMs);
            touch(root, MotionEvent.ACTION_MOVE, down, x0 + (tx - fx) * r.width() * i / moves,
                    y0 + (ty - fy) * r.height() * i / moves);
        }
        AppLauncher.idle(holdMs);
        touch(root, MotionEvent.ACTION_UP, down, r.left + tx * r.width(), r.top + ty * r.height());
    }

    /**
     * The view a drag on v scrolls: the nearest of v and its parents that can scroll further down (direction 1) or
     * back up (-1), or null.
     */
    static View scroller(View v, int direction) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.canScrollVertically(direction)) {
                return p;
            }
        }
        return null;
    }

    /** One stroke across v from its left to its right, waving up and down, as a pen on a pad. */
    static void stroke(View v) {
        Rect r = shownRect(v);
        int[] origin = new int[2];
        v.getLocationInWindow(origin);
        float w = r.width();
        float h = r.height();
        float left = r.left - origin[0];
        float top = r.top - origin[1];
        long down = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, down, left + 0.1f * w, top + 0.5f * h);
        for (int i = 1; i <= 20; i++) {
            AppLauncher.idle(16);
            touch(v, MotionEvent.ACTION_MOVE, down, left + (0.1f + 0.04f * i) * w,
                    top + (0.5f + 0.25f * (float) Math.sin(i * Math.PI / 5)) * h);
        }
        touch(v, MotionEvent.ACTION_UP, down, left + 0.9f * w, top + 0.5f * h);
    }

    private static boolean touch(View target, int action, long downTime, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        boolean taken = target.dispatchTouchEvent(e);
        e.recycle();
        return taken;
    }

    /** The BACK key, pressed and let go, on a window. */
    static void back(View root) {
        root.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_BACK, 0));
    }

    /** Lets the views that scroll by themselves (a pager settling on a page, a fling) take their next frame. */
    static void frame(List<Window> windows) {
        for (Window w : windows) {
            computeScroll(w.root);
        }
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                computeScroll(g.getChildAt(i));
            }
        }
    }
}
