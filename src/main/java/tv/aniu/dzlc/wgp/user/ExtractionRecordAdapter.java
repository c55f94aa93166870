/*
 * Adapter for withdrawal record rows typed as strings, using the adapter_extraction_adapter
 * layout. convert looks up the row's six views: time title, title, amount, time, status and
 * failure reason.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.wgp.R;

public class ExtractionRecordAdapter extends BaseRecyclerAdapter<String> {

    public ExtractionRecordAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_extraction_adapter;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, String data) {
        TextView ttimetitle = (TextView) holder.getView(R.id.record_time_title);
        TextView ttitle = (TextView) holder.getView(R.id.record_title);
        TextView tamount = (TextView) holder.getView(R.id.record_amount);
        TextView ttime = (TextView) holder.getView(R.id.record_time);
        TextView tstatus = (TextView) holder.getView(R.id.record_status);
        TextView tremark = (TextView) holder.getView(R.id.record_fail_reason);
    }


}
