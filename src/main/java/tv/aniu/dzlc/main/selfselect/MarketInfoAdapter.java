/*
 * Renders pages of index quotes, three quotes per page, and opens a quote's detail screen when it
 * is tapped. Each adapter item is one list of MarketQuoteBean, and convert binds the first three
 * beans of that list to the item0, item1 and item2 slots of the item_flipper layout. Each slot is
 * styled by the sign of getZde(). The red, green and gray text colors are resolved once in the
 * constructor and reused for every bind. A slot click goes to openDetailOnClick, which reports a
 * tracking action through NzUtils and then starts AssembleActivity for that quote.
 */
package tv.aniu.dzlc.main.selfselect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MarketQuoteBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * 指数行情轮播适配器
 */
public class MarketInfoAdapter extends BaseRecyclerAdapter<List<MarketQuoteBean>> {

    /**
     * Number of quote slots in each page layout; each inner list must hold at least this many
     * beans.
     */
    private static final int PAGE_ITEM_COUNT = 3;
    private int colorGray;
    private int colorRed;
    private int colorGreen;

    public MarketInfoAdapter(Context context, List<List<MarketQuoteBean>> lists) {
        super(context, lists);
        colorGray = ContextCompat.getColor(mContext, R.color.color_484B5A_100);
        colorRed = ContextCompat.getColor(mContext, R.color.color_DD2200_100);
        colorGreen = ContextCompat.getColor(mContext, R.color.color_33AA11_100);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_flipper;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, final List<MarketQuoteBean> marketQuoteBeanList) {

        LinearLayout item = (LinearLayout) holder.itemView;

        List<View> viewList = new ArrayList<>(PAGE_ITEM_COUNT);

        View firstItem = item.findViewById(R.id.item0);
        viewList.add(firstItem);
        View secondItem = item.findViewById(R.id.item1);
        viewList.add(secondItem);
        View thirdItem = item.findViewById(R.id.item2);
        viewList.add(thirdItem);

        // 设置每一个item数据
        for (int i = 0; i < PAGE_ITEM_COUNT; i++) {
            View view = viewList.get(i);
            final MarketQuoteBean quoteBean = marketQuoteBeanList.get(i);
            TextView cnametv = view.findViewById(R.id.cname);
            TextView lastpricetv = view.findViewById(R.id.lastprice);
            TextView upnumtv = view.findViewById(R.id.upnum);
            TextView uptv = view.findViewById(R.id.up);
            cnametv.setText(quoteBean.getName());
            lastpricetv.setText(quoteBean.getLastPrice());
            upnumtv.setText(String.valueOf(quoteBean.getZde()));
            uptv.setText(quoteBean.getZdf());
            int resId = 0;
            // Rising quotes get the up icon and red text, falling quotes get the down icon and
            // green text, and a zero change gets the ping icon and gray text, each with its own
            // slot background.
            if (quoteBean.getZde() > 0) {
                resId = R.mipmap.up;
                lastpricetv.setTextColor(colorRed);
                upnumtv.setTextColor(colorRed);
                uptv.setTextColor(colorRed);
                view.setBackgroundColor(colorRed);
                view.setBackgroundColor(0xFFFFF5F5);
            } else if (quoteBean.getZde() < 0) {
                resId = R.mipmap.down;
                lastpricetv.setTextColor(colorGreen);
                upnumtv.setTextColor(colorGreen);
                uptv.setTextColor(colorGreen);
                view.setBackgroundColor(0xFFF2F9F2);
            } else {
                resId = R.mipmap.ping;
                lastpricetv.setTextColor(colorGray);
                upnumtv.setTextColor(colorGray);
                uptv.setTextColor(colorGray);
                view.setBackgroundColor(0xFFF7F8F8);
            }
            if (resId == 0) {
                lastpricetv.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is given a
                // fixed 15 by 15 pixel box with 10 pixels of padding before the price text.
                Drawable drawable = ContextCompat.getDrawable(mContext, resId);
                drawable.setBounds(0, 0, 15, 15);
                lastpricetv.setCompoundDrawables(drawable, null, null, null);
                lastpricetv.setCompoundDrawablePadding(10);
            }

            // The listener captures this page's list and bean, so a tapped view always reports the
            // quote last bound to it.
            view.setOnClickListener(v -> openDetailOnClick(marketQuoteBeanList, quoteBean, v));
        }
    }

    /**
     * 指数行情点击事件跳转详情
     *
     * @param marketQuoteBeanList marketQuoteBeanList
     * @param bean                点击的指数 bean
     * @param v                   view
     */
    private void openDetailOnClick(List<MarketQuoteBean> marketQuoteBeanList, MarketQuoteBean bean, View v) {
        // A tap flagged by isFastDoubleClick is dropped before both the tracking call and the
        // navigation.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        // The reported position is the bean's index within its own page, found with indexOf, so
        // tapping the third slot sends "2"; if two beans compare equal, the first match's index is
        // sent.
        String[] datas = {"行情-行情", "沪深指数", String.valueOf(marketQuoteBeanList.indexOf(bean)),
                "3-指数", bean.getCode(), bean.getName()};

        // Each of the app variants 1, 2 and 3 sends its own event id; any other value skips
        // tracking but still opens the detail screen.
        switch (AppUtils.appName()) {
            case 1:
                NzUtils.pushAction("UDE_2M8EUXMRW", datas);
                break;
            case 2:
                NzUtils.pushAction("UDE_2ML4SI1PY", datas);
                break;
            case 3:
                NzUtils.pushAction("UDE_29XCGTFH2", datas);
                break;
            default:
                break;
        }

        Intent toDetail = new Intent(mContext, AssembleActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("symbol", bean.getCode());
        bundle.putString("name", bean.getName());
        bundle.putInt("market", bean.getMarket());
        // The detail screen receives the quote's code as symbol, plus its name and market, with
        // type fixed at 3.
        bundle.putInt("type", 3);
        toDetail.putExtras(bundle);
        mContext.startActivity(toDetail);
    }

}
