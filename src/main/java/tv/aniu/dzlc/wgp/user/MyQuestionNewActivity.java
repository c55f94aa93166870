/*
 * Shows the user's questions in four tabs, each backed by its own MyQuestionFragment filtered by a
 * status code. The tab titles and the fragments are kept in two parallel lists whose order must
 * match, because TitleViewPagerAdapter pairs them by position and setupWithViewPager then labels
 * each tab from that adapter.
 */
package tv.aniu.dzlc.wgp.user;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;
import tv.aniu.dzlc.wgp.R;

public class MyQuestionNewActivity extends BaseActivity {

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_my_question_new;
    }

    @Override
    public void initView() {
        setTitleText(R.string.my_question);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        String[] tabs = {"全部", "待支付", "待回答", "已回答"};
        ArrayList<String> titleData = new ArrayList<>();
        titleData.addAll(Arrays.asList(tabs));
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // The first tab gets -1 and the later tabs get 0, 1 and 2, in the same order as the titles
        // in tabs.
        fragments.add(MyQuestionFragment.getInstance(-1));
        fragments.add(MyQuestionFragment.getInstance(0));
        fragments.add(MyQuestionFragment.getInstance(1));
        fragments.add(MyQuestionFragment.getInstance(2));
        TitleViewPagerAdapter adapter = new TitleViewPagerAdapter(getSupportFragmentManager(),fragments,titleData);
        viewPager.setAdapter(adapter);
        // This runs after setAdapter so the TabLayout can read the page titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
