/*
 * Holds app-wide constants: integer content type codes, key and action strings, relative page
 * paths, full page URLs built from a base, the version name and a path, payment codes, and a
 * factory for the login listener. The full URLs are concatenated once, when the class is
 * initialised, so they reflect the version name and the app checks as they were at that moment.
 * Initialising the class also reads the application cache directory through BaseApp, so its
 * non-literal fields can only be used once BaseApp returns an instance. Literal constants are
 * inlined by the compiler and do not trigger that initialisation.
 */
package tv.aniu.dzlc;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.listener.UserListerner;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * these constant is application level share.
 */
public class AppConstant {

    /**
     * COMMENT_DETAIL below hard-codes type=16000 in its query, which is the value of C_TYPE_PL.
     */
    public static final int C_TYPE_ALL              = 0;     // 全部 0
    public static final int C_TYPE_EXPERT_MSG       = 10001; // 专家消息 10001
    public static final int C_TYPE_KUAIXUN          = 10002; // 6大要闻-新闻快讯 10002
    public static final int C_TYPE_RENWEN           = 10003; // 人闻 10003
    public static final int C_TYPE_KUAIXUN_EXPERT   = 10004; // 首押快讯-身份推荐

    public static final int C_TYPE_NRDJ             = 13001; // 内容大佬
    public static final int C_TYPE_TGB              = 13003; // 投顾榜
    public static final int C_TYPE_SZK              = 13088; // 牛散专区

    public static final int C_TYPE_GONGKAIKE        = 11083; // 公开课
    public static final int C_TYPE_CHAOGUYITIAO     = 11047; // 一条妖股
    public static final int C_TYPE_YHX              = 13008; // 有话限
    public static final int C_TYPE_XIAOKETANG       = 11091; // 小课堂
    public static final int C_TYPE_MY_EXPERTSSLIST  = 17000; // 我关注专家投顾


    public static final int C_TYPE_ZJ               = 14001; // 专辑
    public static final int C_TYPE_PL               = 16000; // 评论
    public static final int C_TYPE_AD               = 15000; // 广告

    public static final String KANPAN = "kanpan";
    public static final String LIVE_AD = "liveAd_data";
    public static final String EXPERTSINFO = "expertsinfo";
    public static final String MY_EXPERT_LIST_KRY = "sslietkey";

    public static final String ACTION_PAGE_CLOSE = "page_close";
    public static final String ACTION_PAGE_REFRESH = "page_refresh";
    public static final String ACTION_CLEARCACHE = "clear_cache";
    public static final String ACTION_MSG = "new _msg";
    public static final String ACTION_REPLY_COMMENT = "reply_comment";
    public static final String ACTION_MAIN_TABBAR = "main_tabbar";


    /**
     * These paths carry no scheme or host, so they only work once joined to a base. Those ending
     * in an equals sign take the id appended: COMMENT_DETAIL + "7" ends in content_id=7.
     */
    public static final String PUBLIC_CLASS_DETAIL = "html/video/video_Demand_detail.html";      // 公开课/小课堂/一条妖股/有话限  详情
    public static final String COMMENT_DETAIL = "html/stock/stock_CommentList.html?type=16000&content_id="; // 评论详情

    public static final String SS_DETAIL = "android/SSDetail.html";
    public static final String SS_NEWS_DETAIL = "stock/stockInformation.html";

    public static final String USER_RECHARGE            = "android/BlendActivity.html?index=0";     // 会员充值
    public static final String BECOME_VIP               = "android/BlendActivity.html?index=1";     // 成为普通会员
    public static final String SELECTION_TIMING         = "android/BlendActivity.html?index=2";     // 精选服务
    public static final String ONLY_VIP                 = "wgp_vue/RechargeUser.html?index=1#/";            // 成为VIP(独行侠)
    public static final String WGP_RECHARGE             = "wgp_vue/RechargeUser.html";              // 金选产品/成为独行侠
    public static final String WGP_SELECTION_TIMING     = "/wgp_vue/TimingSelection.html?index=1";  // 精选服务
    public static final String ANZT_ABOUT_US            = "anzt/AboutMenu.html";                    // 关于我们 - 走你的页面
    public static final String ANZT_BECOME_VIP          = "anzt/RechargeUser.html?index=1";         // 成为普通会员 - 走你的页面
    public static final String ANZT_SELECTION_TIMING    = "anzt/RechargeUser.html?index=2";         // 成为独行侠 - 走你的页面
    public static final String ANZT_SS_DETAIL           = "dzcj/SSDetail.html";                     // 游资详情 - 走你的页面
    public static final String ORDERLIST                = "android/OrderList.html";                 // 订单页面
    public static final String COURSE_DETAIL            = "android/CourseDetail.html";              // 课程详情页面
    public static final String SHOPPING_CART_DETAIL     = "android/ShoppingCartDetail.html";        // 我的购物车/支付详情页面

