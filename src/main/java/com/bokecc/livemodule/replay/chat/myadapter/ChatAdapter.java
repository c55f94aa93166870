/*
 * RecyclerView adapter for replay chat rows, built on BaseQuickAdapter with load-more support. For
 * each message, convert fills avatar, name with optional reply target, VIP and source icons and
 * time, then renders the content. A message with stocks goes through changeStockCode, which makes
 * stock names or codes into tappable links and "/bq" three-digit "/" tokens into emoji images,
 * falling back to changeEmoji if that throws; other messages get emoji images or plain HTML. Both
 * renderers collect token start positions in a SparseArray, whose keys stay sorted, and then
 * rebuild the text left to right, replacing each token by an emoji span or a click span.
 */
package com.bokecc.livemodule.replay.chat.myadapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bokecc.livemodule.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

public class ChatAdapter extends BaseQuickAdapter<LiveChatBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Avatar placeholder, reloaded from resources on each convert call.
     */
    public Drawable placeholderDrawable;

    public ChatAdapter() {
        super(R.layout.item_ugc_chat);
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, LiveChatBean.DataBean itemData) {
        if (AppUtils.appName() == 1) {
            placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ugc_icon_dzcj);
        } else {
            placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ugc_icon_dzcj);
        }
        final Map<String, String> strMap = new HashMap<>();
        final ImageView imageView = helper.getView(R.id.img_cur_avatar);
        // The same placeholder serves while loading, after a failed load and for a null avatar
        // URL; CircleCrop makes the image round.
        Glide.with(getContext()).load(itemData.getUserAvatar())
                .transform(new CircleCrop())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .fallback(placeholderDrawable)
                .into(imageView);
        TextView chatName = helper.getView(R.id.tv_student_name);
        TextView chatContent = helper.getView(R.id.tv_chat_content);
        TextView chatTime = helper.getView(R.id.tv_chat_time);
        String nickName = itemData.getNickName();

        // Only VIP level 1 shows the badge; INVISIBLE keeps its space in the row.
        if (itemData.getVipLevel() == 1) {
            helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }

        // With a reply target the name reads "nick 回复：target", the appended part set to 12sp.
        if (!TextUtils.isEmpty(itemData.getReplyNickName())) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(nickName);
            builder.append(" 回复：" + itemData.getReplyNickName()).setSize((int) getContext().getResources().getDimension(R.dimen._12sp));
            chatName.setText(builder.build());
        } else {
            chatName.setText(nickName);
        }

        // Source "2" shows the type icon; any other value, null included, hides it.
        if ("2".equals(itemData.getComefrom())) {
            helper.getView(R.id.iv_type).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_type).setVisibility(View.GONE);
        }

        chatTime.setText(itemData.getCreateTime());
        String content = itemData.getContent();
        // A null content throws here and is caught, so it stays null and continues to the checks
        // below.
        try {
            content = content.replaceAll("&nbsp;", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!CollectionUtils.isEmpty(itemData.getStocks())) {
            // Stocks are keyed by code, so entries sharing a code collapse to the last one listed;
            // the resulting order is the HashMap's, not the list's.
            Map<String, LiveChatBean.DataBean.StocksBean> itemMap = new HashMap<>();
            for (LiveChatBean.DataBean.StocksBean item : itemData.getStocks()) {
                itemMap.put(item.getScode(), item);
            }

            List<LiveChatBean.DataBean.StocksBean> trueStocks = new ArrayList<>(itemMap.values());
            try {
                // Any failure while building links, such as a StringIndexOutOfBoundsException from
                // a bad index, falls back to emoji-only rendering without links.
                chatContent.setText(changeStockCode(chatContent, content, trueStocks));
                // Needed for the ClickableSpans in the text to receive taps.
                chatContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                chatContent.setText(changeEmoji(chatContent, content));
            }
        } else {
            if (content == null) {
                chatContent.setText("");
            } else if (containEmoji(content)) {
                chatContent.setText(changeEmoji(chatContent, content));
            } else {
                chatContent.setText(Html.fromHtml(content));
            }
        }
    }

    /**
     * 替换成表情
     */
    public final SpannableStringBuilder changeEmoji(final TextView chatContent, String content) {
        // Keys are token start indexes and SparseArray keeps them ascending. Example: "hi/bq001/x"
        // yields {2: "/bq001/"}, so "hi" is appended, then the emoji, then "x" from position 2 + 7
        // = 9.
        SparseArray<String> stockIndex = new SparseArray<>();
        locationEmoji(stockIndex, content);
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        int position = 0;
        try {
            for (int i = 0; i < stockIndex.size(); i++) {
                String emoji = stockIndex.valueAt(i);
                int indexEmoji = stockIndex.keyAt(i);
                builder.append(content.substring(position, indexEmoji));
                replaceEmoji(chatContent, builder, emoji);
                position = indexEmoji + emoji.length();
            }
            builder.append(content.substring(position));
        } catch (Exception e) {
            // If a substring or emoji step throws, the raw content is appended after whatever was
            // already built.
            builder.append(content);
        }
        return builder.build();
    }

    /**
     * 替换成股票代码
     */
    public final SpannableStringBuilder changeStockCode(final TextView chatContent, String content, List<LiveChatBean.DataBean.StocksBean> stocksList) throws StringIndexOutOfBoundsException {
        // stockInfo maps name to code; stockType maps name to that stock's ntype.
        SparseArray<String> stockIndex = new SparseArray<>();
        //key 是 股票名称  value 是股票代码
        final Map<String, String> stockInfo = new HashMap<>(stocksList.size());
        final Map<String, String> stockType = new HashMap<>(stocksList.size());
        for (LiveChatBean.DataBean.StocksBean itemStock : stocksList) {
            if (content.contains(itemStock.getSname())) {
                stockInfo.put(itemStock.getSname(), itemStock.getScode());
            } else if (content.contains(itemStock.getScode())) {
                stockInfo.put(itemStock.getSname(), itemStock.getScode());
            }
            stockType.put(itemStock.getSname(), itemStock.getNtype() + "");
        }

        // Records where each mentioned stock starts. A name found in the text is kept as is; a
        // stock present only by code has its first code occurrence rewritten to its name. Example:
        // "buy " plus a six-digit code with a four-character name gives index 4, and any key
        // recorded earlier above 4 moves by 4 - 6 = -2.
        for (LiveChatBean.DataBean.StocksBean itemStock : stocksList) {
            if (content.contains(itemStock.getSname())) {
                int index = content.indexOf(itemStock.getSname());
                // Replacing the name with itself leaves the text unchanged; only the index is
                // needed.
                content = content.replaceFirst(Pattern.quote(itemStock.getSname()), Matcher.quoteReplacement(itemStock.getSname()));
                stockIndex.append(index, itemStock.getSname());
            } else if (content.contains(itemStock.getScode())) {
                int index = content.indexOf(itemStock.getScode());
                content = content.replaceFirst(Pattern.quote(itemStock.getScode()), Matcher.quoteReplacement(itemStock.getSname()));
                int shift = itemStock.getSname().length() - itemStock.getScode().length();
                SparseArray<String> shifted = new SparseArray<>();
                for (int k = 0; k < stockIndex.size(); k++) {
                    int key = stockIndex.keyAt(k);
                    // Only keys after the rewritten code move; keys at or before it keep their
                    // place.
                    shifted.put(key > index ? key + shift : key, stockIndex.valueAt(k));
                }
                stockIndex = shifted;
                stockIndex.append(index, itemStock.getSname());
            }
        }

        // Emoji positions are found after the stock rewrite, so they index the final text.
        locationEmoji(stockIndex, content);

        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        int position = 0;
        for (int i = 0; i < stockIndex.size(); i++) {
            final String matched = stockIndex.valueAt(i);
            int index = stockIndex.keyAt(i);
            builder.append(content.substring(position, index));
            // An emoji token is "/bq", three digits and "/".
            if (matched.matches("/bq[0-9]{3}/")) {
                replaceEmoji(chatContent, builder, matched);
            } else {
                // A stock name is appended as a link in the color_3366FF_100 color without
                // underline.
                builder.append(content.substring(index, index + matched.length())).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Taps that isFastDoubleClick flags are dropped, as are names with no
                        // recorded code.
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }
                        String symbol = stockInfo.get(matched);
                        if (TextUtils.isEmpty(symbol)) {
                            return;
                        }
                        // The intent action is the application id; a code starting with "6" gets
                        // market=0, any other market=1, and type is the stock's ntype parsed back
                        // from its string.
                        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                        if (symbol.startsWith("6")) {
                            intent.setData(Uri.parse("app://assembleactivity?symbol=" + symbol + "&market=" + 0 + "&type=" + Integer.valueOf(stockType.get(matched))));
                        } else {
                            intent.setData(Uri.parse("app://assembleactivity?symbol=" + symbol + "&market=" + 1 + "&type=" + Integer.valueOf(stockType.get(matched))));
                        }
                        // The activity starts only when a component resolves the intent; otherwise
                        // a toast says the app is not installed.
                        if (getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            getContext().startActivity(intent);
                        } else {
                            ToastUtil.showLongText("应用未安装");
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.color_3366FF_100));
                        ds.setUnderlineText(false);
                    }
                });
            }
            // Skips past the token, whose length in the text equals the recorded string.
            position = index + matched.length();
        }
        builder.append(content.substring(position));
        return builder.build();
    }

    public final boolean containEmoji(String content) {
        // True when the text holds at least one "/bq" + three digits + "/" token anywhere.
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    public final void locationEmoji(SparseArray<String> stockIndex, String content) {
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher matcher = pattern.matcher(content);
        //第n次循环获取的值中包含包含的表情
        while (matcher.find()) {
            //第n次循环获取的值的表情个数
            int groupCount = matcher.groupCount();
            //循环次数是groupCount的值
            for (int j = 0; j < groupCount; j++) {
                // The pattern has one capturing group, so groupCount is 1 and only group(0), the
                // whole token, is read.
                String emoji = matcher.group(j);
                if (!TextUtils.isEmpty(emoji)) {
                    int index = content.indexOf(emoji);
                    // The found token is swapped in the local copy for "picData", also seven
                    // characters, so indexes stay aligned and indexOf finds the next duplicate:
                    // "/bq001/ /bq001/" gives keys 0 and 8.
                    content = content.replaceFirst(emoji, "picData");
                    stockIndex.put(index, emoji);
                }
            }
        }
    }

    public final void replaceEmoji(final TextView chatContent, SpannableStringUtils.Builder builder, String emoji) {
        // A one-character "0" is appended for the emoji span to sit on.
        builder.append("0");
        // Strips the outer slashes: "/bq001/" becomes "bq001", opened first as the asset
        // "bq001.gif".
        String url = emoji.substring(1, emoji.length() - 1);
        try {
            InputStream is = getContext().getAssets().open(url + ".gif");
            AnimatedImageSpan asImageSpan =
                    new AnimatedImageSpan(new AnimatedGifDrawable(getContext(), is, new AnimatedGifDrawable.UpdateListener() {
                        @Override
                        public void update() {
                            // Each GIF frame update redraws the TextView so the animation plays.
                            chatContent.postInvalidate();
                        }
                    }));
            builder.setSize((int) getContext().getResources().getDimension(R.dimen._12sp)).setEmojiSpan(asImageSpan);
        } catch (IOException e) {
            e.printStackTrace();
            // 加载本地表情
            int resId = getContext().getResources().getIdentifier(url, "drawable", getContext().getPackageName());
            if (resId != 0) {
                builder.setImageSpan(new ImageSpan(getContext(), resId, ImageSpan.ALIGN_BOTTOM));
            }
        }
    }
}
