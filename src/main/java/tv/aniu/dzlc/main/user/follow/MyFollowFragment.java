package tv.aniu.dzlc.main.user.follow;

import android.os.Bundle;
import android.view.View;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import app.guest.AttentionGuestAdapter;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AttentionGuestBean;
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
import tv.aniu.dzlc.user.UserManager;

/**
 * 我的关注
 */
public class MyFollowFragment extends BaseRecyclerFragment<AttentionGuestBean.AttentionGuest> {

    @Override
    public BaseRecyclerAdapter<AttentionGuestBean.AttentionGuest> initAdapter() {
        return new AttentionGuestAdapter(mContext, mData, 1);
    }

    @Override
    public void initView(View mparentView) {
        super.initView(mparentView);
        // This layout and text are shown whenever setCurrentState receives mEmptyState, that is,
        // when mData ends up empty.
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_follow_info));
    }

    @Override
    public void getData() {
        // When offline, paging stops, the footer is dropped and base error handling runs;
        // mPtrRecyclerView is null-checked because this path can run before the view exists.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        // TreeMap keeps the parameters sorted by key: aniuUid, pageNo, pageSize.
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyGuestUser(params).execute(new Callback4Data<AttentionGuestBean>() {
            @Override
            public void onResponse(AttentionGuestBean data) {
                // Once the host has finished or this fragment is detached, the response is ignored
                // so views that may be gone are not touched.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // An empty page after page 1 only marks the footer as the end and keeps the loaded
                // rows; an empty first page clears mData so the empty state shows.
                if (CollectionUtils.isEmpty(data.getList())) {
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
                    // Null entries are skipped, and every kept guest is marked as followed because
                    // this list is the user's own follows.
                    for (AttentionGuestBean.AttentionGuest guest : data.getList()) {
                        if (guest == null) {
                            continue;
                        }
                        guest.setFollow(true);
                        mData.add(guest);
                    }
                    // Only a page of exactly pageSize keeps loading open: with pageSize 20, 20
                    // rows add the footer and 13 rows end paging. Any other size, larger ones
                    // included, counts as the last page here.
                    if (data.getList().size() == pageSize) {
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
                // The adapter is refreshed first, then the state is chosen from the final size of
                // mData.
                mAdapter.notifyDataSetChanged();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // Runs after either outcome, closing the loading dialog and ending the
                // pull-to-refresh indicator.
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // The server's message is shown before the shared error handling runs.
                toast(response.getMsg());
                handleOnRequestError();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        AttentionGuestBean.AttentionGuest guest = mData.get(position);
        // The event records the tab label "我的关注" plus the guest's aniuUid and nickname;
        // RecommendTeacherFragment sends the same event code with a different label.
        NzUtils.pushAction("UDE_2B5GTZKTT", "我的关注", "列表区", "我的关注", "", guest.getAniuUid(), guest.getUserNickname());
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guest.getAniuUid());
        // userId becomes a string because the target page reads both values as strings.
        bundle.putString("uid", String.valueOf(guest.getUserId()));
        // The link is the app label followed by "://guest_home", and the bundle is passed along
        // with it.
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
    }

}
