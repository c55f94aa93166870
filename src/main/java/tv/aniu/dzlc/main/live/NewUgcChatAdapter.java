/*
 * Binds live-chat messages to RecyclerView rows, one message per row. Each row shows the sender's
 * round avatar, the name and reply target, VIP and source badges, the time, the message text and,
 * if present, the first child reply. convert does the work and passes the message text to
 * changeEmoji or changeStockCode. Both collect token positions in a SparseArray sorted by index
 * (locationEmoji, shiftEntries) and then rebuild the text left to right, turning "/bqNNN/" tokens
 * into images through replaceEmoji and stock names into links. A long press opens a feedback
 * dialog held in the public dialog field.
 */
package tv.aniu.dzlc.main.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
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
import java.util.stream.Collectors;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.Constant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class NewUgcChatAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {
    /**
     * The avatar drawable shown while loading, on a failed load and when the URL is null. It is
     * chosen once, in the constructor.
     */
    private Drawable avatarPlaceholder;
    public NewUgcChatAdapter(Context context, List<LiveChatBean.DataBean> dataList) {
        super(context, dataList);
        // An appName() value of 1 selects the first icon; every other value gets the second.
        if (AppUtils.appName()==1){
            avatarPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        }else{
            avatarPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type inflates the same row layout, so viewType plays no part here.
        return R.layout.item_ugc_chat;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, final LiveChatBean.DataBean data) {
        // The listener is set again on each bind, so the dialog always reports the message now
        // bound to this recycled row.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long press builds a new dialog and stores it in the shared dialog field,
                // replacing the earlier one. The button listeners below act through that field.
                dialog=new NoticeDialog(mContext);
                dialog.setTitleText(R.string.FeedBack);
                dialog.setCancelable(false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                // The positive button opens the feedback screen with the message content
                // prefilled. It does not dismiss the dialog.
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FeedBackActivity.class);
                        intent.putExtra("title", "留言举报");
                        intent.putExtra("content", data.getContent());
                        mContext.startActivity(intent);
                    }
                });
                dialog.show();
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run when the finger lifts.
                return false;
            }
        });
        HashMap<String, String> suffixMap = new HashMap<>();
        ImageView imageView = (ImageView) holder.getView(R.id.img_cur_avatar);
        // CircleCrop makes the avatar round. placeholder covers loading, error covers a failed
        // load and fallback covers a null URL.
        Glide.with(mContext)
                .load(data.getUserAvatar())
                .transform(new CircleCrop())
                .placeholder(avatarPlaceholder)
                .error(avatarPlaceholder)
                .fallback(avatarPlaceholder)
                .into(imageView);
        TextView nickName = (TextView) holder.getView(R.id.tv_student_name);
        TextView content = (TextView) holder.getView(R.id.tv_chat_content);
        TextView chatTime = (TextView) holder.getView(R.id.tv_chat_time);
        String studentName = data.getNickName();
        // Only VIP level 1 shows the badge. INVISIBLE, unlike GONE, keeps the badge's space in the
        // layout.
        if (data.getVipLevel() == 1) {
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }
        // With a reply target the name reads "name 回复：target", and the appended part is drawn at
        // the 12sp dimension size.
        if (!TextUtils.isEmpty(data.getReplyNickName())) {
            SpannableStringUtils.Builder spanUtilsBuilder = new SpannableStringUtils.Builder(studentName);
            spanUtilsBuilder.append(" 回复：" + data.getReplyNickName()).setSize((int) mContext.getResources().getDimension(R.dimen._12sp));
            nickName.setText(spanUtilsBuilder.build());
        } else {
            nickName.setText(studentName);
        }

        // Only the comefrom value "2" shows the type icon; in every other case GONE removes the
        // icon and its space.
        if ("2".equals(data.getComefrom())) {
            holder.getView(R.id.iv_type).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_type).setVisibility(View.GONE);
        }
        // Only the first child reply is rendered. A null or empty child list, or a first child
        // with empty content, hides the whole reply block.
        if (data.getChilds() != null && data.getChilds().size() > 0) {
            if (TextUtils.isEmpty(data.getChilds().get(0).getContent())) {
                holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.cl_chat_content1).setVisibility(View.VISIBLE);
                TextView content1 = (TextView) holder.getView(R.id.tv_chat_content1);
                content1.setVisibility(View.VISIBLE);
                TextView nickName1 = (TextView) holder.getView(R.id.tv_student_name1);
                nickName1.setText(data.getChilds().get(0).getNickName() + " 回复:");

                // The non-greedy pattern looks for a "*...*" pair. Without one, the reply is set
                // as plain text.
                Pattern compile = Pattern.compile("\\*(.*?)\\*");
                Matcher matcher = compile.matcher(data.getChilds().get(0).getContent());
                if (matcher.find()) {
                    // Keywords are checked in order: the exact "*充值*" token first, then "*vip*" in
                    // any letter case. Any other starred token is treated as a course id.
                    if (data.getChilds().get(0).getContent().contains("*充值*")) {
                        final int finalColor = ContextCompat.getColor(mContext, R.color.color_004EFF_100);

                        // The token becomes a visible label, and the text is then split around it.
                        // Example: "请先*充值*后看" becomes "请先点击充值后看", splits into ["请先", "后看"] and
                        // renders as "请先" + link + "后看".
                        String[] split1 = data.getChilds().get(0).getContent().replace("*充值*", "点击充值").split("点击充值");
                        holder.getView(R.id.cl_chat_content1).setVisibility(View.VISIBLE);
                        // When the content is only the token, split drops both empty pieces and
                        // returns an empty array, so the link is built on an empty prefix.
                        if (split1.length == 0) {
                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
                            builder.append("点击充值").setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The recharge target depends on appName(): 2 opens
                                    // Constant.USER_RECHARGE, 1 and 3 open pages on their own
                                    // hosts, and any other value does nothing.
                                    if (2== AppUtils.appName()) {
                                        IntentUtil.openActivity(mContext, Constant.USER_RECHARGE);
                                    }else if(1== AppUtils.appName()){
                                        IntentUtil.openActivity(mContext, AppConstant.DZ_HOST+"android/BlendActivity.html?index=0");
                                    }else if(3== AppUtils.appName()){
                                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST+"wgp_vue/RechargeUser.html");
                                    }
                                }

                                // Draws the link in the blue read once into finalColor, with no
                                // underline.
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(finalColor);
                                    ds.setUnderlineText(false);
                                }
                            });
                            if (split1.length > 1) {
                                builder.append(split1[1]);
                            }
                            content1.setText(builder.build());

                            // The ClickableSpan receives taps only after LinkMovementMethod is set
                            // on the TextView.
                            content1.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(split1[0]);
                            builder.append("点击充值").setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Splits the original content at "*". Because the content
                                    // contains "*充值*", this gives more than one piece, so
                                    // navigation proceeds.
                                    String[] split = data.getChilds().get(0).getContent().split("\\*");
                                    if (split.length > 1) {
                                        if (2== AppUtils.appName()) {
                                            IntentUtil.openActivity(mContext, Constant.USER_RECHARGE);
                                        }else if(1== AppUtils.appName()){
                                            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST+"android/BlendActivity.html?index=0");
                                        }else if(3== AppUtils.appName()){
                                            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST+"wgp_vue/RechargeUser.html");
                                        }
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(finalColor);
                                    ds.setUnderlineText(false);
                                }
                            });
                            if (split1.length > 1) {
                                builder.append(split1[1]);
                            }
                            content1.setText(builder.build());
                            content1.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }else if(data.getChilds().get(0).getContent().toLowerCase().contains("*vip*")){
                        final int finalColor = ContextCompat.getColor(mContext, R.color.color_004EFF_100);

                        String[] split1 = data.getChilds().get(0).getContent().replaceAll("(?i)\\*vip\\*", "加入会员").split("加入会员");
                        holder.getView(R.id.cl_chat_content1).setVisibility(View.VISIBLE);
                        if (split1.length == 0) {
                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
                            builder.append("加入会员").setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (2== AppUtils.appName()) {
                                        // Membership pages pass index=1, where host 1's recharge
                                        // link passes index=0. appName() picks the host, and other
                                        // values do nothing.
                                        IntentUtil.openActivity(mContext, AppConstant.AN_HOST+"anzt/RechargeUser.html?index=1");
                                    }else if(1== AppUtils.appName()){
                                        IntentUtil.openActivity(mContext, AppConstant.DZ_HOST+"android/BlendActivity.html?index=1");
                                    }else if(3== AppUtils.appName()){
                                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST+"wgp_vue/RechargeUser.html?index=1#/");
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(finalColor);
                                    ds.setUnderlineText(false);
                                }
                            });
                            if (split1.length > 1) {
                                builder.append(split1[1]);
                            }
                            content1.setText(builder.build());
                            content1.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(split1[0]);
                            builder.append("加入会员").setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (2== AppUtils.appName()) {
                                        IntentUtil.openActivity(mContext, AppConstant.AN_HOST+"anzt/RechargeUser.html?index=1");
                                    }else if(1== AppUtils.appName()){
                                        IntentUtil.openActivity(mContext, AppConstant.DZ_HOST+"android/BlendActivity.html?index=1");
                                    }else if(3== AppUtils.appName()){
                                        IntentUtil.openActivity(mContext, AppConstant.WGP_HOST+"wgp_vue/RechargeUser.html?index=1#/");
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(finalColor);
                                    ds.setUnderlineText(false);
                                }
                            });
                            if (split1.length > 1) {
                                builder.append(split1[1]);
                            }
                            content1.setText(builder.build());
                            content1.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } else {
                        // An exception while building this link is printed and swallowed, so the
                        // rest of the row still binds.
                        try {
                            final int finalColor = ContextCompat.getColor(mContext, R.color.color_004EFF_100);

                            // Every starred token is replaced by the label. Splitting with limit
                            // -1 keeps trailing empty pieces, so split[0] exists even when a token
                            // ends the text; for "*5*" it is "".
                            String s = data.getChilds().get(0).getContent().replaceAll("\\*(.*?)\\*", "立即购买");
                            holder.getView(R.id.cl_chat_content1).setVisibility(View.VISIBLE);
                            String[] split = s.split("立即购买", -1);
                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(split[0]);
                            builder.append("立即购买").setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The course id is the text inside the first pair of stars.
                                    // Example: "看*123*课" splits into ["看", "123", "课"], so 123
                                    // goes into the course URL for the current app.
                                    String[] split = data.getChilds().get(0).getContent().split("\\*");
                                    if (split.length > 1) {
                                        if(2== AppUtils.appName()){
                                            IntentUtil.openActivity(mContext, AppConstant.AN_HOST+"/anzt/CourseDetail.html?id=" + split[1]+"#/");
                                        }else if(1== AppUtils.appName()){
                                            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST+"/android/CourseDetail.html?id=" + split[1]+"&type=3");
                                        }else if(3== AppUtils.appName()){
                                            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST+"/wgp_vue/TzkCourseDetail.html?id=" + split[1]+"#/");
                                        }
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(finalColor);
                                    ds.setUnderlineText(false);
                                }
                            });
                            if (split.length > 1) {
                                builder.append(split[1]);
                            }
                            content1.setText(builder.build());
                            content1.setMovementMethod(LinkMovementMethod.getInstance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // No starred pair was found, so the reply shows as ordinary text with no
                    // links.
                    content1.setText(data.getChilds().get(0).getContent());
                }
            }
        } else {
            holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
        }

        chatTime.setText(data.getCreateTime());
        // "&nbsp;" is removed before both the emoji path and the HTML path.
        String contentText = data.getContent().replaceAll("&nbsp;", "");
        // Without stock data the text is either emoji-rendered or parsed as HTML, not both; the
        // emoji path does not interpret HTML tags.
        if (CollectionUtils.isEmpty(data.getStocks())) {
            if (containEmoji(contentText)) {
                content.setText(changeEmoji(content, contentText));
            } else {
                content.setText(Html.fromHtml(contentText));
            }
        } else {
            // Keyed by stock code, so each code appears at most once in the list passed to
            // changeStockCode.
            HashMap<String, LiveChatBean.DataBean.StocksBean> stockByCode = new HashMap<String, LiveChatBean.DataBean.StocksBean>();
            //构造map
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                for (LiveChatBean.DataBean.StocksBean stock : data.getStocks()) {
                    String key = stock.getScode();
                    LiveChatBean.DataBean.StocksBean value = stockByCode.get(key);
                    // A later entry with the same code replaces the stored one unless the stored
                    // one has ntype 0. Example: for code 600000, ntype 1 then 0 ends with the
                    // ntype-0 entry, and ntype 0 then 1 keeps the ntype-0 entry as well.
                    if ((value == null || value.getNtype() != 0) || value == null) {
                        if (value == null) {
                            stockByCode.put(key, stock);
                        } else {
                            stockByCode.put(key, stock);

                        }
                    }
                }
            }
            List<LiveChatBean.DataBean.StocksBean> stockList = null;
            try {
                // The stream is tried first. If it throws, the same values are copied with a plain
                // loop.
                stockList = stockByCode.values().stream().collect(Collectors.toList());
            } catch (Exception e) {
                stockList = new ArrayList<>();
                for (Map.Entry<String, LiveChatBean.DataBean.StocksBean> entry : stockByCode.entrySet()) {
                    stockList.add(entry.getValue());
                }
            }
            // If building links throws, for example when two recorded positions overlap, the text
            // falls back to emoji-only rendering without stock links.
            try {
                content.setText(changeStockCode(content, contentText, stockList));
                content.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                content.setText(changeEmoji(content, contentText));
            }
        }

    }
    /**
     * Rebuilds the text in index order: plain text up to each emoji token, the image for that
     * token, then the rest. On any exception the raw text is appended so the message still
     * appears.
     */
    private SpannableStringBuilder changeEmoji(TextView content, String contentText) {
        final SparseArray<String> replaceEntry = new SparseArray<>(); //按下标排好序，便于替换字符串
        locationEmoji(replaceEntry, contentText);
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        int start = 0;
        try {
            for (int i = 0; i < replaceEntry.size(); i++) {
                String key = replaceEntry.valueAt(i);
                int keyPosition = replaceEntry.keyAt(i);
                builder.append(contentText.substring(start, keyPosition));
                replaceEmoji(content, builder, key);
                // The next plain segment starts just after the token. Tokens are seven characters,
                // so a token at index 4 makes the next segment start at 11.
                start = keyPosition + key.length();

            }
            builder.append(contentText.substring(start));
        } catch (Exception e) {

            builder.append(contentText);
        }
        return builder.build();
    }
    /**
     * Reports whether the text holds at least one "/bq", three digits and "/" token, such as
     * "/bq012/".
     */
    private boolean containEmoji(String contentText) {
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher matcher = pattern.matcher(contentText);
        return matcher.find();//匹配
    }

    /**
     * The recorded positions refer to the text after stock codes are swapped for names, so the
     * final loop cuts that modified text rather than the original.
     */
    private SpannableStringBuilder changeStockCode(TextView content, String contentText, List<LiveChatBean.DataBean.StocksBean> stocks)
            throws StringIndexOutOfBoundsException {
        final SparseArray<String> replaceEntry = new SparseArray<>();
        //构造map
        final HashMap<String, String> stockMap = new HashMap<>(stocks.size());
        // stockMap receives only stocks whose name or code appears in the text. A tapped link
        // looks up its code there by name.
        final HashMap<String, String> typeMap = new HashMap<>(stocks.size());
        for (LiveChatBean.DataBean.StocksBean stock : stocks) {
            //匹配股票名
            if (contentText.contains(stock.getSname())) {
                stockMap.put(stock.getSname(), stock.getScode());
            } else if (contentText.contains(stock.getScode())) {
                //匹配股票代码
                stockMap.put(stock.getSname(), stock.getScode());
            }
            // Each stock's ntype is kept under its name, so every link passes its own stock's type.
            typeMap.put(stock.getSname(), stock.getNtype()+"");
        }
        //记录股票在文本中的位置，股票代码替换为股票名
        for (LiveChatBean.DataBean.StocksBean stock : stocks) {
            //匹配股票名
            if (contentText.contains(stock.getSname())) {
                // Only the first occurrence of each name is recorded, so later repeats of that
                // name stay plain text.
                int keyPosition = contentText.indexOf(stock.getSname());
                contentText = contentText.replaceFirst(Pattern.quote(stock.getSname()), Matcher.quoteReplacement(stock.getSname()));
                replaceEntry.append(keyPosition, stock.getSname());
            } else if (contentText.contains(stock.getScode())) {
                //匹配股票代码
                int keyPosition = contentText.indexOf(stock.getScode());
                // The first occurrence of the code is replaced by the name, which changes the text
                // length, so entries already recorded after that point move by the difference.
                // Example: in "买600000和茅台" the entry for 茅台 at 8 moves to 6 when the six-digit
                // code becomes a four-character name.
                contentText = contentText.replaceFirst(stock.getScode(), stock.getSname());
                shiftEntries(replaceEntry, keyPosition, stock.getSname().length() - stock.getScode().length());
                // SparseArray.append keeps keys sorted even when the new key is smaller than
                // existing ones, and it overwrites a key that is already present.
                replaceEntry.append(keyPosition, stock.getSname());
            }
        }
        // Emoji positions are found in the final text, after every code swap, so they need no
        // shifting.
        locationEmoji(replaceEntry, contentText);
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        int start = 0;
        // Keys come out in ascending order, giving the pieces left to right. If two entries
        // overlap, substring is called with start past end and throws, and the caller catches it.
        for (int i = 0; i < replaceEntry.size(); i++) {
            final String k = replaceEntry.valueAt(i);
            int keyPosition = replaceEntry.keyAt(i);
            builder.append(contentText.substring(start, keyPosition));
            // Entries matching the emoji token form, as in "/bq012/", are drawn as emoji, and all
            // others become stock links.
            if (k.matches("/bq[0-9]{3}/")) {
                replaceEmoji(content, builder, k);
            } else {
                builder.append(contentText.substring(keyPosition, keyPosition + k.length())).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Ignores a tap that AppUtils reports as a fast double click.
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }
                        String symbol = stockMap.get(k);
                        if (!TextUtils.isEmpty(symbol)) {
                            Intent intentStockDetail = new Intent(mContext, AssembleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("symbol", symbol);
                            bundle.putString("name", "");
                            // Codes starting with 6 get market 0; all others, such as 000001, get
                            // market 1.
                            if (symbol.startsWith("6")) {
                                bundle.putInt("market", 0);
                            } else {
                                bundle.putInt("market", 1);
                            }
                            // The type comes from the stock that was tapped.
                            bundle.putInt("type",Integer.valueOf(typeMap.get(k)));
                            intentStockDetail.putExtras(bundle);
                            mContext.startActivity(intentStockDetail);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Stock links use a different blue from the reply keyword links, and no
                        // underline.
                        ds.setColor(ContextCompat.getColor(mContext, R.color.color_3366FF_100));
                        ds.setUnderlineText(false);
                    }
                });
            }
            start = keyPosition + k.length();

        }
        // Appends the text after the last token; with no entries this is the whole text.
        builder.append(contentText.substring(start));
        return builder.build();
    }
    /**
     * Moves every entry whose index is strictly greater than from by delta; an entry exactly at
     * from keeps its index. SparseArray keys can't be changed in place, so a shifted copy is built
     * and copied back. A delta of 0 returns at once.
     */
    private void shiftEntries(SparseArray<String> replaceEntry, int from, int delta) {
        if (delta == 0) {
            return;
        }
        SparseArray<String> shifted = new SparseArray<>();
        for (int i = 0; i < replaceEntry.size(); i++) {
            int key = replaceEntry.keyAt(i);
            shifted.put(key > from ? key + delta : key, replaceEntry.valueAt(i));
        }
        replaceEntry.clear();
        for (int i = 0; i < shifted.size(); i++) {
            replaceEntry.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }
    /**
     * Records each emoji token's start index in the caller's array. In a local copy, each found
     * token is replaced with "picData", which is seven characters like a token. indexOf then finds
     * the next repeat, and indexes stay valid for the caller's text. Example: "/bq001/hi/bq001/"
     * records 0 and 9.
     */
    private void locationEmoji(final SparseArray<String> replaceEntry, String contentText) {
        //匹配图片
        Pattern compile;
        Matcher matcher;
        compile = Pattern.compile("(/bq[0-9]{3}/)");
        matcher = compile.matcher(contentText);
        while (matcher.find()) {
            // The pattern has one capturing group, so the loop runs once per match with i = 0,
            // which reads the whole match.
            int groupCount = matcher.groupCount();
            for (int i = 0; i < groupCount; i++) {
                String group = matcher.group(i);
                if (!TextUtils.isEmpty(group)) {
                    //记录表情在文本中的起始下标
                    int keyPosition = contentText.indexOf(group);
                    contentText = contentText.replaceFirst(group, "picData");
                    // put keeps the keys sorted when emoji indexes fall before stock entries. An
                    // emoji at the same index as an existing entry replaces it.
                    replaceEntry.put(keyPosition, group);
                }
            }
        }
    }
    /**
     * Appends one "0" placeholder character and attaches the token's image to it. Stripping the
     * slashes turns "/bq012/" into the asset name "bq012.gif". That asset is loaded as an animated
     * span whose frame callback calls postInvalidate on the TextView.
     */
    private void replaceEmoji(TextView content, SpannableStringUtils.Builder builder, String token) {
        builder.append("0");
        String substring = token.substring(1, token.length() - 1);
        InputStream stream = null;
        try {
            stream = mContext.getAssets().open(substring + ".gif");
           AnimatedImageSpan imageSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, stream, () -> content.postInvalidate()));
            // The emoji span is sized with the same 12sp dimension used for the reply-name text.
            builder.setSize((int) mContext.getResources().getDimension(R.dimen._12sp)).setEmojiSpan(imageSpan);
            Log.e("的顶顶顶顶顶","123");
        } catch (IOException e) {
            e.printStackTrace();
            // Without the GIF asset, a drawable resource with the same name is tried. An id of 0
            // means none exists, and the placeholder "0" then stays as ordinary text.
            int resID = mContext.getResources().getIdentifier(substring, "drawable", mContext.getPackageName()); //通过上面匹配得到的字符串来生成图片资源id
            if (resID != 0) {
                builder.setImageSpan(new ImageSpan(mContext, resID, ImageSpan.ALIGN_BOTTOM));
            }
        }

    }

    /**
     * Holds the dialog from the latest long press on any row; it is null until the first one.
     */
    public NoticeDialog dialog;
}
