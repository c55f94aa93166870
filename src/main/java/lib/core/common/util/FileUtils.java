package lib.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.UUID;

import tv.aniu.dzlc.common.BaseApp;

/**
 * App facts for the live SDK requests, and its toasts.
 */
public class FileUtils {

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getVersion() {
        Context context = BaseApp.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A random id made on first use and kept for this install.
     */
    public static String getClientId() {
        SharedPreferences sp = BaseApp.getInstance().getSharedPreferences("live_sdk", Context.MODE_PRIVATE);
        String id = sp.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("client_id", id).apply();
        }
        return id;
    }

    public static void showToast(String message, boolean longTime) {
        Toast.makeText(BaseApp.getInstance(), message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
