/*
 * Binds one row of stock cells. setDatas supplies a map from field key to value and an ordered
 * list of keys, and cell i shows the value for key i. Styling depends on the key: "increase" gets
 * a centred cell with a background chosen by sign; jlrzz, mllzz, zdf12m and zysrzz get end-aligned
 * text colored by sign; "score" and other keys get a fixed text color. Each holder keeps the
 * layout's default background and gravity so a recycled cell is reset before it is restyled. A tap
 * forwards the cell position to OnItemClickClickListener.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;

public class StockItemContentAdapter extends RecyclerView.Adapter<StockItemContentAdapter.ContentViewHolder> {

    private OnItemClickClickListener onItemClickClickListener;
    private Context context;
    private List<String> heads;
    /**
     * Overwritten on every bind, so after binding they hold the last cell's key and text, not any
     * particular cell's.
     */
    public String head;
    public String content;
    public Map<String, Object> list;


    /**
     * Null or empty text counts as zero. All "%" signs are removed, then compareTo checks numeric
     * equality regardless of scale. For example, "0.00%" becomes "0.00" and returns true, while
     * "-1.5%" returns false. Non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private boolean isZeroPercent(String percent) {
        if (percent == null || percent.isEmpty()) {
            return true;
        }
        percent = percent.replace("%", "");
        BigDecimal value = new BigDecimal(percent);
        BigDecimal zero = new BigDecimal("0");
        return zero.compareTo(value) == 0;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentTextView;
        public View rootView;
        private Drawable.ConstantState defaultBackground;
        private int defaultGravity;


        /**
         * Storing the ConstantState lets each bind create a fresh copy of the layout's original
         * background instead of sharing one Drawable.
         */
        public ContentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            contentTextView = itemView.findViewById(R.id.tabView);
            Drawable background = contentTextView.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
            defaultGravity = contentTextView.getGravity();
            ImageView iconView = itemView.findViewById(R.id.iv);
        }
    }

    public StockItemContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count follows heads, not the map. A key missing from the map still gets a cell,
        // which shows "-".
        return heads == null ? 0 : heads.size();
    }

    /**
     * Replaces both the map and the key order, then redraws every cell.
     */
    public void setDatas(Map<String, Object> list, List<String> heads) {
        this.list = list;
        this.heads = heads;
        notifyDataSetChanged();
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {
        // A missing key gives null, and toString then throws; a null map or key list also throws.
        // Either way the cell shows "-".
        try {
            content = list.get(heads.get(position)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            content = "-";
        }
        head = heads.get(position);
        holder.contentTextView.setText(content);

        // Reports the position captured at bind time.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickClickListener.OnItemClick(position);
            }
        });

        // setBackgroundColor and setGravity from an earlier binding remain on a recycled holder,
        // so both are restored first. Text color is not reset here, since each branch below sets
        // it.
        holder.contentTextView.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        holder.contentTextView.setGravity(holder.defaultGravity);
        // Checks run in order: any "+"; then "--", exactly "-" or "/"; then zero; otherwise the
        // last color. For example, "+2.1%" takes the first color, "-3.4%" falls through to
        // 0xFF33AA11 and "0.00%" gets 0xFFB8B9BF.
        if (head.equals("increase")) {
            holder.contentTextView.setTextColor(Color.WHITE);
            holder.contentTextView.setGravity(Gravity.CENTER);
            if (content.contains("+")) {
                holder.contentTextView.setBackgroundColor(0xFFDD2200);
            } else if (content.contains("--") || "-".equals(content) || content.contains("/")) {
                holder.contentTextView.setBackgroundColor(0xFF8A8A8A);
            } else if (isZeroPercent(content)) {
                holder.contentTextView.setBackgroundColor(0xFFB8B9BF);
            } else {
                holder.contentTextView.setBackgroundColor(0xFF33AA11);
            }
        } else if (head.equals("jlrzz")) {
            holder.contentTextView.setGravity(Gravity.END);
            // Catches the NumberFormatException that isZeroPercent throws on non-numeric text.
            try {
                if ("-".equals(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (content.contains("-")) {
                    holder.contentTextView.setTextColor(0xFF33AA11);
                } else if (content.contains("/")) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (isZeroPercent(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else {
                    holder.contentTextView.setTextColor(0xFFC64F47);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (head.equals("mllzz")) {
            holder.contentTextView.setGravity(Gravity.END);

            try {
                if ("-".equals(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (content.contains("-")) {
                    holder.contentTextView.setTextColor(0xFF33AA11);
                } else if (content.contains("/")) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (isZeroPercent(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else {
                    holder.contentTextView.setTextColor(0xFFC64F47);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (head.equals("zdf12m")) {
            holder.contentTextView.setGravity(Gravity.END);

            try {
                if ("-".equals(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (content.contains("-")) {
                    holder.contentTextView.setTextColor(0xFF33AA11);
                } else if (content.contains("/")) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (isZeroPercent(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else {
                    holder.contentTextView.setTextColor(0xFFC64F47);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (head.equals("zysrzz")) {
            holder.contentTextView.setGravity(Gravity.END);

            try {
                if ("-".equals(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (content.contains("-")) {
                    holder.contentTextView.setTextColor(0xFF33AA11);
                } else if (content.contains("/")) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else if (isZeroPercent(content)) {
                    holder.contentTextView.setTextColor(0xFF2D2E38);
                } else {
                    holder.contentTextView.setTextColor(0xFFC64F47);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (head.equals("score")) {
            holder.contentTextView.setTextColor(0xFF2D2E38);
        } else {
            holder.contentTextView.setGravity(Gravity.END);
            holder.contentTextView.setTextColor(0xFF2D2E38);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_content_detail, parent, false);
        return new ContentViewHolder(itemView);
    }

    public interface OnItemClickClickListener {
        void OnItemClick(int pos);
    }
}
