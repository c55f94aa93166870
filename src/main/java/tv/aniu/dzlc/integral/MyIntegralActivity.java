/*
 * Shows the signed-in user's points history as a paged pull-to-refresh list, with
 * MyIntegralAdapter drawing rows from the shared mData list. The base activity drives getData,
 * which sends the user id, page and page size to getMyIntegralDetail. onResponse merges the result
 * into mData and sets canLoadMore. onAfter closes the loading dialog, ends the refresh and picks
 * the empty or normal state.
 */
package tv.aniu.dzlc.integral;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyIntegralBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

/**
 * @Desc : 我的积分明细
 */
public class MyIntegralActivity extends BaseRecyclerActivity<MyIntegralBean.MyIntegralData> {

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_user_integral;
    }

    @Override
    public void initView() {
        super.initView();
        // This is set after super.initView, so it is the value getData sends. It is also the size
        // that counts as a full page in onResponse.
        pageSize = 30;
        setTitleText("我的积分明细");
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    public void getData() {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyIntegralDetail(params)
                .execute(new Callback4Data<MyIntegralBean>() {
                    @Override
                    public void onResponse(MyIntegralBean data) {
                        super.onResponse(data);
                        // An empty or missing list stops further paging and leaves mData as it
                        // was.
                        if (data.getList() == null || data.getList().isEmpty()) {
                            canLoadMore = false;
                        } else {
                            // Page 1 is a refresh, so old rows are cleared before the new ones are
                            // added.
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(data.getList());
                            mAdapter.notifyDataSetChanged();
                            // A full page means more may follow. With pageSize 30, a page of 30
                            // rows keeps canLoadMore true and a page of 12 sets it false.
                            canLoadMore = data.getList().size() >= pageSize;
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        // When mData is empty, for example because page 1 returned nothing, the
                        // empty state is shown.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<MyIntegralBean.MyIntegralData> initAdapter() {
        return new MyIntegralAdapter(this, mData);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
