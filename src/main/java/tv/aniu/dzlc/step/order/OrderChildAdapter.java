/*
 * Renders the items of one order, each with name, creation time, price, quantity and a thumbnail
 * loaded through Glide with rounded corners. The thumbnail address is read from the JSON in the
 * item's product picture field, either as a plain string or as the url of the first object in a
 * JSON array; certain names skip parsing and keep a default image. Every tap on an item calls the
 * single no-argument listener set by the parent adapter.
 */
package tv.aniu.dzlc.step.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.StringUtil;

public class OrderChildAdapter extends BaseRecyclerAdapter<NewOrderBean.DataBean.ListBean.OrderItemsBean> {

  /**
   * Shared by every load: centre crop, the same image as placeholder and on error, high priority,
   * no disk cache, and GlideRoundTransform with 5 as its argument.
   */
  public RequestOptions              options;
  private OnItemClickClickListener onItemClickClickListener;
  private LayoutInflater mInflater;

  public OrderChildAdapter(Context context, List<NewOrderBean.DataBean.ListBean.OrderItemsBean> data) {
    super(context, data);

    //创建RequestOptions对象
    options = new RequestOptions().centerCrop()
        .placeholder(R.mipmap.order_error_image)
        .error(R.mipmap.order_error_image)
        .priority(Priority.HIGH)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transform(new GlideRoundTransform(5));

    mInflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_order_child;
  }

  public void setOnItemClickClickListener(OnItemClickClickListener lis) {
    onItemClickClickListener = lis;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void convert(RecyclerViewHolder holder, int position, int viewType, NewOrderBean.DataBean.ListBean.OrderItemsBean data) {

    ImageView img = holder.getView(R.id.iv);
    holder.setText(R.id.tv_name,data.getProductName());
    holder.setText(R.id.tv_time, DateUtils.FORMAT_MINUTE_DATE_TIME
        .format(Long.valueOf(data.getCreateTime())));
    holder.setText(R.id.tv_amount,"金额："+ StringUtil.double2String(String.valueOf(data.getProductPrice())));
    holder.setText(R.id.tv_count,"数量："+data.getTotal());
    // The default image stays for items skipped below; when parsing fails, names containing "充值"
    // get this same image and all others get an empty address.
    String img_dz = "https://ucenter.example/Public/User/images/addnb_icon.jpg";
    // 解析失败时使用的图片地址
    String fallback_img = data.getProductName().contains("充值")
        ? "https://ucenter.example/Public/User/images/addnb_icon.jpg" : "";

    // Names containing either quoted phrase keep the default image without any parsing.
    if (!data.getProductName().contains("老师的回答") && !data.getProductName().contains("老师提问")) {
      try {
        JSONObject pro_pic_json = new JSONObject(data.getProductPic());
        String smallImg = (String) pro_pic_json.get("smallImg");
        // Text containing "id" is parsed as a JSON array and the first object's "url" is used,
        // e.g. [{"id":1,"url":"a.jpg"}] gives "a.jpg"; any other text is used as the address as it
        // is.
        if (smallImg.contains("id")) {
          JSONArray smallresutl = new JSONArray(smallImg);
          img_dz = (String) smallresutl.getJSONObject(0).get("url");
        } else {
          img_dz = smallImg;
        }
      } catch (Exception e) {
        e.printStackTrace();
        Log.e("错误", e.toString());
        img_dz = fallback_img;
      }
    }

    Glide.with(mContext).load(img_dz).apply(options).into(img);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Called without a null check, so the parent must set the listener before any tap;
        // OrderAdapter sets it in the same bind that creates this adapter.
        onItemClickClickListener.OnItemClickClick();
      }
    });
  }

  public interface OnItemClickClickListener {

    void OnItemClickClick();
  }
}
