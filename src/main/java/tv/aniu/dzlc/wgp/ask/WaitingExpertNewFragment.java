/*
 * Lists the current user's questions filtered by a status type fixed at creation: waiting,
 * answered or overdue (1, 2 and 3). The user is sent as the advisor id. newInstance puts the
 * status into the arguments and onCreate reads it back; both the adapter and the request's type
 * parameter use it. Loading is driven by reload() when the fragment becomes visible, or resumes
 * while visible, rather than by lazyLoad. Only answered rows open the detail screen.
 */
package tv.aniu.dzlc.wgp.ask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;

import java.util.List;

import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.adapter.WaitAnswerAdapter;

/**
 * 等待问股、专家回答、逾期未回答
 */
public class WaitingExpertNewFragment extends BaseRecyclerFragment<NewAnswerBean> {
    public static final int WAIT_ANSWER_TYPE = 1;
    public static final int HAS_ANSWER_TYPE = 2;
    public static final int OVERDUE_ANSWER_TYPE = 3;
    private int status;

    public WaitingExpertNewFragment() {
    }

    /**
     * Use this factory so the status travels in the arguments bundle, which Android restores when
     * the fragment is recreated.
     */
    public static WaitingExpertNewFragment newInstance(int status) {
        WaitingExpertNewFragment f = new WaitingExpertNewFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // status is read first. When arguments exist, it is assigned before super.onCreate runs.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        status = args.getInt("status");
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing here. Data arrives through reload() from onVisibilityChanged and onResume.
     */
    @Override
    public void lazyLoad() {

    }

    public BaseRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData() {
        // Without network, handleOnRequestError is called instead of sending a request.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));
        // type carries the status constant; for example, OVERDUE_ANSWER_TYPE sends "3".
        params.put("type", String.valueOf(status));
        params.put("advisorAniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryGuestQuestion(params)
                .execute(new Callback4Data<List<NewAnswerBean>>() {
                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(List<NewAnswerBean> response) {
                        if (isHostFinishOrSelfDetach()) return;

                        if (page == 1) {
                            mData.clear();
                        }

                        // Any non-null response, even an empty one, switches to the normal state
                        // and turns load-more off. A null response only clears the rows on page 1
                        // before the adapter is notified.
                        if (response != null) {
                            canLoadMore = false;
                            mData.addAll(response);
                            setCurrentState(mNormalState);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取请求数据源的Adapter
     */
    @Override
    public BaseRecyclerAdapter<NewAnswerBean> initAdapter() {
        // The adapter is built with the same status that the request sends.
        return new WaitAnswerAdapter(mContext, mData, status);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Each time a created fragment is shown, it calls reload().
        if (visible && isCreateView) {
            reload();

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only answered questions react to taps. Waiting and overdue rows are ignored before the
        // double-click check.
        if (status != WaitingExpertNewFragment.HAS_ANSWER_TYPE) {
            return;
        }

        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewQuestionDetailActivity.class);
        // Only the id is passed to the detail screen here.
        intent.putExtra("id", mData.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen while it is visible, for example from the detail screen,
        // reloads the list.
        if (visible && isCreateView) {
            reload();
        }
    }
}
