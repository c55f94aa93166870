/*
 * Gives page JavaScript the logged-in user's identity and profile, and lets it open the login
 * screen, log out or schedule a profile refresh. The getters read UserManager at call time. When
 * no user is logged in, the id getters return null and getUserInfo returns a code "1" response.
 */
package tv.aniu.dzlc.web.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;

import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginManager;

public class WebViewUserInterface {
    private Context mContext;

    public WebViewUserInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public String getAniuUid() {
        String aniuUid = null;
        if (UserManager.getInstance().isLogined()) {
            aniuUid = UserManager.getInstance().getAniuUid();
        }
        return aniuUid;
    }

    @JavascriptInterface
    public String getUserInfo() {
        Response4Data<UserInfo> response = new Response4Data<>();
        if (UserManager.getInstance().isLogined()) {
            UserInfo user = UserManager.getInstance().getUser();
            response.setCode("0");
            response.setMsg("成功");
            response.setData(user);
        } else {
            response.setCode("1");
            response.setMsg("用户未登录");
        }
        // Serialized as JSON: code "0" with the user as data when logged in, otherwise code "1"
        // with no data.
        return JSON.toJSONString(response);
    }

    @JavascriptInterface
    public int getUserLevel() {
        // There is no login check here, so the value comes from UserManager whatever the login
        // state.
        return UserManager.getInstance().getVip();
    }

    @JavascriptInterface
    public String getUserid() {
        String uid = null;
        if (UserManager.getInstance().isLogined()) {
            // The numeric id becomes a string by concatenation, so 42 becomes "42".
            uid = UserManager.getInstance().getId() + "";
        }
        return uid;
    }

    @JavascriptInterface
    public void login() {
        LoginManager.getInstance().showLogin(mContext);
    }

    @JavascriptInterface
    public void logout() {
        UserManager.getInstance().logout();
    }

    @JavascriptInterface
    public void updateUserInfo() {
        // Login is checked when the page calls, not when the task runs ten seconds later; once
        // updateUser completes, postUpdateUser is invoked.
        if(UserManager.getInstance().isLogined()){
            // JS bridge calls arrive on a thread without a looper, so post on the main looper
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserManager.getInstance().updateUser(info -> UserManager.getInstance().postUpdateUser());
                }
            }, 10000);
        }
    }

}
