package tv.aniu.dzlc.user.login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.r.f_2;
import o.r.t;
import o.r.u;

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
    String API = "https://api.example/userapi/";


    //绑定用户
    @f_2("bindUser")
    RCall<Response4Data<UserInfo>> bindUser(@u Map<String, String> map);

    //发送验证码
    @f_2("sms/sendCode")
    RCall<Response4Data<String>> sendCode(@t("mobile") String mobile, @t("type") String type);

    @f_2("userToken/getUserByToken")
    RCall<Response4Data<UserInfo>> getUser(@t("token") String token);

    //登出
    @f_2("userapi/userLogout")
    RCall<Object> logout(@t("aniuUid") String uid);

    //登录
    @f_2("userapi/aniuLogin")
    RCall<Response4Data<UserInfo>> aniuLogin(@u Map<String, String> map);

    @f_2("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    RCall<WXCodeBackBean> accessToken(@t("appid") String appId, @t("secret") String appSecret, @t("code") String codea);

    @f_2("https://api.weixin.qq.com/sns/userinfo")
    RCall<WXCodeBackBean> wxUserInfo(@t("access_token") String accessToken, @t("openid") String openid);

    //查询是否绑定了微信
    @f_2("userapi/queryUserBindWx")
    RCall<Response4Data<BindWxStatusBean>> getBindWxStatus(@t("aniuUid") String uid);

    //绑定微信
    @f_2("userapi/bindWx")
    RCall<Response4Data<BindWxStatusBean>> bindWx( @u Map<String, String> map);

    //解绑微信
    @f_2("userapi/unBindWx")
    RCall<Response4Data<String>> unBindWx(@u Map<String, String> map);

    @f_2("address/postPersonalInfo")
    RCall<Response4Data<PersonalInfo>> postPersonalInfo(@u Map<String, String> map);

    //指导顾问列表
    @f_2("https://api.example/other/advisor/queryAdvisor?")
    RCall<Response4Data<List<GuestBean>>> getGuestInfo(@u Map<String, String> map);

    //获取抖音授权
    @f_2("https://open.douyin.com/oauth/access_token")
    RCall<DyAccessTokenBean> getDyAccessToken(@u HashMap<String,String> map);

    //授权后，获取抖音用户信息
    @f_2("https://open.douyin.com/oauth/userinfo")
    RCall<DyUserInfoBean> getDyUserInfo(@u HashMap<String,String> map);
}
