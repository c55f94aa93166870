package tv.aniu.dzlc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.common.util.IntentUtil;

/**
 * Starts the app as a user would: the app server stand-in on a free loopback port, the launcher intent under
 * Robolectric, then each activity the app opens, printing every screen. Steps (system property app.steps, or the
 * command line of main, separated by spaces): open:URL, tap:ID, type:ID=TEXT, back, wait:MS.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("app.steps", String.join(" ", args));
        }
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        TestApp.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        follow(launcher);
        String steps = System.getProperty("app.steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            System.out.println("\n>>> " + step);
            run(step);
        }
    }

    private void run(String step) {
        Activity top = top();
        if (step.startsWith("open:")) {
            IntentUtil.openActivity(top != null ? top : RuntimeEnvironment.getApplication(), step.substring(5));
        } else if (step.startsWith("tap:")) {
            View v = find(step.substring(4));
            if (v == null) {
                System.out.println("no view " + step.substring(4));
            } else {
                v.performClick();
            }
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(kv[0]);
            if (v instanceof TextView) {
                ((TextView) v).setText(kv.length > 1 ? kv[1] : "");
            }
        } else if (step.equals("back")) {
            if (top != null) {
                top.onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            idleFor(Long.parseLong(step.substring(5)));
        }
        follow(null);
    }

    /** Starts the given intent, then every activity the app asks for, and prints the screen on top. */
    private void follow(Intent first) {
        Intent next = first;
        idleFor(0);
        while (true) {
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            for (int i = 0; next == null && i < stack.size(); i++) {
                next = shadowOf(stack.get(i).get()).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            start(next);
            next = null;
            idleFor(0);
        }
        stack.removeIf(c -> c.get().isFinishing() || c.get().isDestroyed());
        print();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            System.out.println("=== no activity for " + intent);
            return;
        }
        try {
            Class<? extends Activity> cls = (Class) Class.forName(info.activityInfo.name);
            System.out.println("\n=== start " + cls.getName() + " " + (intent.getData() != null ? intent.getData() : ""));
            Activity top = top();
            if (top != null && !top.isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            if (cls.getName().equals("com.meldatra.activity.AddFriendActivity")) {
                xmppServer();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (Throwable e) {
            System.out.println("=== failed to start " + info.activityInfo.name + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Starts the chat module's XMPP server (Debian's ejabberd) unless it runs and resets its seeded users: xmpp/start.sh. */
    public static void xmppServer() {
        try {
            if (new ProcessBuilder("xmpp/start.sh").inheritIO().start().waitFor() != 0) {
                throw new AssertionError("xmpp/start.sh failed");
            }
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        long end = System.currentTimeMillis() + Math.min(ms, 3000) + 300;
        while (System.currentTimeMillis() < end) {
            TestApp.pause(50);
        }
    }

    private View find(String idName) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        Activity top = top();
        return v != null || top == null ? v : top.findViewById(id);
    }

    private void print() {
        Activity top = top();
        if (top == null) {
            System.out.println("--- no activity on screen");
            return;
        }
        System.out.println("--- screen: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        dump(root, "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("--- dialog: " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "  ");
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // a generated id has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
