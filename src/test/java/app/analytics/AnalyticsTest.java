package app.analytics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.NzUtils;

/** The main screen sets up analytics; events pushed by the app are sent to the collector, which keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void pushedEventReachesCollector() {
        ActivityController<?> main = TestApp.open("wgp://main");
        NzUtils.pushAction("im_analytics_check", "a1");
        NzUtils.flush();
        TestApp.await(() -> TestApp.server().kept("events").stream().anyMatch(e -> e.contains("im_analytics_check")));
        // The phone's active network is its mobile one (ConnectivityManager.TYPE_MOBILE).
        assertTrue(TestApp.server().kept("events").stream().filter(e -> e.contains("im_analytics_check"))
                .allMatch(e -> e.replace("\\\"", "\"").contains("\"networkType\":\"0\"")));
        main.pause().stop().destroy();
    }
}
