/*
 * Loads the signed-in user's feedback entries one page at a time into the pull-to-refresh list
 * inherited from BaseRecyclerFragment. getData sends the user id with the base class's page and
 * pageSize values. The callback merges the result into the shared mData list: page 1 replaces the
 * contents and later pages append. A full page adds a footer so the next page can load, while a
 * short or empty page turns canLoadMore off. Item taps do nothing.
 */
package tv.aniu.dzlc.main.user.action;

import android.view.View;

import app.feed.FeedBackAdapter;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class ActionFeedBackFragment extends BaseRecyclerFragment<FeedBackBean.DataBean.ListBean> {

    @Override
    public void getData() {
        // With no network, paging is stopped and the footer removed before the error is reported,
        // so the list does not keep asking for more pages. The view is checked for null here, but
        // not in the callbacks below.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(page));

        RetrofitHelper.getInstance().getApi(AnztApi.class).getFeedBack(params).execute(new Callback4Data<FeedBackBean.DataBean>() {
            @Override
            public void onResponse(FeedBackBean.DataBean response) {
                super.onResponse(response);
                List<FeedBackBean.DataBean.ListBean> list = response.getList();
                // Worked case with pageSize 10: an empty reply on page 3 marks the footer as
                // finished, and an empty reply on page 1 clears the list so the empty state shows.
                if (CollectionUtils.isEmpty(list)) {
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

                    mData.addAll(list);

                    // With pageSize 10, 10 items add a footer and leave canLoadMore as it was. 4
                    // items on page 2 switch canLoadMore off and mark the footer as the end of the
                    // list.
                    if (list.size() == pageSize) {
                        mPtrRecyclerView.addFooterView();
                    } else {
                        canLoadMore = false;
                        if (page > 1) {
                            mPtrRecyclerView.setFooterViewStatus(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The empty or normal state is chosen after the merge, so it reflects everything
                // loaded so far and not just this page.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog and stops the pull-to-refresh indicator for this
                // request.
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                toast(response.getMsg());
                // Shows the server's message first, then leaves the rest of the error handling to
                // the base class.
                handleOnRequestError();
            }
        });
    }

    @Override
    public BaseRecyclerAdapter<FeedBackBean.DataBean.ListBean> initAdapter() {
        // The adapter is given mData itself, so changes made in getData appear after
        // notifyDataSetChanged.
        return new FeedBackAdapter(mContext, mData);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs after super.initView, so these settings sit on top of the base list setup; the
        // empty text is specific to feedback.
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_feedback_info));
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
