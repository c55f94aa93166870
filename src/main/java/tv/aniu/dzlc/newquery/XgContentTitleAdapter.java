/*
 * Binds a RecyclerView of stock title rows, each a map read by key, followed by one extra footer
 * row after the last item. Name and code come from the "cname" and "symbol" entries. While check
 * mode is on, each row shows a check image whose state lives in the row map's "check" entry. Row
 * taps go to the listener's OnItemClick and check taps to onChildClick, so a listener must be set
 * before rows are tapped.
 */
package tv.aniu.dzlc.newquery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.AutoFitTextView;

public class XgContentTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int normalType = 0;
    private int footType = 1;
    private int footLayout = R.layout.item_foot_recyclerview;
    private OnItemChildClickListener onItemClickClickListener;
    public List<Map<String, Object>> list = new ArrayList<>();
    private List<String> heads = new ArrayList<>();

    /**
     * Check mode flag; setCheckEnable changes it and rebinds every row, and while it is false the
     * check image is hidden and the "check" entries are left untouched.
     */
    private boolean canCheck = false;

    public XgContentTitleAdapter(Context context) {
        this.context = context;
    }

    private void dispatchItemClick(int position, View view) {
        onItemClickClickListener.OnItemClick(position);
    }

    /**
     * Does not notify the RecyclerView; a following setDatas call does, so clear then setDatas
     * replaces the rows.
     */
    public void clear() {
        list.clear();
    }

    @Override
    public int getItemCount() {
        // One more than the row count for the footer: three rows give four items, with position 3
        // as the footer.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            return normalType;
        }
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootHolder) {
            return;
        }
        StockTitleHolder titleHolder = (StockTitleHolder) holder;
        // Position indexes the list directly because the footer, the one position past its end,
        // has already returned above.
        final Map<String, Object> item = list.get(position);

        if (canCheck) {
            titleHolder.checkImage.setVisibility(View.VISIBLE);
            // Any "check" value other than "0" counts as checked; a missing key counts as
            // unchecked.
            if (item.containsKey("check") && !item.get("check").equals("0")) {
                titleHolder.checkImage.setImageResource(R.mipmap.ic_check_red);
            } else {
                titleHolder.checkImage.setImageResource(R.drawable.uncheck);
            }
            titleHolder.checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is written back into the row map, so it survives rebinding and
                    // is seen by whoever holds the list, before the listener is told.
                    if (item.containsKey("check") && !item.get("check").equals("0")) {
                        item.put("check", "0");
                        titleHolder.checkImage.setImageResource(R.drawable.uncheck);
                    } else {
                        item.put("check", "1");
                        titleHolder.checkImage.setImageResource(R.mipmap.ic_check_red);
                    }
                    onItemClickClickListener.onChildClick(v, position);
                }
            });
        } else {
            titleHolder.checkImage.setVisibility(View.GONE);
        }

        // The "cname" and "symbol" entries must be non-null, as toString is called on them.
        titleHolder.stockName.setText(item.get("cname").toString());

        titleHolder.stockCode.setText(item.get("symbol").toString());
        // Symbols for which AppUtils.isContainsLetter reports true show no code line.
        if (AppUtils.isContainsLetter(item.get("symbol").toString())) {
            titleHolder.stockCode.setVisibility(View.GONE);
        } else {
            titleHolder.stockCode.setVisibility(View.VISIBLE);
            titleHolder.stockCode.setText(item.get("symbol").toString());
        }

        titleHolder.banKuaiIcon.setVisibility(View.GONE);

        // Captures the position at bind time, so a click reports the position this row had when it
        // was last bound.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than normalType gets a footer holder.
        if (viewType == normalType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_content_xg_stock_title, parent, false);
            return new StockTitleHolder(view);
        } else {
            View footView = LayoutInflater.from(context).inflate(footLayout, parent, false);
            return new FootHolder(footView);
        }
    }

    public void setCheckEnable(boolean enable) {
        this.canCheck = enable;
        notifyDataSetChanged();
    }

    public void setDatas(List<Map<String, Object>> listData, List<String> listHead) {
        // Appends to the existing rows rather than replacing them, while the heads list is
        // replaced outright.
        this.list.addAll(listData);
        this.heads = listHead;
        notifyDataSetChanged();
    }

    public void setFootView(int layoutId) {
        // Only footer holders inflated after this call use the new layout.
        this.footLayout = layoutId;
    }

    public void setOnItemClickClickListener(OnItemChildClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    public class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View itemView) {
            super(itemView);
        }
    }

    public class StockTitleHolder extends RecyclerView.ViewHolder {

        public AutoFitTextView stockName;
        public TextView stockCode;
        public ImageView banKuaiIcon, checkImage;

        public StockTitleHolder(View itemView) {
            super(itemView);
            this.stockName = itemView.findViewById(R.id.stockName);
            this.stockCode = itemView.findViewById(R.id.stock_code);
            this.banKuaiIcon = itemView.findViewById(R.id.iv_ban_kuai);

            RecyclerView rvItemRight = itemView.findViewById(R.id.rv_item_right);
            checkImage = itemView.findViewById(R.id.check_img);
        }
    }

    public interface OnItemChildClickListener extends XgContentNewAdapter.OnItemClickClickListener {
        void onChildClick(View view, int position);
    }
}
