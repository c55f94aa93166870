/*
 * Hosts the home live tab. initView picks a child fragment, header views and default avatar
 * according to AppUtils.appName(), loads the user's avatar with Glide and adds the child into
 * tab_content. Clicks on the avatar, the search box and, in the last branch, ivZQXS go through
 * IntentUtil to in-app URLs and record NzUtils actions. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, and its subscribers reload the avatar after user updates
 * or logout. onHiddenChanged tracks the inherited visible flag and reapplies the status bar style
 * whenever the tab is shown.
 */
package tv.aniu.dzlc.main.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class HomeLiveFragment extends BaseFragment {

    /**
     * Child fragment created in initView; its concrete type follows appName, and quitFullScreen
     * casts on that basis.
     */
    private BaseFragment fragment;
    /**
     * Stays true until the first onHiddenChanged call, which uses it to seed visible before
     * comparing.
     */
    private boolean init = true;
    /**
     * ivUser and searchTv are reassigned in the last initView branch to the wengu header views, so
     * listeners and avatar reloads target whichever header is shown.
     */
    private ImageView ivUser;
    private TextView searchTv;
    /**
     * Used as the placeholder, error and fallback image for the avatar loads that read this field;
     * every initView branch sets it.
     */
    private Drawable defaultAvatar;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fg_tabstrip_statusbar;
    }

    @Override
    public void initView(View view) {
        ivUser = view.findViewById(R.id.iv_user_icon);
        searchTv = view.findViewById(R.id.search);
        ImageView logo = view.findViewById(R.id.iv_appicon);
        // Value 1 uses DzcjLivingFragment, values 2 and 4 use NewUgcLiveFragment with a changed
        // search hint, and any other value falls to the wgp header branch.
        if (1 == AppUtils.appName()) {
            defaultAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
            fragment = new DzcjLivingFragment();
            logo.setImageResource(R.drawable.home_title_dzcj);
        } else if (2 == AppUtils.appName()) {
            searchTv.setHint("股票/板块");
            logo.setImageResource(R.drawable.home_title_anzt);
            fragment = new NewUgcLiveFragment();
            defaultAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        } else if (4 == AppUtils.appName()) {
            searchTv.setHint("股票/板块");
            logo.setVisibility(View.GONE);
            fragment = new NewUgcLiveFragment();
            defaultAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        } else {
            defaultAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
            // Swaps the default header for wgp_head and rebinds searchTv and ivUser to views
            // inside it before the listeners are attached below.
            view.findViewById(R.id.other_head).setVisibility(View.GONE);
            view.findViewById(R.id.wgp_head).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ivZQXS).setOnClickListener(this::requestProductPlan);
            fragment = new NewUgcLiveFragment();
            searchTv = view.findViewById(R.id.wengu_search);
            ivUser = view.findViewById(R.id.wengu_user_icon);
        }
        // Glide shows the fallback when getAvatar() yields null, the error drawable on a failed
        // load and the placeholder while loading; CircleCrop makes the image round.
        Glide.with(mContext).load(UserManager.getInstance().getAvatar()).transform(new CircleCrop())
                .placeholder(defaultAvatar).error(defaultAvatar).fallback(defaultAvatar).into(ivUser);
        ivUser.setOnClickListener(this::onUserIconClick);
        searchTv.setOnClickListener(this::onSearchClick);
        // The child is added and shown in one transaction committed here; each initView call adds
        // a new child instance to tab_content.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.tab_content, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Queries searchCodeByAniuUid with type 5 and the current aniuUid. A successful response opens
     * myProduct.html and an error opens productPlan.html, both under WGP_HOST.
     */
    private void requestProductPlan(View v) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "5");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchCodeByAniuUid(params).execute(new Callback4Data<Object>() {
            @Override
            public void onError(@NotNull BaseResponse regResponse) {
                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/productPlan.html");
            }

            @Override
            public void onResponse(Object o) {
                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/myProduct.html");
            }
        });
    }

    private void onUserIconClick(View v) {
        if (AppUtils.appName() == 3) {
            String url = String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp");
            IntentUtil.openActivity(mContext, url);
            NzUtils.pushAction("UDE_2HSTKQUPS", "首页", "顶部功能区");
        } else if (AppUtils.appName() == 2) {
            NzUtils.pushAction("UDE_272L9LV9A", "首页", "顶部功能区");
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user"));
        } else if (AppUtils.appName() == 1) {
            NzUtils.pushAction("UDE_2XHAKTKL3", "首页", "顶部功能区");
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj"));
        }
    }

    /**
     * The search page opens for every appName, but a tracking action is pushed only for values 1,
     * 2 and 3.
     */
    private void onSearchClick(View v) {
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
        if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_21PLR3Q9Y", "全局", "顶部功能区");
        } else if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2QHHCYJXG", "全局", "顶部功能区");
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_21BHTV2XP", "全局", "顶部功能区");
        }
    }

    /**
     * Sets a transparent status bar with dark icons and fitsSystemWindows; onHiddenChanged
     * reapplies it each time the tab is shown.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(tv.aniu.dzlc.common.R.color.color_000000_0);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.keyboardEnable(false);
        mImmersionBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and this check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the subscribers from reloading into ivUser after the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The first call forces visible to true, so an initial hide counts as a change.
        if (init) {
            visible = true;
            init = false;
        }

        // The XOR is true only when the stored state differs from the new one. With visible true,
        // hidden true gives true ^ false = true, so visible becomes false and
        // onVisibilityChanged(false) fires. Hidden false gives true ^ true = false, so nothing is
        // called.
        if (visible ^ !hidden) {  // hidden变化，visible即可标识是否应该展示
            visible = !hidden;
            onVisibilityChanged(visible);
        }
        if (!hidden) {
            initImmersionBar();
        }
    }

    /**
     * Forwards the call to the child. The cast matches initView, where only appName 1 creates a
     * DzcjLivingFragment and every other value creates a NewUgcLiveFragment.
     */
    public void quitFullScreen() {
        if (1 == AppUtils.appName()) {
            ((DzcjLivingFragment) fragment).quitFullScreen();
        } else {
            ((NewUgcLiveFragment) fragment).quitFullScreen();
        }
    }

    /**
     * Any posted Bundle reaches both this method and onEvent. Only the action userUpdated reloads
     * the avatar, using the defaultAvatar field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(Bundle bundle) {
        if ("userUpdated".equals(bundle.getString("action"))) {
            Glide.with(mContext).load(UserManager.getInstance().getAvatar()).transform(new CircleCrop())
                    .placeholder(defaultAvatar).error(defaultAvatar).fallback(defaultAvatar).into(ivUser);
        }
    }

    /**
     * Reloads the avatar when a BaseEventBusBean tagged out arrives; a null message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean message) {
        if (message == null) {
            return;
        }
        if ("out".equals(message.tag)) {
            Glide.with(mContext).load(UserManager.getInstance().getAvatar()).transform(new CircleCrop())
                    .placeholder(defaultAvatar).error(defaultAvatar).fallback(defaultAvatar).into(ivUser);
        }
    }

    /**
     * Also reacts to userUpdated Bundles, but only for appName 2, and uses a freshly loaded
     * ugc_icon_anzt drawable rather than the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if ("userUpdated".equals(bundle.getString("action")) && AppUtils.appName() == 2) {
            Drawable defaultAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
            Glide.with(mContext).load(UserManager.getInstance().getAvatar()).transform(new CircleCrop())
                    .placeholder(defaultAvatar).error(defaultAvatar).fallback(defaultAvatar).into(ivUser);
        }
    }

}
