/*
 * Shows the current user's exchange records one page at a time, with paging and the empty state
 * handled by the base recycler activity. A refresh starts as soon as the view is set up. Each load
 * shows a loading dialog, asks for the page for the user's aniuUid, and merges the reply into the
 * list.
 */
package tv.aniu.dzlc.integral;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ExchangeRecordBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class MyExchangeActivity extends BaseRecyclerActivity<ExchangeRecordBean.ExchangeRecord> {
    @Override
    public void getData() {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getMyExchangeRecord(params)
                .execute(new Callback4Data<ExchangeRecordBean>() {
                    @Override
                    public void onResponse(ExchangeRecordBean data) {
                        super.onResponse(data);
                        // A null or empty reply changes nothing, so the rows and canLoadMore from
                        // before stay as they were; page 1 with data replaces the list, and later
                        // pages append.
                        if (null != data.getList() && !data.getList().isEmpty()) {
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(data.getList());
                            mAdapter.notifyDataSetChanged();
                            // Uses the requested page rather than the reply's pageNo, so page 2
                            // with a pageTotal of 2 stops further loading.
                            canLoadMore = page < data.getPageTotal();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        // Shows the empty view only when no record has been loaded at all.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<ExchangeRecordBean.ExchangeRecord> initAdapter() {
        return new MyExchangeAdapter(this,mData);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void initView() {
        super.initView();
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // Starts the first load without waiting for the user to pull.
        mPtrRecyclerView.autoRefresh();
    }
}
