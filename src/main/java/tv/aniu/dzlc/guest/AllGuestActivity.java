/*
 * Shows the full list of star advisors in a pull-to-refresh list built on BaseRecyclerActivity,
 * and drives that base class's shared fields mData, mAdapter, page and canLoadMore. getAllGuest
 * requests the list, passing the user's uid only when logged in. Its callback replaces or appends
 * rows, switches between the empty and normal states, and ends the refresh. Requests start from
 * onResume and from pull-to-refresh (through reloadFirstPage), since getData is left empty.
 * Tapping a row opens the advisor's home page through a scheme URL and records an analytics event.
 */
package tv.aniu.dzlc.guest;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * 明星投顾汇总页
 */
public class AllGuestActivity extends BaseRecyclerActivity<NewGuestBean> {

    @Override
    public BaseRecyclerAdapter<NewGuestBean> initAdapter() {
        // The adapter is given the same mData list that the callback fills, so calling
        // notifyDataSetChanged after changing mData is enough to redraw the rows.
        return new AllGuestAdapter(this, mData);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("明星投顾");
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // Inflated with a null parent, so the root's XML layout params are dropped; they are set
        // here instead, to full width and centered.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_all_guest_foot, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        footer.setLayoutParams(params);
        mPtrRecyclerView.addFooterView(footer);
        // Pull-to-refresh resets the paging state before fetching, so the next response is treated
        // as the first page.
        mPtrRecyclerView.setOnRefreshListener(this::reloadFirstPage);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mData directly. The guest_home page receives two keys: guestId holds
        // the aniu uid, and uid holds the numeric id as a string.
        NewGuestBean guestBean = mData.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestBean.getAniuUid());
        bundle.putString("uid", String.valueOf(guestBean.getId()));
        // Builds a URL of the form "<APPLABEL>://guest_home" from the configured scheme label.
        IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
        // Only app variants 2 and 3 log the click, each with its own event code; the row index is
        // sent as a string.
        if (AppUtils.appName() == 3) {
            NzUtils.pushAction("UDE_2Q513S8MG", "发现", "Tab列表区", String.valueOf(position), "", guestBean.getAniuUid(), guestBean.getAdvisorName());
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2D7YS2KIV", "发现", "Tab列表区", String.valueOf(position), "", guestBean.getAniuUid(), guestBean.getAdvisorName());
        }
    }

    /**
     * 重新加载第一页
     */
    private void reloadFirstPage() {
        onPreRefresh();
        canLoadMore = true;
        // Setting page to 1 makes onResponse clear mData before adding rows, instead of appending
        // to the old ones.
        page = 1;
        getAllGuest();
    }

    public void getAllGuest() {
        // With no network the method returns before any request, so no callback runs and
        // onRefreshComplete is not called on this path.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> param = new ArrayMap<>();
        int isLogin = UserManager.getInstance().isLogined() ? 1 : 0;
        if (1 == isLogin) {
            param.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .askGuestNew(param)
                .execute(new Callback4Data<List<NewGuestBean>>("cache_expert") {
                    /**
                     * 接口出现错误时会调用该方法，方便做错误展示
                     *
                     * @param response 错误状态信息
                     */
                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        closeLoadingDialog();
                        // Callbacks can arrive after the activity has started finishing; returning
                        // early keeps them away from its views. The loading dialog is still closed
                        // first.
                        if (isFinishing()) {
                            return;
                        }
                        mPtrRecyclerView.onRefreshComplete();
                        toast(response.getMsg());
                    }

                    @Override
                    public void onResponse(List<NewGuestBean> data) {
                        closeLoadingDialog();
                        if (isFinishing()) {
                            return;
                        }
                        // A null body leaves the list, the page state and the refresh indicator
                        // untouched.
                        if (data == null) {
                            return;
                        }
                        // On page 1 the list is replaced; on any other page it is appended to. For
                        // example, 10 existing rows plus 5 new ones gives 15.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        if (mData.size() == 0) {
                            setCurrentState(mEmptyState);
                        } else {
                            setCurrentState(mNormalState);
                        }
                        // canLoadMore is cleared after every response, so the whole list is
                        // handled as one page and the footer status is always set with true.
                        canLoadMore = false;
                        mPtrRecyclerView.onRefreshComplete();
                        mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
                    }
                });
    }

    /**
     * 当Activity重新被用户拉到前台时，可以执行这一方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新拉取明星投顾列表
        getAllGuest();
    }
}