    public static final String SELECTION_TIME_DETAIL    = "android/SelectingTime.html";             // 进入精选时间面
    public static final String ABOUT_US                 = "android/AboutUs.html";                   // 关于我们
    public static final String MYCOUPON                 = "android/MyCoupon.html";                   // 我的优惠券
    public static final String ACTIVATION_CODE          = "android/ActivationCode.html";           //激活码

    /**
     * This is an absolute address with its own host, so it does not change with the version name.
     */
    public static final String GET_AD_PICTURE           = "https://ads.media-one.example/search/advertiseapi/searchAdvertise"; // 开机动画

    private static final String HOST_NJDX   = "https://api.media-one.example/api";
    private static final String TEST_HOST   = "https://192.168.1.160:8089/api";
    private static final String HOST_USER   = "https://userapi.media-one.example/api";
    private static final String HOST_ZJT    = "https://zjtapi.finance-tv.example/api";
    /**
     * HOST picks one of the private bases above, so switching the base means changing only this
     * assignment.
     */
    private static final String HOST        = HOST_NJDX;

    public static final String REMOTE = "remote";
    /**
     * Evaluated once during class initialisation, so it depends on BaseApp.getInstance() already
     * returning the application. An exception thrown here leaves the whole class unusable for the
     * rest of the process.
     */
    private static final String ROOT_PATH = BaseApp.getInstance().getCacheDir().getAbsolutePath();
    /**
     * Built by plain joining, so the result always ends with a slash: a cache directory of /data/c
     * gives /data/c/imageCache/.
     */
    private static final String IMAGE_SAVE = ROOT_PATH + "/imageCache/";

    // 广告位ID，按应用及渠道区分
    public static final String ADID = (AppUtils.appName() == 1 ?
            (AppUtils.isHuawei() ? "93" : "38") : "39");
    /**
     * The three codes are distinct, so one int can report WeChat, Alipay or a cancelled payment.
     */
    public static final int PAYMENT_TYPE_WX = 0;       //  微信支付方式
    public static final int PAYMENT_TYPE_ALI= 1;       //  支付宝支付方式
    public static final int PAYMENT_CANCEL= 2;       //  取消支付

    /**
     * Relative like the paths above; the two college paths end in id= and take the item id
     * appended.
     */
    public static final String COLLEGE_DETAILS          = "/wgp_vue/collegeDetails.html?id=";       // 炒股学院的-图文详情
    public static final String COLLEGE_VIDEO            = "/wgp_vue/collegeVideo.html?id=";       // 炒股学院的-视频详情
    public static final String WGP_PRODUCTPLAN_CODE     = "/wgp_vue/invitationCode.html";       // 金选产品 显示邀请码
    public static final String WGP_PRODUCTPLAN     = "/wgp_vue/productPlan.html";       // 金选产品
    public static final String WGP_MY_PRODUCTPLAN     = "/wgp_vue/myProduct.html";       // 我的产品
    public static final String ORDER_DES            = "/anzt/WatiForPayment.html?orderNumber=";     // 订单详情-金选产品

