/*
 * Shows a name column: each data row displays a stock's name and symbol, plus a marker view for
 * stockType 3, and one empty footer row follows the data. Row taps go to a
 * ContentNewAdapter.OnItemClickClickListener, and long presses go to this class's own
 * OnitemLongClick. Rows come from the list passed to setDatas, which is stored by reference.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.AutoFitTextView;

public class ContentTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for data rows, used for every position except the last.
     */
    private int normalType = 0;// 状态一
    /**
     * View type for the single footer row at the last position.
     */
    private int footType = 1;// 状态二
    private ContentNewAdapter.OnItemClickClickListener onItemClickClickListener;
    private OnitemLongClick onitemLongClick;
    public List<Map<String, Object>> list = new ArrayList<>();
    private List<String> heads = new ArrayList<>();

    public interface OnitemLongClick {
        void onImportBtnClick();

        void lonitemclick(int pos, View view);
    }

    public String tag;
    private Context context;

    public ContentTitleAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer. A null list gives zero rows, with no footer either.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row has no data to bind.
        if (holder instanceof FootHolder) {

        } else {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The long-click listener and the item-click listener must both be set before rows are
            // touched, as neither is null-checked.
            titleViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onitemLongClick.lonitemclick(position, titleViewHolder.itemView);
                    return true;
                }
            });
            // Each data row must hold "cname", "symbol" and a Double "stockType". A missing name
            // or symbol fails in toString.
            titleViewHolder.stockName.setText(list.get(position).get("cname").toString());
            titleViewHolder.stockCode.setText(list.get(position).get("symbol").toString());
            // A symbol containing any letter hides both the code and the marker. An all-digit
            // symbol shows the code, and shows the marker only for stockType 3. Both branches set
            // both views, because recycled holders still carry the state of the row they showed
            // before.
            if (AppUtils.isContainsLetter(list.get(position).get("symbol").toString())){
                titleViewHolder.stockCode.setVisibility(View.GONE);
                titleViewHolder.banKuaiIcon.setVisibility(View.GONE);
            }else {
                titleViewHolder.stockCode.setVisibility(View.VISIBLE);
                titleViewHolder.stockCode.setText(list.get(position).get("symbol").toString());
                // stockType is stored as a Double and truncated to an int, so both 3.0 and 3.7
                // match 3.
                if (new Double((double) list.get(position).get("stockType")).intValue()==3){ //板块
                    titleViewHolder.banKuaiIcon.setVisibility(View.VISIBLE);
                }else {
                    titleViewHolder.banKuaiIcon.setVisibility(View.GONE);
                }
            }

            // The click goes through dispatchItemClick, which passes on the position captured at
            // bind time.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));

        }
    }

    private void dispatchItemClick(int position, View v) {
        onItemClickClickListener.OnItemClick(position);
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            return normalType;
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //进行判断显示类型，来创建返回不同的View
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_content_self_stock_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_self_foot_recyclerview, parent, false);
            return new FootHolder(view);
        }

    }

    public class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View itemView) {
            // Removes the children of the footer layout, so the footer is an empty LinearLayout,
            // and the root of that layout must be a LinearLayout.
            super(itemView);
            ((LinearLayout) itemView).removeAllViews();
        }

    }

    /**
     * Keeps the name, code and marker views found once per holder, so binding does not look them
     * up again.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public AutoFitTextView stockName;
        public TextView stockCode;
        public ImageView banKuaiIcon;

        public TitleViewHolder(View itemView) {
            super(itemView);
            stockName = itemView.findViewById(R.id.stockName);
            stockCode = itemView.findViewById(R.id.stock_code);
            banKuaiIcon = itemView.findViewById(R.id.iv_ban_kuai);
            RecyclerView rvItemRight = itemView.findViewById(R.id.rv_item_right);
        }


    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void setDatas(List<Map<String, Object>> datas, List<String> heads) {
        // Replaces both lists by reference and redraws every row.
        list = datas;
        this.heads = heads;

        notifyDataSetChanged();
    }

    public void setOnItemClickClickListener(ContentNewAdapter.OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    public void setOnitemLongClick(OnitemLongClick onitemLongClick) {
        this.onitemLongClick = onitemLongClick;

    }
}
