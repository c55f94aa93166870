/*
 * Builds a discovery screen with a header avatar and search button, a horizontal strip from the
 * up-stock request, and a collapsible news list. It also shows a paged grid of navigation entries,
 * a banner, and a tabbed pager of five child fragments, all inside a pull-to-refresh frame.
 * initView looks up every view, wires the refresh handler, then calls the init methods; their
 * network callbacks fill the views when responses arrive. The app bar offset sets the shared
 * canRefresh flag that gates pulling. EventBus registration in initView is paired with
 * unregistration in onDestroyView, and user-change or logout events reload the avatar and re-check
 * the bottom advert.
 */
package tv.aniu.dzlc.wgp.find;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.NorroRioBean;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.bean.UpStockBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.MyAnimationListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.norroRio.NorroRioFragment;
import tv.aniu.dzlc.norroRio.MsgAdapter;
import tv.aniu.dzlc.fastDiscuss.FastDiscussFragment;
import tv.aniu.dzlc.guest.WgpFindGuestFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.school.SchoolFragment;
import tv.aniu.dzlc.tophome.FindJinGangFragment;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;
import tv.aniu.dzlc.wgp.R;

/**
 * Fields such as mContext, activity, isCreateView and the onClick dispatch come from BaseFragment,
 * since they are used here but not declared.
 */
public class WGPFindFragment extends BaseFragment {

