/*
 * Retrofit interface of GET endpoints for user accounts: SMS codes, token lookup, login and
 * logout, account and WeChat binding, personal info, and an advisor list. It also declares
 * third-party OAuth token and profile calls. LoginActivity chains accessToken then wxUserInfo;
 * each method returns an RCall, most wrapping Response4Data.
 */
package tv.aniu.dzlc.user.login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.user.bean.BindWxStatusBean;
import tv.aniu.dzlc.user.bean.DyAccessTokenBean;
import tv.aniu.dzlc.user.bean.DyUserInfoBean;
import tv.aniu.dzlc.user.bean.GuestBean;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.user.bean.UserInfo;

public interface LoginApi {
    /**
     * Interface fields are implicitly static final; this holds a base address for the relative
     * paths below.
     */
    String API = "https://api.example/userapi/";


    //绑定用户
    @GET("bindUser")
    RCall<Response4Data<UserInfo>> bindUser(@QueryMap Map<String, String> map);

    //发送验证码
    @GET("sms/sendCode")
    RCall<Response4Data<String>> sendCode(@Query("mobile") String mobile, @Query("type") String type);

    @GET("userToken/getUserByToken")
    RCall<Response4Data<UserInfo>> getUser(@Query("token") String token);

    //登出
    @GET("userapi/userLogout")
    RCall<Object> logout(@Query("aniuUid") String uid);

    //登录
    @GET("userapi/aniuLogin")
    RCall<Response4Data<UserInfo>> aniuLogin(@QueryMap Map<String, String> map);

    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    RCall<WXCodeBackBean> accessToken(@Query("appid") String appId, @Query("secret") String appSecret, @Query("code") String codea);

    /**
     * Needs the access_token and openid returned by accessToken.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    RCall<WXCodeBackBean> wxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    //查询是否绑定了微信
    @GET("userapi/queryUserBindWx")
    RCall<Response4Data<BindWxStatusBean>> getBindWxStatus(@Query("aniuUid") String uid);

    //绑定微信
    @GET("userapi/bindWx")
    RCall<Response4Data<BindWxStatusBean>> bindWx( @QueryMap Map<String, String> map);

    //解绑微信
    @GET("userapi/unBindWx")
    RCall<Response4Data<String>> unBindWx(@QueryMap Map<String, String> map);

    @GET("address/postPersonalInfo")
    RCall<Response4Data<PersonalInfo>> postPersonalInfo(@QueryMap Map<String, String> map);

    //指导顾问列表
    @GET("https://api.example/other/advisor/queryAdvisor?")
    RCall<Response4Data<List<GuestBean>>> getGuestInfo(@QueryMap Map<String, String> map);

    //获取抖音授权
    @GET("https://open.douyin.com/oauth/access_token")
    RCall<DyAccessTokenBean> getDyAccessToken(@QueryMap HashMap<String,String> map);

    //授权后，获取抖音用户信息
    @GET("https://open.douyin.com/oauth/userinfo")
    RCall<DyUserInfoBean> getDyUserInfo(@QueryMap HashMap<String,String> map);
}
