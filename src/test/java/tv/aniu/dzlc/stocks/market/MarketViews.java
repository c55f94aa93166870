package tv.aniu.dzlc.stocks.market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.TestApp;

/** Finds the market tab's fragments and what their pages show. */
final class MarketViews {

    private MarketViews() {
    }

    /** Opens a route; closeAll finishes what was opened, so its timers and late replies end with the test. */
    static <T extends android.app.Activity> T open(String url) {
        settle();
        return TestApp.<T>open(url).get();
    }

    static <T extends android.app.Activity> T start(android.content.Intent intent) {
        return TestApp.<T>start(intent).get();
    }

    static void closeAll() {
        TestApp.closeAll();
    }

    /** The first fragment of that class anywhere in the activity (child fragments included). */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager(), cls);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The market page for a tab title ("沪深", "指数" ...), after selecting it. */
    static MarketNewFragment page(SuperStocksFragment market, String name) {
        market.tabLayout.getTabAt(market.stringArrayList.indexOf(name)).select();
        await(() -> pageOf(market, name) != null && pageOf(market, name).contentTitleAdapter.list != null);
        return pageOf(market, name);
    }

    private static MarketNewFragment pageOf(SuperStocksFragment market, String name) {
        for (Fragment f : market.getChildFragmentManager().getFragments()) {
            if (f instanceof MarketNewFragment && name.equals(((MarketNewFragment) f).name) && f.getView() != null) {
                return (MarketNewFragment) f;
            }
        }
        return null;
    }

    /** Every text of the TextViews with that id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Lays the screen out at a phone's size, so lists bind the rows a user would see. */
    static void layout(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
    }

    static void tap(View v) {
        TestApp.tap(v);
    }

    static void settle() {
        TestApp.settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void await(java.util.function.BooleanSupplier condition) {
        TestApp.await(condition);
    }
}
