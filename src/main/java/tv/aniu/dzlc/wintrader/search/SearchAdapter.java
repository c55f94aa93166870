/*
 * Binds mixed search results to rows, taking each row's view type from its SearchBean type. Header
 * and bottom beans get their own layouts and show only their content text. Every other type shares
 * one row layout with a name line, a code line and an add icon. The first match of keyText in each
 * line is coloured red, so setKeyText should be called with the query before results are bound.
 */
package tv.aniu.dzlc.wintrader.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.bean.SearchBean;

public class SearchAdapter extends BaseRecyclerAdapter<SearchBean> {
    /**
     * Query text to highlight; null or empty turns highlighting off.
     */
    private String keyText;
    /**
     * Receives every add-icon tap, so it has to be set before such a tap can reach onClick.
     */
    private OnStockClickClickListener onStockClickClickListener;

    public SearchAdapter(Context context, List<SearchBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == SearchBean.TYPE_HEAD) {
            return R.layout.item_search_header;
        }
        if (viewType == SearchBean.TYPE_BOTTOM) {
            return R.layout.item_bottom;
        }
        return R.layout.wintrader_item_search;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    public void setOnStockClickClickListener(OnStockClickClickListener onStockClickClickListener) {
        this.onStockClickClickListener = onStockClickClickListener;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final int position, final int type, SearchBean bean) {
        // Header and bottom rows return early, so the add-icon listener is never attached to them.
        if (type == SearchBean.TYPE_HEAD) {
            TextView tv = (TextView) holder.getView(R.id.tv_key);
            tv.setText(bean.getContent());
            return;
        } else if (type == SearchBean.TYPE_BOTTOM) {
            holder.getView(R.id.img).setVisibility(View.GONE);
            TextView text = (TextView) holder.getView(R.id.text);
            text.setText(bean.getContent());
            return;
        }
        ImageView addSelf = (ImageView) holder.getView(R.id.iv_add_self);
        final TextView tv1 = (TextView) holder.getView(R.id.text1);
        final TextView tv2 = (TextView) holder.getView(R.id.text2);
        addSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position and type this row was bound with.
                onStockClickClickListener.OnStockClick(position, type);
            }
        });
        // Rows are recycled, so each listed type sets the icon and code-line visibility itself
        // rather than relying on layout defaults.
        switch (type) {
            case SearchBean.TYPE_STOCK:
                SearchData.AniuGpjbxxesBean stock = bean.getStock();
                addSelf.setVisibility(View.VISIBLE);
                // zxg 0 shows the add icon; any other value shows the selected icon.
                if (stock.getZxg() == 0) {
                    addSelf.setImageResource(R.mipmap.add_blue_big);
                } else {
                    addSelf.setImageResource(R.mipmap.seleted_search_stock);
                }
                setRedText(tv1, stock.getGpmc(), keyText);
                setRedText(tv2, stock.getGpdm(), keyText);
                tv2.setVisibility(View.VISIBLE);
                break;
            case SearchBean.TYPE_PLATE:
                addSelf.setVisibility(View.VISIBLE);
                SearchData.IndexBasePeriodsBean plate = bean.getPlate();
                setRedText(tv1, plate.getIndexname(), keyText);
                setRedText(tv2, plate.getIndexcode(), keyText);
                tv2.setVisibility(View.VISIBLE);
                if (plate.getZxg() == 0) {
                    addSelf.setImageResource(R.mipmap.add_blue_big);
                } else {
                    addSelf.setImageResource(R.mipmap.seleted_search_stock);
                }
                break;
            case SearchBean.TYPE_EXPERT:
                // INVISIBLE keeps the icon's space in the row, while GONE removes the code line
                // entirely.
                addSelf.setVisibility(View.INVISIBLE);
                setRedText(tv1, bean.getExpert().getUserNickname(), keyText);
                tv2.setVisibility(View.GONE);
                break;
            case SearchBean.TYPE_COURSE:
                addSelf.setVisibility(View.INVISIBLE);
                setRedText(tv1, bean.getCourse().getPrgSubject(), keyText);
                tv2.setVisibility(View.GONE);
                break;
            case SearchBean.TYPE_TRANSCRIPTS:
                addSelf.setVisibility(View.INVISIBLE);
                setRedText(tv1, bean.getTranscripts().getTitle(), keyText);
                tv2.setVisibility(View.GONE);
                break;
            case SearchBean.TYPE_NEWS:
                addSelf.setVisibility(View.INVISIBLE);
                SearchData.NewsBean news = bean.getNews();
                String title = news.getTitle();
                // Types "1", "2" and "3" get a bracketed tag in front of the title; other types
                // show the bare title. The tag is added before highlighting, so the match is
                // searched for in the tagged string.
                if (TextUtils.equals("1", news.getType())) {
                    title = "【学园】" + title;
                } else if (TextUtils.equals("2", news.getType())) {
                    title = "【公告】" + title;
                } else if (TextUtils.equals("3", news.getType())) {
                    title = "【研报】" + title;
                } else if (TextUtils.equals("2", news.getType())) {
                    title = "【消息】" + title;
                }
                setRedText(tv1, title, keyText);
                tv2.setVisibility(View.GONE);
                break;
            case SearchBean.TYPE_DIAN_PING:
                addSelf.setVisibility(View.INVISIBLE);
                setRedText(tv1, bean.getDianPing().getTitle(), keyText);
                tv2.setVisibility(View.GONE);
                break;
            // Unknown types only hide the icon, and both text lines keep whatever the holder last
            // displayed.
            default:
                addSelf.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Colours only the first occurrence of keyText, matched case-sensitively. For example,
     * rawString "600036" with keyText "0036" gives fromIndex 2 and toIndex 6, so characters 2 to 5
     * turn red. With no match, or with either string empty, the plain text is set.
     */
    private void setRedText(TextView tv, String rawString, String keyText) {
        if (!TextUtils.isEmpty(rawString) && !TextUtils.isEmpty(keyText)) {
            if (rawString.contains(keyText)) {
                int fromIndex = rawString.indexOf(keyText);
                int toIndex = fromIndex + keyText.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(rawString);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the red from spreading to text inserted at either
                // end of the span.
                builder.setSpan(redSpan, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(builder);
            } else {
                tv.setText(rawString);
            }
        } else {
            tv.setText(rawString);
        }
    }


    /**
     * Only stock and plate rows show the icon, so taps come from those rows. position is the
     * adapter position.
     */
    public interface OnStockClickClickListener {
        void OnStockClick(int position, int type);
    }
}
