/*
 * Fills a banner carousel with one page per banner entry. onCreateHolder inflates a page that
 * fills the carousel, and onBindView loads the entry's cover image into it, hides the title and
 * wires taps. Every image load reuses one set of Glide request options built in the constructor.
 * Taps go to the listener given to setListener.
 */
package tv.aniu.dzlc.wgp.find;

import android.content.Context;
import android.util.Log;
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
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class WgpHomeBannerAdapter extends BannerAdapter<HomeTopDataBean.DataBean.BannerBean, WgpHomeBannerAdapter.ViewHolder> {
    private Context mContext;
    private OnBannerClickListener listener;
    private RequestOptions options;

    /**
     * datas must not be null, because its size is read right away for the log line.
     */
    public WgpHomeBannerAdapter(Context context, List<HomeTopDataBean.DataBean.BannerBean> datas) {
        super(datas);
        Log.e("AAAAA", "VVVV-->" + datas.size());
        mContext = context;
        // These options are built once and applied to every page: center-crop, corners rounded by
        // 8, a placeholder also used on error, high priority, and no disk cache, so a cover that
        // is not in memory is loaded again from its source.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(8));
    }

    public interface OnBannerClickListener {
        void onClick(HomeTopDataBean.DataBean.BannerBean bannerBean);
    }

    /**
     * Taps are dropped silently while no listener has been set.
     */
    private void dispatchBannerClick(HomeTopDataBean.DataBean.BannerBean bean, View view) {
        if (listener != null)
            listener.onClick(bean);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(ViewHolder holder, HomeTopDataBean.DataBean.BannerBean data, int position, int size) {
        Glide.with(mContext).asBitmap().load(data.getCover()).apply(options).into(holder.bg);
        holder.title.setVisibility(View.GONE);
        // The lambda captures the bean of this position, so rebinding a recycled page replaces it
        // with the new entry.
        holder.itemView.setOnClickListener(view -> dispatchBannerClick(data, view));
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so the next two lines
        // set MATCH_PARENT explicitly to make the page fill the carousel.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_info_banner, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    /**
     * Holds the page's views, which are looked up once when the page is created and reused on
     * every bind.
     */
    public class ViewHolder extends RecyclerViewHolder {
        public ImageView bg;
        public TextView title;
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = (ImageView) itemView.findViewById(R.id.item_banner_bg);
            title = (TextView) itemView.findViewById(R.id.item_banner_title);
            content = (TextView) itemView.findViewById(R.id.item_banner_content);
        }
    }
}
