/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, address, mobile, WeChat
 * binding, real-name status and risk-assessment status. On each onResume, getData reloads the
 * profile, the assessment and auth status, and the WeChat binding status from the server, then
 * paints them into the views. It skips this when the isForResult flag shows the screen is
 * returning from a child activity it launched. Taps do nothing until mPersonalInfo has loaded.
 * Nickname and address are edited in child activities whose results come back through
 * onActivityResult, while sex is changed in place through a picker dialog. The avatar goes from
 * camera (107) or gallery (108) into rawPhotoPath, then to CropActivity (109), then is uploaded.
 * Binding WeChat chains a broadcast receiver, an auth request, then the access-token, user-info
 * and bind calls, and tvWx's tag holds the current BindWxStatusBean.
 */
package tv.aniu.dzlc.main.user.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.pop.GetPhotoDialog;
import tv.aniu.dzlc.common.widget.pop.SinglePickerDialog;
import tv.aniu.dzlc.main.user.CropActivity;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.BindWxStatusBean;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginApi;

public class WgpAccountActivity extends BaseActivity {
    /**
     * Request codes for the nickname and address editors; onActivityResult dispatches on them
     * along with the literal codes 107, 108 and 109 used for the photo flow.
     */
    private static final int NICKNAME = 1;
    private static final int ADDRESS = 2;
    /**
     * Request code for the camera permission; onRequestPermissionsResult reacts only to this code.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 257;

    /**
     * Profile loaded by getData; while it is null, onClick returns early, so no row responds
     * before the first successful load.
     */
    private PersonalInfo mPersonalInfo;
    private ImageView userIconIv;
    private TextView tvNickname, tvSex, tvAddress, tvMobile, tvWx;
    private LinearLayout mobileLayout;
    private ConstraintLayout realNameLayout;
    private TextView tvRealName;
    private View realNamePoint;
    private ConstraintLayout riskAssessmentLayout;
    private TextView tvRiskAssessment;
    private View riskAssessmentPoint;

