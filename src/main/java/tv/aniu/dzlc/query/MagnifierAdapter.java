/*
 * Binds one row per stock into a table whose value columns sit in a horizontal scroller, colours
 * percentage fields by sign, and lets the user open a stock or add it to their own stock group.
 * Each row scroller and the shared title scroller get a ScrollSyncListener that points at the
 * other, so scrolling one smooth-scrolls its partner. Adding a stock needs a logged-in user and
 * sends a GET request with the user id, market, stock type and symbol. On success it calls
 * IntegralUtils.addIntegral with "ADDSTOCK", posts a "refresh" event on the default EventBus,
 * flips the bean's flag and rebinds that row.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class MagnifierAdapter extends BaseRecyclerAdapter<SearchStockBean> {
    /**
     * These colours are resolved once in the constructor: red for a positive value, green for a
     * negative one, and gray for an exact "0.00%".
     */
    private int colorRed, colorGreen, colorGray;
    /**
     * The activity owns this title scroller, and every row scroller that binds for the first time
     * gets linked to it.
     */
    private CustomHScrollView csRvTitle;

    public MagnifierAdapter(Context context, List<SearchStockBean> searchStockBeans, CustomHScrollView csRvTitle) {
        super(context, searchStockBeans);
        colorRed = ContextCompat.getColor(mContext, R.color.color_C03C33_100);
        colorGreen = ContextCompat.getColor(mContext, R.color.color_30A630_100);
        colorGray = ContextCompat.getColor(mContext, R.color.color_898B95_100);
        this.csRvTitle = csRvTitle;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_magnifier_stock;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, final int position, int viewType, SearchStockBean item) {
        TextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvCode = viewHolder.getView(R.id.tv_code);
        TextView tvNewPrice = viewHolder.getView(R.id.tv_new_price);
        TextView tvNewUp = viewHolder.getView(R.id.tv_new_up);
        ImageView ivAddSelf = viewHolder.getView(R.id.iv_add_self);
        CustomHScrollView csStockContent = viewHolder.getView(R.id.cs_stock_content);

        LinearLayout llStockContent = viewHolder.getView(R.id.ll_stock_content);

        TextView tvIndustryBelong = viewHolder.getView(R.id.tv_industry_belong);
        TextView tvFundamentalDate = viewHolder.getView(R.id.tv_fundamental_date);
        TextView tvHsl = viewHolder.getView(R.id.tv_hsl);
        TextView tvTotalMarketValue = viewHolder.getView(R.id.tv_total_market_value);
        TextView tvOneYearChange = viewHolder.getView(R.id.tv_one_year_change);
        TextView tvCompareRevenue = viewHolder.getView(R.id.tv_compare_revenue);
        TextView tvSyl = viewHolder.getView(R.id.tv_syl);

        tvIndustryBelong.setText(item.getPlate());// 所属行业
        tvFundamentalDate.setText(item.getIssuedTime());// 基本面日期
        tvTotalMarketValue.setText(StringUtil.long2(item.getZSZ()));// 总市值
        tvSyl.setText(StringUtil.long2(item.getSYL()));// 市盈率
        // The add icon's selected state mirrors the bean's self-stock flag on every bind.
        ivAddSelf.setSelected(item.isSelfStock());
        if (!TextUtils.isEmpty(item.getName())) {//对股票名称进行判null处理
            tvName.setText(item.getName());//股票名称
        }
        if (!TextUtils.isEmpty(item.getCode())) {//对股票代码进行判null处理
            tvCode.setText(item.getCode());//股票代码
        }
        tvNewPrice.setText(StringUtil.long2(item.getNewPrice()));
        // The sign decides the colour: "-1.20%" is green, "0.00%" is gray, and "0.0%" is red,
        // because only that exact string counts as zero.
        String item_newUp = item.getNewUp();
        if (!TextUtils.isEmpty(item_newUp)) {//判null处理
            if (item_newUp.startsWith("-")) {
                tvNewUp.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", item_newUp)) {
                tvNewUp.setTextColor(colorGray);
            } else {
                tvNewUp.setTextColor(colorRed);
            }
            tvNewUp.setText(item_newUp);
        }
        // The turnover, one-year change and revenue fields below use the same colour rule as the
        // change field, and each is skipped when null or empty.
        String item_hsl = item.getHSL();//换手率
        if (!TextUtils.isEmpty(item_hsl)) {//判null处理
            if (item_hsl.startsWith("-")) {
                tvHsl.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", item_hsl)) {
                tvHsl.setTextColor(colorGray);
            } else {
                tvHsl.setTextColor(colorRed);
            }
            tvHsl.setText(item.getHSL());
        }
        String item_1y_change = item.getZDF12M();//1年涨幅
        if (!TextUtils.isEmpty(item_1y_change)) {//判null处理
            if (item_1y_change.startsWith("-")) {
                tvOneYearChange.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", item_1y_change)) {
                tvOneYearChange.setTextColor(colorGray);
            } else {
                tvOneYearChange.setTextColor(colorRed);
            }
            tvOneYearChange.setText(item.getZDF12M());
        }
        String item_compare_revenue = item.getZYSRZZ();//营业收入同比
        if (!TextUtils.isEmpty(item_compare_revenue)) {//判null处理
            if (item_compare_revenue.startsWith("-")) {
                tvCompareRevenue.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", item_compare_revenue)) {
                tvCompareRevenue.setTextColor(colorGray);
            } else {
                tvCompareRevenue.setTextColor(colorRed);
            }
            tvCompareRevenue.setText(item.getZYSRZZ());
        }


        // position is captured at bind time; changeSelfStock later uses it to rebind the row after
        // the request returns.
        ivAddSelf.setOnClickListener(v -> onSelfStockClick(item, position, v));


        /**
         * 用于添加滚动改变监听器,实现同步滚动
         */
        if (csStockContent.getTag(R.id.cs_stock_content) == null) {
            // The tag marks this scroller as already linked, and a recycled holder keeps its view
            // and tag, so links are added once per row view rather than on every bind.
            csStockContent.setTag(R.id.cs_stock_content, Boolean.TRUE);
            // The two links run one way each: scrolling the title moves this row, and scrolling
            // this row moves the title.
            csRvTitle.AddOnScrollChangedListener(new ScrollSyncListener(csStockContent));
            csStockContent.AddOnScrollChangedListener(new ScrollSyncListener(csRvTitle));
        }

        llStockContent.setOnClickListener(v -> onStockClick(item, v));
    }

    /**
     * Forwards a scroll position to one fixed target by smooth-scrolling that target to the same l
     * and t.
     */
    public static class ScrollSyncListener implements CustomHScrollView.OnScrollChangedListener {
        public CustomHScrollView scrollView;

        public ScrollSyncListener(CustomHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l, t);
        }
    }

    private void onStockClick(SearchStockBean stockBean, View view) {
        // The tap is dropped when AppUtils reports it as a fast double click.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", stockBean.getCode());
        bundle.putString("name", stockBean.getName());
        // It uses the same market rule and extras as the activity's detail launch, but starts from
        // the adapter's context with no request code.
        if (stockBean.getCode().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void onSelfStockClick(SearchStockBean stock, int position, View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // A logged-out user gets the login screen instead, and no request is sent.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        changeSelfStock(stock, position);
    }

    private void changeSelfStock(SearchStockBean stock, int position) {
        final String symbol = stock.getCode();//股票代码
        // Only the add direction is handled: for a stock already marked as a self stock this
        // method does nothing.
        if (!stock.isSelfStock()) {
            // A TreeMap keeps the parameters ordered by key before they are passed to
            // signNoneParams.
            TreeMap<String, String> param = new TreeMap<>();
            param.put("aniuUid", UserManager.getInstance().getAniuUid());
            if (stock.getCode().startsWith("6")) {
                param.put("market", "0");
            } else {
                param.put("market", "1");
            }
            param.put("stocktype", "0");
            param.put("symbol", symbol);

            OkHttpUtils.get().url("https://stockapi.example/algoquote-api/api/v2/addStockToGroup2")
                    .signNoneParams(param)
                    .build()
                    .execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onResponse(String response) {
                            try {
                                SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                                // A null parse result or an unsuccessful response shows the
                                // failure toast, while a parsing exception is only printed.
                                if (bean != null && bean.isSuccess()) {
                                    IntegralUtils.addIntegral("ADDSTOCK", null);
                                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                                    baseEventBusBean.tag = "refresh";
                                    // Other subscribers on the default EventBus receive an event
                                    // tagged "refresh".
                                    EventBus.getDefault().post(baseEventBusBean);

                                    // The flag is negated, then the row at the position captured
                                    // during binding is rebound so the add icon shows the new
                                    // state.
                                    stock.setSelfStock(!stock.isSelfStock());
                                    notifyItemChanged(position);
                                } else {
                                    ToastUtil.showLongText("添加自选股失败，请稍后再试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(BaseResponse error) {
                            // Request errors show the same toast as an unsuccessful response.
                            ToastUtil.showLongText("添加自选股失败，请稍后再试");
                        }
                    });
        }

    }
}
