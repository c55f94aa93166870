/*
 * Drives sign-in, account binding and profile refresh against the server, and reports each outcome
 * through an OnDataChangedListener. login and bind turn a WXCodeBackBean into a form map and post
 * it. A non-null UserInfo then goes to requestPlus, which fetches an EnhanceSelTimepermission
 * record, copies its fields onto the user, saves the user through UserManager and reports code
 * "0". getUser takes a similar path through getXsInfo, which may add guest data through
 * getGuestInfo before saving. Failures are reported as code "1", an E210007 login error as code
 * "2", and screens are opened through implicit intents built from BaseApp.Config values.
 */
package tv.aniu.dzlc.user.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.EnhanceSelTimepermission;
import tv.aniu.dzlc.user.bean.GuestBean;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * Lazily created singleton with no per-login fields, so each flow's context, data and listener
 * travel only in the callback closures.
 */
public class LoginManager {
    /**
     * Each document address embeds BaseApp.Config.VERSION_NAME, so the path changes with the app's
     * version name.
     */
    public static final String ABOUT_DETAIL_AGREEMENT = "https://docs-a.example/" + BaseApp.Config.VERSION_NAME + "/android/aboutDetailAgreement.html";        // 用户协议
    public static final String ABOUT_DETAIL_PRIVACY = "https://docs-a.example/" + BaseApp.Config.VERSION_NAME + "/android/aboutDetailPrivacy.html";            // 隐私政策

    public static final String WGP_ABOUT_DETAIL_PRIVACY = "https://docs-b.example/" + BaseApp.Config.VERSION_NAME + "/dzcj/aboutDetailPrivacy.html";            // 隐私政策
    public static final String WGP_ABOUT_DETAIL_AGREEMENT = "https://docs-b.example/" + BaseApp.Config.VERSION_NAME + "/dzcj/aboutDetailAgreement.html";        // 用户协议

    public static final String WGP_HELP = "file:///android_asset/help.html";

    /**
     * 隐私政策
     */
    public static final String ANZT_ABOUT_DETAIL_PRIVACY = "https://docs-c.example/html/index/about_detail_privacy.html";
    /**
     * 用戶协议
     */
    public static final String ANZT_ABOUT_DETAIL_AGREEMENT = "https://docs-c.example/html/index/about_detail_agreement.html";

    /**
     * Login-type tags read by loginNew: TAG_MOBILE selects the phone-and-code form and the three
     * private tags select the token form. Any other value, including TAG_WX, TAG_DY and TAG_HW,
     * falls to the default branch that sends profile fields.
     */
    private static final String TAG_LT = "lt";
    private static final String TAG_YD = "yd";
    private static final String TAG_DX = "dx";
    public static final String TAG_DY = "tiktok";
    public static final String TAG_WX = "wx";
    public static final String TAG_HW = "hw";
    public static final String TAG_MOBILE = "mobile";
    /**
     * Volatile so that a thread passing the unsynchronized check in getInstance sees a fully
     * constructed object.
     */
    private static volatile LoginManager instance;

    private LoginManager() {
    }

    /**
     * With no login token, the phone and captcha identify the account; otherwise the Base64 token
     * replaces them. A non-null UserInfo continues into requestPlus, while a null result or an
     * error reports code "1".
     */
    private void bindNew(final Context context, WXCodeBackBean data, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        ArrayMap<String, String> map = new ArrayMap<>();
        String loginToken = data.getLoginToken();
        if (TextUtils.isEmpty(loginToken)) {
            map.put("mobile", data.getPhone());
            map.put("code", data.getCaptcha());
        } else {
            // NO_WRAP keeps the encoded token on one line, because the default flags insert line
            // breaks into long output.
            map.put("loginToken", Base64.encodeToString(loginToken.getBytes(), Base64.NO_WRAP));
        }
        map.put("openId", data.getOpenid());
        map.put("type", data.getType());
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).bindUser(map).execute(new Callback4Data<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                if (response != null) {
                    requestPlus(context, response, listener);
                } else {
                    exeCallBack(listener, "1", context.getString(R.string.bind_fail));
                }
            }

