/*
 * Withdrawal record list titled 提现记录, showing ExtractionRecordAdapter over the base class's mData;
 * getData and onItemClick have empty bodies, so this class loads no records and ignores taps.
 */
package tv.aniu.dzlc.wgp.user;

import android.view.View;

import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;

public class ExtractionRecordActivity extends BaseRecyclerActivity<String> {
    @Override
    public void getData() {
    }


    @Override
    public BaseRecyclerAdapter<String> initAdapter() {
        return new ExtractionRecordAdapter(this, mData);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void initView() {
        setTitleText("提现记录");
    }
}
