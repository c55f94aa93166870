package tv.aniu.dzlc.user.login;

import java.util.Map;

import o.r.f_2;
import o.r.t;
import o.r.u;

import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.user.bean.EnhanceSelTimepermission;

public interface LoginApiOld {
    String API = "https://legacy-api.example/aniuapi/";

    //增值服务开通时间查询
    @f_2("https://quote-api.example/aniu-algoquote-api/api/v1/zqxs/getxsinfo")
    RCall<EnhanceSelTimepermission> getXsInfo(@t("aniuUid") String id);

    //保存收货地址
    @f_2("https://address-api.example/aniuapi/api/v2/address/saveOrUpdateForApp")
    RCall<Response4Data<UserAddress>> saveOrUpdateForApp(@u Map<String, String> map);
}
