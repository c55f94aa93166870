/*
 * Shows a two-page tab screen for followed and recommended guests, with a search entry above the
 * tabs. initView places RecommendTeacherFragment first and MyFollowFragment second in a ViewPager,
 * passes them to the adapter with titles from R.array.my_follow, and links the pager to the tab
 * strip. Each page selection reports the visible tab title through NzUtils.pushAction. Tapping the
 * search field opens SearchTeacherActivity with no transition animation.
 */
package tv.aniu.dzlc.main.user.follow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.user.NzUtils;

/**
 * 我的关注
 */
public class FollowActivity extends BaseActivity {

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_search_tab;
    }

    @Override
    public void initView() {
        // The search view is a TextView used as a button, not an input; its clicks reach this
        // activity's onClick.
        TextView search = findViewById(R.id.search);
        search.setHint(R.string.search_like_teacher);
        search.setOnClickListener(this);

        final PagerSlidingTabStrip tabStrip = findViewById(R.id.tab_strip);
        final ViewPager viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        // Titles and fragments go to the adapter side by side, so the array's order should match
        // the list: entry 0 for RecommendTeacherFragment, entry 1 for MyFollowFragment.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.my_follow));
        List<Fragment> list = new ArrayList<>();
        list.add(new RecommendTeacherFragment());
        list.add(new MyFollowFragment());
        viewPager.setAdapter(new FragmentViewPagerAdapter<>(getSupportFragmentManager(), titles, list));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cast assumes getTab returns a TextView, and the reported value is the tab's
                // displayed text, so editing the string array changes what is reported.
                NzUtils.pushAction("UDE_2IFKIAEYQ", "我的关注", "Tab区", ((TextView) tabStrip.getTab(position)).getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(this, SearchTeacherActivity.class));
                // Passing 0, 0 removes the transition animation;
                // SearchTeacherActivity.onBackPressed also drops the animation when no keyword was
                // searched.
                overridePendingTransition(0, 0);
                break;
            default:
                // Any other view id is left to BaseActivity.
                super.onClick(v);
                break;
        }
    }

}
