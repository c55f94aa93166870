/*
 * Binds a mixed feed of article and video items, choosing one of five row layouts from the type
 * each item reports. Types 0 and 1 share the single-image layout, types 2 and 3 show two and three
 * pictures, and type 4 is a video row whose thumbnail sits inside a PrepareView. Every row wires
 * its close icon to the one listener set through setOnCloseClickClickListener, which receives the
 * row's current position and item. Taps on the video preview reach the adapter's child-click
 * listener.
 */
package tv.aniu.dzlc.school;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.widget.PrepareView;

public class CollegeMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<CollegeItemBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public RequestOptions options;
    /**
     * Built the same way as options, and applied only to the video thumbnail in type 4.
     */
    public RequestOptions options1;

    public CollegeMultipleItemQuickAdapter(List<CollegeItemBean.DataBean> data) {
        super(data);
        options = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideRoundTransform(5));
        options1 = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideRoundTransform(5));
        // Types 0 and 1 both inflate item_school_img1; they differ only in where convert takes the
        // image from.
        addItemType(0, R.layout.item_school_img1);
        addItemType(1, R.layout.item_school_img1);
        addItemType(2, R.layout.item_school_img2);
        addItemType(3, R.layout.item_school_img3);
        addItemType(4, R.layout.item_school_video);
        // Clicks on the video preview view are passed to whatever child-click listener the owner
        // registers on this adapter.
        addChildClickViewIds(R.id.prepare_view);
    }

    @Override
    public void convert(BaseViewHolder holder, CollegeItemBean.DataBean item) {
        switch (holder.getItemViewType()) {
            case 0:
                // Type 0 takes its image from the item icon rather than the pictures list. Its
                // body text goes through HtmlUtil.htmlToText before display.
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                Glide.with(getContext()).load(item.getIcon()).apply(options).into(ivIcon);
                holder.setText(R.id.tvTitle, item.getTitleOfArticle());
                holder.setText(R.id.tvTag, item.getMainTagName());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(item.getContent()));
                holder.setText(R.id.tvTime, item.getInsertDescription());
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the icon is tapped, not when the row was
                        // bound, so it reflects any insertions or removals since then. The
                        // listener must be set before any close icon is tapped.
                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), item);
                    }
                });
                break;
            case 1:
                ivIcon = holder.getView(R.id.ivIcon);
                // Type 1 needs at least one entry in pictures and uses the first one.
                Glide.with(getContext()).load(item.getPictures().get(0)).apply(options).into(ivIcon);
                holder.setText(R.id.tvTitle, item.getTitleOfArticle());
                holder.setText(R.id.tvTag, item.getMainTagName());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(item.getContent()));
                holder.setText(R.id.tvTime, item.getInsertDescription());
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), item);
                    }
                });
                break;
            case 2:
                ivIcon = holder.getView(R.id.ivIcon);
                ImageView ivIcon1 = holder.getView(R.id.ivIcon1);
                // Type 2 needs at least two pictures and, unlike types 0 and 1, sets no tag text.
                Glide.with(getContext()).load(item.getPictures().get(0)).apply(options).into(ivIcon);
                Glide.with(getContext()).load(item.getPictures().get(1)).apply(options).into(ivIcon1);
                holder.setText(R.id.tvTitle, item.getTitleOfArticle());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(item.getContent()));
                holder.setText(R.id.tvTime, item.getInsertDescription());
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), item);
                    }
                });
                break;
            case 3:
                ivIcon = holder.getView(R.id.ivIcon);
                ivIcon1 = holder.getView(R.id.ivIcon1);
                ImageView ivIcon2 = holder.getView(R.id.ivIcon2);
                // Type 3 needs at least three pictures, one for each image view.
                Glide.with(getContext()).load(item.getPictures().get(0)).apply(options).into(ivIcon);
                Glide.with(getContext()).load(item.getPictures().get(1)).apply(options).into(ivIcon1);
                Glide.with(getContext()).load(item.getPictures().get(2)).apply(options).into(ivIcon2);
                holder.setText(R.id.tvTitle, item.getTitleOfArticle());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(item.getContent()));
                holder.setText(R.id.tvTime, item.getInsertDescription());
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), item);
                    }
                });
                break;
            case 4:
                // contentType must be non-null here. Only "FIVE", "SKILL" and "BASICS" set tvName,
                // each as a fixed label followed by "  | " and the teacher name; any other value
                // leaves tvName as it was.
                if (item.getContentType().equals("FIVE")) {
                    holder.setText(R.id.tvName, "五元课" + "  | " + item.getVideoTeacherName());
                } else if (item.getContentType().equals("SKILL")) {
                    holder.setText(R.id.tvName, "股市小技巧" + "  | " + item.getVideoTeacherName());
                } else if (item.getContentType().equals("BASICS")) {
                    holder.setText(R.id.tvName, "股票知识" + "  | " + item.getVideoTeacherName());
                }

                holder.setText(R.id.tvTitle, item.getTitleOfVideo());
                holder.setText(R.id.tvTime, item.getInsertDescription());
                PrepareView prepareView = holder.getView(R.id.prepare_view);
                // The thumbnail image view lives inside the PrepareView, so it is looked up there
                // under the thumb id.
                ivIcon = prepareView.findViewById(R.id.thumb);
                Glide.with(getContext()).load(item.getIcon()).apply(options1).into(ivIcon);
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), item);
                    }
                });
                break;
            default:
                break;
        }


    }

    /**
     * Converts dp to pixels using the display density, rounding to the nearest pixel by adding 0.5
     * before truncating. For example, 7 dp at density 1.5 gives 10.5 + 0.5 = 11.0, which returns
     * 11.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The single close listener shared by every row type; it stays null until set.
     */
    private OnCloseClickClickListener onCloseClickClickListener;

    public void setOnCloseClickClickListener(OnCloseClickClickListener onCloseClickClickListener) {
        this.onCloseClickClickListener = onCloseClickClickListener;
    }

    public interface OnCloseClickClickListener {
        void OnCloseClick(int position, CollegeItemBean.DataBean item);
    }
}
