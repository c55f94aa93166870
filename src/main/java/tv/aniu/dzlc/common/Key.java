/*
 * Holds string constants: mostly parameter and key names, plus user-visible text, separators and
 * digit strings. All of them are compile-time constants except APPNAME, which copies
 * BaseApp.Config.APPLABEL when this class initializes.
 */
package tv.aniu.dzlc.common;

/**
 * description : 接口参数
 */

public class Key {

    /**
     * Private so the class serves only as a namespace and is never instantiated.
     */
    private Key() {

    }

    /**
     * User-visible Chinese text, not keys.
     */
    public static final String COLLAPSE = "收起";
    public static final String MORE = "更多";

    /**
     * Separators and unit strings for composing text; DOUBLE_LINE and DOUBLE_SPACE are the
     * two-character forms of LINE and SPACE.
     */
    public static final String DOUBLE_LINE = "--";
    public static final String LINE = "-";
    public static final String YEAR = "年";
    public static final String MONTH = "月";
    public static final String ULINE = "_";
    public static final String SPACE = " ";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String PERCENT = "%";
    public static final String DOUBLE_SPACE = "  ";
    /**
     * Digits kept as String so they can be compared with, or concatenated into, string values
     * without conversion.
     */
    public static final String DOUBLE_ZERO = "00";
    public static final String NIL = "";
    public static final String ZERO = "0";
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    /**
     * The dollar sign is plain text here; only regex-based calls such as String.replaceAll give it
     * special meaning in a replacement.
     */
    public static final String IMG_PLACEHOLDER = "$img";
    //斜杠
    public static final String SLASH = "/";
    /**
     * These values differ from their names, for example FK is "feng_kou", so search by the value
     * when tracing where one is used.
     */
    public static final String JZ = "jz";
    public static final String FK = "feng_kou";
    public static final String FOLLOW_CHANGED = "follow_changed";

    /**
     * ADD holds "add", a separate key from ADDRESS's "address".
     */
    public static final String ADDRESS = "address";
    public static final String ADD = "add";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String PROVINCE = "province";
    public static final String PNO = "pno";
    public static final String POSTCODE = "postcode";
    public static final String LINKMAN = "linkman";

    public static final String NICKNAME = "nickname";
    public static final String SEX = "sex";
    public static final String EMAIL = "email";
    public static final String AVATAR = "avatar";

    public static final String SIGN = "sign";
    public static final String TYPE = "type";
    public static final String PRODUCT_ID = "productId";
    /**
     * PRODUCT_ID and PRODUCT_ID_LOWER_CASE differ only in case, as do USER_ID ("userid") and
     * USERID ("userId"); pick the spelling the receiving side expects, because swapping them
     * changes the key.
     */
    public static final String PRODUCT_ID_LOWER_CASE = "productid";
    public static final String USER_ID = "userid";
    public static final String TOKEN = "token";
    public static final String LOGIN_TOKEN = "loginToken";
    public static final String LOGIN_TYPE = "loginType";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String ORDERTYPE = "orderType";
    public static final String NUMBER = "number";

    public static final String ORDER = "order";
    public static final String ORDER_ITEM_NUMBER = "orderItemNumber";
    public static final String ORDER_DETAIL_NUMBER = "orderDetailNumber";
    public static final String PAPER_ID = "paperId";
    public static final String CLASSTYPEIDS = "classTypeIds";
    public static final String STARTTIME = "startTime";
    public static final String ENDTIME = "endTime";
    public static final String PSIZE = "psize";
    public static final String PIC_DATA = "picData";
    public static final String SYMBOL = "symbol";
    public static final String FREQUENCY = "frequency";
    public static final String DATA = "data";
    public static final String FILE = "file";
    public static final String ASK_WGP = "ask_wgp";
    public static final String GPTYPE = "gptype";

    public static final String MARKET = "market";
    public static final String HTTP = "http";
    public static final String STEP = "step";
    public static final String PID = "pid";
    public static final String TID = "tId";
    public static final String KEYWORD = "keyword";
    public static final String VERSION = "version";
    public static final String CLEAR = "clear";
    public static final String PUSH = "push";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String USER_INFO = "user_info";

    /**
     * CUSTOMERINFO ("customerinfo") and CUSTOMER_INFO ("customerInfo") differ only in case, so
     * each is a distinct key.
     */
    public static final String CUSTOMERINFO = "customerinfo";

    public static final String CHANNELID = "channelId";

    /**
     * ANIUUID holds "aniuUid" and ANIU_UID holds "aniuuid"; the case of the constant names does
     * not follow their values.
     */
    public static final String ANIUUID = "aniuUid";

    public static final String ONLY_LIVE_PRG = "onlyliveprg";
    public static final String STATUS = "status";
    public static final String TARGET = "target";
    public static final String PREPAYID = "prepayId";
    public static final String PRGID = "prgid";
    public static final String PRG_DATE = "prgdate";
    public static final String STOP = "stop";
    public static final String START = "start";
    public static final String AUTO_PLAY = "autoplay";

