/*
 * Shows the page images of one contract in a swipeable pager with a page-number label. beforeViews
 * reads the contract number from the "number" extra. initView then wires the pager and label and
 * calls getData, which requests that contract's image string list with the user id. Each returned
 * string becomes a PictureFragment in the list the pager adapter shares, and the label is set on
 * load and on each page change.
 */
package tv.aniu.dzlc.step.contract;

import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.formjs.PictureFragment;

public class ContractPicActivity extends BaseActivity {
	private TextView            tvNumber;
	private String              contractNumber;
	/**
	 * This is the same list given to the pager adapter, so adding to it and then notifying the
	 * adapter is how the pages appear.
	 */
	private List<PictureFragment> fragmentList = new ArrayList<>();
	/**
	 * The image strings; their count is the total shown in the page label.
	 */
	private List<String>          imgs         = new ArrayList<>();
	private FragmentViewPagerAdapter<PictureFragment> adapter;

	@Override
	public void beforeViews() {
		Bundle bundle = getIntent().getExtras();
		// Without extras contractNumber stays null and is sent that way.
		if (bundle == null) {
			return;
		}

		contractNumber = bundle.getString("number");
	}

	@Override
	public void finish() {
		super.finish();
		// Passing zero for both animations turns off the closing transition.
		overridePendingTransition(0, 0);
	}

	@Override
	public int getContentViewResourceId() {
		return R.layout.activity_phone;
	}

	@Override
	public void initView() {
		tvNumber = findViewById(R.id.tv_phone);

		ViewPagerFixed viewPagerFixed = findViewById(R.id.viewPager);
		adapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), null, fragmentList);
		viewPagerFixed.setAdapter(adapter);

		viewPagerFixed.addOnPageChangeListener(new MyOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Position is zero-based, so position 0 of 5 images reads as page 1 of 5.
				tvNumber.setText(getResources().getString(R.string.page_menu, (position + 1), imgs.size()));
			}
		});

		getData();
	}

	private void getData() {
		loadingDialog();

		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("aniuUid", UserManager.getInstance().getAniuUid());
		params.put("contractSer", contractNumber);
		RetrofitHelper.getInstance().getNewApi(AnztApi.class).getContractDetail(params)
								.execute(new Callback4List<String>() {
									@Override
									public void onAfter() {
										if (isFinishing()) {
											return;
										}
										closeLoadingDialog();
									}

									@Override
									public void onError(BaseResponse response) {
										// An error shows the server message and closes the screen.
										if (isFinishing()) {
											return;
										}
										toast(response.getMsg());
										closeLoadingDialog();
										finish();
									}

									@Override
									public void onResponse(List<String> response) {
										if (isFinishing()) {
											return;
										}

										// An empty list leaves the pager empty and the label
										// unset.
										if (CollectionUtils.isEmpty(response)) {
											return;
										}

										imgs.clear();
										imgs.addAll(response);

										for (int i = 0; i < imgs.size(); i++) {
											fragmentList.add(PictureFragment.newInstance(ContractPicActivity.this, imgs.get(i)));
										}

										adapter.notifyDataSetChanged();

										// The label is set to page 1 here because onPageSelected
										// is not called for the first page.
										tvNumber.setText(getResources().getString(R.string.page_menu, 1, imgs.size()));
									}
								});
	}
}
