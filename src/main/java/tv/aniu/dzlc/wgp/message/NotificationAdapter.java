/*
 * Shows message entries in a recycler list where every row uses one layout with title, content and
 * creation time. The type passed at construction is fixed for the adapter's life and decides
 * whether the content line appears.
 */
package tv.aniu.dzlc.wgp.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.MegListBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.wgp.R;

public class NotificationAdapter extends BaseRecyclerAdapter<MegListBean> {
    private int type;
    /**
     * These same values reach NotificationFragment.getInstance from MessageCenterActivity and are
     * sent as msgType in its request.
     */
    public static final int NOTIFICATION_TYPE = 1;
    public static final int SYSTEM_MESSAGE_TYPE = 2;

    public NotificationAdapter(Context context, List<MegListBean> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_notification;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, int position, int itemType, MegListBean item) {
        TextView title = viewHolder.getView(R.id.item_notification_title),
                content = viewHolder.getView(R.id.item_notification_content),
                time = viewHolder.getView(R.id.item_notification_time);
        title.setText(item.getMsgTitle());
        content.setText(item.getMsgContent());
        time.setText(item.getGmtCreate());
        // Only SYSTEM_MESSAGE_TYPE hides the content. Any other value shows it, including the 0
        // that NotificationFragment falls back to when it has no arguments.
        if (type == SYSTEM_MESSAGE_TYPE) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
        }
    }
}
