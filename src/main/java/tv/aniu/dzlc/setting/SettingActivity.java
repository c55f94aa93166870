/*
 * Runs the settings screen, laying out rows by the app variant that AppUtils.appName() returns,
 * saving toggles through SharedPreferencesUtil and sending every row click through onClick.
 * onClick opens pages, clears caches or asks to confirm logout, then reports a tracking event when
 * it has set an action name. Cache clearing passes from clearCache through the FileUtil callbacks
 * to clearResult. The enabled state of mCacheSizeTv is shared by initView, clearResult and onClick
 * as the "cache still present" marker. Helpers open the dialer, hash the signing certificate and
 * fetch product-flow steps, which can show a dialog that leaves this screen.
 */
package tv.aniu.dzlc.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.igexin.sdk.PushManager;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

public class SettingActivity extends BaseActivity {
    /**
     * Shows the cache size; its enabled state is read by onClick to decide between clearing and
     * telling the user the cache is already empty, so every path that sets the text also sets this
     * flag.
     */
    private TextView mCacheSizeTv;
    /**
     * Made unclickable during a clear and clickable again in clearResult, so taps cannot start a
     * second clear while one is running.
     */
    private View mClearView;
    public int REQUEST_QRCODE_RESULT = 999;

    /**
     * The callback's result is ignored; the 400 ms delay only defers the success state so it
     * arrives after the "clearing now" toast.
     */
    private void clearResultDelayed(Object o) {
        this.mClearView.postDelayed(() -> clearResult(), 400L);
    }

    /**
     * Disables the row first, then hands success and failure to FileUtil as two callbacks; either
     * callback ends in clearResult, which re-enables the row.
     */
    private void clearCache() {
        this.mClearView.setClickable(false);
        toast(R.string.clear_cache_now);
        FileUtil.clearAppCache((result) -> clearResultDelayed(result), (throwable) -> onClearCacheError(throwable));
    }

    /**
     * Puts the label into the empty state ("0 MB", disabled), the same state initView uses when
     * FileUtil.calCacheSize() returns empty text, so a later tap shows the "already cleared"
     * toast.
     */
    private void clearResult() {
        toast(R.string.clear_cache_success);
        this.mCacheSizeTv.setEnabled(false);
        this.mCacheSizeTv.setText("0 MB");
        this.mClearView.setClickable(true);
    }

    /**
     * A failure ends in the same state as a success, so the row is clickable again and the label
     * reads 0 MB.
     */
    private void onClearCacheError(Throwable throwable) {
        clearResult();
    }

