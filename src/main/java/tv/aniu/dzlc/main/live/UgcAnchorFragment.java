/*
 * Shows an anchor's profile: it fetches the anchor's info, fills the header stats, and pages
 * through one of three content tabs (说说, album, course) in a bottom list. getData requests the
 * anchor. Its callback switches the header state through hiddenView, clears the list caches when
 * the anchor changes, and posts bindInfo. bindInfo stores curLiveInfo and, on first bind, loads
 * page 1 of the 说说 tab. Tab clicks and scrolling to the end call getShoushou, getAlbum or
 * getCourse. All three share page, loadingMore and the keyword request tag, and feed results
 * through notifyAnchorDataChanged into anchorList. openShowDetail routes item taps by show type.
 */
package tv.aniu.dzlc.main.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorCourse;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.bean.AnchorShouShou;
import tv.aniu.dzlc.bean.LiveBean;
import tv.aniu.dzlc.bean.TeacherLiveInfo;
import tv.aniu.dzlc.bean.UgcAnchorBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.main.live.ugc.BaseUgcListFragment;
import tv.aniu.dzlc.main.live.ugc.UgcLiveAdapter;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * 主播详情界面
 */
public class UgcAnchorFragment extends BaseUgcListFragment {

    /**
     * 说说列表
     */
    public static final int PAGE_SHUOSHUO = 1;
    /**
     * 课程列表
     */
    public static final int PAGE_COURSE = 2;
    /**
     * 专辑列表
     */
    public static final int PAGE_ALBUM = 3;


    /**
     * 说说缓存
     */
    public static final String CHACHE_SHOUSHOU = "chache_shoushou";
    /**
     * 专辑缓存
     */
    public static final String CHACHE_ALBUM = "chache_album";
    /**
     * 课程缓存
     */
    public static final String CHACHE_COURSE = "chache_course";
    /**
     * 头像
     */
    private ImageView avatar;

    /**
     * 头像外框
     */
    private ImageView strokeAvatar;

    /**
     * 主持人名字
     */
    private TextView name;

    /**
     * 老师标志
     */
    private ImageView sign;

    /**
     * 正确率
     */
    private TextView praise;
    /**
     * 人气
     */
    private TextView popularity;
    /**
     * 赏金
     */
    private TextView bounty;

    /**
     * 粉丝
     */
    private TextView fans;
    /**
     * 简介
     */
    private TextView introduction;
    /**
     * 下拉按钮
     */
    private ImageView ivDrop;

    /**
     * True while the introduction is expanded to unlimited lines; the drop-down click toggles it
     * and swaps the arrow icon.
     */
    private boolean dropDown;

    /**
     * 主播信息背景
     */
    private ConstraintLayout bgAnchorInfo;

    /**
     * 底部列表
     */
    private RecyclerView bottomList;

    /**
     * 底部空数据
     */
    private ImageView emptyView;

    /**
     * Clicking this error layout calls getData again, so it doubles as a retry button.
     */
    private View mNetWorkErrorView;

    /**
     * 空数据默认页面
     */
    private View ivEmptyDefalut;


    /**
     * 主播列表数据
     */
    private List<UgcAnchorBean> anchorList = new ArrayList<>();
    /**
     * 当前页
     */
    private int curTabPage = PAGE_SHUOSHUO;
    /**
     * 是否初始化
     */
    private boolean init;
    /**
     * 当前直播信息
     */
    private TeacherLiveInfo curLiveInfo;

    /**
     * 说说的tab按钮
     */
    private TextView tvTabWord;
    /**
     * 专辑的tab按钮
     */
    private TextView tvTabAlbum;
    /**
     * 课程的tab按钮
     */
    private TextView tvTabClass;

    /**
     * Adapter over anchorList. It is built once in initView, so the list must be changed in place
     * (clear/addAll), never reassigned.
     */
    private AnchorDetailAdapter anchorAdapter;
    /**
     * 关注
     */
    private TextView tvFollow;

    /**
     * Selected-tab background and unselected-tab text colour, resolved once in initView and used
     * by changeTabStatus.
     */
    private int colorRed;
    private int colorWhite;
    /**
     * Request tag shared by all three list fetchers; cancelling it drops every pending list
     * request together.
     */
    private String keyword = "load_tag";
    /**
     * True while a further page requested by scrolling is loading.
     */
    private boolean loadingMore;

    /**
     * Factory returning a fresh instance typed as the base fragment.
     */
    public static BaseRecyclerFragment newInstance() {
        return new UgcAnchorFragment();
    }

