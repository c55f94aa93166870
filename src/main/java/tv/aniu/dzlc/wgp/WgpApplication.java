package tv.aniu.dzlc.wgp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.SpeechUtility;
import com.meldatra.WeChatApplication;
import com.meldatra.activity.AddFriendActivity;
import com.meldatra.util.XmppUtil;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.helper.MeizuUtil;

/**
 * The "wgp" variant's Application: fills BaseApp.Config before anything reads it.
 */
public class WgpApplication extends BaseApp {

    /**
     * Meizu pay (the H5 mzPay bridge) needs MzAppCenterPlatform set up once Config and getInstance() are there.
     * Off a Flyme device the platform refuses with IllegalStateException and the app runs without Meizu pay.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            MeizuUtil.init();
        } catch (IllegalStateException e) {
            Log.w("WgpApplication", e.getMessage());
        }
        // The chat module's set-up (its WeChatApplication is not this app's Application): the image loader and the
        // speech SDK, and the XMPP sign-in of the current user when the add-friend screen opens (before its views).
        WeChatApplication.initImageLoader(this);
        SpeechUtility.createUtility(this, "appid=" + getString(tv.aniu.dzlc.R.string.app_id));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {
                if (a instanceof AddFriendActivity) XmppUtil.signIn(a);
            }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    @Override
    public void initConfig() {
        Config.DEBUG = false;
        Config.APPLICATION_ID = "tv.aniu.dzlc";
        Config.APPLABEL = "wgp";
        Config.VERSION_NAME = "1.0.0";
        Config.VERSION_CODE = 1;
        Config.APPICON = R.mipmap.ic_launcher;
        Config.FILE_PROVIDER = "tv.aniu.dzlc.fileprovider";
        Config.SIGN = "wgp";
        Config.DEVID = "android";
        Config.WX_APP_ID = "wx_wgp";
        Config.WX_APP_SERCRET = "wx_wgp_secret";
        Config.QQ_APP_ID = "qq_wgp";
        Config.CC_LIVE_ID = "cc_wgp";
        Config.CC_ROOM_ID = "cc_wgp_room";
        Config.BUGLY_APP_ID = "bugly_wgp";
        Config.WRITE_KEY = "wgp";
        Config.MZ_APP_KEY = "mz_wgp";
        Config.APPID = "wgp";
    }
}