            @Override
            public void onError(@NotNull BaseResponse err) {
                exeCallBack(listener, "1", err.getMsg());
            }
        });
    }

    /**
     * Success path: the user is saved before postUpdateUser runs, so the update notice follows the
     * save, and only then does the listener get code "0" with the user attached.
     */
    private void exeCallBack(OnDataChangedListener<Response4Data<UserInfo>> listener, UserInfo aniuUser) {
        UserManager.getInstance().saveUser(aniuUser);
        UserManager.getInstance().postUpdateUser();
        Response4Data<UserInfo> result = new Response4Data<>();
        result.setCode("0");
        result.setData(aniuUser);
        listener.onDataChanged(result);
    }

    /**
     * Only the first GuestBean in the list is read. An empty list, a null list, or a first entry
     * with an empty title marks the user as not a guest.
     */
    private void getGuestInfo(final UserInfo userInfo, final OnDataChangedListener<UserInfo> listener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("advisorAniuUid", userInfo.getAniuUid());
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).getGuestInfo(params).execute(new Callback4Data<List<GuestBean>>("cache_expert") {
            @Override
            public void onResponse(List<GuestBean> response) {
                if (response != null && !response.isEmpty()) {
                    GuestBean item = response.get(0);
                    // The early return skips the price, title and details copy, but saving and
                    // reporting live in onAfter.
                    if(TextUtils.isEmpty(item.getTitle())){
                        userInfo.setGuest(false);
                        return;
                    }
                    userInfo.setGuest(true);
                    userInfo.setPrice(item.getPrice());
                    userInfo.setTitle(item.getTitle());
                    userInfo.setDetails(item.getDetails());
                } else {
                    userInfo.setGuest(false);
                }
            }

            @Override
            public void onAfter() {
                // The listener receives UserManager's stored user rather than the userInfo object
                // that was passed in.
                UserManager.getInstance().saveUser(userInfo);
                listener.onDataChanged(UserManager.getInstance().getUser());
            }
        });
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the entitlement fields on userInfo in place, then saves the user and reports it, in
     * the same way as requestPlus.
     */
    private void getXsInfo(final UserInfo userInfo, final OnDataChangedListener<UserInfo> listener) {
        RetrofitHelper.getInstance().getApi(LoginApiOld.class).getXsInfo(UserManager.getInstance().getAniuUid()).execute(new RetrofitCallBack<EnhanceSelTimepermission>() {

            @Override
            public void onResponse(EnhanceSelTimepermission response) {
                if (response == null) {
                    return;
                }
                userInfo.setStatus(response.getStatus());
                int type2 = response.getType2();
                int type1 = response.getType1();
                userInfo.setTryZqxs(type1);
                userInfo.setZqxs(type2);
                String endDate = null;
                // Rule for the end date: end2 is used when type2 is 1 or type1 is anything other
                // than 1, so end1 is used only when type1 is 1 and type2 is not. For example,
                // type1 = 1, type2 = 0 with a nonzero end1 formats end1. A zero timestamp leaves
                // the date null.
                if (type2 == 1 || type1 != 1) {
                    if (response.getEnd2() != 0) {
                        endDate = DateUtils.getTimeByLong(response.getEnd2());
                    }
                } else {
                    if (response.getEnd1() != 0) {
                        endDate = DateUtils.getTimeByLong(response.getEnd1());
                    }
                }
                userInfo.setZqxsEndDate(endDate);
                userInfo.setAuth(response.getAuth());
            }

            @Override
            public void onAfter() {
                // When AppUtils.appName() returns 3, guest details are fetched and getGuestInfo
                // does the saving and reporting. Otherwise the user is saved and reported here.
                if (AppUtils.appName() == 3) {
                    getGuestInfo(userInfo, listener);
                } else {
                    UserManager.getInstance().saveUser(userInfo);
                    listener.onDataChanged(UserManager.getInstance().getUser());
                }
            }
        });
    }

    /**
     * Builds the request form from the login type and posts it. A non-null UserInfo goes on to
     * requestPlus for its entitlement fields before success is reported.
     */
    private void loginNew(final Context context, final WXCodeBackBean wxData, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        ArrayMap<String, String> map = new ArrayMap<>();
        String type = wxData.getType();
        switch (type) {
            case TAG_MOBILE:
                map.put("mobile", wxData.getPhone());
                map.put("code", wxData.getCaptcha());
                map.put("loginType", type);
                break;
            case TAG_LT:
            case TAG_DX:
            case TAG_YD:
                map.put("appid", BaseApp.Config.APPID);
                // The token goes out Base64 encoded with NO_WRAP, the same as in bindNew, together
                // with the app id.
                map.put("loginToken", Base64.encodeToString(wxData.getLoginToken().getBytes(), Base64.NO_WRAP));
                map.put("loginType", type);
                break;
            default:
                // Default branch for third-party logins: it sends the profile fields that come
                // with the third-party data, plus openId and unionid.
                map.put("avatar", wxData.getHeadimgurl());
                map.put("nickname", wxData.getNickname());
                map.put("openId", wxData.getOpenid());
                map.put("loginType", type);
                map.put("unionid", wxData.getUnionid());
                break;
        }
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).aniuLogin(map).execute(new Callback4Data<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                if (response != null) {
                    // When isNew is 1, AppUtils.isTouTiaoSDK() runs before the follow-up fetch.
                    if (1 == response.isNew) {//新用户
                        AppUtils.isTouTiaoSDK();
                    }
                    requestPlus(context, response, listener);
                } else {
                    exeCallBack(listener, "1", context.getString(R.string.login_fail));
                }
            }

            @Override
            public void onError(@NotNull BaseResponse err) {
                // E210007 is reported as code "2" with an empty message. When appName() is not 3,
                // the bind screen is opened first and given the same login data. Every other error
                // is reported as code "1".
                if ("E210007".equals(err.getCode())) {
                    if (AppUtils.appName() == 3) {
                        exeCallBack(listener, "2", "");
                    } else {
                        openBindActivity(context, wxData);
                        exeCallBack(listener, "2", "");
                    }
                } else {
                    exeCallBack(listener, "1", err.getMsg());
                }
            }
        });
    }

    /**
     * Builds an implicit intent whose action is the application id and whose data URI uses the
     * APPLABEL scheme. The host is dzcjbind when appName() is 1 and bind otherwise.
     */
    private void openBindActivity(Context context, WXCodeBackBean wxData) {
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        if (AppUtils.appName() == 1) {
            intent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://dzcjbind"));
        } else {
            intent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://bind"));
        }
        Bundle bundle = new Bundle();
        // The login data travels as a Serializable extra under "databean".
        bundle.putSerializable("databean", wxData);
        intent.putExtras(bundle);
        // resolveActivity guards startActivity, which would throw if no activity matched. Unlike
        // showLogin, a missing match here does nothing silently.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The entitlement fields are copied onto aniuUser in the same way as in getXsInfo, but the
     * request uses aniuUser's own uid. The null check only skips the copying, because onAfter
     * holds the success report.
     */
    private void requestPlus(final Context context, final UserInfo aniuUser, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        if (aniuUser != null) {
            RetrofitHelper.getInstance().getApi(LoginApiOld.class).getXsInfo(aniuUser.getAniuUid()).execute(new RetrofitCallBack<EnhanceSelTimepermission>() {

                @Override
                public void onResponse(EnhanceSelTimepermission response) {
                    if (response == null) {
                        return;
                    }
                    aniuUser.setStatus(response.getStatus());
                    int type2 = response.getType2();
                    int type1 = response.getType1();
                    aniuUser.setTryZqxs(type1);
                    aniuUser.setZqxs(type2);
                    String endDate = null;
                    if (type2 == 1 || type1 != 1) {
                        if (response.getEnd2() != 0) {
                            endDate = DateUtils.getTimeByLong(response.getEnd2());
                        }
                    } else {
                        if (response.getEnd1() != 0) {
                            endDate = DateUtils.getTimeByLong(response.getEnd1());
                        }
                    }
                    aniuUser.setZqxsEndDate(endDate);
                    aniuUser.setAuth(response.getAuth());
                }

                @Override
                public void onAfter() {
                    exeCallBack(listener, aniuUser);
                }
            });
        } else {
            // A null user reports the login-failure string with code "1".
            exeCallBack(listener, "1", context.getString(R.string.login_fail));
        }
    }

    /**
     * Public entry point for binding; the work happens in bindNew.
     */
    public void bind(Context context, WXCodeBackBean data, OnDataChangedListener<Response4Data<UserInfo>> listener) {
        bindNew(context, data, listener);
    }

    /**
     * Requests the profile with the token held by UserManager and passes a non-null result to
     * getXsInfo.
     */
    public void getUser(String aniuToken, final OnDataChangedListener<UserInfo> listener) {
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).getUser(UserManager.getInstance().getToken()).execute(new Callback4Data<UserInfo>() {
            @Override
            public void onResponse(UserInfo aniuUser) {
                if (aniuUser == null) {
                    return;
                }
                getXsInfo(aniuUser, listener);
            }

            @Override
            public void onError(@NotNull BaseResponse err) {
                //登录账户过期
                if ("E210010".equals(err.getCode())) {
                    ToastUtil.showShortText("登录账户过期");
                    UserManager.getInstance().clearUser();
                }
            }
        });
    }

    /**
     * Public entry point for login; the work happens in loginNew.
     */
    public void login(final Context context, final WXCodeBackBean data, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        loginNew(context, data, listener);
    }

    /**
     * Success reports code "0" with no data attached; an error reports code "1" with the server's
     * message.
     */
    public void sendCaptcha(String phone, String type, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).sendCode(phone, type).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String phone) {
                Response4Data response4Data = new Response4Data();
                response4Data.setCode("0");
                listener.onDataChanged(response4Data);
            }

            @Override
            public void onError(@NotNull BaseResponse err) {
                exeCallBack(listener, "1", err.getMsg());
            }
        });
    }

    public void showLogin(final Context context) {
        Intent intent;
        intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://login"));
        // If no activity handles the login URI, a long toast is shown instead of starting one.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showLongText(R.string.app_not_install);
        }
    }

    /**
     * Failure helper that carries only a code and a message, with no data. It is used with "1" for
     * errors and "2" for the E210007 case.
     */
    private void exeCallBack(OnDataChangedListener<Response4Data<UserInfo>> listener, String code, String msg) {
        Response4Data result = new Response4Data();
        result.setCode(code);
        result.setMsg(msg);
        listener.onDataChanged(result);
    }
}
