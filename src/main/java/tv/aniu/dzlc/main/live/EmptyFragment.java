/*
 * A fragment that only inflates the empty_textview layout and binds nothing in initView.
 */
package tv.aniu.dzlc.main.live;

import android.view.View;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseFragment;

public class EmptyFragment extends BaseFragment {


    @Override
    public int getContentViewResourceId() {
        return R.layout.empty_textview;
    }


    @Override
    public void initView(View view) {

    }


}
