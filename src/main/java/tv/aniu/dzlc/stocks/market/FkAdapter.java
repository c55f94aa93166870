/*
 * Shows feed entries as recycler rows, with a date header drawn on the first row and wherever an
 * entry's day differs from the row before it. Entries whose utype is not 108 use the guest layout:
 * avatar, name, markup-stripped content with /bqNNN/ tokens turned into image spans by
 * changeEmoji, locationEmoji and replaceEmoji, plus the first child reply if there is one. Entries
 * with utype 108 hold JSON that is parsed into FkContentBean and rendered by buildText. buildText
 * splits the text with subText, colours segments through buildColorText and makes the stock or
 * index name tappable through buildClickText, whose click opens AssembleActivity via
 * startToAssemble.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.bean.FkContentBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class FkAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {


    public FkAdapter(Context mContext, List<LiveChatBean.DataBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_fk;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemType, LiveChatBean.DataBean dataBean) {
        TextView item_fk_time = holder.getView(R.id.item_fk_time);
        TextView item_fk_h_m = holder.getView(R.id.item_fk_h_m);
        String createTime = dataBean.getCreateTime();
        // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" style timestamp give the HH:mm shown on
        // every row; a createTime shorter than 16 characters makes substring throw.
        item_fk_h_m.setText(dataBean.getCreateTime().substring(11, 16));
        // The first row always carries a header, and only here is "今天" added when the entry falls
        // on the current day.
        if (position == 0) {
            item_fk_time.setVisibility(View.VISIBLE);
            item_fk_time.setText(DateUtils.getYMD(createTime) + " " + DateUtils.getWeek(createTime) + " " + (DateUtils.isToday(createTime) ? "今天" : ""));
        } else {
            // Each later row compares its day with the row above, so the header is hidden within a
            // day and shown on the first row of each new day; these headers never get the "今天"
            // suffix.
            boolean sameDay = DateUtils.isSameDay(getItemAtPosition(position - 1).getCreateTime(), dataBean.getCreateTime());
            if (sameDay) {
                item_fk_time.setVisibility(View.GONE);
            } else {
                item_fk_time.setVisibility(View.VISIBLE);
                item_fk_time.setText(DateUtils.getYMD(createTime) + " " + DateUtils.getWeek(createTime));
            }
        }

        // Any utype other than 108 is drawn as a guest message; both layouts are shown or hidden
        // on every bind because a holder can be reused for either kind.
        if (dataBean.getUtype() != 108) {
            holder.getView(R.id.item_fk_guest_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_fk_content).setVisibility(View.GONE);
            CircleImageView guestImg = holder.getView(R.id.item_fk_guest_img);
            TextView guestName = holder.getView(R.id.item_fk_guest_name);
            TextView guestContent = holder.getView(R.id.item_fk_guest_content);
            Glide.with(mContext).load(dataBean.getUserAvatar()).into(guestImg);
            guestName.setText(dataBean.getNickName());
            // fromHtml removes the markup and toString drops its spans, so changeEmoji receives
            // plain text that still contains the /bqNNN/ tokens.
            Spanned s = Html.fromHtml(dataBean.getContent());
            Log.e("RRRRRRRRR", dataBean.getContent());
            guestContent.setText(changeEmoji(guestContent, s.toString()));
            LinearLayout reply_layout = holder.getView(R.id.item_fk_reply_layout);
            // getChilds() must not be null; only the first child is shown, and otherwise the reply
            // block is hidden so a reused holder does not keep an earlier reply.
            if (dataBean.getChilds().size()>0){
                reply_layout.setVisibility(View.VISIBLE);
                DZCJReplyBean replyBean = dataBean.getChilds().get(0);
                ImageView reply_img = holder.getView(R.id.item_fk_reply_guest_img);
                TextView reply_name = holder.getView(R.id.item_fk_reply_guest_name);
                TextView reply_time = holder.getView(R.id.item_fk_reply_guest_time);
                TextView reply_content = holder.getView(R.id.item_fk_reply_guest_content);
                Glide.with(mContext).load(replyBean.getUserAvatar()).into(reply_img);
                reply_name.setText(replyBean.getNickName()+"回复：");
                reply_time.setText(replyBean.getCreateTime());
                // Reply content goes to changeEmoji as it is, without the Html.fromHtml step used
                // for the main content.
                reply_content.setText(changeEmoji(reply_content,replyBean.getContent()));
            }else {
                reply_layout.setVisibility(View.GONE);
            }
        } else {
            // The reply block is hidden here too, since this holder may last have shown a guest
            // entry with a reply.
            holder.getView(R.id.item_fk_reply_layout).setVisibility(View.GONE);
            TextView textView = holder.getView(R.id.item_fk_content);
            holder.getView(R.id.item_fk_guest_layout).setVisibility(View.GONE);
            holder.getView(R.id.item_fk_content).setVisibility(View.VISIBLE);
            // The content is a JSON string that GsonUtils maps onto FkContentBean before buildText
            // turns it into styled, clickable text.
            textView.setText(buildText(GsonUtils.getObject(dataBean.getContent().replaceAll("\\\"", "\""), FkContentBean.class)));
            // 必须加这一行，让上面的ClickableSpan变得有效
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Builds one output line per "<br>" piece of getFkms(). Segments with a colour are appended in
     * that colour. Segments without one are appended only when they contain the stock name
     * (getLtgmc, type 0) or the index name (getZsmc, type 3), and that name is made clickable.
     * Other uncoloured segments are not appended.
     */
    private SpannableStringBuilder buildText(FkContentBean fkContentBean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] lines = fkContentBean.getFkms().split("<br>");//获取每一行的文字
        for (int i = 0, lenLines = lines.length; i < lenLines; i++) {
            // 将该行文本根据行里的html不同再做细分，
            // 获取被subText方法处理后的文本集合，我定义key="text"代表文字，key="color"代表该段文字的颜色
            List<Map<String, String>> sub = subText(lines[i]);
            for (Map<String, String> map : sub) {
                String text = map.get("text");
                if (!TextUtils.isEmpty(map.get("color"))) {
                    buildColorText(builder, text, Color.parseColor(map.get("color")));
                } else {
                    if (text.contains(fkContentBean.getLtgmc())) {
                        buildClickText(builder, text, fkContentBean.getLtgmc(), fkContentBean.getLtgdm(), 0);
                    } else if (text.contains(fkContentBean.getZsmc())) {
                        buildClickText(builder, text, fkContentBean.getZsmc(), fkContentBean.getZsdm(), 3);
                    }
                }
            }
            // Every line ends with a newline, and the one after the last line is removed below, so
            // the result has no trailing break.
            builder.append("\n");
        }
        // split always returns at least one element, so at least one newline was appended and this
        // delete always has a character to remove.
        builder.delete(builder.length() - 1, builder.length());
        return builder;
    }

    /**
     * Rebuilds s in order: text between tokens is copied unchanged and each token is replaced
     * through replaceEmoji. For "hi/bq001/yo" the map holds {2: "/bq001/"}, so "hi" is appended,
     * then the emoji; preIdx then becomes 2 + 7 = 9 and "yo" follows. SparseArray iterates its
     * keys in ascending order, which keeps the pieces in text order.
     */
    private SpannableStringBuilder changeEmoji(TextView textView,String s) {
        SparseArray<String> emojis = new SparseArray<>();
        locationEmoji(emojis, s);
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        int preIdx = 0;
        try {
            for (int i = 0; i < emojis.size(); i++) {
                String emoji = emojis.valueAt(i);
                int emojiIdx = emojis.keyAt(i);
                builder.append(s.substring(preIdx, emojiIdx));
                replaceEmoji(textView,builder, emoji);
                preIdx = emojiIdx + emoji.length();
            }
            builder.append(s.substring(preIdx));
        } catch (Exception e) {
            // 防止抛出异常退出App
            builder.append(s);
        }
        return builder.build();

    }
    /**
     * Records the start index of each token made of "/bq", three digits and "/". The pattern has
     * one group, so the inner loop runs once per match with group(0), the whole token. Each token
     * found is overwritten with "picData", which has the same seven characters as a token, so a
     * repeated token's next indexOf finds its later occurrence while positions still match the
     * original string. The matcher keeps scanning the original string; reassigning s only affects
     * the indexOf and replaceFirst calls.
     */
    private void locationEmoji(SparseArray<String> emojis,String s) {
        String regex = "(/bq[0-9]{3}/)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int count = m.groupCount();
            for (int i = 0; i < count; i++) {
                String emoji = m.group(i);
                if (!TextUtils.isEmpty(emoji)) {
                    int idx = s.indexOf(emoji);
                    s = s.replaceFirst(emoji, "picData");
                    emojis.put(idx, emoji);
                }
            }
        }
    }

    /**
     * Appends a one-character placeholder, strips the slashes from "/bq001/" to "bq001" and loads
     * the asset "bq001.gif" as an animated span sized from the _12sp dimension. Each frame
     * callback calls postInvalidate so the TextView redraws. If the asset cannot be opened, a
     * drawable resource of the same name is used instead, and when getIdentifier returns 0 no span
     * is set.
     */
    private void replaceEmoji(TextView textView, SpannableStringUtils.Builder builder, String emoji) {
        builder.append("0");
        emoji = emoji.substring(1, emoji.length() - 1);
        try {
            InputStream is = mContext.getAssets().open(emoji + ".gif");
            AnimatedImageSpan emojiSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, is, () -> textView.postInvalidate()));
            float descent = mContext.getResources().getDimension(com.bokecc.livemodule.R.dimen._12sp);
            builder.setSize((int) descent).setEmojiSpan(emojiSpan);
        } catch (IOException e) {
            e.printStackTrace();
            int id = mContext.getResources().getIdentifier(emoji, "drawable", mContext.getPackageName());
            if (id != 0) {
                builder.setImageSpan(new ImageSpan(mContext, id, ImageSpan.ALIGN_BOTTOM));
            }
        }
    }


    /**
     * Opens AssembleActivity with the name, symbol and type. The market extra is 0 for symbols
     * starting with "6" and 1 for every other symbol, and type is 0 for the stock name and 3 for
     * the index name, as chosen in buildText.
     */
    private void startToAssemble(String name, String symbol, int type) {
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        if (symbol.startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 添加ClickableSpan
     *
     * @param text   原文本
     * @param key    原文本需要modify的字符串
     * @param symbol 点击需要传递的数据
     * @param type   不同的type跳转不同的页面
     */
    public void buildClickText(SpannableStringBuilder builder, String text, final String key, final String symbol, final int type) {
        // Offsets are taken before appending, as the builder's current length plus the key's
        // position in text. With length 10, text "xxABCD" and key "ABCD", start is 10 + 2 = 12 and
        // end is 16. Only the first occurrence of key in text is made clickable.
        int start = builder.length() + text.indexOf(key);
        int end = start + key.length();
        builder.append(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The link colour and the removed underline come from this override, not from the
                // TextView's own link styling.
                ds.setColor(Color.parseColor("#457EF4"));
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View widget) {
                // 处理点击内容
                startToAssemble(key, symbol, type);
            }
        };
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void buildColorText(SpannableStringBuilder builder, String text, int color) {
        // The whole appended text gets the colour, from the builder length before appending up to
        // the end of text.
        int start = builder.length();
        int end = start + text.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Splits one line into segments at "<span". A piece without "color" becomes a map with only
     * "text"; a piece with it gets "color" plus its markup-free text. For "a<span
     * style='color:#FF0000'>b</span>" the pieces are "a" and " style='color:#FF0000'>b</span>",
     * giving {text=a} and a map with color=#FF0000 and the text from HtmlUtil.htmlToText. A line
     * without "<span" becomes a single text map.
     */
    public List<Map<String, String>> subText(String text) {
        // 最终返回的数据集合
        List<Map<String, String>> list = new ArrayList<>();
        // 首先处理特例，因为下面是根据"<span"切割字符串，所以如果text中不包含"<span"这段字符，我们是需要将其包装成一个map的
        if (!text.contains("<span")) {
            Map<String, String> map = new HashMap<>();
            map.put("text", text);
            list.add(map);
            return list;
        }

        String[] split = text.split("<span");
        for (String s : split) {
            Map<String, String> map = new HashMap<>();
            if (!s.contains("color")) {
                map.put("text", s);
                list.add(map);
            } else {
                // The colour is exactly the seven characters after "color:", so the value must
                // follow directly as #RRGGBB for Color.parseColor in buildText to accept it.
                String color = s.substring(s.indexOf("color:") + 6, s.indexOf("color:") + 13);
                map.put("text", HtmlUtil.htmlToText("<span" + s));
                map.put("color", color);
                list.add(map);
            }
        }
        return list;
    }

}
