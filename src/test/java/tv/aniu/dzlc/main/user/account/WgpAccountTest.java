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
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginTest;

/** B7, B8: the profile screen from the personal centre - sex, nickname, address, avatar through camera and crop; WeChat bind. */
@RunWith(RobolectricTestRunner.class)
public class WgpAccountTest {

    @Before
    public void setUp() {
        TestApp.server();
        UserManager.getInstance().clearUser();
    }

    /** A tap well after the one before (the app ignores a second tap within 500 ms), on the open dialog if it has the view. */
    public static void tap(Activity a, int id) {
        try {
            java.lang.reflect.Field last = tv.aniu.dzlc.common.util.AppUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        View v = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().findViewById(id) : null;
        (v != null ? v : a.findViewById(id)).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the screen the activity asked for. */
    private static <T extends Activity> T next(Activity a) {
        return TestApp.<T>start(shadowOf(a).getNextStartedActivity()).get();
    }

    /** Hands the finished child's result back to the profile screen, as the system does. */
    private static void back(WgpAccountActivity parent, Activity child, int requestCode) {
        TestApp.await(child::isFinishing);
        parent.onActivityResult(requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private WgpAccountActivity openAccount(String mobile) {
        TestApp.loginAs(mobile);
        Activity centre = TestApp.open("wgp://user_wgp").get();
        tap(centre, tv.aniu.dzlc.wgp.R.id.iv_user);
        WgpAccountActivity a = next(centre);
        TestApp.await(() -> text(a, R.id.user_name).length() > 0 && text(a, R.id.user_bind_wx_status).length() > 0);
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    @Test
    public void editProfile() {
        WgpAccountActivity a = openAccount("13800007301");
        assertEquals("用户7301", text(a, R.id.user_name));
        assertEquals("保密", text(a, R.id.user_sex));
        assertEquals("13800007301", text(a, R.id.user_bind_mobile_status));

        tap(a, R.id.user_sex_layout);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.year_np)).setValue(0);
        tap(a, R.id.confirm_tv);
        TestApp.await(() -> "女".equals(text(a, R.id.user_sex)));

        tap(a, R.id.user_name_layout);
        NickNameActivity nick = next(a);
        ((EditText) nick.findViewById(R.id.value_et)).setText("");
        tap(nick, R.id.tv_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.value_et)).setText("禾苗");
        tap(nick, R.id.tv_right);
        back(a, nick, 1);
        assertEquals("禾苗", text(a, R.id.user_name));
        assertEquals("禾苗", UserManager.getInstance().getNickname());

        tap(a, R.id.user_address_layout);
        AddressActivity address = next(a);
        tap(address, R.id.tv_right);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        tap(address, R.id.address_tv);
        tap(address, R.id.confirm_tv);
        ((EditText) address.findViewById(R.id.address_detail_et)).setText("长安街1号");
        ((EditText) address.findViewById(R.id.linkman_et)).setText("周禾");
        ((EditText) address.findViewById(R.id.contact_mobile_et)).setText("13800007301");
        tap(address, R.id.tv_right);
        back(a, address, 2);
        assertEquals("北京市 北京市 东城区", text(a, R.id.user_address));

        // what the server kept
        Activity again = TestApp.start(new Intent(a, WgpAccountActivity.class)).get();
        TestApp.await(() -> "禾苗".equals(text(again, R.id.user_name)));
        assertEquals("女", text(again, R.id.user_sex));
        assertEquals("北京市 北京市 东城区", text(again, R.id.user_address));
    }

    @Test
    public void avatarFromCameraThroughCrop() throws Exception {
        WgpAccountActivity a = openAccount("13800007302");
        Application app = RuntimeEnvironment.getApplication();
        tap(a, R.id.user_head_layout);
        tap(a, R.id.take_photo_tv);
        assertEquals("SD卡不存在", ShadowToast.getTextOfLatestToast());
        a.onRequestPermissionsResult(WgpAccountActivity.REQUEST_CAMERA_PERMISSION, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意相机权限", ShadowToast.getTextOfLatestToast());

        // a camera app, storage mounted: the photo goes to the file the FileProvider names, then to the crop screen
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        camera.isDefault = true;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(a, R.id.user_head_layout);
        tap(a, R.id.take_photo_tv);
        Uri out = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("tv.aniu.dzlc.fileprovider", out.getAuthority());
        File photo = new File(app.getExternalFilesDir(null), out.getPath().substring(out.getPath().indexOf('/', 1)));
        try (FileOutputStream o = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        a.onActivityResult(107, Activity.RESULT_OK, null);
        CropActivity crop = next(a);
        tap(crop, R.id.confirm_tv);
        back(a, crop, 109);
        TestApp.await(() -> UserManager.getInstance().getAvatar().contains("/files/"));
    }

    @Test
    public void bindAndUnbindWeChat() {
        WgpAccountActivity a = openAccount("13800007303");
        assertEquals("未绑定", text(a, R.id.user_bind_wx_status));
        tap(a, R.id.user_bind_wx_layout);
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());

        // as if WeChat were there: the request it would have sent, answered by the callback activity
        BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_BIND;
        LoginTest.weChatAuth("bindwx1");
        TestApp.await(() -> "已绑定".equals(text(a, R.id.user_bind_wx_status)));

        tap(a, R.id.user_bind_wx_layout);
        TestApp.await(() -> "未绑定".equals(text(a, R.id.user_bind_wx_status)));
        BaseConstant.WX_RESPONSE_TYPE = 0;
    }

    @Test
    public void realNameRiskAndAccountCancelEntries() {
        WgpAccountActivity a = openAccount("13800001002");
        TestApp.await(() -> "已测评".equals(text(a, R.id.user_risk_assessment_status)));
        assertEquals("已认证", text(a, R.id.user_real_name_status));

        tap(a, R.id.user_real_name_layout);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals("anztProcess", info.getStringExtra("process"));
        assertTrue(TestApp.start(info).get() instanceof InformationActivity);
        tap(a, R.id.user_risk_assessment_layout);
        assertTrue(next(a) instanceof AssessmentResultActivity);
        tap(a, R.id.ll_logout);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/anzt/notLogin.html#/"));
    }
}
