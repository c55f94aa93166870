/*
 * Shows short message rows, each with a formatted time and its text, over the list it is given
 * through BaseRecyclerAdapter.
 */
package tv.aniu.dzlc.norroRio;

import android.content.Context;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NorroRioBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;

/**
 * The few latest 7x24 messages shown above the find tabs: time and text per row.
 */
public class MsgAdapter extends BaseRecyclerAdapter<NorroRioBean.NorroRio> {

    public MsgAdapter(Context context, List<NorroRioBean.NorroRio> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_find_msg;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, NorroRioBean.NorroRio norroRio) {
        // The time text is produced by DateUtils.getCurrentHM from the item's insert date.
        holder.setText(R.id.item_msg_time, DateUtils.getCurrentHM(norroRio.getInsertdate()));
        holder.setText(R.id.item_msg_content, norroRio.getContent());
    }
}
