/*
 * Two RecyclerView adapters for a stock list. TopTabAdpater draws a row of header tabs from
 * TabTitleBean entries and reports taps through OnItemClickClickListener; each tab's column key
 * sets its Chinese caption, whether the sort arrow shows, and its text color. The nested
 * StockItemAdapter draws one stock's cells from StockBean.getDetail() and colors each value by its
 * column key and sign. Its taps go three ways: EventBus posts for the ask cells, a launch of
 * AssembleActivity for other cells, and a play toggle guarded by a UserManager permission check.
 * Both adapters keep the data they are given and redraw all rows through notifyDataSetChanged, and
 * callers must register listeners before users can tap.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
 * Header adapter with one tab per TabTitleBean, in list order; the tab count follows the list
 * given to setDatas and is 0 until then.
 */
public class TopTabAdpater extends RecyclerView.Adapter<TopTabAdpater.TabHolder> {
    private List<TabTitleBean> datas;

    /**
     * Stores the caller's list reference itself, so later edits to that list appear only after
     * another setDatas or notify call.
     */
    public void setDatas(List<TabTitleBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    private Context context;

    public TopTabAdpater(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(TabHolder holder, final int position) {
        // The listener captures the bound position, so a tap reports the index and bean as of the
        // last bind; the field set by setOnItemClickClickListener must be non-null by the time a
        // user taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTOPClickClickListener.OnItemClick(position, datas.get(position));
            }
        });
        // Maps the column key to its caption and sets the arrow's visibility; INVISIBLE rather
        // than GONE keeps the arrow's space, so captions line up across tabs. A key not listed
        // here leaves the caption and arrow as they were.
        switch (datas.get(position).name) {
            case "lastprice":
                holder.titleView.setText("最新价");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "increase":
                holder.titleView.setText("涨跌幅");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "wgCount":
                holder.titleView.setText("问股次数");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "score":
                holder.titleView.setText("评分");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "mllzz":
                holder.titleView.setText("毛利率同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "jlrzz":
                holder.titleView.setText("净利润同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zdf12m":
                holder.titleView.setText("一年涨跌幅");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zysrzz":
                holder.titleView.setText("收入同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "yybf":
                holder.titleView.setText("语音播报");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "wg":
                holder.titleView.setText("问投顾");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "zsz":
                holder.titleView.setText("总市值");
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
            case "hsl":
                holder.titleView.setText("换手率");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "totalvolumetrade":
                holder.titleView.setText("成交量");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;

        }

        // isDesc drives both the arrow and the caption color: 0 gives text color 0xFF898B95, and
        // any other value, such as 1, gives 0xFFD00002.
        holder.sortArrow.setSort(datas.get(position).isDesc);
        if (datas.get(position).isDesc == 0) {
            holder.titleView.setTextColor(0xFF898B95);
        } else {
            holder.titleView.setTextColor(0xFFD00002);
        }

    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new TabHolder(view);
    }

    /**
     * Holds the caption and sort arrow found in item_tab, so binding does no view lookups.
     */
    public class TabHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TabStripSortArrow sortArrow;

        public TabHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tabView);
            sortArrow = view.findViewById(R.id.tabStripSortArrow);
        }
    }


    /**
     * Cell adapter for a single stock: each detail entry in the StockBean becomes one cell, and
     * index identifies this adapter to the long-click callback and the stock_wgp event.
     */
    public static class StockItemAdapter extends RecyclerView.Adapter<StockItemAdapter.ItemDetailHolder> {
        /**
         * Starts with an empty bean so getItemCount can run before setDetailBeans; a null detail
         * list counts as 0 cells.
         */
        private StockBean stockBeans = new StockBean();
        private Context mContext;

        public StockItemAdapter(Context context, int index) {
            mContext = context;
            this.index = index;
        }

        /**
         * Not a cell position: it is passed unchanged to lonitemclick and as
         * BaseEventBusBean.position.
         */
        public int index;

        @Override
        public int getItemCount() {
            return null == stockBeans.getDetail() ? 0 : stockBeans.getDetail().size();
        }

        /**
         * Replaces the whole bean; the click handlers below read stockBeans when the tap happens,
         * so the launch extras come from the latest bean.
         */
        public void setDetailBeans(StockBean stockBeans) {
            this.stockBeans = stockBeans;
            notifyDataSetChanged();
        }

        /**
         * Called after a play toggle with the cell position and the whole bean.
         */
        private OnTOPClickClickListener onTOPClickClickListener;

        public void setOnTOPClickClickListener(OnTOPClickClickListener onTOPClickClickListener) {
            this.onTOPClickClickListener = onTOPClickClickListener;
        }

        private OnitemLongClick onitemLongClick;

        public void setOnitemLongClick(OnitemLongClick onitemLongClick) {
            this.onitemLongClick = onitemLongClick;
        }

        @Override
        public void onBindViewHolder(final ItemDetailHolder holder, final int position) {
            // Each cell first shows its raw detail text; the branches below then set the icon,
            // visibility and color by column key.
            holder.detailText.setText(stockBeans.getDetail().get(position).detail);
            // Change cells get white text on a background chosen by sign: "+1.25%" contains "+"
            // and gets 0xFFDD2200, "--" gets 0xFF8A8A8A, and anything else, such as "-0.80%", gets
            // 0xFF33AA11.
            if ("increase".equals(stockBeans.getDetail().get(position).name)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.detailText.setTextColor(Color.WHITE);

                if (stockBeans.getDetail().get(position).detail.contains("+")) {
                    holder.detailText.setBackgroundColor(0xFFDD2200);
                } else if (stockBeans.getDetail().get(position).detail.contains("--")) {
                    holder.detailText.setBackgroundColor(0xFF8A8A8A);
                } else {
                    holder.detailText.setBackgroundColor(0xFF33AA11);
                }
            } else if ("jlrzz".equals(stockBeans.getDetail().get(position).name)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.detailText.setVisibility(View.VISIBLE);
                // A null detail passes the equals test but makes contains throw; the catch logs it
                // and leaves the text color as it was.
                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else if (stockBeans.getDetail().get(position).detail.contains("-")) {
                        holder.detailText.setTextColor(0xFF33AA11);
                    } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else {
                        holder.detailText.setTextColor(0xFFC64F47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if ("mllzz".equals(stockBeans.getDetail().get(position).name)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.detailText.setVisibility(View.VISIBLE);
                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else if (stockBeans.getDetail().get(position).detail.contains("-")) {
                        holder.detailText.setTextColor(0xFF33AA11);
                    } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else {
                        holder.detailText.setTextColor(0xFFC64F47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if ("zdf12m".equals(stockBeans.getDetail().get(position).name)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.detailText.setVisibility(View.VISIBLE);


                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else if (stockBeans.getDetail().get(position).detail.contains("-")) {
                        holder.detailText.setTextColor(0xFF33AA11);
                    } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else {
                        holder.detailText.setTextColor(0xFFC64F47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if ("zysrzz".equals(stockBeans.getDetail().get(position).name)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.detailText.setVisibility(View.VISIBLE);


                try {
                    if ("-".equals(stockBeans.getDetail().get(position).detail)) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else if (stockBeans.getDetail().get(position).detail.contains("-")) {
                        holder.detailText.setTextColor(0xFF33AA11);
                    } else if (stockBeans.getDetail().get(position).detail.contains("/")) {
                        holder.detailText.setTextColor(0xff2D2E38);
                    } else {
                        holder.detailText.setTextColor(0xFFC64F47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if ("yybf".equals(stockBeans.getDetail().get(position).name)) {//语音播放
                if (stockBeans.getDetail().get(position).zgzg.equals("1")) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                }
                holder.detailText.setVisibility(View.GONE);


            } else if ("wg".equals(stockBeans.getDetail().get(position).name)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.detailText.setVisibility(View.VISIBLE);
                holder.detailText.setText("问投顾");
                holder.detailText.setBackgroundResource(R.drawable.bg_457ef4);
                holder.detailText.setTextColor(Color.WHITE);
            } else if ("yybf".equals(stockBeans.getDetail().get(position).name)) {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.detailText.setVisibility(View.GONE);
            }

            // Runs after the branches, so every cell gets the erji or bofang image from isPlay,
            // even when its icon is hidden.
            if (!stockBeans.getDetail().get(position).isPlay) {

                holder.playIcon.setImageResource(R.mipmap.erji);
            } else {
                holder.playIcon.setImageResource(R.mipmap.bofang);
            }
            // The long press returns true so no click follows, and it reports index rather than
            // the cell position.
            holder.detailText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onitemLongClick.lonitemclick(index);
                    return true;
                }
            });

            holder.detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The displayed text selects the action: the exact caption 问投顾 posts ask_wgp,
                    // and text containing 人问 posts stock_wgp with index. Both return before the
                    // double-click guard.
                    if (!TextUtils.isEmpty(holder.detailText.getText().toString()) && holder.detailText.getText().toString().equals("问投顾")){
                        BaseEventBusBean baseEventBusBean=new BaseEventBusBean();
                        baseEventBusBean.tag="ask_wgp";
                        EventBus.getDefault().post(baseEventBusBean);
                        return;

                    }else if (!TextUtils.isEmpty(holder.detailText.getText().toString()) && holder.detailText.getText().toString().contains("人问")){
                        BaseEventBusBean baseEventBusBean=new BaseEventBusBean();
                        baseEventBusBean.tag="stock_wgp";
                        baseEventBusBean.position=index;
                        EventBus.getDefault().post(baseEventBusBean);
                        return;

                    }
                    // Only the screen launch is throttled against rapid repeat taps.
                    if (AppUtils.isMyFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, AssembleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("symbol", "" + stockBeans.symbol);
                    bundle.putString("name", stockBeans.getStockName());
                    // market comes from the symbol prefix for two stock types: type "0" with
                    // "600519" gives 0 and with "000001" gives 1; type "3" with "000300" gives 0
                    // and with "399001" gives 1. Other types put no market extra.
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
                    // stockType must be a decimal integer string, because parseInt throws
                    // otherwise.
                    bundle.putInt("type", Integer.parseInt(stockBeans.stockType));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows unless tryZqxs is 1 or both zqxs and auth are 1; for
                    // example, tryZqxs 0, zqxs 1 and auth 0 show it.
                    int zqxs = UserManager.getInstance().getZqxs();
                    int auth = UserManager.getInstance().getAuth();
                    if (UserManager.getInstance().getUser().getTryZqxs() != 1 && (zqxs != 1 || auth != 1)) {
                        NoticeDialog dialog = new NoticeDialog(mContext);
                        dialog.setTitleText(R.string.show_zqxs);
                        dialog.setBtnContent("确认");
                        dialog.setBtnColor(0xFF457ef4);
                        dialog.show();
                        dialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Users who are logged in are sent to a web page whose host
                                // depends on appName(); others get the login prompt.
                                if (UserManager.getInstance().isLogined()) {
                                    if (AppUtils.appName() != 3) {
                                        String url = AppConstant.DZ_HOST + "android/BlendActivity.html?index=2";
                                        IntentUtil.openActivity(mContext, url);
                                    } else {
                                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/TimingSelection.html?index=1");
                                    }
                                } else {
                                    LoginManager.getInstance().showLogin(mContext);
                                }
                            }
                        });
                        // Returning here leaves isPlay and the icon unchanged when access is
                        // refused.
                        return;
                    }
                    // The icon is set for the new state before isPlay flips, and the listener then
                    // receives the bean with the flag already toggled.
                    if (!stockBeans.getDetail().get(position).isPlay) {
                        holder.playIcon.setImageResource(R.mipmap.bofang);
                    } else {
                        holder.playIcon.setImageResource(R.mipmap.erji);
                    }
                    stockBeans.getDetail().get(position).isPlay = !stockBeans.getDetail().get(position).isPlay;
                    onTOPClickClickListener.OnRenameGroupClick(position, stockBeans);
                }
            });

            new Random().nextInt(3);
        }

        @Override
        public ItemDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_detail, parent, false);
            return new ItemDetailHolder(view);
        }

        /**
         * Holds the text and icon views from item_content_detail.
         */
        public class ItemDetailHolder extends RecyclerView.ViewHolder {
            public TextView detailText;
            public ImageView playIcon;

            public ItemDetailHolder(View itemView) {
                super(itemView);
                detailText = itemView.findViewById(R.id.tabView);
                playIcon = itemView.findViewById(R.id.iv);
            }
        }

        /**
         * Receives the tapped cell's position together with the whole bean, not only the tapped
         * entry.
         */
        public interface OnTOPClickClickListener {
            void OnRenameGroupClick(int position, StockBean stockGroup);
        }

        /**
         * Returning the position gives each cell its own view type, so RecyclerView never hands a
         * holder bound at one position to a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Receives the adapter's index field, not a cell position, whatever the parameter is
         * called.
         */
        public interface OnitemLongClick {
            void lonitemclick(int position);
        }
    }


    /**
     * Receives the tapped tab's position and its bean.
     */
    public interface OnItemClickClickListener {
        void OnItemClick(int position, TabTitleBean stockGroup);
    }

    /**
     * Named like the nested adapter's listener field, but holds this header's tab-tap listener.
     */
    private OnItemClickClickListener onTOPClickClickListener;

    public void setOnItemClickClickListener(OnItemClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }
}
