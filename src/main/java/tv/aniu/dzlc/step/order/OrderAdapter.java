/*
 * Binds a list of orders to rows showing the payable amount, the total, an optional discount, a
 * status label and a nested list of the order's items drawn by OrderChildAdapter. The data is
 * swapped in whole through notifyDataSetChanged(List). Taps on a row and on any of its nested
 * items both reach the one listener set with setOnItemClickClickListener, carrying the row
 * position and its order. Amounts are turned into text and trimmed of trailing zeros by
 * double2String.
 */
package tv.aniu.dzlc.step.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.common.base.BaseAdapter;

public class OrderAdapter extends BaseAdapter<OrderAdapter.ViewHolder, NewOrderBean.DataBean.ListBean> {

  /**
   * Replaced as a whole by notifyDataSetChanged(List) and can become null, which getItemCount
   * reports as zero rows.
   */
  public List<NewOrderBean.DataBean.ListBean> mDataList = new ArrayList<>();
  public Context mContext;
  private OnItemClickClickListener onItemClickClickListener;

  public OrderAdapter(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public int getItemCount() {
    return mDataList == null ? 0 : mDataList.size();
  }

  @Override
  public void notifyDataSetChanged(List<NewOrderBean.DataBean.ListBean> dataList) {
    // The caller's list object itself becomes the data, then the no-argument notify redraws every
    // row.
    mDataList = dataList;
    super.notifyDataSetChanged();
  }

  public void setOnItemClickClickListener(OnItemClickClickListener lis) {
    onItemClickClickListener = lis;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getInflater().inflate(R.layout.item_order, parent, false));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder,
      final int position) {
    final NewOrderBean.DataBean.ListBean item = mDataList.get(position);
    // A new layout manager and a new OrderChildAdapter over this order's items are made on every
    // bind, so a recycled row never keeps another order's items.
    holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    List<NewOrderBean.DataBean.ListBean.OrderItemsBean> order_items =
        mDataList.get(position).getOrderItems();
    OrderChildAdapter adapters = new OrderChildAdapter(mContext, order_items);
    holder.recyclerView.setAdapter(adapters);

    // Amounts become text by string concatenation: if the amount is the double 12.0 this gives
    // "12.0", which double2String trims to "12".
    holder.tvActual.setText(
        double2String("" + item.getPayableAmount()));
    holder.tvTotalPrice.setText("总额 :" + double2String("" + item.getProductAmount()));
    // Only an exact zero discount hides the discount line, and INVISIBLE keeps its space so the
    // row does not shift; any other value strikes through the total and shows the discount.
    if (item.getDiscountAmount() == 0) {
      holder.tvDiscounts.setVisibility(View.INVISIBLE);
      // 复用的条目可能带有中划线，这里清除
      holder.tvTotalPrice.getPaint().setFlags(
          holder.tvTotalPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      // 设置中划线
      holder.tvTotalPrice.getPaint().setFlags(
          holder.tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      holder.tvDiscounts.setVisibility(View.VISIBLE);
      holder.tvDiscounts.setText("优惠: " + double2String(
          "" + item.getDiscountAmount()));
    }
    // Codes without a case, such as 4, clear the status text left by a recycled row.
    switch (item.getOrderStatus()) {
      case 1:
        holder.tvStatus.setText("待支付");
        break;
      case 2:
        holder.tvStatus.setText("支付中");
        break;
      case 3:
        holder.tvStatus.setText("支付成功");
        break;
      case 5:
        holder.tvStatus.setText("完成");
        break;
      case 6:
        holder.tvStatus.setText("申请退款");
        break;
      case 7:
        holder.tvStatus.setText("交易关闭");
        break;
      case 8:
        holder.tvStatus.setText("交易失败");
        break;
      case 9:
        holder.tvStatus.setText("订单删除");
        break;
      case 10:
        holder.tvStatus.setText("订单延时");
        break;
      case 13:
        holder.tvStatus.setText("订单已退款");
        break;
      case 14:
        holder.tvStatus.setText("订单部分退款");
        break;
      default:
        holder.tvStatus.setText("");
        break;
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener is called without a null check, so setOnItemClickClickListener must run
        // before any row is tapped; the position is the one captured at bind time.
        onItemClickClickListener.OnItemClickClick(position, item);
      }
    });

    // Taps on a nested item are forwarded with this row's position and order, so the listener gets
    // the same arguments as for a tap on the row itself.
    adapters.setOnItemClickClickListener(new OrderChildAdapter.OnItemClickClickListener() {
      @Override
      public void OnItemClickClick() {
        onItemClickClickListener.OnItemClickClick(position, item);
      }
    });
  }

  public interface OnItemClickClickListener {

    void OnItemClickClick(int position, NewOrderBean.DataBean.ListBean item);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public TextView  tvActual, tvStatus, tvActualUnit, tvDiscounts,
        tvTotalPrice;
    public RecyclerView    recyclerView;

    public ViewHolder(View itemView) {
      super(itemView);
      recyclerView = itemView.findViewById(R.id.recyclerView);
      tvActual = itemView.findViewById(R.id.tvactual);
      tvStatus = itemView.findViewById(R.id.tv_status);
      tvActualUnit = itemView.findViewById(R.id.tv_actual_unit);
      tvDiscounts = itemView.findViewById(R.id.tv_discounts);
      tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
    }
  }
  /**
   * Removes one trailing zero or trailing dot per recursive call: "30.50" becomes "30.5" and is
   * returned; "30.00" goes to "30.0", "30." and then "30", which has no dot and is returned. Text
   * without a dot, such as "100", is returned unchanged.
   */
  private String double2String(String temp) {
    // 去掉无用的0
    if (!temp.contains(".")) {
      return temp;
    } else if ((temp.contains(".") && !temp.endsWith("0")) && !temp.endsWith(".")) {
      return temp;
    } else {
      if (temp.endsWith("0") || temp.endsWith(".")) {
        temp = temp.substring(0, temp.length() - 1);
      }
      return double2String(temp);
    }
  }
}
