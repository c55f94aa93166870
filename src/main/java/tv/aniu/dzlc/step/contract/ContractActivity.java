/*
 * Shows the current user's contracts on four tabbed pages. Each page is a ContractFragment built
 * with a "status" bundle value and with this activity as its OnDataChangedListener. onDataChanged
 * is the only path here that fetches counts: it calls getContractCount for the user, and the
 * response's pending-sign, in-review and rejected counts are written into the first three tab
 * labels. Page selections are reported through NzUtils.pushAction with the selected tab's label.
 */
package tv.aniu.dzlc.step.contract;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ContractCount;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class ContractActivity extends BaseActivity implements OnDataChangedListener {
    private PagerSlidingTabStrip mTabStrip;
    /**
     * Counts cached from the last non-null ContractCount response; they stay 0 until the first one
     * arrives and are read only by refreshContractNumber.
     */
    private int noSign;
    private int checking;
    private int notPass;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_multiple_tab;
    }

    private void getContractNumber() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getContractCount(UserManager.getInstance().getAniuUid()).execute(new Callback4Data<ContractCount>() {
            @Override
            public void onResponse(ContractCount contractCount) {
                // The response can arrive after the activity has started finishing, so it returns
                // before touching any tab views.
                if (isFinishing()) {
                    return;
                }
                // A null body keeps the previous counts and tab labels as they are.
                if (contractCount != null) {
                    noSign = contractCount.getPendingSign();
                    checking = contractCount.getInReview();
                    notPass = contractCount.getRejected();
                    refreshContractNumber();
                }
            }

        });
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.my_contract));
        List<Fragment> fragmentList = new ArrayList<>();
        // i runs from 0 to 3 inclusive, so four fragments with status 0, 1, 2 and 3 are built; the
        // adapter pairs them by index with the entries of contract_tab_list_new.
        for (int i = 0; i <= 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", i);
            fragmentList.add(ContractFragment.newInstance(bundle, this));
        }

        List<String> tabList = Arrays.asList(getResources().getStringArray(R.array.contract_tab_list_new));
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        ViewPagerFixed viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        mTabStrip = findViewById(R.id.tab_strip);
        mTabStrip.setViewPager(viewPager);
        mTabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Event parameters are two fixed labels plus the selected tab's current text,
                // which includes its count once refreshContractNumber has run.
                String[] params = new String[]{"我的文件", "Tab区", ((TextView) mTabStrip.getTab(position)).getText().toString()};
                // Only appName values 1 and 2 send an event, each with its own key; any other
                // value sends nothing.
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2GYULCQRF", params);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2PHKNLLGB", params);
                }
            }
        });
    }

    private TextView getTabTextView(int position) {
        return (TextView) mTabStrip.getTab(position);
    }

    private void refreshContractNumber() {
        // Only tabs 0 to 2 get counts; tab 3 keeps the label from the string array. This needs
        // mTabStrip from initView and each tab to be a TextView.
        getTabTextView(0).setText(getResources().getString(R.string.to_be_sign, noSign));
        getTabTextView(1).setText(getResources().getString(R.string.checking, checking));
        getTabTextView(2).setText(getResources().getString(R.string.not_pass, notPass));
    }

    @Override
    public void onDataChanged(Object data) {
        // The data argument is ignored; any change triggers a full recount from the server.
        getContractNumber();
    }
}
