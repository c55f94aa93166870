/*
 * Binds each feed entry to a recycled row. A row gets an emotion icon chosen by score band,
 * keyword chips, a rounded cover and avatar loaded with Glide, text fields, a time and a day
 * header. The header, dot and time colour depend on the position and on the previous entry's date.
 * Video taps go out through OnVideoClickListener, leaving playback to the host, while chip and
 * avatar taps start screens directly.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.common.widget.PrepareView;
import tv.aniu.dzlc.tophome.TopHomeActivity;

public class FastDiscussAdapter extends BaseRecyclerAdapter<FastDiscussBean.DataBean.KuaipingBean> {

    private OnVideoClickListener listener;
    /**
     * Built once and shared by every cover and avatar load: center crop, one image for both
     * placeholder and error, no disk cache, high priority and GlideRoundTransform(5).
     */
    public RequestOptions options;

    public FastDiscussAdapter(Context context, List<FastDiscussBean.DataBean.KuaipingBean> mSourceDatas) {
        super(context, mSourceDatas);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
        // Converted to pixels once rather than on every bind; dp8 is the chip side padding and the
        // gap above and to the right of each chip, and dp3 is the chip's vertical padding.
        dp8 = DisplayUtil.dip2px(8);
        dp3 = DisplayUtil.dip2px(3);
    }

    public int dp8;
    public int dp3;

    /**
     * The header reads "今天" when addTime falls on the current day, otherwise whatever
     * DateUtils.getCurrentMD returns for it. Both cases add " | " and the weekday with the "星期"
     * prefix, and the current time is formatted first so isSameDay compares two strings.
     */
    private String getTitleText(String addTime) {
        if (DateUtils.isSameDay(DateUtils.FORMAT_DATE_TIME.format(new Date()), addTime)) {
            return "今天"
                    + " | "
                    + DateUtils.getWeek(addTime, "星期");
        } else {
            return DateUtils.getCurrentMD(addTime)
                    + " | "
                    + DateUtils.getWeek(addTime, "星期");
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fast_discuss;
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, FastDiscussBean.DataBean.KuaipingBean bean) {
        CircleImageView fastDiscussHead = (CircleImageView) holder.getView(R.id.fast_discuss_head);
        TextView fastDiscussName = (TextView) holder.getView(R.id.fast_discuss_name);
        TextView fastDiscussSmallName = (TextView) holder.getView(R.id.fast_discuss_subscribe_number);
        TextView fastDiscussTitle = (TextView) holder.getView(R.id.fast_discuss_title);
        TextView fastDiscussContent = (TextView) holder.getView(R.id.fast_discuss_content);
        TextView fastDiscussDay = (TextView) holder.getView(R.id.fast_discuss_day);
        LinearLayout fastDiscussDayLayout = (LinearLayout) holder.getView(R.id.fast_discuss_day_layout);
        View itemMsqPoint = holder.getView(R.id.item_msg_point);
        TextView itemMsgTime = (TextView) holder.getView(R.id.item_msg_time);
        PrepareView prepareView = (PrepareView) holder.getView(R.id.prepare_view);
        FlexboxLayout flSelectTab = (FlexboxLayout) holder.getView(R.id.fl_select_tab);
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        double emotion = bean.emotion;
        // The bands are 30 and up, 22 up to 30, 10 up to 22, and below 10, so a score of 25 picks
        // emotion2. A NaN score matches no branch, and the row keeps whatever icon a recycled view
        // last showed.
        if (emotion >=30){
            Glide.with(mContext).load(R.mipmap.emotion1).into(iv);
        }else if(emotion >=22 && emotion <30){
            Glide.with(mContext).load(R.mipmap.emotion2).into(iv);
        }else if(emotion >=10 && emotion < 22){
            Glide.with(mContext).load(R.mipmap.emotion3).into(iv);
        }else if(emotion<10){
            Glide.with(mContext).load(R.mipmap.emotion4).into(iv);
        }

        // Cleared on every bind because rows are recycled; without it an entry with no keywords
        // would show the previous entry's chips.
        flSelectTab.removeAllViews();
        if(!TextUtils.isEmpty(bean.getEditorkeyword())){
            // Keywords are separated by single spaces, and split drops trailing spaces. Two spaces
            // in a row give an empty string, which becomes an empty chip.
            String[] split = bean.getEditorkeyword().split(" ");
            FlexboxLayout.LayoutParams params=new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置一个item项间隔的距离
            params.setMargins(0,dp8,dp8,0);
            flSelectTab.removeAllViews();
            for (String tag:split){
                TextView textView=new TextView(mContext);
                textView.setPadding(dp8,dp3,dp8,dp3);
                textView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tag_bg));
                textView.setText(tag);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                textView.setTextColor(0xff424242);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setSingleLine();
                flSelectTab.addView(textView,params);
                // The loop variable is effectively final, so each listener captures its own
                // keyword. It passes the keyword as both "title" and "id", with the search
                // fragment's class name under "name".
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,TopHomeActivity.class)
                                .putExtra("tag",false)
                                .putExtra("name", "tv.aniu.dzlc.fastDiscuss.SearchKeyFastDiscussFragment")
                                .putExtra("title", tag)
                                .putExtra("id", tag);

                        mContext.startActivity(intent);
                    }
                });
            }
        }

        ImageView iconImg = prepareView.findViewById(R.id.thumb);
        Glide.with(mContext)
                .load(bean.getIcon())
                .apply(options)
                .into(iconImg);
        Glide.with(mContext)
                .asBitmap()
                .load(bean.getAvatar())
                .apply(options)
                .centerCrop()
                .into(fastDiscussHead);
        fastDiscussName.setText(bean.getMaster());
        fastDiscussTitle.setText(bean.getTitle());
        fastDiscussContent.setText(bean.getContent());
        itemMsgTime.setText(DateUtils.getCurrentHM(bean.getAddtime()));
        fastDiscussDay.setText(getTitleText(bean.getAddtime()));

        // Only the first row always shows its header and gets the B10000 dot and time colour. A
        // later row shows the header only when its date differs from the entry above it, so
        // entries at 10:00 and 09:00 on one day share a single header above the first.
        if (position == 0) {
            fastDiscussDayLayout.setVisibility(View.VISIBLE);
            itemMsqPoint.setBackgroundResource(R.drawable.bg_solid_12_b10000);
            itemMsgTime.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
        } else {
            // Every branch sets the visibility explicitly, because a recycled row may arrive in
            // either state.
            if (DateUtils.isSameDay(getItemAtPosition(position - 1).getAddtime(), bean.getAddtime())) {
                fastDiscussDayLayout.setVisibility(View.GONE);
            } else {
                fastDiscussDayLayout.setVisibility(View.VISIBLE);
            }
            itemMsqPoint.setBackgroundResource(R.drawable.bg_solid_12_a3917d);
            itemMsgTime.setTextColor(mContext.getResources().getColor(R.color.color_A3917D_100));
        }

        prepareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when AppUtils reports a fast repeat click, so a quick double tap reaches
                // the listener once.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    // The container is looked up from this row's holder at click time, while
                    // position is the value captured when the row was bound.
                    FrameLayout playerContainer = (FrameLayout) holder.getView(R.id.player_container);
                    listener.onVideoClick(position, prepareView, playerContainer);
                }
            }
        });
        fastDiscussHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends getMasteraniuuid as "guestId" and the numeric uid as a string under "uid"
                // to the "guest_home" route, formatted as the app label, then "://", then
                // "guest_home".
                Bundle bundle = new Bundle();
                bundle.putString("guestId", bean.getMasteraniuuid());
                bundle.putString("uid", String.valueOf(bean.getMasteruid()));
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
            }
        });
    }

    /**
     * Receives taps on a row's cover with the position the row was bound at, its PrepareView and
     * its player_container FrameLayout, so the implementer decides how to play.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int position, PrepareView prepareView, FrameLayout playerContainer);
    }
}
