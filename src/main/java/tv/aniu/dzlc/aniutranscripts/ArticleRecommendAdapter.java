/*
 * Binds each ArticleRecommendBean to an item_article_recommend row, showing only its title and
 * insert date; no click handling or position-dependent logic is done here.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Context;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class ArticleRecommendAdapter extends BaseRecyclerAdapter<ArticleRecommendBean> {

    public ArticleRecommendAdapter(Context context, List<ArticleRecommendBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_article_recommend;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, ArticleRecommendBean item) {
        // Both values are set exactly as the bean returns them, with no date formatting.
        holder.setText(R.id.recommend_title, item.getTitle());
        holder.setText(R.id.recommend_time, item.getInsert_date());
    }
}
