/*
 * Builds a message center with two tabs, each a NotificationFragment created for one message type
 * (notification or system). The fragments are paged by a ViewPager that the TabLayout follows.
 * initView finds both widgets in the layout named by getContentViewResourceId.
 */
package tv.aniu.dzlc.wgp.message;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.wgp.R;

public class MessageCenterActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitleText("消息");
        TabLayout tabLayout = findViewById(R.id.msg_center_tab);
        ViewPager viewPager = findViewById(R.id.msg_center_pager);
        // Titles and fragments are paired by index, so a new tab needs an entry at the same
        // position in both lists.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("通知");
        titleList.add("系统");
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(NotificationFragment.getInstance(NotificationAdapter.NOTIFICATION_TYPE));
        fragmentList.add(NotificationFragment.getInstance(NotificationAdapter.SYSTEM_MESSAGE_TYPE));
        viewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_msg_center;
    }
}
