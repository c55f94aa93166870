/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, address, email
 * and mobile. initView fetches the profile once, and onClick does nothing until that fetch has
 * stored mPersonalInfo. Nickname, address and email are edited in other screens, and their results
 * come back through onActivityResult. Sex and birthday are picked in dialogs and saved through
 * UserManager.updateUser. A new avatar goes from the camera or the gallery to rawPhotoPath, then
 * to the crop screen, then to an upload, and the returned URL is saved as the avatar.
 */
package tv.aniu.dzlc.main.user.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.pop.CustomDatePickerDialog;
import tv.aniu.dzlc.common.widget.pop.GetPhotoDialog;
import tv.aniu.dzlc.common.widget.pop.SinglePickerDialog;
import tv.aniu.dzlc.main.user.CropActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * 我的-账户信息
 */
public class AccountActivity extends BaseActivity {
    /**
     * Code for the camera permission request; onRequestPermissionsResult opens the camera when
     * this request is granted.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 257;
    /**
     * Photo source dialog, built on the first avatar tap and reused after that; onClick dismisses
     * it before acting on the take, select and cancel ids.
     */
    private GetPhotoDialog dialog;
    private ImageView userIconIv;
    private TextView tvNickname;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvAddress;
    private TextView tvEmail;
    private TextView tvMobile;

    /**
     * Both picker dialogs are built on first use and then kept, so their titles, ranges and
     * listeners are set only once.
     */
    private CustomDatePickerDialog dateDialog;
    private SinglePickerDialog sexDialog;
    /**
     * Profile from the last successful fetch, and null until then. The edit results update it in
     * place, so later edit screens receive the current value.
     */
    private PersonalInfo mPersonalInfo;


    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        setTitleText(R.string.personal_info);

