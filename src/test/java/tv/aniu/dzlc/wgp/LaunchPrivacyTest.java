package tv.aniu.dzlc.wgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.weidgt.PrivacyDialog;

/** The first launch asks for privacy consent; agreeing opens wgp://main, declining closes and asks again. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPrivacyTest {

    @Before
    public void setUp() {
        // Called only for its side effect, so the shared test server is up before any launch.
        TestApp.server();
    }

    private ActivityController<SplashActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the package manager rather than built by hand, so the test also checks the
        // manifest's launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() brings the activity to resumed; the idle then runs posted work such as showing
        // the dialog.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void agreeingStoresConsentAndOpensMain() {
        ActivityController<SplashActivity> c = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView agree = dialog.findViewById(tv.aniu.dzlc.common.R.id.confirm_tv);
        // The label is checked so that the click below is known to land on the agree button.
        assertEquals("同意", agree.getText().toString());

        agree.performClick();

        assertTrue(PreferenceHelp.getBoolean("wgp_agree"));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("wgp://main", next.getDataString());
        assertEquals("tv.aniu.dzlc.wgp.MainActivity",
                c.get().getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void decliningClosesAndAsksAgain() {
        ActivityController<SplashActivity> c = launch();
        ShadowDialog.getLatestDialog().findViewById(tv.aniu.dzlc.common.R.id.cancel_tv).performClick();

        assertTrue(c.get().isFinishing());
        assertFalse(PreferenceHelp.getBoolean("wgp_agree"));
        // Null means the splash started nothing on declining.
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // A second launch, with no consent stored, must ask again.
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
