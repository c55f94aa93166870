/*
 * Binds each article item into the single-image row layout, showing its title, author tag and a
 * rounded, center-cropped thumbnail. The close icon of that layout stays hidden on every row.
 */
package tv.aniu.dzlc.school;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ArticleChildSchoolBean;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleChildSchoolBean.DataBean.InvestmentBean.ContentBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public RequestOptions options;

    public ArticleListAdapter() {
        super(R.layout.item_school_img1);
        // Shared by every row. The same placeholder image shows while loading and on error, and
        // thumbnails are neither written to nor read from the disk cache.
        options = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideRoundTransform(5));
    }

    /**
     * Removes only the literal fragments "<p>", "<p/>", "<br/>" and "&nbsp;", and leaves any other
     * tag in place. For example, "<p>a&nbsp;b<br/>" becomes "ab".
     */
    private String changeHtml(String content) {
        return content.replaceAll("<p>", "").replaceAll("<p/>", "").replaceAll("<br/>", "")
                .replaceAll("&nbsp;", "");
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ArticleChildSchoolBean.DataBean.InvestmentBean.ContentBean item) {
        holder.setText(R.id.tvTitle, item.getTitle());

        // A null uname shows as an empty tag.
        holder.setText(R.id.tvTag, item.getUname() == null ? "" : item.getUname());

        ImageView ivIcon = holder.getView(R.id.ivIcon);

        Glide.with(getContext()).load(item.getThumbnail()).apply(options).into(ivIcon);

        // The close icon in the shared single-image layout is hidden on every row bound by this
        // adapter.
        holder.setGone(R.id.ivClose, true);


    }
}
