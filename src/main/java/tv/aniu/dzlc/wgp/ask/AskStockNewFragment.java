/*
 * Hosts the ask-stock screen: a view pager with two child fragments (AskExpertNewFragment first,
 * HotestNewFragment second), two tab labels that switch between them, an avatar button and a
 * message button. Tab taps and an EventBus "ask_wgp" event both move the pager and swap which tab
 * carries the white background. The avatar in headIcon is loaded with Glide at creation when
 * logged in, each time the fragment becomes visible, and on "out" or "userUpdated" events. The
 * fragment subscribes to EventBus in initView and unsubscribes in onDestroy.
 */
package tv.aniu.dzlc.wgp.ask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.message.MessageCenterActivity;

/**
 * 问股列表
 */
public class AskStockNewFragment extends BaseFragment {
    /**
     * After a tab change, exactly one of the two tab labels carries bg_white_6 and the other has
     * no background.
     */
    private TextView askTab;
    private TextView listenTab;
    private ImageView headIcon;
    private ImageView msgIcon;
    private NoScrollViewPager viewPager;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_ask_wengu_new;
    }

    @Override
    public void initView(View contentView) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        askTab = contentView.findViewById(R.id.wengu_tab_ask);
        listenTab = contentView.findViewById(R.id.wengu_tab_listen);
        headIcon = contentView.findViewById(R.id.wengu_user_icon);
        msgIcon = contentView.findViewById(R.id.wengu_message);
        viewPager = contentView.findViewById(R.id.wengu_viewPager);
        // Tab titles and fragments are paired by position. The string array order must match the
        // add order below: index 0 is AskExpertNewFragment and index 1 is HotestNewFragment.
        List<String> tabArray = Arrays.asList(getResources().getStringArray(R.array.ask_stock_tab_new));
        ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(new AskExpertNewFragment());
        fragmentList.add(new HotestNewFragment());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(adapter);

        //用户头像
        if (UserManager.getInstance().isLogined()) {
            // Only logged-in users get a load here. Placeholder, error and fallback all use
            // ugc_icon_anzt, and Glide shows the fallback when the avatar model is null.
            Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(headIcon);
        }
        // All four views send their clicks to onClick below, which tells them apart by view id.
        headIcon.setOnClickListener(this);
        askTab.setOnClickListener(this);
        listenTab.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the AppUtils double-click window are dropped before any branch
        // runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.wengu_user_icon) {
            // Logs a tracking action first, then opens the route built from the app label followed
            // by "://user_wgp".
            NzUtils.pushAction("UDE_2HSTKQUPS", "全局", "顶部导航栏");
            IntentUtil.openActivity(mContext, BaseApp.Config.APPLABEL + "://" + "user_wgp");
        } else if (v.getId() == R.id.wengu_tab_ask) {
            askTab.setBackgroundResource(R.drawable.bg_white_6);
            listenTab.setBackground(null);
            // Page 0 is AskExpertNewFragment, matching its add order in initView.
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.wengu_tab_listen) {
            listenTab.setBackgroundResource(R.drawable.bg_white_6);
            askTab.setBackground(null);
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.wengu_message) {
            startActivity(new Intent(mContext, MessageCenterActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so EventBus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both BaseEventBusBean subscribers receive every posted bean, and each acts only on its own
     * tag. This one switches to the ask tab exactly as tapping it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        if ("ask_wgp".equals(event.tag)) {
            askTab.setBackgroundResource(R.drawable.bg_white_6);
            listenTab.setBackground(null);
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean event) {
        if (event == null) {
            return;
        }
        // An "out" event reloads the avatar whatever the login state is. If the avatar is null,
        // Glide falls back to ugc_icon_anzt.
        if ("out".equals(event.tag)) {
            Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(headIcon);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Visibility can change before initView has bound headIcon, so nothing loads until the
        // view exists.
        if (!isCreateView) {
            return;
        }
        if (visible) {
            // Reloads on every show so the avatar follows changes made elsewhere. Unlike the other
            // loads, this one uses img_default_head for placeholder, error and fallback.
            Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.img_default_head)
                    .error(R.drawable.img_default_head)
                    .fallback(R.drawable.img_default_head)
                    .into(headIcon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // getString returns null when the key is missing, and the constant-first equals then
        // simply evaluates to false.
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(headIcon);
        }
    }
}
