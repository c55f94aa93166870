/*
 * Lists redeemable products in a two-column grid, paged through the base recycler activity, and
 * opens an exchange dialog when a product is tapped. Each load asks for valid products shown in
 * the running app variant. Page 1 replaces the list and later pages append to it. A button on the
 * right of the title opens the user's exchange records.
 */
package tv.aniu.dzlc.integral;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.weidgt.IntegralExchangeDialog;

public class IntegralProductActivity extends BaseRecyclerActivity<IntegralProductBean.ProductBean> {

    @Override
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // displays follows AppUtils.appName(): 1 and 2 are sent as they are, any other value as 3.
        params.put("valid", "1");
        if (1 == AppUtils.appName()) {
            params.put("displays", "1");
        } else if (2 == AppUtils.appName()) {
            params.put("displays", "2");
        } else {
            params.put("displays", "3");
        }


        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchProduct(params)
                .execute(new Callback4Data<IntegralProductBean>() {
                    @Override
                    public void onResponse(IntegralProductBean data) {
                        super.onResponse(data);
                        // Page 1 is a fresh load or refresh, so old rows are dropped before the
                        // new ones are added.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(data.getList());
                        mAdapter.notifyDataSetChanged();
                        // More pages exist while the reply's pageNo is below pageTotal, so page 2
                        // of 3 allows another load and page 3 of 3 stops.
                        canLoadMore = data.getPageNo() < data.getPageTotal();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        if (mData.isEmpty()) {
                            setCurrentState(mEmptyState);
                        } else {
                            setCurrentState(mNormalState);
                        }
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<IntegralProductBean.ProductBean> initAdapter() {
        return new IntegralProductAdapter(this, mData);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The dialog is built with the tapped product and is not kept in a field.
        new IntegralExchangeDialog(this,mData.get(position));
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("积分商城");
        setRight("查看兑换明细");
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    public void onClick(View v) {
        // Taps flagged by AppUtils.isFastDoubleClick are dropped, so a quick double tap does not
        // open the records screen twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_right:         //查看兑换明细
                startActivity(new Intent(this, MyExchangeActivity.class));
                break;
            default:
                super.onClick(v);
                break;
        }

    }
}
