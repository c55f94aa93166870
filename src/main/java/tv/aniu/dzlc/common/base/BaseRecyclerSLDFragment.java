/*
 * Abstract base for a paged list screen. onCreate builds the adapter through initAdapter. initView
 * binds that adapter to the recyclerView in the layout, turns on automatic load-more, then calls
 * beforeViews and the first getData. Each load-more event and each reload call getData again, so
 * subclasses keep the paging state in page and pageSize and decide what each fetch appends.
 */
package tv.aniu.dzlc.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;

public abstract class BaseRecyclerSLDFragment<T> extends BaseFragment implements
        OnItemClickListener {

    public RecyclerView mPtrRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    public int page = 1;
    /**
     * Rows per request: 20 when AppUtils.isPad() returns true, else 10.
     */
    public int pageSize = AppUtils.isPad() ? 20 : 10;

    /**
     * Reads mAdapter, which onCreate assigns; if this ran before onCreate, the first call on
     * mAdapter would throw NullPointerException.
     */
    @Override
    public void initView(View view) {
        mPtrRecyclerView = view.findViewById(R.id.recyclerView);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7.0)));
        mPtrRecyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this);
        // With auto load-more on, reaching the list end calls getData; page is not changed here,
        // so getData must advance it.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        beforeViews();

        getData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = initAdapter();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 重置页码并重新加载
     */
    @Override
    public void reload() {
        page = 1;
        getData();
    }

    /**
     * Called for the first page, for each load-more and for each reload; it must read page to
     * choose what to fetch.
     */
    public abstract void getData();

    public abstract BaseQuickSLDAdapter<T, BaseViewHolder> initAdapter();

    /**
     * 列表初始化完成后、首次加载数据前调用
     */
    public abstract void beforeViews();
}
