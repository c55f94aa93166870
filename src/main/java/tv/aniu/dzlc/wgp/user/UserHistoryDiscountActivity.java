/*
 * Shows the signed-in user's overdue coupons in a pull-to-refresh list. initView sets up the back
 * button and the list, builds the adapter over mList, and starts the first load. A pull to refresh
 * empties mList and loads again. getData sends the user's uid, appends whatever list comes back,
 * and ends the refresh indicator in onAfter.
 */
package tv.aniu.dzlc.wgp.user;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.widget.ptrlib.OnRefreshListener;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;

public class UserHistoryDiscountActivity extends BaseActivity {
	private PtrRecyclerView mPtRecyclerView;
	private OverdueDiscountAdapter mAdapter;
	/**
	 * The adapter is built over this list, and the screen is updated only by changing this list
	 * and then calling notifyDataSetChanged.
	 */
	private List<DiscountBean> mList = new ArrayList<>();
	
	@Override
	public int getContentViewResourceId() {
		return R.layout.activity_user_history_discount;
	}
	
	@Override
	public void initView() {
		findViewById(R.id.user_history_discount_back).setOnClickListener(this);
		mPtRecyclerView = findViewById(R.id.user_history_discount_recycler);
		mPtRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
		mAdapter = initAdapter();
		mPtRecyclerView.setAdapter(mAdapter);
		mPtRecyclerView.setFooterViewStatus(true);
		mPtRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The list is emptied before reloading because getData appends with addAll;
				// without this step a refresh would show every coupon twice.
				mList.clear();
				mAdapter.notifyDataSetChanged();
				getData();
			}
		});
		getData();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.user_history_discount_back) {
			finish();
		}
	}
	
	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("aniuUid", UserManager.getInstance().getAniuUid());
		RetrofitHelper.getInstance().getNewApi(AnztApi.class).getOverdueCouponList(map).execute(new Callback4Data<List<DiscountBean>>() {
			@Override
			public void onResponse(List<DiscountBean> data) {
				// A null result leaves the list as it was, and onAfter still ends the refresh
				// indicator.
				if (data == null) {
					return;
				}
				mList.addAll(data);
				mAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onAfter() {
				super.onAfter();
				mPtRecyclerView.onRefreshComplete();
			}
		});
	}
	
	private OverdueDiscountAdapter initAdapter() {
		return new OverdueDiscountAdapter(this, mList);
	}
}
