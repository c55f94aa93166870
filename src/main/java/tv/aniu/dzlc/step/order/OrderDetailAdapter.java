/*
 * Lists the items of one order detail, each with name, price, service term and a status tag, and
 * folds long lists behind a header row. With at least alertSize items, the constructor keeps every
 * entry plus a blank one in allData and shows only the first alertSize; the header's tv_value
 * toggles mData between that slice and allData, and getItemViewType draws the last shown entry as
 * the header. Tags come from the order status on the first row and, for paid orders of type 2 or
 * 3, from each item's own status, which can also reveal a sign or contract link reporting to
 * OrderItemCallback.
 */
package tv.aniu.dzlc.step.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.OrderItem;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.MathUtil;

public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderItem> {
    /**
     * View type for the fold header row; getItemLayoutId maps it to item_order_item_header.
     */
    private static final int TYPE_HEAD = 9527;
    /**
     * Both the item count at which folding starts and the number of entries shown while collapsed.
     */
    private static final int alertSize = 4;

    private int orderStatus;
    private int orderType;

    private List<OrderItem> allData = new ArrayList<>();
    private OrderItemCallback callback;

    private int colorBrown, colorRed, colorYellow, colorGray, colorBlue;
    /**
     * One listener instance is shared by every header binding and routes to onFoldClick.
     */
    private View.OnClickListener listener = this::onFoldClick;

    public OrderDetailAdapter(Context context, List<OrderItem> orderItems, int orderStatus, int orderType) {
        super(context, orderItems);
        this.orderStatus = orderStatus;
        this.orderType = orderType;

        // With four or more items a blank OrderItem is appended to mData to serve as the fold
        // header, allData takes every entry of mData, and the visible list is cut to the first
        // alertSize of orderItems. Fewer items leave allData empty, so no header ever appears.
        if (orderItems.size() >= alertSize) {
            //插入一个空数据，用来进行header折叠和展开
            mData.add(new OrderItem());
            allData.addAll(mData);
            mData = orderItems.subList(0, alertSize);
        }

        //预先获取一些color
        colorBrown = ContextCompat.getColor(mContext, R.color.color_8B6B4C_100);
        colorRed = ContextCompat.getColor(mContext, R.color.color_931111_100);
        colorYellow = ContextCompat.getColor(mContext, R.color.color_FF6A00_100);
        colorGray = ContextCompat.getColor(mContext, R.color.color_999999_100);
        colorBlue = ContextCompat.getColor(mContext, R.color.color_4180FF_100);
    }

    //点击查看合同详情事件
    private void onContractDetailClick(OrderItem orderItem, View view) {
        // Taps are dropped until setCallback is called; this handler and onSignClick both pass
        // only the item to the same onItemClick.
        if (callback == null) return;

        callback.onItemClick(orderItem);
    }

    //签署合同事件
    private void onSignClick(OrderItem orderItem, View view) {
        if (callback == null) return;

        callback.onItemClick(orderItem);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void onFoldClick(View v) {
        // Only the header's tv_value view toggles the fold.
        if (v.getId() != R.id.tv_value) return;

        TextView tvValue = (TextView) v;

        Drawable drawable;
        // The header's current text decides the direction: showing the fold text means the list is
        // open, so it collapses to the first alertSize entries of allData with the unfold text and
        // up arrow; any other text expands to all of allData with the fold text and down arrow.
        if (TextUtils.equals(tvValue.getText().toString(), mContext.getString(R.string.fold))) {
            tvValue.setText(R.string.all_unfold);
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_dropup);
            mData = allData.subList(0, alertSize);
            notifyDataSetChanged();
        } else {
            tvValue.setText(R.string.fold);
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_dropdown);
            mData = allData;
            notifyDataSetChanged();
        }

        if (drawable != null) {
            // setCompoundDrawables needs bounds already set, so the drawable's minimum size is
            // applied first; a missing drawable leaves the old icon in place.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvValue.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_HEAD) {
            return R.layout.item_order_item_header;
        } else {
            return R.layout.item_order_item;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is the last visible entry, and only while allData holds more than alertSize
        // entries: collapsed, mData has 4 entries and position 3 is the header; expanded with an
        // allData of 7, position 6, the blank entry, is.
        if (allData.size() > alertSize && position == mData.size() - 1) {
            return TYPE_HEAD;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setCallback(OrderItemCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, OrderItem orderItem) {
        // Header rows only get the shared fold listener; the blank OrderItem behind them is never
        // read.
        if (viewType == TYPE_HEAD) {
            holder.getView(R.id.tv_value).setOnClickListener(listener);
            return;
        }

        TextView tvItemPrice = holder.getView(R.id.tv_item_price);
        TextView tvServiceTime = holder.getView(R.id.tv_service_time);
        TextView tvOrderItemName = holder.getView(R.id.tv_order_item_name);
        TextView tvSignDetail = holder.getView(R.id.tv_sign);
        // Reset the link so a reused row does not keep another item's state.
        if (tvSignDetail.getTag(R.id.tv_sign) == null) {
            // The layout's original link text is saved once per view in a tag keyed by tv_sign and
            // restored on every bind, undoing the contract-detail text that item status 5 sets.
            tvSignDetail.setTag(R.id.tv_sign, tvSignDetail.getText());
        }
        tvSignDetail.setText((CharSequence) tvSignDetail.getTag(R.id.tv_sign));
        tvSignDetail.setVisibility(View.GONE);
        tvSignDetail.setOnClickListener(null);
        tvOrderItemName.setText(orderItem.getName());
        tvItemPrice.setText(mContext.getResources().getString(R.string.item_price, MathUtil.halfEvenToString(orderItem.getPrice())));
        tvServiceTime.setText(mContext.getResources().getString(R.string.on_service_term, orderItem.getTerm()));

        String drawableStatusText = null;
        Drawable statusBackground = null;
        // Only the first row gets an order-level tag: wait_pay for 1, finished for 3, canceled for
        // 7 or 10; other codes and other rows start with no text and no background, clearing what
        // a recycled view showed.
        if (position == 0) {
            if (orderStatus == 1) {
                drawableStatusText = mContext.getResources().getString(R.string.wait_pay);
                statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_tag_wait_pay);
            } else if (orderStatus == 3) {
                drawableStatusText = mContext.getResources().getString(R.string.finished);
                statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_tag_on_service);
            } else if (orderStatus == 10 || orderStatus == 7) {
                drawableStatusText = mContext.getResources().getString(R.string.canceled);
                statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_tag_finished);
            }
        }

        // For a paid order (status 3) of type 2 or 3, each item's status replaces the tag, on the
        // first row too; item codes without a case keep whatever the first-row step chose.
        if (orderStatus == 3) {
            if (orderType == 2 || orderType == 3) {
                switch (orderItem.getStatus()) {
                    case 1://待签署
                        drawableStatusText = mContext.getResources().getString(R.string.wait_sign);
                        statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_red);
                        // The sign link shows only while the adapter holds more than one entry.
                        if (mData.size() > 1) {
                            tvSignDetail.setVisibility(View.VISIBLE);
                            tvSignDetail.setOnClickListener(v -> onSignClick(orderItem, v));
                        }
                        break;
                    case 2://审核中
                        drawableStatusText = mContext.getResources().getString(R.string.on_check);
                        statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_blue);
                        break;
                    case 3://服务中
                        drawableStatusText = mContext.getResources().getString(R.string.on_service);
                        statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_brown);
                        break;
                    case 4://服务结束
                        drawableStatusText = mContext.getResources().getString(R.string.complete);
                        statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_gray);
                        break;
                    case 5://审核失败
                        drawableStatusText = mContext.getResources().getString(R.string.no_pass);
                        statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_red);
                        if (mData.size() > 1) {
                            tvSignDetail.setVisibility(View.VISIBLE);
                            tvSignDetail.setText(mContext.getResources().getString(R.string.check_contract_detail));
                            tvSignDetail.setOnClickListener(v -> onContractDetailClick(orderItem, v));
                        }
                        break;
                    case 0://处理中
                        drawableStatusText = mContext.getResources().getString(R.string.procesing);
                        statusBackground = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_yellow);
                        break;
                }
            }
        }
        // A null text and null background left by the steps above show an empty tag with no
        // background.
        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setText(drawableStatusText);
        tvStatus.setBackground(statusBackground);
    }

    public interface OrderItemCallback {
        void onItemClick(OrderItem orderItem);
    }
}
