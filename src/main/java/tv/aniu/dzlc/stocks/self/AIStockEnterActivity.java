/*
 * Lets the user take a photo or pick a gallery image, then runs it through three chained network
 * steps to add the stocks it shows to the watchlist. A button click passes a runtime-permission
 * check and starts the camera or the picker; onActivityResult turns the result into a File, and
 * camera shots are first compressed with Luban. uploadFile posts the image and hands the returned
 * string to stockScan, which sends it as "url" to the recognition service; any symbols found go to
 * addSelfStock, which closes the screen on success. The only shared state is rawPhotoPath, which
 * selectPicFromCamera sets and the 107 branch reads.
 */
package tv.aniu.dzlc.stocks.self;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.StockScanBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class AIStockEnterActivity extends BaseActivity {

    /**
     * Absolute path the camera is told to write to, set before the capture starts; the 107 branch
     * reads the photo from here, not from the result intent, and returns early while it is empty.
     */
    private String rawPhotoPath;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_ai_stock_enter;
    }

    @Override
    public void initView() {
        setTitleText("图片识别");
        findViewById(R.id.ai_enter_photo).setOnClickListener(this);
        findViewById(R.id.ai_enter_camera).setOnClickListener(this);
    }

    /**
     * Each request code maps to one image source: 107 is a camera capture, 108 a gallery pick, 109
     * a path passed back in the "filePath" extra. Cancelled results are dropped before any branch
     * runs, and each branch returns without a message when a path or file is missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 107:
                // 相机拍照
                if (TextUtils.isEmpty(rawPhotoPath)) {
                    return;
                }
                // The camera writes a full-size photo, so it is compressed before upload;
                // ignoreBy(500) leaves files of 500 KB or less uncompressed, and the output goes
                // to the SD card path. The upload starts only from onSuccess; on error the message
                // is shown and nothing is sent.
                Luban.Builder builder = Luban.with(this);
                File watermarkFrom = new File(rawPhotoPath);
                builder.load(watermarkFrom);
                builder.ignoreBy(500);
                builder.setTargetDir(FileUtil.getSDCardPath());
                builder.setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
                builder.launch();
                break;
            case 108:
                // 选择本地图片
                if (data == null) {
                    return;
                }
                // Turns the picked content Uri into a file path; an empty path or a file that does
                // not exist ends the flow quietly.
                String path = FileUtil.getAbsolutePathFromUri(this, data.getData());
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                uploadFile(file);
                break;
            case 109:
                // 通过 "filePath" 传回的图片
                if (data == null) {
                    return;
                }
                String backgroundPath = data.getStringExtra("filePath");
                if (TextUtils.isEmpty(backgroundPath)) {
                    return;
                }
                File backgroundFile = new File(backgroundPath);
                if (!backgroundFile.exists()) {
                    return;
                }
                uploadFile(backgroundFile);
                break;
            default:
        }
    }

    /**
     * Sends the file as a multipart part named "file" with type image/jpeg, whatever the source,
     * and treats the response body as the image's address. The loading dialog stays open on
     * success because stockScan takes over; only the error path closes it here.
     */
    private void uploadFile(File file) {
        loadingDialog();
        MediaType mediaType = MediaType.Companion.parse("image/jpeg");
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).upload(body).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String data) {
                Log.e("地址", data);
                stockScan(data);
            }

            @Override
            public void onError(BaseResponse response) {
                closeLoadingDialog();
                toast(response.getMsg());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * TreeMap keeps the parameters in key order; "url" is the only one. The stocks found are added
     * to the watchlist.
     */
    private void stockScan(String url) {
        final TreeMap<String, String> map = new TreeMap<String, String>();
        loadingDialog();
        map.put("url", url);
        OkHttpUtils
                .get()
                .url("http://stockimg.example:59481/stock_scan")
                .signNoneParams(map)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String info){
                        closeLoadingDialog();
                        // A null body just leaves the dialog closed. Otherwise, a missing or empty
                        // have_stock_list shows a retry message, and a non-empty list, e.g. two
                        // symbols, goes straight to addSelfStock.
                        if (info != null) {
                            StockScanBean stockScanBean = GsonUtils.getObject(info, StockScanBean.class);
                            List<String> list = stockScanBean.getHave_stock_list();
                            if (list == null || list.size() <= 0) {
                                toast("识别失败,请重试");
                            } else {
                                addSelfStock(list);
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * Adds the recognised symbols to the default group; no "id" is sent.
     */
    private void addSelfStock(List<String> symbols) {
        // Each symbol becomes a DataBean with only its symbol set. The list is serialised to JSON,
        // URL-encoded as UTF-8 into "stocks", and sent next to the user's aniuUid.
        loadingDialog();
        List<StockByNamesBean.DataBean> list = new ArrayList<>();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        for (String symbol : symbols) {
            StockByNamesBean.DataBean bean = new StockByNamesBean.DataBean();
            bean.setSymbol(symbol);
            list.add(bean);
        }
        try {
            map.put("stocks", URLEncoder.encode(new Gson().toJson(list), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only onResponse and onAfter are overridden, so failures go to SBCallBack's own onError.
        // onAfter closes the dialog, and success shows a message and finishes the activity.
        OkHttpUtils.get().url(SelfSelectApi.ADD_STOCKLIST_TO_GROUP).signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                toast("添加成功！");
                finish();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are ignored, so one tap cannot start two pickers.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.ai_enter_photo) {
            // 选择本地图片
            if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            selectPicFromLocal();
        } else if (v.getId() == R.id.ai_enter_camera) {
            // 拍照
            if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            selectPicFromCamera();
        }
    }

    /**
     * Checks the permissions in order and stops at the first one not granted. In that case it
     * requests the whole array under PERMISSION_REQUEST_CODE, not just the missing one, and
     * returns false. With no arguments, granted stays true.
     */
    private boolean checkPermission(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted = getPackageManager().checkPermission(permission, getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                break;
            }
        }
        if (!granted) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * The interrupted action is not resumed, so a full grant only asks the user to repeat it. The
     * first denied entry shows a message naming that permission and stops the loop; an empty
     * grantResults also reaches the repeat message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                toast("您拒绝了" + getPermissionName(permissions[i]) + "权限，该功能不能使用");
                return;
            }
        }
        toast("请重复之前的操作");
    }

    private static final int PERMISSION_REQUEST_CODE = 30001;

    /**
     * Maps the two permissions this screen requests to display names; any other permission gives
     * an empty name in the denial message.
     */
    private String getPermissionName(String permission) {
        String permissionName = "";
        switch (permission) {
            case Manifest.permission.CAMERA:
                permissionName = "相机";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionName = "文件读写";
                break;
            default:
        }
        return permissionName;
    }

    /**
     * The photo goes to FileUtil.getImageSaveFile() under the current time in milliseconds plus
     * ".jpg". rawPhotoPath is stored and the directory created before launch, and the camera gets
     * a FileProvider content Uri instead of a raw file path. If no app handles
     * ACTION_IMAGE_CAPTURE, nothing starts, but rawPhotoPath is still set.
     */
    public void selectPicFromCamera() {
        if (!FileUtil.isHaveSDCard()) {
            toast(getString(R.string.sd_card_does_not_exist));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
        File parentDir = file.getParentFile();
        if (parentDir == null) {
            return;
        }
        rawPhotoPath = file.getAbsolutePath();
        parentDir.mkdirs();
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri fileUri = FileProvider.getUriForFile(this, BaseApp.Config.FILE_PROVIDER, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // 启动拍照
            startActivityForResult(intent, 107);
        }
    }

    public void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivityForResult(intent, 108);
        }
    }

}
