/*
 * Base for the stock chart fragments, which load their data lazily. onAttach keeps the host
 * activity, and onCreate then reads the symbol, market, type and name arguments and resolves four
 * colors into static fields. lazyLoad shows a loading dialog and calls the subclass's getData only
 * while mData is still null, so each fragment fetches at most until one load succeeds.
 * onHiddenChanged runs lazyLoad again whenever the fragment becomes visible after its view exists.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.wintrader.bean.KChartBean;

public abstract class BaseChartFragment<T> extends BaseFragment {

    public String symbol;
    public int market;
    public int tradetype;
    public String stokeName;
    public T mData;
    public BaseActivity mActivity;
    /**
     * These four colors are static, so every chart fragment shares them, and each onCreate that
     * has arguments overwrites them. They stay 0 until an onCreate with arguments has run.
     */
    public static int white;
    public static int red;
    public static int green;
    public static int blue;
    @Override
    public int getContentViewResourceId() {
        return 0;
    }
    public abstract void updateTimeView();
    public abstract void getData();

    public abstract KChartBean getChoseCompareData(int type);

    public void lazyLoad() {
        // A non-null mData means an earlier load succeeded, so showing the fragment again makes no
        // new request.
        if (mData == null) {
            loadingDialog();
            getData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws a ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void initView(View view) {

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Returning here also skips the color lookup below.
            return;
        }
        symbol = arguments.getString("symbol");
        market = arguments.getInt("market");
        tradetype = arguments.getInt("type");
        stokeName = arguments.getString("name");
        // This uses mActivity, which onAttach set because the framework calls onAttach before
        // onCreate.
        white = ContextCompat.getColor(mActivity, R.color.color_FFFFFF_100);
        red = ContextCompat.getColor(mActivity, R.color.color_DD2200_100);
        green = ContextCompat.getColor(mActivity, R.color.color_33AA11_100);
        blue = ContextCompat.getColor(mActivity, R.color.color_004EFF_100);
    }
}
