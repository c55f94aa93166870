/*
 * Holds the string keys, page paths and layer-type codes for the hybrid payment pages. It reads
 * two debug switches from system properties once per process and caches each in a static Boolean,
 * where null means the property has not been read yet.
 */
package com.meizu.open.pay.sdk.hybrid_left;

import android.content.Context;

public class PageConstants {
    public static final String FILE_INIT_PATH = "orderShow/index.html";
    public static final String EXT_FILE_INIT_PATY = "outPay/index.html";
    public static final String URL_AUTO_PAY = "https://pay.vendor.example/html/authorize/index.html";
    public static final String URL_AUTO_PAY_NATIVE = "authorize/html/index.html";

    public static final String PARAM_PAGE_LAYER_TYPE = "webViewLayerType";

    public static final String PARAM_PACKAGE_NAME = "package_name";
    public static final String PARAM_URL = "url";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_DISPLAY = "display";

    public static final String OBJECT_NAME_IN_JS = "androidJs";
    public static final String OBJECT_NAME_IN_ANDROID = "android";
    public static final String SIGN_RAW_KEY = "<SIGN_RAW_KEY>";

    public static final String PAGE_TAG = "meizu.open.pay.page";
    public static final String H5_PAGE_TAG = "meizu.open.pay.page.h5";
    /**
     * Stays null until the first call with a non-null Context. After that the cached value is
     * returned, and later changes to the property are not seen.
     */
    private static Boolean PAGE_DEBUG;
    private static Boolean H5_PAGE_DEBUG;

    public static final int PAGE_TYPE_FRAGMENT = 0;
    public static final int PAGE_TYPE_ACTIVITY = 1;

    public static boolean isH5PageDebug(Context context) {
        // A null Context returns false without caching, so a later call with a real Context still
        // reads the property.
        if(context==null){
            return  false;
        }
        if (H5_PAGE_DEBUG == null)
            H5_PAGE_DEBUG = SystemProperties.getBoolean(context,H5_PAGE_TAG, false);
        return H5_PAGE_DEBUG;
    }

    public static boolean isPageDebug(Context context) {
        if(context==null){
            return  false;
        }
        if (PAGE_DEBUG == null)
            PAGE_DEBUG = SystemProperties.getBoolean(context,PAGE_TAG, false);
        return PAGE_DEBUG;
    }
}
