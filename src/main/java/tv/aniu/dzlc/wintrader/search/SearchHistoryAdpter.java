/*
 * Draws the search-history list, choosing each row's layout purely by position. The first row is
 * the "历史搜索" header, the last row is the clear-history footer, and every row between them shows
 * its string. The strings held in the first and last slots are therefore never displayed.
 */
package tv.aniu.dzlc.wintrader.search;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class SearchHistoryAdpter extends BaseRecyclerAdapter<String> {
    /**
     * View type codes used only inside this adapter.
     */
    private static final int DATA = 0;
    private static final int HEAD = 1;
    private static final int BOTTOM = 2;
    public SearchHistoryAdpter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == HEAD) {
            return R.layout.item_search_header;
        }
        if (viewType == BOTTOM) {
            return R.layout.item_search_bottom;
        }
        return R.layout.item_search;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a one-item list shows a lone header with no footer.
        if (position == 0) {
            return HEAD;
        } else if (position == mData.size() - 1) {
            return BOTTOM;
        }
        return DATA;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, String text) {
        switch (viewType) {
            case HEAD:
                TextView keyHeader = holder.getView(R.id.tv_key);
                keyHeader.setText("历史搜索");
                break;
            case BOTTOM:
                TextView keyBottom = holder.getView(R.id.tv_key);
                keyBottom.setText("清除搜索历史");
                break;
            default:
                TextView tv = holder.getView(R.id.tv_text1);
                tv.setText(text);
                break;
        }
    }
}
