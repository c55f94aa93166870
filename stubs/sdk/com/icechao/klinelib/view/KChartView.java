// Stand-in for the K-line chart library fork (com.icechao.klinelib) KChartView: the chart view the layouts declare.
package com.icechao.klinelib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.icechao.klinelib.base.BaseKChartView;

public class KChartView extends BaseKChartView {

    public KChartView(Context context) {
        super(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
