/*
 * Drop-down shown under a target view, listing the prices in the guest_price string array. Each
 * row is a centred, underlined 14sp TextView built in code, showing the price with a "元" suffix. A
 * row tap goes straight to the caller's listener, which can read the raw price from the view's
 * tag. The popup is shown from the constructor and is as wide as the target's measured width.
 */
package tv.aniu.dzlc.wgp.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.wgp.R;

public class GuestPricePop {


    public GuestPricePop(Context context, View targetView, View.OnClickListener listener) {
        String[] prices = context.getResources().getStringArray(R.array.guest_price);

        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_guest_price, null);
        RecyclerView ptrRecyclerView = rootView.findViewById(R.id.pop_price_recycler);
        ptrRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ptrRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(14.0f);
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
                textView.setTextColor(context.getResources().getColor(R.color.color_212121_100));
                textView.setPadding(0, DisplayUtil.dip2px(8), 0, DisplayUtil.dip2px(8));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used to
                // wrap the TextView.
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public int getItemCount() {
                return prices.length;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView textView = (TextView) holder.itemView;
                // The shown text carries the currency suffix but the tag keeps the plain array
                // value, e.g. "50" is shown as "50元" and tagged "50".
                textView.setText(prices[position] + "元");
                textView.setTag(prices[position]);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(listener);
            }
        });

        // getMeasuredWidth is 0 until the target has been measured, so the target must already be
        // laid out for the popup to get a width.
        PopupWindow popupWindow = new PopupWindow(rootView, targetView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(targetView);
    }
}
