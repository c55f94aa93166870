/*
 * Binds a user's exchange records into item_my_exchange rows, one record per row. The base adapter
 * supplies the layout id and calls convert for each position, which loads the product image with
 * Glide and fills in name, points spent, quantity and creation time. The Glide options are built
 * once in the constructor and reused for every row.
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
import tv.aniu.dzlc.bean.ExchangeRecordBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.StringUtil;

public class MyExchangeAdapter extends BaseRecyclerAdapter<ExchangeRecordBean.ExchangeRecord> {

    /**
     * Shared by every convert call; it is public and non-final, so it can be replaced before rows
     * bind.
     */
    public RequestOptions options;

    public MyExchangeAdapter(Context context, List<ExchangeRecordBean.ExchangeRecord> datas) {
        super(context, datas);
        // The image is centre-cropped and uses the same mipmap as placeholder and on error. It
        // loads at high priority, skips the disk cache and applies a GlideRoundTransform built
        // with 5.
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
        return R.layout.item_my_exchange;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, ExchangeRecordBean.ExchangeRecord data) {
        ImageView productImg = holder.getView(R.id.item_product_img);
        TextView productName = holder.getView(R.id.item_product_name);
        TextView integralCount = holder.getView(R.id.item_integral_num);
        TextView exchangeCount = holder.getView(R.id.item_exchange_count);
        TextView exchangeTime = holder.getView(R.id.item_exchange_time);

        Glide.with(mContext).load(data.getProductImg()).apply(options).into(productImg);
        productName.setText(data.getProductName());
        // Points are shown as spent: a minus sign, then the value from StringUtil.double2String,
        // then the points suffix.
        integralCount.setText("-" + StringUtil.double2String(data.getIntegralCount()) + "分");
        exchangeCount.setText("数量 ×" + data.getChangeCount());
        // createTime is parsed with the FORMAT_DAY_T pattern and shown again to the minute.
        exchangeTime.setText(DateUtils.FORMAT_MINUTE_DATE_TIME.format(DateUtils.stringToDate(data.getCreateTime(), DateUtils.FORMAT_DAY_T)));
    }
}
