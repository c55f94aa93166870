/*
 * Loads the signed-in user's messages page by page into the inherited pull-to-refresh list. It
 * follows the same paging rules as the feedback list: page 1 replaces mData, later pages append,
 * and a full page adds a load-more footer while a short or empty page stops paging. The request
 * also carries a message-type filter and an app code taken from AppUtils.appName. Item taps do
 * nothing.
 */
package tv.aniu.dzlc.main.user.action;

import android.util.ArrayMap;
import android.view.View;

import app.feed.NewsAdapter;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class ActionMessageFragment extends BaseRecyclerFragment<NewsBean.DataBean.ListBean> {

    @Override
    public void getData() {
        // Without a network, paging is switched off and the footer removed before the error path
        // runs, so no further page requests are made.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        // Two message types are requested together as one comma-separated value.
        params.put("msgType", "2,5");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Both the aniu uid string and the numeric user id are sent.
        params.put("uid", String.valueOf(UserManager.getInstance().getId()));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(page));
        // The app code follows AppUtils.appName: 1 gives DZCJ, 2 gives ANZT and 3 gives WGP. Any
        // other value sends the request with no appCode at all.
        if(1 == AppUtils.appName()){
            params.put("appCode", "DZCJ");
        }else if(2 == AppUtils.appName()){
            params.put("appCode", "ANZT");
        }else if(3 == AppUtils.appName()){
            params.put("appCode", "WGP");
        }
        RetrofitHelper.getInstance().getApi(AnztApi.class).getMyNews(params).execute(new Callback4Data<NewsBean.DataBean>() {
            @Override
            public void onResponse(NewsBean.DataBean response) {
                if (CollectionUtils.isEmpty(response.getList())) {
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

                    mData.addAll(response.getList());

                    // Example with pageSize 20: 20 messages add a footer for the next page, while
                    // 12 messages end paging, and on page 2 or later the footer is also marked
                    // finished.
                    if (response.getList().size() == pageSize) {
                        mPtrRecyclerView.addFooterView();
                    } else {
                        canLoadMore = false;
                        if (page > 1) {
                            mPtrRecyclerView.setFooterViewStatus(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The state depends on the whole merged list, so a later empty page still shows
                // the rows loaded earlier.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
                // Ends the loading dialog and the refresh indicator for this request.
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(BaseResponse response) {
                toast(response.getMsg());
                handleOnRequestError();
            }
        });
    }

    @Override
    public BaseRecyclerAdapter<NewsBean.DataBean.ListBean> initAdapter() {
        // NewsAdapter shares mData, so getData's edits show up once notifyDataSetChanged runs.
        return new NewsAdapter(mContext, mData);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_action_info));
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
