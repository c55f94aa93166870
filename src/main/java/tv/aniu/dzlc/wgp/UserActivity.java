/*
 * Shows the account-center screen. It displays the avatar, nickname, title, coin balance,
 * membership and enhancement expiry, and earnings totals, and links to many sub-screens. initView
 * binds the views and click handlers, then calls initData, which draws everything from the cached
 * user held by UserManager. onResume then refetches the earnings figures and the user, and the
 * user-update callback runs initData again. onCreate registers with EventBus and may ask the
 * server for unfinished product flows; a "userUpdated" bundle event also redraws and may ask
 * again.
 */
package tv.aniu.dzlc.wgp;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.QuestionMoneyBean;
import tv.aniu.dzlc.bean.SearchWelfareBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.imageloader.ImageLoadOption;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.integral.IntegralCenterActivity;
import tv.aniu.dzlc.integral.IntegralGuideDialog;
import tv.aniu.dzlc.main.user.account.WgpAccountActivity;
import tv.aniu.dzlc.main.user.course.MySpecialCourseActivity;
import tv.aniu.dzlc.setting.SettingActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wgp.ask.EditInfoActivity;
import tv.aniu.dzlc.wgp.ask.WaitingQuestionActivity;
import tv.aniu.dzlc.wgp.find.GuestHomePageActivity;
import tv.aniu.dzlc.wgp.user.MyEarningsActivity;
import tv.aniu.dzlc.wgp.user.MyListenNewActivity;
import tv.aniu.dzlc.wgp.user.MyQuestionNewActivity;
import tv.aniu.dzlc.wgp.user.PrivilegeActivity;
import tv.aniu.dzlc.wgp.user.UserDiscountActivity;

/**
 * Only the settings icon, the back arrow and the avatar load work without login. Every other entry
 * first sends a logged-out user to the login screen.
 */
public class UserActivity extends BaseActivity {

    /**
     * Membership badge; it is visible only while UserManager reports the user as a VIP.
     */
    private View ivVip;
    /**
     * Enhancement badge. Its visibility is first set from auth and then set again by the
     * zqxs/tryZqxs check, so the second check decides.
     */
    private ImageView ivPlus;
    /**
     * tvUserHint shows the nickname, and tvUser shows the title or the login prompt. totalIncome
     * and tvZQXS are filled asynchronously by getQuestionMoney and getZQXSMoney.
     */
    private TextView tvUserHint, tvUser, tvMoney, totalIncome, tvVipdate, tvZQXS, tvEnhanceTime;
    /**
     * Login prompt area; initData shows it only while logged out.
     */
    private View notLogin;
    private View rechargeNow;
    /**
     * Prompt for an unfinished product flow. getProductFlow shows it and its two buttons hide it
     * again.
     */
    public LinearLayout productFlowLayout;
    private ImageView ivUser, ivUserShadow, ivEdit;
    /**
     * Home-page and waiting-answer entries and their divider views; initData shows them only for
     * guest users.
     */
    private TextView tvHomePage;
    private View vHomePage;
    private TextView tvWaitAnswer;
    private View vWaitAnswer;
    public TextView tvZQXSsplit;

    /**
     * Sets the inherited needInitWindow flag to false; onResume configures the status bar itself
     * through ImmersionBar.
     */
    @Override
    public void beforeViews() {
        needInitWindow = false;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_user;
    }

