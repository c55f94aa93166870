/*
 * Holds the current user as one in-memory UserInfo, persisted as JSON in preferences under
 * "user_info". getInstance loads the stored copy on first use, and the getters read the shared
 * static user. saveUser and clearUser replace the user, refresh the analytics identity through
 * NzUtils and persist the result, while postUpdateUser announces changes on EventBus. Login state
 * comes only from whether aniuUid is non-empty.
 */
package tv.aniu.dzlc.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginApi;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 登录用户管理类
 */

public class UserManager {

    /**
     * Lazily created singleton. It is volatile so the double-checked lock in getInstance publishes
     * it fully.
     */
    private volatile static UserManager instance;
    /**
     * The shared current user. It is non-null once getInstance has run, because an empty UserInfo
     * stands in when nothing is stored.
     */
    private volatile static UserInfo user;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                    String json = PreferenceHelp.getString("user_info");
                    user = JSON.parseObject(json, UserInfo.class);
                    // When parsing yields null, an empty UserInfo is used, which reads as logged
                    // out.
                    if (user == null) {
                        user = new UserInfo();
                    }
                }
            }
        }
        return instance;
    }

    public void clearUser() {
        // The empty user is installed before NzUtils.updateUser, so the resent identity no longer
        // carries the old account's data.
        user = new UserInfo();
        NzUtils.updateUser();
        PreferenceHelp.putString("user_info", "");
        postUpdateUser();
    }

    public String getAniuUid() {
        return user.getAniuUid();
    }

    public int getAuth() {
        // getAuth, getStatus and getZqxs return -1 when no one is logged in.
        if (isLogined()) {
            return user.getAuth();
        }
        return -1;
    }

    public String getAvatar() {
        if (isLogined()) {
            // A logged-in user with a null or empty avatar gets a fixed default image address. A
            // logged-out user gets the raw value, which may be null.
            return user.getAvatar() != null && !user.getAvatar().isEmpty() ? user.getAvatar() : "https://files.example/avatar/default.jpg";
        } else {
            return user.getAvatar();
        }
    }

    public String getCoin() {
        // A null coin value is reported as the string "0".
        return user.getCoin() == null ? "0" : user.getCoin();
    }

    public int getCoupon() {
        return user.getCoupon();
    }

    public int getId() {
        return user.getId();
    }

    public String getMobile() {
        return user.getMobile();
    }

    public String getNickname() {
        return user.getNickname();
    }

    public int getStatus() {
        if (isLogined()) {
            return user.getStatus();
        }
        return -1;
    }

    public String getToken() {
        return user.getToken();
    }

    public UserInfo getUser() {
        return user;
    }

    public int getVip() {
        return user.getVip();
    }

    public String getVipEndDate() {
        return user.getVipEndDate();
    }

    public int getZqxs() {
        if (isLogined()) {
            return user.getZqxs();
        }
        return -1;
    }

    public String getZqxsEndDate() {
        return user.getZqxsEndDate();
    }

    public boolean isLogined() {
        // Login depends only on a non-empty aniuUid; the token is not checked.
        return !TextUtils.isEmpty(user.getAniuUid());
    }

    /**
     * 是否是Vip
     */
    public boolean isVip() {
        // Requires both a vip value of 1 and an end date after now. A vip value of 1 with a passed
        // end date is not VIP.
        return user.getVip() == 1 && DateUtils.afterCurrent(user.getVipEndDate());
    }

    public void logout() {
        // The server logout is fired with a bare callback and is not awaited. Local state is
        // cleared right away, then the "refresh" and "out" events are posted.
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).logout(getInstance().getAniuUid())
                .execute(new Callback4Data());
        getInstance().clearUser();
        BaseEventBusBean emiter = new BaseEventBusBean();
        emiter.tag = "refresh";
        EventBus.getDefault().post(emiter);
        BaseEventBusBean emiterLogout = new BaseEventBusBean();
        emiterLogout.tag = "out";
        EventBus.getDefault().post(emiterLogout);
        ToastUtil.showShortText("账户已登出");
    }

    /**
     * 刷新用户信息(用户信息有更改的地方都需要)
     */
    public void postUpdateUser() {
        // Subscribers receive a Bundle whose "action" is "userUpdated", not a BaseEventBusBean.
        Bundle data = new Bundle();
        data.putString("action", "userUpdated");
        EventBus.getDefault().post(data);
    }

    /**
     * Replaces only the in-memory user, with no persistence, analytics refresh or event. An empty
     * incoming token keeps the previous one.
     */
    public void saveRamUser(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String temp = user.getToken();
        user = userInfo;
        if (TextUtils.isEmpty(userInfo.getToken())) {
            // token为”“的时候，就用之前的token
            user.setToken(temp);
        }
    }

    public void saveUser(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String temp = user.getToken();
        // The two local flags are carried over from the current user, so incoming data never
        // resets them. The token likewise falls back to the current one when the incoming token is
        // empty.
        userInfo.setFinishedCicInfo(user.isFinishedCicInfo());
        userInfo.setConfirmed(user.isConfirmed());
        user = userInfo;
        if (TextUtils.isEmpty(userInfo.getToken())) {
            // token为”“的时候，就用之前的token
            user.setToken(temp);
        }
        NzUtils.updateUser();
        // userInfo is the same object as user by now, so the stored JSON includes the restored
        // token and the carried-over flags.
        PreferenceHelp.putString("user_info", JSON.toJSONString(userInfo));
    }

    public void setAvatar(String avatar) {
        user.setAvatar(avatar);
        // Passing the current user to saveUser copies its own flags onto itself, so the effect is
        // to persist the change, refresh analytics, then announce the update.
        saveUser(user);
        postUpdateUser();
    }

    public void setBirthday(String birthday) {
        saveUser(user);
        postUpdateUser();
    }

    public void setEmail(String email) {
        saveUser(user);
        postUpdateUser();
    }

    public void setNickname(String nickname) {
        user.setNickname(nickname);
        saveUser(user);
        postUpdateUser();
    }

    public void setSex(int sex) {
        saveUser(user);
        postUpdateUser();
    }

    public void setUserAddress(UserAddress userAddress) {
        saveUser(user);
        postUpdateUser();
    }

    public boolean showSalePoint() {
        return this.user.getTradePointFlag() == 1;
    }

    /**
     * 更新用户
     */
    public void updateUser(OnDataChangedListener<UserInfo> listener) {
        // Fetches the user with the current token through LoginManager, and the outcome goes to
        // the listener.
        LoginManager.getInstance()
                .getUser(UserManager.getInstance().getToken(), listener);
    }

    /**
     * 修改用户信息并更新UserManager
     */
    public void updateUser(String key, String value, OnDataChangedListener<UserInfo> callback) {
        // ArrayMap keeps one value per key, so a key of "token" or "userId" replaces the value put
        // here.
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("token", UserManager.getInstance().getToken());
        body.put("userId", String.valueOf(UserManager.getInstance().getId()));
        body.put(key, value);
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).postPersonalInfo(body)
                .execute(new Callback4Data<UserInfo>() {
                    @Override
                    public void onResponse(UserInfo data) {
                        // The returned UserInfo goes only to the callback, which may be null. On
                        // error the server message is shown as a toast instead.
                        if (callback != null) {
                            callback.onDataChanged(data);
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        ToastUtil.showShortText(response.getMsg());
                    }
                });
    }
}
