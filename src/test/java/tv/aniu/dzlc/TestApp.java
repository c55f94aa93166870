package tv.aniu.dzlc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.stub.AppServer;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginApi;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * Shared by the tests and the launcher: the app server stand-in, started once and named by the app.server setting,
 * and the steps every job test takes through the running app.
 */
public final class TestApp {

    private static AppServer server;
    private static final java.util.List<ActivityController<?>> OPENED = new java.util.ArrayList<>();

    private TestApp() {
    }

    public static synchronized AppServer server() {
        if (server == null) {
            server = AppServer.start();
            System.setProperty("app.server", server.url());
        }
        return server;
    }

    /**
     * Runs the main looper, letting replies from the server stand-in arrive, until the condition holds (or 30 s, for a busy machine). The
     * looper's clock goes on with the real one (Robolectric's SystemClock.sleep only moves the clock, so a loop of it
     * would run the app's timers thousands of times faster than a phone does).
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not met in 30 s");
    }

    /** The app's double-tap guards (AppUtils) keep the last tap's wall-clock time in statics; the next tap is a new one. */
    public static void forgetTaps() {
        for (java.lang.reflect.Field f : tv.aniu.dzlc.common.util.AppUtils.class.getDeclaredFields()) {
            if (f.getType() == long.class && java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getName().endsWith("ClickTime")) {
                try {
                    f.setAccessible(true);
                    f.setLong(null, 0);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * One tap as a user makes it, well after the one before. Some screens ask a guard twice for one tap (a base class and
     * its subclass); the tap starts at the beginning of a millisecond so both checks fall close together.
     */
    public static void tap(android.view.View v) {
        forgetTaps();
        for (long ms = System.currentTimeMillis(); ms == System.currentTimeMillis(); ) {
            Thread.onSpinWait();
        }
        v.performClick();
    }

    /** Lets replies still arriving for an earlier test's screens go by before this test opens its own. */
    public static void settle() {
        server();
        try {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException | RuntimeException earlier) {
            // a reply for a screen of the test before
        }
    }

    /** Lets ms of real time pass, and as much on the main looper's clock. */
    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Opens a route from a screen the way the app does (IntentUtil) and starts the activity it resolves to. */
    public static <T extends Activity> ActivityController<T> open(String url) {
        server();
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        IntentUtil.openActivity(from, url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing opened for " + url);
        }
        return start(intent);
    }

    /** Starts the activity an intent the app sent resolves to, as the system would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no activity for " + intent);
        }
        try {
            Class cls = Class.forName(info.activityInfo.name);
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            OPENED.add(c);
            shadowOf(Looper.getMainLooper()).idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes every screen start opened, newest first, as leaving them would: their timers and late replies end too. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> c = OPENED.get(i);
            try {
                if (!c.get().isDestroyed()) {
                    c.get().finish();
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException closedByTheTest) {
                // a screen the test already closed
            }
        }
        OPENED.clear();
    }

    /** Logs in as a seeded user the way the login screen does: an SMS code from the server, then LoginManager. */
    public static void loginAs(String mobile) {
        server();
        UserManager.getInstance().clearUser();
        boolean[] sent = new boolean[1];
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).sendCode(mobile, "login")
                .execute(new RetrofitCallBack<Object>() {
                    @Override
                    public void onAfter() {
                        sent[0] = true;
                    }
                });
        await(() -> sent[0]);
        WXCodeBackBean request = new WXCodeBackBean();
        request.setType("mobile");
        request.setPhone(mobile);
        request.setCaptcha(server.sentCode(mobile));
        LoginManager.getInstance().login(RuntimeEnvironment.getApplication(), request, data -> { });
        await(() -> mobile.equals(UserManager.getInstance().getMobile()));
    }
}