    private LinearLayout upLayout;
    private RecyclerView upRecycler;
    private TextView msgFirstMsg;
    private TextView upTime;
    private RecyclerView msgRecycler;
    private ImageView headImg;
    private ImageView downImg;
    private ImageView zqxsImg;
    private NoScrollViewPager viewPager;
    /**
     * Tab titles, kept parallel to arrayLisFragment; initViewPager appends to both lists in the
     * same order.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_new_find;
    }

    @Override
    public void initView(View contentView) {
        // EventBus refuses a second register call for the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every view is looked up before the listeners and init calls below, because their
        // callbacks write into these fields.
        bottomPopLayout =contentView.findViewById(R.id.bottom_pop_layout);
        headImg = contentView.findViewById(R.id.wengu_user_icon);
        tabLayout = contentView.findViewById(R.id.new_find_tab);
        viewPager = contentView.findViewById(R.id.new_find_pager);
        appBarLayout = contentView.findViewById(R.id.mAppbar);
        jinGangViewPager = contentView.findViewById(R.id.new_find_jin_gang_pager);
        upRecycler = contentView.findViewById(R.id.new_find_up_recycler);
        upLayout = contentView.findViewById(R.id.new_find_up_layout);
        upTime = contentView.findViewById(R.id.new_find_up_time);
        msgRecycler = contentView.findViewById(R.id.new_find_7_24_recycler);
        msgFirstMsg = contentView.findViewById(R.id.new_find_msg);
        downImg = contentView.findViewById(R.id.img_arrow_down);
        banner = contentView.findViewById(R.id.new_find_info_banner);
        mPtrFrameLayout = contentView.findViewById(R.id.new_find_refresh);
        // AppBarLayout reports offset 0 when fully expanded and negative values while collapsing.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, verticalOffset) -> onAppBarOffsetChanged(appBar, verticalOffset));
        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the app bar is fully expanded and the content
                // itself is scrolled to its top, so scrolling inside a collapsed bar does not
                // trigger it.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list index has to match the pager position, so the titles and fragments in
                // initViewPager must stay in the same order. Position 3 is NorroRioFragment
                // ("7x24"), so refreshing that tab also reloads the news strip above the tabs.
                arrayLisFragment.get(viewPager.getCurrentItem()).reload();
                if (viewPager.getCurrentItem() == 3) {
                    getNorroRioData();
                }
                // The header is dismissed after a fixed one-second delay, not when the reloads
                // finish. The no-argument Handler binds to the looper of the thread running this
                // callback.
                new Handler().postDelayed(() -> completeRefresh(), 1000);
            }

            private void completeRefresh() {
                mPtrFrameLayout.refreshComplete();
            }
        });
        // When logged out, no load is started and the image from the layout stays.
        if (UserManager.getInstance().isLogined()) {
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(headImg);
        }

        initViewPager();
        initUpRecycler();
        initMsgRecycler();
        initListener(contentView);
        // Only guests get the bottom advert request; getBottomPopData also re-checks the login
        // state itself, because the event handlers call it after login changes.
        if (!UserManager.getInstance().isLogined()) {
            getBottomPopData();
        }
    }

    private LinearLayout bottomPopLayout;

    /**
     * Requests the bottom advert slot and, for a guest, shows the first returned entry as a text
     * bar that slides in from below, with a click target and a close button.
     */
    private void getBottomPopData() {
        //已登录不显示
        if (UserManager.getInstance().isLogined()) {
            // Both slide animations use fillAfter, so clearing stops any running slide before the
            // bar is hidden for a logged-in user.
            bottomPopLayout.clearAnimation();
            bottomPopLayout.setVisibility(View.GONE);
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", "56");//底部悬浮广告位
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchAdvertise(map)
                .execute(new Callback4List<Adbean>() {
                    @Override
                    public void onResponse(List<Adbean> data) {
                        // A null or empty list leaves the bar's visibility unchanged.
                        if (data != null && !data.isEmpty()) {
                            Adbean adbean = data.get(0);
                            bottomPopLayout.setVisibility(View.VISIBLE);
                            // ABSOLUTE values are pixels: the bar starts 200 px below its place
                            // and moves to 0 over 500 ms, decelerating, then stays there through
                            // fillAfter.
                            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                                    Animation.ABSOLUTE, 0,
                                    Animation.ABSOLUTE, 200,
                                    Animation.ABSOLUTE, 0);
                            translateAnimation.setDuration(500);
                            translateAnimation.setInterpolator(new DecelerateInterpolator());
                            translateAnimation.setFillAfter(true);
                            bottomPopLayout.startAnimation(translateAnimation);
                            // The listener captures this response's first entry, so a later
                            // response replaces it with the newer entry.
                            bottomPopLayout.setOnClickListener(v -> handleAdClick(adbean, v));
                            TextView textView = bottomPopLayout.findViewById(R.id.bottom_pop_text);
                            bottomPopLayout.findViewById(R.id.bottom_pop_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NzUtils.pushAction("UDE_2OJ5VCVCW", "发现", "弹窗", "问股票首页底部通用文字链", "关闭");
                                    // Reverse slide, from 0 down to 200 px; the bar is set GONE
                                    // only in onAnimationEnd, and fillAfter holds it at the
                                    // lowered position until then.
                                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                                            Animation.ABSOLUTE, 0,
                                            Animation.ABSOLUTE, 0,
                                            Animation.ABSOLUTE, 200);
                                    translateAnimation.setDuration(500);
                                    translateAnimation.setAnimationListener(new MyAnimationListener() {
                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            super.onAnimationEnd(animation);
                                            bottomPopLayout.setVisibility(View.GONE);
                                        }
                                    });
                                    translateAnimation.setFillAfter(true);
                                    bottomPopLayout.startAnimation(translateAnimation);
                                }
                            });
                            textView.setText(adbean.getName());
                        }
                    }
                });
    }

    /**
     * Logs the tap, then opens the entry's hrefUrl through the host activity.
     */
    private void handleAdClick(Adbean adbean, View view) {
        NzUtils.pushAction("UDE_2OJ5VCVCW", "发现", "弹窗", "问股票首页底部通用文字链", "查看");
        IntentUtil.openActivity(activity, adbean.getHrefUrl());
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Any collapse, for example an offset of -12, yields false; only exactly 0 allows
        // refreshing.
        canRefresh = Math.abs(verticalOffset) == 0;
    }

    private void initUpRecycler() {
        // Between 04:00 and 09:15 the strip is hidden and no request is sent at all.
        if (AppUtils.isCurrentBetweenTime("04:00", "09:15")) {
            upLayout.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // First page, three entries.
        map.put("pNo", "1");
        map.put("pSize", "3");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getUpStock(map)
                .execute(new Callback4Data<UpStockBean>() {
                    @Override
                    public void onResponse(UpStockBean data) {
                        // A null result or a count of 0 hides the whole strip.
                        if (data != null && data.getCount() != 0) {
                            upLayout.setVisibility(View.VISIBLE);
                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            upRecycler.setLayoutManager(manager);
                            FindUpAdapter findUpAdapter = new FindUpAdapter(mContext, data.getList(), false);
                            // A tap on any entry routes to openAssessmentApp.
                            findUpAdapter.setListener(() -> openAssessmentApp());
                            upRecycler.setAdapter(findUpAdapter);
                        } else {
                            upLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void openAssessmentApp() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        NzUtils.pushAction("UDE_2AFN0G3CQ", "发现", "今日热搜");
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse("app://assessment"));
        PackageManager packageManager = mContext.getPackageManager();
        // MATCH_DEFAULT_ONLY matches only activities that declare the DEFAULT category, which
        // implicit startActivity calls require. A null result means starting the intent would
        // throw, so the toast branch is taken instead.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            if (mContext instanceof Application) {
                //如果context为application，则启动acticity需要添加新的task
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        } else {
            ToastUtil.showLongText(getString(tv.aniu.dzlc.common.R.string.app_not_install));
        }
    }

    /**
     * The list starts without an adapter; getNorroRioData sets one when its response arrives.
     */
    private void initMsgRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        msgRecycler.setLayoutManager(manager);
        getNorroRioData();
    }

    /**
     * Fetches the first page of news. It shows the first item's text in the collapsed line and up
     * to five items in the expandable list. It runs at init and again when the refresh handler
     * reloads the 7x24 tab, each time installing a new adapter.
     */
    private void getNorroRioData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pNo", "1");
        map.put("type", "0");
        map.put("forapp", "dzcj");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getNorroRioData(map)
                .execute(new Callback4Data<NorroRioBean>() {
                    @Override
                    public void onResponse(NorroRioBean data) {
                        if (data.getContent() != null && !data.getContent().isEmpty()) {
                            NorroRioBean.NorroRio norroRio = data.getContent().get(0);
                            msgFirstMsg.setText(norroRio.getContent());
                            // For 12 items this takes subList(0, 5); for 3 items subList(0, 3).
                            // The sublist is a view backed by the response list.
                            List<NorroRioBean.NorroRio> list = data.getContent().subList(0, Math.min(5, data.getContent().size()));
                            MsgAdapter msgAdapter = new MsgAdapter(mContext, list);
                            msgRecycler.setAdapter(msgAdapter);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Child fragments in tab order; the refresh handler reloads the entry at the pager's current
     * index.
     */
    private ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();

    private void initViewPager() {
        stringArrayList.add("问股");
        stringArrayList.add("投顾");
        stringArrayList.add("掌评");
        stringArrayList.add("7x24");
        stringArrayList.add("学园");
        arrayLisFragment.add(new FindAskFragment());
        arrayLisFragment.add(new WgpFindGuestFragment());
        arrayLisFragment.add(new FastDiscussFragment());
        arrayLisFragment.add(new NorroRioFragment());
        arrayLisFragment.add(new SchoolFragment());
        // The adapter receives both lists, so titles and pages must have equal length.
        viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), arrayLisFragment, stringArrayList));
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count (5), so once created every tab page stays attached
        // instead of being destroyed when the user moves away.
        viewPager.setOffscreenPageLimit(stringArrayList.size());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text comes from stringArrayList through setupWithViewPager.
                NzUtils.pushAction("UDE_2MNZOPOJW", "发现页", "栏目区", tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // The navigation grid and banner request is started here, after the tab pager is set up.
        getHomeTopData();
    }

    /**
     * The fragment itself handles all five clicks. zqxsImg is first assigned here, so this must
     * run before onResume, which dereferences it.
     */
    private void initListener(View contentView) {
        downImg.setOnClickListener(this);
        contentView.findViewById(R.id.new_find_up_more).setOnClickListener(this);
        headImg.setOnClickListener(this);
        zqxsImg = contentView.findViewById(R.id.ivZQXS);
        zqxsImg.setOnClickListener(this);
        contentView.findViewById(R.id.wengu_search).setOnClickListener(this);
    }

    /**
     * Order matters: the repeat-tap guard runs first, then the three targets that work without
     * login, then the login gate for the rest.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.wengu_search) {
            NzUtils.pushAction("UDE_21BHTV2XP", "发现", "顶部导航栏", "搜索");
            IntentUtil.openActivity(mContext,
                    String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            return;
        }
        if (id == R.id.wengu_user_icon) {
            NzUtils.pushAction("UDE_2HSTKQUPS", "发现", "顶部导航栏", "个人中心");
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp"));
            return;
        }
        if (id == R.id.img_arrow_down) {
            // Expanded means the list is visible and the arrow is rotated 180 degrees. The
            // single-line preview goes INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (msgRecycler.getVisibility() == View.VISIBLE) {
                //当前展开，收起状态
                msgRecycler.setVisibility(View.GONE);
                downImg.setRotation(0);
                msgFirstMsg.setVisibility(View.VISIBLE);
            } else {
                //当前收起，展开
                msgRecycler.setVisibility(View.VISIBLE);
                msgFirstMsg.setVisibility(View.INVISIBLE);
                downImg.setRotation(180);
            }
            // Visibility is read after the toggle, so the logged label reflects the new state.
            NzUtils.pushAction("UDE_2AHLDR1NR", "发现", "724" + (msgRecycler.getVisibility() == View.VISIBLE ? "展开" : "收起 "));
            return;
        }
        // 其余入口需要登录
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (id == R.id.ivZQXS) {
            // The button stays disabled until onResume, so repeat taps do not send more requests
            // while the opened page covers this one.
            zqxsImg.setClickable(false);
            NzUtils.pushAction("UDE_2GT31SBO4", "发现", "顶部导航栏", "产品推荐");
            getSearchCodeByAniuUid();
            return;
        }
        if (id == R.id.new_find_up_more) {
            NzUtils.pushAction("UDE_2WJRVQ1ZU", "发现", "今日热搜");
            Intent intent = new Intent(mContext, FindUpListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Picks the page by the request outcome: a successful response opens the my-product page, and
     * an error opens the product-plan page. It uses getApi rather than getNewApi.
     */
    private void getSearchCodeByAniuUid() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", "5");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .searchCodeByAniuUid(map)
                .execute(new Callback4Data<Object>() {
                    @Override
                    public void onError(@NotNull BaseResponse errorResponse) {
                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/productPlan.html");
                    }

                    @Override
                    public void onResponse(Object data) {
                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/myProduct.html");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop reaching a fragment without
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle event) {
        // Only a Bundle whose action string equals userUpdated is handled; other Bundles posted on
        // the bus are ignored.
        if ("userUpdated".equals(event.getString("action"))) {
            //用户信息变化时，刷新用户头像
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(headImg);
            getBottomPopData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean eventBusBean) {
        if (eventBusBean == null) {
            return;
        }
        // After logout the avatar is reloaded from UserManager. Glide shows the fallback drawable
        // when that value is null, and the bottom advert is checked again for the now-guest user.
        if (eventBusBean.tag.equals("out")) {
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(headImg);
            getBottomPopData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button disabled in onClick and stamps today's date in MM_DD form on the
        // strip header.
        zqxsImg.setClickable(true);
        upTime.setText(DateUtils.FORMAT_MM_DD.format(new Date()));
        // Rebinding the existing adapter refreshes the strip without a new request; the null
        // checks cover the case where no response has set an adapter yet.
        if (upRecycler != null && upRecycler.getAdapter() != null) {
            upRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // isCreateView keeps this from touching views before they exist, as visibility can change
        // before initView runs.
        if (isCreateView && visible) {
            if (upRecycler != null && upRecycler.getAdapter() != null) {
                upRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Starts true, matching an app bar that is initially expanded.
     */
    private boolean canRefresh = true;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private Banner banner;
    private ViewPager jinGangViewPager;

    /**
     * Loads the navigation entries and the banner. It splits the entries into pages of eight, each
     * shown by a FindJinGangFragment in a second pager, and binds the banner with indicator colors
     * and a click handler.
     */
    private void getHomeTopData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("version_number", "4");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getHomeTopData("wgp", map)
                .execute(new Callback4Data<HomeTopDataBean.DataBean>() {
                    @Override
                    public void onResponse(HomeTopDataBean.DataBean data) {
                        List<Fragment> fragments = new ArrayList<>();
                        List<HomeTopDataBean.DataBean.NaviBean> naviList = data.getNavi();
                        // 每页8个入口
                        for (int i = 0; i < naviList.size(); i += 8) {
                            // With 19 entries the loop yields [0,8), [8,16) and [16,19), giving
                            // three pages; with 0 entries it yields no pages and the pager stays
                            // empty.
                            int to = i + 8 > naviList.size() ? naviList.size() : i + 8;
                            // Copying the sublist gives each page its own list instead of a view
                            // into the response list.
                            fragments.add(FindJinGangFragment.getInstance(new ArrayList<>(naviList.subList(i, to))));
                        }
                        // getItem returns the prebuilt instances by position, and the count
                        // follows the list of pages.
                        jinGangViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                            @Override
                            public int getCount() {
                                return fragments.size();
                            }

                            @Override
                            public Fragment getItem(int position) {
                                return fragments.get(position);
                            }
                        });
                        WgpHomeBannerAdapter wgpHomeBannerAdapter = new WgpHomeBannerAdapter(mContext, data.getBanner());
                        // The whole response is passed along, so the click handler can compute the
                        // tapped entry's position.
                        wgpHomeBannerAdapter.setListener(bannerBean -> onBannerClick(data, bannerBean));
                        banner.setAdapter(wgpHomeBannerAdapter);
                        banner.setIndicatorNormalColor(mContext.getResources().getColor(tv.aniu.dzlc.R.color.color_D8D8DC_100));
                        banner.setIndicatorSelectedColor(mContext.getResources().getColor(tv.aniu.dzlc.R.color.color_898A94_100));
                    }
                });
    }

    private void onBannerClick(HomeTopDataBean.DataBean data, HomeTopDataBean.DataBean.BannerBean bannerBean) {
        IntentUtil.openActivity(mContext, bannerBean.getUrl());
        // indexOf returns the first matching position, or -1 if the entry is not in the list, and
        // that value is logged as a string.
        NzUtils.pushAction("UDE_2PUR7NAPK", "发现", "BANNER区", String.valueOf(data.getBanner().indexOf(bannerBean)),
                bannerBean.getUrlType(), "", bannerBean.getUrl());
    }
}
