/*
 * Holds the mission code constants and a static cache of how many more times each mission of score
 * type 1 may still earn points. init fills the cache from the server. addIntegral checks the cache
 * before reporting a completed mission, then lowers the count on success or zeroes it on one
 * specific error. No award is sent until init's reply has been stored.
 */
package tv.aniu.dzlc.integral;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.user.UserManager;

public class IntegralUtils {
    /**
     * 签到
     */
    public final static String SIGN_MISSION = "SIGN";
    /**
     * 关注
     */
    public final static String FOLLOW_MISSION = "FOLLOW";

    /**
     * 添加指数
     */
    public final static String ADD_INDEX_MISSION = "ADDINDEX";
    public final static String REPLY_MISSION = "REPLY";

    /**
     * 添加股票
     */
    public final static String ADD_STOCK_MISSION = "ADDSTOCK";
    public final static String SHARE_MISSION = "SHARE";

    public final static String READ_MISSION = "READ";
    public final static String LIKE_MISSION = "LIKE";
    public final static String VIDEO_MISSION = "VIDEO";

    /**
     * Maps integral code to remaining count, kept as a string and parsed on each use; it lives for
     * the whole process and starts empty.
     */
    private final static HashMap<String, String> missionMap;

    static {
        missionMap = new HashMap<>();
    }


    /**
     * Requests missions of score type 1 and stores each code's scoreLimit, overwriting earlier
     * values; an error leaves the cache unchanged.
     */
    public static void init() {
        HashMap<String, String> params = new HashMap<>();
        params.put("scoreType", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegral(params)
                .execute(new Callback4Data<List<IntegralBean>>() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                    }

                    @Override
                    public void onResponse(List<IntegralBean> data) {
                        super.onResponse(data);
                        for (IntegralBean item : data) {
                            missionMap.put(item.getIntegralCode(), item.getScoreLimit());
                        }
                    }
                });
    }

    public static void addIntegral(final String integralCode, final Callback4Data<String> callback) {
        // Returns silently, without calling the callback, when no user is logged in, the code is
        // not cached (as before init's reply arrives) or its count is 0.
        if (!UserManager.getInstance().isLogined() || !missionMap.containsKey(integralCode) || Integer.parseInt(missionMap.get(integralCode)) == 0) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("userId", String.valueOf(UserManager.getInstance().getId()));
        params.put("userNickname", UserManager.getInstance().getNickname());
        params.put("integralCode", integralCode);
        params.put("createUser", "admin");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .addIntegral(params)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        super.onResponse(data);
                        // Each successful award lowers the remaining count by one, so "3" becomes
                        // "2"; at "0" later calls stop before any request.
                        int value = Integer.parseInt(missionMap.get(integralCode));
                        missionMap.put(integralCode, String.valueOf(value - 1));
                        // The caller's optional callback gets the reply after the cache has been
                        // updated.
                        RetrofitCallBack back = callback;
                        if (null != back) {
                            back.onResponse(data);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        RetrofitCallBack back = callback;
                        if (null != back) {
                            back.onAfter();
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                        RetrofitCallBack back = callback;
                        if (null != back) {
                            back.onError(baseResponse);
                        }
                        // Error E210017 sets the count to 0, so later calls for this code are
                        // skipped until init stores the limits again.
                        if ("E210017".equals(baseResponse.getCode())) {
                            missionMap.put(integralCode, "0");
                        }
                    }
                });
    }

}
