/*
 * Shows a monthly big-order chart for one symbol and market. initView binds the chart view and
 * loads at once if the page is visible; otherwise the base class's onHiddenChanged triggers the
 * load later. getData asks getMonthOrderChart for rows of strings and turns each long enough row
 * into a bean. It stores the list in mData and pushes it to the view through updateTimeView. The
 * loading dialog that lazyLoad opens is closed in onAfter.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.wintrader.bean.BigMonthOrderBean;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.widget.BigMonthOrderView;

public class BigMonthOrderFragment extends BaseChartFragment<List<BigMonthOrderBean>> {
    private BigMonthOrderView mBigOrderView;
    /**
     * Only "symbol" and "market" are packed, so the base onCreate reads tradetype as 0 and
     * stokeName as null.
     */
    public static BigMonthOrderFragment newInstance(String symbol, int market) {
        BigMonthOrderFragment fragment = new BigMonthOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putInt("market", market);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_big_order_month;
    }

    @Override
    public void getData() {
        Bundle arguments = getArguments();
        // Without arguments no request is made.
        if (arguments == null) {
            return;
        }
        symbol = arguments.getString("symbol");
        market = arguments.getInt("market");
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getMonthOrderChart(symbol, market)
                .execute(new RetrofitCallBack<List<List<String>>>() {

                    // Rows with five or fewer cells are dropped. Cell 0 is the start time, cell 4
                    // minus cell 2 is the net amount and cell 5 is the price. For example, a row
                    // whose cells 2, 4 and 5 are "100", "250" and "9.8" gives a net amount of 150
                    // and a price of 9.8.
                    private List<BigMonthOrderBean> convertToBeans(List<List<String>> list) {
                        // The capacity is sized to the row count, but the result can be shorter
                        // once short rows are dropped.
                        List<BigMonthOrderBean> beans = new ArrayList<>(list.size());
                        for (int i = 0; i < list.size(); i++) {
                            List<String> row = list.get(i);
                            if (row.size() > 5) {
                                BigMonthOrderBean newModel = new BigMonthOrderBean();
                                newModel.setStartTime(row.get(0));
                                double change = ParseUtil.parseDouble(row.get(4)) - ParseUtil.parseDouble(row.get(2));
                                newModel.setNetAmount(change);
                                newModel.setPrice(ParseUtil.parseDouble(String.valueOf(row.get(5))));
                                beans.add(newModel);
                            }
                        }
                        return beans;
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        // No toast is shown once the host is finishing or this fragment is
                        // detached.
                        if (isHostFinishOrSelfDetach()) return;
                        toast(response.getMsg());
                    }

                    @Override
                    public void onResponse(List<List<String>> rows) {
                        // An empty response leaves mData as it was, so after a failed first load,
                        // a later lazyLoad requests again.
                        if (isHostFinishOrSelfDetach() || CollectionUtils.isEmpty(rows)) return;
                        BigMonthOrderFragment.this.mData = convertToBeans(rows);
                        updateTimeView();
                    }
                });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mBigOrderView = view.findViewById(R.id.big_order);
        mBigOrderView.setBackgroundColor(getColor(R.color.color_FFFFFF_100));
        // Only a page that is visible now loads here; the others wait until they are shown.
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
        // isCreateView guards mBigOrderView, which stays null until initView has run.
        if (isCreateView) {
            mBigOrderView.setData(mData);
        }
    }

    @Override
    public KChartBean getChoseCompareData(int type) {
        return null;
    }
}
