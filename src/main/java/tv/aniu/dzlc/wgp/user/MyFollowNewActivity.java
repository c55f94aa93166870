/*
 * Follow list screen that shows MyFollowNewAdapter over the base class's mData; getData and
 * onItemClick have empty bodies, so this class loads nothing and ignores taps.
 */
package tv.aniu.dzlc.wgp.user;

import android.view.View;

import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;

public class MyFollowNewActivity extends BaseRecyclerActivity<NewGuestBean> {

    @Override
    public void getData() {
    }


    @Override
    public BaseRecyclerAdapter<NewGuestBean> initAdapter() {
        return new MyFollowNewAdapter(this, mData);
    }

    @Override
    public void onItemClick(View v, int position) {

    }
}
