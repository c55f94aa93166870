package tv.aniu.dzlc;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import tv.aniu.dzlc.common.BaseApp;

/** Steps the watchlist and stock-picking tests share: a fragment in its in-app host, and requests a test sets data up with. */
public final class WatchSteps {
    private WatchSteps() {
    }

    /** Sees the app's "userUpdated" event, which the login chain posts last. */
    public static final class UserUpdated {
        volatile boolean seen;

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(android.os.Bundle b) {
            if ("userUpdated".equals(b.getString("action"))) seen = true;
        }
    }

    /**
     * Logs in as TestApp.loginAs does, then waits until the login chain has finished (the user is the one asked for and
     * its "userUpdated" event went out), so screens opened next don't reload under the test.
     */
    public static void login(String mobile) {
        forgetTaps();
        UserUpdated u = new UserUpdated();
        org.greenrobot.eventbus.EventBus.getDefault().register(u);
        TestApp.loginAs(mobile);
        TestApp.await(() -> u.seen && mobile.equals(tv.aniu.dzlc.user.UserManager.getInstance().getMobile()));
        org.greenrobot.eventbus.EventBus.getDefault().unregister(u);
    }

    /** The app's double-tap guards keep the last tap's wall-clock time in statics; a new test starts with no recent tap. */
    public static void forgetTaps() {
        TestApp.forgetTaps();
    }

    /** TestApp.start (closeAll ends the screen, its timers and subscriptions, after the test). */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> start(Intent intent) {
        return TestApp.<T>start(intent);
    }

    /** TestApp.open, like start. */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> open(String url) {
        return TestApp.<T>open(url);
    }

    /** Closes every screen start opened, as leaving them would; the app's polling stops with them. */
    public static void closeAll() {
        TestApp.closeAll();
    }

    /** A tap after the user has paused (the app ignores taps that follow another within its guard time). */
    public static void tap(android.view.View v) {
        forgetTaps();
        v.performClick();
    }

    /** The row view at a list position once the list is laid out with its current data (a tap needs a bound position). */
    public static android.view.View row(android.app.Activity a, androidx.recyclerview.widget.RecyclerView list, int position) {
        await(a, () -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h != null && h.getBindingAdapterPosition() == position && !list.isLayoutRequested();
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a fragment the way the app's fragment:// route does (TopHomeActivity) and returns it once shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T host(Class<T> fragment) {
        TestApp.server();
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID).setData(Uri.parse("app://tophomeactivity"))
                .putExtra("name", fragment.getName()).putExtra("title", "问股");
        FragmentActivity a = (FragmentActivity) start(intent).get();
        return (T) a.getSupportFragmentManager().getFragments().get(0);
    }

    /** Lays the activity's window out on its display now, as the next frame would, so lists have their rows as views. */
    public static void layout(android.app.Activity a) {
        layout(a.getWindow().getDecorView());
    }

    public static void layout(android.view.View root) {
        android.util.DisplayMetrics d = root.getResources().getDisplayMetrics();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(d.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(d.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, d.widthPixels, d.heightPixels);
    }

    /**
     * Like TestApp.await, laying the activity out before each step of the main looper (50 ms of its clock), as frames
     * would on a device, so rows the app looks up by position exist.
     */
    public static void await(android.app.Activity a, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            layout(a);
            TestApp.pause(50);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("condition not met in 30 s");
    }

    /** The activity the app starts that the test looks for (waiting for it), passing over ones earlier steps left unread. */
    public static Intent started(java.util.function.Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        TestApp.await(() -> {
            for (Intent i; found[0] == null
                    && (i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (wanted.test(i)) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    public static Intent started(Class<?> activity) {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName()));
    }

    /** A GET to the app server stand-in (path and query as the app sends them); the reply as JSON. */
    public static JsonObject get(String path, String... kv) {
        StringBuilder url = new StringBuilder(TestApp.server().url()).append(path).append('?');
        try {
            for (int i = 0; i + 1 < kv.length; i += 2)
                url.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates a group of the user's holding the symbols; returns its id. */
    public static String group(String aniuUid, String name, String... symbols) {
        String id = get("/api/v2/createGroup", "aniuUid", aniuUid, "name", name).getAsJsonObject("data").get("id").getAsString();
        for (String s : symbols) get("/api/v2/addStockToGroup2", "aniuUid", aniuUid, "symbol", s, "id", "[" + id + "]");
        return id;
    }
}
