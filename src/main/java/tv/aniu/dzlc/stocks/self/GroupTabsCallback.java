/*
 * Receives one user's group list and turns it into the move-to-group picker for a single stock.
 * The list is stored on the fragment, and the group named 全部 is remembered as fragment.dataBean.
 * Every group whose type is not 0 is then dropped, and the remembered group is put first with its
 * check flag set. Confirming goes to MoveStockSelectListener and the add button goes to
 * AddGroupClickListener. Both receive this callback so they can reach the fragment, symbol and
 * stock type. An empty or null list shows nothing, and a failed request shows a short toast.
 */
package tv.aniu.dzlc.stocks.self;

import java.util.Iterator;
import java.util.List;

import android.widget.Toast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;

public class GroupTabsCallback extends Callback4List<SelfSelectTabsBean.DataBean> {
    public final SelfStockFragment fragment;
    public final String symbol;
    public final int stockType;

    public GroupTabsCallback(SelfStockFragment fragment, Class<SelfSelectTabsBean.DataBean> tClass, String symbol, int stockType) {
        super(tClass);
        this.fragment = fragment;
        this.symbol = symbol;
        this.stockType = stockType;
    }

    @Override
    public void onResponse(List<SelfSelectTabsBean.DataBean> list) {
        if (!CollectionUtils.isEmpty(list)) {
            fragment.tabsList = list;
            for (int i = 0; i < fragment.tabsList.size(); i++) {
                // Only the first match is kept. If no group has that name, dataBean keeps whatever
                // value it held before.
                if (fragment.tabsList.get(i).getName().equals("全部")) {
                    fragment.dataBean = fragment.tabsList.get(i);
                    break;
                }
            }
            // keep only groups of type 0, then put the "all" group first and checked
            Iterator<SelfSelectTabsBean.DataBean> iterator = fragment.tabsList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getType() != 0) {
                    iterator.remove();
                }
            }
            fragment.dataBean.setCheck(true);
            fragment.tabsList.add(0, fragment.dataBean);

            MoveStocksListDialog dialog = new MoveStocksListDialog(fragment.mContext);
            dialog.setBtnColor(0xff457ef4);
            dialog.setBtnContent( "确定");
            dialog.setList(fragment.tabsList);
            dialog.setTitleText(R.string.move_group);

            dialog.setOnAdapterSelectClickListener(new MoveStockSelectListener(this, dialog));
            dialog.show();
            // The add listener is attached after show(), on a dialog that is already displayed.
            dialog.setAddListener(new AddGroupClickListener(this, dialog));
        }
    }

    @Override
    public void onError(BaseResponse response) {
        Toast.makeText(fragment.mContext, "获取分组失败", Toast.LENGTH_SHORT).show();
    }
}
