package tv.aniu.dzlc.wgp.ask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.BaseApp;

/** What the ask-area tests do on a screen: find views by id (dialogs and pop-ups first), tap them as a user would. */
public final class Screen {
    private final Activity activity;

    public Screen(Activity activity) {
        this.activity = activity;
    }

    /** The ask tab hosted the way the app hosts a tab fragment by route (fragment:// → TopHomeActivity). */
    public static Screen askTab() {
        TestApp.server();
        return new Screen(TestApp.start(new Intent(BaseApp.Config.APPLICATION_ID).setData(Uri.parse("app://tophomeactivity"))
                .putExtra("name", AskStockNewFragment.class.getName()).putExtra("title", "问股")).get());
    }

    public static Screen of(Intent intent) {
        return new Screen(TestApp.start(intent).get());
    }

    public Activity activity() {
        return activity;
    }

    /** The n-th shown view with that id. */
    public View view(String id, int n) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        List<View> out = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), res, out);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (out.isEmpty() && p != null && p.isShowing()) collect(p.getContentView(), res, out);
        if (out.isEmpty()) collect(activity.getWindow().getDecorView(), res, out);
        if (n >= out.size()) throw new AssertionError("no view " + id + "#" + n + " on " + activity.getClass().getSimpleName());
        return out.get(n);
    }

    public View view(String id) {
        return view(id, 0);
    }

    public String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps after the app's 500 ms double-tap guard, then lets replies arrive. */
    public Screen tap(String id, int n) {
        return tap(view(id, n));
    }

    public Screen tap(String id) {
        return tap(id, 0);
    }

    public Screen tap(View v) {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        settle();
        return this;
    }

    public Screen type(String id, String text) {
        ((TextView) view(id)).setText(text);
        return this;
    }

    /** Lets pending replies from the server stand-in arrive (they come on the main looper). */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a shown view with that id contains the text. */
    public Screen await(String id, String text) {
        TestApp.await(() -> {
            try {
                indexOf(id, text);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        return this;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity this screen started (its intent), or null. */
    public Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    public Screen next() {
        Intent i = started();
        if (i == null) throw new AssertionError("nothing started from " + activity.getClass().getSimpleName());
        return of(i);
    }

    /** Logs in as that user (out of whoever the shared app still holds from an earlier test first). */
    public static void login(String mobile) {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
        TestApp.loginAs(mobile);
    }

    /** What MainActivity.onResume fetches for a logged-in user: the risk-assessment and agreement flags. */
    public static void mainResumed() {
        java.util.HashMap<String, String> p = new java.util.HashMap<>();
        p.put("aniuUid", tv.aniu.dzlc.user.UserManager.getInstance().getAniuUid());
        boolean[] done = new boolean[1];
        tv.aniu.dzlc.common.http.RetrofitHelper.getInstance().getNewApi(tv.aniu.dzlc.common.api.AnztApi.class).getStatusOfCustomerInfo(p)
                .execute(new tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data<tv.aniu.dzlc.common.bean.UserEvaluationLevelBean.DataBean>() {
                    @Override
                    public void onResponse(tv.aniu.dzlc.common.bean.UserEvaluationLevelBean.DataBean d) {
                        tv.aniu.dzlc.user.UserManager.getInstance().getUser().setFinishedCicInfo(d.isFinishedWjdc());
                    }

                    @Override
                    public void onAfter() {
                        done[0] = true;
                    }
                });
        TestApp.await(() -> done[0]);
    }

    /** Ticks and confirms the investor agreement when the app asks for it (once per user). */
    public Screen consentIfAsked() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof tv.aniu.dzlc.weidgt.WenGuPiaoCheckDialog && d.isShowing()) tap("cbAgree").tap("confirm_tv");
        return this;
    }

    /** What the server stand-in now answers at that path (with query), as text. */
    public static String server(String pathAndQuery) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestApp.server().url() + pathAndQuery).openConnection();
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The list row (the recycler's child) holding the n-th shown view with that id. */
    public View row(String id, int n) {
        View v = view(id, n);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Index among the shown views with id of the first whose text contains part. */
    public int indexOf(String id, String part) {
        for (int i = 0; ; i++) {
            if (((TextView) view(id, i)).getText().toString().contains(part)) return i;
        }
    }

    static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
