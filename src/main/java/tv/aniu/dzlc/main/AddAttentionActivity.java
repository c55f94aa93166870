/*
 * Shows a paged three-column grid of users fetched from searchProUsers, and opens a user's home
 * page when one is tapped. The inherited page counter drives the pageNo query in getData. Results
 * are merged into the shared mData list, which the adapter from initAdapter renders.
 * initLayoutManager also attaches the search box click listener, so that view must be present in
 * layout_add_attention.
 */
package tv.aniu.dzlc.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProUserBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Content;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;

public class AddAttentionActivity extends BaseRecyclerActivity<ProUserBean.DataBean.ContentBean> {

    @Override
    public int getContentViewResourceId() {
        return R.layout.layout_add_attention;
    }

    @Override
    public void getData() {
        // The dialog is shown before the network check. When offline, handleOnRequestError takes
        // over and no request is sent.
        loadingDialog();
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        // The query map holds a fixed forapp value and the current page number; TreeMap keeps its
        // keys sorted.
        TreeMap<String, String> queryMap = new TreeMap<>();
        queryMap.put("forapp", "dzcj");
        queryMap.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getApi(AnztApi.class).searchProUsers(queryMap)
                .execute(new Callback4Content<ProUserBean.DataBean.ContentBean>() {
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
                        toast(response.getMsg());
                        // The error screen replaces the grid only when nothing has loaded yet; if
                        // earlier pages are shown, only the toast appears.
                        if (mData.size() == 0) {
                            setCurrentState(mErrorState);
                        }
                    }

                    @Override
                    public void onResponse(List<ProUserBean.DataBean.ContentBean> response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Page 1 is treated as a refresh and drops the old rows; later pages
                        // append, so page 2's users follow page 1's.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        // If the list is still empty after merging, the empty state is shown
                        // instead of the grid.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });


    }

    @Override
    public BaseRecyclerAdapter<ProUserBean.DataBean.ContentBean> initAdapter() {
        return new AddAttentionAdapter(this, mData);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        // The search box listener is attached here, alongside building the layout manager. It
        // opens a URI formed from the app label and "search".
        findViewById(R.id.ss_search_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.openActivity(activity, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            }
        });
        // The grid places three users per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeat taps are ignored, so the guest page is not opened twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        ProUserBean.DataBean.ContentBean bean = mData.get(position);
        // A tap only opens guest_home when appName() returns 1, passing the user's aniuuid and uid
        // as strings. For any other value the tap does nothing.
        if (AppUtils.appName() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("guestId", bean.getAniuuid());
            bundle.putString("uid", String.valueOf(bean.getUid()));
            IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
        }
    }
}
