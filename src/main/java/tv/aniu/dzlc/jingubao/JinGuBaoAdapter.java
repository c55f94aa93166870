/*
 * Binds each package item into an item_jin_gu_bao row: round avatar, name, advisor with
 * certificate code, description, first core stock with its yield, buyer count, update time and
 * success rate. The base adapter calls convert for each item, and images load with Glide through
 * the adapter's context.
 */
package tv.aniu.dzlc.jingubao;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;

/**
 *金股宝详情适配器
 */
public class JinGuBaoAdapter extends BaseQuickSLDAdapter<JinGuBaoBean.DataBean, BaseViewHolder> {

    public JinGuBaoAdapter() {
        super(R.layout.item_jin_gu_bao);
    }

    @Override
    public void convert(BaseViewHolder helper, JinGuBaoBean.DataBean item) {
        // The same drawable shows while loading, on error, and when the avatar URL is null.
        ImageView imageView = helper.getView(R.id.iv_header);
        //头像
        Glide.with(getContext())
                .load(item.getAdvisorAvatar())
                .transform(new CircleCrop())
                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(imageView);

        //名称
        helper.setText(R.id.tv_jg_name, item.getName());
        helper.setText(R.id.tv_name_and_aniucode, item.getInvestmentAdvisor() + ": " + item.getCertificateCode());
        helper.setText(R.id.tv_content, item.getDescription());
        //核心标的股
        if (item.getH10BellwetherList().size() > 0) {
            // Only the first entry is shown, and its yield gets a plus sign prefixed.
            helper.setVisible(R.id.tv_stock_name, true);
            helper.setVisible(R.id.tv_best, true);
            helper.setText(R.id.tv_stock_name, item.getH10BellwetherList().get(0).getName());
            helper.setText(R.id.tv_best, "+" + item.getH10BellwetherList().get(0).getYield());
        }else{
            // Both views are hidden for an empty list and made visible again in the other branch,
            // because holders are recycled.
            helper.setGone(R.id.tv_stock_name,true);
            helper.setGone(R.id.tv_best,true);
        }

        //已购买人数
        helper.setText(R.id.tv_nums, item.getSoldAmount() + "人已购买");
        //更新时间
        try {
            // Keeps the first 19 characters and swaps T for a space. A shorter or null value
            // throws and is caught, and the view keeps its previous text.
            helper.setText(R.id.tv_time, item.getUpdateDate().substring(0, 19).replace("T", " "));
        }catch (Exception e){
            e.printStackTrace();
        }
        //胜率
        helper.setText(R.id.tv_success_rate, item.getRiseRate());

    }

}
