/*
 * Fills one shared, insertion-ordered map with package, version, model and OS, then writes it to
 * the log as a single line of the form "info {package=..., version=..., ...}".
 */
package sdk.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

import sdk.core.LogManager;
import sdk.log.local.LogHelper;

/**
 * Collects the app and device description that heads the log.
 */
public class AppInfoCollector {
    /**
     * Repeated collect calls overwrite the same keys and keep the first insertion order rather
     * than adding entries.
     */
    public static final Map<String, String> info = new LinkedHashMap<>();

    public static void collect() {
        Context context = LogManager.appContext;
        // Without an app context only model and os are recorded; a failed package lookup leaves
        // version out.
        if (context != null) {
            info.put("package", context.getPackageName());
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.put("version", pi.versionName);
            } catch (Exception ignored) {
            }
        }
        info.put("model", Build.MODEL);
        info.put("os", "Android " + Build.VERSION.RELEASE);
        LogHelper.write("info " + info);
    }
}
