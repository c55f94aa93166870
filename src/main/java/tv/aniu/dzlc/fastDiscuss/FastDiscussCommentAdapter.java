/*
 * Renders chat comments as list rows: each row gets a round avatar, a VIP badge, the author name,
 * the time and the message body. When the item has a reply nickname, the name line adds a smaller
 * " 回复：" suffix. The body takes one of three routes in convert. With stocks attached, it goes
 * through changeStockCode, which turns stock names or codes into tappable links and emoji tokens
 * into images. Without stocks, it goes through changeEmoji when a "/bqNNN/" token is present, and
 * through Html.fromHtml otherwise. Both span builders collect offsets in a SparseArray, which
 * keeps its keys sorted, then rebuild the text segment by segment, with replaceEmoji inserting
 * each image.
 */
package tv.aniu.dzlc.fastDiscuss;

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
import android.text.style.DynamicDrawableSpan;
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

public class FastDiscussCommentAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {

    public FastDiscussCommentAdapter(Context mContext, List<LiveChatBean.DataBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses item_ugc_chat, whatever the view type.
        return R.layout.item_ugc_chat;
    }

    /**
     * 表情
     */
    private boolean containEmoji(String str) {
        // 包含"/bq000/"这样的字符串就是表情
        Pattern compile = Pattern.compile("(/" + "bq" + "[0-9]{3}/)");
        // The pattern matches "/bq" plus exactly three digits plus "/". For example, "hi /bq012/"
        // matches but "/bq12/" does not.
        Matcher m = compile.matcher(str);
        return m.find();
    }

    /**
     * Records each emoji token's start offset in spMap, keyed by that offset. The pattern has one
     * group, so groupCount() is 1 and the inner loop reads only group(0), the whole match. Each
     * token found is swapped in the local copy for "picData", which has the same seven characters
     * as "/bqNNN/". The next indexOf then finds the next token while offsets still match the
     * caller's string; for example, "a/bq001/b/bq001/" yields keys 1 and 9. Only the local
     * parameter changes, so the caller's string is untouched.
     */
    private void locationEmoji(SparseArray<String> spMap, String str) {
        Pattern compile = Pattern.compile("(/" + "bq" + "[0-9]{3}/)");
        Matcher m = compile.matcher(str);
        while (m.find()) {
            int count = m.groupCount();
            for (int i = 0; i < count; i++) {
                String toBeReplacedResource = m.group(i);
                if (!TextUtils.isEmpty(toBeReplacedResource)) {
                    int key = str.indexOf(toBeReplacedResource);
                    str = str.replaceFirst(toBeReplacedResource, "picData");
                    spMap.put(key, toBeReplacedResource);
                }
            }
        }
    }

    /**
     * Splits str at the emoji offsets. For each key in ascending order, it appends the text
     * between the previous end and the key, then the image, and moves length past the
     * seven-character token. Any exception during this appends the whole raw string to the
     * builder.
     */
    private SpannableStringBuilder changeEmoji(TextView textView, String str) {
        SparseArray<String> spMap = new SparseArray<>();
        locationEmoji(spMap, str);
        int length;
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        String s;
        try {
            length = 0;
            for (int i = 0; i < spMap.size(); i++) {
                //表情
                s = spMap.valueAt(i);
                int key = spMap.keyAt(i);
                //表情之前的文字
                builder.append(str.substring(length, key));
                replaceEmoji(textView, builder, s);
                length = key + s.length();
            }
            //表情之后文字
            builder.append(str.substring(length));
        } catch (Exception e) {
            builder.append(str);
        }
        return builder.build();
    }

