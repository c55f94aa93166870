/*
 * Turns a clicked push notification into a navigation route. The intent's data extra is parsed as
 * JSON, and its type picks a route path and sometimes an id in a bundle. Several types choose
 * among three app variants by AppUtils.appName(). If the app has a running task, the route opens
 * directly. Otherwise the main route opens with a bundle carrying action push and the target path
 * under url. A parse failure or missing key is printed, and nothing further opens.
 */
package tv.aniu.dzlc.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.Constant;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Intents with any other action are ignored.
        if (!intent.getAction().equals("notification_clicked")) return;
        // A receiver's context is not an Activity: routes start from the Application, which adds FLAG_ACTIVITY_NEW_TASK.
        mContext = mContext.getApplicationContext();
        // This is a JSON payload; the switch reads its type and, for some types, questionId or id.
        String data = intent.getStringExtra("data");
        // path stays null when no case sets it, and the emptiness check below then ends handling.
        String path = null;
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String aniuDataType = jsonObject.getString("type");
            switch (aniuDataType) {
                // answered and listened both lead to the question detail route, with the question
                // id placed in the bundle.
                case "answered":
                    path = String.format("%s://%s", BaseApp.Config.APPLABEL, "question_detail");
                    bundle.putString("id", jsonObject.getString("questionId"));
                    break;
                case "listened":
                    path = String.format("%s://%s", BaseApp.Config.APPLABEL, "question_detail");
                    bundle.putString("id", jsonObject.getString("questionId"));
                    break;
                case "newQuestion":
                    path = String.format("%s://%s", BaseApp.Config.APPLABEL, "wait_answer");
                    break;
                case "overdue":
                    path = String.format("%s://%s", BaseApp.Config.APPLABEL, "my_question");
                    break;
                case "ANZT_JGB":
                    // appName() values 1, 2 and 3 select the variant. For 1 the path is empty, and
                    // for any other value it stays null, so in both cases nothing opens for this
                    // type.
                    if (3 == AppUtils.appName()) {
                        path = AppConstant.WGP_HOST + "wgp_vue/GoldStockPackage.html";
                    } else if (AppUtils.appName() == 2) {
                        path = Constant.GOLD_STOCK_PACKAGE;
                    } else if (1 == AppUtils.appName()) {
                        path = "";
                    }

                    break;
                case "DZCJ_TZK":
                    // getString throws JSONException when id is absent, which skips all routing
                    // below.
                    String courseId = jsonObject.getString("id");
                    if (3 == AppUtils.appName()) {
                        //头条课详情
                        path = AppConstant.COURSE_DETAIL_WGP + courseId;
                    } else if (AppUtils.appName() == 2) {
                        path = AppConstant.COURSE_DETAIL_AN + courseId;
                    } else if (1 == AppUtils.appName()) {
                        //头条课详情
                        path = AppConstant.COURSEDETAIL + courseId;
                    }
                    break;
                case "DZCJ_ZQXS":
                    if (3 == AppUtils.appName()) {
                        //(wgp)定制选时
                        path = AppConstant.WGP_HOST + "/wgp_vue/TimingSelection.html?index=1";
                    } else if (AppUtils.appName() == 2) {
                        //(an)定制选时
                        path = AppConstant.AN_HOST + "anzt/RechargeUser.html?index=2";
                    } else if (1 == AppUtils.appName()) {
                        //定制选时
                        path = AppConstant.DZ_HOST + "android/BlendActivity.html?index=2";
                    }
                    break;
                case "DZCJ_VIP":
                    if (3 == AppUtils.appName()) {
                        //定制VIP
                        path = AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/";
                    } else if (AppUtils.appName() == 2) {
                        //定制VIP
                        path = AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1";
                    } else if (1 == AppUtils.appName()) {
                        //定制vip
                        path = AppConstant.DZ_HOST + "android/BlendActivity.html?index=1";
                    }
                    // The VIP case opens main here and then still falls through to route the
                    // chosen path below, so two routes can be started.
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
                    break;
                default:
                    // Unknown types open main and leave path null, so handling ends at the check
                    // below.
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
                    break;
            }
            // A null or empty path means whatever route applied has already been opened above.
            if (TextUtils.isEmpty(path)) return;
            // Example: type overdue opens the my_question route directly when the app has a task.
            // When it has none, main opens with url set to that route.
            if (PushIntentUtils.isAppRun(mContext, AppUtils.getPackageName())) {
                //直接做路由处理
                IntentUtil.openActivity(mContext, path, bundle);
            } else {//拉起app，再做路由处理
                // The bundle keeps any id set earlier and adds action and url for the main route.
                bundle.putString("action", "push");
                bundle.putString("url", path);
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"), bundle);
            }
        } catch (JSONException e) {
            // Parse and missing-key failures are only printed.
            e.printStackTrace();
        }
    }
}
