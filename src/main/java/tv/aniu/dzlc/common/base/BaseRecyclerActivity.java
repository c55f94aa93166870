/*
 * Gives an activity the same paged, pull-to-refresh list. initView creates the adapter, applies
 * the layout manager from initLayoutManager and wires load-more and pull-refresh. onCreate calls
 * lazyLoad after super.onCreate, so page 1 is requested as the activity starts, with a loading
 * dialog when the list is empty and the network is up. getData, supplied by subclasses, reads page
 * and pageSize.
 */
package tv.aniu.dzlc.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;

/**
 * <b>功能描述：</b>公用RecyclerActivity页面<br>
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity
	implements BaseRecyclerAdapter.OnItemClickListener {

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
	 * Bound to loadNextPage; each trigger advances page by one while canLoadMore is true.
	 */
	private OnLoadMoreListener mLoadMoreListener = this::loadNextPage;

	public void onPreRefresh(){}

	private void pullRefresh() {
		onPreRefresh();
		reload();
	}

	private void loadNextPage() {
		if (canLoadMore) {
			page++;
			getData();
		}
	}

	/**
	 * It fetches only while the list is empty; otherwise it only redraws the existing rows.
	 */
	private void lazyLoad() {
		if (mAdapter == null || mData == null || mData.size() == 0) {
			if (canLoadMore) {
				if (NetworkUtil.isNetworkAvailable() && mData.size() == 0) {
					// The dialog appears only for the first, empty load and only when a network is
					// available.
					loadingDialog();
				}
				getData();
			}
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	public abstract BaseRecyclerAdapter<T> initAdapter();

	public abstract void getData();

	@Override
	public int getContentViewResourceId() {
		return R.layout.activity_recycler_with_header;
	}

	/**
	 * The error state is shown only when no rows have loaded; later-page failures leave the list
	 * in place.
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

	/**
	 * Override to supply a different layout manager; the default is a vertical linear list.
	 */
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(this);
	}

	@Override
	public void initView() {
		mAdapter = initAdapter();
		mAdapter.setOnItemClickListener(this);
		mPtrRecyclerView = findViewById(R.id.ptrRecyclerView);
		mPtrRecyclerView.setLayoutManager(initLayoutManager());
		mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
		mPtrRecyclerView.setOnRefreshListener(this::pullRefresh);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lazyLoad();
	}

	@Override
	public void reload() {
		canLoadMore = true;
		page = 1;
		getData();
	}
}
