/*
 * Runs the app under Robolectric as an interactive phone session: launch starts the server and the
 * phone setup, does the first launch, then feeds each step from the app.steps property or from
 * standard input to step, which dispatches through run and always ends in follow. follow keeps
 * advancing time, starting pending services, routing each started intent either to a new or reused
 * Screenful on the back stack or to a Waiting outside request, and letting finished screens go,
 * until a round changes nothing; then it prints toasts and the screen. The stack, waiting and
 * services fields are state shared by all of these. Lifecycle moves all go through pause, stop and
 * resume, which keep the resumed and stopped flags so that each controller call happens once per
 * change.
 */
package tv.aniu.dzlc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

import tv.aniu.dzlc.common.util.IntentUtil;

/**
 * Starts the app as a user would, on a phone with a 480x800 screen: the app server stand-in on a free loopback port,
 * the launcher intent under Robolectric, then each activity and service the app starts, printing every screen after
 * each step. Steps come from the command line (separated by spaces) or, when it gives none, from standard input, one a
 * line; the README lists them.
 */
@RunWith(Phone.Runner.class)
@Config(qualifiers = "w480dp-h800dp", shadows = {Phone.PageScripts.class, Phone.Permissions.class, Phone.MeizuSecurity.class},
        instrumentedPackages = "com.meizu.mstore.sdk.security")
public class AppLauncher {

    /** A screen in the back stack: how it was started, by whom and where in its life it is. */
    private static final class Screenful {
        /**
         * Drives this screen's lifecycle; pause, stop and resume go through it, guarded by the
         * flags below.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 when no result was asked; closeFinished hands a result back only when this is 0 or
         * more.
         */
        final int requestCode;
        /**
         * The activity that started this screen, compared by identity with the screen below when a
         * result is handed back.
         */
        final Activity caller;
        /**
         * Starts true because setup() leaves a new activity resumed.
         */
        boolean resumed = true;
        /**
         * Set by stop and cleared on restart; a stopped screen has to be restarted before it gets
         * a result or a new intent.
         */
        boolean stopped;

        Screenful(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        /**
         * Always read through the controller, which owns the activity.
         */
        Activity activity() {
            return controller.get();
        }
    }

    /** A request the app sent outside itself that waits for the user: the permission dialog, the camera, the gallery. */
    private static final class Waiting {
        /**
         * The kind decides which step can answer: allow or deny for PERMISSION, pick for CAMERA or
         * GALLERY, wechat for WECHAT; back answers any of them.
         */
        final Phone.Waits kind;
        final Intent intent;
        /**
         * The screen left paused while this waits (and also stopped, unless it is a permission
         * dialog); answer brings it back.
         */
        final Screenful caller;

        Waiting(Phone.Waits kind, Intent intent, Screenful caller) {
            this.kind = kind;
            this.intent = intent;
            this.caller = caller;
        }
    }

    // A new String object, so the sentinel can only equal itself: launch compares by reference,
    // and an input line with the same text still doesn't end the input.
    private static final String END = new String("end of input");

    // The back stack, oldest first; topScreen scans it from the end and skips screens that are
    // finishing or destroyed.
    private final List<Screenful> stack = new ArrayList<>();
    // Keyed by class name, so a second start of the same service reuses the controller that was
    // created the first time.
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    // Incremented before each start, so the first start gets id 1.
    private int startId;
    // How many of the shown toasts are printed already, used as an index into Robolectric's list
    // of shown toasts.
    private int toastsSeen;
    // At most one outside request is open at once; while one is, closeFinished does not resume the
    // screen below.
    private Waiting waiting;

