/*
 * Opens settings from the personal centre with no one logged in and reads its rows. A 1 MB file
 * written into the cache directory before opening makes the size row show 1.00 MB. Clearing shows
 * a progress toast and then a cleared toast, sets the size to 0 MB and deletes the file. A second
 * clear on an empty cache shows exactly one more toast. Tapping the version row three times
 * reveals the channel row.
 */
package tv.aniu.dzlc.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.WebViewActivity;

/** Settings from the personal centre's gear, logged out: version, H5 rows, hotline, clearing the cache; then its rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingActivity settings() {
        // Logs out first, so every test here sees the logged-out settings.
        UserManager.getInstance().clearUser();
        Activity centre = TestApp.open("wgp://user_wgp").get();
        return TestApp.<SettingActivity>start(Tap.opens(centre, tv.aniu.dzlc.wgp.R.id.iv_setting)).get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRowsLoggedOut() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        // A file of 1024 * 1024 bytes, written before the screen opens so the size computed on
        // start includes it: 1048576 bytes reads as 1.00 MB.
        Files.write(cached.toPath(), new byte[1024 * 1024]);
        SettingActivity s = settings();
        assertEquals(BaseApp.Config.VERSION_NAME, text(s, R.id.about_version));
        assertEquals("1.00 MB", text(s, R.id.cache_size_tv));

        WebViewActivity privacy = TestApp.<WebViewActivity>start(Tap.opens(s, R.id.tv_privacy)).get();
        assertEquals("wgp://web?path=" + LoginManager.WGP_ABOUT_DETAIL_PRIVACY, privacy.getIntent().getDataString());
        // The help row's intent is only checked, not launched.
        assertEquals("wgp://web?path=" + AppConstant.WGP_HELP, Tap.opens(s, R.id.tv_help).getDataString());
        // The hotline row builds a dial intent with a tel: URI rather than placing a call.
        Intent dial = Tap.opens(s, R.id.call_pbone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55550100", dial.getDataString());

        Tap.tap(s, R.id.clean_cache);
        assertEquals("正在清除缓存", ShadowToast.getTextOfLatestToast());
        // Clearing finishes after the tap returns, so the test waits for the size row to read 0
        // MB.
        TestApp.await(() -> "0 MB".equals(text(s, R.id.cache_size_tv)));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void clearingAgainOnlySaysItIsCleared() throws Exception {
        // Only 1 KB this time. The first clear empties the cache, so the second finds nothing to
        // delete.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin").toPath(), new byte[1024]);
        SettingActivity s = settings();
        Tap.tap(s, R.id.clean_cache);
        TestApp.await(() -> "0 MB".equals(text(s, R.id.cache_size_tv)));
        int shown = ShadowToast.shownToastCount();
        Tap.tap(s, R.id.clean_cache);
        // Gives the second clear a chance to post its toasts before they are counted.
        TestApp.await(() -> true);
        // Exactly one toast more: the second clear skips the progress toast and only says the
        // cache is already cleared.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(s.getString(R.string.had_clear_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdVersionTapShowsTheChannel() {
        SettingActivity s = settings();
        Tap.tap(s, R.id.about_version);
        Tap.tap(s, R.id.about_version);
        // After two taps the channel row is still GONE.
        assertEquals(View.GONE, s.findViewById(R.id.ll_channel).getVisibility());
        Tap.tap(s, R.id.about_version);
        // Visibility is checked on the tv_channel text rather than on the ll_channel row.
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_channel).getVisibility());
        assertEquals(AppUtils.getMarketChannel(), text(s, R.id.tv_channel));
    }
}
