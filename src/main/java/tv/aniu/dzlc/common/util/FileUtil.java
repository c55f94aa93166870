/*
 * Resolves the app's storage folders (images, recordings, caches) and does plain file work:
 * creating, copying, closing, clearing and measuring. Folders are made on demand under one storage
 * root. createOrExistsFile and close are shared by copyFile here and by the bitmap saver. The
 * cache size and clearing both walk the cache and external cache folders recursively.
 */
package tv.aniu.dzlc.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.dzcjtask.WhenTaskBroken;
import tv.aniu.dzlc.common.dzcjtask.WhenTaskDone;

/**
 * App file locations (images, recordings, caches) and plain file operations.
 */
public class FileUtil {

    private static Context context() {
        return BaseApp.getInstance();
    }

    /**
     * The mkdirs result is not checked, so the returned File may name a folder that does not
     * exist.
     */
    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable; internal files storage
     * is used then.
     */
    private static File storageRoot() {
        File external = context().getExternalFilesDir(null);
        return external != null ? external : context().getFilesDir();
    }

    public static boolean isHaveSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath() {
        return storageRoot().getAbsolutePath();
    }

    /** The folder photos and crops are saved in. */
    public static File getImageSaveFile() {
        return dir(storageRoot(), "images");
    }

    /** The path of a recording named fileName in the records folder. */
    public static String getWavFilePath(String fileName) {
        return new File(dir(storageRoot(), "records"), fileName + ".wav").getAbsolutePath();
    }

    /** The file path behind a picked content or file Uri; null when there is none. */
    public static String getAbsolutePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path; other Uris are asked for their DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The provider may have no path for this row; getColumnIndexOrThrow throws when
                // the column is absent, which is logged and gives null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    public static boolean copyFile(File src, File dest) {
        // Fails when the source is missing or the destination is an existing folder or cannot be
        // made. An existing destination file is overwritten.
        if (src == null || !src.exists() || !createOrExistsFile(dest)) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e(e.toString());
            return false;
        } finally {
            // Both streams close even after a failure, which can leave a partly written
            // destination.
            close(in);
            close(out);
        }
    }

    /** True when the file exists or could be created, with its folders. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing folder at this path counts as failure.
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Deletes what the folder holds; the folder itself stays. */
    public static void clearFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // A folder is emptied first because File.delete removes only empty folders.
        for (File file : files) {
            if (file.isDirectory()) {
                clearFile(file);
            }
            file.delete();
        }
    }

    public static void clearFile(String path) {
        clearFile(new File(path));
    }

    /**
     * Sums file lengths recursively; a missing or null file counts 0, which covers a null external
     * cache folder.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += size(child);
            }
        }
        return size;
    }

    /** The size of the app caches, e.g. "1.25 MB"; empty when they hold nothing. */
    public static String calCacheSize() {
        long size = size(context().getCacheDir()) + size(context().getExternalCacheDir());
        if (size <= 0) {
            return "";
        }
        // For example, 1,310,720 bytes / 1024 / 1024 = 1.25, shown as "1.25 MB".
        return String.format(Locale.CHINA, "%.2f MB", size / 1024f / 1024f);
    }

    /** Empties the app caches in the background, then reports on the main thread. */
    public static void clearAppCache(WhenTaskDone done, WhenTaskBroken broken) {
        // The body always returns true because clearFile reports no failures; done and broken are
        // handed to the task unchanged.
        DzcjTask.withoutContext().assign(() -> {
            clearFile(context().getCacheDir());
            clearFile(context().getExternalCacheDir());
            return true;
        }).whenDone(done).whenBroken(broken).execute();
    }
}
