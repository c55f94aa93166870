// Stand-in for the K-line chart library fork (com.icechao.klinelib) KLineChartAdapter: keeps the bars (and the prices of a
// compared symbol) the chart draws.
package com.icechao.klinelib.adapter;

import com.icechao.klinelib.entity.KLineEntity;

import java.util.ArrayList;
import java.util.List;

public class KLineChartAdapter<T extends KLineEntity> {
    public interface DataChangedListener {
        void onDataChanged(boolean resetShowPosition);
    }

    private final List<T> data = new ArrayList<>();
    private final List<Float> comparePrices = new ArrayList<>();
    private DataChangedListener listener;

    public void setDataChangedListener(DataChangedListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<Float> getComparePrices() {
        return comparePrices;
    }

    /** Replaces the bars; resetShowPosition scrolls back to the newest bar. */
    public void resetData(List<T> list, boolean resetShowPosition) {
        data.clear();
        if (list != null) data.addAll(list);
        comparePrices.clear();
        if (listener != null) listener.onDataChanged(resetShowPosition);
    }

    /** Sets the compared symbol's prices (aligned on the newest bar) and, when given, new bars. */
    public void resetCompareData(List<Float> prices, List<T> list, boolean resetShowPosition) {
        if (list != null) {
            data.clear();
            data.addAll(list);
        }
        comparePrices.clear();
        if (prices != null) comparePrices.addAll(prices);
        if (listener != null) listener.onDataChanged(resetShowPosition);
    }
}
