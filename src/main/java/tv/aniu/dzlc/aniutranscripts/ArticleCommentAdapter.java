/*
 * Renders chat-style comment rows: each LiveChatBean.DataBean gets a circle-cropped avatar, a
 * nickname with an optional reply target, a time, and content in which stock names or codes become
 * tappable links and /bqNNN/ tokens become inline images. convert picks the content path: with
 * stocks it deduplicates them and calls changeStockCode, falling back to changeEmoji if that
 * throws; without stocks it uses changeEmoji when containEmoji matches, else Html.fromHtml. Both
 * span builders share one scheme: a SparseArray maps character offsets in the content to the token
 * starting there. The text is then rebuilt by copying the gaps between tokens and rendering each
 * token.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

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
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class ArticleCommentAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {

    public ArticleCommentAdapter(Context context, List<LiveChatBean.DataBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ugc_chat;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, LiveChatBean.DataBean item) {
        Map<String, String> codeMap = new HashMap<>();
        ImageView civ = holder.getView(R.id.img_cur_avatar);
        Glide.with(mContext)
                .load(item.getUserAvatar())
                .transform(new CircleCrop())
                .into(civ);
        TextView tvStudentName = holder.getView(R.id.tv_student_name);
        TextView tvContent = holder.getView(R.id.tv_chat_content);
        TextView tvTime = holder.getView(R.id.tv_chat_time);
        String studentName = item.getNickName();
        // Only vipLevel 1 shows the badge; INVISIBLE keeps the badge's space reserved for every
        // other level.
        if (item.getVipLevel() == 1) {
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }
        // Builds "name 回复：replyName" when a reply target is set; otherwise the nickname is shown
        // as is.
        if (!TextUtils.isEmpty(item.getReplyNickName())) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(studentName);
            builder.append(" 回复：" + item.getReplyNickName()).setSize((int) mContext.getResources().getDimension(R.dimen._12sp));
            tvStudentName.setText(builder.build());
        } else {
            tvStudentName.setText(studentName);
        }
        holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
        holder.getView(R.id.iv_type).setVisibility(View.GONE);
        tvTime.setText(item.getCreateTime());
        // &nbsp; is removed before any offset is computed, so every later position refers to this
        // cleaned string.
        String content = item.getContent().replaceAll("&nbsp;", "");//去掉&nbsp;
        if (!CollectionUtils.isEmpty(item.getStocks())) {
            Map<String, LiveChatBean.DataBean.StocksBean> tempMap = new HashMap<>();
            // Deduplication by scode runs only on API 24+; on older devices tempMap stays empty,
            // so changeStockCode gets an empty list and only emoji are rendered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                for (LiveChatBean.DataBean.StocksBean stock : item.getStocks()) {//去掉股票列表中的重复项
                    String scode = stock.getScode();
                    LiveChatBean.DataBean.StocksBean stocksBean = tempMap.get(scode);
                    // A stored entry with ntype 0 is kept against later duplicates, while one with
                    // any other ntype is replaced by the next duplicate. E.g. ntypes 1, 0, 2 for
                    // one code: 1 is stored, 0 replaces it, and 2 is ignored.
                    if (stocksBean != null && stocksBean.getNtype() != 0) {
                        tempMap.put(scode, stock);//已添加项的证券类型不为0时，用后续项替换
                    } else if (stocksBean == null) {
                        tempMap.put(scode, stock);
                    }
                }
            }
            List<LiveChatBean.DataBean.StocksBean> stockList = null;
            try {
                stockList = new ArrayList<>(tempMap.values());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception from changeStockCode, such as overlapping matches making substring
            // throw, drops the links and renders emoji only; LinkMovementMethod is set only on
            // success, where ClickableSpans need it to receive taps.
            try {
                tvContent.setText(changeStockCode(tvContent, content, stockList));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                tvContent.setText(changeEmoji(tvContent, content));
            }
        } else if (containEmoji(content)) {
            tvContent.setText(changeEmoji(tvContent, content));
        } else {
            tvContent.setText(Html.fromHtml(content));
        }
    }

    /**
     * True if the text holds at least one token made of a slash, bq, exactly three digits and a
     * slash, e.g. /bq015/.
     */
    private boolean containEmoji(String content) {
        String regex = "(/bq[0-9]{3}/)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * Adds each emoji token's start offset to locations, keeping any entries already there.
     */
    private void locationEmoji(SparseArray<String> locations, String chatContent) {
        //这里用来寻找特殊字符串的正则表达式
        String regex = "(/bq[0-9]{3}/)";
        //将正则表达式转换格式
        Pattern pattern = Pattern.compile(regex);
        //最后得到聊天内容的字符串出现特殊字符的位置
        Matcher matcher = pattern.matcher(chatContent);
        while (matcher.find()) {

            // The pattern has one capturing group, so groupCount is 1 and only group(0), the whole
            // match, is visited per find.
            int groupCount = matcher.groupCount();
            //遍历去保存表情标志的位置
            for (int i = 0; i < groupCount; i++) {
                String group = matcher.group(i);
                if (!TextUtils.isEmpty(group)) {
                    // indexOf finds the first copy still left, and replacing it with "picData"
                    // gives a repeated token its own offset on the next find; both strings are 7
                    // characters, so offsets stay aligned with the caller's string. E.g.
                    // "/bq001/a/bq001/" records 0, then 8.
                    int start = chatContent.indexOf(group);
                    chatContent = chatContent.replaceFirst(group, "picData");
                    locations.put(start, group);
                }
            }
        }
    }

    /**
     * Appends a one-character placeholder "0" and attaches the image span to it, so each token
     * takes one character of output. E.g. "/bq007/" loads asset bq007.gif, redrawn via
     * postInvalidate on each frame; if that asset can't be opened, a drawable named bq007 is
     * tried, and if none exists the plain "0" stays.
     */
    private void replaceEmoji(TextView tvContent, SpannableStringUtils.Builder builder, String emojiStr) {
        builder.append("0");
        String emojiName = emojiStr.substring(1, emojiStr.length() - 1);
        try {
            InputStream in = mContext.getAssets().open(emojiName + ".gif");
            AnimatedImageSpan foreSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, in, () -> tvContent.postInvalidate()));

            builder.setSize((int) mContext.getResources().getDimension(R.dimen._12sp)).setEmojiSpan(foreSpan);
        } catch (IOException e) {
            e.printStackTrace();
            int resId = mContext.getResources().getIdentifier(emojiName, "drawable", mContext.getPackageName());
            if (resId != 0) {
                builder.setImageSpan(new ImageSpan(mContext, resId, ImageSpan.ALIGN_BOTTOM));
            }
        }
    }

    private SpannableStringBuilder changeStockCode(TextView tvContent, String content, List<LiveChatBean.DataBean.StocksBean> stocks) throws StringIndexOutOfBoundsException {
        SparseArray<String> locations = new SparseArray<>();
        // Each stock's ntype is kept by name, so every link gets its own stock's ntype.
        Map<String, String> codeMap = new HashMap<>(stocks.size());
        // codeMap gets only stocks whose name or code occurs in the text, while typeMap gets every
        // stock; both are keyed by name, which is what the link text holds.
        Map<String, String> typeMap = new HashMap<>(stocks.size());
        for (LiveChatBean.DataBean.StocksBean stock : stocks) {
            if (content.contains(stock.getSname())) {
                codeMap.put(stock.getSname(), stock.getScode());
            } else if (content.contains(stock.getScode())) {
                codeMap.put(stock.getSname(), stock.getScode());
            }
            typeMap.put(stock.getSname(), "" + stock.getNtype());
        }
        // Only the first occurrence of each name or code is linked. A code match is rewritten to
        // the stock name, so a link always shows the name.
        for (LiveChatBean.DataBean.StocksBean stock : stocks) {
            if (content.contains(stock.getSname())) {
                int start = content.indexOf(stock.getSname());
                content = content.replaceFirst(Pattern.quote(stock.getSname()), Matcher.quoteReplacement(stock.getSname()));
                locations.append(start, stock.getSname());
            } else if (content.contains(stock.getScode())) {
                int start = content.indexOf(stock.getScode());
                // E.g. "买入600000吧" with name 浦发银行 and code 600000: start is 2, content becomes
                // "买入浦发银行吧", and entries after offset 2 move by 4 - 6 = -2.
                content = content.substring(0, start) + stock.getSname() + content.substring(start + stock.getScode().length());
                shiftLocations(locations, start, stock.getSname().length() - stock.getScode().length());
                locations.append(start, stock.getSname());
            }
        }
        // Emoji are located after all code-to-name rewrites, so their offsets match the final
        // content.
        locationEmoji(locations, content);
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        int tempStart = 0;
        // SparseArray iterates in ascending key order, so tokens are emitted left to right with
        // tempStart marking the end of the previous one. If two entries overlap, tempStart passes
        // the next start and substring throws StringIndexOutOfBoundsException.
        for (int i = 0; i < locations.size(); i++) {
            String code = locations.valueAt(i);
            int emojiStart = locations.keyAt(i);
            //把股票代码或者特殊字符前面的内容append到builder中
            builder.append(content.substring(tempStart, emojiStart));
            // Entries matching the /bqNNN/ form are taken as emoji tokens; all others are stock
            // names.
            if (code.matches("/bq[0-9]{3}/")) {
                replaceEmoji(tvContent, builder, code);
            } else {
                //股票名称加入点击样式
                builder.append(content.substring(emojiStart, emojiStart + code.length()))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }
                                String scode = codeMap.get(code);
                                if (!TextUtils.isEmpty(scode)) {
                                    Intent intent = new Intent(mContext, AssembleActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("symbol", scode);
                                    bundle.putString("name", "");
                                    // Codes starting with "6" pass market 0 and all others market
                                    // 1, e.g. 600000 gives 0 and 000001 gives 1; type is the
                                    // stock's ntype parsed back from typeMap.
                                    if (scode.startsWith("6")) {
                                        bundle.putInt("market", 0);
                                    } else {
                                        bundle.putInt("market", 1);
                                    }
                                    bundle.putInt("type", Integer.valueOf(typeMap.get(code)));
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Overrides the default link paint with a fixed colour and no
                                // underline.
                                ds.setColor(ContextCompat.getColor(mContext, R.color.color_3366FF_100));
                                ds.setUnderlineText(false);
                            }
                        });
            }
            //重新计算下一个特殊字符的初始位置
            tempStart = emojiStart + code.length();
        }
        //剩余的文字也添加到builder中
        builder.append(content.substring(tempStart));
        return builder.build();
    }

    /**
     * Rebuilds the array because SparseArray keys can't be changed in place; only keys strictly
     * greater than from move by delta.
     */
    private void shiftLocations(SparseArray<String> locations, int from, int delta) {
        SparseArray<String> shifted = new SparseArray<>();
        for (int i = 0; i < locations.size(); i++) {
            int key = locations.keyAt(i);
            shifted.put(key > from ? key + delta : key, locations.valueAt(i));
        }
        locations.clear();
        for (int i = 0; i < shifted.size(); i++) {
            locations.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }

    /**
     * Rebuilds content with each /bqNNN/ token replaced through replaceEmoji and the rest kept as
     * plain text.
     */
    private SpannableStringBuilder changeEmoji(TextView tvContent, String content) {
        SparseArray<String> locations = new SparseArray<>();
        //这里是将聊天内容的字符串中的特殊字符的位置保存下来
        locationEmoji(locations, content);
        //tempStart始终保存的是下一个要替换的特殊字符串的起始位置
        int tempStart = 0;
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        try {
            //遍历特殊符号的位置，进行替换
            for (int i = 0; i < locations.size(); i++) {
                //得到对应位置的原始字符
                String emojiStr = locations.valueAt(i);
                //获得表情在内容中的起始位置
                int emojiStart = locations.keyAt(i);
                //把表情前面的内容append到builder中
                builder.append(content.substring(tempStart, emojiStart));
                replaceEmoji(tvContent, builder, emojiStr);
                //重新计算下一个特殊字符的初始位置
                tempStart = emojiStart + emojiStr.length();
            }
            //表情后面的文字也添加到builder中
            builder.append(content.substring(tempStart));
        } catch (Exception e) {
            // On any exception the whole raw content is appended after whatever was already built.
            builder.append(content);
        }
        return builder.build();

    }
}
