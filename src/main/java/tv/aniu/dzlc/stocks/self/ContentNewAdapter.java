/*
 * Shows a grid of stock rows, followed by one empty footer row, and can read a selected row's
 * summary aloud. Each row is a map, and each column is named by a heading key; binding fills one
 * cell view per heading, styles it by that key and attaches a PlayToggleListener to the cell's
 * icon. Playback is a chain of calls: getContent fetches the summary, tts cuts it into chunks of
 * at most 299 characters, getTokenAndPlay fetches a speech token, and startSpeech plays chunk
 * index. The finish callback of each chunk advances index and fetches a new token for the next
 * chunk. The fields playContent, index, playPos and synthesizerHelper hold the state this chain
 * shares, and stopVoice resets it.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import androidx.collection.ArrayMap;

import app.speech.tts.SpeechTask;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AliyunVoiceTokenBean;
import tv.aniu.dzlc.bean.ZnzgData;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.ToastUtil;

public class ContentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for data rows, returned by getItemViewType for every position except the last.
     */
    private int normalType = 0;// 状态一
    /**
     * View type for the single footer row at the last position.
     */
    private int footType = 1;// 状态二


    private boolean hasMore = true;
    private boolean fadeTips = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickClickListener onItemClickClickListener;
    private OnitemLongClick onitemLongClick;
    /**
     * Package-visible so PlayToggleListener and PlayUiRunnable can call it. It is called without a
     * null check, so it must be set before any icon is tapped or any playback ends.
     */
    OnPlayClickClickListener onPlayClickClickListener;
    /**
     * Each map must hold a Boolean "check", a Double "stockType", a String "zgzg", "symbol",
     * "cname" and a value for each heading. The play toggling changes "check" in place.
     */
    public List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Column keys in display order: cell i of a row shows the value stored under heading i.
     */
    private List<String> heads = new ArrayList<>();

    public interface OnItemClickClickListener {
        void OnItemClick(int pos);

    }

    public interface OnitemLongClick {

        void lonitemclick(int pos, View view);
    }

    public interface OnPlayClickClickListener {

        void OnPlayClick(String cname);
    }

    /**
     * Set through setDatas. A value of 1 in lhdsqx shows the play icon for rows with stockType 3,
     * and a value of 1 in zqxsqx shows it for all other rows.
     */
    public int lhdsqx = 0;
    public int zqxsqx = 0;
    public String tag;
    /**
     * Package-visible because PlayDelayThread casts it to an Activity to get back onto the main
     * thread, so the adapter must be built with an Activity context.
     */
    Context context;

    public ContentNewAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }

    //获取内容并语音播报
    final void getContent(String sCode, int type) {
        // Requests the summary for one symbol and type. On success the HTML in the zhsm field is
        // turned into plain text and passed to tts, which restarts the speech chain. A null
        // response is ignored, and an error only shows its message, so the row's check flag stays
        // as it was.
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sCode", sCode);
        // The type is sent as its decimal string, so 3 becomes "3".
        params.put("type", type + "");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .chart(params)
                .execute(new RetrofitCallBack<ZnzgData>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onResponse(ZnzgData data) {
                        if (data == null) return;
                        tts(Html.fromHtml(data.getData().getZhsm()).toString());
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        ToastUtil.showLongText(response.getMsg());
                    }
                });
    }

    /**
     * Speech task for the current chunk. A new one is made for every chunk, and the previous one
     * is released first.
     */
    public SpeechTask synthesizerHelper;
    /**
     * Position in playContent of the chunk now playing or about to play.
     */
    public int index = 0;
    /**
     * Row whose check flag is cleared when playback ends or a token request fails, so it must
     * index a row of list at that moment.
     */
    public int playPos;

    /**
     * Chunks of the text being read. Null means playback was stopped, and onFinishPlay treats that
     * as the end of the chain.
     */
    private ArrayList<String> playContent;

    private ArrayList<String> getPlayContent(String content) {
        // Strips "<br />" tags, splits the text on newlines and drops empty lines. For empty text
        // it returns null, after playContent has already been reset to an empty list.
        String text = content.replace("<br />", "");
        playContent = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] contents = text.split("\n");
        for (int p = 0; p < contents.length; p++) {
            if (!TextUtils.isEmpty(contents[p])) {
                int num = 299;
                if (contents[p].length() > num) {
                    // Lines longer than 299 characters are cut into consecutive pieces. For a
                    // 700-character line, 700 / 299 is 2 with remainder 102, so chunkCount becomes
                    // 3 and the pieces span 0–299, 299–598 and 598–700.
                    int chunkCount = contents[p].length() / num;
                    if (contents[p].length() % num > 0) {
                        chunkCount += 1;
                    }
                    for (int q = 0; q < chunkCount; q++) {
                        String chunk;
                        // The last piece ends at the end of the line instead of running past it.
                        if ((q + 1) * num > contents[p].length()) {
                            chunk = contents[p].substring(q * num, contents[p].length());
                        } else {
                            chunk = contents[p].substring(q * num, (q + 1) * num);
                        }
                        playContent.add(chunk);
                    }
                } else {
                    playContent.add(contents[p]);
                }
            }
        }

        return playContent;
    }

    public void tts(String content) {
        // Resets playback and starts reading new text from its first chunk. Any previous task is
        // released, the text is chunked, and a token request starts the first chunk.
        index = 0;
        if (synthesizerHelper != null) {
            synthesizerHelper.release();
            playContent = null;
            index = 0;
        }

        synthesizerHelper = null;
        // The greeting becomes part of the first chunk, so it counts toward that chunk's
        // 299-character limit.
        content = "大家好，我是小安。"  + content;
        playContent = getPlayContent(content);
        getTokenAndPlay();

    }


    private void getTokenAndPlay() {
        // Called once per chunk. On success the token is cached as JSON under "SPEECHTOKEN" and
        // chunk index is played, unless playback was stopped meanwhile. On failure a "clear" event
        // is posted, row playPos is unchecked, the play listener gets an empty name and the list
        // is redrawn, so nothing shows as playing.
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .aliyunVoiceToken()
                .execute(new Callback4Data<AliyunVoiceTokenBean>() {

                    @Override
                    public void onResponse(AliyunVoiceTokenBean data) {

                        if (data == null) return;
                        //保存token到本地
                        ListCacheUtil.saveValueToJsonFile("SPEECHTOKEN", JSON.toJSONString(data), null);
                        if (playContent == null) return;
                        startSpeech(data.getToken(), playContent.get(index));
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        BaseEventBusBean bean = new BaseEventBusBean();
                        bean.tag = "clear";
                        EventBus.getDefault().post(bean);
                        list.get(playPos).put("check", false);
                        onPlayClickClickListener.OnPlayClick("");
                        index = 0;
                        notifyDataSetChanged();
                    }
                });
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer. A null list gives zero rows, with no footer either.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer row has no data to bind.
        if (holder instanceof FootHolder) {

        } else {

            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Both row listeners are called without null checks, so setOnitemLongClick and
            // setOnItemClickClickListener must be called before rows are touched.
            contentHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    onitemLongClick.lonitemclick(position, holder.itemView);
                    return true;
                }
            });

            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickClickListener.OnItemClick(position);
                }
            });

            // The row layout has a fixed number of cell views. Cells beyond the heading count are
            // hidden, so a row shows at most as many columns as the layout has children.
            for (int i = 0; i < contentHolder.contentLayout.getChildCount(); i++) {

                View container = contentHolder.contentLayout.getChildAt(i);


                if (i >= heads.size()) {
                    container.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                    TextView cellText = container.findViewById(R.id.tabView);
                    ImageView iv = container.findViewById(R.id.iv);
                    String head = heads.get(i);
                    String key = "-";
                    // If the row has no value for this heading, toString throws and the cell keeps
                    // "-".
                    try {
                        key = list.get(position).get(head).toString();
                    } catch (Exception e) {
                    }
                    // The play column shows a fixed label in place of any data value.
                    if ("yybf".equals(head)) {
                        key = "语音播放";
                    }
                    cellText.setText(key);
                    // A row without a "check" entry fails the unboxing here.
                    boolean check = (Boolean) list.get(position).get("check");

                    setItemStyle(cellText, iv, head, key, check, (Double) list.get(position).get("stockType"), (String) list.get(position).get("zgzg"));
                    // A new listener is attached on every bind so that it holds this row's
                    // position and icon.
                    iv.setOnClickListener(new PlayToggleListener(this, position, iv));

                }
            }

        }
    }

    /**
     * Treats null or empty text as zero. Otherwise it removes percent signs and compares the
     * number with zero, so "0.00%" and "-0" both count as zero. Text that BigDecimal cannot parse,
     * such as "--", throws NumberFormatException.
     */
    private boolean isZeroPercent(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        value = value.replace("%", "");
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal zero = new BigDecimal("0");
        if (zero.compareTo(decimal) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Shows the text and hides the icon first, so only the play column can ever show the icon.
     * Only that column reads check, stockType and zgzg.
     */
    private void setItemStyle(TextView textView, ImageView iv, String head, String key, boolean check, double stockType, String zgzg) {
        textView.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
        switch (head) {
            case "yybf":
                // zgzg must be non-null here. Any value other than "1" hides both the text and the
                // icon of this cell.
                if (zgzg.equals("1")){
                    textView.setVisibility(View.GONE);
                    if (check) {
                        iv.setImageResource(R.mipmap.bofang);
                    } else {
                        iv.setImageResource(R.mipmap.erji);
                    }
                    // Rows with stockType 3 are controlled by lhdsqx and all other rows by zqxsqx.
                    // The matching flag must equal 1 for the icon to show.
                    if (stockType == 3) { //板块
                        if (lhdsqx == 1) {
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else {
                        if (zqxsqx == 1) {
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    }
                }else {
                    iv.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                }
                break;
            case "score":
                textView.setTextColor(0xFF2D2E38);
                break;
            case "increase":
                textView.setTextColor(0xFFFFFFFF);
                textView.setGravity(Gravity.CENTER);
                // "-100.00%" is shown as "--" and so gets the 0xFF8A8A8A background below.
                if ("-100.00%".equals(key)){
                    key = "--";
                }
                textView.setText(key);
                // The sign checks come before isZeroPercent, so "--" and "-" never reach the
                // BigDecimal parse. For example, "+1.50%" gets 0xFFDD2200, "0.00%" gets 0xFFB8B9BF
                // and "-2.10%" gets 0xFF33AA11.
                if (key.contains("+")) {
                    textView.setBackgroundColor(0xFFDD2200);
                } else if (key.contains("--") || "-".equals(key)) {
                    textView.setBackgroundColor(0xFF8A8A8A);
                } else if (isZeroPercent(key)) {
                    textView.setBackgroundColor(0xFFB8B9BF);
                } else {
                    textView.setBackgroundColor(0xFF33AA11);
                }
                break;
            case "zdf12m":
            case "jlrzz":
            case "zysrzz":
            case "mllzz":
                textView.setGravity(Gravity.END);
                // A lone "-" and any text containing "/" keep the default colour. Other text with
                // a minus sign gets 0xFF33AA11, zero gets the default, and the rest get
                // 0xFFC64F47. The catch takes the NumberFormatException that isZeroPercent throws
                // on text it cannot parse, and the cell then keeps the colour it had before.
                try {
                    if ("-".equals(key)) {
                        textView.setTextColor(0xFF2D2E38);
                    } else {
                        if (key.contains("-")) {
                            textView.setTextColor(0xFF33AA11);
                        } else if (key.contains("/")) {
                            textView.setTextColor(0xFF2D2E38);
                        } else {
                            if (isZeroPercent(key)) {
                                textView.setTextColor(0xFF2D2E38);
                            } else {
                                textView.setTextColor(0xFFC64F47);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Other columns are right-aligned in the default text colour.
                textView.setGravity(Gravity.END);
                textView.setTextColor(0xFF2D2E38);

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //进行判断显示类型，来创建返回不同的View
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_self_stock_content, parent, false);
            return new ContentViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_self_foot_recyclerview, parent, false);
            return new FootHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            return normalType;
        }
    }

    /**
     * Removes the children of the footer layout, so the footer is an empty LinearLayout. The root
     * of that layout must be a LinearLayout for this cast to work.
     */
    public class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View itemView) {
            super(itemView);
            ((LinearLayout) itemView).removeAllViews();
        }

    }

    /**
     * Keeps the cell container, and hides the layout1 view for every data row.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_item_layout);
            itemView.findViewById(R.id.layout1).setVisibility(View.GONE);
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;

    }

    private int columnCount;

    /**
     * 更新数据
     *
     * @param datas
     */
    public void setDatas(List<Map<String, Object>> datas, List<String> heads, int m, int n) {
        // Stores both lists by reference rather than copying them, so later changes to them show
        // after the next redraw. m and n set the two play-icon flags.
        list = datas;
        this.heads = heads;
        this.lhdsqx = m;
        this.zqxsqx = n;
        notifyDataSetChanged();
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    public void setOnPlayClickClickListener(OnPlayClickClickListener onPlayClickClickListener) {
        this.onPlayClickClickListener = onPlayClickClickListener;
    }

    public void setOnitemLongClick(OnitemLongClick onitemLongClick) {
        this.onitemLongClick = onitemLongClick;

    }

    public void stopVoice() {
        // Releases the current task but keeps the reference to it. With playContent cleared, a
        // pending token response skips playback, and a later onFinishPlay takes its stopped
        // branch.
        if (synthesizerHelper != null) {
            synthesizerHelper.release();
        }
        playContent = null;
        index = 0;
    }


    private void startSpeech(String token, String content) {
        // Plays one chunk with the given token. An empty chunk returns at once, and nothing after
        // it is played.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (synthesizerHelper != null) {
            synthesizerHelper.release();
        }
        synthesizerHelper = new SpeechTask(content, new SpeechTask.SpeechCallback() {

            @Override
            public void onTaskFailed(String err, int code) {
                super.onTaskFailed(err, code);
            }

            @Override
            public void onFinishPlay() {

                //播放结束
                if (playContent == null) {
                    BaseEventBusBean bean = new BaseEventBusBean();
                    bean.tag = "clear";
                    EventBus.getDefault().post(bean);
                    list.get(playPos).put("check", false);
                    onPlayClickClickListener.OnPlayClick("");
                    synthesizerHelper.release();
                    index = 0;
                    notifyDataSetChanged();
                    return;
                }
                index++;
                if (playContent.size() > index) {
                    getTokenAndPlay();
                } else {
                    BaseEventBusBean bean = new BaseEventBusBean();
                    bean.tag = "clear";
                    EventBus.getDefault().post(bean);
                    list.get(playPos).put("check", false);
                    onPlayClickClickListener.OnPlayClick("");
                    notifyDataSetChanged();
                    synthesizerHelper.release();
                    index = 0;
                }
            }

            @Override
            public void onBinaryReceived(byte[] stream, int len) {
                super.onBinaryReceived(stream, len);
                // If the adapter has no context, the task is released as soon as audio data
                // arrives.
                if (context == null) {
                    synthesizerHelper.release();
                }
            }

        }, token);
    }


}
