/*
 * Binds each redeemable product to a grid cell, showing its image, name and the points it costs.
 */
package tv.aniu.dzlc.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.StringUtil;

public class IntegralProductAdapter extends BaseRecyclerAdapter<IntegralProductBean.ProductBean> {

    /**
     * One set of Glide options is built in the constructor and reused for every cell. Images are
     * centre-cropped, rounded by GlideRoundTransform(5) and loaded at high priority with no disk
     * cache. The same placeholder image shows while loading and on error.
     */
    public RequestOptions options;

    public IntegralProductAdapter(Context context, List<IntegralProductBean.ProductBean> data) {
        super(context, data);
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
        return R.layout.item_integral_product;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, IntegralProductBean.ProductBean item) {
        ImageView product = (ImageView) holder.getView(R.id.item_product_img);
        TextView name = (TextView) holder.getView(R.id.item_product_name);
        TextView price = (TextView) holder.getView(R.id.item_product_price);
        // The request is tied to the adapter's context, and loading into a recycled cell replaces
        // whatever request that view had before.
        Glide.with(mContext).load(item.getProductImg()).apply(options).into(product);
        name.setText(item.getProductName());
        // The points count goes through StringUtil.double2String before the 分 unit is added.
        price.setText("兑换比例：" + StringUtil.double2String(item.getIntegralCount()) + "分");
    }
}
