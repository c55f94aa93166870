/*
 * Binds one new-stock row for the lists in NewStockFragment. Every type shows getGpmc as the name
 * and getSgdm as the code. The type value chooses what fills tv11, tv2 and tv3. Rows on board 3
 * show the tv_type label, and all others hide it. Tapping a row opens a company web page for
 * getGpdm, on a host chosen by AppUtils.appName().
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewStockListBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class NewStockAdapter extends BaseQuickSLDAdapter<NewStockListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Set once by the constructor. Values outside 1 to 4 leave the name, code and all three
     * columns unbound.
     */
    public int type;

    public NewStockAdapter(int type) {
        super(R.layout.item_new_stock);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, final NewStockListBean.DataBean.ListBean item) {

        // Both branches are needed because rows are recycled: a view that showed a board 3 item
        // must hide tv_type again for the next item.
        if (item.getBoard() == 3){
            helper.setVisible(R.id.tv_type,true);
        }else {
            helper.setVisible(R.id.tv_type,false);
        }

        // Type 1 shows getFxj, getFxsyl and getSgsx. Type 2 shows getFxzs, getFxj and getFxsyl.
        // Type 3 shows getFxj, getFxsyl and a trimmed getSgrq. Type 4 shows getFxj, getFxsyl and
        // getSsrq.
        switch (type) {

            case 1:
                helper.setText(R.id.tv_name, item.getGpmc() + "");
                helper.setText(R.id.tv_code, item.getSgdm() + "");
                helper.setText(R.id.tv11, item.getFxj() + "");
                helper.setText(R.id.tv2, item.getFxsyl() + "");
                helper.setText(R.id.tv3, item.getSgsx() + "");
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getGpmc() + "");
                helper.setText(R.id.tv_code, item.getSgdm() + "");
                helper.setText(R.id.tv11, item.getFxzs() + "");
                helper.setText(R.id.tv2, item.getFxj() + "");
                helper.setText(R.id.tv3, item.getFxsyl());
                break;
            case 3:
                helper.setText(R.id.tv_name, item.getGpmc() + "");
                helper.setText(R.id.tv_code, item.getSgdm() + "");
                helper.setText(R.id.tv11, item.getFxj() + "");
                helper.setText(R.id.tv2, item.getFxsyl() + "");
                // Shows the text from index 5 onward. A value of five characters or fewer is
                // shown whole. getSgrq() must be non-null.
                if (item.getSgrq().length() > 5) {
                    // For example, a ten-character value keeps only its last five characters.
                    helper.setText(R.id.tv3, item.getSgrq().substring(5));
                } else {
                    helper.setText(R.id.tv3, item.getSgrq());
                }
                break;
            case 4:
                helper.setText(R.id.tv_name, item.getGpmc() + "");
                helper.setText(R.id.tv_code, item.getSgdm() + "");
                helper.setText(R.id.tv11, item.getFxj() + "");
                helper.setText(R.id.tv2, item.getFxsyl() + "");
                helper.setText(R.id.tv3, item.getSsrq() + "");

                break;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two separate double-click checks run before the page opens. A true result from
                // either one drops the tap.
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }
                // An appName() of 1 gives DZ_HOST, 2 gives AN_HOST and any other value gives
                // WGP_HOST.
                String host = AppUtils.appName() == 1 ? AppConstant.DZ_HOST : (AppUtils.appName() == 2 ? AppConstant.AN_HOST : AppConstant.WGP_HOST);
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // The link uses getGpdm, while the row displays getSgdm as its code. For symbol X
                // the URL is host + "stock/shareholderGsgk.html?symbol=X#/".
                String url = host + "stock/shareholderGsgk.html?symbol=" + item.getGpdm() + "#/";
                IntentUtil.openActivity(getContext(), url);
            }
        });
    }
}
