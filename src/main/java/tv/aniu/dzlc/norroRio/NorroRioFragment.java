/*
 * Loads the 7x24 message list page by page into the base fragment's mData and shows it with
 * NorroRioAdapter. getData requests the base class's current page number. Page 1 replaces the list
 * and later pages append to it. An empty page stops further loading, and the base view state
 * switches between normal, empty and error from the result.
 */
package tv.aniu.dzlc.norroRio;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.norrorio.NorroRioAdapter;
import tv.aniu.dzlc.bean.NorroRioBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;

/**
 * 7x24 快讯：按时间线分天显示，分页加载
 */
public class NorroRioFragment extends BaseRecyclerFragment<NorroRioBean.NorroRio> {

    @Override
    public void getData() {
        // Without a network no request is made, and the base class's request-error handling runs
        // instead.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pNo", String.valueOf(page));
        map.put("type", "0");
        map.put("forapp", "dzcj");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getNorroRioData(map)
                .execute(new Callback4Data<NorroRioBean>() {
                    @Override
                    public void onResponse(NorroRioBean data) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // A null response is handled the same as an empty page.
                        List<NorroRioBean.NorroRio> content = data == null ? null : data.getContent();
                        // The old rows are cleared only when a first-page response arrives, so
                        // they stay on screen while a refresh is in flight.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (CollectionUtils.isEmpty(content)) {
                            // An empty page ends paging. Past page 1 the footer is put into its
                            // end state; on page 1 there is nothing to page, so it is removed.
                            canLoadMore = false;
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mPtrRecyclerView.removeFooterView();
                            }
                        } else {
                            mData.addAll(content);
                            // The footer is added whenever a page brought rows, so more can be
                            // requested.
                            mPtrRecyclerView.addFooterView();
                        }
                        mAdapter.notifyDataSetChanged();
                        // After a page-1 refresh with no rows the empty state is shown; otherwise
                        // the list is.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // The error state replaces the screen only when nothing is loaded, so a
                        // failed later page keeps the rows already shown.
                        if (mData.isEmpty()) {
                            setCurrentState(mErrorState);
                        }
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // The refresh indicator is ended in onAfter rather than in the two outcome
                        // callbacks.
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<NorroRioBean.NorroRio> initAdapter() {
        return new NorroRioAdapter(mContext, mData);
    }

    /**
     * Items have no click action here.
     */
    @Override
    public void onItemClick(View view, int position) {
    }
}
