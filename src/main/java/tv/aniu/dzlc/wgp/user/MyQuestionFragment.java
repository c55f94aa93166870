/*
 * Shows the signed-in user's own questions in a paged pull-to-refresh list, optionally filtered by
 * a status number passed to getInstance. getData requests one page using the page and size held by
 * the base fragment. Page 1 replaces the list and later pages append to it. Only questions with
 * status 2 open a detail screen when tapped.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.MyQuestionBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.NewQuestionDetailActivity;

/**
 * 我提的问题
 */
public class MyQuestionFragment extends BaseRecyclerFragment<MyQuestionBean> {

    /**
     * A type of -1 leaves the status filter out of the request; any other value is sent as
     * "status".
     */
    public static MyQuestionFragment getInstance(int type) {
        MyQuestionFragment fragment = new MyQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // The footer is inflated without a parent, so full-width, centered layout params are set
        // by hand before it is added.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_listener_foot, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        footView.setLayoutParams(layoutParams);
        mPtrRecyclerView.addFooterView(footView);
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        return new MyQuestionNewAdapter(mContext, mData);
    }

    @Override
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userAniuUid", UserManager.getInstance().getAniuUid());
        map.put("pno", String.valueOf(page));
        map.put("psize", String.valueOf(pageSize));
        // Missing arguments or a status of -1 request questions of every status.
        if (getArguments() != null && getArguments().getInt("status") != -1) {
            map.put("status", String.valueOf(getArguments().getInt("status")));
        }


        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getMyQuestions(map)
                .execute(new Callback4Data<List<MyQuestionBean>>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(List<MyQuestionBean> response) {
                        if (response == null) {
                            return;
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            mData.clear();
                        }
                        // A full page means more rows may follow. With a pageSize of 10, 10 rows
                        // allows loading more and 7 ends paging.
                        canLoadMore = response.size() >= pageSize;
                        mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
                        mPtrRecyclerView.setFooterViewGone(mData.isEmpty());
                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        // The empty state shows when no rows exist after this page is appended.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });


    }

    @Override
    public void onItemClick(View view, int position) {
        MyQuestionBean bean = mData.get(position);
        // Only questions with status 2 respond to a tap, opening the detail screen with the
        // question id.
        if (bean.getStatus() == 2) {
            Intent intent = new Intent(mContext, NewQuestionDetailActivity.class);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        }
    }
}
