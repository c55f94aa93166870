/*
 * Handles the confirm button of the move dialog: it collects the ids of every checked group and
 * asks SearchFragment.moveStock to add the row's symbol to them, passing the dialog along so
 * moveStock can dismiss it after a response.
 */
package tv.aniu.dzlc.wintrader.search;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.wintrader.WTConstant;
import tv.aniu.dzlc.wintrader.bean.SearchBean;

public class MoveSelectListener implements MoveStocksListDialog.OnAdapterSelectClickListener {
        public final MoveStocksListDialog dialog;
        public final GroupListCallback groupListCallback;

        public MoveSelectListener(GroupListCallback groupListCallback,MoveStocksListDialog dialog) {
        this.groupListCallback = groupListCallback;
        this.dialog=dialog;
        }

@Override
public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> list) {
        List<Integer> ids = new ArrayList<>();
        StockParams stockParams=new StockParams();
        stockParams.setSymbol(""+groupListCallback.symbol);
        if (groupListCallback.type==SearchBean.TYPE_PLATE){
        stockParams.setStocktype(""+String.valueOf(WTConstant.TYPE_INDEX));
        }else {
        stockParams.setStocktype(""+String.valueOf(WTConstant.TYPE_STOCK));
        }
        for (int i = 0; i < list.size(); i++) {
        if (list.get(i).isCheck()) {
        ids.add(list.get(i).getId());
        }
        }
        // With nothing checked it shows a toast and returns, leaving the dialog open.
        if (ids.size() < 1) {
        groupListCallback.searchFragment.toast("请选择分组");
        return;
        }
        // position and type come from the GroupListCallback that opened the dialog, so moveStock
        // updates the row that was tapped.
        groupListCallback.searchFragment.moveStock(ids,groupListCallback.symbol,dialog,groupListCallback.type,groupListCallback.position);


        }
        }