    /**
     * Asks the server for this user's product flows and shows the prompt if any entry is not all
     * done. With flows [done, not done, not done], the prompt appears and its confirm button opens
     * the flow for the second entry. If the list is non-empty but every entry is done, the
     * prompt's visibility is left as it was. Offline, nothing happens.
     */
    public void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        final androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onError(BaseResponse response) {
                        // A failed request hides the prompt instead of leaving it in an earlier
                        // state.
                        super.onError(response);
                        productFlowLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> list) {
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); ++i) {
                                if (!list.get(i).isAllDone()) {
                                    productFlowLayout.setVisibility(View.VISIBLE);
                                    // Dismissing stores the current time under "time"; onCreate
                                    // reads it back and skips this request for the rest of that
                                    // day.
                                    findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SharedPreferencesUtil.putData("time", System.currentTimeMillis());
                                            productFlowLayout.setVisibility(View.GONE);
                                        }
                                    });
                                    // Both button listeners are bound again on each successful
                                    // call, replacing earlier ones. They capture this response's
                                    // list.
                                    findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            productFlowLayout.setVisibility(View.GONE);
                                            // Rescans the captured list from the start and opens
                                            // the first unfinished entry. It passes that entry's
                                            // node type and op type joined with + as "step" and
                                            // its order detail number, then closes this screen.
                                            for (int j = 0; j < list.size(); j++) {
                                                if (!list.get(j).isAllDone()) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("step", list.get(j).getNodeType() + list.get(j).getOpType());
                                                    bundle.putString("orderDetailNumber", list.get(j).getOrderDetailNumber());
                                                    IntentUtil.openProductFlowActivity(activity, bundle);
                                                    finish();
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                    // Stops at the first unfinished entry, so the listeners are
                                    // bound only once per response.
                                    break;
                                }
                            }
                        } else {
                            // A null or empty list hides the prompt.
                            productFlowLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void initView() {
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The "showGuide" intent extra makes the screen build an IntegralGuideDialog with argument
        // 2; the instance is not kept.
        if (getIntent().getBooleanExtra("showGuide", false)) {
            new IntegralGuideDialog(activity, 2);
        }
        ivUser = findViewById(R.id.iv_user);
        ivUserShadow = findViewById(R.id.iv_user_shadow);
        tvUserHint = findViewById(R.id.tv_user);
        tvUser = findViewById(R.id.tv_login_or_register);
        ivVip = findViewById(R.id.iv_vip);
        ivPlus = findViewById(R.id.iv_sel_time);
        tvMoney = findViewById(R.id.tv_money);
        tvVipdate = findViewById(R.id.tv_vipdate);
        tvEnhanceTime = findViewById(R.id.tv_enhance_time);
        notLogin = findViewById(R.id.not_login);
        rechargeNow = findViewById(R.id.tv_recharge);
        totalIncome = findViewById(R.id.tv_total_income);
        tvZQXS = findViewById(R.id.tvZQXS);
        productFlowLayout = findViewById(R.id.product_flow_layout);
        // These views, and every view later given this as a listener, go through onClick below,
        // with its shared login and network gates.
        ivUser.setOnClickListener(this);
        tvUserHint.setOnClickListener(this);
        // The privileges entry has its own handler. It skips fast repeat taps, sends logged-out
        // users to login, and otherwise opens PrivilegeActivity without any network check.
        findViewById(R.id.tv_quanyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (!UserManager.getInstance().isLogined()) {
                    NzUtils.pushAction("UDE_2RAHIM58N", "个人中心", "立即登录");
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                NzUtils.pushAction("UDE_2XOASRFFC", "个人中心", "我的权益");
                startActivity(new Intent(activity, PrivilegeActivity.class));
            }
        });
        // After the login gate, the banner calls getsearchCodeByAniuUid, whose server answer picks
        // which web page opens.
        findViewById(R.id.ivbanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (!UserManager.getInstance().isLogined()) {
                    NzUtils.pushAction("UDE_2EMKFWSNP", "个人中心", "立即登录");
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                NzUtils.pushAction("UDE_27BKI666P", "个人中心", "推荐官奖金");
                getsearchCodeByAniuUid();
            }
        });
        tvZQXSsplit = findViewById(R.id.tvZQXSsplit);
        tvZQXSsplit.setOnClickListener(this);
        ivEdit = findViewById(R.id.iv_edit);
        ivEdit.setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        notLogin.setOnClickListener(this);
        rechargeNow.setOnClickListener(this);
        findViewById(R.id.tv_listen).setOnClickListener(this);
        findViewById(R.id.tv_question).setOnClickListener(this);
        findViewById(R.id.tv_expert).setOnClickListener(this);
        findViewById(R.id.user_discount).setOnClickListener(this);
        findViewById(R.id.tv_special_course).setOnClickListener(this);
        findViewById(R.id.tv_my_integral).setOnClickListener(this);
        findViewById(R.id.tv_risk_assessment).setOnClickListener(this);
        findViewById(R.id.tv_order).setOnClickListener(this);
        findViewById(R.id.tv_enhance).setOnClickListener(this);
        findViewById(R.id.tv_vip_service).setOnClickListener(this);
        findViewById(R.id.ll1).setOnClickListener(this);
        findViewById(R.id.ll2).setOnClickListener(this);
        findViewById(R.id.ll3).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        tvHomePage = findViewById(R.id.tv_home_page);
        vHomePage = findViewById(R.id.view_home_page);
        tvWaitAnswer = findViewById(R.id.tv_wait_answer);
        vWaitAnswer = findViewById(R.id.view_wait_answer);
        tvHomePage.setOnClickListener(this);
        tvWaitAnswer.setOnClickListener(this);
        // The invitation entry follows the same double-tap and login gates, then opens the
        // invitation-code web page under WGP_HOST.
        findViewById(R.id.tvInvitation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (!UserManager.getInstance().isLogined()) {
                    NzUtils.pushAction("UDE_2EMKFWSNP", "个人中心", "立即登录");
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                NzUtils.pushAction("UDE_2TCQRIU5R", "个人中心", "邀请码");
                IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "/wgp_vue/invitationCode.html");
            }
        });
        // Draws the screen at once from cached user data; onResume refreshes it later.
        initData();
    }

    /**
     * The checks run in a set order. Settings is handled before the login gate, so it works while
     * logged out. The next ids open without a network check. The network gate runs last and guards
     * only the second chain. An id from the first chain also reaches the network check but matches
     * nothing after it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_setting) {
            NzUtils.pushAction("UDE_24KEAJJFQ", "个人中心", "");
            startActivity(new Intent(activity, SettingActivity.class));
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            NzUtils.pushAction("UDE_2EMKFWSNP", "个人中心", "立即登录");
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.tv_question) {
            NzUtils.pushAction("UDE_2P20ZDN6Z", "个人中心", "我的提问");
            startActivity(new Intent(activity, MyQuestionNewActivity.class));
        } else if (id == R.id.tv_listen) {
            NzUtils.pushAction("UDE_2RX1G9OAD", "个人中心", "我的收听");
            startActivity(new Intent(activity, MyListenNewActivity.class));
        } else if (id == R.id.tv_order) {
            NzUtils.pushAction("UDE_2HJCASRLC", "个人中心", "我的订单");
            Intent intentNow = new Intent(BaseApp.Config.APPLICATION_ID);
            intentNow.setData(Uri.parse("app://orderactivity"));
            if (activity.getPackageManager().resolveActivity(intentNow, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // FLAG_ACTIVITY_NEW_TASK is added only when getApplicationContext() is an
                // Application instance.
                if (getApplicationContext() instanceof Application) {
                    intentNow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intentNow);
            } else {
                ToastUtil.showLongText(activity.getString(tv.aniu.dzlc.common.R.string.app_not_install));
            }
        } else if (id == R.id.iv_edit) {
            startActivity(new Intent(activity, EditInfoActivity.class));
        } else if (id == R.id.tvZQXSsplit) {
            IntentUtil.openActivity(activity, "https://app.example/3.0.0/wgp_vue/TimingSelection.html");
        } else if (id == R.id.tv_file) {
            NzUtils.pushAction("UDE_2RRWYMHYO", "个人中心", "我的文件");
            // Files use the same implicit-intent lookup as orders, but without the task flag.
            Intent intentNow = new Intent(BaseApp.Config.APPLICATION_ID);
            intentNow.setData(Uri.parse("app://contractactivity"));
            if (activity.getPackageManager().resolveActivity(intentNow, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(intentNow);
            } else {
                ToastUtil.showLongText(activity.getString(tv.aniu.dzlc.common.R.string.app_not_install));
            }
        }
        // Every target below needs the network; offline, the tap ends here after the login gate.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        if (id == R.id.tv_recharge) {
            if (!NetworkUtil.isNetworkAvailable(true)) {
                return;
            }
            NzUtils.pushAction("UDE_2HX7WVYFL", "个人中心", "充值中心");
            IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html");
        } else if (id == R.id.ll3) {
            NzUtils.pushAction("UDE_2Y1YSVBUC", "个人中心", "账户余额");
            startActivity(new Intent(activity, MyEarningsActivity.class).putExtra("key", 2));
        } else if (id == R.id.ll2) {
            NzUtils.pushAction("UDE_21U084XHP", "个人中心", "推荐官奖金");
            startActivity(new Intent(activity, MyEarningsActivity.class).putExtra("key", 1));
        } else if (id == R.id.ll1) {
            NzUtils.pushAction("UDE_2HS82QUX5", "个人中心", "问答分成");
            startActivity(new Intent(activity, MyEarningsActivity.class).putExtra("key", 0));
        } else if (id == R.id.tv_risk_assessment) {
            // Risk assessment opens the same screen with key 0, the same as the revenue-share
            // entry.
            startActivity(new Intent(activity, MyEarningsActivity.class).putExtra("key", 0));
        } else if (id == R.id.tv_home_page) {
            // Opens the guest home page with the current user's own uid as guestId.
            startActivity(new Intent(activity, GuestHomePageActivity.class).putExtra("guestId", UserManager.getInstance().getAniuUid()));
        } else if (id == R.id.tv_wait_answer) {
            Intent intent = new Intent(activity, WaitingQuestionActivity.class);
            intent.putExtra("title", "等我回答");
            startActivity(intent);
        } else if (id == R.id.tv_enhance) {
            IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "/wgp_vue/TimingSelection.html?index=1");
        } else if (id == R.id.tv_vip_service) {
            IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
        } else if (id == R.id.user_discount) {
            NzUtils.pushAction("UDE_2XPEK0DTW", "个人中心", "我的文件");
            startActivity(new Intent(activity, UserDiscountActivity.class));
        } else if (id == R.id.iv_user || id == R.id.tv_user) { // 进入个人资料栏目
            NzUtils.pushAction("UDE_2H9XDAPZ3", "个人中心", "个人信息");
            startActivity(new Intent(activity, WgpAccountActivity.class));
        } else if (id == R.id.tv_special_course) {
            startActivity(new Intent(this, MySpecialCourseActivity.class));
        } else if (id == R.id.tv_my_integral) {
            startActivity(new Intent(this, IntegralCenterActivity.class));
        }
    }

    /**
     * Looks up a code of type "5" for this user and opens a web page based on the result. A
     * success of any kind opens myProduct.html, and an error opens productPlan.html, so either way
     * one page opens.
     */
    private void getsearchCodeByAniuUid() {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("type", "5");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchCodeByAniuUid(params).execute(new Callback4Data<Object>() {
            @Override
            public void onError(@NotNull BaseResponse response) {
                IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "/wgp_vue/productPlan.html");
            }

            @Override
            public void onResponse(Object data) {
                IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "/wgp_vue/myProduct.html");
            }

            // Replaces the callback's onAfter with an empty body.
            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * The updated info is not read; initData redraws from UserManager, which updateUser is
     * expected to have refreshed.
     */
    private void onUserUpdated(UserInfo info) {
        initData();
    }

    /**
     * Builds the shadow from the view's measured width, so it must run after layout. Otherwise
     * getWidth() returns 0, which is why initData posts it.
     */
    private void refreshUserShadow() {
        ivUserShadow.setImageDrawable(new UserHeadView(activity, ivUserShadow.getWidth()));
    }

    /**
     * Sets every user-dependent view for both the logged-in and logged-out states. Each branch
     * sets the same views again, so calling it repeatedly is how the screen refreshes.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        String avatar = UserManager.getInstance().getAvatar();
        // The avatar loads asynchronously. A failed load, for example from an empty avatar
        // address, shows the bundled default icon in the same round head drawable.
        ImageLoader.with(activity).url(avatar).asBitmap(new ImageLoadOption.OnBitmapListener() {
            @Override
            public void onFail() {
                ivUser.setImageDrawable(new UserHeadView(activity, BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_aniu)));
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                ivUser.setImageDrawable(new UserHeadView(activity, bitmap));
            }
        });
        ivUserShadow.post(() -> refreshUserShadow());
        if (UserManager.getInstance().isLogined()) {
            tvUserHint.setText(UserManager.getInstance().getNickname());
            tvUser.setText(UserManager.getInstance().getUser().getTitle());
            tvUser.setVisibility(View.VISIBLE);
            tvMoney.setText(UserManager.getInstance().getCoin() + "牛");
            rechargeNow.setVisibility(View.VISIBLE);
            notLogin.setVisibility(View.GONE);
            // Badge rules: with auth 1 but zqxs 0 and tryZqxs 0, the badge is first shown and then
            // hidden at the else branch. So auth alone never shows it; auth only chooses the plus
            // icon once zqxs or tryZqxs is 1.
            int zqxs = UserManager.getInstance().getZqxs();
            int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
            int auth = UserManager.getInstance().getUser().getAuth();
            if (auth == 1) {
                ivPlus.setVisibility(View.VISIBLE);
            } else {
                ivPlus.setVisibility(View.GONE);
            }
            if (zqxs == 1 || tryZqxs == 1) {
                ivPlus.setVisibility(View.VISIBLE);
                String zqxsEndDate = UserManager.getInstance().getZqxsEndDate();
                // Expiry values shorter than 10 characters show nothing. Longer ones are cut to
                // their first 10 characters, so a yyyy-MM-dd HH:mm:ss value shows as yyyy-MM-dd in
                // the maturity_time string.
                if (TextUtils.isEmpty(zqxsEndDate) || zqxsEndDate.length() < 10)
                    tvEnhanceTime.setText("");//无
                else
                    tvEnhanceTime.setText(getResources().getString(R.string.maturity_time, zqxsEndDate.substring(0, 10)));
                Drawable leftDrawable = ContextCompat.getDrawable(activity, R.drawable.user_zqxs);
                if (auth == 1) {
                    leftDrawable = ContextCompat.getDrawable(activity, R.drawable.zqxs_plus);
                }
                ivPlus.setImageDrawable(leftDrawable);
            } else {
                ivPlus.setVisibility(View.GONE);
                tvEnhanceTime.setText("");
            }
            // VIP expiry uses the same 10-character rule as the enhancement expiry above.
            if (UserManager.getInstance().isVip()) {
                ivVip.setVisibility(View.VISIBLE);
                String endDate = UserManager.getInstance().getVipEndDate();
                if (TextUtils.isEmpty(endDate) || endDate.length() < 10)
                    tvVipdate.setText("");
                else
                    tvVipdate.setText(getResources().getString(R.string.maturity_time, endDate.substring(0, 10)));
            } else {
                ivVip.setVisibility(View.GONE);
                tvVipdate.setText("");
            }
            // Guest users get the home-page, waiting-answer and edit entries; everyone else has
            // them hidden.
            if (UserManager.getInstance().getUser().isGuest()) {
                tvHomePage.setVisibility(View.VISIBLE);
                vHomePage.setVisibility(View.VISIBLE);
                tvWaitAnswer.setVisibility(View.VISIBLE);
                vWaitAnswer.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                tvHomePage.setVisibility(View.GONE);
                vHomePage.setVisibility(View.GONE);
                tvWaitAnswer.setVisibility(View.GONE);
                vWaitAnswer.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
            }
        } else {
            // The logged-out state zeroes the coin, income and welfare totals, because the async
            // fetches only run for logged-in users. The recharge entry stays visible in both
            // states.
            tvMoney.setText("0牛");
            totalIncome.setText("0.00元");
            tvZQXS.setText("0.00元");
            rechargeNow.setVisibility(View.VISIBLE);
            notLogin.setVisibility(View.VISIBLE);
            tvEnhanceTime.setText("");
            tvVipdate.setText("");
            ivVip.setVisibility(View.GONE);
            ivPlus.setVisibility(View.GONE);
            ivPlus.setVisibility(View.GONE);
            tvUser.setVisibility(View.VISIBLE);
            tvUserHint.setText(getResources().getString(R.string.no_login));
            tvUser.setText(getResources().getString(R.string.login_or_register));
            tvHomePage.setVisibility(View.GONE);
            vHomePage.setVisibility(View.GONE);
            tvWaitAnswer.setVisibility(View.GONE);
            vWaitAnswer.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Q&A profit followed by 元. There is no error override here, so a failed request
     * leaves the last shown text.
     */
    private void getQuestionMoney() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getQuestionMoney(map).execute(new Callback4Data<QuestionMoneyBean>() {
            @Override
            public void onResponse(final QuestionMoneyBean bean) {
                totalIncome.setText(bean.getProfit() + "元");
            }
        });
    }

    /**
     * Shows 0.00元 when amountSum is empty. Otherwise it shows totalAmount followed by 元. On
     * failure the old text stays.
     */
    private void getZQXSMoney() {
        final ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchWelfare(map).execute(new Callback4Data<SearchWelfareBean.DataBean>() {
            @Override
            public void onResponse(final SearchWelfareBean.DataBean data) {
                if (TextUtils.isEmpty(data.getAmountSum())) {
                    tvZQXS.setText("0.00元");
                } else {
                    tvZQXS.setText(data.getTotalAmount() + "元");
                }
            }
        });
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * The stored "time" defaults to 0L, so a user who never dismissed the prompt always gets the
     * product-flow request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!Tools.isToday((Long) SharedPreferencesUtil.getData("time", 0L))) {
            getProductFlow();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(activity);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it touches views. Only bundles whose "action" is
     * "userUpdated" count. The product-flow fetch happens only when the "isShowFlowDialog"
     * preference is true, or missing, since it defaults to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            initData();
            boolean isShowFlowDialog = (boolean) SharedPreferencesUtil.getData("isShowFlowDialog", true);
            if (isShowFlowDialog) {
                getProductFlow();
            }
        }
    }

    /**
     * Each resume fetches the welfare total, the Q&A profit and the user again, so values changed
     * on other screens show up on return. Logged-out users get no requests, and the text from
     * initData stays.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLogined()) {
            getZQXSMoney();
            getQuestionMoney();
            getUserInfo();
        }
        ImmersionBar.with(this).init();
    }

    /**
     * Online, the user is refreshed and onUserUpdated redraws when it finishes. Otherwise the
     * cached data is drawn straight away. Since onResume calls this only while logged in, the else
     * path is in practice the offline case.
     */
    private void getUserInfo() {
        if (UserManager.getInstance().isLogined() && NetworkUtil.isNetworkAvailable()) {
            UserManager.getInstance().updateUser(info -> onUserUpdated(info));
        } else {
            initData();
        }
    }
}
