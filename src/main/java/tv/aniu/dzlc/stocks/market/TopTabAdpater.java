/*
 * Supplies two RecyclerView adapters for a stock table: TopTabAdpater binds header cells from
 * TabTitleBean entries, and the nested StockItemAdapter binds one stock's data cells from a
 * StockBean. Each header cell's column key picks a label and whether a sort arrow shows, and its
 * isDesc value sets the arrow state and the label color. Data cells are colored by the sign of
 * their value, and the voice column shows a play icon instead of text. Taps on data cells either
 * post EventBus events, open AssembleActivity with symbol, name, market and type extras, or toggle
 * playback after checking access through UserManager. Both adapters refresh only through their
 * setters, which call notifyDataSetChanged, and their listeners must be set before the first tap
 * because the click handlers call them without a check.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.StockBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.TongHuaShunBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * Header row adapter; a tap on any header cell is passed to the registered listener with that
 * cell's position and descriptor.
 */
public class TopTabAdpater extends RecyclerView.Adapter<TopTabAdpater.TabViewHolder> {

    /**
     * Column descriptors in display order; while this is null, getItemCount reports zero and
     * nothing is drawn.
     */
    private List<TabTitleBean> datas;
    private Context context;

    public TopTabAdpater(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Replaces the list reference and redraws every header cell, so a changed isDesc on any bean
     * shows only after this is called.
     */
    public void setDatas(List<TabTitleBean> beans){
        datas = beans;
        notifyDataSetChanged();
    }

    /**
     * Receives header taps; it must be set before the first tap, since onClick calls it without a
     * null check.
     */
    private OnItemClickClickListener onTOPClickClickListener;

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TabStripSortArrow sortArrow;

        public TabViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tabView);
            sortArrow = view.findViewById(R.id.tabStripSortArrow);
        }
    }

    /**
     * Gives the caller the tapped column's position and descriptor, for example so it can change
     * the sort order.
     */
    public interface OnItemClickClickListener {
        void OnItemClick(int position, TabTitleBean bean);
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }
    @Override
    public void onBindViewHolder(final TabViewHolder holder, final int position) {
        // The position is captured at bind time; setDatas redraws every cell, so it stays in step
        // with the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTOPClickClickListener.OnItemClick(position, datas.get(position));
            }
        });
        // Maps each column key to its label; wg, wgCount and yybf hide the arrow with INVISIBLE,
        // which keeps its space so labels stay aligned, while the other keys show it. An unlisted
        // key leaves whatever label and arrow this recycled holder showed before.
        switch (datas.get(position).name) {
            case "wg":
                holder.titleView.setText("问投顾");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "wgCount":
                holder.titleView.setText("问股次数");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "score":
                holder.titleView.setText("评分");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "yybf":
                holder.titleView.setText("语音播报");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "lastprice":
                holder.titleView.setText("最新价");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "increase":
                holder.titleView.setText("涨跌幅");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "totalvolumetrade":
                holder.titleView.setText("成交量");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "hsl":
                holder.titleView.setText("换手率");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "syl":
                holder.titleView.setText("市盈率");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "sjl":
                holder.titleView.setText("市净率");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zsz":
                holder.titleView.setText("总市值");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zysrzz":
                holder.titleView.setText("收入同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "jlrzz":
                holder.titleView.setText("净利润同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "mllzz":
                holder.titleView.setText("毛利率同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zdf12m":
                holder.titleView.setText("一年涨跌幅");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;

        }
        // isDesc drives both the arrow state and the label color: 0 gives the muted color and any
        // other value the highlight, so a column with isDesc 1 is drawn highlighted.
        holder.sortArrow.setSort(datas.get(position).isDesc);
        if (datas.get(position).isDesc == 0) {
            holder.titleView.setTextColor(0xFF898B95);
        } else {
            holder.titleView.setTextColor(0xFFD00002);
        }

    }

    @Override
    public TopTabAdpater.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new TabViewHolder(view);
    }

    /**
     * Adapter for one stock's row of data cells, one cell per entry of StockBean.getDetail().
     * index is the row number supplied by the creator; it is reported on long press and in the
     * stock_wgp event instead of the cell position.
     */
    public static class StockItemAdapter extends RecyclerView.Adapter<StockItemAdapter.StockItemViewHolder> {
        public  int index;
        private  OnitemLongClick onitemLongClick;
        private Context mContext;
        /**
         * Starts as an empty bean so getItemCount can call getDetail before setDetailBeans is
         * first called.
         */
        private StockBean stockBeans = new StockBean();
        private OnTOPClickClickListener onTOPClickClickListener;

        public StockItemAdapter(Context context,int index) {
            this.mContext = context;
            this.index = index;
        }

        @Override
        public int getItemCount() {
            if (stockBeans.getDetail() == null) {
                return 0;
            }
            return stockBeans.getDetail().size();
        }

        /**
         * Swaps the whole bean and redraws; the bind and click handlers read its detail list
         * directly, and the image click flips isPlay flags in place on it.
         */
        public void setDetailBeans(StockBean beans) {
            this.stockBeans = beans;
            notifyDataSetChanged();
        }

        public void setOnTOPClickClickListener(OnTOPClickClickListener onTOPClickClickListener) {
            this.onTOPClickClickListener = onTOPClickClickListener;
        }

        public void setOnitemLongClick(OnitemLongClick onitemLongClick) {
            this.onitemLongClick = onitemLongClick;
        }

        /**
         * Called after the play icon is toggled, with the cell position and the bean whose isPlay
         * flag was just flipped.
         */
        public interface OnTOPClickClickListener {
            void OnRenameGroupClick(int position, StockBean stockBean);
        }

        /**
         * Receives the adapter's row index, not the position of the pressed cell.
         */
        public interface OnitemLongClick{
           void lonitemclick(int pisition);
        }

        @Override
        public void onBindViewHolder(final StockItemViewHolder holder, final int position) {
            // Every cell first gets its detail text; the wg branch below overwrites it.
            holder.titleView.setText(stockBeans.getDetail().get(position).detail);
            // increase cells get white text on a background chosen by sign: "+1.20%" gets the
            // rising color, a value containing "--" the neutral one, and anything else, such as
            // "-0.50%", the falling one.
            if ("increase".equals(stockBeans.getDetail().get(position).name)) {
                holder.imageView.setVisibility(View.GONE);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(0xFFFFFFFF);
                if (stockBeans.getDetail().get(position).detail.contains("+")) {
                    holder.titleView.setBackgroundColor(0xFFDD2200);
                } else if (stockBeans.getDetail().get(position).detail.contains("--")) {
                    holder.titleView.setBackgroundColor(0xFF8A8A8A);
                } else {
                    holder.titleView.setBackgroundColor(0xFF33AA11);
                }
            } else if ("jlrzz".equals(stockBeans.getDetail().get(position).name)) {
                holder.imageView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.titleView.setTextColor(0xFF2D2E38);
                    } else {
                        if (stockBeans.getDetail().get(position).detail.contains("-")) {
                            holder.titleView.setTextColor(0xFF33AA11);
                        } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                            holder.titleView.setTextColor(0xFF2D2E38);
                        } else {
                            holder.titleView.setTextColor(0xFFC64F47);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("mllzz".equals(stockBeans.getDetail().get(position).name)) {
                holder.imageView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.titleView.setTextColor(0xFF2D2E38);
                    } else {
                        if (stockBeans.getDetail().get(position).detail.contains("-")) {
                            holder.titleView.setTextColor(0xFF33AA11);
                        } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                            holder.titleView.setTextColor(0xFF2D2E38);
                        } else {
                            holder.titleView.setTextColor(0xFFC64F47);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("zdf12m".equals(stockBeans.getDetail().get(position).name)) {
                holder.imageView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.titleView.setTextColor(0xFF2D2E38);
                    } else {
                        if (stockBeans.getDetail().get(position).detail.contains("-")) {
                            holder.titleView.setTextColor(0xFF33AA11);
                        } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                            holder.titleView.setTextColor(0xFF2D2E38);
                        } else {
                            holder.titleView.setTextColor(0xFFC64F47);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("zysrzz".equals(stockBeans.getDetail().get(position).name)) {
                holder.imageView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.titleView.setTextColor(0xFF2D2E38);
                    } else {
                        if (stockBeans.getDetail().get(position).detail.contains("-")) {
                            holder.titleView.setTextColor(0xFF33AA11);
                        } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                            holder.titleView.setTextColor(0xFF2D2E38);
                        } else {
                            holder.titleView.setTextColor(0xFFC64F47);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("yybf".equals(stockBeans.getDetail().get(position).name)) {
                // The voice column hides its text and shows the icon only when zgzg is "1".
                if (stockBeans.getDetail().get(position).zgzg.equals("1")) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                holder.titleView.setVisibility(View.GONE);
            } else if ("wg".equals(stockBeans.getDetail().get(position).name)) {
                holder.imageView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText("问投顾");
                holder.titleView.setBackgroundResource(R.drawable.bg_457ef4);
                holder.titleView.setTextColor(0xffffffff);
            } else if ("yybf".equals(stockBeans.getDetail().get(position).name)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.GONE);
            }
            // The icon follows the stored isPlay flag for every cell, so a rebind keeps the state
            // set by the image click.
            if(!stockBeans.getDetail().get(position).isPlay){
                holder.imageView.setImageResource(R.mipmap.erji);
            }else {
                holder.imageView.setImageResource(R.mipmap.bofang);
            }

            // Returning true consumes the long press, so the short-click handler does not also
            // run.
            holder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onitemLongClick.lonitemclick(index);
                    return true;
                }
            });

            // Chooses the action from the text shown in the cell, not from the cell name.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exact text "问投顾" posts ask_wgp, and text containing "人问" posts stock_wgp
                    // carrying the row index. Both return before the double-click guard, so only
                    // the navigation path below is debounced.
                    if (!TextUtils.isEmpty(holder.titleView.getText().toString())
                            && holder.titleView.getText().toString().equals("问投顾")) {
                        BaseEventBusBean eventBusBean = new BaseEventBusBean();
                        eventBusBean.tag = "ask_wgp";
                        EventBus.getDefault().post(eventBusBean);
                        return;
                    }else if (!TextUtils.isEmpty(holder.titleView.getText().toString())
                            && holder.titleView.getText().toString().contains("人问") ) {
                        BaseEventBusBean eventBusBean = new BaseEventBusBean();
                        eventBusBean.tag = "stock_wgp";
                        eventBusBean.position = index;

                        EventBus.getDefault().post(eventBusBean);
                        return;
                    }
                    if (AppUtils.isMyFastDoubleClick()) {
                        return;
                    }
                    // Opens the stock detail screen with the bean's symbol and name.
                    Intent intent = new Intent(mContext, AssembleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("symbol", stockBeans.symbol + "");
                    bundle.putString("name", stockBeans.getStockName());
                    // market comes from stockType and the symbol prefix: type "0" with "600519"
                    // gives 0 and with "000001" gives 1; type "3" with "000300" gives 0 and any
                    // other prefix gives 1. Other types put no market extra.
                    if (stockBeans.stockType.equals("0")) {
                        if (stockBeans.symbol.startsWith("6")) {
                            bundle.putInt("market", 0);
                        } else {
                            bundle.putInt("market", 1);
                        }
                    } else if (stockBeans.stockType.equals("3")) {
                        if (stockBeans.symbol.startsWith("000")) {
                            bundle.putInt("market", 0);
                        } else {
                            bundle.putInt("market", 1);
                        }
                    }
                    // stockType must be a numeric string here, since parseInt throws
                    // NumberFormatException otherwise.
                    bundle.putInt("type", Integer.parseInt(stockBeans.stockType));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // An image tap toggles voice playback for this cell once the access check passes.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Access passes when the trial flag is 1, or when zqxs and auth are both 1;
                    // for example, zqxs 1 and auth 0 without the trial flag shows the dialog.
                    int zqxs = UserManager.getInstance().getZqxs();
                    int auth = UserManager.getInstance().getAuth();
                    // Without trial access and full authorization, prompt the user instead of playing
                    if (UserManager.getInstance().getUser().getTryZqxs() != 1 && (zqxs != 1 || auth != 1)) {
                        final NoticeDialog mNoticeDialog = new NoticeDialog(mContext);
                        mNoticeDialog.setTitleText(R.string.show_zqxs);
                        mNoticeDialog.setBtnContent("确认");
                        mNoticeDialog.setBtnColor(0xff457ef4);
                        mNoticeDialog.show();
                        // Confirming opens a web page when the user is logged in, with host and
                        // page chosen by whether appName is 3, and shows the login screen
                        // otherwise. The listener is attached after show().
                        mNoticeDialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserManager.getInstance().isLogined()) {
                                    String url;
                                    if (AppUtils.appName() != 3){
                                        url = AppConstant.DZ_HOST + "android/BlendActivity.html?index=2";
                                        IntentUtil.openActivity(mContext, url);
                                    }else {
                                        url = AppConstant.WGP_HOST + "/wgp_vue/TimingSelection.html?index=1";
                                        IntentUtil.openActivity(mContext, url);
                                    }
                                } else {
                                    LoginManager.getInstance().showLogin(mContext);
                                }
                            }
                        });
                        return;
                    }
                    // The icon switches to the opposite of the current flag before the flag is
                    // flipped, so it matches what onBindViewHolder will draw on the next bind.
                    if(!stockBeans.getDetail().get(position).isPlay){
                        holder.imageView.setImageResource(R.mipmap.bofang);
                    }else {
                        holder.imageView.setImageResource(R.mipmap.erji);
                    }
                        stockBeans.getDetail().get(position).isPlay = !stockBeans.getDetail().get(position).isPlay;
                     // The whole bean is passed so the listener can find which cell now has isPlay
                     // set.
                     onTOPClickClickListener.OnRenameGroupClick(position, stockBeans);
                }
            });
            Random random = new Random();
            int rand = random.nextInt(3);

        }

        @Override
        public StockItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_detail, parent, false);
            return new StockItemViewHolder(view);
        }

        /**
         * Each position is its own view type, so RecyclerView reuses a holder only for the same
         * cell position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the text cell and the play icon; bind shows one of them or the other depending on
         * the cell name.
         */
        public class StockItemViewHolder extends RecyclerView.ViewHolder{
            public TextView titleView;
            public ImageView imageView;

            public StockItemViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tabView);
                imageView = view.findViewById(R.id.iv);
            }
        }
    }
}
