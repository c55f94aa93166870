package sdk.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's external files directory, or its internal one when there is no external storage.
     */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
