/*
 * Builds the new-stock page as one main list topped by four header views. Headers 1 to 3 each wrap
 * a RecyclerView and a NewStockAdapter of the matching type. Each of these is filled by its own
 * getXgfx request with type 1, 2 or 3. A section whose reply is null or empty has its header
 * hidden. getData fills the main list with type 4 in one page of up to 100 rows, and head4 is
 * hidden when that reply is empty. Every request asks for board 0 and passes cache_expert to its
 * callback.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.collection.ArrayMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewStockListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

public class NewStockFragment extends BaseRecyclerSLDFragment<NewStockListBean.DataBean.ListBean> {
    public View head1, head2, head3, head4;
    public RecyclerView recyclerView1, recyclerView2, recyclerView3;
    public NewStockAdapter newStockAdapter1, newStockAdapter2, newStockAdapter3;

    @Override
    public void beforeViews() {
        // FOCUS_BLOCK_DESCENDANTS stops every child of the state layout from taking focus,
        // including the RecyclerViews nested in the headers.
        mStateLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        head1 = View.inflate(mContext, R.layout.head_new_stock_1, null);
        head2 = View.inflate(mContext, R.layout.head_new_stock_2, null);
        head3 = View.inflate(mContext, R.layout.head_new_stock_3, null);
        head4 = View.inflate(mContext, R.layout.head_new_stock_4, null);

        // Each header has its own view with id recyclerView, so the lookup is done on the header
        // itself.
        recyclerView1 = head1.findViewById(R.id.recyclerView);
        recyclerView2 = head2.findViewById(R.id.recyclerView);
        recyclerView3 = head3.findViewById(R.id.recyclerView);

        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView3.setLayoutManager(new LinearLayoutManager(mContext));

        // Headers are added in order 1 to 4, so they stack top to bottom above the main rows.
        // mAdapter must already exist here.
        mAdapter.addHeaderView(head1);
        mAdapter.addHeaderView(head2);
        mAdapter.addHeaderView(head3);
        mAdapter.addHeaderView(head4);

        newStockAdapter1 = new NewStockAdapter(1);
        newStockAdapter2 = new NewStockAdapter(2);
        newStockAdapter3 = new NewStockAdapter(3);

        recyclerView1.setAdapter(newStockAdapter1);
        recyclerView2.setAdapter(newStockAdapter2);
        recyclerView3.setAdapter(newStockAdapter3);

        // The three requests run independently. Each reply updates only its own adapter or header,
        // so the arrival order does not matter.
        getOtherData(1);
        getOtherData(2);
        getOtherData(3);
    }

    /**
     * type picks the server list and the adapter or header the reply updates. Only page 1 is asked
     * for, with no pageSize. A type other than 1 to 3 leaves the screen unchanged.
     */
    private void getOtherData(final int type) {
        ArrayMap params = new ArrayMap();
        params.put("type", type + "");
        params.put("board", "0");
        params.put("page", "1");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getXgfx(params).execute(new Callback4Data<NewStockListBean.DataBean>("cache_expert") {
            @Override
            public void onResponse(NewStockListBean.DataBean mData) {
                // A null body, null list or empty list hides the section header instead of leaving
                // an empty inner list. For example, an empty type 3 reply sets head3 to GONE.
                if (mData != null && mData.getList() != null&& mData.getList().size() > 0) {
                    switch (type) {
                        case 1:
                            newStockAdapter1.setList(mData.getList());
                            break;
                        case 2:
                            newStockAdapter2.setList(mData.getList());

                            break;
                        case 3:
                            newStockAdapter3.setList(mData.getList());
                            break;
                    }
                } else {

                    switch (type) {
                        case 1:
                            head1.setVisibility(View.GONE);
                            break;
                        case 2:
                            head2.setVisibility(View.GONE);
                            break;
                        case 3:
                            head3.setVisibility(View.GONE);
                            break;
                    }

                }
            }

            @Override
            public void onError(@NotNull BaseResponse error) {
                // Errors only raise a toast and leave the section as it was.
                toast(error.getMsg());
            }

            @Override
            public void onAfter() {
            }
        });
    }


    @Override
    public void getData() {
        ArrayMap params = new ArrayMap();

        params.put("type", "4");
        params.put("board", "0");
        // page comes from the base fragment. pageSize 100 asks for up to 100 rows in the single
        // page.
        params.put("page", page + "");
        params.put("pageSize", "100");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getXgfx(params).execute(new Callback4Data<NewStockListBean.DataBean>("cache_expert") {

            @Override
            public void onResponse(NewStockListBean.DataBean mData) {
                // A null body or list returns early, leaving the rows, head4 and the view state as
                // they were.
                if (mData == null || mData.getList() == null) {
                    return;
                }

                // An empty list hides head4. The setList call below still runs, so the state turns
                // to mEmptyState.
                if (mData.getList().size() == 0) {
                    head4.setVisibility(View.GONE);
                }
                // setList replaces the rows rather than appending them, so only the latest reply
                // is shown.
                mAdapter.setList(mData.getList());

                // Load-more is not switched off in this fragment, so this call is what ends paging
                // after the single reply.
                mAdapter.getLoadMoreModule().loadMoreEnd();
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                // Only the main request closes the loading dialog; the section requests leave
                // onAfter empty.
                closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse error) {
                toast(error.getMsg());
            }
        });
    }

    @Override
    public BaseQuickSLDAdapter initAdapter() {
        // The empty anonymous subclass is a type 4 NewStockAdapter, showing getFxj, getFxsyl and
        // getSsrq in the main rows.
        return new NewStockAdapter(4) {};
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
