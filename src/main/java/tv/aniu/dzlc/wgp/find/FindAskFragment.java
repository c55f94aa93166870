/*
 * Shows a paged list of answered questions fetched through AnztApi.newQueryAnswered, loaded lazily
 * when the fragment first becomes visible with no data. A fragment built through getInstance
 * filters the list to one advisor and has no header. A fragment built with no arguments gets a
 * header with "my questions" and invite buttons, both gated on login. HotestListenNewAdapter
 * renders the rows and owns a player, which is stopped on pause, when the fragment is hidden,
 * before rows change, on item click and when the view is destroyed. GuestSubscribeEvent posts from
 * EventBus are forwarded to the adapter while the view exists.
 */
package tv.aniu.dzlc.wgp.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.collection.ArrayMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.GuestSubscribeEvent;
import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.NewQuestionDetailActivity;
import tv.aniu.dzlc.wgp.ask.adapter.HotestListenNewAdapter;
import tv.aniu.dzlc.wgp.user.MyQuestionNewActivity;

/**
 * 发现问道界面
 */
public class FindAskFragment extends BaseRecyclerFragment<NewAnswerBean> {

    /**
     * Read from the "guestId" argument in initView; when non-empty it is sent as advisorAniuUid so
     * only that advisor's answers are requested.
     */
    private String guestId;

    /**
     * 打开我的问题
     */
    private void openMyQuestions(View view) {
        // A second tap inside AppUtils' fast-click window is dropped, so the target screen opens
        // once.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Logged-out users get the login prompt instead, and must tap again after signing in.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
        } else {
            Intent intent = new Intent(mContext, MyQuestionNewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 打开邀请页面
     */
    private void openInvitePage(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        // The tracking event is pushed only after the login check, so only taps that actually open
        // the invite page are recorded.
        NzUtils.pushAction("UDE_27QL75JHU", "发现", "Tab列表区", "0", "", "", AppConstant.WGP_ASK_INVITE);
        IntentUtil.openActivity(mContext, AppConstant.WGP_ASK_INVITE);
    }

    /**
     * Always attaches a Bundle, even for a null guestId, so fragments built here skip the header
     * in initView; only a fragment made with the plain constructor shows it.
     */
    public static FindAskFragment getInstance(String guestId) {
        FindAskFragment fragment = new FindAskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initHeadView(View view) {
        view.findViewById(R.id.ask_head_owner).setOnClickListener(v -> openMyQuestions(v));
        view.findViewById(R.id.ask_head_invite).setOnClickListener(v -> openInvitePage(v));
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.ask_head_checkbox);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    @Override
    public void getData() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        // No request is made while the adapter reports isStartToPay.
        if (((HotestListenNewAdapter) mAdapter).isStartToPay()) {
            return;
        }
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));
        // page starts at 1 in the base class's paging and pageSize comes from it too; userAniuUid
        // is sent only for a logged-in user.
        if (UserManager.getInstance().isLogined()) {
            params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }
        if (guestId != null && !guestId.isEmpty()) {
            params.put("advisorAniuUid", guestId);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).newQueryAnswered(params).execute(new Callback4Data<List<NewAnswerBean>>() {
            @Override
            public void onAfter() {
                // Every callback returns early once the host is finishing or the fragment is
                // detached, because the dialog and views it touches may already be gone.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(@NotNull BaseResponse baseModel) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                toast(baseModel.getMsg());
            }

            @Override
            public void onResponse(List<NewAnswerBean> newAnswerBean) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // A full page means more may follow: with pageSize 10, getting 10 items keeps
                // load-more on, while getting 7 turns it off.
                canLoadMore = newAnswerBean.size() >= pageSize;
                // The adapter's player is stopped before the rows change underneath it.
                stopPlayer();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(newAnswerBean);
                mAdapter.notifyDataSetChanged();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    public BaseRecyclerAdapter<NewAnswerBean> initAdapter() {
        return new HotestListenNewAdapter(mContext, mData, HotestListenNewAdapter.FROM_FIND);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists; the check avoids registering twice when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 去除刷新
        mPtrRecyclerView.canRefresh = false;
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // Arguments decide the header: any Bundle, even one with no guestId, means no header is
        // added.
        if (getArguments() != null) {
            guestId = getArguments().getString("guestId");
        } else {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_find_ask_head, null);
            initHeadView(headView);
            mPtrRecyclerView.addHeaderView(headView);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        stopPlayer();
        NzUtils.pushAction("UDE_2FNXIJEFG", "发现", "Tab列表区");
        Intent intent = new Intent(getActivity(), NewQuestionDetailActivity.class);
        // The detail screen receives both the id and the whole bean, under "id" and "content".
        intent.putExtra("id", mData.get(position).getId());
        intent.putExtra("content", mData.get(position));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; isCreateView holds it back until mAdapter
        // is ready. Becoming visible with an empty list triggers the first load, and becoming
        // hidden stops the player.
        if (!isCreateView) {
            return;
        }
        if (!isVisibleToUser) {
            stopPlayer();
        } else {
            if (mData.isEmpty()) {
                getData();
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (!isCreateView) {
            return;
        }
        if (!visible) {
            stopPlayer();
        }
    }

    /**
     * Runs on the main thread, passing the event's guest id and subscribe flag to the adapter's
     * upDateList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestSubscribeEvent(GuestSubscribeEvent event) {
        ((HotestListenNewAdapter) mAdapter).upDateList(event.getGuestId(), event.getSubscribe());
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    private void stopPlayer() {
        ((HotestListenNewAdapter) mAdapter).stopPlayer();
    }
}
