/*
 * Renders the scrolling value columns of a quote table, one row per map in list plus a trailing
 * footer. setDatas supplies the rows and the ordered field keys (heads), and each row layout holds
 * a fixed set of cells: cell i shows the row's value under heads.get(i), styled by setTextStyle
 * from that key and text. Row taps go to the registered OnItemClickClickListener with the bound
 * position, so the listener must be set before any row is tapped.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;

public class ContentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int normalType = 0;
    private int footType = 1;
    private OnItemClickClickListener onItemClickClickListener;
    public String tag;
    private boolean hasMore = true;
    private boolean fadeTips = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private List<ContentNewHolder> mViewHolderList = new ArrayList<>();
    private int columnCount;
    private int offestX = 0;

    private List<String> heads;

    public List<Map<String, Object>> list;

    public ContentNewAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }

    /**
     * Null or empty text counts as zero. Otherwise every "%" is stripped and the rest is compared
     * with BigDecimal.compareTo, which ignores scale, so "0.00%" counts as zero and "0.01%" does
     * not. Text that is not a number, such as "-", throws NumberFormatException.
     */
    private boolean isZeroPercent(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        String s = value.replace("%", "");
        BigDecimal zero = new BigDecimal("0");
        BigDecimal parsed = new BigDecimal(s);
        return zero.compareTo(parsed) == 0;
    }

    /**
     * Keys not listed fall to default, which right-aligns the text in the neutral color. "score"
     * only sets that color and keeps the layout's gravity. The four growth keys are colored by
     * sign, tested in order: exactly "-" or any value with "/" stays neutral, any other "-" marks
     * a negative, zero stays neutral, and anything else gets the positive color. For example,
     * "-3.2%" is negative, "0.00%" neutral and "5%" positive. A parse failure is logged and keeps
     * the color from an earlier binding.
     */
    private void setTextStyle(TextView tv, String head, String value) {
        switch (head) {
            default:
                tv.setGravity(Gravity.END);
                tv.setTextColor(0xff2d2e38);
                break;
            case "score":
                tv.setTextColor(0xff2d2e38);
                break;

            case "zysrzz":
            case "jlrzz":
            case "mllzz":
            case "zdf12m":
                tv.setGravity(Gravity.END);
                try {
                    if ("-".equals(value)) {
                        tv.setTextColor(0xff2d2e38);
                    } else if (value.contains("-")) {
                        tv.setTextColor(0xff33aa11);
                    } else if (value.contains("/")) {
                        tv.setTextColor(0xff2d2e38);
                    } else if (isZeroPercent(value)) {
                        tv.setTextColor(0xff2d2e38);
                    } else {
                        tv.setTextColor(0xFFC64F47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // "increase" cells have white centered text on a background chosen in order: "+"
            // first, then "--", then zero, else the last color. A bare "-" makes isZeroPercent
            // throw, and the catch gives it the same gray as "--".
            case "increase":
                tv.setTextColor(0xffffffff);
                tv.setGravity(Gravity.CENTER);
                try {
                    if (value.contains("+")) {
                        tv.setBackgroundColor(0xFFDD2200);
                    } else if (value.contains("--")) {
                        tv.setBackgroundColor(0xFF8A8A8A);
                    } else if (isZeroPercent(value)) {
                        tv.setBackgroundColor(0xFFB8B9BF);
                    } else {
                        tv.setBackgroundColor(0xFF33AA11);
                    }
                } catch (NumberFormatException e) {
                    tv.setBackgroundColor(0xFF8A8A8A);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer. With 20 rows there are 21 items and position 20 is the
        // footer. An empty list shows only the footer, and a null list shows nothing.
        return list == null ? 0 : (list.size()
                + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so every lower position indexes list directly.
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            return normalType;
        }
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentNewHolder) {
            ContentNewHolder contentHolder = (ContentNewHolder) holder;
            // The code line shows only for the two listed tags and is hidden otherwise, so
            // recycled rows do not keep it.
            if ("沪深".equals(tag) || "指数".equals(tag)) {
                contentHolder.codeView.setVisibility(View.VISIBLE);
            } else {
                contentHolder.codeView.setVisibility(View.GONE);
            }
            contentHolder.nameView.setText(list.get(position).get("cname").toString());
            contentHolder.codeView.setText(list.get(position).get("symbol").toString());
            // The listener receives the position captured when this row was bound.
            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickClickListener.OnItemClick(position);
                }
            });
            contentHolder.banView.setVisibility(View.GONE);
            for (int i = 0; i < contentHolder.itemLayout.getChildCount(); i++) {
                View childAt = contentHolder.itemLayout.getChildAt(i);
                TextView tv = childAt.findViewById(R.id.tabView);
                // Without field keys, binding stops here, and the value cells keep whatever they
                // showed before.
                if (heads == null) {
                    return;
                }
                // Cells beyond the key count are hidden. With six cells and four keys, cells 4 and
                // 5 are hidden.
                if (i >= heads.size()) {
                    childAt.setVisibility(View.GONE);
                } else {
                    childAt.setVisibility(View.VISIBLE);
                    String head = heads.get(i);
                    // A missing key makes get return null and toString throw, so the catch leaves
                    // the placeholder "-", which setTextStyle then styles like any other value.
                    String val = "-";
                    try {
                        val = list.get(position).get(head).toString();
                    } catch (Exception e) {
                    }
                    tv.setText(val);
                    setTextStyle(tv, head, val);
                }
            }
        } else {
            ((FootHolder) holder).tips.setVisibility(View.VISIBLE);
            if (hasMore) {
                fadeTips = false;
            } else {
                if (list.size() > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((FootHolder) holder).tips.setVisibility(View.GONE);
                            fadeTips = true;
                            hasMore = true;
                        }
                    }, 500);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the row layout or the footer layout.
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_content_new,
                    parent, false);
            return new ContentNewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot_recyclerview,
                    parent, false);
            return new FootHolder(view);
        }

    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Stores the given lists themselves and rebinds every item, and the order of fields decides
     * which cell shows which key.
     */
    public void setDatas(List<Map<String, Object>> list, List<String> fields) {
        this.list = list;
        this.heads = fields;
        notifyDataSetChanged();
    }

    public void setOnItemClickClickListener(OnItemClickClickListener l) {
        this.onItemClickClickListener = l;
    }

    public interface OnItemClickClickListener {
        void OnItemClick(int position);
    }


    /**
     * RecyclerView.ViewHolder封装
     */

    public class ContentNewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView nameView, codeView;
        public ImageView banView;

        public ContentNewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.stockName);
            codeView = view.findViewById(R.id.stock_code);
            banView = view.findViewById(R.id.iv_ban_kuai);
            itemLayout = view.findViewById(R.id.content_item_layout);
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
