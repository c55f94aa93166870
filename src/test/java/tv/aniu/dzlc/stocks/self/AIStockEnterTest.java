/*
 * Drives the add-from-photo screen under Robolectric. open logs a user in, hosts the watchlist
 * fragment, taps its AI icon and then launches the AIStockEnterActivity intent that the tap
 * recorded. pick writes a temporary image, taps the photo button, checks that the button sent an
 * image pick and feeds the file back as the gallery's result. The upload test checks a failed scan
 * and then a successful one that closes the screen and leaves both stocks in the server's default
 * group. The permission test calls the result callback directly, and WatchSteps.closeAll runs
 * after each test.
 */
package tv.aniu.dzlc.stocks.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonElement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.WatchSteps;

/** Adding stocks from a photo - the picked image is uploaded, scanned, and the stocks found added to the watchlist; the code's own refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AIStockEnterTest {

    /**
     * Runs after every test, pass or fail, so screens opened by one test do not carry into the
     * next.
     */
    @After
    public void close() {
        WatchSteps.closeAll();
    }

    /**
     * Logging in first makes the watchlist load for that account; the AI icon tap must start
     * AIStockEnterActivity, and the recorded intent is then started for real.
     */
    private Activity open() {
        WatchSteps.login("13800001001");
        NewSelfSelectFragment f = WatchSteps.host(NewSelfSelectFragment.class);
        WatchSteps.tap(f.requireView().findViewById(R.id.ivAI));
        return WatchSteps.start(WatchSteps.started(AIStockEnterActivity.class)).get();
    }

    /** The gallery hands back a picture; the scan answers with the stocks it found in it. */
    private void pick(Activity a, String content) throws Exception {
        // The file body is a fixed prefix followed by the content text, and the two tests show
        // that this text decides what the scan answers: no stocks for a landscape, two stocks for
        // a watchlist shot.
        File image = File.createTempFile("shot", ".jpg");
        Files.write(image.toPath(), ("\u00ff\u00d8 " + content).getBytes(StandardCharsets.UTF_8));
        WatchSteps.forgetTaps();
        WatchSteps.tap(a.findViewById(R.id.ai_enter_photo));
        // The photo button must start an ACTION_PICK asking for any image type, or the next
        // assertion fails.
        Intent pick = WatchSteps.started(i -> Intent.ACTION_PICK.equals(i.getAction()));
        assertEquals("image/*", pick.getType());
        // Delivering RESULT_OK with the file's Uri plays the gallery handing the chosen picture
        // back to the activity.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void pickedPhotoIsUploadedAndScanned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        Activity a = open();

        pick(a, "风景照");
        // A picture with no stocks is answered by the failure toast, and the screen stays open, so
        // the next pick works on the same activity.
        TestApp.await(() -> "识别失败,请重试".equals(ShadowToast.getTextOfLatestToast()));

        // the stocks found go into the default group, and the screen closes onto the watchlist
        pick(a, "自选截图 云岭电子 000303");
        TestApp.await(a::isFinishing);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // The default group is found by its name 我的自选 in the server's group list, because its id
        // is assigned by the server; mine stays empty if no group has that name.
        String mine = "";
        for (JsonElement g : WatchSteps.get("/api/v2/getGroup2", "aniuUid", "u1001").getAsJsonArray("data"))
            if ("我的自选".equals(g.getAsJsonObject().get("name").getAsString())) mine = g.getAsJsonObject().get("id").getAsString();
        List<String> kept = WatchlistTest.serverGroup("u1001", mine);
        // The scanned text names one stock by name (云岭电子, which is 600101 in this data) and one by
        // code, and the group holds exactly these two.
        assertEquals(2, kept.size());
        assertTrue(kept.containsAll(List.of("600101", "000303")));
    }

    /** The answer the system gives when the user refuses the storage permission the photo buttons ask for. */
    @Test
    public void refusedPermissionIsNamed() {
        Activity a = open();
        // The callback gets camera granted and storage denied, so the toast must name the refused
        // storage permission.
        a.onRequestPermissionsResult(30001, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了文件读写权限，该功能不能使用", ShadowToast.getTextOfLatestToast());
    }
}