    /**
     * Set before launching a child activity so the next onResume skips one reload; onResume clears
     * it again.
     */
    private boolean isForResult;
    /**
     * Created on first use and reused, so its range and listener are set only once.
     */
    private SinglePickerDialog sexDialog;
    private GetPhotoDialog dialog;
    /**
     * Absolute path of the local photo to crop; written by selectPicFromCamera or the gallery
     * branch, then read by goCropWithFilePath and copyFile.
     */
    private String rawPhotoPath;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_account_wgp;
    }

    /**
     * Wires each clickable row to this activity's onClick and caches the views that the getData
     * callbacks fill in later.
     */
    @Override
    public void initView() {
        setTitleText(R.string.personal_info);
        findViewById(R.id.user_head_layout).setOnClickListener(this);
        findViewById(R.id.user_name_layout).setOnClickListener(this);
        findViewById(R.id.user_sex_layout).setOnClickListener(this);
        findViewById(R.id.user_address_layout).setOnClickListener(this);
        findViewById(R.id.user_bind_wx_layout).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        mobileLayout = findViewById(R.id.user_bind_mobile_layout);
        mobileLayout.setOnClickListener(this);
        //绑定实名认证
        realNameLayout = findViewById(R.id.user_real_name_layout);
        realNameLayout.setOnClickListener(this);
        //风险测评
        riskAssessmentLayout = findViewById(R.id.user_risk_assessment_layout);
        riskAssessmentLayout.setOnClickListener(this);
        userIconIv = findViewById(R.id.user_head);
        tvNickname = findViewById(R.id.user_name);
        tvSex = findViewById(R.id.user_sex);
        tvAddress = findViewById(R.id.user_address);
        tvMobile = findViewById(R.id.user_bind_mobile_status);
        tvWx = findViewById(R.id.user_bind_wx_status);
        tvRealName = findViewById(R.id.user_real_name_status);
        realNamePoint = findViewById(R.id.user_real_name_status_point);
        tvRiskAssessment = findViewById(R.id.user_risk_assessment_status);
        riskAssessmentPoint = findViewById(R.id.user_risk_assessment_status_point);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Nothing is editable until getData has stored a profile, and the double-click guard drops
        // a repeated tap.
        if (mPersonalInfo == null || AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.user_head_layout) {
            // 检查权限
            if (checkSdcardPermission()) {
                // When checkSdcardPermission returns true, the storage permission is requested and
                // the dialog is not shown on this tap; onRequestPermissionsResult only acts on
                // REQUEST_CAMERA_PERMISSION, so the user taps the row again.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 144);
                return;
            }

            // Runs FileUtil.clearFile on the image save folder as a DzcjTask whose result is
            // ignored, and the dialog is shown without waiting for it.
            DzcjTask.with(this)
                    .assign(() -> {
                        // 清理图片文件
                        FileUtil.clearFile(FileUtil.getImageSaveFile());
                        return null;
                    })
                    .execute();
            // 头像弹窗
            if (dialog == null) {
                // Built once and kept; bottom gravity is applied only when the dialog is first
                // created.
                dialog = new GetPhotoDialog(this);
                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }

                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
        } else if (id == R.id.user_name_layout) {
            // Set before starting NickNameActivity so returning does not refetch; onActivityResult
            // updates mPersonalInfo and the view from the result instead.
            isForResult = true;
            Intent nicknameIntent = new Intent(this, NickNameActivity.class);
            nicknameIntent.putExtra("data", mPersonalInfo.getNickname());
            startActivityForResult(nicknameIntent, NICKNAME);
        } else if (id == R.id.user_sex_layout) {
            if (sexDialog == null) {
                sexDialog = new SinglePickerDialog(this);
                sexDialog.setTitleText(R.string.sex);
                // Keys are the sex codes that onSexPicked sends and initPersonalInfo reads back: 0
                // shows R.string.female, 1 shows R.string.fale and any other value shows
                // R.string.confidential.
                SparseArray<String> range = new SparseArray<>(3);
                range.put(1, "\u7537");
                range.put(0, "\u5973");
                range.put(2, "\u4fdd\u5bc6");
                sexDialog.setRange(range);
                // The listener captures this range so applySex can turn the chosen code back into
                // its label.
                sexDialog.setPositiveListener(button -> onSexPicked(range, button));
            }
            // Preselects the current profile value on every show, not only on creation.
            sexDialog.setValue(mPersonalInfo.getSex());
            sexDialog.show();
        } else if (id == R.id.user_address_layout) {
            Intent addressIntent = new Intent(this, AddressActivity.class);
            addressIntent.putExtra("data", mPersonalInfo.getAddress());
            isForResult = true;
            startActivityForResult(addressIntent, ADDRESS);
        } else if (id == R.id.user_bind_mobile_layout) {
            // 手机号码栏点击不做处理
        } else if (id == R.id.user_bind_wx_layout) {
            // The tag holds the last BindWxStatusBean from getBindWxStatus or bindWx; bind == 1
            // means already bound, so the tap unbinds instead of starting auth.
            BindWxStatusBean bindWxStatusBean = (BindWxStatusBean) tvWx.getTag();
            if (bindWxStatusBean != null && bindWxStatusBean.getBind() == 1) {
                doUnBindWx(bindWxStatusBean);
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("wx_bind");
            // Registered before the auth request so the wx_bind broadcast carrying the auth code
            // can reach getAccessToken; RECEIVER_NOT_EXPORTED limits delivery to this app.
            registerReceiver(wxLoginBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            isForResult = true;
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID);
            // When checkWeChatEnv returns true, the auth request is not sent.
            if (AppUtils.checkWeChatEnv(wxapi, BaseApp.Config.WX_APP_ID)) {
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            BaseConstant.WX_RESPONSE_TYPE = 3;
            wxapi.sendReq(req);
        } else if (id == R.id.user_real_name_layout) {
            Intent intent = new Intent(this, InformationActivity.class);
            intent.putExtra("process", "anztProcess");
            startActivity(intent);
        } else if (id == R.id.user_risk_assessment_layout) {
            // The cached flag is refreshed by the status call in getData, so the row opens the
            // result screen once the questionnaire is recorded as finished, and the assessment
            // otherwise.
            boolean finishedWj = UserManager.getInstance().getUser().isFinishedCicInfo();
            startActivity(finishedWj ? new Intent(activity, AssessmentResultActivity.class) : new Intent(activity, AssessmentActivity.class));
        } else if (id == R.id.take_photo_tv) {
            // 隐藏窗口
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Camera permission is checked at runtime only on Android M and later; when it is
            // missing, the camera is opened from onRequestPermissionsResult instead.
            int hasPermission = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                return;
            }
            selectPicFromCamera();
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
            // Opens a web page under AppConstant.WGP_HOST; no local user state is cleared in this
            // branch.
            IntentUtil.openActivity(activity,AppConstant.WGP_HOST + "/" + "anzt/notLogin.html#/");
        }
    }

    /**
     * The picked code is sent to the server first; the label and the cached sex change only inside
     * the updateUser callback.
     */
    private void onSexPicked(SparseArray<String> range, View v) {
        int value = sexDialog.getValue();
        UserManager.getInstance().updateUser("sex", String.valueOf(value), userInfo -> applySex(range, value, userInfo));
    }

    private void applySex(SparseArray<String> range, int value, UserInfo userInfo) {
        // Skips view updates if the activity is finishing when the callback arrives.
        if (isFinishing()) {
            return;
        }

        // Example: choosing key 2 shows range.get(2), the third option, and stores 2 in
        // UserManager.
        tvSex.setText(range.get(value));
        UserManager.getInstance().setSex(value);
    }
    /**
     * Receives the auth code; it closes the current loading dialog first, and getAccessToken then
     * opens its own.
     */
    private BroadcastReceiver wxLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeLoadingDialog();
            if ("wx_bind".equals(intent.getAction())) {
                String code = intent.getStringExtra("wxCode");
                getAccessToken(code);
            }
        }
    };

    /**
     * 取消绑定微信
     */
    private void doUnBindWx(BindWxStatusBean bean) {
        // Unbinds using the current user id and the id of the bound account taken from the tag's
        // bean.
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserManager.getInstance().getId()));
        params.put("unbindUid", String.valueOf(bean.getId()));
        RetrofitHelper
                .getInstance()
                .getNewApi(LoginApi.class)
                .unBindWx(params)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Clearing the tag makes the next tap on the row start a new bind instead
                        // of another unbind.
                        tvWx.setTag(null);
                        tvWx.setText("\u672a\u7ed1\u5b9a");
                        // Same text and color as the unbound branch of getBindWxStatus.
                        tvWx.setTextColor(getResources().getColor(R.color.color_0A84FF_100));
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Last step of the bind chain: sends the profile fields returned by wxUserInfo together with
     * the user's aniuUid; on success the returned bean goes into the tag so later taps see the
     * bound state.
     */
    private void bindWx(WXCodeBackBean bean) {
        //绑定微信
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("avatar", bean.getHeadimgurl());
        params.put("nickname", bean.getNickname());
        params.put("openId", bean.getOpenid());
        params.put("unionid", bean.getUnionid());
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("loginType", "wx");
        RetrofitHelper
                .getInstance()
                .getNewApi(LoginApi.class)
                .bindWx(params)
                .execute(new Callback4Data<BindWxStatusBean>() {
                    @Override
                    public void onResponse(BindWxStatusBean bindWxStatusBean) {
                        tvWx.setTag(bindWxStatusBean);
                        tvWx.setText("\u5df2\u7ed1\u5b9a");
                        tvWx.setTextColor(getResources().getColor(R.color.color_000000_50));
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        // Closes the loading dialog that getAccessToken opened, which stays up
                        // through the token, user-info and bind calls.
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Exchanges the auth code for an access token and openid; on success the loading dialog stays
     * open for getUserByWx, while a null token, a finishing activity or an error closes it.
     */
    private void getAccessToken(String wxCode) {
        loadingDialog();
        RetrofitHelper
                .getInstance()
                .getNewApi(LoginApi.class)
                .accessToken(BaseApp.Config.WX_APP_ID, BaseApp.Config.WX_APP_SERCRET, wxCode)
                .execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean accessToken) {
                        if (isFinishing() || accessToken == null) {
                            closeLoadingDialog();
                            return;
                        }
                        getUserByWx(accessToken.getAccess_token(), accessToken.getOpenid());
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        toast(tv.aniu.dzlc.user.R.string.get_wechat_accesstoken_fail);
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Passes the fetched profile straight to bindWx, which closes the loading dialog in its
     * onAfter.
     */
    private void getUserByWx(String access_token, String openid) {
        RetrofitHelper
                .getInstance()
                .getNewApi(LoginApi.class)
                .wxUserInfo(access_token, openid)
                .execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean bean) {
                        bindWx(bean);
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below needs RESULT_OK; a cancelled editor, camera, picker or crop leaves
        // all state untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case NICKNAME: {
                // NickNameActivity returns the new name under the same data key used to send the
                // old one.
                String nickname = data.getStringExtra("data");
                mPersonalInfo.setNickname(nickname);
                tvNickname.setText(nickname);
                break;
            }
            case ADDRESS: {
                // A null address still replaces mPersonalInfo's address but leaves the shown text
                // as it was.
                UserAddress address = (UserAddress) data.getSerializableExtra("data");
                mPersonalInfo.setAddress(address);
                if (address != null) {
                    tvAddress.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getDistrictName());
                }
                break;
            }
            // Camera result: the photo was written to the EXTRA_OUTPUT file at rawPhotoPath, so
            // the intent data is not read and that file goes straight to cropping.
            case 107:
                if (TextUtils.isEmpty(rawPhotoPath)) {
                    return;
                }
                goCropWithFilePath();
                break;
            case 108:
                // 1、展示裁剪框头像的剪裁。
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                loadingDialog();
                // The picked image is copied to a new file in the save folder, named by the
                // current millisecond count plus .jpg, so CropActivity works on a local file path
                // rather than the content Uri.
                rawPhotoPath = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
                // The copy runs as a DzcjTask; onCopyDone starts cropping only when the copy
                // returns true, and both the done and error paths close the loading dialog.
                DzcjTask.with(this)
                        .assign(() -> copyPhotoUri(uri))
                        .whenBroken(this::onCopyError)
                        .whenDone(this::onCopyDone)
                        .execute();
                break;
            case 109:
                if (data == null) {
                    return;
                }
                // CropActivity returns the cropped file's path under filePath; a missing path or a
                // nonexistent file ends the flow with no message.
                String path = data.getStringExtra("filePath");
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                //2、获取去裁剪过后的图片，并上传
                uploadImage(file);
                break;
        }
    }

    /**
     * Sends the file as a multipart field named file with type image/jpeg; the returned URL is
     * then saved to the profile through updateUser, and the updateUser callback shows and caches
     * it.
     */
    private void uploadImage(File file) {
        MediaType type = MediaType.parse("image/jpeg");
        RequestBody body = RequestBody.create(file, type);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .upload(part)
                .execute(new Callback4Data<String>() {
                    // Runs in the updateUser callback; shows R.drawable.default_user_icon if the
                    // load fails, whereas initPersonalInfo falls back to default_user.
                    private void applyAvatar(String url, UserInfo userInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        ImageLoader.with(WgpAccountActivity.this).url(url).error(R.drawable.default_user_icon).into(userIconIv);
                        UserManager.getInstance().setAvatar(url);
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        toast(response.getMsg());
                    }

                    @Override
                    public void onResponse(String url) {
                        // A null URL or a finishing activity skips the profile update, so the
                        // avatar stays unchanged.
                        if (!isFinishing() && url != null) {
                            UserManager.getInstance().updateUser("avatar", url, userInfo -> applyAvatar(url, userInfo));
                        }
                    }
                });
    }

    private void onCopyDone(Object o) {
        // Only a Boolean true from copyPhotoUri moves on to cropping; false or any other result
        // just closes the dialog.
        if (o instanceof Boolean && ((Boolean) o)) {
            goCropWithFilePath();
        }
        closeLoadingDialog();
    }
    /**
     * Returns copyFile's boolean boxed as Object, the form the task passes to onCopyDone.
     */
    private Object copyPhotoUri(Uri uri) {

        return copyFile(uri);
    }

    private boolean copyFile(Uri uri) {
        // Resolves the content Uri to a filesystem path through FileUtil and copies that file to
        // rawPhotoPath, which the gallery branch sets before starting the task.
        return FileUtil.copyFile(new File(FileUtil.getAbsolutePathFromUri(WgpAccountActivity.this, uri)), new File(rawPhotoPath));
    }
    /**
     * A copy error only closes the loading dialog; no message is shown.
     */
    private void onCopyError(Throwable throwable) {
        closeLoadingDialog();
    }

    /**
     * Used after both camera and gallery: passes rawPhotoPath under filePath and waits for request
     * code 109.
     */
    private void goCropWithFilePath() {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("filePath", rawPhotoPath);
        isForResult = true;
        startActivityForResult(intent, 109);
    }

    /**
     * Prepares a timestamped file in the save folder, shares it through the FileProvider authority
     * and asks the camera app to write to it; result 107 then crops rawPhotoPath.
     */
    public void selectPicFromCamera() {
        // 检查SD卡
        if (!FileUtil.isHaveSDCard()) {
            toast(getString(R.string.sd_card_does_not_exist));
            return;
        }
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns with no message if no app can handle image capture.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }

        File file = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return;
        }

        // Set before launch so the 107 result knows where the photo was written.
        rawPhotoPath = file.getAbsolutePath();
        parentFile.mkdirs();
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri uri = FileProvider.getUriForFile(this, BaseApp.Config.FILE_PROVIDER, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        isForResult = true;
        startActivityForResult(intent, 107);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is handled, and the grant must be the single entry in
        // grantResults.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPicFromCamera();
            } else {
                toast("\u8bf7\u540c\u610f\u76f8\u673a\u6743\u9650");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a child activity started here uses up the flag and skips the reload,
        // because that result updates the views itself; any other resume, the first one included,
        // reloads everything.
        if (isForResult) {
            isForResult = false;
            return;
        }
        getData();
    }

    /**
     * Sends three independent requests; each callback fills its own views, so they may finish in
     * any order.
     */
    private void getData() {
        // 个人信息
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getPersonalInfo(UserManager.getInstance().getId())
                .execute(new Callback4Data<PersonalInfo>() {
                    @Override
                    public void onResponse(PersonalInfo data) {
                        if (data == null) {
                            return;
                        }
                        // Storing the profile also lets onClick respond, since it ignores taps
                        // while mPersonalInfo is null.
                        mPersonalInfo = data;
                        initPersonalInfo();
                    }
                });

        //是否已完成风测，是否已实名认证
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getStatusOfCustomerInfo(map)
                .execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
                    @Override
                    public void onResponse(UserEvaluationLevelBean.DataBean data) {
                        // Caches the questionnaire flag that the risk-assessment click reads
                        // later; the views switch only toward the done state and are never reset
                        // here.
                        UserManager.getInstance().getUser().setFinishedCicInfo(data.isFinishedWjdc());
                        if (data.isFinishedWjdc()) {
                            riskAssessmentPoint.setVisibility(View.GONE);
                            tvRiskAssessment.setText("\u5df2\u6d4b\u8bc4");
                        }
                        if (data.isAuth()) {
                            realNamePoint.setVisibility(View.GONE);
                            tvRealName.setText("\u5df2\u8ba4\u8bc1");
                        }
                    }
                });

        getBindWxStatus();
    }



    /**
     * 获取绑定微信状态
     */
    private void getBindWxStatus() {
        // Stores the bean in the tag so onClick can choose between bind and unbind; bind 0 is
        // shown as unbound and any other value as bound.
        RetrofitHelper
                .getInstance()
                .getNewApi(LoginApi.class)
                .getBindWxStatus(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Data<BindWxStatusBean>() {
                    @Override
                    public void onResponse(BindWxStatusBean bindWxStatusBean) {
                        tvWx.setTag(bindWxStatusBean);
                        if (bindWxStatusBean.getBind() == 0) {
                            tvWx.setText("\u672a\u7ed1\u5b9a");
                            tvWx.setTextColor(getResources().getColor(R.color.color_0A84FF_100));
                        } else {
                            tvWx.setText("\u5df2\u7ed1\u5b9a");
                            tvWx.setTextColor(getResources().getColor(R.color.color_000000_50));
                        }

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void initPersonalInfo() {
        // Paints mPersonalInfo into the views; the address line joins province, city and district
        // with single spaces.
        ImageLoader.with(this).url(mPersonalInfo.getAvatar()).error(R.drawable.default_user).into(userIconIv);
        tvNickname.setText(mPersonalInfo.getNickname());
        switch (mPersonalInfo.getSex()) {
            case 0:
                tvSex.setText(R.string.female);
                break;
            case 1:
                tvSex.setText(R.string.fale);
                break;
            default:
                tvSex.setText(R.string.confidential);
                break;
        }

        UserAddress address = mPersonalInfo.getAddress();
        if (address != null) {
            tvAddress.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getDistrictName());
        }
        tvMobile.setText(mPersonalInfo.getMobile());
        // The mobile row is clickable only while the mobile string is empty.
        mobileLayout.setClickable(mPersonalInfo.getMobile().isEmpty());
    }

    public void selectPicFromLocal() {
        // Opens an image picker whose Uri returns as request code 108; nothing happens if no app
        // handles ACTION_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            isForResult = true;
            startActivityForResult(intent, 108);
        }
    }
}
