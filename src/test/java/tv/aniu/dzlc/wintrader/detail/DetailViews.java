package tv.aniu.dzlc.wintrader.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.TestApp;

/** The stock detail screen as the tests read it. */
final class DetailViews {

    private DetailViews() {
    }

    /** Opens the detail route and waits for the first quote. */
    static AssembleActivity open(String symbol, int market, int type) {
        AssembleActivity a = route("app://assembleactivity?symbol=" + symbol + "&market=" + market + "&type=" + type);
        await(() -> text(a, tv.aniu.dzlc.R.id.index_price).length() > 0);
        return a;
    }

    /** Opens a route; closeAll finishes what was opened, so its timers and late replies end with the test. */
    static <T extends Activity> T route(String url) {
        settle();
        return TestApp.<T>open(url).get();
    }

    static <T extends Activity> T start(android.content.Intent intent) {
        return TestApp.<T>start(intent).get();
    }

    static void closeAll() {
        TestApp.closeAll();
    }

    /** Logs in as a new account of that mobile (whoever was logged in before is logged out first). */
    static void loginAs(String mobile) {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
        TestApp.loginAs(mobile);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        TestApp.tap(v);
    }

    static void settle() {
        TestApp.settle();
    }

    /** The chart fragment of that class the user sees now. */
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The newest showing dialog of that class (waits for it). */
    static <T extends android.app.Dialog> T dialog(Class<T> cls) {
        java.util.function.Supplier<T> find = () -> {
            java.util.List<android.app.Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (cls.isInstance(all.get(i)) && all.get(i).isShowing()) {
                    return cls.cast(all.get(i));
                }
            }
            return null;
        };
        await(() -> find.get() != null);
        T d = find.get();
        View root = d.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return d;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the screen out at a phone's size, so lists bind the rows a user would see. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
    }

    static void await(java.util.function.BooleanSupplier condition) {
        TestApp.await(condition);
    }
}
