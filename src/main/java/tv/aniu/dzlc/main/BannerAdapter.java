/*
 * Shows banner images and, on tap, sends a tracking event and opens the banner's URL. convert
 * binds each image and attaches a listener, which hands the tap to handleBannerClick along with
 * the position and banner.
 */
package tv.aniu.dzlc.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Banner;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.NzUtils;

public class BannerAdapter extends BaseRecyclerAdapter<Banner> {

    public BannerAdapter(Context context, List<Banner> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.banner_image;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, final Banner banner) {
        // Nothing is bound while the shared list is empty.
        if (CollectionUtils.isEmpty(mData)) {
            return;
        }
        ImageView imageView = holder.getView(R.id.banner_image);
        ImageLoader.with(mContext).url(banner.getCover()).into(imageView);

        // The lambda captures the position and banner at bind time; rebinding a recycled view
        // replaces the listener.
        imageView.setOnClickListener(v -> handleBannerClick(position, banner, v));
    }

    private void handleBannerClick(int position, Banner banner, View v) {
        // Fast repeat taps are dropped before any event is sent or screen opened.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // The event id and escaped labels depend on appName(): values 1 and 2 each send their own
        // set. Any other value sends nothing but still opens the URL. The position goes out as a
        // string, for example "0" for the first banner.
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2XU0ZAU7R", "\u725b\u91d1\u5b66\u56ed\u9996\u9875",
                    "Banner\u533a", position + "", "", banner.getUrl(),
                    banner.getTitle());
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2OPMSHCDN", "\u80a1\u7968\u667a\u6295\u9996\u9875",
                    "Banner\u533a", position + "", "", banner.getUrl(),
                    banner.getTitle());
        }
        IntentUtil.openActivity(mContext, banner.getUrl());
    }
}
