/*
 * Binds the value part of the stock result table. Each row is a map, and heads lists the keys
 * shown in column order. Each bind fills the row layout's cells from heads, hides surplus cells,
 * and colours change columns by sign. One extra footer item always follows the rows. Rows are
 * appended by setDatas and removed only by clear, so callers keep this adapter in step with its
 * title counterpart.
 */
package tv.aniu.dzlc.newquery;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;

/**
 * Value columns of the stock result grid: one row per map in list, cell i showing the value under
 * heads[i], then one footer row so the count matches XgContentTitleAdapter row for row.
 */
public class XgContentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int normalType = 0;
    private final int footType = 1;
    private int footLayout = R.layout.item_foot_recyclerview;
    private OnItemClickClickListener onItemClickClickListener;
    /**
     * Rows only grow through setDatas; clear is the only way to drop them.
     */
    public List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Column keys in display order; cell i of a row shows the row's value under heads.get(i).
     */
    private List<String> heads = new ArrayList<>();

    public interface OnItemClickClickListener {
        void OnItemClick(int position);
    }

    public XgContentNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify; setDatas afterwards redraws the rows.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Appends rows, as XgContentTitleAdapter.setDatas does, so both lists stay aligned.
     */
    public void setDatas(List<Map<String, Object>> listData, List<String> listHead) {
        if (listData != null) {
            // A null listData adds no rows, but heads is still replaced and the list is redrawn.
            list.addAll(listData);
        }
        heads = listHead;
        notifyDataSetChanged();
    }

    public void setFootView(int layoutId) {
        this.footLayout = layoutId;
    }

    public void setOnItemClickClickListener(OnItemClickClickListener listener) {
        this.onItemClickClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One more than the rows for the footer, so an empty list still shows one item, the
        // footer.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, e.g. with 5 rows position 5 is the footer and
        // 0-4 are rows.
        return position == getItemCount() - 1 ? footType : normalType;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_self_stock_content, parent, false));
        }
        return new FootHolder(LayoutInflater.from(context).inflate(footLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (!(holder instanceof ContentViewHolder)) {
            return;
        }
        LinearLayout contentLayout = ((ContentViewHolder) holder).contentLayout;
        Map<String, Object> item = list.get(position);
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View container = contentLayout.getChildAt(i);
            // The layout has a fixed set of cells; those past the number of heads are hidden. For
            // example, 10 cells with 6 heads hides cells 6 to 9.
            if (i >= heads.size()) {
                container.setVisibility(View.GONE);
                continue;
            }
            // Cells are made visible again because a recycled row may have had them hidden for a
            // shorter heads list.
            container.setVisibility(View.VISIBLE);
            container.findViewById(R.id.iv).setVisibility(View.GONE);
            TextView textView = container.findViewById(R.id.tabView);
            Object value = item.get(heads.get(i));
            // A missing key or null value shows as "-".
            String text = value == null ? "-" : value.toString();
            textView.setText(text);
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView.setTextColor(colorOf(heads.get(i), text));
        }
        // The click reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickClickListener != null) {
                onItemClickClickListener.OnItemClick(position);
            }
        });
    }

    /**
     * Change columns are red when up and green when down; everything else is dark text.
     */
    private int colorOf(String head, String text) {
        // Only the "increase" column and keys starting with "zdf" are coloured. For any other
        // column, or text that fits neither rule, the dark default is returned.
        if ("increase".equals(head) || head.startsWith("zdf")) {
            // Green needs a minus sign followed by something. "-1.2%" is green, while a lone "-"
            // (the missing-value text) falls through.
            if (text.startsWith("-") && text.length() > 1) {
                return 0xFF33AA11;
            }
            // Red for a leading "+", or a leading digit unless the text is only zeros, dots and
            // percent signs. "+0.5" and "2.3%" are red; "0.00%" and "0" stay dark.
            if (text.startsWith("+") || (text.length() > 0 && Character.isDigit(text.charAt(0)) && !text.matches("[0.%]+"))) {
                return 0xFFC64F47;
            }
        }
        return 0xFF2D2E38;
    }

    public static class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_item_layout);
            // Every content row hides layout1, so only the value cells are shown.
            itemView.findViewById(R.id.layout1).setVisibility(View.GONE);
        }
    }
}
