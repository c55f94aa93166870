/*
 * Shows a group's stock lists as one tab per group, each backed by a child list fragment. The
 * group list first comes from the host activity's intent extra "data", and tabs are rebuilt by
 * initTab. A main-thread EventBus event tagged "refresh" re-fetches the groups over HTTP for the
 * current user and rebuilds the tabs with the new list. The fragment registers with EventBus when
 * its view is built and unregisters in onDestroy.
 */
package tv.aniu.dzlc.managestock;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

/**
 * describe:管理自选股
 */
public class ManageMyStocksFragment extends BaseFragment {
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public ArrayList<String> stringArrayList = new ArrayList<>();
    public ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();
    /**
     * Current group list, shared with each child fragment through its arguments; it must be set
     * before initTab runs.
     */
    public List<SelfSelectTabsBean.DataBean> tabsList;


    @Override
    public int getContentViewResourceId() {
        return R.layout.frg_manage_mystocks;
    }

    @Override
    public void initView(View rootView) {
        // Registration happens here rather than in onCreate, so the guard stops a second register
        // if the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String nz[] = {"编辑自选股", "股票管理", tab.getText().toString()};

                //根据应用发送统计事件
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_21NW9H6QD", nz);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2YJKTZHPE", nz);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Unchecked cast of the launching intent's "data" extra; a missing extra yields null,
        // which initTab treats as empty.
        tabsList = (List<SelfSelectTabsBean.DataBean>) getActivity().getIntent().getSerializableExtra("data");
        initTab(tabsList);
    }


    /**
     * Clears and refills the titles and fragments in step so that index i of each list is the same
     * group, then installs a fresh adapter.
     */
    private void initTab(List<SelfSelectTabsBean.DataBean> tabsList) {
        // A null or empty list leaves the current tabs and pages as they were.
        if (!CollectionUtils.isEmpty(tabsList)) {
            tabLayout.removeAllTabs();
            arrayLisFragment.clear();
            stringArrayList.clear();
            for (int i = 0; i < tabsList.size(); i++) {
                Fragment fragment = new ManageStocksChildListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", tabsList.get(i).getId() + "");
                // Every child receives the whole group list from the field, not only its own
                // entry, so callers assign the field first.
                bundle.putSerializable("data", (Serializable) this.tabsList);
                bundle.putString("name", tabsList.get(i).getName() + "");
                fragment.setArguments(bundle);
                arrayLisFragment.add((BaseFragment) fragment);
                stringArrayList.add(tabsList.get(i).getName() + "");
            }
            viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), arrayLisFragment, stringArrayList));
            // Keeps all pages alive: for 4 groups the limit is 3, so no page is destroyed while
            // switching tabs.
            viewPager.setOffscreenPageLimit(tabsList.size() - 1);

        }
    }

    private void refreshListData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get()
                .url("https://stockapi.example/algoquote-api/api/v2/getGroup2")
                .signNoneParams(treeMap)
                .build()
                .execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> response) {
                        // An empty reply or an error keeps the tabs already shown.
                        if (!CollectionUtils.isEmpty(response)) {
                            tabsList = response;
                            initTab(response);
                        }

                    }

                    @Override
                    public void onError(BaseResponse response) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusRefresh(BaseEventBusBean eventBusBean) {
        // Any other tag on this shared event type is ignored.
        if ("refresh".equals(eventBusBean.tag)) {
            refreshListData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
