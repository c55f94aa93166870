/*
 * Search screen for guests. Every text change resets to page 1 and calls getData. getData cancels
 * the request tagged with the previous keyword, then queries searchGuestByName for a non-empty
 * keyword or getCommentGuest when the box is empty. Both calls share callback4Data, which updates
 * mData, the footer and the empty state. The activity registers with EventBus in beforeViews,
 * unregisters in onDestroy, and reloads on a "userUpdated" bundle event.
 */
package tv.aniu.dzlc.main.user.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.guest.TeacherAdapter;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommentGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ImeUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * 搜索
 */
public class SearchTeacherActivity extends BaseRecyclerActivity<CommentGuestBean.CommentGuest> {

    /**
     * Assigned in initView, and getData reads its text, so getData must not run before initView.
     */
    private MyEditText searchEdit;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_search;
    }

    /**
     * The last keyword sent. It is null until the first getData, decides whether paging resets,
     * and is passed to cancelTag.
     */
    private String keyword;

    @Override
    public void beforeViews() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // A status of 1 opens the screen with the keyboard hidden; a missing key reads as 0 and
        // keeps the default input mode.
        int status = bundle.getInt("status");
        if (status == 1) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public BaseRecyclerAdapter<CommentGuestBean.CommentGuest> initAdapter() {
        return new TeacherAdapter(this, mData);
    }

    @Override
    public void initView() {
        super.initView();
        searchEdit = findViewById(R.id.et_search);
        searchEdit.setHint(R.string.search_like_teacher);
        searchEdit.setOnTextChangedListener(this::onSearchTextChanged);

        // Pull-to-refresh is off, so reloads come only from text changes, load-more or the
        // userUpdated event.
        mPtrRecyclerView.canRefresh = false;
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_search_record));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With no keyword, leaving uses no animation, matching the animation-free entry from
        // FollowActivity.
        if (TextUtils.isEmpty(keyword)) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * One callback serves both endpoints, so results from the search and from the recommended list
     * are merged the same way.
     */
    private Callback4Data<CommentGuestBean> callback4Data = new Callback4Data<CommentGuestBean>() {
        @Override
        public void onResponse(CommentGuestBean data) {
            if (isFinishing()) {
                return;
            }
            if (CollectionUtils.isEmpty(data.getContent())) {
                if (page > 1) {
                    mPtrRecyclerView.setFooterViewStatus(true);
                } else {
                    mData.clear();
                    // Unlike the fragments, an empty first page also removes the footer here.
                    mPtrRecyclerView.removeFooterView();
                }
                canLoadMore = false;
            } else {
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(data.getContent());
                if (data.getContent().size() >= pageSize) {
                    mPtrRecyclerView.addFooterView();
                } else {
                    canLoadMore = false;
                    if (page > 1) {
                        mPtrRecyclerView.setFooterViewStatus(true);
                    } else {
                        mPtrRecyclerView.removeFooterView();
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
        }

        @Override
        public void onAfter() {
            if (isFinishing()) {
                return;
            }
            closeLoadingDialog();
            mPtrRecyclerView.onRefreshComplete();

        }

        @Override
        public void onError(@NotNull BaseResponse response) {
            if (isFinishing()) {
                return;
            }
            // Errors only show a toast; handleOnRequestError is not called, so the current list
            // and state stay on screen.
            toast(response.getMsg());
        }
    };

    @Override
    public void onItemClick(View view, int position) {
        CommentGuestBean.CommentGuest guest = mData.get(position);
        // Search clicks use their own event code and labels, separate from the follow tabs.
        NzUtils.pushAction("UDE_2KAXPKJEC", "牛金学园列表", "列表区", "搜索讲师", "", String.valueOf(guest.getAniuuid()), guest.getUsername());
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guest.getAniuuid());
        bundle.putString("uid", String.valueOf(guest.getUid()));
        IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
    }

    private void onSearchTextChanged(CharSequence s) {
        // Each edit reopens loading and starts again at page 1.
        canLoadMore = true;
        page = 1;
        getData();
    }

    @Override
    public void getData() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        // The previous keyword is passed before this.keyword is updated; on the first call it is
        // null.
        RetrofitHelper.getInstance().cancelTag(this.keyword);
        String keyword = searchEdit.getText().toString();
        // A changed keyword forces page 1, so typing "abc" after loading more results for "ab"
        // starts again. The same keyword keeps the current page for load-more.
        if (this.keyword == null || !this.keyword.equals(keyword)) {
            page = 1;
            this.keyword = keyword;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("forapp", "dzcj");
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // aniuUid is sent only when signed in, so the same query can differ between guests and
        // users.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        if (!TextUtils.isEmpty(keyword)) {
            // In this branch the typed text is non-empty and this.keyword was just set to it, so
            // name always gets the typed text.
            params.put("name", TextUtils.isEmpty(keyword) ? "" : this.keyword);
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchGuestByName(params).execute(callback4Data);
        } else {
            // An empty box falls back to the recommended list, the same endpoint
            // RecommendTeacherFragment uses.
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getCommentGuest(params).execute(callback4Data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // A user update reloads with the current page and keyword, so the aniuUid parameter
        // reflects the new sign-in state.
        if ("userUpdated".equals(bundle.getString("action"))) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the input hides the keyboard; when hideImeOutside returns true the event
        // is consumed and not passed on.
        return ImeUtils.hideImeOutside(this, ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is reported on every resume, not just the first.
        NzUtils.pushAction("UDE_2X3UESGGP", "牛金学园列表页");
    }

}
