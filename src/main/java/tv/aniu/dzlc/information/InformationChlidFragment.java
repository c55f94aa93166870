/*
 * Loads information items for one tag code, taken from the "id" argument, and opens a tapped item
 * in an in-app page. getData shows a loading dialog and requests the current page with that code.
 * The response replaces the rows on page 1 and appends them on later pages, then switches between
 * the empty and normal states. The callback's onAfter closes the dialog. Showing the fragment
 * again after it was hidden reloads the list, and pull-to-refresh is turned off.
 */
package tv.aniu.dzlc.information;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class InformationChlidFragment extends BaseRecyclerFragment<FindInformationBean.InfoBean> {


    /**
     * 标签代码
     */
    private String bqdms;

    /**
     * page, mData and mAdapter come from BaseRecyclerFragment. bqdms must already be read in
     * initView.
     */
    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bqdms", bqdms);
        params.put("pNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoListData(params)
                .execute(new Callback4Data<FindInformationBean>() {
                    @Override
                    public void onResponse(FindInformationBean result) {
                        // A null result leaves the rows and the state unchanged.
                        if (result == null) {
                            return;
                        }
                        // Page 1 is a fresh load, so old rows are cleared first. A later page,
                        // e.g. 2, adds its rows after the existing ones.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<FindInformationBean.InfoBean> initAdapter() {
        return new InformationAdapter(mContext, mData);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        mPtrRecyclerView.canRefresh = false;
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        bqdms = getArguments().getString("id");
    }

    @Override
    public void getData() {
        // Without a tag code no list request is sent and no loading dialog is shown.
        if (bqdms != null && !bqdms.isEmpty()) {
            loadingDialog();
            getListData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isCreateView keeps reload from running before the view exists. The reload happens only
        // when the fragment turns visible.
        if (!hidden && isCreateView) {
            reload();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The link prefix depends on AppUtils.appName(): 2, 3 and 1 each pick their own constant,
        // followed by the item id. Any other value opens nothing.
        if (AppUtils.appName() == 2) {
            IntentUtil.openActivity(mContext, AppConstant.ANZT_INFORMATION + mData.get(position).getId());
        } else if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_INFORMATION + mData.get(position).getId());
        } else if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZCJ_INFORMATION + mData.get(position).getId());
        }
    }
}
