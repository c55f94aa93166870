/*
 * Provides a paged, pull-to-refresh list fragment in which subclasses supply the adapter through
 * initAdapter and fetch one page in getData using page and pageSize. onCreate builds the adapter
 * before initView hands it to the PtrRecyclerView, so initView relies on that order. Loading waits
 * until the fragment is shown: onViewCreated, setUserVisibleHint and onHiddenChanged go to
 * lazyLoad, or to reload when focusRefresh is set. A pull resets to page 1, and load-more advances
 * page while canLoadMore holds.
 */
package tv.aniu.dzlc.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;

/**
 * <b>功能描述：</b>公用RecyclerFragment页面<br>
 */
public abstract class BaseQuickRecyclerFragment<T> extends BaseFragment
	implements BaseRecyclerAdapter.OnItemClickListener {

	/**
	 * When false, onViewCreated loads at once instead of waiting for the visibility hint.
	 */
	public boolean inViewPager = true;

	/**
	 * Gates loadNextPage and lazyLoad; reload sets it back to true.
	 */
	public boolean canLoadMore = true;

	public int page = 1;

	/**
	 * Page size is 20 on a pad and 10 otherwise.
	 */
	public int pageSize = AppUtils.isPad() ? 20 : 10;

	public PtrRecyclerView mPtrRecyclerView;

	public BaseRecyclerAdapter<T> mAdapter;

	public List<T> mData = new ArrayList<>();

	/**
	 * Once set, every later re-show calls reload instead of lazyLoad; nothing here clears it.
	 */
	public boolean focusRefresh;

	public OnLoadMoreListener mLoadMoreListener = this::loadNextPage;

	public void onPreRefresh(){}

	private void pullRefresh() {
		onPreRefresh();
		reload();
	}

	/**
	 * The first load-more moves page from 1 to 2, so getData must read page to request the right
	 * slice.
	 */
	private void loadNextPage() {
		if (canLoadMore) {
			page++;
			getData();
		}
	}

	@Override
	public int getContentViewResourceId() {
		return R.layout.fg_recycler_with_header;
	}

	public abstract BaseRecyclerAdapter<T> initAdapter();

	public abstract void getData();

	/**
	 * The error state replaces the list only when nothing has loaded yet; rows from earlier pages
	 * stay visible.
	 */
	public void handleOnRequestError() {
		closeLoadingDialog();
		if (mPtrRecyclerView != null) {
			mPtrRecyclerView.onRefreshComplete();
		}
		if (mData.size() == 0) {
			setCurrentState(mErrorState);
		}
	}

	@Override
	public void initView(View rootView) {
		mPtrRecyclerView = rootView.findViewById(R.id.ptrRecyclerView);
		mPtrRecyclerView.showShimmerAdapter();
		// mAdapter must already exist here, which is why it is created in onCreate.
		mPtrRecyclerView.setAdapterOnLoadMore(mAdapter,mLoadMoreListener);
		mPtrRecyclerView.setOnRefreshListener(this::pullRefresh);
	}

	/**
	 * If rows are already present, it only redraws them, so showing the fragment again does not
	 * fetch again.
	 */
	public void lazyLoad() {
		if (mAdapter != null && !CollectionUtils.isEmpty(mData)) {
			mAdapter.notifyDataSetChanged();
		} else {
			if (canLoadMore) {
				if (NetworkUtil.isNetworkAvailable() && mData.size() == 0) {
				}
				getData();
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is created before the view exists so that initView can attach it.
		this.mAdapter = initAdapter();
		this.mAdapter.setOnItemClickListener(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// isCreateView guards against loading before initView has found the list view.
		if (!hidden && isCreateView) {
			if (focusRefresh) {
				reload();
			} else {
				lazyLoad();
			}
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getUserVisibleHint() || !inViewPager) {
			lazyLoad();
		}
	}

	@Override
	public void reload() {
		canLoadMore = true;
		page = 1;
		getData();
	}

	public void setFocusRefresh() {
		this.focusRefresh = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isCreateView) {
			if (focusRefresh) {
				reload();
			} else {
				lazyLoad();
			}
		}
	}
}
