package tv.aniu.dzlc.wgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.helper.PreferenceHelp;

/** A later launch loads splash ad 47 from the server, fades its picture in, opens it on tap, then goes on to main. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private ActivityController<SplashActivity> c;

    @Before
    public void launch() {
        TestApp.server();
        PreferenceHelp.putBoolean("wgp_agree", true);
        Application app = RuntimeEnvironment.getApplication();
        c = Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    @Test
    public void adLoadsOpensOnTapAndMainFollows() throws Exception {
        ImageView ad = c.get().findViewById(R.id.iv_ad);
        TestApp.await(() -> ad.hasOnClickListeners());
        // the picture of ad 47 is what Glide loads into the splash
        Object request = ad.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(TestApp.server().url() + "/img/ad1.png", model.get(request));

        ad.performClick();
        Intent web = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("wgp://web?path=" + TestApp.server().url() + "/h5/newcomer.html", web.getDataString());

        // after 2 s the splash goes on to main by itself
        TestApp.await(() -> c.get().isFinishing());
        assertEquals("wgp://main", shadowOf(c.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void timerEndingWhileAnotherScreenCoversGoesOnToMainOnReturn() {
        // a fresh splash: create, start, resume and pause run no posted task, so however slow the machine, its 2 s timer ends after the pause
        c = Robolectric.buildActivity(SplashActivity.class, c.getIntent()).create().start().resume().pause();
        TestApp.pause(2500);
        assertFalse(c.get().isFinishing());
        c.resume();
        assertTrue(c.get().isFinishing());
        assertEquals("wgp://main", shadowOf(c.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void skipGoesToMain() {
        while (shadowOf(c.get()).getNextStartedActivity() != null) {
            // the 2 s timer may already have run on a slow start
        }
        c.get().findViewById(R.id.skip_view).performClick();
        assertEquals("wgp://main", shadowOf(c.get()).getNextStartedActivity().getDataString());
        assertTrue(c.get().isFinishing());
    }
}
