/*
 * Writes a bitmap to a file and recycles bitmaps without a second recycle. saveBitmap2File relies
 * on FileUtil to make the file and its folders first and to close the stream afterwards.
 */
package tv.aniu.dzlc.common.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** Writes the bitmap to filePath/fileName; true when it was written. */
    public static boolean saveBitmap2File(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String fileName, String filePath) {
        File file = new File(filePath, fileName);
        // This is false when the path is an existing folder or the file or its parents cannot be
        // made; nothing is written then.
        if (!FileUtil.createOrExistsFile(file)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result of compress is returned after the flush. An IOException from opening or
            // flushing gives false instead.
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            LogUtils.e(e.toString());
            return false;
        } finally {
            // This runs on every path; close returns at once when the stream never opened.
            FileUtil.close(out);
        }
    }

    public static void safeRecycle(Bitmap bitmap) {
        // Calling recycle on an already recycled bitmap is skipped, so calling this twice is
        // harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
