/*
 * Logs a user in and opens a product page with screenshot=1 through IntentUtil. SDK_INT is held at
 * Android 5.1 while the web screen starts, so the screen takes the watching path. The test then
 * acts as the system: it inserts a media-store image row, writes a small file at the DATA path the
 * resolver reports, and notifies observers. It waits until the test server has kept a screenshot
 * upload naming product 77 and the file, then checks that the page was told through
 * userDidTakeScreenshot().
 */
package tv.aniu.dzlc.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

/** A screenshot of an H5 product page opened with screenshot=1 (watched for below Android 6, else blocked) is reported. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {

    @After
    public void logout() {
        // Clears the user after each test so the next one starts signed out.
        UserManager.getInstance().clearUser();
    }

    @Test
    public void screenshotIsUploadedAndLoggedForTheProduct() throws Exception {
        TestApp.loginAs("13800001001");
        Bundle extras = new Bundle();
        extras.putInt("screenshot", 1);
        // This bare activity only serves as the caller for IntentUtil; the intent it records as
        // started is launched below.
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        IntentUtil.openActivity(from, TestApp.server().url() + "/wgp_vue/Product.html?tpfId=77", extras);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered only around starting the web activity, since the watch-or-block
        // choice is made as that screen is created.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        WebViewActivity page;
        try {
            page = TestApp.<WebViewActivity>start(shadowOf(from).getNextStartedActivity()).get();
        } finally {
            // Restored in finally so that a failed start does not leave later tests on the lowered
            // level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // the system saves a screenshot to the media store
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_q3.jpg");
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The DATA column gives the file path the media store assigned; the file has to exist
        // there because the upload reads it.
        try (Cursor c = media.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File shot = new File(c.getString(0));
            shot.getParentFile().mkdirs();
            // Any content works, because the wait below matches only the product id, the /files/
            // path and the file name.
            Files.write(shot.toPath(), new byte[]{1, 2, 3});
        }
        // Without this notification, observers of the media store would never learn of the new
        // row.
        media.notifyChange(uri, null);

        // "77" comes from tpfId=77 in the opened url; polling is needed because the upload happens
        // off the test thread.
        TestApp.await(() -> TestApp.server().kept("screenshots").stream()
                .anyMatch(s -> s.contains("\"productId\":\"77\"") && s.contains("/files/") && s.contains("Screenshot_q3")));
        assertEquals("javascript:userDidTakeScreenshot()", shadowOf(WebPageTest.page(page)).getLastLoadedUrl());
    }
}
