/*
 * Shows the current user's messages of one type. getInstance stores the type in the fragment
 * arguments. initAdapter reads it to build a NotificationAdapter over mData, and getData sends it
 * as msgType in a single request. Each response replaces the whole list and switches off
 * load-more, and an empty result shows the empty state. Item taps do nothing.
 */
package tv.aniu.dzlc.wgp.message;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.MegListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class NotificationFragment extends BaseRecyclerFragment<MegListBean> {

    /**
     * Use this factory instead of the constructor, because getData reads the type from the
     * arguments without a null check.
     */
    public static NotificationFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void getData() {
        HashMap<String, String> paramas = new HashMap<>();
        paramas.put("aniuUid", UserManager.getInstance().getAniuUid());
        // This throws a NullPointerException if the fragment has no arguments, unlike initAdapter,
        // which falls back to type 0.
        paramas.put("msgType", String.valueOf(getArguments().getInt("type")));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getMsgList(paramas)
                .execute(new Callback4Data<List<MegListBean>>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(List<MegListBean> data) {
                        // mData is the same list object handed to the adapter in initAdapter, so
                        // it is changed in place rather than replaced. data must not be null,
                        // since addAll rejects null.
                        mData.clear();
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        // Every message comes in this one response, so paging is turned off.
                        canLoadMore = false;
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<MegListBean> initAdapter() {
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        return new NotificationAdapter(mContext, mData, type);
    }
}
