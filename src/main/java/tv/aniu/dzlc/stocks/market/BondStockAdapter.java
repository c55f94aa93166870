/*
 * Binds each bond or stock entry into a fixed-size card in a horizontal row: BaseRecyclerAdapter
 * inflates the layout named by getItemLayoutId and calls convert for each position. convert sizes
 * the card, picks its two column captions from the entry's category and shows the tag badge for
 * only one market code.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class BondStockAdapter extends BaseRecyclerAdapter<NewBondStockBean.BondStock> {
    public BondStockAdapter(Context context, List<NewBondStockBean.BondStock> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_bond_stock;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, NewBondStockBean.BondStock bean) {
        // Each card is 290 by 70 dp, converted to pixels, and these params replace whatever the
        // inflated layout gave it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(290.0), DisplayUtil.dip2px(70.0));

        // Only the first card gets a left margin, so with the 16 dp right margin on every card the
        // gap between cards is 16 dp rather than 32.
        if (position == 0){
            params.leftMargin = DisplayUtil.dip2px(16.0);
        }else {
            params.leftMargin = 0;
        }

        params.rightMargin = DisplayUtil.dip2px(16.0);


        holder.itemView.setLayoutParams(params);

        TextView name = holder.getView(R.id.item_bond_stock_name);
        TextView code = holder.getView(R.id.item_bond_stock_code);
        TextView price = holder.getView(R.id.item_price);

        TextView ratio = holder.getView(R.id.item_ratio);

        TextView bqTv = holder.getView(R.id.item_bond_stock_ban);

        TextView txbl = holder.getView(R.id.item_bond_stock_ratio);
        TextView jg = holder.getView(R.id.item_bond_stock_price);

        // column captions depend on the category
        if (bean.getFl().equals("xg")) {
            // Only a getFl value of "xg" selects this caption pair; every other value gets the
            // second pair.
            jg.setText("发行价");
            txbl.setText("市盈率");
        } else {
            jg.setText("转股价");
            txbl.setText("溢价率");
        }
        //标签
        String shtag = bean.getSc();

        // The badge shows only when getSc is "3" and is hidden otherwise, so a recycled card never
        // keeps the badge of an earlier entry.
        if (shtag.equals("3")) {
            bqTv.setText("科");
            bqTv.setVisibility(View.VISIBLE);
        } else {
            bqTv.setVisibility(View.GONE);
        }

        name.setText(bean.getMc());
        code.setText(bean.getDm());
        price.setText(bean.getJg());
        ratio.setText(bean.getBl());
    }
}
