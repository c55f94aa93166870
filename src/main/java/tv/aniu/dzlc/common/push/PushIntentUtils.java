/*
 * Helpers that ask ActivityManager whether a package is active. One scans up to 100 running tasks
 * for a root activity from the package, and another scans up to 200 running services for a given
 * uid. getPackageUid resolves a package to its uid through PackageManager and returns -1 on
 * failure. NotificationBroadcastReceiver calls isAppRun to decide whether to open a route directly
 * or go through the main route.
 */
package tv.aniu.dzlc.common.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.List;

public class PushIntentUtils {
    public static final String TAG = PushIntentUtils.class.getName();
    /**
     * 判断应用是否在运行（任务栈中存在）
     *
     * @return true 表示运行
     */
    public static boolean isAppRun(Context context, String pkgName) {
        // True when a task rooted in the package exists; a running service with the package's
        // uid alone does not count.
        boolean isAppRunning = isAppRunning(context, pkgName);
        boolean isAppRun = isProcessRunning(context, getPackageUid(context, pkgName));
        return isAppRunning;
    }



    /**
     * 根据包名获取uid
     *
     * @return uid，获取失败返回 -1
     */
    public static int getPackageUid(Context context, String packageName) {
        // Any exception, such as an unknown package name, falls through to the -1 result.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                Log.e(TAG,"AAAAA"+applicationInfo.uid);
                return applicationInfo.uid;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 判断程序是否运行，uid存在即运行
     *
     * @return true 表示运行
     */
    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 200 running services are examined, and the first one with a matching uid ends
        // the search.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(200);
        if (runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : runningServiceInfos) {
                if (uid == appProcess.uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are checked, in the order ActivityManager returns them.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        // An empty task list means the package counts as not running.
        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            // A task counts when its base activity belongs to the package, and the loop stops at
            // the first match.
            if (info.baseActivity.getPackageName().equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }


}