    /**
     * Layout inflated by the base fragment; every view ID looked up in initView must exist in it.
     */
    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_ugc_anchor;
    }

    /**
     * Binds views and click listeners, picks the placeholder avatar and follow-button visibility
     * by app variant, and wires the list adapter and the load-more scroll listener.
     */
    @Override
    public void initView(View rootView) {
        colorRed = ContextCompat.getColor(mContext, R.color.color_B10000_100);
        colorWhite = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        avatar = rootView.findViewById(R.id.img_anchor_avatar);
        strokeAvatar = rootView.findViewById(R.id.stroke_anchor_avatar);
        name = rootView.findViewById(R.id.tv_anchor_name);
        sign = rootView.findViewById(R.id.img_ugc_aniu);
        bgAnchorInfo = rootView.findViewById(R.id.bg_anchor_info);
        praise = rootView.findViewById(R.id.tv_praise_value);
        popularity = rootView.findViewById(R.id.tv_popularity_value);
        bounty = rootView.findViewById(R.id.tv_bounty_value);
        fans = rootView.findViewById(R.id.tv_fans_value);
        introduction = rootView.findViewById(R.id.tv_introduction_info);
        ivDrop = rootView.findViewById(R.id.img_drop_down);
        ivDrop.setOnClickListener(this);
        mNetWorkErrorView = rootView.findViewById(R.id.layout_ugc_anchor_error);
        ivEmptyDefalut = rootView.findViewById(R.id.layout_ugc_anchor_defalut);
        tvFollow = rootView.findViewById(R.id.tv_anchor_follow);
        tvFollow.setOnClickListener(this);
        rootView.findViewById(R.id.layout_ugc_anchor_error).setOnClickListener(this);

        Drawable drawable;
        // Variant 1 shows the follow button and its placeholder avatar; every other variant hides
        // the button and uses the other drawable.
        if (AppUtils.appName() == 1) {
            tvFollow.setVisibility(View.VISIBLE);
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ugc_anchor_dzcj);
        } else {
            tvFollow.setVisibility(View.GONE);
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ugc_anchor_anzt);
        }

        avatar.setImageDrawable(drawable);
        // The avatar frame stays hidden until hiddenView(1) runs after a response with an avatar.
        strokeAvatar.setVisibility(View.GONE);

        tvTabWord = rootView.findViewById(R.id.tv_tab_word);
        tvTabClass = rootView.findViewById(R.id.tv_tab_class);
        tvTabAlbum = rootView.findViewById(R.id.tv_tab_album);

        tvTabWord.setOnClickListener(this);
        tvTabClass.setOnClickListener(this);
        tvTabAlbum.setOnClickListener(this);

        bottomList = rootView.findViewById(R.id.recyclerview_item_list);
        emptyView = rootView.findViewById(R.id.iv_tab_empty);
        anchorAdapter = new AnchorDetailAdapter(mContext, anchorList);
        bottomList.setAdapter(anchorAdapter);
        bottomList.setLayoutManager(new LinearLayoutManager(mContext));
        // Item taps go to openShowDetail with the adapter position, which indexes anchorList
        // directly.
        anchorAdapter.setOnItemClickListener((v, position) -> openShowDetail(v, position));
        bottomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is idle: once the list is at its end and no page is loading, the next
                // page of the current tab is requested. Nothing is fetched while the list is empty
                // or no anchor info has arrived.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && !loadingMore && !recyclerView.canScrollVertically(1)) {

                    /**
                     * 没有数据就不刷新了
                     */
                    if (CollectionUtils.isEmpty(anchorList)) {
                        // No first page has arrived (or it came back empty), so there is nothing
                        // to page past.
                        return;
                    }
                    if (curLiveInfo == null) {
                        // Without anchor info the fetchers have no ids to send.
                        return;
                    }
                    // page is advanced before the request. loadingMore stays true until that
                    // fetcher's onAfter, which blocks repeated idle events from firing further
                    // requests meanwhile.
                    page++;
                    loadingMore = true;
                    if (curTabPage == PAGE_SHUOSHUO) {
                        getShoushou(curLiveInfo);
                    } else if (curTabPage == PAGE_ALBUM) {
                        getAlbum(curLiveInfo);
                    } else if (curTabPage == PAGE_COURSE) {
                        getCourse(curLiveInfo);
                    }

                }
                // When a drag starts, focus is cleared from whatever view holds it in the host
                // activity; this assumes mContext is an Activity.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    View v = ((Activity) mContext).getCurrentFocus();
                    if (v != null) {
                        v.clearFocus();
                    }
                }

            }
        });

    }

    /**
     * Handles header and tab clicks. A fast second click inside the debounce window is ignored
     * after the base class has seen it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_anchor_follow) {
            // 关注按钮点击不做处理
        } else if (id == R.id.img_drop_down) {
            // Toggle based on the state before flipping: if expanded, collapse back to 4 lines
            // with the down arrow; if collapsed, allow unlimited lines with the up arrow.
            introduction.setMaxLines(dropDown ? 4 : Integer.MAX_VALUE);
            Drawable drawable = dropDown ? ContextCompat.getDrawable(mContext, R.drawable.drop) : ContextCompat.getDrawable(mContext, R.drawable.drop_up);
            ivDrop.setImageDrawable(drawable);
            dropDown = !dropDown;
        } else if (id == R.id.layout_ugc_anchor_error) {
            getData();
        } else if (id == R.id.tv_tab_word) {
            // Each tab switch follows the same order: cancel tagged requests so a late page from
            // the old tab cannot append here, show the empty image, clear the list, restart at
            // page 1, recolour tabs, then fetch.
            RetrofitHelper.getInstance().cancelTag(keyword);
            changelistAndEmpty(false);
            anchorList.clear();
            page = 1;
            changeTabStatus(PAGE_SHUOSHUO);
            getShoushou(curLiveInfo);
        } else if (id == R.id.tv_tab_album) {
            RetrofitHelper.getInstance().cancelTag(keyword);
            changelistAndEmpty(false);
            anchorList.clear();
            page = 1;
            changeTabStatus(PAGE_ALBUM);
            getAlbum(curLiveInfo);
        } else if (id == R.id.tv_tab_class) {
            RetrofitHelper.getInstance().cancelTag(keyword);
            changelistAndEmpty(false);
            anchorList.clear();
            page = 1;
            changeTabStatus(PAGE_COURSE);
            getCourse(curLiveInfo);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * EventBus handler on the main thread. On a "userUpdated" action with no logged-in user, the
     * follow button is reset to its follow label.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {

        if ("userUpdated".equals(bundle.getString("action"))) {
            if (!UserManager.getInstance().isLogined()) {
                changeFollow(true);
            }
        }
    }

    /**
     * Without network, shows the error layout (hiddenView(2)) and closes the loading dialog
     * instead of requesting. Otherwise one call fetches the anchor info and drives the header and
     * first list load.
     */
    @Override
    public void getData() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            hiddenView(2);
            closeLoadingDialog();
            return;
        }
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getLiveMan()
                .execute(new Callback4Data<TeacherLiveInfo>() {

                    // Fills every header field from the response, then makes the tabs visible. On
                    // first bind for this anchor it loads page 1 of 说说.
                    private void bindInfo(final TeacherLiveInfo response) {
                        // One 0.6 relative-size span object is reused for the popularity, bounty
                        // and fans texts to shrink their unit suffixes.
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                        if (!TextUtils.isEmpty(response.getUserNickname())) {
                            name.setText(getResources().getString(R.string.anchor_and_name, response.getUserNickname()));
                            sign.setVisibility(View.VISIBLE);
                        } else {
                            sign.setVisibility(View.GONE);
                        }
                        try {
                            // The rate is a fraction turned into a percentage with one decimal,
                            // e.g. "0.853" → 85.3 → "85.3%". An unparsable rate leaves the
                            // previous text in place.
                            double rate = Double.parseDouble(response.getPraiseRate());
                            DecimalFormat decimalFormat = new DecimalFormat("#.0");
                            String strPraise = rate * 100 + "";
                            double percent = Double.parseDouble(strPraise);
                            strPraise = decimalFormat.format(percent);
                            praise.setText(strPraise + "%");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Counts of 10000 and above show as count/10000 followed by 万+, with the
                        // span covering those last two characters; smaller counts show plainly.
                        if (response.getReadCount() >= 10000) {
                            SpannableString readSpan = new SpannableString(response.getReadCount() / 10000 + "万+");
                            readSpan.setSpan(sizeSpan, readSpan.length() - 2, readSpan.length(), Spannable.SPAN_COMPOSING);
                            popularity.setText(readSpan);
                        } else {
                            popularity.setText(String.valueOf(response.getReadCount()));
                        }
                        // Same 万+ rule for the reward. Below 10000 the number gets a 牛 suffix, and
                        // only that last character is shrunk.
                        if (response.getReward() >= 10000) {
                            SpannableString rewardSpan = new SpannableString(response.getReward() / 10000 + "万+");
                            rewardSpan.setSpan(sizeSpan, rewardSpan.length() - 2, rewardSpan.length(), Spannable.SPAN_COMPOSING);
                            bounty.setText(rewardSpan);
                        } else {
                            SpannableString rewardSpan = new SpannableString(response.getReward() + "牛");
                            rewardSpan.setSpan(sizeSpan, rewardSpan.length() - 1, rewardSpan.length(), Spannable.SPAN_COMPOSING);
                            bounty.setText(rewardSpan);
                        }


                        // Fan count follows the same pattern, with 人 as the small suffix below
                        // 10000.
                        if (response.getAttCount() >= 10000) {
                            SpannableString attCountSpan = new SpannableString(response.getAttCount() / 10000 + "万+");
                            attCountSpan.setSpan(sizeSpan, attCountSpan.length() - 2, attCountSpan.length(), Spannable.SPAN_COMPOSING);
                            fans.setText(attCountSpan);
                        } else {
                            SpannableString attCountSpan = new SpannableString(response.getAttCount() + "人");
                            attCountSpan.setSpan(sizeSpan, attCountSpan.length() - 1, attCountSpan.length(), Spannable.SPAN_COMPOSING);
                            fans.setText(attCountSpan);
                        }
                        introduction.setText(response.getSubtitle());

                        // curLiveInfo is set here, after onResponse has already compared the old
                        // value's aniuUid. Swapping that order would break the anchor-change
                        // check.
                        curLiveInfo = response;
                        tvTabWord.setVisibility(View.VISIBLE);
                        tvTabWord.setText("说说");
                        tvTabAlbum.setVisibility(View.VISIBLE);
                        // The course tab exists only in variant 1. changeTabStatus recolours only
                        // tabs that are visible, so these visibilities must be set before it runs.
                        if (AppUtils.appName() == 1) {
                            tvTabClass.setVisibility(View.VISIBLE);
                        } else {
                            tvTabClass.setVisibility(View.GONE);
                        }
                        // init is false on first bind or after the anchor changed, so page 1 of 说说
                        // is loaded exactly once per anchor. changeTabStatus, called after the
                        // fetch, also resets loadingMore.
                        if (!init) {
                            init = true;
                            anchorList.clear();
                            page = 1;
                            getShoushou(curLiveInfo);
                            changeTabStatus(PAGE_SHUOSHUO);
                        }
                    }

                    @Override
                    public void onResponse(@Nullable final TeacherLiveInfo response) {
                        // Drops responses arriving after the host finished or this fragment
                        // detached, since the views may be gone.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        if (response == null) {
                            return;
                        }
                        // A first response or a different anchor invalidates the three cached
                        // first pages, and resets init so bindInfo reloads the list.
                        if (curLiveInfo == null || !TextUtils.equals(curLiveInfo.getAniuUid(), response.getAniuUid())) {
                            ListCacheUtil.clearJsonFiles(CHACHE_SHOUSHOU);
                            ListCacheUtil.clearJsonFiles(CHACHE_ALBUM);
                            ListCacheUtil.clearJsonFiles(CHACHE_COURSE);
                            init = false;
                        }
                        // Only a response carrying an avatar reveals the header (hiddenView(1));
                        // the image is loaded with rounded corners of thirteen_dp.
                        if (response.getAvatar() != null) {
                            int size = (int) getResources().getDimension(R.dimen.thirteen_dp);
                            Glide.with(mContext)
                                    .load(response.getAvatar())
                                    .transform(new RoundedCorners(size))
                                    .into(avatar);
                            hiddenView(1);
                        }
                        // Binding is posted to the name view's message queue, so it runs after
                        // this callback returns.
                        name.post(() -> bindInfo(response));
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // A failed request shows the default empty layout and hides the header.
                        hiddenView(3);
                    }
                });

    }


    /**
     * Base-class adapter over mData.
     */
    @Override
    public BaseRecyclerAdapter<LiveBean> initAdapter() {
        return new UgcLiveAdapter(mContext, mData);
    }

    /**
     * Switches the header area between three states. 1 shows the anchor header and hides both
     * placeholders; 2 shows the network error layout; any other value shows the default empty
     * layout. States 2 and other hide the header views.
     */
    private void hiddenView(int type) {
        if (type == 1) {
            avatar.setVisibility(View.VISIBLE);
            strokeAvatar.setVisibility(View.VISIBLE);
            sign.setVisibility(View.VISIBLE);
            bgAnchorInfo.setVisibility(View.VISIBLE);
            ivEmptyDefalut.setVisibility(View.GONE);
            mNetWorkErrorView.setVisibility(View.GONE);
        } else if (type == 2) {
            mNetWorkErrorView.setVisibility(View.VISIBLE);
            ivEmptyDefalut.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            strokeAvatar.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            bgAnchorInfo.setVisibility(View.GONE);
        } else {
            ivEmptyDefalut.setVisibility(View.VISIBLE);
            mNetWorkErrorView.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            strokeAvatar.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            bgAnchorInfo.setVisibility(View.GONE);
        }
    }


    /**
     * 设置是否为关注状态
     *
     * @param isFollow 是否关注
     */
    private void changeFollow(boolean isFollow) {
        // false shows the cancel-follow label, true the follow label.
        if (!isFollow) {

            tvFollow.setText(getResources().getString(R.string.cancel_follow));
        } else {
            tvFollow.setText(getResources().getString(R.string.follow));
        }
    }


    /**
     * 切换TAB
     *
     * @param newStatus 新的tab页
     */
    private void changeTabStatus(int newStatus) {
        curTabPage = newStatus;
        loadingMore = false;
        if (tvTabWord.getVisibility() == View.VISIBLE) {
            tvTabWord.setTextColor(newStatus == PAGE_SHUOSHUO ? colorWhite : colorRed);
            tvTabWord.setBackgroundColor(newStatus == PAGE_SHUOSHUO ? colorRed : colorWhite);
        }
        if (tvTabAlbum.getVisibility() == View.VISIBLE) {
            tvTabAlbum.setTextColor(newStatus == PAGE_ALBUM ? colorWhite : colorRed);
            tvTabAlbum.setBackgroundColor(newStatus == PAGE_ALBUM ? colorRed : colorWhite);
        }
        if (tvTabClass.getVisibility() == View.VISIBLE) {
            tvTabClass.setTextColor(newStatus == PAGE_COURSE ? colorWhite : colorRed);
            tvTabClass.setBackgroundColor(newStatus == PAGE_COURSE ? colorRed : colorWhite);
        }
    }


    /**
     * true shows the list and hides the empty image; false shows the empty image and hides the
     * list.
     */
    private void changelistAndEmpty(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        bottomList.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取主播专辑
     */

    private void getAlbum(TeacherLiveInfo teacherLiveInfo) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("productId", "004");
        params.put("teacherId", String.valueOf(teacherLiveInfo.getUid()));
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(10));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .querybyteacher(params)
                .execute(keyword, new Callback4Data<AnchorSSContent<AnchorAlbum>>(page == 1 ? CHACHE_ALBUM : "") {
                    @Override
                    public void onResponse(final @Nullable AnchorSSContent<AnchorAlbum> response) {
                        notifyAnchorDataChanged(response);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        Log.e("dddddddd", new Gson().toJson(response));
                    }

                    @Override
                    public void onAfter() {
                        // Cleared before the detach check, so paging is unblocked even if the
                        // response arrives after the views are gone.
                        loadingMore = false;
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();

                    }
                });
    }

    /**
     * Requests one page of courses for the anchor's aniuUid and id, using page and pageSize. Only
     * page 1 uses the course cache key.
     */
    private void getCourse(TeacherLiveInfo teacherLiveInfo) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", teacherLiveInfo.getAniuUid());
        params.put("productId", "004");
        params.put("tId", String.valueOf(teacherLiveInfo.getId()));
        params.put("type", "3");
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));
        params.put("simcard", "1");
        params.put("forapp", "1");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .searchbyteacherNew(params)
                .execute(keyword, new Callback4Data<AnchorSSContent<AnchorCourse>>(page == 1 ? CHACHE_COURSE : "") {
                    @Override
                    public void onResponse(final @Nullable AnchorSSContent<AnchorCourse> response) {
                        notifyAnchorDataChanged(response);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onAfter() {
                        loadingMore = false;
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();

                    }
                });
    }


    /**
     * 刷新说说的接口
     */
    private void getShoushou(TeacherLiveInfo teacherLiveInfo) {
        TreeMap<String, String> params = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("cAniuUid", UserManager.getInstance().getAniuUid());
        }

        params.put("aniuUid", teacherLiveInfo.getAniuUid());
        params.put("pNo", String.valueOf(page));
        params.put("pSz", String.valueOf(pageSize));
        Log.e("ddddddddd", new Gson().toJson(params));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchHomeGuestCerts(params)
                .execute(keyword, new Callback4Data<AnchorSSContent<AnchorShouShou>>(page == 1 ? CHACHE_SHOUSHOU : "") {
                    @Override
                    public void onResponse(final @Nullable AnchorSSContent<AnchorShouShou> response) {
                        notifyAnchorDataChanged(response);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onAfter() {
                        loadingMore = false;
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();

                    }
                });
    }


    /**
     * Appends a non-empty page to anchorList and shows the list. An empty or null result on page 1
     * with nothing listed shows the empty image; on later pages it changes nothing, so scrolling
     * past the end keeps what is shown.
     */
    private void notifyAnchorDataChanged(AnchorSSContent response) {
        if (response != null && !CollectionUtils.isEmpty(response.getContent())) {
            anchorList.addAll(response.getContent());
            anchorAdapter.notifyDataSetChanged();
            changelistAndEmpty(true);
        } else {
            if (page == 1) {
                if (CollectionUtils.isEmpty(anchorList)) {
                    changelistAndEmpty(false);
                }
            }
        }
    }

    /**
     * Routes a tapped item by show type: 1 opens the transcript detail by id, 3 opens an album
     * video page (with a VIP gate), 2 opens the course page. Any other type does nothing. A fast
     * repeat tap is ignored.
     */
    private void openShowDetail(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        UgcAnchorBean bean = anchorList.get(position);
        if (bean.getShowType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("commentableinfo", "{\"tabname\":" + "\"test\",\"contentid\":" + "\"" + bean.getShowId() + "\",\"commentCount\":\"0\"}");
            getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("id", String.valueOf(bean.getShowId())));

        } else if (bean.getShowType() == 3) {
            // The cast relies on type-3 items being album beans.
            AnchorAlbum anchorAlbum = (AnchorAlbum) bean;
            if (!TextUtils.isEmpty(anchorAlbum.getType())) {
                // An album whose type contains "VIP", tapped by a user whose VIP level is 0, gets
                // a join dialog whose confirm button opens the recharge page; the video page is
                // not opened.
                if (anchorAlbum.getType().contains("VIP") && UserManager.getInstance().getVip() == 0) {
                    NoticeDialog notice = new NoticeDialog(mContext);
                    notice.setTitleText(R.string.vip_dzcj);
                    notice.setMessage(R.string.vip_join);
                    notice.setPositiveText(R.string.join_now);
                    notice.setPositiveListener(this::openRechargePage);
                    notice.show();
                    return;
                }
            }
            String actionId = "";
            // The video page host depends on the app variant: 1 uses DZ_HOST with an android/
            // path, 2 uses AN_HOST, others use WGP_HOST. The title is URI-encoded so spaces and
            // symbols survive in the query.
            if (AppUtils.appName() == 1) {
                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/VideoPlayDetail.html?" + "index=" + 0 + "&ccContentId=" + bean.getShowId() + "&prgName=" + Uri.encode(bean.getShowTitle()) + "&type=album&aniuUid=" + curLiveInfo.getAniuUid() + "&uid=" + curLiveInfo.getId());
            } else if (AppUtils.appName() == 2) {
                actionId = "UDE_2690244FH";
                IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "dzcj/VideoPlayDetail.html?" + "index=" + 0 + "&ccContentId=" + bean.getShowId() + "&prgName=" + Uri.encode(bean.getShowTitle()) + "&type=album&aniuUid=" + curLiveInfo.getAniuUid() + "&uid=" + curLiveInfo.getId());
            } else {
                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "dzcj/VideoPlayDetail.html?" + "index=" + 0 + "&ccContentId=" + bean.getShowId() + "&prgName=" + Uri.encode(bean.getShowTitle()) + "&type=album&aniuUid=" + curLiveInfo.getAniuUid() + "&uid=" + curLiveInfo.getId());
            }
            // Only variant 2 sets actionId, so only that variant records the album-open action
            // with the anchor name, id and title.
            if (actionId.isEmpty()) {
                return;
            }
            NzUtils.pushAction(actionId, "直播", "主播", name.getText().toString(), "专辑", bean.getShowId(), bean.getShowTitle());
        } else if (bean.getShowType() == 2) {
            // 课程
            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + bean.getShowId() + "&type=" + 1);
        }
    }

    /**
     * 跳转至会员购买界面。
     */
    private void openRechargePage(View view) {
        if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
        } else if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "anzt/RechargeUser.html?index=1");
        } else {
            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
        }
    }


}
