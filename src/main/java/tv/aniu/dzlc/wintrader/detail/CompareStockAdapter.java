/*
 * Binds each comparison candidate to a row that shows its name and a mark that is visible only
 * when the item is chosen.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class CompareStockAdapter extends BaseRecyclerAdapter<ChoseCompareStokeBean> {
    public CompareStockAdapter(Context context, List<ChoseCompareStokeBean> mList) {
        super(context, mList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_chose_compare_stock;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, ChoseCompareStokeBean item) {
        TextView name = (TextView) holder.getView(R.id.stock_name);
        ImageView choseView = (ImageView) holder.getView(R.id.stock_chose);
        String gpmc = item.getGpmc();
        // Items with a category show it in parentheses: a name "X" with category "Y" displays as
        // "X(Y)". Items without one, which the chooser screen treats as stocks, show the name
        // alone.
        if (!TextUtils.isEmpty(item.getLb())) {
            gpmc = gpmc + "(" + item.getLb() + ")";
        }
        name.setText(gpmc);
        // INVISIBLE rather than GONE keeps the mark's space reserved, so the row layout does not
        // shift.
        choseView.setVisibility(item.isChose() ? View.VISIBLE : View.INVISIBLE);
    }
}
