/*
 * Shows a paged list of answered questions from newQueryAnswered through HotestListenNewAdapter,
 * whose player and paying flag this fragment consults. getData sends page and pageSize, adds the
 * user id when logged in, and skips loading while the adapter reports a payment in progress. The
 * player is stopped when new data arrives, when the fragment is hidden and before a question's
 * detail screen opens. Subscription events from EventBus are forwarded to the adapter;
 * registration happens in initView and removal in onDestroyView.
 */
package tv.aniu.dzlc.wgp.ask;

import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.GuestSubscribeEvent;
import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.adapter.HotestListenNewAdapter;

/**
 * 最热列表
 */
public class HotestNewFragment extends BaseRecyclerFragment<NewAnswerBean> {
    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_new_answer;
    }

    @Override
    public void getData() {
        // Without network the method returns before any dialog shows, leaving the list unchanged.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        //支付中不刷新
        if (((HotestListenNewAdapter) mAdapter).isStartToPay()) {
            return;
        }
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));
        // The user id is sent only when logged in, so anonymous users get the list without it.
        if (UserManager.getInstance().isLogined()) {
            params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).newQueryAnswered(params)
                .execute(new Callback4Data<List<NewAnswerBean>>() {
                    @Override
                    public void onAfter() {
                        // Each callback first checks that the host is not finishing and the
                        // fragment is still attached. onAfter then closes the dialog and ends the
                        // pull-to-refresh.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse errorResponse) {
                        if (isHostFinishOrSelfDetach()) return;
                        toast(errorResponse.getMsg());
                    }

                    @Override
                    public void onResponse(List<NewAnswerBean> response) {
                        if (isHostFinishOrSelfDetach()) return;

                        // Load-more stays on only when a full page came back: with pageSize 20, 20
                        // rows keep it on and 19 turn it off.
                        canLoadMore = response.size() >= pageSize;
                        // The player is stopped before the rows change, even for an empty later
                        // page.
                        stopPlayer();
                        // An empty later page returns early. On page 1 the old rows are cleared
                        // and the empty state is shown.
                        if (CollectionUtils.isEmpty(response) && page != 1) {
                            return;
                        }

                        if (page == 1) {
                            mData.clear();
                        }

                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        // The empty state shows only when nothing is held after merging, for
                        // example when page 1 returns no rows.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<NewAnswerBean> initAdapter() {
        // getData, stopPlayer and the event handler cast mAdapter to HotestListenNewAdapter, so
        // the adapter built here must stay that type.
        return new HotestListenNewAdapter(mContext, mData, 1);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Guarded against double registration, which EventBus rejects. onDestroyView unregisters,
        // so a recreated view can register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (!isCreateView) {
            return;
        }

        // Hiding the fragment, for example by switching to the other tab, stops playback.
        if (!visible) {
            stopPlayer();
        }
    }

    private void stopPlayer() {
        ((HotestListenNewAdapter) mAdapter).stopPlayer();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        stopPlayer();
        NzUtils.pushAction("UDE_2FNXIJEFG", "问股", "靠谱听");
        Intent intent = new Intent(getActivity(), NewQuestionDetailActivity.class);
        // Both the id and the whole row bean go to the detail screen.
        intent.putExtra("id", mData.get(position).getId());
        intent.putExtra("content",mData.get(position));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Subscription changes posted elsewhere update the matching rows by guest id without a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestSubscribeEvent(GuestSubscribeEvent event) {
        ((HotestListenNewAdapter) mAdapter).upDateList(event.getGuestId(), event.getSubscribe());
    }
}
