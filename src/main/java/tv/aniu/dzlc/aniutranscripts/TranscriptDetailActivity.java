/*
 * Shows one short article loaded by id. initView binds the views and listeners, then getData
 * requests the detail; its callback stores the item in bean and calls initData, which fills the
 * author header, tag chips, vote counts, body and optional top video. The HTML body is split by
 * formatContent2 into the index-aligned keyList/valueList, and each entry becomes an image view,
 * an inline video player or a WebView paragraph. Every player built here goes into videoViewList,
 * so starting one inline player pauses the rest and releaseVideo frees them all on pause or on a
 * new intent. Clicks pass a double-click filter and a login check, while recommendations, comments
 * and an ad arrive through side requests.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.PrepareView;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.RewardDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.CommentDialog;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class TranscriptDetailActivity extends BaseActivity {
    /**
     * Markers used by formatUrl: the returned URL is the text after the first src=" up to the next
     * double quote.
     */
    private static final String URL_START = "src=\"";
    private static final String URL_END = "\"";
    private static final String IMG_END = "/>";
    private static final String IFRAME_END = "</iframe>";
    private NestedScrollView scrollView;
    private TextView authorName;
    private TextView authorStatus;
    private ImageView authorHead;
    private ImageView authorVip;
    private TextView articleTitle;
    private ImageView articleEmotion;
    private TextView articleTime;
    /**
     * Compact copy of the author header; the scroll listener shows it only once the scroll offset
     * passes the top of the tag chip row.
     */
    private ConstraintLayout authorLayout;
    private ImageView authorHeadTop;
    private TextView authorNameTop;
    private TextView authorStatusTop;
    private ImageView authorVipTop;

    private LinearLayout contentLayout;
    private TextView zanNumber;
    private TextView caiNumber;
    private VideoView mVideoView;
    private FlexboxLayout flexboxLayout;

    /**
     * Holds every VideoView created for the current article, inline or top. closeVideoPlay pauses
     * the others through it, and releaseVideo frees them through it; onNewIntent clears it after
     * releasing.
     */
    private List<VideoView> videoViewList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Parallel lists rebuilt by formatContent2: the same index pairs a kind ("Img", "Iframe" or
     * "Text") in keyList with an image URL, an iframe src or paragraph HTML in valueList.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();

    /**
     * Recommended articles shared with the adapter, so refilling this list and notifying is enough
     * to redraw. Its first entry is also where load-more navigates.
     */
    private List<ArticleRecommendBean> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ArticleRecommendAdapter adapter;
    private String pageName;
    /**
     * One-shot timer that awards the READ integral 15 s after a detail response; it is replaced on
     * each response and cancelled in onPause.
     */
    private Timer countTimer;
    /**
     * Null until a detail response arrives. The follow, comment, share, collect and vote paths
     * return early while it is null.
     */
    private TranscriptItemBean bean;
    private TextView rightBtn;
    private RecyclerView commentRec;
    private ArticleCommentAdapter commentAdapter;
    private List<LiveChatBean.DataBean> commentList = new ArrayList<>();

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_transcript_detail;
    }

    @Override
    public void initView() {
        setTitleText("文章详情");
        Bundle extras = getIntent().getExtras();
        // Without extras there is no id to load, so the screen closes before any view is bound.
        if (extras == null) {
            finish();
            return;
        }

        setRefresher();

        rightBtn = findViewById(R.id.author_attention);
        // The follow button is made visible and clickable only when AppUtils.appName() is 1.
        if (1 == AppUtils.appName()) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(this);
        }
        scrollView = findViewById(R.id.article_detail_scroll);
        authorName = findViewById(R.id.author_name);
        authorStatus = findViewById(R.id.author_status);
        authorHead = findViewById(R.id.author_head);
        authorVip = findViewById(R.id.author_vip);
        articleTitle = findViewById(R.id.article_title);
        articleEmotion = findViewById(R.id.article_emotion);
        articleTime = findViewById(R.id.article_time);

        authorLayout = findViewById(R.id.author_info_layout_top);
        authorHeadTop = findViewById(R.id.author_head_top);
        authorNameTop = findViewById(R.id.author_name_top);
        authorStatusTop = findViewById(R.id.author_status_top);
        authorVipTop = findViewById(R.id.author_vip_top);

        contentLayout = findViewById(R.id.content_layout);
        zanNumber = findViewById(R.id.article_zan_number);
        caiNumber = findViewById(R.id.article_cai_number);
        flexboxLayout = findViewById(R.id.fl_select_tab);

        findViewById(R.id.article_zan).setOnClickListener(this);
        findViewById(R.id.article_cai).setOnClickListener(this);
        findViewById(R.id.article_shang).setOnClickListener(this);

        findViewById(R.id.article_detail_edit).setOnClickListener(this);
        findViewById(R.id.article_detail_comment).setOnClickListener(this);

        findViewById(R.id.article_comment_collect).setOnClickListener(this);
        findViewById(R.id.article_share).setOnClickListener(this);

        pageName = extras.getString("pageName");

        recyclerView = findViewById(R.id.article_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mList itself, not a copy, which is why requestRecommendArticle mutates
        // mList in place.
        adapter = new ArticleRecommendAdapter(activity, mList);
        adapter.setOnItemClickListener((v, position) -> openRecommendArticle(v, position));
        recyclerView.setAdapter(adapter);

        commentRec = findViewById(R.id.article_detail_comment_list);
        commentRec.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new ArticleCommentAdapter(this, commentList);
        commentRec.setAdapter(commentAdapter);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
                // With the chip row's top at 600 px, a scroll of 601 px shows the compact header
                // and 600 px hides it again.
                int scrollH = v.getScrollY();
                if (scrollH > flexboxLayout.getTop()) {
                    authorLayout.setVisibility(View.VISIBLE);
                } else {
                    authorLayout.setVisibility(View.GONE);
                }

            }
        });

        // Loading starts last because every callback it triggers writes into the views bound
        // above.
        getData(extras);

    }

    /**
     * Opens the tapped recommendation by id. No "type" extra is put, so getInt returns 0 and
     * getData takes the transcript-detail branch.
     */
    private void openRecommendArticle(View v, int position) {
        String id = mList.get(position).getId();
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2KILOO6ES", "说说详情", "推荐区", "推荐", "", id, mList.get(position).getTitle());
        }
        activity.startActivity(new Intent(activity, TranscriptDetailActivity.class).putExtra("id", id));
    }

    private void onDislikeClick(View v) {
        // Any type other than "0" is treated as a down vote by editUpAndDown.
        editUpAndDown("1");
    }

    /**
     * Pauses every registered player except the one passed in; passing null pauses them all.
     */
    private void closeVideoPlay(VideoView videoView) {
        for (VideoView video : videoViewList) {
            if (videoView == null || video != videoView) {
                video.pause();
            }
        }
    }

    /**
     * Posts a comment on the loaded article with bizId 104, the same bizId requestArticleComment
     * queries with. platForm is set for appName 1, 2 and 3, and is left out for any other value.
     */
    private void submitComment(String content) {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("uid", "" + UserManager.getInstance().getId());
        param.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        param.put("msgType", "2");
        param.put("content", content);
        param.put("targetId", String.valueOf(bean.getId()));
        // Must match the bizId used in requestArticleComment, or the posted comment would not be
        // in the list that is read back.
        param.put("bizId", "104");

        if (AppUtils.appName() == 3) {
            param.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            param.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            param.put("platForm", "app_anzt_anzt");
        }
        param.put("msgSource", "1");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .save(param)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        super.onResponse(baseResponse);
                        toast("评论成功");
                        IntegralUtils.addIntegral("REPLY", null);
                        NzUtils.pushAction("UDE_2H0DDM1IG", "说说详情", "交互区", "");
                    }
                });

    }

    /**
     * Sends an up vote for "0" and a down vote otherwise, keyed by the article id with dataType
     * 100. The loading dialog opened here is closed in onAfter on both the success path and the
     * error path, and the tracking event is pushed as soon as the request is issued, not after it
     * succeeds.
     */
    private void editUpAndDown(String type) {
        if (bean == null) {
            return;
        }
        loadingDialog();

        HashMap<String, String> param = new HashMap<>();
        param.put("userid", String.valueOf(UserManager.getInstance().getId()));
        param.put("uid", String.valueOf(UserManager.getInstance().getId()));
        param.put("dataId", "" + bean.getId());
        param.put("dataType", "100");//作为内容的类型
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        if (type.equals("0")) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(param).execute(new RetrofitCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse baseResponse) {
                    // The new count comes from the text shown now, so the counter view has to hold
                    // a decimal integer: "12" becomes "13".
                    int number = Integer.parseInt(zanNumber.getText().toString()) + 1;
                    zanNumber.setText(String.valueOf(number));

                    // A successful like also awards the LIKE integral and sends a behavior notice
                    // with the current time; that notice's result is ignored.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("sendTime", String.valueOf(System.currentTimeMillis()));
                    params.put("aniuuid", UserManager.getInstance().getAniuUid());
                    params.put("behaviorCode", "ZJTHD");
                    IntegralUtils.addIntegral("LIKE", null);
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).notifyApp(params).execute(new Callback4Data<>());

                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    closeLoadingDialog();
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                    toast(response.getMsg());
                }
            });
            // Tracking codes differ by app; appName 3 pushes nothing for votes.
            String[] likeTrack = new String[]{"说说详情", "内容区", "点赞"};
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2RBJMRSW0", likeTrack);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2CHDRDL3U", likeTrack);
            }
        } else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(param).execute(new RetrofitCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse baseResponse) {
                    int number = Integer.parseInt(caiNumber.getText().toString()) + 1;
                    caiNumber.setText(String.valueOf(number));
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    closeLoadingDialog();
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                    toast(response.getMsg());
                }
            });
            String[] dislikeTrack = new String[]{"说说详情", "内容区", "点踩"};
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_202OZUAUR", dislikeTrack);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2JGPP45UN", dislikeTrack);
            }

        }
    }


    /**
     * Splits the body on "</p>" and classifies each piece, testing for images before iframes, so a
     * piece holding both is read as images only. Each "<img" needs a later "/>" and each "<iframe"
     * a "</iframe>", otherwise substring throws. Example: "<p>a</p><p><img src=\"x\"/></p>" gives
     * Text "<p>a</p>", Img "x", then Text "</p>" for the empty tail. getTextView later drops that
     * tail if it is empty once empty tags are stripped.
     */
    private void formatContent2(String content) {
        keyList.clear();
        valueList.clear();
        String[] paraArr = content.split("</p>");
        for (String p : paraArr) {
            // The text around images in the same piece is not kept; only their src values are.
            if (p.contains("<img")) {
                int imgStart = p.indexOf("<img");
                int imgEnd = p.indexOf("/>", imgStart);
                String imgString = p.substring(imgStart, imgEnd);
                keyList.add("Img");
                valueList.add(formatUrl(imgString));
                // A second image is taken when another "<img" follows the first tag's "/>". Its
                // end is the next "/>" after the first one, and a third image in the same piece is
                // ignored.
                int secStart = p.indexOf("<img", imgEnd);
                if (secStart >= 0) {
                    int secEnd = p.indexOf("/>", imgEnd + 2);
                    imgString = p.substring(secStart, secEnd);
                    keyList.add("Img");
                    valueList.add(formatUrl(imgString));
                }
            } else if (p.contains("<iframe")) {
                int iframeStart = p.indexOf("<iframe");
                int iframeEnd = p.indexOf("</iframe>");
                String url = p.substring(iframeStart, iframeEnd);
                keyList.add("Iframe");
                valueList.add(formatUrl(url));
            } else {
                keyList.add("Text");
                // The split removed the closing tag, so it is put back; the piece after the last
                // "</p>" gets one too.
                valueList.add(p + "</p>");
            }
        }
    }

    /**
     * Cuts the value of the first src attribute: for <img src="a.png" alt=""> the start is just
     * past src=" and the end is the next quote, giving "a.png".
     */
    private String formatUrl(String html) {
        int urlStart = html.indexOf(URL_START) + URL_START.length();
        int urlEnd = html.indexOf(URL_END, urlStart);
        return html.substring(urlStart, urlEnd);
    }


    /**
     * Called from the share dialog's listener after a share. It awards the SHARE integral and
     * pushes a tracking event carrying the channel, title, URL, article id and author id, with a
     * code chosen per app.
     */
    private void recordShare(String channel, String title, String url) {
        String action = "SHARE";
        String[] track = new String[]{"说说详情", "交互区", channel, title, "", url, "说说", String.valueOf(bean.getId()), bean.getAniuuid()};

        IntegralUtils.addIntegral(action, null);
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2N4JT4RTY", track);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2QCWWKYXY", track);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2RJD4F2JI", track);
        }
    }


    /**
     * Shared by both detail endpoints. The item is stored in bean before initData runs, because
     * initData and the side requests it starts read this.bean.
     */
    private Callback4Data<TranscriptItemBean> callback4Data = new Callback4Data<TranscriptItemBean>() {
        @Override
        public void onResponse(TranscriptItemBean item) {
            bean = item;
            String title = "说说";
            String[] track = new String[]{title, "详情页", bean.getTitle(), title, String.valueOf(bean.getId()), bean.getAniuuid()};
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2UWFHVQQJ", track);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2IVRPJIYC", track);
            } else if (3 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_23URISJUN", track);
            }
            // Cancelling first leaves at most one READ award pending, even when the detail is
            // reloaded within 15 s.
            if (countTimer != null) {
                countTimer.cancel();
            }
            countTimer = new Timer();
            // The task runs on the timer's own thread after 15000 ms, not on the main thread.
            countTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IntegralUtils.addIntegral("READ", null);
                }
            }, 15000);
            initData(bean);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // Closes the loading dialog opened in getData, whatever the outcome.
            closeLoadingDialog();
        }

        @Override
        public void onError(BaseResponse response) {
            // Errors are only logged; bean keeps its earlier value, so on a first load it stays
            // null and the click handlers keep returning early.
            Log.e("AAAAAA", "VVVVVVVV--->" + response.getMsg());
        }
    };

    /**
     * With type 1 only norroRioDetail is called. Any other type, including a missing extra read as
     * 0, fetches the transcript detail, bumps the read count and requests the ad. For the read
     * count, tsId and channelid are added to the same map after the detail call is made.
     */
    private void getData(Bundle extra) {
        loadingDialog();
        String id = extra.getString("id");
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        if (UserManager.getInstance().isLogined()) {
            param.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        int type = extra.getInt("type");
        if (type == 1) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).norroRioDetail(param).execute(callback4Data);
        } else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTranscriptDetail(param).execute(callback4Data);
            param.put("tsId", id);
            param.put("channelid", AppUtils.getMarketChannel());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editReadCount(param).execute(new Callback4Data<>());
            requestSplash();
        }

    }


    /**
     * Full-width image whose height follows the loaded bitmap; Glide fills it asynchronously,
     * bound to this activity.
     */
    private View getImageView(String url) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(url).into(imageView);
        return imageView;
    }

    /**
     * Returns null when the paragraph is empty after HtmlUtil strips empty tags, and initData
     * skips null. Otherwise it wraps the HTML in a page with 28 px line height and 3 px vertical
     * padding and renders it in a WebView sized to its content.
     */
    private View getTextView(String text) {
        String html = HtmlUtil.eliminateEmptyLabel(text);
        if (android.text.TextUtils.isEmpty(html)) {
            return null;
        }
        String content = "<html><style>*{line-height:28px;padding:3px 0;margin:0;}</style><body>" + html + "</body></html>";
        WebView webView = new WebView(this);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        webView.setLayoutParams(params);
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        // A link handler is installed only when the paragraph has an anchor. It returns true for
        // every URL, so the WebView never navigates; only URLs containing "/gp_" lead anywhere.
        if (html.contains("<a")) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains("/gp_")) {
                        // The code is the six characters after "gp_": ".../gp_600000.html" gives
                        // "600000".
                        int last = "gp_".length();
                        int aIndex = url.indexOf("gp_") + last;
                        String code = url.substring(aIndex, aIndex + 6);

                        // The display name is the text between the first ">" after the URL's
                        // position in the wrapper HTML and the next "</". With link text
                        // "600000:Name", removing the code leaves ":Name" and removing the colon
                        // leaves "Name".
                        int index = content.indexOf(url);
                        int start = content.indexOf(">", index);
                        int end = content.indexOf("</", start);
                        String name = content.substring(start + 1, end);
                        if (name.contains(code)) {
                            name = name.replace(code, "").trim();
                        }
                        if (name.contains(":")) {
                            name = name.replace(":", "").trim();
                        }

                        Intent intent = new Intent(activity, AssembleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("symbol", code);
                        bundle.putString("name", name);
                        // Codes starting with "6" send market 0 and all others market 1, so
                        // "600000" gives 0 and "000001" gives 1.
                        if (code.startsWith("6")) {
                            bundle.putInt("market", 0);
                        } else {
                            bundle.putInt("market", 1);
                        }
                        bundle.putInt("type", 0);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                    return true;
                }
            });
        }
        return webView;
    }

    /**
     * Turns a timestamp into relative text: under 60000 ms "刚刚", then whole minutes, hours or days
     * by integer division, and from 15 days (1,296,000,000 ms, still within int range) the
     * FORMAT_DAY_DATE_TIME date. A gap of 5,400,000 ms gives 5400000 / 3600000 = 1, so "1小时前". A
     * future time gives a negative gap and reads "刚刚". Any parse failure, null input included,
     * returns the input unchanged.
     */
    private String getTranscriptsTimeText(String time) {
        try {
            Date date = DateUtils.FORMAT_DATE_TIME.parse(time);
            long oldTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            long difference = currentTime - oldTime;
            if (difference < 1000 * 60) {
                //小于1分钟
                return "刚刚";
            } else if (difference < 1000 * 60 * 60) {
                //小于一小时
                long min = difference / (60 * 1000);
                return min + "分钟前";
            } else if (difference < 1000 * 60 * 60 * 24) {
                //小于24小时
                long hours = difference / (60 * 60 * 1000);
                return hours + "小时前";
            } else if (difference < 1000 * 60 * 60 * 24 * 15) {
                //小于15天
                long days = difference / (24 * 60 * 60 * 1000);
                return days + "天前";
            } else {
                //15天以上
                return DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(oldTime));
            }
        } catch (Exception e) {
            return time;
        }
    }


    private View getVideoView(String url) {
        final VideoView videoView = new VideoView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Width is the screen width less 32 dp, matching 16 dp on each side. The height divides
        // before it multiplies, so a 1000 px width gives 1000 / 16 = 62, then 62 * 9 = 558 instead
        // of 562.
        params.width = DisplayUtil.getDisplayWidth( ) - DisplayUtil.dip2px(32);
        params.height = params.width / 16 * 9;
        videoView.setLayoutParams(params);

        //设置视频画面的填充模式
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);

        //创建控制器
        StandardVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new CompleteView(this));
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb); //封面图
        // The cover image depends on the app: appName 2 and 3 have their own drawables, and any
        // other value uses the default.
        if (2 == AppUtils.appName()) {
            Glide.with(this).load(R.drawable.ugc_live_anzt).into(thumb);
        } else if (3 == AppUtils.appName()) {
            Glide.with(this).load(R.drawable.ugc_live_wgp).into(thumb);
        } else {
            Glide.with(this).load(R.drawable.ugc_live_dzcj).into(thumb);
        }
        prepareView.setClickStart();//点击视频区域开始播放视频
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(this));//点播控制器
        controller.addControlComponent(new GestureView(this));//滑动控制视图
        controller.setEnableOrientation(false); //不根据屏幕方向自动进入/退出全屏
        videoView.setVideoController(controller); //设置控制器

        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                // Entering STATE_PREPARING pauses the other inline videos and posts a "closed"
                // event on the EventBus.
                if (playState == VideoView.STATE_PREPARING) {
                    closeVideoPlay(videoView);
                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                    eventBusBean.tag = "closed";
                    EventBus.getDefault().post(eventBusBean);
                }
            }
        });

        // The player id is the Base64-decoded text between "cc/" and "/s/" in the iframe src. Both
        // markers must be present and in that order, or substring throws.
        int indexStart = url.indexOf("cc/");
        int indexEnd = url.indexOf("/s/");
        String encodeStr = url.substring(indexStart + 3, indexEnd);
        byte[] wordBytes = Base64.decode(encodeStr, Base64.DEFAULT);
        String videoId = new String(wordBytes);


        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("videoId", videoId);
        requestParams.put("userId", "YOUR_CC_USER_ID");
        // The playable URL is requested asynchronously and set on the view only when the response
        // arrives.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getccplayurl(requestParams).execute(new Callback4Data<VideoUrlBean.DataBean>() {
            @Override
            public void onResponse(VideoUrlBean.DataBean dataBean) {
                videoView.setUrl(dataBean.getPlayurl20());
            }
        });

        // Registering the view lets closeVideoPlay and releaseVideo reach it.
        videoViewList.add(videoView);

        return videoView;
    }

    /**
     * Load-more does not page. It opens the first recommended article, or shows a toast when there
     * is none, and the load-more indicator is finished in both cases.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (mList.isEmpty()) {
            toast("没有了..");
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
            activity.startActivity(new Intent(activity, TranscriptDetailActivity.class).putExtra("id", mList.get(0).getId()));
        }
    }

    /**
     * The parameter is the object callback4Data just stored in this.bean, and the method reads
     * both. The side requests start first because they only need the article id; the tag chips,
     * header, counts, body, top video and author badge follow.
     */
    private void initData(TranscriptItemBean bean) {
        requestRecommendArticle();
        requestArticleComment();
        if (!TextUtils.isEmpty(this.bean.getTagn())) {
            int normalPadding = DisplayUtil.dip2px(8);
            int smallPadding = DisplayUtil.dip2px(3);

            String tagn = this.bean.getTagn();
            // ASCII and full-width commas and semicolons all become spaces before the split on
            // single spaces. "A,B；；C" becomes "A B  C", then ["A","B","","C"], and the empty entry
            // is skipped, giving chips A, B and C.
            if (tagn.contains(",")) {
                tagn = tagn.replaceAll(",", " ");
            }
            if (tagn.contains(";")) {
                tagn = tagn.replaceAll(";", " ");
            }
            if (tagn.contains("，")) {
                tagn = tagn.replaceAll("，", " ");
            }
            if (tagn.contains("；")) {
                tagn = tagn.replaceAll("；", " ");
            }
            tagn = tagn.trim();
            String[] data = tagn.split(" ");
            // One params object is shared by every chip.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);

            // These margins put an 8 dp gap above and to the right of each chip.
            params.setMargins(0, normalPadding, normalPadding, 0);
            // Clearing first keeps a reload from duplicating chips.
            flexboxLayout.removeAllViews();
            for (int i = 0; i < data.length; i++) {
                String tag = data[i];
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                TextView tv = new TextView(activity);
                tv.setPadding(normalPadding, smallPadding, normalPadding, smallPadding);
                tv.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_bg));
                tv.setText(tag);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(0xFF424242);
                tv.setSingleLine();

                flexboxLayout.addView(tv, params);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each chip opens the tag's article list with the tag text it shows.
                        startActivity(new Intent(activity, TagTranscriptsActivity.class).putExtra("tag", tag));
                    }
                });
            }
        }
        // Attention 0 means not followed; the follow click toggles the same value.
        rightBtn.setText(this.bean.getAttention() == 0 ? "加关注" : "取消关注");
        authorName.setText(bean.getUname());
        authorNameTop.setText(bean.getUname());
        Glide.with(this).load(bean.getUface()).into(authorHead);
        Glide.with(this).load(bean.getUface()).into(authorHeadTop);
        authorVip.setVisibility((this.bean.getUserlevel() == 1) ? View.VISIBLE : View.INVISIBLE);
        authorVipTop.setVisibility((this.bean.getUserlevel() == 1) ? View.VISIBLE : View.INVISIBLE);
        articleTitle.setText(bean.getTitle());
        String time = getTranscriptsTimeText(bean.getInsertdate());
        articleTime.setText(time);
        // 0 hides the icon; 30 and above uses emotion1, 22–29 emotion2, 6–21 emotion3, and
        // anything else, such as 1–5 or a negative value, emotion4. For example 25 shows emotion2.
        if (this.bean.emotion != 0) {
            articleEmotion.setVisibility(View.VISIBLE);
            if (this.bean.emotion >= 30) {
                Glide.with(this).load(R.mipmap.emotion1).into(articleEmotion);
            } else if (this.bean.emotion >= 22) {
                Glide.with(this).load(R.mipmap.emotion2).into(articleEmotion);
            } else if (this.bean.emotion >= 6) {
                Glide.with(this).load(R.mipmap.emotion3).into(articleEmotion);
            } else {
                Glide.with(this).load(R.mipmap.emotion4).into(articleEmotion);
            }
        } else {
            articleEmotion.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getTrans())) {
            // trans is a JSON object whose "up" and "down" strings become the counters that
            // editUpAndDown later parses and increments.
            JSONObject object = JSON.parseObject(bean.getTrans());
            String up = object.getString("up");
            String down = object.getString("down");
            zanNumber.setText(up);
            caiNumber.setText(down);
        }

        // The body is rebuilt from scratch; the loop relies on keyList and valueList being
        // index-aligned.
        contentLayout.removeAllViews();
        formatContent2(bean.getContent());
        for (int i = 0; i < keyList.size(); i++) {
            String module = keyList.get(i);
            String url = valueList.get(i);
            View view;
            switch (module) {
                case "Img":
                    view = getImageView(url);
                    contentLayout.addView(view);
                    break;
                case "Iframe":
                    view = getVideoView(url);
                    contentLayout.addView(view);
                    break;
                default:
                    view = getTextView(url);
                    if (view != null) {
                        contentLayout.addView(view);
                    }

                    break;
            }
        }

        // The top player is shown only when kpcover is non-empty. kpcover is its play URL and
        // thumbnail its cover, sized with the same 16 dp margins and 16:9 integer formula as the
        // inline players.
        mVideoView = findViewById(R.id.content_video);

        //播放
        if (!TextUtils.isEmpty(bean.getKpcover())) {
            mVideoView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVideoView.getLayoutParams();
            params.leftMargin = DisplayUtil.dip2px(16.0F);
            params.rightMargin = DisplayUtil.dip2px(16.0F);

            params.width = DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(32.0F);
            params.height = params.width / 16 * 9;
            mVideoView.setLayoutParams(params);

            initVideoView(bean.getThumbnail(), bean.getKpcover());
        } else {
            mVideoView.setVisibility(View.GONE);
        }


        // The author badge is used only for appName 1. Qualification 1 ("顾") takes precedence over
        // userauth 2 ("砖") and 7 ("官"); any other combination hides both badge views.
        if (1 == AppUtils.appName()) {
            authorStatus.setVisibility(View.VISIBLE);
            if (this.bean.getQualification() == 1) {
                authorStatus.setText("顾");
                authorStatusTop.setText("顾");
            } else if (this.bean.getUserauth() == 2) {
                authorStatus.setText("砖");
                authorStatusTop.setText("砖");
            } else if (this.bean.getUserauth() == 7) {
                authorStatus.setText("官");
                authorStatusTop.setText("官");
            } else {
                authorStatus.setVisibility(View.GONE);
                authorStatusTop.setVisibility(View.GONE);
            }
        } else {
            authorStatus.setVisibility(View.GONE);
            authorStatusTop.setVisibility(View.GONE);
        }

    }

    /**
     * Configures the top player with the given cover and play URL and registers it in
     * videoViewList. It uses setOnStateChangeListener, not add, and entering STATE_PREPARING here
     * only posts the "closed" event, without pausing the other players.
     */
    public VideoView initVideoView(String headUrl, String tvplayUrl) {
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        StandardVideoController controller = new StandardVideoController(this);
        PrepareView prepareView = new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(this).load(headUrl).into(thumb);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new GestureView(this));
        controller.setEnableOrientation(false);
        mVideoView.setVideoController(controller);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                if (playState == VideoView.STATE_PREPARING) {
                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                    eventBusBean.tag = "closed";
                    EventBus.getDefault().post(eventBusBean);
                }
            }
        });
        mVideoView.setUrl(tvplayUrl);
        videoViewList.add(mVideoView);

        return mVideoView;
    }


    @Override
    public void onClick(View v) {
        // The base handler runs first; then quick repeat taps and logged-out users are turned away
        // before any branch runs.
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(this);
            return;
        }
        if (v.getId() == R.id.author_attention) {
            if (bean == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("guestId", "" + bean.getUid());
            params.put("guestAniuUid", "" + bean.getAniuuid());
            params.put("userId", "" + UserManager.getInstance().getId());
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            // The current attention state is sent as type. On success it is flipped locally
            // between "0" and "1" and the button text is switched to match.
            params.put("type", "" + bean.getAttention());
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(params).execute(new Callback4Data<Object>() {
                @Override
                public void onResponse(Object response) {
                    toast("成功");
                    if (bean.getAttention() == 0) {
                        bean.setAttention("1");
                        rightBtn.setText("取消关注");
                        IntegralUtils.addIntegral("FOLLOW", null);
                    } else {
                        bean.setAttention("0");
                        rightBtn.setText("加关注");
                    }
                }
            });
        } else if (v.getId() == R.id.article_zan) {
            editUpAndDown("0");
        } else if (v.getId() == R.id.article_shang) {
            // A null page name becomes empty before it reaches the reward dialog.
            String rewardPageName = pageName;
            if (rewardPageName == null) {
                rewardPageName = "";
            }
            RewardDialog dialog = new RewardDialog(this, rewardPageName);
            dialog.setBtnContent("立即打赏");
            dialog.setTabId(bean);
            dialog.setOnFinishListener(new RewardDialog.OnFinishListener() {
                @Override
                public void finishListener() {
                    if (1 == AppUtils.appName()) {
                        NzUtils.pushAction("UDE_2NOIHPIUW", "说说详情", "内容区", "打赏");
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (v.getId() == R.id.article_cai) {
            // 点踩
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setTitleText(R.string.sure_down);
            dialog.setBtnContent("确认");
            dialog.show();
            dialog.setPositiveListener(view -> onDislikeClick(view));
        } else if (v.getId() == R.id.article_detail_edit || v.getId() == R.id.article_detail_comment) {
            //评论
            if (bean == null) {
                return;
            }

            CommentDialog dialog = new CommentDialog(activity, text -> submitComment(text));
            dialog.show();
        } else if (v.getId() == R.id.article_share) {
            if (bean == null) {
                return;
            }
            String url = ""; //H5 分享页面
            // The share page URL depends on the app and carries the article id; the description is
            // the body converted to plain text.
            if (1 == AppUtils.appName()) {
                url = "https://share-one.example/page/KXDetail.html?id=" + bean.getId();
            } else if (2 == AppUtils.appName()) {
                url = "https://share-two.example/page/KXDetail.html?id=" + bean.getId();
            } else {
                url = "https://share-three.example/page/KXDetail.html?id=" + bean.getId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("shareTitle", bean.getTitle());
            bundle.putString("shareDescription", HtmlUtil.htmlToText(bean.getContent()));
            bundle.putString("shareUrl", url);
            bundle.putString("shareWbUrl", url);
            bundle.putString("pageUrl", url);


            ShareDialog dialog = new ShareDialog(activity, bundle, 1);

            dialog.setListener((channel, title, shareUrl) -> recordShare(channel, title, shareUrl));

            dialog.show();
        } else if (v.getId() == R.id.article_comment_collect) {
            //收藏
            if (bean == null) {
                return;
            }
            // The current collect state is sent as type. On success the message is chosen from the
            // state before the change, then XOR 1 flips it: collect 0 shows "收藏成功" and becomes 1.
            HashMap<String, String> map = new HashMap<>();
            map.put("statId", String.valueOf(bean.getId()));
            map.put("uId", String.valueOf(bean.getUid()));
            map.put("aniuUid", bean.getAniuuid());
            map.put("userId", String.valueOf(UserManager.getInstance().getId()));
            map.put("type", String.valueOf(bean.getCollect()));

            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editCollect(map).execute(new RetrofitCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse baseResponse) {
                    super.onResponse(baseResponse);
                    String text = bean.getCollect() == 0 ? "收藏成功" : "取消收藏成功";
                    toast(text);
                    if (1 == AppUtils.appName()) {
                        NzUtils.pushAction("UDE_2CQM0U9AM", "说说详情", "交互区", text);
                    }
                    bean.setCollect(bean.getCollect() ^ 1);
                }
            });


        }
    }

    /**
     * Resets the scroll position, body, recommendations and chips, releases and forgets all
     * players, then loads the id in the new intent. setIntent is not called, so getIntent()
     * elsewhere still returns the first intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        scrollView.smoothScrollTo(0, 0);
        contentLayout.removeAllViews();
        mList.clear();
        adapter.notifyDataSetChanged();
        flexboxLayout.removeAllViews();
        releaseVideo();
        videoViewList.clear();
        getData(intent.getExtras());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened with from=wx, the main screen is opened after the default
        // back handling through a URI built as "<APPLABEL>://main".
        String from = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(from) && from.equals("wx")) {
            IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
        }
    }

    /**
     * Fills the recommendation list for the current article id, adding the user id when logged in.
     * A null list leaves the previous entries as they were.
     */
    private void requestRecommendArticle() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(bean.getId()));
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRecommend(map).execute(new RetrofitCallBack<List<ArticleRecommendBean>>() {
            @Override
            public void onResponse(List<ArticleRecommendBean> list) {
                super.onResponse(list);
                if (list == null) {
                    return;
                }
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void requestArticleComment() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Only the first page of up to 50 comments is fetched.
        params.put("pageNo", String.valueOf(1));
        params.put("pageSize", String.valueOf(50));
        params.put("targetId", String.valueOf(bean.getId()));
        params.put("bizId", "104");

        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .newqueryQuestion(params)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> dataBeans) {
                        super.onResponse(dataBeans);
                        commentList.clear();
                        commentList.addAll(dataBeans);
                        commentAdapter.notifyDataSetChanged();
                        // The inline comment prompt is hidden when comments exist and shown when
                        // there are none.
                        if (commentList.size() > 0) {
                            findViewById(R.id.article_detail_edit).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.article_detail_edit).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Asks for the ads of one fixed slot and shows only the first, which opens its link on tap. A
     * null or empty result leaves the ad view as the layout defines it.
     */
    private void requestSplash() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", "131");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchAdvertise(map)
                .execute(new Callback4List<Adbean>() {
                    @Override
                    public void onResponse(List<Adbean> ads) {
                        super.onResponse(ads);
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        Adbean advertise = ads.get(0);

                        ImageView adView = findViewById(R.id.article_detail_ad);
                        adView.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(advertise.getUrl()).into(adView);
                        adView.setOnClickListener(v -> IntentUtil.openActivity(activity, advertise.getHrefUrl()));
                    }
                });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases every player and cancels the read timer, so pausing within
        // 15 s of a load gives no READ award; nothing restarts the timer on resume.
        releaseVideo();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    /**
     * Releases each registered player, leaves full screen where needed, and forces portrait
     * orientation back.
     */
    private void releaseVideo() {
        if (!videoViewList.isEmpty()) {
            for (VideoView videoView : videoViewList) {
                videoView.release();

                if (videoView.isFullScreen()) {
                    videoView.stopFullScreen();
                }
            }
        }
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setRefresher() {
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-down refresh is off, and load-more fires only on an explicit pull-up, never
        // automatically near the end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener((layout) -> onLoadMore(layout));

    }


}
