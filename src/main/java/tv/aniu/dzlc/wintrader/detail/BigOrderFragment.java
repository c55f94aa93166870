/*
 * Shows the big-order versus small-order inflow and outflow for one stock, as eight text values
 * and a pie chart. getData calls getBigOrderChart, and onResponse writes the result straight into
 * the views and the pie chart, so updateTimeView has nothing to do. mData is set only when a
 * non-null result arrives, so lazyLoad keeps retrying on later showings until one succeeds. The
 * loading dialog opened by lazyLoad is closed in onAfter, whatever the outcome.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.wintrader.bean.BigOrderBean;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.widget.PieChartView;

public class BigOrderFragment extends BaseChartFragment<BigOrderBean> {

    private PieChartView pieChartView;
    /**
     * The fields come in pairs: the ones ending in "p" get a "%" appended in onResponse, and the
     * others show the plain formatted value.
     */
    private TextView ddlr, ddlrp, ddlc, ddlcp, xdlr, xdlrp, xdlc, xdlcp;

    /**
     * Only "symbol" and "market" are packed, and no "type" key is set.
     */
    public static BigOrderFragment newInstance(String symbol, int market) {
        BigOrderFragment fragment = new BigOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putInt("market", market);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_big_order;
    }

    @Override
    public void getData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        symbol = arguments.getString("symbol");
        market = arguments.getInt("market");
        // newInstance never puts "type", so tradetype is 0 unless a caller adds that argument.
        tradetype = arguments.getInt("type");
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getBigOrderChart(symbol, market)
                .execute(new RetrofitCallBack<BigOrderBean>() {

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(BigOrderBean data) {
                        // Once the host is finishing or this fragment is detached, the result is
                        // dropped without touching any views.
                        if (isHostFinishOrSelfDetach()) return;
                        // A null result leaves mData null, so the next lazyLoad fetches again.
                        if (data != null) {
                            BigOrderFragment.this.mData = data;
                            // The percentages also go through long2wy before "%" is added.
                            ddlrp.setText(StringUtil.long2wy(data.getDdlrp()) + "%");
                            ddlr.setText(StringUtil.long2wy(data.getDdlr()));
                            ddlcp.setText(StringUtil.long2wy(data.getDdlcp()) + "%");
                            ddlc.setText(StringUtil.long2wy(data.getDdlc()));
                            xdlrp.setText(StringUtil.long2wy(data.getXdlrp()) + "%");
                            xdlr.setText(StringUtil.long2wy(data.getXdlr()));
                            xdlcp.setText(StringUtil.long2wy(data.getXdlcp()) + "%");
                            xdlc.setText(StringUtil.long2wy(data.getXdlc()));
                            // The pie chart gets the bean's formatted slices together with its
                            // inflow value.
                            pieChartView.setData(data.format(), data.getInflow());
                        }
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) return;
                        toast(response.getMsg());
                    }
                });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        pieChartView = view.findViewById(R.id.big_order);
        ddlr = view.findViewById(R.id.big_order_ddlr);
        ddlrp = view.findViewById(R.id.big_order_ddlrp);
        ddlc = view.findViewById(R.id.big_order_ddlc);
        ddlcp = view.findViewById(R.id.big_order_ddlcp);
        xdlr = view.findViewById(R.id.big_order_xdlr);
        xdlrp = view.findViewById(R.id.big_order_xdlrp);
        xdlc = view.findViewById(R.id.big_order_xdlc);
        xdlcp = view.findViewById(R.id.big_order_xdlcp);
        // The pie chart's text size, radius and marker line length are fixed here, before any data
        // arrives.
        pieChartView.setTextSize(13.0F);
        pieChartView.setPieChartCircleRadius(200);
        pieChartView.setMarkerLineLength(60);
        // Only the page that is visible now loads here; hidden ones load on onHiddenChanged.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        symbol = arguments.getString("symbol");
        market = arguments.getInt("market");
    }

    @Override
    public void updateTimeView() {
    }

    @Override
    public KChartBean getChoseCompareData(int type) {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isCreateView) {
                lazyLoad();
            }
        }
    }

}
