/*
 * Shows a list of toggleable legend labels, each with a swatch coloured from colors by position.
 * choseS holds the on/off state per position: convert reads it when binding, and the click handler
 * flips it, recolours the row in place and then notifies the listener. getChoseS hands out the
 * same array, so callers always see the current toggles.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class KpZdAdapter extends BaseRecyclerAdapter<String> {
    private OnItemClickListener listener;
    /**
     * Indexed by adapter position and starting with every entry on; its contents are shared with
     * every caller of getChoseS.
     */
    public final boolean[] choseS = {true, true, true, true, true, true, true};
    private int unChoseColor;

    public static final String[] colors = {"#457EF4", "#59B7E8", "#CFE8FD", "#F6C7B0", "#00BD9A", "#E0542A"};


    public KpZdAdapter(Context mContext) {
        // No list is given here; setData supplies the rows and refreshes the whole list.
        super(mContext, null);
        unChoseColor = mContext.getResources().getColor(R.color.color_CCCCCC_100);
    }

    public boolean[] getChoseS() {
        return choseS;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_kp_zd;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemType, String item) {
        // The swatch colour is picked by position, so each bound position needs an entry in
        // colors.
        int color = Color.parseColor(colors[position]);
        TextView textView = holder.getView(R.id.kp_zd_text);
        textView.setText(item);


        if(choseS[position]){
            holder.getView(R.id.kp_zd_color).setBackgroundColor(color);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_484B5A_100));
        } else {
            holder.getView(R.id.kp_zd_color).setBackgroundColor(unChoseColor);
            textView.setTextColor(unChoseColor);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is recoloured directly instead of through a rebind; because convert
                // reads choseS, a later rebind shows the same state.
                choseS[position] = !choseS[position];

                if(choseS[position]){
                    holder.getView(R.id.kp_zd_color).setBackgroundColor(color);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_484B5A_100));
                } else {
                    holder.getView(R.id.kp_zd_color).setBackgroundColor(unChoseColor);
                    textView.setTextColor(unChoseColor);
                }

                if (null != listener) {
                    // The second argument is the TextView's selected state, which this class never
                    // changes; the toggle state itself is in choseS.
                    listener.onItemClick(position,textView.isSelected());
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isSelected);
    }
}
