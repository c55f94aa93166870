/*
 * Binds each special-course entry into the item_special_course layout: a Glide cover image with
 * rounded corners, price, buyer count, author line, title and a purchased badge. Each row also
 * holds a nested three-column grid of label chips. convert builds the grid by splitting the
 * entry's trans string on "#!" and handing the pieces to SpecialCourseLabelAdapter. That adapter
 * sizes every chip and adds top spacing from the second grid row onward. One RequestOptions
 * instance is built in the constructor and reused for every cover image load.
 */
package tv.aniu.dzlc.specialcourse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SpecialSourceBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

/**
 * @Todo: 首页专栏列表适配器
 */
public class SpecialCourseAdapter extends BaseRecyclerAdapter<SpecialSourceBean.SpecialSource> {
    public RequestOptions options;

    public SpecialCourseAdapter(Context context, List<SpecialSourceBean.SpecialSource> list) {
        super(context, list);
        // The placeholder and error images are the same. Disk caching is off, so covers are
        // fetched again instead of being read from disk, and GlideRoundTransform(5) rounds the
        // cropped image.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_special_course;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, SpecialSourceBean.SpecialSource item) {
        ImageView hasImage = holder.getView(R.id.source_has_buy);
        TextView price = holder.getView(R.id.source_price);
        TextView countNum = holder.getView(R.id.source_buy_count);
        TextView authorName = holder.getView(R.id.source_author);
        TextView specialName = holder.getView(R.id.source_name);
        ImageView coverImg = holder.getView(R.id.source_cover);
        RecyclerView recyclerView = holder.getView(R.id.source_label);
        // Holders are recycled, so a fresh layout manager and label adapter are attached on every
        // bind, so that a reused row never shows labels from its previous entry.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // String.split drops trailing empty pieces, so "a#!b#!" gives [a, b]; a string without the
        // separator gives one chip, and an empty string gives one blank chip.
        List<String> labels = Arrays.asList(item.getTrans().split("#!"));
        recyclerView.setAdapter(new SpecialCourseLabelAdapter(mContext, labels));

        // A hasBuy of 0 hides the badge and any other value shows it.
        hasImage.setVisibility(item.getHasBuy() == 0 ? View.GONE : View.VISIBLE);
        // Price and buyer count are shown as the raw numbers followed by fixed Chinese unit text.
        price.setText(item.getPrice() + "牛");
        countNum.setText(item.getBuycount() + "人购买");
        // The author line is the teacher name followed by a fixed suffix after " | ".
        authorName.setText(item.getTeachername() + " | " + "示例财经");
        specialName.setText(item.getPrgsubject());
        Glide.with(mContext).load(item.getIconaddress()).apply(options).into(coverImg);
    }

    /**
     * Adapter for the label chips inside one course row, inflating R.layout.textview for each
     * label.
     */
    public static class SpecialCourseLabelAdapter extends BaseRecyclerAdapter<String> {
        public SpecialCourseLabelAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.textview;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int itemViewType, String item) {
            // The inflated root view itself is used as the TextView, so the layout's root must be
            // a TextView.
            TextView textView = ((TextView) holder.itemView);
            textView.setText(item);
            // Each chip is fixed at 56 by 19 dp, converted to pixels by DisplayUtil.dip2px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(56),
                    DisplayUtil.dip2px(19));
            // position / 3 is the row in the three-column grid: positions 0 to 2 are row 0 and get
            // no margin, while position 3 starts row 1 and gets a 4 dp top margin.
            if (position / 3 != 0) {
                layoutParams.topMargin = DisplayUtil.dip2px(4);
            }
            textView.setLayoutParams(layoutParams);
        }
    }
}
