/*
 * Tests the profile screen reached from the personal centre. openAccount logs in, taps the avatar
 * entry, waits until name and WeChat status have loaded and clears the queued intents. Child
 * screens are started from the captured intents. back() hands their result to onActivityResult
 * with the request code the profile uses for that child, as the system would. The tests cover
 * editing sex, nickname and address and re-reading them from the server; the avatar from camera
 * and from gallery through crop; WeChat bind and unbind; and the real-name, risk and cancel
 * entries.
 */
package tv.aniu.dzlc.main.user.account;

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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.main.user.CropActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginTest;

/** The profile screen from the personal centre - sex, nickname, address, avatar through camera and crop; WeChat bind. */
@RunWith(RobolectricTestRunner.class)
public class WgpAccountTest {

    @Before
    public void setUp() {
        // Starts the local server and begins each test logged out.
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps an entry and starts the screen it asks for. */
    private static <T extends Activity> T open(Activity a, int id) {
        // The captured intent is started and returned as the screen type the caller's variable
        // asks for; a different screen fails with a ClassCastException there.
        return TestApp.<T>start(Tap.opens(a, id)).get();
    }

    /** Hands the finished child's result back to the profile screen, as the system does. */
    private static void back(WgpAccountActivity parent, Activity child, int requestCode) {
        // The child's result is only complete once it is finishing.
        TestApp.await(child::isFinishing);
        // The request code must be the one the profile screen expects for that child: 1 for
        // nickname, 2 for address and 109 for crop here.
        parent.onActivityResult(requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private WgpAccountActivity openAccount(String mobile) {
        TestApp.loginAs(mobile);
        Activity centre = TestApp.open("wgp://user_wgp").get();
        // The avatar entry's id comes from the wgp module's R.
        WgpAccountActivity a = open(centre, tv.aniu.dzlc.wgp.R.id.iv_user);
        // Both texts being non-empty shows that the profile request has answered.
        TestApp.await(() -> text(a, R.id.user_name).length() > 0 && text(a, R.id.user_bind_wx_status).length() > 0);
        // Clearing the queue means later captures and peeks see only intents that come from this
        // test's own taps.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    @Test
    public void editProfile() {
        WgpAccountActivity a = openAccount("13800007301");
        assertEquals("用户7301", text(a, R.id.user_name));
        assertEquals("保密", text(a, R.id.user_sex));
        assertEquals("13800007301", text(a, R.id.user_bind_mobile_status));

        ((NumberPicker) Tap.dialog(a, R.id.user_sex_layout).findViewById(R.id.year_np)).setValue(0);
        Tap.tap(a, R.id.confirm_tv);
        TestApp.await(() -> "女".equals(text(a, R.id.user_sex)));

        NickNameActivity nick = open(a, R.id.user_name_layout);
        ((EditText) nick.findViewById(R.id.value_et)).setText("");
        // An empty nickname is refused with a toast and the screen stays open.
        Tap.tap(nick, R.id.tv_right, () -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) nick.findViewById(R.id.value_et)).setText("禾苗");
        Tap.tap(nick, R.id.tv_right, nick::isFinishing);
        back(a, nick, 1);
        assertEquals("禾苗", text(a, R.id.user_name));
        // A saved nickname updates both the profile view and the logged-in user.
        assertEquals("禾苗", UserManager.getInstance().getNickname());

        AddressActivity address = open(a, R.id.user_address_layout);
        // Saving without a region is refused with a toast.
        Tap.tap(address, R.id.tv_right, () -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        Tap.dialog(address, R.id.address_tv);
        // Confirms the region dialog without changing it; the assertion below expects that default
        // to be 北京市 北京市 东城区.
        Tap.tap(address, R.id.confirm_tv);
        ((EditText) address.findViewById(R.id.address_detail_et)).setText("长安街1号");
        ((EditText) address.findViewById(R.id.linkman_et)).setText("周禾");
        ((EditText) address.findViewById(R.id.contact_mobile_et)).setText("13800007301");
        Tap.tap(address, R.id.tv_right, address::isFinishing);
        back(a, address, 2);
        assertEquals("北京市 北京市 东城区", text(a, R.id.user_address));

        // what the server kept
        Activity again = TestApp.start(new Intent(a, WgpAccountActivity.class)).get();
        // A new profile instance loads from the server, so these checks show what was stored, not
        // what the first screen displayed.
        TestApp.await(() -> "禾苗".equals(text(again, R.id.user_name)));
        assertEquals("女", text(again, R.id.user_sex));
        assertEquals("北京市 北京市 东城区", text(again, R.id.user_address));
    }

    private static File picture(File f) throws java.io.IOException {
        try (FileOutputStream o = new FileOutputStream(f)) {
            // Writes a 200×200 JPEG to the file and returns the file, so it can be used inline.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    @Test
    public void avatarFromCameraOrGalleryThroughCrop() throws Exception {
        WgpAccountActivity a = openAccount("13800007302");
        Application app = RuntimeEnvironment.getApplication();
        Tap.dialog(a, R.id.user_head_layout);
        // Storage is not yet marked mounted here, so taking a photo stops at the SD-card toast.
        Tap.tap(a, R.id.take_photo_tv, () -> "SD卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Feeds a camera permission denial straight into the result callback.
        a.onRequestPermissionsResult(WgpAccountActivity.REQUEST_CAMERA_PERMISSION, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意相机权限", ShadowToast.getTextOfLatestToast());

        // a camera app, storage mounted: the photo goes to the file the FileProvider names, then to the crop screen
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers a default handler for the capture intent, so the app finds a camera app to
        // start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        camera.isDefault = true;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Tap.dialog(a, R.id.user_head_layout);
        Tap.tap(a, R.id.take_photo_tv, () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // The app names the capture file with a FileProvider URI in EXTRA_OUTPUT.
        Uri out = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("tv.aniu.dzlc.fileprovider", out.getAuthority());
        // Drops the URI's first path segment and resolves the rest under the external files dir;
        // for example "/root/a.jpg" has its second slash at index 5, leaving "/a.jpg".
        File photo = new File(app.getExternalFilesDir(null), out.getPath().substring(out.getPath().indexOf('/', 1)));
        // Writes a picture where the camera would have saved it.
        picture(photo);
        // 107 is the camera request code; the data is null because the photo is already in the
        // output file.
        a.onActivityResult(107, Activity.RESULT_OK, null);
        CropActivity crop = TestApp.<CropActivity>start(shadowOf(a).getNextStartedActivity()).get();
        Tap.tap(crop, R.id.confirm_tv, crop::isFinishing);
        // 109 is the crop request code; its result triggers the avatar upload.
        back(a, crop, 109);
        // The avatar is done once the stored value contains "/files/".
        TestApp.await(() -> UserManager.getInstance().getAvatar().contains("/files/"));

        // from the gallery: the picked picture is copied, then cropped
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        gallery.isDefault = true;
        // Registers a gallery for image picks, so the select entry starts a pick instead of
        // failing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        Tap.dialog(a, R.id.user_head_layout);
        Tap.tap(a, R.id.select_photo_tv, () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // Clears what is left in the queue, so the wait below sees only the crop screen started
        // after the pick result.
        shadowOf(a).clearNextStartedActivities();
        File picked = picture(new File(app.getCacheDir(), "picked.jpg"));
        // 108 is the gallery request code; the picked picture arrives as a file URI in the data.
        a.onActivityResult(108, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestApp.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        String copy = shadowOf(a).getNextStartedActivity().getStringExtra(CropActivity.KEY_FILE_PATH);
        // Equal length shows that the picked picture was copied in full to the path given to the
        // crop screen.
        assertEquals(picked.length(), new File(copy).length());
    }

    @Test
    public void bindAndUnbindWeChat() {
        WgpAccountActivity a = openAccount("13800007303");
        assertEquals("未绑定", text(a, R.id.user_bind_wx_status));
        // Without WeChat installed, tapping bind only shows a toast.
        Tap.tap(a, R.id.user_bind_wx_layout, () -> "应用未安装".equals(ShadowToast.getTextOfLatestToast()));

        // as if WeChat were there: the request it would have sent, answered by the callback activity
        BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_BIND;
        // Delivers a WeChat auth reply with this code through the callback activity.
        LoginTest.weChatAuth("bindwx1");
        TestApp.await(() -> "已绑定".equals(text(a, R.id.user_bind_wx_status)));

        // Tapping the entry again while bound unbinds it.
        Tap.tap(a, R.id.user_bind_wx_layout, () -> "未绑定".equals(text(a, R.id.user_bind_wx_status)));
        // Resets the shared static so other tests get the default handling.
        BaseConstant.WX_RESPONSE_TYPE = 0;
    }

    @Test
    public void realNameRiskAndAccountCancelEntries() {
        WgpAccountActivity a = openAccount("13800001002");
        // The risk status loads after the name, so it is awaited separately.
        TestApp.await(() -> "已测评".equals(text(a, R.id.user_risk_assessment_status)));
        assertEquals("已认证", text(a, R.id.user_real_name_status));

        Intent info = Tap.opens(a, R.id.user_real_name_layout);
        // The real-name entry opens the information screen with the "anztProcess" process extra.
        assertEquals("anztProcess", info.getStringExtra("process"));
        assertTrue(TestApp.start(info).get() instanceof InformationActivity);
        assertTrue(open(a, R.id.user_risk_assessment_layout) instanceof AssessmentResultActivity);
        // Account cancel is a web page whose path ends in the notLogin route.
        assertTrue(Tap.opens(a, R.id.ll_logout).getDataString().endsWith("/anzt/notLogin.html#/"));
    }
}
