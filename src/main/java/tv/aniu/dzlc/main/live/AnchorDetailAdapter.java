/*
 * Renders anchor-page items through the getShowTitle, getShowTime and getShowImg methods that
 * UgcAnchorBean declares, so one row layout serves any subtype in the list. A single optional
 * listener receives the tapped view and its current adapter position.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UgcAnchorBean;

/**
 * 主播主页下方列表：说说、课程、专辑共用一行样式（封面、标题、时间）。
 */
public class AnchorDetailAdapter extends RecyclerView.Adapter<AnchorDetailAdapter.Holder> {
    private final Context context;
    /**
     * The wildcard type lets a list of any UgcAnchorBean subtype be passed in; a null list shows
     * no rows.
     */
    private final List<? extends UgcAnchorBean> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AnchorDetailAdapter(Context context, List<? extends UgcAnchorBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_anchor_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UgcAnchorBean bean = data.get(position);
        holder.title.setText(bean.getShowTitle());
        holder.time.setText(bean.getShowTime());
        // Glide loads the cover into the recycled ImageView and replaces any request the view
        // still had from an earlier row.
        Glide.with(context).load(bean.getShowImg()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time so it matches the current list. During a
                // pending layout it may be RecyclerView.NO_POSITION (-1).
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the three views once per holder, so binding only sets their content.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_anchor_img);
            title = itemView.findViewById(R.id.tv_anchor_title);
            time = itemView.findViewById(R.id.tv_anchor_time);
        }
    }
}
