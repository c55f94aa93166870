/*
 * Shows three pages of questions put to the current user as an expert: waiting, answered and
 * overdue. Each page is a WaitingExpertNewFragment given its status constant. initView fills the
 * fragment list, hooks the radio-group header and then builds the pager, so the list must hold all
 * three pages before the adapter is made. A header check moves the pager and records the index in
 * currentPos, which onResume uses to pick the page to resume.
 */
package tv.aniu.dzlc.wgp.ask;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.user.ListenFragmentPagerAdapter;

public class WaitingQuestionActivity extends BaseActivity {

    private RadioGroup rgHeader;
    private NoScrollViewPager mPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The argument is the status each page lists; it is passed on to the fragment.
     */
    private WaitingExpertNewFragment waitingExpertFragment = WaitingExpertNewFragment.newInstance(WaitingExpertNewFragment.WAIT_ANSWER_TYPE);
    private WaitingExpertNewFragment expertAnsweredFragment = WaitingExpertNewFragment.newInstance(WaitingExpertNewFragment.HAS_ANSWER_TYPE);
    private WaitingExpertNewFragment overdueAnsweredFragment = WaitingExpertNewFragment.newInstance(WaitingExpertNewFragment.OVERDUE_ANSWER_TYPE);

    /**
     * Index of the page last chosen from the header; it starts at 0 so the waiting page is shown
     * and resumed first, and only switchTabByHeader changes it.
     */
    private int currentPos = 0;

    /**
     * Maps the checked radio id to page 0, 1 or 2; an id matching none of the three leaves both
     * currentPos and the pager unchanged.
     */
    private void switchTabByHeader(RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.waiting_answer_rb) {
            currentPos = 0;
            mPager.setCurrentItem(0);

        } else if (checkId == R.id.answered_rb) {
            currentPos = 1;
            mPager.setCurrentItem(1);

        } else if (checkId == R.id.reanswer_rb) {
            currentPos = 2;
            mPager.setCurrentItem(2);
        }
    }

    private void initViewPager() {
        mPager = findViewById(R.id.listen_ViewPager);
        ListenFragmentPagerAdapter mListenAdapter = new ListenFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mPager.setAdapter(mListenAdapter);
        mPager.setCurrentItem(currentPos);
        // With a limit of 3 and only three pages, the pager keeps every page alive instead of
        // destroying the ones out of view.
        mPager.setOffscreenPageLimit(3);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_waiting_question;
    }

    @Override
    public void initView() {
        // Clearing first keeps the list at exactly three pages if initView runs again, so pager
        // indexes 0 to 2 still match the header.
        mFragments.clear();
        mFragments.add(waitingExpertFragment);
        mFragments.add(expertAnsweredFragment);
        mFragments.add(overdueAnsweredFragment);
        setTitleText("等我回答");
        rgHeader = findViewById(R.id.header_rg);
        rgHeader.setOnCheckedChangeListener((radioGroup, checkedId) -> switchTabByHeader(radioGroup, checkedId));
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls onResume directly on the page at currentPos, so only the page last picked in the
        // header gets this extra resume call.
        mFragments.get(currentPos).onResume();
    }


}
