/*
 * Crops a photo and returns the cropped file's path to the caller. beforeViews reads the source
 * path from the KEY_FILE_PATH extra, and initView loads that path into the CropViewLayout, so
 * beforeViews must run first. Confirming runs compressBitmap through DzcjTask. compressBitmap
 * writes the crop as a timestamped JPEG, and onCropResult hands that path back under the same
 * KEY_FILE_PATH key with RESULT_OK. A false result or a thrown error only finishes the activity,
 * so the caller gets no file path.
 */
package tv.aniu.dzlc.main.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.BitmapUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.widget.crop.CropViewLayout;

public class CropActivity extends BaseActivity {

    public static final String KEY_FILE_PATH = "filePath";

    private String rawPhotoPath;

    private CropViewLayout mCropViewLayout;
    private String croppedPhotoPath;

    /**
     * A non-Boolean result is ignored and leaves the activity open. Any Boolean closes it, but a
     * path is returned only on true.
     */
    private void onCropResult(Object o) {
        if (!(o instanceof Boolean)) {
            return;
        }
        if ((boolean) o && !TextUtils.isEmpty(croppedPhotoPath)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_FILE_PATH, croppedPhotoPath);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private boolean compressBitmap() {
        // A null crop means nothing is written and croppedPhotoPath keeps its previous value.
        Bitmap bitmap = mCropViewLayout.crop();
        if (null == bitmap) {
            return false;
        }
        // The millisecond timestamp keeps repeated crops from overwriting each other, for example
        // cropped_123.jpeg.
        final String fileName = "cropped_" + System.currentTimeMillis() + ".jpeg";
        String filePath = FileUtil.getImageSaveFile().getAbsolutePath();
        // The path is built from the same directory and file name passed to saveBitmap2File, so it
        // points at the file that was just written.
        croppedPhotoPath = TextUtils.concat(filePath, "/", fileName).toString();
        boolean compressSuccess = BitmapUtil.saveBitmap2File(bitmap, Bitmap.CompressFormat.JPEG, 100, fileName, filePath);
        // The bitmap is recycled after the save attempt, whether or not the save succeeded.
        BitmapUtil.safeRecycle(bitmap);
        return compressSuccess;
    }

    private void onCropFailed(Throwable throwable) {
        // No result is set here, so the caller receives the activity's default cancelled result.
        finish();
    }

    @Override
    public void beforeViews() {
        rawPhotoPath = getIntent().getStringExtra(KEY_FILE_PATH);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView() {
        mCropViewLayout = findViewById(R.id.crop_layout);

        findViewById(R.id.confirm_tv).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        mCropViewLayout.setImageSrc(rawPhotoPath);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                // compressBitmap's boolean goes to onCropResult, and any thrown error goes to
                // onCropFailed.
                DzcjTask.withoutContext()
                        .assign(this::compressBitmap)
                        .whenDone(this::onCropResult)
                        .whenBroken(this::onCropFailed)
                        .execute();
                break;
            case R.id.back:
                onBackPressed();
                break;
            default:
                // Click ids other than confirm and back fall through to the base activity's
                // handler.
                super.onClick(view);

        }
    }
}
