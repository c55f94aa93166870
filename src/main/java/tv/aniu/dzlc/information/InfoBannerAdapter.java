/*
 * Binds news items into banner pages. Each page loads the item's picture through Glide, using
 * request options built once in the constructor, and shows the item's title and synopsis. Taps go
 * through an optional listener set with setListener, which receives the bound item. Pages come
 * from one layout and are sized to fill the banner.
 */
package tv.aniu.dzlc.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class InfoBannerAdapter extends BannerAdapter<InformationBannerBean.NewsListData, InfoBannerAdapter.ViewHolder> {
    /**
     * Center crop, one placeholder for both loading and error, high priority, no disk cache, then
     * GlideRoundTransform with 8. One instance is shared by every bind.
     */
    private RequestOptions options;

    private Context mContext;

    public InfoBannerAdapter(Context context, List<InformationBannerBean.NewsListData> datas) {
        super(datas);
        mContext = context;
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(8));
    }

    /**
     * Receives the tapped page's data item rather than its position.
     */
    public interface OnBannerClickListener {
        void onClick(InformationBannerBean.NewsListData data);
    }

    private OnBannerClickListener listener;

    /**
     * The view argument is unused. With no listener set, a tap does nothing, so the adapter works
     * before setListener is called.
     */
    private void dispatchBannerClick(InformationBannerBean.NewsListData data, View v) {
        if (listener == null) {
            return;
        }
        listener.onClick(data);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(ViewHolder holder, InformationBannerBean.NewsListData data, int position, int size) {
        Glide.with(mContext).load(data.getNewsPicUrl()).apply(options).into(holder.bg);
        holder.title.setText(data.getNewsTitle());
        holder.content.setText(data.getNewsSynopsis());
        // The lambda captures this bind's item, so a recycled holder always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> dispatchBannerClick(data, v));
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params are dropped; the next line sets
        // them again so each page fills the banner.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_find_info_banner, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerViewHolder {
        public ImageView bg;

        public TextView title;

        public TextView content;

        public ViewHolder(View v) {
            super(v);
            bg = v.findViewById(R.id.item_banner_bg);
            title = v.findViewById(R.id.item_banner_title);
            content = v.findViewById(R.id.item_banner_content);
        }
    }
}