    /**
     * 股票
     */
    private SpannableStringBuilder changeStockCode(TextView textView, String str, List<LiveChatBean.DataBean.StocksBean> stocks)
            throws StringIndexOutOfBoundsException {
        // Builds the body with stock links and emoji images. The first pass fills the lookup maps.
        // The second pass edits str so each mentioned stock appears by name, and records where
        // that name starts. Emoji offsets are then added, and the sorted keys drive the rebuild.
        // Example: stock "Alpha" with code "600123" in "buy 600123 now". The name is absent, so
        // the code at offset 4 is replaced, giving "buy Alpha now", and the output is "buy " + a
        // link "Alpha" + " now". A StringIndexOutOfBoundsException from a bad offset is left for
        // the caller to handle.
        SparseArray<String> spMap = new SparseArray<>();
        int length;
        String s;
        // Keys are stock names. Each stock's ntype is kept under its name, so every link passes
        // its own stock's type. Stocks whose name and code are both absent from the text get no
        // name entry.
        final Map<String, String> extras = new HashMap<>(stocks.size());
        final Map<String, String> types = new HashMap<>(stocks.size());
        for (LiveChatBean.DataBean.StocksBean stock : stocks) {
            if (str.contains(stock.getSname())) {
                extras.put(stock.getSname(), stock.getScode());
            } else {
                if (str.contains(stock.getScode())) {
                    extras.put(stock.getSname(), stock.getScode());
                }
            }
            // Every stock gets a type entry, even one not mentioned in the text, and a later stock
            // with the same name overwrites an earlier one.
            types.put(stock.getSname(), stock.getNtype() + "");
        }
        for (LiveChatBean.DataBean.StocksBean stock : stocks) {
            if (str.contains(stock.getSname())) {
                int key = str.indexOf(stock.getSname());
                s = stock.getSname();
                // Replacing the name with itself leaves str unchanged. Only the first occurrence's
                // offset is recorded, so later mentions of the same name stay plain text.
                str = str.replaceFirst(Pattern.quote(s), Matcher.quoteReplacement(s));
                spMap.append(key, s);
            } else if (str.contains(stock.getScode())) {
                // 股票代码替换为股票名称
                int key = str.indexOf(stock.getScode());
                s = stock.getScode();
                str = str.replaceFirst(s, stock.getSname());
                // The code is replaced by the name, which can differ in length, so offsets already
                // recorded beyond this point move by name length minus code length to stay aligned
                // with the edited string.
                shiftKeys(spMap, key, stock.getSname().length() - s.length());
                spMap.append(key, stock.getSname());
            }
        }
        // Emoji offsets are taken from the string after all stock edits, so they share one
        // coordinate system with the stock keys.
        locationEmoji(spMap, str);
        length = 0;
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        for (int i = 0; i < spMap.size(); i++) {
            s = spMap.valueAt(i);
            int key = spMap.keyAt(i);
            builder.append(str.substring(length, key));
            // Emoji tokens match "/bq" plus three digits and "/". Any other value is a stock name.
            if (s.matches("/bq[0-9]{3}/")) {
                replaceEmoji(textView, builder, s);
            } else {
                final String code = s;
                // The link text is read back from str at its offset, and code holds the stock
                // name, which is the key into extras and types when tapped.
                builder.append(str.substring(key, key + s.length()))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // A tap within the fast-double-click window is ignored, and a tap
                                // opens AssembleActivity only when extras holds a code for the
                                // tapped name.
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }
                                String stringCode = extras.get(code);
                                if (!TextUtils.isEmpty(stringCode)) {
                                    Intent intent = new Intent(mContext, AssembleActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("symbol", stringCode);
                                    bundle.putString("name", "");
                                    // Codes beginning with "6" are sent with market 0 and all
                                    // others with market 1. For example, "600123" gives 0 and
                                    // "000123" gives 1.
                                    if (stringCode.startsWith("6")) {
                                        bundle.putInt("market", 0);
                                    } else {
                                        bundle.putInt("market", 1);
                                    }
                                    // The type comes from the stock that was tapped.
                                    bundle.putInt("type", Integer.valueOf(types.get(code)));
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Links are drawn in color_3366FF_100 without the default
                                // underline.
                                ds.setColor(ContextCompat.getColor(mContext, R.color.color_3366FF_100));
                                ds.setUnderlineText(false);
                            }
                        });// 设置点击此区域的事件
            }
            // length moves past the name or token, so the next plain segment starts right after
            // it.
            length = key + s.length();
        }
        //股票之后文字
        builder.append(str.substring(length));
        return builder.build();
    }

    /**
     * Moves every key after from by delta, keeping keys sorted.
     */
    private void shiftKeys(SparseArray<String> spMap, int from, int delta) {
        // Keys equal to or below from stay in place. For example, keys {2, 10} with from 4 and
        // delta -1 become {2, 9}. Rebuilding through a second array lets put re-sort the keys.
        SparseArray<String> shifted = new SparseArray<>();
        for (int i = 0; i < spMap.size(); i++) {
            int k = spMap.keyAt(i);
            shifted.put(k > from ? k + delta : k, spMap.valueAt(i));
        }
        spMap.clear();
        for (int i = 0; i < shifted.size(); i++) {
            spMap.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }

    private void replaceEmoji(TextView textView, SpannableStringUtils.Builder builder, String emojiString) {
        // A one-character "0" placeholder is appended so the size and span set below have a
        // character to cover.
        builder.append("0");
        // Strips the slashes, so "/bq001/" becomes "bq001", which is used both as the asset file
        // stem and as the drawable name.
        emojiString = emojiString.substring(1, emojiString.length() - 1);
        InputStream stream = null;
        try {
            stream = mContext.getAssets().open(emojiString + ".gif");
            // The gif drawable's callback posts an invalidate on the TextView, so the text redraws
            // when the animation asks for it.
            AnimatedImageSpan span = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, stream, () -> textView.postInvalidate()));
            builder.setSize((int) mContext.getResources().getDimension(R.dimen._12sp))
                    .setEmojiSpan(span);
        } catch (IOException e) {
            e.printStackTrace();
            //若显示出现问题，就显示原来设计的效果
            int resourceId = mContext.getResources()
                    .getIdentifier(emojiString, "drawable",
                            mContext.getPackageName());
            if (resourceId != 0) {
                //设置图片
                builder.setImageSpan(new ImageSpan(mContext, resourceId, DynamicDrawableSpan.ALIGN_BOTTOM));
            }
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemType, LiveChatBean.DataBean item) {
        Map<String, String> extras = new HashMap<>();
        ImageView icon_id = holder.getView(R.id.img_cur_avatar);
        // 设置圆形用户头像
        Glide.with(mContext).load(item.getUserAvatar())
                .transform(new CircleCrop()).into(icon_id);
        TextView tvStudentName = holder.getView(R.id.tv_student_name);
        TextView tvChatContent = holder.getView(R.id.tv_chat_content);
        TextView tvChatTime = holder.getView(R.id.tv_chat_time);

        String nickName = item.getNickName();


        // 1代表VIP用户
        if (item.getVipLevel() == 1) {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between VIP and non-VIP rows.
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }

        String replyNickName = item.getReplyNickName();
        if (!TextUtils.isEmpty(replyNickName)) {

            //消息名称字体大小
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(nickName);
            // The reply suffix is sized to _12sp, while the nickname keeps the TextView's size.
            builder.append(" 回复：" + replyNickName)
                    .setSize((int) mContext.getResources().getDimension(R.dimen._12sp));
            tvStudentName.setText(builder.build());
        } else {
            tvStudentName.setText(nickName);
        }


        // Both of these views are hidden for every row this adapter binds.
        holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
        holder.getView(R.id.iv_type).setVisibility(View.GONE);

        tvChatTime.setText(item.getCreateTime());

        // "&nbsp;" is dropped before parsing, so it never reaches the stock offsets or the HTML.
        String content_str = item.getContent().replaceAll("&nbsp;", "");

        if (!CollectionUtils.isEmpty(item.getStocks())) {
            Map<String, LiveChatBean.DataBean.StocksBean> maps = new HashMap<>();
            // Duplicate stocks are merged by code. Once an entry with ntype 0 is stored it stays,
            // and otherwise a later entry replaces the earlier one; for example, ntypes 1, 0, 2
            // for one code end as 0. Below API 24 the map stays empty, so the stock path then
            // converts only emoji.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                item.getStocks().forEach(e -> {
                    String scode = e.getScode();
                    LiveChatBean.DataBean.StocksBean mapItem = maps.get(scode);
                    if (mapItem == null || mapItem.getNtype() != 0) {
                        maps.put(scode, e);
                    }
                });
            }
            List<LiveChatBean.DataBean.StocksBean> stocks_list = null;

            try {
                stocks_list = new ArrayList<>(maps.values());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tvChatContent.setText(changeStockCode(tvChatContent, content_str, stocks_list));
                // LinkMovementMethod lets the clickable stock spans respond to taps.
                tvChatContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                // If link building throws, the body falls back to emoji-only rendering without
                // links.
                tvChatContent.setText(changeEmoji(tvChatContent, content_str));
            }
        } else {
            if (containEmoji(content_str)) {
                tvChatContent.setText(changeEmoji(tvChatContent, content_str));
            } else {
                // HTML is parsed only when there are neither stocks nor emoji tokens.
                tvChatContent.setText(Html.fromHtml(content_str));
            }
        }
    }
}
