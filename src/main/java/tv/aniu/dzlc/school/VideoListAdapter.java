/*
 * Binds school video items to the item_school_video row layout: a label built from the item's
 * stype and teacher name, the subject as title, and a cover image in the prepare view's thumb. It
 * opts into the load-more and drag modules and registers the prepare view for child clicks, which
 * the fragment handles to play or open a video.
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
import tv.aniu.dzlc.bean.VideoSchoolListBean;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.widget.PrepareView;

public class VideoListAdapter extends BaseQuickAdapter<VideoSchoolListBean.DataBean.ContentBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    public RequestOptions options;

    public VideoListAdapter() {
        super(R.layout.item_school_video);
        // Shared Glide options: center crop, rounded corners, one placeholder for both loading and
        // errors, high priority, and no disk caching of covers.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
        addChildClickViewIds(R.id.prepare_view);

    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VideoSchoolListBean.DataBean.ContentBean bean) {
        // The close icon is hidden on every row.
        holder.setGone(R.id.ivClose,true);
        // Only stypes 2, 4, 5 and 6 set a prefixed label; any other stype leaves tvName as it was.
        if (bean.getStype() == 5) {
            holder.setText(R.id.tvName, "股市小技巧  | "+bean.getTeachername());
        }   else if (bean.getStype() == 4) {
            holder.setText(R.id.tvName, "五元课  | "+bean.getTeachername());
        }else if (bean.getStype() == 6) {
            holder.setText(R.id.tvName, "财经小课堂  | "+bean.getTeachername());
        }else if (bean.getStype() == 2) {
            holder.setText(R.id.tvName, "炒股视频  | "+bean.getTeachername());
        }
        holder.setText(R.id.tvTitle,bean.getPrgsubject());
        PrepareView prepareView = holder.getView(R.id.prepare_view);
        ImageView image = prepareView.findViewById(R.id.thumb);
        // Loads the cover into the thumb inside the prepare view, using the adapter's context.
        Glide.with(getContext()).load(bean.getIconaddress()).apply(options).into(image);

    }
}
