/*
 * Loads the logged-in user's saved strategies into a pull-to-refresh list and switches between the
 * login, empty and normal states. The list is reloaded each time the fragment becomes visible, on
 * pull-to-refresh, and on a "userUpdated" Bundle event from the event bus. A logged-out user gets
 * a cleared list and the login state. Tapping a row opens MyStrategyResultActivity with the
 * strategy's id, name and conditions as JSON.
 */
package tv.aniu.dzlc.newquery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyStrategyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

/**
 * Description: 我的策略列表
 */
public class MyStrategyFragment extends BaseRecyclerFragment<MyStrategyBean.Selection> {

    @Override
    public void getData() {
        // Logged-out users get no request; initView and onEvent show the login state instead.
        if (!UserManager.getInstance().isLogined()) {
            return;
        }

        loadingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyStrategy(params)
                .execute(new Callback4Data<MyStrategyBean>() {
                    @Override
                    public void onResponse(MyStrategyBean response) {
                        // mData is the same list given to the adapter in initAdapter, so replacing
                        // its contents and notifying the adapter is enough to redraw.
                        mData.clear();
                        mData.addAll(response.getSelectionList());
                        mAdapter.notifyDataSetChanged();
                        // The whole list comes in one response, so load-more stays off.
                        canLoadMore = false;
                        if (mData.isEmpty()) {
                            showEmptyState();
                        } else {
                            setCurrentState(mNormalState);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // onAfter closes the dialog and ends the refresh spinner, so both are
                        // cleared once the request finishes.
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<MyStrategyBean.Selection> initAdapter() {
        MyStrategyAdapter myStrategyAdapter = new MyStrategyAdapter(mContext, mData);
        // When the adapter deletes the last strategy, the fragment switches to the empty layout
        // without reloading.
        myStrategyAdapter.setListener(() -> {
            showEmptyState();
        });
        return myStrategyAdapter;
    }

    private void showEmptyState() {
        setCurrentState(mEmptyState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The registration check prevents a second register call if initView runs again;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStateLayout.setEmptyLayoutRes(R.layout.empty_strategy);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        mPtrRecyclerView.setOnRefreshListener(this::onRefresh);

        if (!UserManager.getInstance().isLogined()) {
            setCurrentState(mLoginState);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void onItemClick(View view, int position) {
        MyStrategyBean.Selection entity = mData.get(position);
        Intent intent = new Intent(mContext, MyStrategyResultActivity.class);
        intent.putExtra("id", entity.getSelectionId());
        intent.putExtra("title", entity.getName());
        List<HashMap<String, String>> conds = new ArrayList<>(entity.getConds());
        // Each condition gets an "id" key copied from "zbId". Because the list copy is shallow,
        // the maps stored in mData are changed as well.
        for (HashMap<String, String> hashMap : conds) {
            hashMap.put("id", hashMap.get("zbId"));
        }
        String envChecks = mData.get(position).getEnvChecks();
        // As in MyStrategyAdapter, the comma-separated tokens "noLimit" and "noST" become extra
        // condition maps with typeId "0", and other tokens are ignored.
        if (envChecks != null && !envChecks.isEmpty()) {
            String[] envArray = envChecks.split(",");
            for (String s : envArray) {
                if (s.equals("noLimit")) {
                    HashMap<String, String> noLimitMap = new HashMap<>();
                    noLimitMap.put("id", "noLimit");
                    noLimitMap.put("name", "涨跌停剔除");
                    noLimitMap.put("typeId", "0");
                    conds.add(noLimitMap);
                } else if (s.equals("noST")) {
                    HashMap<String, String> noSTMap = new HashMap<>();
                    noSTMap.put("id", "noST");
                    noSTMap.put("name", "ST剔除");
                    noSTMap.put("typeId", "0");
                    conds.add(noSTMap);
                }
            }
            intent.putExtra("data", new Gson().toJson(conds));
            startActivity(intent);
        } else {
            intent.putExtra("data", new Gson().toJson(conds));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Visibility events that arrive before the view exists are ignored. After that, every
        // change to visible triggers a reload.
        if (!isCreateView) {
            return;
        }
        if (visible) {
            getData();
        }
    }

    private void onRefresh() {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");
        // Only Bundles whose "action" is "userUpdated" are handled; all other Bundles posted on
        // the bus are ignored.
        if (!"userUpdated".equals(action)) {
            return;
        }

        // After a logout, the previous user's strategies are cleared from the shared list before
        // the login state is shown.
        if (!UserManager.getInstance().isLogined()) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            setCurrentState(mLoginState);
            return;
        }
        getData();
    }
}
