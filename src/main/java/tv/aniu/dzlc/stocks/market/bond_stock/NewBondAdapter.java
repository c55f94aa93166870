/*
 * Binds one convertible-bond row for the lists in NewBondFragment. Every row shows getZqmc and
 * getZqdm as name and code, and getZgjc and getZgdm as underlined text. The type value chooses
 * what fills the tv2 and tv3 columns. Tapping the ll_to_stock_des area opens AssembleActivity for
 * the getZgdm symbol. Tapping the row itself opens a company web page for the same symbol.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewBondListBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class NewBondAdapter extends BaseQuickSLDAdapter<NewBondListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Set once by the constructor. Values outside 1 to 4 leave tv2 and tv3 unbound, so a recycled
     * row would keep its old text there.
     */
    public int type;

    public NewBondAdapter(int type) {
        super(R.layout.item_new_bond);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, final NewBondListBean.DataBean.ListBean item) {
        ((TextView) helper.getView(R.id.tv11)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) helper.getView(R.id.tv12)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Appending "" makes a null field show as the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.tv_name, item.getZqmc() + "");
        helper.setText(R.id.tv_code, item.getZqdm() + "");
        helper.setText(R.id.tv11, item.getZgjc() + "");
        helper.setText(R.id.tv12, item.getZgdm() + "");

        helper.getView(R.id.ll_to_stock_des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(getContext(), AssembleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", item.getZgdm() + "");
                bundle.putString("name", item.getZgjc());
                // The market flag comes from the first digit of getZgdm. "600000" gives market 0
                // and "000001" gives market 1. getZgdm must be non-null here.
                if (item.getZgdm().startsWith("6")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }

                bundle.putInt("type", 0);

                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

        //公司概况
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }
                // The host is chosen by AppUtils.appName(): 1 gives DZ_HOST, 2 gives AN_HOST and
                // any other value gives WGP_HOST. The double-click check runs twice, and a true
                // result from either check drops the tap.
                String host = AppUtils.appName() == 1 ? AppConstant.DZ_HOST : (AppUtils.appName() == 2 ? AppConstant.AN_HOST : AppConstant.WGP_HOST);
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // For symbol 113050 this yields host +
                // "stock/shareholderGsgk.html?symbol=113050#/".
                String url = host + "stock/shareholderGsgk.html?symbol=" + item.getZgdm() + "#/";
                IntentUtil.openActivity(getContext(), url);
            }
        });

        // Types 1 and 2 bind the same fields. Types 1 to 3 serve the header section lists, and
        // type 4 serves the fragment's main list, where tv3 holds getSsrq.
        switch (type) {

            case 1:
                helper.setText(R.id.tv2, item.getZgjg() + "");
                helper.setText(R.id.tv3, item.getZgyjl());
                break;
            case 2:
                helper.setText(R.id.tv2, item.getZgjg() + "");
                helper.setText(R.id.tv3, item.getZgyjl());
                break;
            case 3:
                helper.setText(R.id.tv2, item.getZgyjl());
                helper.setText(R.id.tv3, item.getSgrq() + "");
                break;
            case 4:
                helper.setText(R.id.tv2, item.getZgyjl());
                helper.setText(R.id.tv3, item.getSsrq() + "");

                break;
        }
    }

}