    //====================================================
    /**手机定泽app 版本号：*/
    public static final String DZ_VERSION = BaseApp.Config.VERSION_NAME;
    /**
     * The version name becomes a path segment, so with version V the base ends in /V/. Every URL
     * built from DZ_HOST below changes with it.
     */
    public static final String DZ_HOST = "https://app.media-one.example/"+DZ_VERSION+"/";                     //  手机定泽首页地址 走你
    /**手机走你app 版本号：*/
    public static final String AN_VERSION = DZ_VERSION;
    /**
     * AN_VERSION and WGP_VERSION both reuse DZ_VERSION, so all three bases share one version
     * segment. AN_HOST also ends in android/.
     */
    public static final String AN_HOST = "https://invest.portal-site.example/"+AN_VERSION+"/android/";                                //  手机走你首页地址 走你
    //====================================================
    public static final String DZ_LIVING_ACTIVE = "https://app.media-one.example/" + BaseApp.Config.VERSION_NAME + "/stock/activity.html";
    /**
     * These two repeat DZ_HOST's prefix and version inline instead of referencing DZ_HOST, so a
     * change to DZ_HOST does not reach them.
     */
    public static final String DZ_LIVING_GUEST = "https://app.media-one.example/" + BaseApp.Config.VERSION_NAME + "/stock/guest.html";
    //====================================================
    /**手机我管他app 版本号：*/
    public static final String WGP_VERSION = DZ_VERSION;
    public static final String WGP_HOST = "https://stocks.portal-site.example/"+ WGP_VERSION +"/";   //  手机我管他首页地址 走你
    /**
     * Java initialises static fields in textual order, and these qualified references compile even
     * before their base is declared. If this line were moved above AN_HOST or WGP_HOST, it would
     * read null and embed the text "null" in the URL.
     */
    public static final String ANZT_JGB  = AppConstant.AN_HOST + "/anzt/UnPurDetail.html";          //归档-机构榜榜单 [走你]
    public static final String WGP_FXJSS = AppConstant.WGP_HOST + "wgp_vue/agreementRisk.html#/";  //风险告知书
    public static final String WGP_TZFWXY  = AppConstant.WGP_HOST + "wgp_vue/agreementConsult.html#/";  //投资服务协议
    /**
     * Like the living pages above, this URL spells out the prefix instead of using WGP_HOST, so it
     * only follows WGP_VERSION.
     */
    public static final String WGP_HELP  = "https://stocks.portal-site.example/" + AppConstant.WGP_VERSION + "/dzcj/aboutEarnings.html";  //如何赚钱的帮助
    public static final String WGP_ASK_INVITE  = AppConstant.WGP_HOST + "wgp_vue/invitationFriend.html";  // 上传邀请
    /**
     * These are not final, so any code can reassign them at runtime and every reader sees the last
     * assigned value. The final URLs, in contrast, are fixed when the class is initialised.
     */
    public static String URL_HOME_DZ_ABOUTDETAIL    = DZ_HOST+"/android/AboutDetail.html?type=0#/";     // 公司简介 走你
    public static String URL_HOME_DZ__PRESS_RELEASE  = DZ_HOST+"/android/AboutDetail.html?type=58#/";    // 新闻稿 走你
    public static String URL_HOME_DZ_COMPANY_NOTIFICATION = DZ_HOST+"/android/AboutDetail.html?type=57#/";  // 公司公告
    public static String URL_HOME_DZ_COMPANY_PARTNERS = DZ_HOST+"/android/AboutDetail.html?type=1#/";  // 合作伙伴/媒体伙伴
    public static String URL_HOME_DZ_HELP_CENTER      = DZ_HOST+"/android/AboutDetail.html?type=3#/";  // 帮助中心
    public static String URL_HOME_DZ_CONTACT_US        = DZ_HOST+"/android/AboutDetail.html?type=3#/";// 联系我们
    public static String URL_HOME_DZ_NOTICE        = DZ_HOST+"/android/AboutDetail.html?type=67#/";// 使用说明/功能介绍
    /**
     * Uses the same appName() == 1 test as ADID. A value of 1 selects the android/ path and any
     * other value selects android/anzt/. Either way the URL ends in id= for the item id.
     */
    public static final String URL_DZ_FEEDBACK_DETAIL        = DZ_HOST+ (AppUtils.appName() == 1 ? "android/FeedBackDetail.html?id=":"android/anzt/FeedBackDetail.html?id=");// 意见反馈-详情页 走你
    public static final String ANZT_INFORMATION = AN_HOST+ "anzt/InformationDetail.html?id=";  // 信息详情页
    public static final String DZCJ_INFORMATION = DZ_HOST + "android/InformationDetail.html?id=";  // 钉子-信息详情页

    public static final String WGP_INFORMATION   = WGP_HOST + "wgp_vue/InformationDetail.html?id=";  //手机我管他信息详情页

    /**
     * There is one course detail URL per base. COURSEDETAIL fixes type=3 and hasBuy=1 and keeps id
     * last so the id can be appended.
     */
    public static final String COURSEDETAIL = DZ_HOST +"android/CourseDetail.html?type=3&hasBuy=1&id=";  // 金选产品-进阶金选
    public static final String COURSE_DETAIL_AN = AN_HOST +"anzt/CourseDetail.html?id=";  // 金选产品-走你
    public static final String COURSE_DETAIL_WGP = WGP_HOST +"wgp_vue/TzkCourseDetail.html?id="; //金选产品-钉子

    /**
     * Returns a lambda for the listener's single abstract method. When it is invoked with a
     * context, it asks the LoginManager singleton to show login for that context; nothing happens
     * until then.
     */
    public static UserListerner genarateUserListener() {
        return context -> LoginManager.getInstance().showLogin(context);
    }


    //  ========================  消息中心
    public static final int MAIN_TYPE_MSG      = 10;
    /**
     * Each value from 10 to 15 equals the first two digits of some C_TYPE code above. For example,
     * MAIN_TYPE_AD 15 matches C_TYPE_AD 15000, and MAIN_TYPE_ALBUM 14 matches C_TYPE_ZJ 14001.
     */
    public static final int MAIN_TYPE_VIDEO    = 11;
    public static final int MAIN_TYPE_VOD      = 12;
    public static final int MAIN_TYPE_COURSE   = 13;
    public static final int MAIN_TYPE_ALBUM    = 14;
    public static final int MAIN_TYPE_AD      = 15;

}
