/*
 * Turns the group list fetched by SearchFragment.getGroupListData into a MoveStocksListDialog
 * where the user picks target groups. It carries the symbol, row type and row position of the
 * tapped result so both dialog listeners can reach them and the fragment. Each non-empty response
 * rewrites the fragment's tabsList and dataBean.
 */
package tv.aniu.dzlc.wintrader.search;

import java.util.Iterator;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;

 public class GroupListCallback extends Callback4List<SelfSelectTabsBean.DataBean> {
        public final String symbol;
        public final int type;
        public final int position;
        public final SearchFragment searchFragment;

        public GroupListCallback(SearchFragment searchFragment, Class clz, String symbol, int type, int position) {
        super(clz);
        this.searchFragment=searchFragment;
        this.symbol=symbol;
        this.type=type;
        this.position=position;
        }

@Override
public void onResponse(List<SelfSelectTabsBean.DataBean> results) {
        if (null==searchFragment.getContext()){
        return;
        }


        // An empty result opens no dialog.
        if (!CollectionUtils.isEmpty(results)) {
        searchFragment.tabsList = results;
        for (int i = 0; i < searchFragment.tabsList.size(); i++) {
        // Picks the first group named "全部"; it is marked checked below, so that group's id is sent
        // unless the user changes the selection.
        if (searchFragment.tabsList.get(i).getName().equals("全部")) {
        searchFragment.dataBean = searchFragment.tabsList.get(i);
        break;
        }
        }
        searchFragment.dataBean.setCheck(true);
        Iterator it=searchFragment.tabsList.iterator();
        while (it.hasNext()){
        // Only groups with type 0 are kept, then the found entry is put first, e.g. [A type 0,
        // "全部" type 1, B type 2] becomes ["全部", A].
        if (((SelfSelectTabsBean.DataBean)(it.next())).getType()!=0){
        it.remove();
        }

        }
        searchFragment.tabsList.add(0,searchFragment.dataBean);

        MoveStocksListDialog moveStockListDialog = new MoveStocksListDialog(((BaseFragment) searchFragment).mContext);
        moveStockListDialog.setBtnColor(-12222732);
        moveStockListDialog.setBtnContent("确定");
        moveStockListDialog.setList(searchFragment.tabsList);
        moveStockListDialog.setTitleText(R.string.move_group);

        moveStockListDialog.setOnAdapterSelectClickListener(new MoveSelectListener(this,moveStockListDialog));
        moveStockListDialog.show();
        // Both listeners hold this callback, which gives them the fragment plus the row's symbol,
        // type and position.
        moveStockListDialog.setAddListener(new AddGroupClickListener(this,moveStockListDialog));
        }

        }

/**
 * A failed fetch shows nothing.
 */
@Override
public void onError(BaseResponse response) {
        }
        }