    /**
     * BaseConstant's own comment ties its NOSORT, ASC and DESC flags to the sort parameter named
     * by SORT.
     */
    public static final String INDEX = "index";
    public static final String SIZE = "size";
    public static final String SORT = "sort";

    /**
     * UID, USER_ID, USERID and ANIU_UID are four different strings, so an equality check against
     * one never matches the others.
     */
    public static final String ID = "id";
    public static final String UID = "uid";
    public static final String ANIU_UID = "aniuuid";
    public static final String USERID = "userId";
    public static final String BIRTHDAY = "birthday";

    public static final String PROCESS = "process";
    public static final String ZQXS_PROCESS = "zqxsProcess";
    public static final String ANZT_PROCESS = "anztProcess";

    public static final String SMS_CODE = "smscode";
    public static final String CONDITIONS = "conditions";

    //行情种类
    public static final String MACD = "MACD";
    public static final String MA = "MA";
    public static final String BOLLINGER = "BOLLINGER";
    public static final String KDJ = "KDJ";
    public static final String VOL = "VOL";

    public static final String CALLBACK = "callback";
    public static final String PARAMS = "params";

    public static final String STARTDATE = "startdate";

    //时间字段
    public static final String TIME = "time";

    /**
     * FLOW_DIALOG ("flow_dialog") and IS_SHOW_FLOWDIALOG ("isShowFlowDialog") are different
     * strings even though they share a topic.
     */
    public static final String FLOW_DIALOG = "flow_dialog";

    public static final String CONTENT = "content";
    public static final String CUSTOMER_INFO = "customerInfo";

    public static final String REFRESH = "refresh";

    /**
     * Lookups must use this exact value, whose spelling differs from the constant name.
     */
    public static final String REFRESH_MONEY_NUMS = "refreshmoneynus";
    public static final String APPID = "appid";
    public static final String CODE = "code";
    public static final String DATE = "date";

    //权限弹窗
    public static final String PERMISSIONX_FLOAT = "permissionx_float";
    /**
     * Unlike its neighbour, this value keeps the upper-case spelling of the constant name; store
     * and read it only through this constant to avoid a case mismatch.
     */
    public static final String PERMISSIONX_TIME = "PERMISSIONX_TIME";

    //登录
    public static final String UGC_LOGIN = "ugcLogin";

    //直播相关
    public static final String PLAY_IN4G = "play_in4g";
    public static final String ACTION = "action";
    public static final String RESET_WEBVIEW_HEIGHT = "resetWebViewHeight";
    public static final String PLAY_WEBVIEW = "play_webview";
    public static final String OUT = "out";
    public static final String REFRESH_WEBVIEW = "refreshWebView";
    public static final String TEXT = "text";

    //截屏分享
    public static final String SCREENSHOT = "screenshot";
    /**
     * DATABEAN ("databean") is a separate key from DATA ("data").
     */
    public static final String DATABEAN = "databean";
    //是否弹出流量提示框
    public static final String IS_SHOW_FLOWDIALOG = "isShowFlowDialog";
    public static final String LABELS = "labels";
    public static final String CONTRACT_SER = "contractSer";

    public static final String USER_UPDATED = "userUpdated";
    public static final String RIGHTS_UPDATED = "rightsUpdated";

    public static final String ANIU_COUPON = "aniuCoupon";
    public static final String ANIU_COIN = "aniuCoin";


    public static final String FORAPP = "forapp";
    /**
     * Only the key name; BaseConstant.CLIENT is a separate field holding "4" on tablets and "3" on
     * phones.
     */
    public static final String CLIENT = "client";
    public static final String CLIENTID = "clientId";
    public static final String CLIENTTYPE = "clientType";
    public static final String CTIME = "ctime";

    /**
     * Not a compile-time constant: it is read once when Key initializes. If that happens before
     * initConfig assigns APPLABEL, the value stays null for the life of the process, and later
     * changes to APPLABEL are never seen here.
     */
    public static final String APPNAME = BaseApp.Config.APPLABEL;
    public static final String EXPERTUIDS = "expertUids";
    public static final String SERIESID = "seriesId";
    public static final String GROUP_ID = "group_id";
    public static final String CHECK_VISIBLE = "check_visible";
    public static final String STOCK_WGP = "stock_wgp";
    public static final String PLATFORM = "platform";
    public static final String NAME = "name";
    public static final String MOBILE = "mobile";

    public static final String CONTRACT_NO = "contractNo";
    public static final String SCREEN_ORIENTATION = "screenOrientation";
    public static final String DZCJ_MY_TABS_BEAN = "dzcj_my_tabs_bean";

    /**
     * Shares its name with BaseApp.Config.DEVID, but this is a fixed key string and the two are
     * separate fields.
     */
    public static final String DEVID = "devId";
    /**
     * DEVICEID ("deviceId") and DEVID ("devId") are distinct keys.
     */
    public static final String DEVICEID="deviceId";

    /**
     * Lower-case "oaid", while DEVICEID uses camel case; each key must be written exactly as
     * defined.
     */
    public static final String OAID="oaid";
}
