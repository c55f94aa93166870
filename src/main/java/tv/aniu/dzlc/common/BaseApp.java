/*
 * Abstract Application base: onCreate first runs the subclass's initConfig, then publishes the
 * application as a static instance. Settings live in the public static fields of the nested Config
 * class, which other classes read directly.
 */
package tv.aniu.dzlc.common;

import android.annotation.SuppressLint;
import android.app.Application;

import tv.aniu.dzlc.common.listener.UserListerner;

/**
 * description : app基类，定义配置项
 */

public abstract class BaseApp extends Application {

    /**
     * Volatile so the instance written in onCreate is visible to other threads; the lint
     * suppression is for holding a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static Application mInstance;

    /**
     * Returns null until onCreate has finished initConfig, including calls made from inside
     * initConfig.
     */
    public static Application getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initConfig();
        mInstance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    public abstract void initConfig();

    /**
     * Mutable statics with Java defaults (false, 0, null) until initConfig assigns them, so
     * anything read earlier sees those defaults.
     */
    public static class Config {

        public static boolean DEBUG;
        public static int APPICON;
        public static String APPLICATION_ID;
        public static String APPLABEL;
        public static String VERSION_NAME;
        public static int VERSION_CODE;
        public static String CC_LIVE_ID;
        public static String CC_ROOM_ID;
        public static String WB_APP_KEY;
        public static String SIGN;
        public static String QQ_APP_ID;
        public static String WX_APP_ID;
        public static String WX_APP_SERCRET;
        public static String APPID;
        public static String DEVID;
        public static String MZ_APP_KEY;
        public static String CUCC_APPID;
        public static String CUCC_APPSECRET;
        public static String CTC_APPID;
        public static String CTC_APPSECRET;
        public static String CMCC_APPID;
        public static String CMCC_APPKEY;
        public static String FILE_PROVIDER;
        public static UserListerner userListerner;
        public static String BUGLY_APP_ID;
        public static String WRITE_KEY;
        public static String DOU_YIN_KEY;
        public static String DOU_YIN_SECRET;
    }

}
