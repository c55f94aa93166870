/*
 * Handles the picker's confirm button. It collects the id of every checked group and passes them,
 * with the stock's symbol and type, to SelfStockFragment.moveStock, which sends the move and
 * closes the dialog.
 */
package tv.aniu.dzlc.stocks.self;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.pop.MoveStocksListDialog;

public class MoveStockSelectListener implements MoveStocksListDialog.OnAdapterSelectClickListener {
    public final GroupTabsCallback tabs;
    public final MoveStocksListDialog dialog;

    public MoveStockSelectListener(GroupTabsCallback tabs, MoveStocksListDialog dialog) {

        this.tabs = tabs;
        this.dialog = dialog;
    }

    @Override
    public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> list) {
        StockParams stockParams = new StockParams();
        stockParams.setSymbol(tabs.symbol + "");
        stockParams.setStocktype(tabs.stockType + "");

        List<Integer> ids = new ArrayList<>();
        // The ids follow the order of the dialog's rows. With none checked, the fragment shows a
        // toast and the dialog stays open for another choice.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                ids.add(list.get(i).getId());
            }
        }

        if (ids.size() < 1) {
            tabs.fragment.toast( "请选择分组");
            return;
        }

        tabs.fragment.moveStock(ids, tabs.symbol, dialog, tabs.stockType);
    }
}
