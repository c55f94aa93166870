/*
 * Shows a tabbed list of the user's stock groups. initView picks header views by the
 * AppUtils.appName() value and binds the TabLayout to the NoScrollViewPager, then calls getData,
 * which fetches the groups and rebuilds one SelfStockFragment page per group. The lists tabsList,
 * arrayLisFragment and stringArrayList are rewritten together on each response, so page i and
 * title i stay matched. EventBus events for "refresh", "userUpdated" and "out" reload the groups
 * or the avatar; registration happens in initView and removal in onDestroy. Visibility changes
 * start and cancel mTimeCount.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.tabs.TabLayout;

import androidx.collection.ArrayMap;

import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.pop.AIPhptpDialog;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.managestock.ManageMyStocksActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class NewSelfSelectFragment extends BaseFragment {
    public Drawable avatarDrawable;
    /**
     * Groups from the last successful getData response. The edit button passes this list to
     * ManageMyStocksActivity and does nothing while it is empty, as it is after the error path
     * clears it.
     */
    public List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
    /**
     * Built with a span of Integer.MAX_VALUE and a step of 3000. onVisibilityChanged starts it
     * when the fragment is shown and cancels it when hidden.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 3000, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {

        }
    });
    /**
     * Tab titles, index-aligned with arrayLisFragment; both lists go to the same
     * TitleViewPagerAdapter, which reads a page and its title at the same index.
     */
    public ArrayList<String> stringArrayList = new ArrayList<>();

    public ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public AIPhptpDialog dialog;

    public static final int SDCARD_PERMISSION = 0x90;
    public ImageView iv_user_icon;
    public View view;
    private TextView searchTv;
    private String rawPhotoPath;

    /**
     * Queries searchCodeByAniuUid with type "5" for the current user. An error response opens the
     * productPlan page and a success opens the myProduct page, both under AppConstant.WGP_HOST. It
     * is wired only to ivZQXS in the header branch of initView.
     */
    private void openWgpProductPage(View view) {
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("type", "5");
        maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchCodeByAniuUid(maps)
                .execute(new Callback4Data<Object>() {
                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/productPlan.html");
                    }

                    @Override
                    public void onResponse(Object data) {
                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/myProduct.html");
                    }
                });
    }

    private void onSearchClick(View view) {
        // Builds a deep link of the form "<APPLABEL>://search". Tracking then sends an event id
        // chosen by appName 1, 2 or 3; any other value sends no event.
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
     * The route depends on appName: 3 opens "user_wgp", 2 opens "user" and 1 opens "user_dzcj".
     * For any other value, such as 4, the click neither tracks nor navigates.
     */
    private void onUserIconClick(View view) {
        if (AppUtils.appName() == 3) {
            NzUtils.pushAction("UDE_2HSTKQUPS", "首页", "顶部功能区");
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp"));
        } else if (AppUtils.appName() == 2) {
            NzUtils.pushAction("UDE_272L9LV9A", "首页", "顶部功能区");
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user"));
        } else if (AppUtils.appName() == 1) {
            NzUtils.pushAction("UDE_2XHAKTKL3", "首页", "顶部功能区");
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj"));
        }
    }

    /**
     * Loads the groups and rebuilds the pager. The error path falls back to a single fixed page;
     * an empty success keeps the current pages.
     */
    private void getData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // aniuUid is sent only when logged in; a guest request goes with an empty map.
        if (UserManager.getInstance().isLogined()) {
            treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getGroupStock(treeMap).execute(new Callback4List<SelfSelectTabsBean.DataBean>() {
            @Override
            public void onError(BaseResponse response) {
                super.onError(response);

                // The callback can arrive after the fragment is detached. getChildFragmentManager
                // throws in that state, so the update is skipped.
                if (!isAdded()) {
                    return;
                }
                // All lists are reset and one SelfStockFragment is added with id "999". Its fixed
                // name is used both as the argument and as the only tab title.
                tabLayout.removeAllTabs();
                arrayLisFragment.clear();
                stringArrayList.clear();
                tabsList.clear();
                Fragment fragment = new SelfStockFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", "999");
                bundle.putString("name", "热门股票");
                fragment.setArguments(bundle);
                ((ArrayList) arrayLisFragment).add(fragment);
                stringArrayList.add("热门股票");

                // A new adapter replaces every previous page. Because of setupWithViewPager, the
                // TabLayout rebuilds its tabs from the adapter's titles.
                viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), arrayLisFragment, stringArrayList));
            }

            @Override
            public void onResponse(List<SelfSelectTabsBean.DataBean> tabsListBean) {
                super.onResponse(tabsListBean);
                if (!isAdded()) {
                    return;
                }
                // An empty or null list returns before anything is cleared, so the tabs already
                // shown stay, unlike the error path.
                if (CollectionUtils.isEmpty(tabsListBean)) {
                    return;
                }
                tabLayout.removeAllTabs();
                arrayLisFragment.clear();
                stringArrayList.clear();
                // Stores the response list itself, not a copy; it is what the edit button later
                // passes on.
                tabsList = tabsListBean;

                // One page per group in response order. Each page receives the group id and name
                // as strings; for example, id 12 becomes "12".
                for (int i = 0; i < tabsListBean.size(); i++) {
                    Fragment fragment = new SelfStockFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", tabsListBean.get(i).getId() + "");
                    bundle.putString("name", tabsListBean.get(i).getName() + "");
                    fragment.setArguments(bundle);
                    ((ArrayList) arrayLisFragment).add(fragment);
                    stringArrayList.add(tabsListBean.get(i).getName() + "");
                }
                viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), arrayLisFragment, stringArrayList));
            }
        });

    }

    /**
     * onEventOut also receives BaseEventBusBean, so both subscribers run for every such event and
     * each filters by its own tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusRefresh(BaseEventBusBean baseEventBusBean) {
        if ("refresh".equals(baseEventBusBean.tag)) {
            getData();
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fg_new_self_select;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(tv.aniu.dzlc.common.R.color.color_000000_0);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(false);
        immersionBar.init();
    }

    /**
     * Chooses the header layout by appName before attaching listeners. searchTv and iv_user_icon
     * may be re-pointed, so their click listeners are set only at the end.
     */
    @Override
    public void initView(View view) {
        this.view = view;
        iv_user_icon = view.findViewById(R.id.iv_user_icon);
        searchTv = view.findViewById(R.id.search);
        ImageView iv_appicon = view.findViewById(R.id.iv_appicon);
        view.findViewById(R.id.ivAI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AIStockEnterActivity.class));
            }
        });
        // Default avatar used as placeholder, error and fallback image. It is replaced only for
        // appName 1.
        avatarDrawable = androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        if (1 == AppUtils.appName()) {
            avatarDrawable = androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
            iv_appicon.setImageResource(R.drawable.home_title_dzcj);
        } else if (2 == AppUtils.appName()) {
            iv_appicon.setImageResource(R.drawable.home_title_anzt);
            searchTv.setHint("股票/板块");
        } else if (4 == AppUtils.appName()) {
            iv_appicon.setVisibility(View.GONE);
            searchTv.setHint("股票/板块");
        } else {
            view.findViewById(R.id.other_head).setVisibility(View.GONE);
            view.findViewById(R.id.wgp_head).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ivZQXS).setOnClickListener(this::openWgpProductPage);
            searchTv = view.findViewById(R.id.wengu_search);
            iv_user_icon = view.findViewById(R.id.wengu_user_icon);

        }
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);
        // The TabLayout is bound to the pager before getData runs, so the adapter set later in the
        // callback produces the tabs.
        tabLayout.setupWithViewPager(viewPager);
        // CircleCrop makes the avatar round. avatarDrawable covers loading, failure and a null
        // avatar URL.
        Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                .transform(new CircleCrop())
                .placeholder(avatarDrawable).error(avatarDrawable).fallback(avatarDrawable)
                .into(iv_user_icon);
        // EventBus throws if the same subscriber is registered twice, and initView can run again
        // for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sends the selected tab's title with an event id chosen by appName. Values other
                // than 1, 2 and 3 send nothing.
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2CCZWZVI9", "自选", "Tab区", tab.getText().toString());
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2LIH2AWX9", "自选", "Tab区", tab.getText().toString());
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2PO8V4CK6", "自选", "Tab区", tab.getText().toString());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        view.findViewById(R.id.ivbianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps that come too quickly, so the manage screen is not opened
                // twice.
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }

                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2PCBM8LOV", "自选", "列表区", "编辑");
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2WP8HGTDW", "自选", "列表区", "编辑");
                } else if (3 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2EXIIXVHM", "自选", "列表区", "编辑");
                }
                Intent intent = new Intent(mContext, ManageMyStocksActivity.class);
                if (tabsList != null && tabsList.size() > 0) {
                    intent.putExtra("data", (Serializable) tabsList);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.llLogin).setVisibility(View.GONE);
        view.findViewById(R.id.llSelect).setVisibility(View.VISIBLE);
        Log.e("Aaaaaaaaaaa", "33333333333333");
        getData();
        // Set after the header branch so the listeners attach to whichever search and avatar views
        // were chosen.
        searchTv.setOnClickListener(this::onSearchClick);
        iv_user_icon.setOnClickListener(this::onUserIconClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(NewSelfSelectFragment.this);
    }

    /**
     * Reacts only to a Bundle whose "action" is "userUpdated". If initView has not run yet, view
     * is null and the event is ignored; otherwise the avatar and the groups are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if ("userUpdated".equals(bundle.getString("action"))) {
            if (view == null) {
                return;
            }
            view.findViewById(R.id.llLogin).setVisibility(View.GONE);
            view.findViewById(R.id.llSelect).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(avatarDrawable).error(avatarDrawable).fallback(avatarDrawable)
                    .into(iv_user_icon);
            getData();

        }
    }

    /**
     * On tag "out" only the avatar is reloaded; the tabs are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean baseEventBusBean) {
        if (baseEventBusBean == null) {
            return;
        }
        if ("out".equals(baseEventBusBean.tag)) {
            Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(avatarDrawable).error(avatarDrawable).fallback(avatarDrawable)
                    .into(iv_user_icon);
        }
    }

    /**
     * isCreateView keeps the view work from running before the view exists. Each time the fragment
     * is shown, it sends a tracking event (appName 1 or 2) and reloads the avatar so login changes
     * appear.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isCreateView && isVisible) {
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2VULZ8O3O", "自选");
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2NJO62ZRX", "自选");
            }
            Glide.with(mContext).load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(avatarDrawable).error(avatarDrawable).fallback(avatarDrawable)
                    .into(iv_user_icon);
        }
        // The timer runs only while the fragment is visible.
        if (isVisible) {
            mTimeCount.start();
            if (view != null) {
                UserManager.getInstance().isLogined();
            }
        } else {
            mTimeCount.cancel();
        }
    }

}
