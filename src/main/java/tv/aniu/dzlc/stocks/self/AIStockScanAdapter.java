/*
 * Binds each scanned-stock row: a red check or an unchecked icon according to the item's isCheck
 * flag, its cname as the stock name, and its id as the code.
 */
package tv.aniu.dzlc.stocks.self;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;

public class AIStockScanAdapter extends BaseQuickSLDAdapter<StockByNamesBean.DataBean, BaseViewHolder> {

    public AIStockScanAdapter() {
        super(R.layout.item_ai_stock_scan);
    }

    @Override
    public void convert(BaseViewHolder helper, StockByNamesBean.DataBean item) {
        if (item.isCheck()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.red_check);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.uncheck);
        }
        helper.setText(R.id.tv_stock_name, item.getCname());
        helper.setText(R.id.tv_code, item.getId());
    }
}
