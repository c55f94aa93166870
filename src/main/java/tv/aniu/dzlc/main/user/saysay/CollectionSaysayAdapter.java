/*
 * Binds each collected saysay entry to the item_csaysay row layout. The constructor resolves the
 * highlight colour once, and convert fills one row's avatar, nickname, level badge, praise rate,
 * read count, title and insert date from the bean.
 */
package tv.aniu.dzlc.main.user.saysay;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SaySayBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.widget.LevelView;

/**
 * 说说收藏
 */
public class CollectionSaysayAdapter extends BaseRecyclerAdapter<SaySayBean.DataBean.CollectsBean> {

    /**
     * Resolved once in the constructor, so each convert call reuses the int instead of looking up
     * the colour resource for every row.
     */
    private int colorRed;

    public CollectionSaysayAdapter(Context context, List<SaySayBean.DataBean.CollectsBean> list) {
        super(context, list);

        colorRed = ContextCompat.getColor(mContext, R.color.color_FF4F4C_100);
    }

    @Override
    public int getItemLayoutId(int position) {
        // Every position returns the same layout, so the adapter has a single row type.
        return R.layout.item_csaysay;
    }

    /**
     * Looks up each row view by id, then writes the fields. The praise rate is a span: the
     * localized praise_rate label, followed by the result of ParseUtil.parse2Percent(praiseRate,
     * 0) coloured with colorRed. The read count goes through String.valueOf because
     * TextView.setText with an int would be read as a string resource id.
     */
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, SaySayBean.DataBean.CollectsBean item) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        TextView uname = holder.getView(R.id.tv_uname);
        LevelView levelView = holder.getView(R.id.levelView);
        TextView praiseRate = holder.getView(R.id.tv_praise_rate);
        TextView popularity = holder.getView(R.id.tv_popularity);
        TextView content = holder.getView(R.id.tv_content);
        TextView time = holder.getView(R.id.tv_time);

        //头像
        ImageLoader.with(mContext).url(item.getUface()).into(avatar);
        //用户昵称
        uname.setText(item.getUname());
        //用户等级
        levelView.setData(item.getUserLevel(), item.getUserAuth(), item.getQualification());
        //点赞率
        praiseRate.setText(new SpannableStringUtils.Builder(mContext.getString(R.string.praise_rate))
                .append(ParseUtil.parse2Percent(item.getPraiseRate(), 0)).setForegroundColor(colorRed).build());
        //人气值
        popularity.setText(String.valueOf(item.getReadCount()));
        //说说内容
        content.setText(item.getTitle());
        //说说时间
        time.setText(item.getInsertDate());
    }
}
