/*
 * Shows news items as rows whose title comes from the item and whose background is chosen by row
 * position, not by anything in the item. BaseRecyclerAdapter drives binding by calling
 * getItemLayoutId for the layout and convert for each row.
 */
package tv.aniu.dzlc.information;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class InfoRecommendAdapter extends BaseRecyclerAdapter<InformationBannerBean.NewsListData> {

    public InfoRecommendAdapter(Context context, List<InformationBannerBean.NewsListData> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_find_info_recommend;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, InformationBannerBean.NewsListData data) {
        ImageView bg = holder.getView(R.id.item_recommend_bg);
        TextView title = holder.getView(R.id.item_recommend_title);

        bg.setImageResource(getImageResource(position));
        title.setText(data.getNewsTitle());
    }

    /**
     * Positions 0 to 3 each get their own drawable. Every later position, e.g. 4 or 7, shares
     * recommend_bg4.
     */
    private int getImageResource(int position) {
        switch (position) {
            case 0:
                return R.drawable.recommend_bg0;
            case 1:
                return R.drawable.recommend_bg1;
            case 2:
                return R.drawable.recommend_bg2;
            case 3:
                return R.drawable.recommend_bg3;
            default:
                return R.drawable.recommend_bg4;
        }
    }
}
