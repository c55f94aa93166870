/*
 * Shows two list fragments, a message list and a feedback list, in a pager whose swiping is turned
 * off, so the two header tabs are the only way to change page. A tab click swaps the white and
 * grey backgrounds between the two labels. It then moves the pager to the matching page and
 * reports the tap through NzUtils.pushAction with that tab's label. The back button closes the
 * screen. Rapid repeat clicks are dropped before any branch runs.
 */
package tv.aniu.dzlc.main.user.action;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.user.NzUtils;

/**
 * 这里是我的动态界面
 */
public class ActionActivity extends BaseActivity {

    private TextView messageTv, feedBackTv;
    private ViewPagerFixed pager;
    /**
     * The order of the add calls below fixes the pager indexes: 0 is the message fragment and 1 is
     * the feedback fragment, which is what the setCurrentItem calls in onClick assume.
     */
    public List<BaseRecyclerFragment> list = new ArrayList<>();

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_action;
    }

    @Override
    public void initView() {

        messageTv = findViewById(R.id.action_message);
        feedBackTv = findViewById(R.id.action_feedback);
        pager = findViewById(R.id.action_pager);

        messageTv.setOnClickListener(this);
        feedBackTv.setOnClickListener(this);
        findViewById(R.id.action_back).setOnClickListener(this);
        //找到需要的Fragment列表，并在Pager中显示
        list.add(new ActionMessageFragment());
        list.add(new ActionFeedBackFragment());
        // The adapter hands back the fragment instances already held in list instead of building
        // new ones for each position.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }
        });

        //不能左右滑动
        pager.setNoScroll(true);
    }

    @Override
    public void onClick(View view) {
        // A tap that AppUtils judges too soon after the previous one is ignored for every button,
        // back included.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.action_back) {
            finish();
        } else if(view.getId() == R.id.action_message){
            messageTv.setBackgroundResource(R.drawable.bg_white);
            feedBackTv.setBackgroundResource(R.drawable.bg_eeeeef);
            pager.setCurrentItem(0);
            NzUtils.pushAction("UDE_2K2I6QZ09","我的动态","Tab区","动态");
        }else if(view.getId() == R.id.action_feedback){
            feedBackTv.setBackgroundResource(R.drawable.bg_white);
            messageTv.setBackgroundResource(R.drawable.bg_eeeeef);
            pager.setCurrentItem(1);
            NzUtils.pushAction("UDE_2K2I6QZ09","我的动态","Tab区","消息");
        }
    }
}
