/*
 * Shows one status tab of the user's contract list as a paged, pull-to-refresh recycler list.
 * initAdapter reads the status from the fragment arguments. getData sends that status with the
 * user id, page and page size to the contract-list API, and the callback replaces or appends rows,
 * sorts the status-1 list, switches between the empty and normal state and notifies the listener.
 * For status 0 it then asks the product-flow API and shows a notice when the flow count differs
 * from the loaded row count. Loads run on start, on becoming visible, and on an EventBus Bundle
 * with action -1.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class ContractFragment extends BaseRecyclerFragment<Contract> {
	private ContractAdapter                  adapter;
	/**
	 * Read from the arguments' "status" key in initAdapter; it filters the request, turns on
	 * sorting and group display when 1, and the flow check when 0. Stays 0 if there are no
	 * arguments.
	 */
	private int                              contractStatus;
	/**
	 * Called after each successful response, with a null argument, so a host can react to the new
	 * list.
	 */
	private OnDataChangedListener<?>         onDataChangedListener;
	/**
	 * The most recently shown mismatch notice, kept so that a new one can dismiss the old one
	 * first.
	 */
	public  NoticeDialog                     noticeDialog;

	/**
	 * The bundle should carry the "status" int that initAdapter reads; the listener is stored
	 * before the fragment is attached.
	 */
	public static ContractFragment newInstance(Bundle bundle,
	                                           OnDataChangedListener onDataChangedListener) {
		ContractFragment fragment = new ContractFragment();
		fragment.setArguments(bundle);
		fragment.setOnDataChangedListener(onDataChangedListener);
		return fragment;
	}

	private void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
		this.onDataChangedListener = onDataChangedListener;
	}

	/**
	 * Only the status-1 list is reordered. All of mData is sorted after each append, so rows from
	 * earlier pages can move among those of later pages.
	 */
	private void sortData() {
        if (contractStatus != 1) {
            return;
        }

		Collections.sort(mData, new ContractComparator());
	}

	@Override
	public void getData() {
		loadingDialog();
		// With no network the request is skipped and the error path runs instead.
		if (!NetworkUtil.isNetworkAvailable(true)) {
			handleOnRequestError();
			return;
		}

		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("aniuUid", UserManager.getInstance().getAniuUid());
		params.put("pno", String.valueOf(page));
		params.put("psize", String.valueOf(pageSize));
		params.put("status", String.valueOf(contractStatus));

		RetrofitHelper.getInstance().getNewApi(AnztApi.class).getContractList(params)
								.execute(new Callback4List<Contract>() {

				@Override
				public void onAfter() {
					// Each callback returns early once the host is finishing or the fragment is
					// detached, so no view is touched after that.
					if (isHostFinishOrSelfDetach()) {
						return;
					}
					closeLoadingDialog();
					mPtrRecyclerView.onRefreshComplete();
				}

				@Override
				public void onError(@NotNull BaseResponse response) {
					if (isHostFinishOrSelfDetach()) {
						return;
					}
					handleOnRequestError();
				}

				@Override
				public void onResponse(List<Contract> response) {
					if (isHostFinishOrSelfDetach()) {
						return;
					}

					// An empty response ends paging. On page 1 the list is cleared and the footer
					// removed, so the empty state shows. On a later page, such as page 3, the
					// loaded rows stay and only the footer status is set.
					if (CollectionUtils.isEmpty(response)) {                 // 没有返回数据
						if (page > 1) {
							mPtrRecyclerView.setFooterViewStatus(true);
						} else {
							mData.clear();
							mPtrRecyclerView.removeFooterView();
						}
						canLoadMore = false;
					} else {
						// Page 1 replaces the list; later pages append to it.
						if (page == 1) {
							mData.clear();
						}

						mData.addAll(response);
						sortData();
					}

					adapter.notifyExDataSetChanged();
					setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);

					if (onDataChangedListener != null) {
						onDataChangedListener.onDataChanged(null);
					}

					// Passes the count of every row loaded so far. With two pages of 10, the flow
					// check compares against 20, not against the latest response.
					getProductFlow(mData.size());
				}
		});
	}

	/**
	 * Only the status-0 tab runs this check. Offline it does nothing, and request errors are
	 * ignored.
	 */
	public void getProductFlow(int count){
		if(contractStatus != 0){
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(true)) {
			return;
		}
		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("aniuUid", UserManager.getInstance().getAniuUid());
		RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params)
				.execute(new Callback4List<ProductFlowBean.DataBean>(){
					@Override
					public void onAfter() {
					}

					@Override
					public void onError(@NotNull BaseResponse response) {
					}

					@Override
					public void onResponse(List<ProductFlowBean.DataBean> list) {

						// 流程数量与列表数量不一致时弹出提示
						if(list!=null&&list.size()>0&&count!=list.size()){
							if (noticeDialog != null) {
								noticeDialog.dismiss();
							}
							noticeDialog = new NoticeDialog(mContext);
							noticeDialog.setTitleText(R.string.wait);
							noticeDialog.setPositiveText(R.string.know);
							noticeDialog.setSingleListener(v -> dismissNotice(v));
							noticeDialog.show();
						}
					}
				});
	}

	private void dismissNotice(View v){
		noticeDialog.dismiss();
	}

	/**
	 * getData relies on both the adapter and the contractStatus set here.
	 */
	@Override
	public BaseRecyclerAdapter<Contract> initAdapter() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			contractStatus = bundle.getInt("status");
		}
		adapter = new ContractAdapter(mContext, mData);
		// Group display is on only for status 1, the same tab that sortData reorders.
		adapter.showGroup = contractStatus == 1;
		return adapter;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check keeps the fragment from being registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Delivered on the main thread. Action -1 reloads the current page number without resetting
	 * it; any other action, including a missing key read as 0, is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		int action = bundle.getInt("action");
		if (action == -1) {                         // 刷新数据
			getData();
		}
	}

	@Override
	public void onItemClick(View v, int position) {
		// Position indexes the adapter's data. A null row and a blank contract number both give
		// the same toast instead of opening the detail screen.
		Contract contract = adapter.getData().get(position);
		if (contract != null) {
			String contractSer = contract.getContractNo();
			if (!TextUtils.isEmpty(contractSer)) {
                // The analytics payload is two fixed labels, this tab's name, an empty slot, then
                // the contract number and name. The event id depends on AppUtils.appName, and for
                // values other than 1 or 2 nothing is sent.
                String[] dataInfs = new String[]{"我的文件", "列表区", getTabName(contractStatus), "", contract.getContractNo(), contract.getContractName()};
                if(1 == AppUtils.appName()){
                    NzUtils.pushAction("UDE_2ULIMWXLS",dataInfs);
                }else if(2 == AppUtils.appName()){
                    NzUtils.pushAction("UDE_2YFFBXWJG",dataInfs);
                }

				Intent intent = new Intent(mContext, ContractDetailActivity.class);
				intent.putExtra("number", contractSer);
				startActivity(intent);
			} else {
				toast(R.string.contract_number_null);
			}
		} else {
			toast(R.string.contract_number_null);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Both entry points reset to page 1 and load only once the view exists and the tab is
		// visible, so a hidden tab does not fetch.
		if (isCreateView && visible) {
			page = 1;
			getData();
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (isCreateView && visible) {
			page = 1;
			getData();
		}
	}

    /**
     * Maps status 0, 1 and 2 to their own labels; any other value gets the last label.
     */
    private String getTabName(int status){
        switch (status){
            case 0:return "待处理";
            case 1:return "审核中";
            case 2:return "未通过";
            default:return "已完成";
        }
    }

}
