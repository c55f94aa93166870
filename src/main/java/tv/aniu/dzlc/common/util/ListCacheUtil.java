/*
 * Stores and reads JSON text as UTF-8 files named after the key plus ".json", under json_cache in
 * the application's files directory. Every call finds its path through file(), which creates the
 * folder when it is missing. Writes replace the whole file. Reads return an empty string for a
 * missing or unreadable file, and I/O errors are logged, not thrown.
 */
package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Lists cached as JSON text, one file per name, in the app's files folder.
 */
public class ListCacheUtil {

    private static final String CACHE_DIR = "json_cache";

    private static File file(String name, String folder) {
        // An empty or null folder selects json_cache itself; otherwise json_cache/folder is used,
        // e.g. folder "news" gives json_cache/news.
        File dir = new File(BaseApp.getInstance().getFilesDir(), TextUtils.isEmpty(folder) ? CACHE_DIR : CACHE_DIR + "/" + folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".json");
    }

    public static void saveValueToJsonFile(String name, String json) {
        saveValueToJsonFile(name, json, null);
    }

    /** Saves json under name, in the given sub-folder (null for the default one). */
    public static void saveValueToJsonFile(String name, String json, String folder) {
        // An empty name or a null json writes nothing; an empty json string is still saved.
        if (TextUtils.isEmpty(name) || json == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so it holds only this json afterwards.
            out = new FileOutputStream(file(name, folder));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e(e.toString());
        } finally {
            FileUtil.close(out);
        }
    }

    /** The JSON saved under name; empty when there is none. */
    public static String getValueFromJsonFile(String name) {
        File file = file(name, null);
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length; read may return fewer bytes per call,
            // hence the loop.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, in case the stream ended before the buffer
            // filled.
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e(e.toString());
            return "";
        } finally {
            FileUtil.close(in);
        }
    }

    public static void clearJsonFiles(String name) {
        // The result of delete is ignored, so a missing file is no error.
        file(name, null).delete();
    }
}
