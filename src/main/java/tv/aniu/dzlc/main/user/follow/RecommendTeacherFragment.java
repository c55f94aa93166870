/*
 * Pages through the recommended guest list from getCommentGuest into the inherited mData, using
 * the same footer, canLoadMore and empty-state steps as MyFollowFragment. The request carries no
 * user id, so the list does not depend on who is signed in. Rows are shown by TeacherAdapter, and
 * tapping one opens the guest home link with guestId and uid.
 */
package tv.aniu.dzlc.main.user.follow;

import android.os.Bundle;
import android.view.View;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import app.guest.TeacherAdapter;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommentGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.NzUtils;

/**
 * 特别推荐
 */
public class RecommendTeacherFragment extends BaseRecyclerFragment<CommentGuestBean.CommentGuest> {
    @Override
    public void getData() {
        // When offline, paging stops, the footer is removed and base error handling runs; the null
        // check covers a call before the view exists.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        // 获取数据
        TreeMap<String, String> params = new TreeMap<>();
        // forapp is the fixed value "dzcj"; SearchTeacherActivity sends the same value to the same
        // endpoint.
        params.put("forapp", "dzcj");
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getCommentGuest(params).execute(new Callback4Data<CommentGuestBean>() {
            @Override
            public void onResponse(CommentGuestBean data) {
                // Results arriving after the host finished or this fragment detached are dropped.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // An empty later page just marks the footer as the end, while an empty first page
                // clears old rows so the empty view appears.
                if (CollectionUtils.isEmpty(data.getContent())) {
                    if (page > 1) {
                        mPtrRecyclerView.setFooterViewStatus(true);
                    } else {
                        mData.clear();
                    }
                    canLoadMore = false;
                } else {
                    if (page == 1) {
                        mData.clear();
                    }
                    // The page is appended as it arrives, without the null filtering or follow
                    // flag used in MyFollowFragment.
                    mData.addAll(data.getContent());
                    // A page of pageSize or more keeps loading open: with pageSize 20, 20 rows add
                    // the footer and 7 rows end paging.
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
                // The empty or normal state follows the final contents of mData, including rows
                // kept from earlier pages.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // The server message is shown, then the shared error state is applied.
                toast(response.getMsg());
                handleOnRequestError();
            }
        });
    }

    @Override
    public BaseRecyclerAdapter<CommentGuestBean.CommentGuest> initAdapter() {
        return new TeacherAdapter(mContext, mData);
    }

    @Override
    public void initView(View mparentView) {
        super.initView(mparentView);
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_recommmend_info));
    }

    @Override
    public void onItemClick(View v, int position) {
        CommentGuestBean.CommentGuest guest = mData.get(position);
        // Clicks from this tab use the same event code as MyFollowFragment, with "特别推荐" as the
        // source label.
        NzUtils.pushAction("UDE_2B5GTZKTT", "我的关注", "列表区", "特别推荐", "", guest.getAniuuid(), guest.getUsername());
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guest.getAniuuid());
        bundle.putString("uid", String.valueOf(guest.getUid()));
        // Same guest home link and bundle keys as MyFollowFragment, filled from this bean's
        // aniuuid and uid.
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
    }

}
