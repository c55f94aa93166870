/*
 * Shared constants for cache paths, WX callback routing, client type, sort flags, pay flags and
 * broadcast-style action names. ROOT_PATH and CLIENT are computed once, when the class
 * initializes, and ROOT_PATH calls BaseApp.getInstance(), so this class must not load before
 * BaseApp.onCreate has set the instance.
 */
package tv.aniu.dzlc.common;

import tv.aniu.dzlc.common.util.AppUtils;

/**
 * description : 封装常量
 */

public class BaseConstant {

    //保存路径 分享图片缓存
    public static final String ROOT_PATH = BaseApp.getInstance().getCacheDir().getAbsolutePath();
    /**
     * Built from ROOT_PATH at class load and ends with a slash, so a file name can be appended
     * directly.
     */
    public static final String IMAGE_SAVE = ROOT_PATH + "/imageCache/";

    //微信登录、分享、绑定回调
    public static int WX_RESPONSE_TYPE = 0;
    /**
     * WX_RESPONSE_TYPE is set to one of these three values to mark which flow a callback belongs
     * to; its starting value 0 matches none of them.
     */
    public static final int WX_RESPONSE_TYPE_LOGIN = 1;
    public static final int WX_RESPONSE_TYPE_SHARE = 2;
    public static final int WX_RESPONSE_TYPE_BIND = 3;

    //平板为"4"，手机为"3"
    public static final String CLIENT = AppUtils.isPad() ? "4" : "3";

    public static boolean isOpenMonitorNetwork = true;
    //正在截屏分享
    public static boolean screenshotShare = false;

    //用于返回参数sort使用
    public static final int NOSORT = 0;
    /**
     * NOSORT, ASC and DESC are 0, 1 and -1, so the sign alone gives the direction.
     */
    public static final int ASC = 1;
    public static final int DESC = -1;

    public static final int ALIPAY_SDK_PAY_FLAG = 34;
    public static final int MEIZU_SDK_PAY_FLAG = 51;

    public static final String RET_CODE_SUCCESS = "0000";

    // 微信登录
    public static final String ACTION_WX_LOGIN = "wx_login";
    // 微信绑定
    public static final String ACTION_WX_BIND = "wx_bind";
    // 微信支付
    public static final String ACTION_WXPAY = "action_wxpay";
    // 抖音登录
    public static final String ACTION_DY_LOGIN = "dy_login";

    public static final String ACTION_CLOSE_SCREEENSHOT = "close_screenshot";

    public static final int LIANYUN_PAY = 2;

    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

}
