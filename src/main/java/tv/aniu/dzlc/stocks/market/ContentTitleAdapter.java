/*
 * Renders the fixed name column of a quote table: one row per map in list, showing its "cname" and
 * "symbol" values, plus a footer that binds nothing. Its item count and footer position follow the
 * same rule as ContentNewAdapter, so both keep matching row positions when given the same list.
 * Taps reuse ContentNewAdapter.OnItemClickClickListener with the row position, so the listener
 * must be set before a row is tapped. setDatas also takes field keys, but binding here reads only
 * the name and code.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.widget.AutoFitTextView;

public class ContentTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int normalType = 0;
    private int footType = 1;
    private ContentNewAdapter.OnItemClickClickListener onItemClickClickListener;
    public String tag;
    private Context context;

    private List<String> heads;

    public List<Map<String, Object>> list;

    public ContentTitleAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // One extra item for the footer: 20 rows give 21 items, position 20 is the footer, and a
        // null list shows nothing.
        return list == null ? 0 : (list.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            return normalType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer has nothing to bind and keeps its view as inflated.
        if (holder instanceof FootHolder) {
            return;
        }
        ContentTitleHolder contentHolder = (ContentTitleHolder) holder;
        // The code line shows only for the two listed tags and is hidden otherwise, so a recycled
        // row never keeps it.
        if ("沪深".equals(tag) || "指数".equals(tag)) {
            contentHolder.codeView.setVisibility(View.VISIBLE);
        } else {
            contentHolder.codeView.setVisibility(View.GONE);
        }
        // Every row map needs both "cname" and "symbol", because toString on a missing value
        // throws.
        contentHolder.nameView.setText(list.get(position).get("cname").toString());
        contentHolder.codeView.setText(list.get(position).get("symbol").toString());
        // The badge stays hidden for every row.
        contentHolder.banView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickClickListener.OnItemClick(position);
            }
        });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the title row layout or the footer layout.
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_content_title,
                    parent, false);
            return new ContentTitleHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot_recyclerview,
                    parent, false);
            return new FootHolder(view);
        }

    }

    public void setDatas(List<Map<String, Object>> list, List<String> fields) {
        this.list = list;
        this.heads = fields;
        notifyDataSetChanged();
    }

    public void setOnItemClickClickListener(ContentNewAdapter.OnItemClickClickListener l) {
        this.onItemClickClickListener = l;
    }


    /**
     * RecyclerView.ViewHolder封装
     */

    public class ContentTitleHolder extends RecyclerView.ViewHolder {
        public AutoFitTextView nameView;
        public TextView codeView;
        public ImageView banView;

        public ContentTitleHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.stockName);
            codeView = view.findViewById(R.id.stock_code);
            banView = view.findViewById(R.id.iv_ban_kuai);
            RecyclerView rv = view.findViewById(R.id.rv_item_right);
        }
    }

    public class FootHolder extends RecyclerView.ViewHolder {
        public TextView tips;

        public FootHolder(View view) {
            super(view);
            tips = view.findViewById(R.id.tips);
        }
    }
}
