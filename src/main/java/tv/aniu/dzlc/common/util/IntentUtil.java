/*
 * Turns a URL string or a product-flow step code into a screen launch. Most paths build an Intent
 * whose action is BaseApp.Config.APPLICATION_ID and whose data URI names the target. They then ask
 * the PackageManager whether a default activity resolves it, and either start it or show the
 * app_not_install toast. The two-argument openActivity forwards to the three-argument one, which
 * picks a single branch by testing the URL in a fixed order and sends web-like URLs to
 * openWebActivity.
 */
package tv.aniu.dzlc.common.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;

public class IntentUtil {
    public static final int COMPARE_STOKE_CHOSE = 5555;
    public static final int TABS = 999;
    public static final int REQUESTCODE_HORIZONTAL = 106;
    public static final int CODE_REGISTER = 101;
    public static final int CODE_LOGIN = 102;
    public static final int CODE_SET_MENU = 103;
    public static final int MODIFY_KLINE_TARGET = 112;
    public static final int SELF_DETAIL = 105;

    /**
     * 问股
     */
    public static final String MAIN = "main";
    public static final String MY = "my";
    public static final String USER = "user";
    public static final String WAIT_ANSWER = "wait_answer";
    public static final String MY_QUESTION = "my_question";
    public static final String QUESTION_DETAIL = "question_detail";
    public static final String HQ = "hq";
    public static final String SEARCH = "search";//跳转搜索
    public static final String USER_ANZT = "user";//用户详情页
    public static final String USER_DZCJ = "user_dzcj";//用户详情页
    public static final String USER_WPG = "user_wgp";//用户详情页
    public static final String STRATEGY_PAY_ANZT = "pay_anzt";
    public static final String STRATEGY_PAY_DZCJ = "pay_dzcj";
    public static final String STRATEGY_PAY_WGP = "pay_wgp";
    public static final String GUEST_HOME = "guest_home";
    public static final int REQUEST_CODE_CAMERA = 107;
    public static final int REQUEST_CODE_CROP = 109;

    public static final int LOGIN_TO_FEEDBACK = 110;
    public static final int REQUEST_CODE_PHOTO_GALLERY = 108;
    public static final int REQUEST_CODE_MODIFY_STRATEGY = 111;
    private static final String INTENT_URL_FORMAT = "%s://%s";
    private static final String ACTIVITY_ASSESSMENT = "assessment";

    /**
     * The "" + url turns a null URL into the text null for the log; it then forwards with no
     * extras.
     */
    public static void openActivity(Context context, String url) {
        Log.e("webviewURL", "" + url);
        openActivity(context, url, null);
    }

    public static void openProductFlowActivity(Context context, Bundle productFlowInfo) {
        Intent intent = null;
        String productId = productFlowInfo.getString("step");
        switch (productId) {
            case "a1":
            case "a2":
                intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.setData(Uri.parse("app://assessment"));
                // Starting only after an activity resolves the intent means an unhandled URI shows
                // a toast instead of throwing ActivityNotFoundException.
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    // An Application context has no task of its own, so Android needs
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it; an Activity context
                    // keeps the new screen in its own task.
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongText(context.getString(R.string.app_not_install));
                }
                break;
            case "b1":
            case "b2":
                intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.setData(Uri.parse("app://informationactivity"));
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongText(context.getString(R.string.app_not_install));
                }
                break;
            case "c1":
            case "c2":
            case "c3":
            case "c4":
            case "d1":
            case "d2":
            case "d3":
            case "d4":
            case "e1":
            case "e2":
            case "e3":
            case "e4":
            case "f1":
            case "f2":
            case "f3":
            case "f4":
            case "g1":
            case "g2":
            case "g3":
            case "g4":
                intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.setData(Uri.parse("app://contractactivity"));
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongText(context.getString(R.string.app_not_install));
                }
                break;
        }
    }

    private static void openWebActivity(Context context, String url, Bundle bundle) {
        Log.e("webview地址", url);
        Intent webView = new Intent(BaseApp.Config.APPLICATION_ID);
        if (bundle != null) {
            webView.putExtras(bundle);
        }
        if (url != null) {
            webView.setData(Uri.parse(String.format("%s://web?path=%s", BaseApp.Config.APPLABEL, url)));
        }
        if (context.getPackageManager().resolveActivity(webView, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            webView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webView);
        } else {
            ToastUtil.showLongText(R.string.app_not_install);
        }
    }

    /**
     * Only the first matching branch runs, so a URL containing both http and myorder opens the web
     * screen. Only the web branch and the final branch pass the bundle on.
     */
    public static void openActivity(Context context, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url))
            return;

        if (url.contains("http") || url.contains("https") || url.contains("file:")) {
            openWebActivity(context, url, bundle);
        }else if (url.startsWith("tel")) {//拨打电话
            // ACTION_DIAL opens the dialer with the tel: number filled in, without a resolve check
            // or the new-task flag.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            context.startActivity(intent);
        } else if (url.contains("wgp://riskassessment")) {//跳转风险测试
            String assessment = String.format(INTENT_URL_FORMAT, "anzt", ACTIVITY_ASSESSMENT);
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.setData(Uri.parse(assessment));
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ToastUtil.showLongText(context.getString(R.string.app_not_install));
            }
        }

        else if (url.contains("myorder")){
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.setData(Uri.parse("app://orderactivity"));
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ToastUtil.showLongText(context.getString(R.string.app_not_install));
            }
        }
        //fragment://
        else if (url.startsWith("fragment://")) {
            Intent parentIntent = new Intent(BaseApp.Config.APPLICATION_ID);
            String name = url.replace("fragment://", "").trim();
            parentIntent.putExtra("name", name).putExtra("title", "问股");
            parentIntent.setData(Uri.parse("app://tophomeactivity"));
            context.startActivity(parentIntent);
        } else {
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            // The URL itself becomes the data URI, so any scheme that the app's filters accept for
            // this action opens here; other schemes get the toast.
            intent.setData(Uri.parse(url));
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ToastUtil.showLongText(context.getString(R.string.app_not_install));
            }

        }
    }

}
