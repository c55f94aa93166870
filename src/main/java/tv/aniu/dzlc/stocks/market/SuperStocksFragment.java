/*
 * Builds a market screen with two top-level modes, toggled by two header labels: a tabbed pager of
 * seven market sub-pages, and a stock-selection panel. initView wires everything in one pass. It
 * picks the host and avatar placeholder by app variant, registers with EventBus, loads the round
 * avatar, and builds tabs and page fragments in matching order. It then opens the pager on the
 * third page. The same avatar load is repeated on a "userUpdated" bundle, on an "out" tag event
 * and whenever the fragment becomes visible. Analytics events go through NzUtils, with a different
 * event code for each of variants 1, 2 and 3.
 */
package tv.aniu.dzlc.stocks.market;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.tabs.TabLayout;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.main.adapter.CacheTitleViewPagerAdapter;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class SuperStocksFragment extends BaseFragment {

    public TabLayout tabLayout;
    public TextView tv_market_stocks;
    public TextView tv_select_stock;
    public View frameLayout_select_stock;
    /**
     * Tab titles in page order; the index of each title decides which fragment backs it, and the
     * same list is handed to the pager adapter.
     */
    public ArrayList<String> stringArrayList;

    public ImageView iv_user_icon;
    /**
     * Set in initView and used as placeholder, error and fallback image for every avatar load.
     */
    public Drawable avatarPlaceholder;

    public NoScrollViewPager viewPager;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_market_stocks;
    }

    @Override
    public void initImmersionBar() {
        // Settings are collected on the builder and only take effect when init() runs last.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(tv.aniu.dzlc.common.R.color.color_000000_0);
        bar.fitsSystemWindows(true);
        bar.statusBarDarkFont(true);
        bar.keyboardEnable(false);
        bar.init();
    }

    /**
     * Host chosen in initView by app variant: 1 and 2 each have their own, and any other value
     * gets AppConstant.WGP_HOST.
     */
    public String url;

    @Override
    public void initView(View contentView) {
        // Pick the host and the avatar placeholder for the current app variant
        avatarPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        // The default drawable is assigned first, so only variant 1 swaps in its own placeholder
        // and every other variant keeps the default.
        if (AppUtils.appName() == 1) {
            url = AppConstant.DZ_HOST;
            avatarPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        } else if (AppUtils.appName() == 2) {
            url = AppConstant.AN_HOST;
        } else {
            url = AppConstant.WGP_HOST;
        }

        // EventBus throws if the same subscriber registers twice, so the guard keeps a second
        // initView call on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_market_stocks = contentView.findViewById(R.id.tv_market_stocks);
        tv_select_stock = contentView.findViewById(R.id.tv_select_stock);
        frameLayout_select_stock = contentView.findViewById(R.id.frameLayout_select_stock);
        final View llMarket = contentView.findViewById(R.id.ll1);
        final View llSelect = contentView.findViewById(R.id.ll2);

        iv_user_icon = contentView.findViewById(R.id.iv_user_icon);
        // Passing the placeholder to error and fallback too means a failed load or a null avatar
        // still shows the variant's icon.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(UserManager.getInstance().getAvatar())
                .transform(new CircleCrop());
        requestBuilder.placeholder(avatarPlaceholder).error(avatarPlaceholder).fallback(avatarPlaceholder).into(iv_user_icon);

        // Switches to market mode: shows tabs and pager, hides the selection panel, moves the
        // underline indicator and turns this label red.
        tv_market_stocks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] event_params = {"行情-行情", "Tab区", "行情"};
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2PBUJDOKT", event_params);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2INCZJPDL", event_params);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_20NMRAFTR", event_params);
                }
                // tabLayout and viewPager are only assigned further down in initView, but a click
                // can only arrive after initView returns, so both are set by then.
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                frameLayout_select_stock.setVisibility(View.GONE);
                llMarket.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden indicator's space, so the header
                // labels do not shift when switching.
                llSelect.setVisibility(View.INVISIBLE);
                tv_select_stock.setTextColor(0xFF2D2E38);
                tv_market_stocks.setTextColor(0xFFB10000);
            }
        });
        // Mirror of the market listener: hides tabs and pager, shows the selection panel and swaps
        // the colours and indicators.
        tv_select_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] event_params = {"行情-行情", "Tab区", "选股"};
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2PBUJDOKT", event_params);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2INCZJPDL", event_params);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_20NMRAFTR", event_params);
                }
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                frameLayout_select_stock.setVisibility(View.VISIBLE);
                tv_market_stocks.setTextColor(0xFF2D2E38);
                tv_select_stock.setTextColor(0xFFB10000);
                llSelect.setVisibility(View.VISIBLE);
                llMarket.setVisibility(View.INVISIBLE);
            }
        });
        contentView.findViewById(R.id.search).setOnClickListener(v ->openSearch(v));
        contentView.findViewById(R.id.iv_user_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] event_params = {"全局", "顶部功能区", "行情页"};
                // Each variant logs its own event code and opens its own user route; for example,
                // variant 2 opens "<APPLABEL>://user". Any other value does nothing.
                if (AppUtils.appName() == 3 ) {
                    NzUtils.pushAction("UDE_2HSTKQUPS", event_params);
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp"));
                } else if (AppUtils.appName() == 2) {
                    NzUtils.pushAction("UDE_272L9LV9A", event_params);
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user"));
                } else if (AppUtils.appName() == 1) {
                    NzUtils.pushAction("UDE_2XHAKTKL3", event_params);
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj"));
                }

            }
        });

        // Index 1 gets KanPanFragment, index 2 gets FengKouFragment, and every other index gets a
        // MarketNewFragment whose "name" argument is its title. For example, index 0 gets "沪深".
        stringArrayList = new ArrayList<>();
        stringArrayList.add("沪深");
        stringArrayList.add("看盘");
        stringArrayList.add("风口");
        stringArrayList.add("指数");
        stringArrayList.add("主题");
        stringArrayList.add("行业");
        stringArrayList.add("地域");
        tabLayout = contentView.findViewById(R.id.tab_layout);
        TabLayout.Tab tab;

        ArrayList<Fragment> fragments = new ArrayList<>();
        viewPager = contentView.findViewById(R.id.viewPager);
        for (int i = 0; i < stringArrayList.size(); i++) {
            tab = tabLayout.newTab();
            tab.setText(stringArrayList.get(i));
            // The tag is the index as a string, e.g. "3" for the fourth tab.
            tab.setTag("" + i);
            tabLayout.addTab(tab);

            if (i == 1) {
                fragments.add(new KanPanFragment());
            } else if (i == 2) {
                fragments.add(new FengKouFragment());
            } else {
                Fragment fragment = new MarketNewFragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", stringArrayList.get(i) + "");
                fragment.setArguments(arguments);
                fragments.add(fragment);
            }
        }

        // Links tab selection and page swipes, so selecting a tab moves the pager and swiping
        // selects the tab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's own text is the third parameter, so the event records which sub-tab
                // was picked.
                final String[] event_params = {"行情-行情", "二级Tab区", tab.getText().toString()};
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2JLMYAVOP", event_params);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2DVXESGUE", event_params);
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2EYWWBCXU", event_params);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // Fragments and titles are built in the same loop, so title i always matches page i. The
        // child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new CacheTitleViewPagerAdapter(getChildFragmentManager(), fragments, stringArrayList));
        // Opens on index 2, the "风口" page backed by FengKouFragment.
        viewPager.setCurrentItem(2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both this method and onEventOut receive every BaseEventBusBean posted, and each acts only on
     * its own tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean bus) {
        if ("feng_kou".equals(bus.tag)) {
            // Index 2 relies on the seven-title list above, where "风口" sits third.
            tabLayout.getTabAt(2).select();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // A null bundle carries no action, so the event is ignored.
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("action");
        //监听个人信息更新
        if ("userUpdated".equals(action)) {
            // Reloads from UserManager so the new avatar replaces the old one; a null avatar falls
            // back to the placeholder.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop());
            requestBuilder.placeholder(avatarPlaceholder).error(avatarPlaceholder).fallback(avatarPlaceholder).into(iv_user_icon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean base) {
        if (base == null) {
            return;
        }
        // Reloads the avatar with whatever UserManager now returns; if that is null, the fallback
        // placeholder is shown.
        if ("out".equals(base.tag)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop());
            requestBuilder.placeholder(avatarPlaceholder).error(avatarPlaceholder).fallback(avatarPlaceholder).into(iv_user_icon);

        }
    }

    private void openSearch(View v){
        // The route is built as "<APPLABEL>://search" and opened before the variant's search event
        // is logged.
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
         if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_21PLR3Q9Y", "全局", "顶部功能区");
        } else if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2QHHCYJXG", "全局", "顶部功能区");
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_21BHTV2XP", "全局", "顶部功能区");
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs only once the inherited isCreateView flag is set and the fragment is visible, so
        // the avatar view from initView exists when Glide loads into it.
        if (isCreateView && visible) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop());
            requestBuilder.placeholder(avatarPlaceholder).error(avatarPlaceholder).fallback(avatarPlaceholder).into(iv_user_icon);

            // Only variants 1 and 2 log a page-view event here; variant 3 logs nothing on becoming
            // visible.
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2C07IWCGW", "行情");
            }
            if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_22ZHNLK2G", "行情");
            }
        }
    }
}