        findViewById(R.id.user_icon_layout).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_email).setOnClickListener(this);
        findViewById(R.id.ll_mobile).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);

        userIconIv = findViewById(R.id.user_icon_iv);
        tvNickname = findViewById(R.id.tv_nickname);
        tvSex =  findViewById(R.id.tv_sex);
        tvBirthday =  findViewById(R.id.tv_birthday);
        tvAddress =  findViewById(R.id.tv_address);
        tvEmail =  findViewById(R.id.tv_email);
        tvMobile =  findViewById(R.id.tv_mobile);

        // The fetch is asynchronous, so the rows stay empty and taps are ignored until the
        // response arrives.
        getData();
    }

    /** 获取个人信息 */
    private void getData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getPersonalInfo(UserManager.getInstance().getId())
                .execute(new Callback4Data<PersonalInfo>() {
                    @Override
                    public void onResponse(PersonalInfo personalInfo) {
                        // A null body leaves mPersonalInfo unset, so the screen stays unclickable.
                        if (personalInfo == null) return;
                        mPersonalInfo = personalInfo;
                        initPersonalInfo();
                    }
                });
    }

    private void initPersonalInfo() {
        ImageLoader.with(this).url(mPersonalInfo.getAvatar()).error(R.drawable.default_user)
                .into(userIconIv);
        tvNickname.setText(mPersonalInfo.getNickname());

        /** 0女 1男 其他保密 */
        switch (mPersonalInfo.getSex()) {
            case 0:
                tvSex.setText(R.string.female);
                break;
            case 1:
                tvSex.setText(R.string.fale);
                break;
            default:
                tvSex.setText(R.string.confidential);
        }
        // The same formatted birthday text, split on '-', seeds the date picker the first time it
        // is built in onClick.
        tvBirthday.setText(DateUtils.getCurrentYMD(mPersonalInfo.getBirthday()));
        UserAddress address = mPersonalInfo.getAddress();
        // Without an address the row is left unchanged.
        if (address != null) {
            tvAddress.setText(address.getProvinceName() + " " +
                    address.getCityName() + " " + address.getDistrictName());
        }
        tvEmail.setText(mPersonalInfo.getEmail());
        tvMobile.setText(mPersonalInfo.getMobile());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens return no result, and every branch below assumes RESULT_OK.
        if (resultCode != RESULT_OK) return;
        String result;
        switch (requestCode) {
            // Camera result: the photo was written to rawPhotoPath through EXTRA_OUTPUT, so the
            // intent data is not read; the empty check stops cropping when no path was set.
            case 107:
                //相机
                if (TextUtils.isEmpty(rawPhotoPath)) return;
                goCropWithFilePath();
                break;

            case 108:
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;
                loadingDialog();
                // A fresh timestamped file in the image folder receives the copy, and that path is
                // what the crop screen gets.
                rawPhotoPath = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
                // The copy runs in a DzcjTask, and both the failure and the done handlers close
                // the loading dialog opened just above.
                DzcjTask.with(this).assign(() -> copyPickedImage(uri))
                        .whenBroken(throwable -> onPhotoCopyFailed(throwable))
                        .whenDone(aBoolean -> onPhotoCopied(aBoolean))
                        .execute();
                break;

            // Crop result: the crop screen returns the cropped file's path under filePath, and a
            // missing path or a file that no longer exists stops here without an upload.
            case 109: {
                if (data == null) return;
                result = data.getStringExtra("filePath");
                if (TextUtils.isEmpty(result)) return;
                File file = new File(result);
                if (!file.exists()) return;
                MediaType mediaType = MediaType.Companion.parse("image/jpeg");
                RequestBody body = RequestBody.Companion.create(file, mediaType);
                // The multipart field is named file and carries the file's own name with an
                // image/jpeg type.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
                RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .upload(filePart)
                        .execute(new Callback4Data<String>() {
                            @Override
                            public void onResponse(String avatar) {
                                // The response body is the new avatar URL. It is stored on the
                                // user record first, and only the updateUser callback changes the
                                // image and UserManager's avatar.
                                if (isFinishing() || avatar == null) return;
                                UserManager.getInstance().updateUser("avatar", avatar, userInfo -> applyAvatar(avatar, userInfo));
                            }

                            private void applyAvatar(String avatar, UserInfo userInfo) {
                                // The callback can arrive after the screen has started closing, so
                                // the views are not touched then.
                                if (isFinishing()) return;
                                ImageLoader.with(AccountActivity.this).url(avatar).error(R.drawable.default_user_icon)
                                        .into(userIconIv);
                                UserManager.getInstance().setAvatar(avatar);
                            }

                            @Override
                            public void onError(BaseResponse response) {
                                toast(response.getMsg());
                            }

                            @Override
                            public void onAfter() {
                                // Closes the loading dialog however the upload ends.
                                closeLoadingDialog();
                            }
                        });
            }
            break;
            // The edit screens return the new value under "data", and it is shown here without
            // fetching the profile again.
            case NICKNAME:
                result = data.getStringExtra("data");
                mPersonalInfo.setNickname(result);
                tvNickname.setText(result);
                break;
            case ADDRESS: {
                // The address comes back as a serialized UserAddress. A null value clears
                // mPersonalInfo's address but leaves the row text as it was.
                UserAddress userAddress = (UserAddress) data.getSerializableExtra("data");
                mPersonalInfo.setAddress(userAddress);
                if (userAddress != null) {
                    tvAddress.setText(userAddress.getProvinceName() + " " +
                            userAddress.getCityName() + " " + userAddress.getDistrictName());
                }
            }
            break;
            case EMAIL: {
                result = data.getStringExtra("data");
                mPersonalInfo.setEmail(result);
                tvEmail.setText(result);
            }
            break;
        }

    }

    /**
     * The chosen key is read when the button is pressed and matches the SparseArray built in
     * onClick, so choosing 保密 sends "2".
     */
    private void saveSex(SparseArray<String> data, View v) {
        final int sex = sexDialog.getValue();
        UserManager.getInstance().updateUser("sex", String.valueOf(sex), userInfo -> applySex(data, sex, userInfo));
    }


    /**
     * data.get(sex) turns the saved key back into its label, so 0 shows 女. Nothing changes if the
     * screen is closing.
     */
    private void applySex(SparseArray<String> data, int sex, UserInfo userInfo) {
        if (isFinishing()) return;
        tvSex.setText(data.get(sex));
        UserManager.getInstance().setSex(sex);
    }

    /**
     * getReqDate is the value sent to the server, while applyBirthday later shows getDateStr from
     * the same dialog.
     */
    private void saveBirthday(View v) {
        String s = dateDialog.getReqDate();
        Log.e("时间",s);
        UserManager.getInstance().updateUser("birthday", s, userInfo -> applyBirthday(userInfo));
    }

    /**
     * The dialog is read again in the callback, so the shown text is whatever the picker holds
     * when the update completes.
     */
    private void applyBirthday(UserInfo userInfo) {
        if (isFinishing()) return;
        tvBirthday.setText(dateDialog.getDateStr());
        UserManager.getInstance().setBirthday(dateDialog.getDateStr());
    }


    /**
     * Request codes for the edit screens. They differ from 107, 108 and 109 used by the photo
     * steps, so onActivityResult can tell them apart.
     */
    private static final int NICKNAME = 1;
    private static final int ADDRESS = 2;
    private static final int EMAIL = 3;
    /**
     * Path shared by the photo steps: it is set before the camera starts or before a gallery copy,
     * then passed to the crop screen.
     */
    private String rawPhotoPath;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        // Only the six profile rows set this. Photo options, cancel and logout leave it empty and
        // skip the tracking at the end.
        String trackAction = "";
        // Every tap, including the photo dialog options, is ignored until the profile has loaded
        // and during a fast double tap.
        if (mPersonalInfo == null) return;
        if (AppUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.user_icon_layout) {
            // 检查sd卡是否开启权限
            // checkSdcardPermission()是有否开启权限，返回true没开启，false已开启
            if (checkSdcardPermission()) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 144);
                return;
            }
            // Clears earlier photos from the image folder before a new one is taken or copied
            // there.
            DzcjTask.with(this).assign(() -> {
                FileUtil.clearFile(FileUtil.getImageSaveFile());
                return null;
            }).execute();

            if (this.dialog == null) {
                dialog = new GetPhotoDialog(this);
                Window window = dialog.getWindow();
                // If the new dialog has no window, the tap ends here; the dialog stays built, so
                // the next tap shows it.
                if (window == null) return;
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            trackAction = "修改头像";
        } else if (id == R.id.ll_nickname) {
            intent = new Intent(this, NickNameActivity.class);
            intent.putExtra("data", mPersonalInfo.getNickname());
            startActivityForResult(intent, NICKNAME);
            trackAction = "修改昵称";
        } else if (id == R.id.ll_sex) {
            if (sexDialog == null) {
                sexDialog = new SinglePickerDialog(this);
                sexDialog.setTitleText(R.string.sex);
                // Keys are the sex codes stored on the profile (1 男, 0 女, 2 保密), the same mapping
                // initPersonalInfo uses for display.
                SparseArray<String> data = new SparseArray<>(3);
                data.put(1, "男");
                data.put(0, "女");
                data.put(2, "保密");
                sexDialog.setRange(data);
                sexDialog.setPositiveListener(button -> saveSex(data, button));
            }
            // The range and listener are set once, but the preselected value is taken from the
            // profile on every show.
            sexDialog.setValue(mPersonalInfo.getSex());
            sexDialog.show();
            trackAction="修改性别";
        } else if (id == R.id.ll_birthday) {
            if (dateDialog == null) {
                dateDialog = new CustomDatePickerDialog(this);
                dateDialog.setTitleText(R.string.birthday);
                // Seeded only when the dialog is first built, from the profile birthday split on
                // '-'; later opens keep the picker's last state.
                dateDialog.setValues(StringUtil.safeSplit(
                        DateUtils.getCurrentYMD(mPersonalInfo.getBirthday()), "-"));
                dateDialog.setPositiveListener(button -> saveBirthday(button));
            }
            dateDialog.show();
            trackAction="修改生日";
        } else if (id == R.id.ll_address) {
            intent = new Intent(this, AddressActivity.class);
            intent.putExtra("data", mPersonalInfo.getAddress());
            Log.e("送货地址", "address set: " + (mPersonalInfo.getAddress() != null));
            startActivityForResult(intent, ADDRESS);
            trackAction="修改地址";
        } else if (id == R.id.ll_email) {
            intent = new Intent(this, EmailActivity.class);
            intent.putExtra("data", mPersonalInfo.getEmail());
            startActivityForResult(intent, EMAIL);
            trackAction="修改电子邮件";
        } else if (id == R.id.take_photo_tv) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Camera permission is checked at runtime only from API 23 (M); older versions go
            // straight to the camera.
            boolean permission = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permission) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                selectPicFromCamera();
            }
        } else if (id == R.id.select_photo_tv) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            selectPicFromLocal();

        } else if (id == R.id.cancel) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (id == R.id.ll_logout) {
            // 按应用区分注销页地址
            if (2 == AppUtils.appName())
                IntentUtil.openActivity(activity, AppConstant.AN_HOST + "/anzt/notLogin.html#/");
            else
                IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "/android/notLogin.html#/");
        }
        if (trackAction.isEmpty()) return;
        String[] objs = {"个人资料", "列表区", trackAction};
        // The same three strings are pushed under an event id chosen by app: one for app 1,
        // another for app 2, and nothing for any other value.
        if(1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2PNY1R9KA", objs);
        } else if(2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2YVFERSUJ", objs);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is handled here; after the storage request from the avatar row,
        // the row has to be tapped again.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicFromCamera();
                } else {
                    toast("请同意相机权限");
                }
                break;
        }
    }

    /**
     * 拍照获取图片
     */
    public void selectPicFromCamera() {
        // Without external storage no file can be prepared for the camera, so the user is told and
        // nothing launches.
        if (!FileUtil.isHaveSDCard()) {
            toast(getString(R.string.sd_card_does_not_exist));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns quietly when no app handles image capture.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        final File file = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
        final File parentFile = file.getParentFile();
        if (parentFile == null) {
            return;
        }
        // Set before launching so onActivityResult can find the photo under code 107.
        this.rawPhotoPath = file.getAbsolutePath();
        parentFile.mkdirs();
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The file is exposed through the app's FileProvider authority, so the camera app gets
            // a content URI to write the full-size image to.
            Uri uri = FileProvider.getUriForFile(AccountActivity.this, BaseApp.Config.FILE_PROVIDER, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, 107);
    }

    /**
     * 选择图库
     */
    public void selectPicFromLocal() {
        // Launched with 108 only when some app can pick images; otherwise the tap does nothing.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 108);
        }
    }

    private boolean copyFile(Uri uri) {
        // The Uri is resolved to a file path by FileUtil, and that file is copied into
        // rawPhotoPath; the copy's boolean becomes the task's result.
        File sourceFile = new File(FileUtil.getAbsolutePathFromUri(this, uri));
        File targetFile = new File(rawPhotoPath);
        return FileUtil.copyFile(sourceFile, targetFile);
    }

    private Object copyPickedImage(Uri uri) {
        return copyFile(uri);
    }

    private void onPhotoCopied(Object ret) {
        // A false or non-Boolean result closes the loading dialog without cropping and without a
        // message.
        if (ret instanceof Boolean && (Boolean) ret) {
            goCropWithFilePath();
        }
        closeLoadingDialog();
    }

    private void goCropWithFilePath() {
        // The crop screen receives rawPhotoPath under filePath and answers with code 109.
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("filePath", rawPhotoPath);
        startActivityForResult(intent, 109);
    }

    private void onPhotoCopyFailed(Throwable throwable) {
        // Called when the copy task throws; it ends the loading state and tells the user the
        // picture could not be read.
        Log.e("AccountActivity", "copy picked image failed", throwable);
        closeLoadingDialog();
        toast("图片读取失败");
    }


}
