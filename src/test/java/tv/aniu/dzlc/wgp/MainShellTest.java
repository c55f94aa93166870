/*
 * Exercises MainActivity, whose content container holds one fragment per tab with all but one
 * hidden; shown() finds the visible one. Tab taps pass a guard that refuses a second switch within
 * about a second of wall-clock time, so tap() sleeps real time before each click. Other tests
 * reach tabs through deep links, onNewIntent, an EventBus event and the main_tabbar broadcast.
 * They also check the double back-press exit, the logs and service left by start-up SDK work, and
 * how the content, clsName, from and url extras start further screens. Each test starts signed out
 * with the test server running.
 */
package tv.aniu.dzlc.wgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.push.PushIntentService;
import tv.aniu.dzlc.main.live.HomeLiveFragment;
import tv.aniu.dzlc.stocks.market.SuperStocksFragment;
import tv.aniu.dzlc.stocks.self.NewSelfSelectFragment;
import tv.aniu.dzlc.wgp.ask.AskStockNewFragment;
import tv.aniu.dzlc.wgp.find.WGPFindFragment;

/** The five-tab main screen; the hand-off extras; the start-up SDK work (X5, Bugly, Getui). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * The activity opened by the current test; shown() and tap() both read it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.server();
        UserManager.getInstance().clearUser();
        Views.playableMedia();
    }

    /** Real time passes (the app's double-tap guards read the wall clock). */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting it go on with too little time
            // passed.
            throw new AssertionError(e);
        }
    }

    private MainActivity open(String url) {
        main = TestApp.<MainActivity>open(url).get();
        return main;
    }

    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in R.id.content count, so other fragments the manager holds are
            // ignored; the result is null if every tab fragment is hidden.
            if (f.getId() == R.id.content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** A tap after the second the tab bar's double-tap guard waits for. */
    private Fragment tap(int tab) {
        // 1100 ms clears the one-second guard with a 100 ms margin.
        sleep(1100);
        main.findViewById(tab).performClick();
        // Idling runs the fragment transaction the click posted, so shown() sees the new tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(tab).isSelected());
        return shown();
    }

    @Test
    public void fiveTabsSwitchAndKeepTheirPages() {
        open("wgp://main");
        Fragment home = shown();
        assertTrue(home instanceof WGPFindFragment);
        assertEquals("行情", ((TextView) main.findViewById(R.id.tab_pro)).getText().toString());
        assertEquals("问股", ((TextView) main.findViewById(R.id.tab_me)).getText().toString());

        assertTrue(tap(R.id.tab_live) instanceof HomeLiveFragment);
        assertTrue(tap(R.id.tab_self_stock) instanceof NewSelfSelectFragment);
        assertTrue(tap(R.id.tab_pro) instanceof SuperStocksFragment);
        assertTrue(tap(R.id.tab_me) instanceof AskStockNewFragment);
        // Home must come back as the same instance, and the count of five shows that each tab
        // built its fragment once and kept it.
        assertSame(home, tap(R.id.tab_home));
        assertEquals(5, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.content).count());

        // a second tap within a second is refused
        sleep(200);
        main.findViewById(R.id.tab_pro).performClick();
        assertEquals("请勿快速切换", ShadowToast.getTextOfLatestToast());
        assertSame(home, shown());
    }

    @Test
    public void routesEventsAndBroadcastsReachTheShell() {
        open("wgp://hq");
        assertTrue(shown() instanceof SuperStocksFragment);
        main.onNewIntent(new Intent("tv.aniu.dzlc").setData(android.net.Uri.parse("wgp://fkyd")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof NewSelfSelectFragment);

        BaseEventBusBean ask = new BaseEventBusBean();
        ask.tag = "ask_wgp";
        // An event tagged ask_wgp switches to the ask tab; the idle lets any switch posted to the
        // main looper run.
        EventBus.getDefault().post(ask);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof AskStockNewFragment);

        View bar = main.findViewById(R.id.tab_bar);
        // show 0 removes the tab bar from layout (GONE), and show 1 brings it back.
        main.sendBroadcast(new Intent("main_tabbar").putExtra("show", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        main.sendBroadcast(new Intent("main_tabbar").putExtra("show", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void backTwiceLeaves() {
        open("wgp://main");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns with a toast; the second, sent straight after, finishes
        // the activity.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startUpSdksRunWithoutError() {
        open("wgp://main");
        // Sixteen seconds of looper time lets delayed start-up work run before its traces are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The test needs only the X5 init callback to have arrived; it reports false in this
        // environment.
        assertTrue(ShadowLog.getLogsForTag("app").stream().anyMatch(l -> l.msg.contains("onViewInitFinished is false")));
        assertTrue(ShadowLog.getLogsForTag("CrashReport").size() > 0);
        Intent getui = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), getui.getComponent().getClassName());
    }

    @Test
    public void handOffExtrasStartTheNamedScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("content", 3).putExtra("clsName", "tv.aniu.dzlc.wgp.find.FindUpListActivity").putExtra("from", "push");
        main = TestApp.<MainActivity>start(intent).get();
        assertTrue(shown() instanceof SuperStocksFragment);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("tv.aniu.dzlc.wgp.find.FindUpListActivity", next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("from"));
        assertFalse(next.hasExtra("clsName"));

        // a cold-start push routes its url with the remaining extras; an unknown class is passed over
        intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("clsName", "tv.aniu.dzlc.NoSuchScreen").putExtra("action", "push").putExtra("url", "wgp://search");
        main = TestApp.<MainActivity>start(intent).get();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals("wgp://search", next.getDataString());
        assertFalse(next.hasExtra("action"));
    }
}