    public static void main(String[] args) {
        // Set before JUnit runs the class, so it is in place when the Robolectric runner reads its
        // settings.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            // The arguments are joined with spaces and split again on whitespace in launch, so a
            // step given on the command line can't contain a space.
            System.setProperty("app.steps", String.join(" ", args));
        }
        // The exit code is 0 only when the launch test passed; each failure's trace is printed
        // first.
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws InterruptedException {
        TestApp.server();
        Phone.setUp();
        step(null);
        String steps = System.getProperty("app.steps");
        if (steps != null) {
            // A blank property gives no steps at all, where splitting an empty string would give
            // one empty step.
            for (String step : steps.trim().isEmpty() ? new String[0] : steps.trim().split("\\s+")) {
                step(step);
            }
            // Steps given by the property end the run; standard input is then not read.
            return;
        }
        // A separate thread blocks on standard input while the main thread polls the queue, so the
        // looper keeps running on the test thread between lines.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (java.io.IOException ignored) {
                // the input ended
            }
            lines.add(END);
        }, "steps");
        // A daemon thread, so a read still blocked on input doesn't keep the JVM alive after
        // launch returns.
        reader.setDaemon(true);
        reader.start();
        while (true) {
            // poll, not take: null means no line is ready yet, and that case keeps the phone's
            // time moving.
            String line = lines.poll();
            // Compared by reference on purpose, to the sentinel object only.
            if (line == END) {
                return;
            }
            if (line == null) {
                // the phone goes on while the user reads: timers run, and a screen the app opens by itself is shown
                pace(50);
                // A started activity found while idle was started by the app on its own, for
                // instance from a timer, so it is followed and printed.
                if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                    follow();
                }
            } else if (!line.trim().isEmpty()) {
                // Lines are trimmed and blank lines are skipped.
                step(line.trim());
            }
        }
    }

    /** Runs one step (null: the first launch), follows what the app does then and prints the screen. */
    private void step(String step) {
        // Any throwable from a step is printed, not thrown, so one crash doesn't end the session.
        try {
            if (step == null) {
                launcher();
            } else {
                System.out.println("\n>>> " + step);
                run(step);
            }
        } catch (Throwable e) {
            System.out.println("=== crash: " + e);
            e.printStackTrace(System.out);
        }
        // Runs even after a crash, so whatever the app started before it crashed is still routed
        // and shown.
        follow();
    }

    private static void launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the Application context needs FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void run(String step) throws Exception {
        // Splits at the first colon: "type:name=Bob" gives verb "type" and arg "name=Bob"; "back"
        // gives verb "back" and an empty arg.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        // The reachable windows are used to find views; the full list is kept for back, js and
        // screenshot.
        List<Screen.Window> shown = windows();
        List<Screen.Window> reach = Screen.reachable(shown);
        switch (verb) {
            case "open":
                Activity top = top();
                IntentUtil.openActivity(top != null ? top : RuntimeEnvironment.getApplication(), arg);
                break;
            case "tap":
            case "double":
            case "hold":
            case "text": {
                // Only the text verb searches by text; byId prints its own message when nothing
                // matches, so only the text case prints one here.
                Screen.Found found = "text".equals(verb) ? Screen.byText(reach, arg) : byId(reach, arg);
                if (found == null && "text".equals(verb)) {
                    System.out.println("--- no text " + arg + " within reach on the screen");
                } else if (found != null) {
                    TestApp.forgetTaps();
                    // A hold presses for 1000 ms, the others for 0; a null result means no view
                    // took the press.
                    if (Screen.press(found, "hold".equals(verb) ? 1000 : 0) == null) {
                        System.out.println("--- nothing takes a " + verb + " on " + arg);
                    } else if ("double".equals(verb)) {
                        // The second press of a double tap comes 100 ms later on the looper's
                        // clock.
                        idle(100);
                        Screen.press(found, 0);
                    }
                }
                break;
            }
            case "swipe":
            case "scroll":
            case "pull":
            case "draw": {
                Screen.Found found = byId(reach, arg);
                if (found == null) {
                    break;
                }
                if ("swipe".equals(verb)) {
                    // small moves, as a finger starts: the innermost view that drags sideways (a row) claims it first
                    Screen.drag(found.view, 0.9f, 0.5f, 0.1f, 0.5f, 40, 8, 0);
                } else if ("scroll".equals(verb)) {
                    // Finds a view around the target that can still scroll forward; when there is
                    // none, nothing is dragged.
                    View list = Screen.scroller(found.view, 1);
                    if (list == null) {
                        System.out.println("--- nothing there scrolls further");
                    } else {
                        Screen.drag(list, 0.5f, 0.95f, 0.5f, 0.05f, 20, 30, 300);
                    }
                } else if ("pull".equals(verb)) {
                    // downward: back up the list, or at its top a pull that refreshes it
                    View list = Screen.scroller(found.view, -1);
                    Screen.drag(list != null ? list : found.view, 0.5f, 0.05f, 0.5f, 0.95f, 20, 30, 300);
                } else {
                    Screen.stroke(found.view);
                }
                break;
            }
            case "type": {
                // Splits at the first "=" only: "type:note=a=b" sets "a=b", and "type:note" clears
                // the field.
                String[] kv = arg.split("=", 2);
                Screen.Found found = byId(reach, kv[0]);
                if (found != null && found.view instanceof TextView) {
                    TextView field = (TextView) found.view;
                    // Focus comes first, then the text, then the caret moves to the end as typing
                    // would leave it.
                    field.requestFocus();
                    field.setText(kv.length > 1 ? kv[1] : "");
                    if (field instanceof android.widget.EditText) {
                        ((android.widget.EditText) field).setSelection(field.length());
                    }
                } else if (found != null) {
                    System.out.println("--- " + kv[0] + " takes no text");
                }
                break;
            }
            case "back":
                // Going back on a WECHAT request answers it with false.
                if (waiting != null && waiting.kind == Phone.Waits.WECHAT) {
                    waiting = null;
                    Phone.weChatAnswer(false);
                } else if (waiting != null) {
                    // Back on a permission dialog answers with RESULT_OK and every permission
                    // denied; on a camera or gallery it cancels with no data.
                    answer(waiting.kind == Phone.Waits.PERMISSION ? Phone.permissions(waiting.intent, false) : null,
                            waiting.kind == Phone.Waits.PERMISSION ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                } else if (!shown.isEmpty()) {
                    // With nothing waiting, back goes to the root of the first shown window.
                    Screen.back(shown.get(0).root);
                }
                break;
            case "wait":
                // The argument is a count of milliseconds; a value that isn't a number throws, and
                // step prints that.
                pace(Long.parseLong(arg));
                break;
            case "launch":
                // Only starts the app when no live screen is left.
                if (topScreen() == null) {
                    launcher();
                } else {
                    System.out.println("--- the app's task comes to the front");
                }
                break;
            case "intent":
                intent(arg);
                break;
            case "allow":
            case "deny":
                if (waiting == null || waiting.kind != Phone.Waits.PERMISSION) {
                    System.out.println("--- no permission asked");
                } else {
                    // Allow and deny both answer RESULT_OK; they differ only in the grants in the
                    // data.
                    answer(Phone.permissions(waiting.intent, "allow".equals(verb)), Activity.RESULT_OK);
                }
                break;
            case "pick":
                if (waiting == null || (waiting.kind != Phone.Waits.CAMERA && waiting.kind != Phone.Waits.GALLERY)) {
                    System.out.println("--- no camera or gallery open");
                } else {
                    Intent data = Phone.pick(waiting.kind, waiting.intent, new File(arg));
                    // With no data the request stays waiting, so another pick can still answer it.
                    if (data != null) {
                        answer(data, Activity.RESULT_OK);
                    }
                }
                break;
            case "wechat":
                if (waiting == null || waiting.kind != Phone.Waits.WECHAT) {
                    System.out.println("--- WeChat asks nothing");
                } else {
                    // Cleared before answering, so nothing that follows sees the request as still
                    // open.
                    waiting = null;
                    Phone.weChatAnswer("ok".equals(arg));
                }
                break;
            case "push":
                Phone.push(arg);
                break;
            case "notify":
                Phone.tapNotification();
                break;
            case "js":
                Phone.js(shown, arg);
                break;
            case "screenshot":
                Phone.screenshot(shown);
                break;
            default:
                System.out.println("--- unknown step " + step);
        }
    }

    private static Screen.Found byId(List<Screen.Window> shown, String spec) {
        View v = Screen.byId(shown, spec);
        if (v == null) {
            System.out.println("--- no view " + spec + " within reach on the screen");
            return null;
        }
        return new Screen.Found(v, null);
    }

    /** Starts an activity of the app by class name with string extras, as another app or a notification does. */
    private static void intent(String arg) {
        // "intent:a.b.Cls?k=v&n=5" starts a.b.Cls with string extras k="v" and n="5"; with no "?"
        // the whole argument is the class name.
        int q = arg.indexOf('?');
        Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), q < 0 ? arg : arg.substring(0, q))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (q >= 0) {
            // The query is parsed by putting it on a throwaway URI, so keys and values are
            // URL-decoded, and every extra is a string.
            Uri extras = Uri.parse("extras://x?" + arg.substring(q + 1));
            for (String key : extras.getQueryParameterNames()) {
                i.putExtra(key, extras.getQueryParameter(key));
            }
        }
        RuntimeEnvironment.getApplication().startActivity(i);
    }

    /** Answers the waiting request as the system would: the asking screen comes back and gets the result. */
    private void answer(Intent data, int resultCode) {
        // Cleared first, so the request counts as answered even if the caller is gone or its
        // result handler throws.
        Waiting w = waiting;
        waiting = null;
        // A caller destroyed in the meantime gets no result and is not touched.
        if (w.caller.activity().isDestroyed()) {
            return;
        }
        // A caller stopped for the camera or gallery is restarted before it gets the result, then
        // resumed after, in the platform's order.
        if (w.caller.stopped) {
            w.caller.controller.restart();
            w.caller.stopped = false;
        }
        // Run through safely, so a crash in the result handler still lets the caller resume.
        safely(() -> shadowOf(w.caller.activity()).receiveResult(w.intent, resultCode, data));
        resume(w.caller);
    }

    // ---- what the app starts

    private static ShadowInstrumentation shadowInstrumentation() {
        return Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
    }

    /** The activities started since the last look, oldest first, each with its request code (-1: no result asked). */
    private static List<ShadowActivity.IntentForResult> started() {
        List<ShadowActivity.IntentForResult> out = new ArrayList<>();
        ShadowInstrumentation si = shadowInstrumentation();
        try {
            // The method is called reflectively; any reflective failure becomes an AssertionError.
            java.lang.reflect.Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
            next.setAccessible(true);
            // Drains the records until the shadow returns null.
            for (Object r = next.invoke(si); r != null; r = next.invoke(si)) {
                out.add((ShadowActivity.IntentForResult) r);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Draining this list too keeps the check in launch from seeing starts that have already
        // been routed.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the same starts, kept twice by Robolectric
        }
        // Reversing the drained records makes route handle them in the order the app started them.
        Collections.reverse(out);
        return out;
    }

    /** Starts whatever the app asked for, lets the screens that finished go, until the app is still; then prints. */
    private void follow() {
        boolean changed;
        int rounds = 0;
        // Each round lets 400 ms pass, starts services, routes new activity starts and lets
        // finished screens go; it stops after a round with no change, or after 50 rounds if the
        // app keeps starting things.
        do {
            pace(400);
            changed = runServices();
            for (ShadowActivity.IntentForResult r : started()) {
                changed = true;
                try {
                    route(r.intent, r.requestCode);
                } catch (Throwable e) {
                    System.out.println("=== crash: " + e);
                    e.printStackTrace(System.out);
                }
            }
            changed |= closeFinished();
            List<Activity> screens = new ArrayList<>();
            for (Screenful s : stack) {
                screens.add(s.activity());
            }
            // Reports the live screens and service names to Phone after each round.
            Phone.running(screens, services.keySet());
        } while (changed && ++rounds < 50);
        printNews();
        // A camera, gallery or WECHAT request covers the app, so only its name is printed and the
        // screen is not.
        if (waiting != null && waiting.kind != Phone.Waits.PERMISSION) {
            System.out.println("--- " + waiting.kind.screen);
            return;
        }
        // A permission dialog sits over the screen, so both the dialog line and the screen below
        // are printed.
        if (waiting != null) {
            System.out.println("--- permission dialog: " + String.join(", ", waiting.intent.getStringArrayExtra(
                    android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "   (allow or deny)");
        }
        Screen.print(windows());
    }

    private void route(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        Screenful caller = topScreen();
        // An intent naming another package's component is not resolved at all, so it goes the
        // outside way below.
        ResolveInfo info = intent.getComponent() != null && !intent.getComponent().getPackageName().equals(app.getPackageName())
                ? null : app.getPackageManager().resolveActivity(intent, 0);
        // Anything that doesn't resolve to an activity of this app is an outside request.
        if (info == null || info.activityInfo == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            Phone.Waits kind = Phone.take(intent);
            // When Phone.granted reports the request as already granted, the caller is answered at
            // once with the grants, with no dialog shown.
            if (kind == Phone.Waits.PERMISSION && Phone.granted(intent) && caller != null) {
                waiting = new Waiting(kind, intent, caller);
                pause(caller);
                answer(Phone.permissions(intent, true), Activity.RESULT_OK);
            } else if (kind != null && caller != null) {
                waiting = new Waiting(kind, intent, caller);
                pause(caller);
                if (kind != Phone.Waits.PERMISSION) {
                    stop(caller);
                }
            }
            return;
        }
        if (requestCode >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && caller != null) {
            // a screen started for a result in a new task: the system cancels the result at once
            safely(() -> shadowOf(caller.activity()).receiveResult(intent, Activity.RESULT_CANCELED, null));
            // Set to -1 so no second result is handed back when the new screen finishes.
            requestCode = -1;
        }
        start(intent, info.activityInfo, requestCode, caller);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(Intent intent, ActivityInfo info, int requestCode, Screenful caller) {
        System.out.println("\n=== start " + info.name + " " + (intent.getData() != null ? intent.getData() : ""));
        int flags = intent.getFlags();
        // CLEAR_TASK together with NEW_TASK finishes every screen on the stack; they are removed
        // when finished screens are let go.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Screenful s : stack) {
                s.activity().finish();
            }
        }
        Screenful existing = null;
        // The last match wins, so this is the topmost live instance of the class.
        for (Screenful s : stack) {
            if (s.activity().getClass().getName().equals(info.name) && !s.activity().isFinishing()) {
                existing = s;
            }
        }
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // Kept when its launch mode is singleTask or singleInstance, when CLEAR_TOP comes with
        // single-top, or when it is single-top and already on top; a standard screen started with
        // CLEAR_TOP alone is finished too and built again.
        boolean reuse = existing != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && singleTop)
                || (singleTop && existing == topScreen()));
        // Either way, every screen above the existing one is finished.
        if (existing != null && (reuse || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            for (Screenful s : stack.subList(stack.indexOf(existing) + 1, stack.size())) {
                s.activity().finish();
            }
            if (!reuse) {
                existing.activity().finish();
            }
            // Drops the finished screens at once, so the existing screen is on top before it is
            // reused or the new one is started.
            closeFinished();
        }
        if (reuse) {
            // closeFinished may have resumed it, so it is paused again: the new intent arrives
            // while paused, then it resumes, as on the platform.
            pause(existing);
            if (existing.stopped) {
                existing.controller.restart();
                existing.stopped = false;
            }
            existing.controller.newIntent(intent);
            resume(existing);
            return;
        }
        // The chat screen needs the XMPP server running before it is created.
        if (info.name.equals("com.meldatra.activity.AddFriendActivity")) {
            xmppServer();
        }
        // The screen below is paused before the new one is built, and stopped only after it,
        // matching the platform's order.
        Screenful below = topScreen();
        if (below != null) {
            pause(below);
        }
        // setup() takes the new activity through create, start and resume.
        try {
            Class<? extends Activity> cls = (Class) Class.forName(info.name);
            stack.add(new Screenful(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode,
                    caller != null ? caller.activity() : null));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            // In finally, so the screen below is stopped even when the class can't be found.
            if (below != null) {
                stop(below);
            }
        }
    }

    // Does nothing when already paused, so callers may call it freely.
    private static void pause(Screenful s) {
        if (s.resumed) {
            s.controller.pause();
            s.resumed = false;
        }
    }

    private static void stop(Screenful s) {
        // A destroyed activity is left alone; stop always pauses first.
        if (!s.stopped && !s.activity().isDestroyed()) {
            pause(s);
            s.controller.stop();
            s.stopped = true;
        }
    }

    private static void resume(Screenful s) {
        if (!s.resumed) {
            s.controller.resume();
            s.resumed = true;
        }
    }

    /** Lets the screens that finished go: the one below comes back, gets their results and is resumed, as on a phone. */
    private boolean closeFinished() {
        // Screens that are finishing or already destroyed are let go together.
        List<Screenful> gone = new ArrayList<>();
        for (Screenful s : stack) {
            if (s.activity().isFinishing() || s.activity().isDestroyed()) {
                gone.add(s);
            }
        }
        if (gone.isEmpty()) {
            return false;
        }
        // Removed first, so topScreen now finds the screen below them.
        stack.removeAll(gone);
        for (Screenful s : gone) {
            // Each goes through safely, so one crash doesn't keep the others from closing.
            safely(() -> pause(s));
        }
        Screenful top = topScreen();
        // While an outside request waits, the screen below stays paused; answer resumes it.
        if (top != null && waiting == null) {
            if (top.stopped) {
                System.out.println("\n=== back to " + top.activity().getClass().getName());
                top.controller.restart();
                top.stopped = false;
            }
            // A result goes back only to a screen started for a result whose caller is now on top,
            // compared by identity.
            for (Screenful s : gone) {
                if (s.requestCode >= 0 && s.caller == top.activity()) {
                    ShadowActivity finished = shadowOf(s.activity());
                    safely(() -> shadowOf(top.activity()).receiveResult(s.intent, finished.getResultCode(),
                            finished.getResultIntent()));
                }
            }
            resume(top);
        }
        // The finished screens are stopped and destroyed only after the one below has resumed, as
        // on a phone.
        for (Screenful s : gone) {
            safely(() -> {
                stop(s);
                if (!s.activity().isDestroyed()) {
                    s.controller.destroy();
                }
            });
        }
        return true;
    }

    // Catches only RuntimeException; errors still end the step.
    private static void safely(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            System.out.println("=== crash: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Runs each service the app started, as the system does: created once, then given each start. */
    private boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean any = false;
        // Takes every service start recorded since the last round.
        for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
            any = true;
            ComponentName c = s.getComponent();
            if (c == null) {
                // An intent with no component is resolved through the package manager; one that
                // doesn't resolve is treated as outside.
                ResolveInfo info = app.getPackageManager().resolveService(s, 0);
                c = info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            // Services of other packages are only printed.
            if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                System.out.println("--- outside service: " + s);
                continue;
            }
            // A final copy, so the lambda can use it.
            Intent started = s;
            String name = c.getClassName();
            safely(() -> {
                ServiceController<?> service = services.get(name);
                // Created once per class name; later starts reuse the same controller.
                if (service == null) {
                    service = Robolectric.buildService(serviceClass(name), started).create();
                    services.put(name, service);
                }
                // Each start gets flags 0 and the next start id.
                service.withIntent(started).startCommand(0, ++startId);
                // A service that stopped itself is destroyed and forgotten, so its next start
                // creates it again.
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    services.remove(name).destroy();
                }
            });
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Service> serviceClass(String name) {
        try {
            return (Class<? extends android.app.Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the chat module's XMPP server (Debian's ejabberd) unless it runs and resets its seeded users: xmpp/start.sh. */
    public static void xmppServer() {
        try {
            // Runs from the working directory, with the script's output shown; a nonzero exit
            // fails the caller.
            if (new ProcessBuilder("xmpp/start.sh").inheritIO().start().waitFor() != 0) {
                throw new AssertionError("xmpp/start.sh failed");
            }
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- what shows

    private Screenful topScreen() {
        // The topmost screen that is neither finishing nor destroyed, or null when there is none.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).activity();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return stack.get(i);
            }
        }
        return null;
    }

    private Activity top() {
        Screenful s = topScreen();
        return s == null ? null : s.activity();
    }

    private List<Screen.Window> windows() {
        return Screen.windows(top());
    }

    /** Prints the toasts shown since the last step, then the notifications and page scripts. */
    private void printNews() {
        // toastsSeen moves past each toast printed, so a toast is printed only once over all
        // steps.
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("--- toast: " + toastText(toasts.get(toastsSeen)));
        }
        Phone.printNews();
    }

    private static String toastText(Toast toast) {
        try {
            // Reads ShadowToast's private text field; when it is null the toast had a custom view,
            // whose text is collected instead.
            java.lang.reflect.Field text = Class.forName("org.robolectric.shadows.ShadowToast").getDeclaredField("text");
            text.setAccessible(true);
            Object shown = text.get(Shadow.extract(toast));
            if (shown != null) {
                return shown.toString();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Text views are joined with spaces, depth first; the trim drops the last space.
        View v = toast.getView();
        StringBuilder out = new StringBuilder();
        collectText(v, out);
        return out.toString().trim();
    }

    // Only TextViews give text; groups are walked child by child, and any other view gives
    // nothing.
    private static void collectText(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectText(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Lets ms go by on the main looper's clock; the app's tasks due by then run, a bounded number of them: a task that
     * posts itself again at once (a scroll animation driven by View.post) takes its turn in the next slice of time, as
     * it would after the next frame, instead of holding the clock still forever.
     */
    static void idle(long ms) {
        // Tasks due by the end time run one at a time, at most 2000 of them, so a task that keeps
        // posting itself can't stall the loop.
        org.robolectric.shadows.ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + ms;
        for (int budget = 2000; budget > 0; budget--) {
            Duration next = looper.getNextScheduledTaskTime();
            // A zero time means nothing is queued; a task due after the end waits for a later
            // slice.
            if (next.isZero() || next.toMillis() > end) {
                break;
            }
            looper.runOneTask();
        }
        // Only the time still left is added, so with ms 40 and tasks at +10 and +30 the clock ends
        // at +40, or later if a task ran past it.
        long left = end - android.os.SystemClock.uptimeMillis();
        if (left > 0) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(left));
        }
    }

    /** Lets ms of real time pass, the looper's clock going with it and scrolling views taking their frames. */
    private void pace(long ms) {
        // At least one slice always runs; pace(400) gives about ten slices of 40 ms, each with a
        // frame.
        long end = System.currentTimeMillis() + ms;
        do {
            safely(() -> {
                try {
                    // The real sleep gives other threads time to work while the looper's clock
                    // moves ahead in step.
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // The frame after the idle lets scrolling views take a step on the screen that is
                // on top now.
                idle(40);
                Screen.frame(windows());
            });
        } while (System.currentTimeMillis() < end);
    }
}
