/*
 * Writes a 400×300 PNG to the app cache, starts the crop screen on it with the file-path extra,
 * taps confirm and waits for the screen to finish. It then checks RESULT_OK and that the path in
 * the result intent names a non-empty file. The same extra key carries both the input path and the
 * returned path.
 */
package tv.aniu.dzlc.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;

/** Cropping a chosen photo: confirm saves the crop and returns its path. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    @Test
    public void cropReturnsSavedFile() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra(CropActivity.KEY_FILE_PATH, photo.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        crop.findViewById(R.id.confirm_tv).performClick();
        // Saving may finish asynchronously, so the result is read only once the screen is
        // finishing.
        TestApp.await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // A non-empty file at the returned path shows that the crop was really written.
        assertTrue(new File(shadowOf(crop).getResultIntent().getStringExtra(CropActivity.KEY_FILE_PATH)).length() > 0);
    }
}