    /**
     * Stores the float-playback choice under "permissionx_float" and stamps "PERMISSIONX_TIME";
     * when checked, the stored flag follows PermissionX's allGranted result, not the checkbox.
     */
    private void setFloatPermission(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferencesUtil.putData("PERMISSIONX_TIME", 0L); // 弹出权限窗口之前,重置权限请求时间
            // Asks PermissionX for the overlay permission; onExplainRequestReason shows the reason
            // dialog with agree and decline buttons for anything denied.
            PermissionBuilder permissionRequest = com.permissionx.guolindev.PermissionX.init(this).permissions("android.permission.SYSTEM_ALERT_WINDOW");
            permissionRequest.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "如需悬浮框播放,需要您同意授权才能正常使用", "同意", "拒绝"));
            // The callback runs after the user answers, so the flag is false if the user refused,
            // even though the checkbox stays ticked on this screen.
            permissionRequest.request((allGranted, grantedList, deniedList) -> {
                SharedPreferencesUtil.putData("permissionx_float", allGranted);
                SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
            });
        } else {
            // Turning the switch off revokes nothing; it only records false and the time.
            SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
            SharedPreferencesUtil.putData("permissionx_float", false);
        }
    }

    /**
     * Sends a logout event with a variant-specific code, flushed at once so it is not lost when
     * the session ends; other variants send nothing.
     */
    private void doLogout(View view) {
        String[] ss = {"设置页", "退出登录"};
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2XGSHSDLO", ss);
            NzUtils.flush();
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2CBEU4VER", ss);
            NzUtils.flush();
        }
        // Runs before logout() so the alias unbinding uses the current session's uid.
        PushManager.getInstance().unBindAlias(this, UserManager.getInstance().getAniuUid(), false);
        UserManager.getInstance().logout();
        // RESULT_OK lets the screen that started this one react to the logout.
        setResult(RESULT_OK);
        finish();
    }



    /**
     * 获取签名信息
     */
    public static String sHA256(Context context) {
        try {
            // Takes the first signer certificate of this package; if the lookup or the digest
            // algorithm fails, the caught exception is printed and the method returns null.
            byte[] signature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            byte[] digestMessage = messageDigest.digest(signature);

            StringBuffer stringBuffer = new StringBuffer();
            for (int counter = 0; counter < digestMessage.length; counter++) {
                // Masking with 0xff turns a negative byte into 0–255 before the hex conversion.
                // For example, byte -1 becomes 255 and then "FF", and byte 10 becomes "A", which
                // the next check pads to "0A".
                String digStr = Integer.toHexString(0xff & digestMessage[counter]).toUpperCase(Locale.US);
                if (digStr.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(digStr);
                // A colon follows every byte, the last one included, so a 32-byte digest gives 32
                // pairs, each ending in ":".
                stringBuffer.append(":");
            }
            return stringBuffer.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 打开拨号界面
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still presses
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_setting;
    }

    /**
     *  获取产品流程列表，存在未完成项时显示流程弹框
     *
     */
    public void getProductFlow() {
        // Passing true to the network check presumably lets it handle the offline case itself;
        // this method does nothing more when there is no network.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Sends the current user's uid as the only parameter; onError and onAfter are empty, so a
        // failed request shows nothing.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onResponse(List<ProductFlowBean.DataBean> dataList) {

                // A null or empty list shows no dialog.
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // Finds the first step that is not all done; the break at the end means at
                        // most one dialog is shown, however many steps are unfinished.
                        if (!dataList.get(i).isAllDone()) {
                            BaseDialog dialog = new ProductFlowDialog(activity);
                            dialog.show();
                            // The click handler scans the list again to find the first unfinished
                            // entry instead of keeping the index from the outer loop.
                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击后取当前未完成列表中的第一个
                                    for (int i = 0; i < dataList.size(); i++) {
                                        if (!dataList.get(i).isAllDone()) {
                                            // 跳转到产品流程页
                                            Bundle bundle = new Bundle();
                                            // "step" joins node type and op type with +, and the
                                            // order number names the order; both go to the
                                            // product-flow screen.
                                            bundle.putString("step", dataList.get(i).getNodeType() + dataList.get(i).getOpType());
                                            bundle.putString("orderDetailNumber", dataList.get(i).getOrderDetailNumber());
                                            IntentUtil.openProductFlowActivity(activity, bundle);
                                            // Closes settings after opening the product-flow page
                                            // so that page replaces this one.
                                            finish();
                                            break;
                                        }
                                    }
                                }
                            });
                            break;
                        }
                    }
                }

            }

            @Override
            public void onError(@NotNull BaseResponse errorResponse) {
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void initView() {
        ((TextView) this.findViewById(R.id.activity_header_title)).setText(R.string.dzlc_setting);
        final TextView tvVersion = findViewById(R.id.about_version);
        tvVersion.setOnClickListener(this);
        CheckBox playSwitchCb = this.findViewById(R.id.cb_switch_4gplay);
        // The saved value is applied before the listener is attached, so restoring it does not
        // write it back.
        playSwitchCb.setChecked((Boolean) SharedPreferencesUtil.getData("play_in4g", false));
        playSwitchCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedPreferencesUtil.putData("play_in4g", isChecked);
        });
        this.findViewById(R.id.about_feedback).setOnClickListener(this);
        this.findViewById(R.id.tv_privacy).setOnClickListener(this);
        this.findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        this.findViewById(R.id.about_update).setOnClickListener(this);
        this.mClearView = this.findViewById(R.id.clean_cache);// 清空缓存
        this.mClearView.setOnClickListener(this);
        this.mCacheSizeTv = this.findViewById(R.id.cache_size_tv);
        // Empty size text means nothing to clear; the label is then disabled so onClick shows the
        // "already cleared" toast instead of clearing.
        String calCacheSize = FileUtil.calCacheSize();
        if (TextUtils.isEmpty(calCacheSize)) {
            this.mCacheSizeTv.setEnabled(false);
            this.mCacheSizeTv.setText("0 MB");
        } else {
            this.mCacheSizeTv.setEnabled(true);
            this.mCacheSizeTv.setText(calCacheSize);
        }
        // The logout row gets a click listener only when logged in; otherwise it is hidden.
        if (UserManager.getInstance().isLogined()) {
            this.findViewById(R.id.logout).setOnClickListener(this);
        } else {
            this.setGone(R.id.logout);
        }

        tvVersion.setText(BaseApp.Config.VERSION_NAME);
        // Variant 3 hides "about us" and shows the block list, help and push-switch rows instead.
        if (AppUtils.appName() == 3) {
            findViewById(R.id.endline).setVisibility(View.GONE);
            findViewById(R.id.about_us).setVisibility(View.GONE);
            findViewById(R.id.manage_block_line).setVisibility(View.VISIBLE);
            findViewById(R.id.tvBlock).setVisibility(View.VISIBLE);
            findViewById(R.id.tvBlock).setOnClickListener(this);
            findViewById(R.id.tv_help).setOnClickListener(this);
            findViewById(R.id.view_help).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_help).setVisibility(View.VISIBLE);
            //推送开关
            findViewById(R.id.push_open_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.push_open_line).setVisibility(View.VISIBLE);

            // Push defaults to on when nothing is stored; toggling saves the value and turns the
            // push SDK on or off to match.
            Boolean pushEnabled = (Boolean) SharedPreferencesUtil.getData("push", true);
            CheckBox pushCheckBox = findViewById(R.id.push_open_checkbox);
            pushCheckBox.setChecked(pushEnabled);
            pushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //进行开关控制
                    SharedPreferencesUtil.putData("push", isChecked);
                    if (isChecked) {
                        PushManager.getInstance().turnOnPush(activity);
                    } else {
                        PushManager.getInstance().turnOffPush(activity);
                    }
                }
            });
        }
        // Variant 1 shows its own information rows plus the floating-playback switch; variant 3
        // hid "about us" above, and here variant 1 shows it again.
        if (AppUtils.appName() == 1) {
            findViewById(R.id.about_us).setVisibility(View.VISIBLE);
            findViewById(R.id.endline).setVisibility(View.VISIBLE);
            findViewById(R.id.about_us).setOnClickListener(this);

            findViewById(R.id.tv_press_release).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_press_release).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_press_release).setOnClickListener(this);

            findViewById(R.id.help_center).setVisibility(View.VISIBLE);
            findViewById(R.id.llhelp_center).setVisibility(View.VISIBLE);
            findViewById(R.id.help_center).setOnClickListener(this);

            findViewById(R.id.tv_company_notification).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_company_notification).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_company_notification).setOnClickListener(this);

            findViewById(R.id.tv_partners).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_partners).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_partners).setOnClickListener(this);

            findViewById(R.id.contact_us).setVisibility(View.VISIBLE);
            findViewById(R.id.llcontact_us).setVisibility(View.VISIBLE);
            findViewById(R.id.contact_us).setOnClickListener(this);

            findViewById(R.id.notice).setVisibility(View.VISIBLE);
            findViewById(R.id.view_notice).setVisibility(View.VISIBLE);
            findViewById(R.id.notice).setOnClickListener(this);

            // 悬浮框播放权限开关
            findViewById(R.id.ll_float).setVisibility(View.VISIBLE);
            findViewById(R.id.float_line).setVisibility(View.VISIBLE);
            CheckBox floatCheckBox = findViewById(R.id.float_check);
            // Reflects the last stored grant result, which may differ from what the user last
            // ticked if they declined the permission.
            floatCheckBox.setChecked((Boolean) SharedPreferencesUtil.getData("permissionx_float", false));
            floatCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                setFloatPermission(compoundButton, isChecked);
            });
        }

        // The customer-service call row is shown and wired in every variant.
        findViewById(R.id.call_pbone).setOnClickListener(this);
        findViewById(R.id.call_pbone).setVisibility(View.VISIBLE);
        findViewById(R.id.call_pbone_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns early, so request handling below runs only on
        // success.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        // Request code 110 opens feedback once the earlier activity has returned OK; other request
        // codes do nothing here.
        switch (requestCode) {
            case 110:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }

    /**
     * Counts taps on the version label; it persists for the life of this activity and is never
     * reset.
     */
    private int clickCount;
    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isFastDoubleClick() flags are dropped before any handling or
        // tracking.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        String actionName = "";
        int id = v.getId();
        if (id == R.id.tvBlock) {
            if (UserManager.getInstance().isLogined()) {
                startActivity(new Intent(this, ManageBlockActivity.class));
            } else {
                LoginManager.getInstance().showLogin(this);
            }
            actionName = "我的屏蔽";
        } else if (id == R.id.about_version) {
            // The first two taps only count up (0→1, 1→2); the third and each later tap shows the
            // market channel row and is tracked.
            if (clickCount >= 2) {
                findViewById(R.id.ll_channel).setVisibility(View.VISIBLE);
                TextView tvChannel = findViewById(R.id.tv_channel);
                tvChannel.setVisibility(View.VISIBLE);
                tvChannel.setText(AppUtils.getMarketChannel());
                actionName = "当前版本";
            } else {
                ++clickCount;
            }
        } else if (id == R.id.about_feedback) {
            // Only a logged-in user reaches feedback and the event; a logged-out tap opens login
            // and tracks nothing.
            if (UserManager.getInstance().isLogined()) {
                Intent intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                actionName ="意见反馈";
            } else {
                LoginManager.getInstance().showLogin(this);
            }
        } else if (id == R.id.tv_privacy) {
            // Variant 1 uses its own privacy page, variant 2 a fixed portal page, and every other
            // value the third page.
            if (AppUtils.appName() == 1) {
                IntentUtil.openActivity(this, LoginManager.ABOUT_DETAIL_PRIVACY);
            } else if (AppUtils.appName() == 2){
                IntentUtil.openActivity(this, "https://portal.example/html/index/about_detail_privacy.html");
            } else {
                IntentUtil.openActivity(this, LoginManager.WGP_ABOUT_DETAIL_PRIVACY);
            }
            actionName = "隐私政策";
        } else if (id == R.id.tv_user_agreement) {
            // Any variant other than 1, 2 or 3 opens no page here, but the tap is still tracked.
            if (AppUtils.appName() == 1) {
                IntentUtil.openActivity(this, LoginManager.ABOUT_DETAIL_AGREEMENT);
            } else if (AppUtils.appName() == 2){
                IntentUtil.openActivity(this, "https://portal.example/html/index/about_detail_agreement.html");
            } else if (AppUtils.appName() == 3) {
                IntentUtil.openActivity(this, LoginManager.WGP_ABOUT_DETAIL_AGREEMENT);
            }
            actionName = "用户协议";
        } else if (id == R.id.clean_cache) {
            // Clears only when the label is enabled; once cleared it stays disabled, so repeat
            // taps show the "already cleared" toast.
            if (this.mCacheSizeTv.isEnabled()) {
                clearCache();
            } else {
                toast(R.string.had_clear_cache);
            }
            // These two clears run on every tap, even when the label says the cache is empty.
            new PtrWebView(this).clearCache(true);
            FileUtil.clearFile(getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());
            actionName = "清空缓存";
        } else if (id == R.id.about_us) {
            IntentUtil.openActivity(this,
                    AppUtils.appName() == 1 ? AppConstant.URL_HOME_DZ_ABOUTDETAIL
                            : AppUtils.appName() == 2 ? AppConstant.AN_HOST + "anzt/AboutMenu.html" : AppConstant.WGP_HOST + "anzt/AboutMenu.html");
            actionName = "关于我们";
        } else if (id == R.id.tv_press_release) {
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ__PRESS_RELEASE);
            actionName = "媒体报道";
        } else if (id == R.id.tv_company_notification) {
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_COMPANY_NOTIFICATION);
            actionName = "公司发布";
        } else if (id == R.id.tv_partners) {
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_COMPANY_PARTNERS);
            actionName = "合作伙伴";
        } else if (id == R.id.contact_us) {
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_CONTACT_US);
            actionName = "联系我们";
        } else if (id == R.id.notice) {
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_NOTICE);
            actionName = "公告";
        } else if (id == R.id.help_center) {
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_HELP_CENTER);
            actionName = "帮助中心";
        } else if (id == R.id.about_update) {
            // 不做处理，也不上报
        } else if (id == R.id.logout) {
            // The dialog cannot be dismissed by back or an outside tap; only its positive button
            // leads to doLogout.
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setCancelable(false);
            dialog.setTitleText(R.string.sure_logout);
            dialog.setPositiveListener((view) -> doLogout(view));// 确定退出
            dialog.show();
        } else if (id == R.id.tv_help) {
            IntentUtil.openActivity(this, AppConstant.WGP_HELP);
            actionName = "帮助及收益说明";
        } else if (id == R.id.call_pbone) {
            callPhone("021-55550100");
            actionName = "联系客服";
        }  else {
            super.onClick(v);
        }
        // Rows that leave the name empty send no event: update, logout, feedback while logged out,
        // early version taps, and clicks passed to the base class.
        if (actionName.isEmpty()) {
            return;
        }
        String[] ss = {"设置页", "列表区", actionName};
        // Only the event code differs by variant: one for variant 1 and one shared by all others,
        // with the same page, area and action name.
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_24ACHYVSX", ss);
        } else {
            NzUtils.pushAction("UDE_2VESYEIHS", ss);
        }
    }
}
