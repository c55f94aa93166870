/*
 * Shows one quick-review item chosen by the "id" extra: its title, text, keyword tags, mood icon
 * and video, plus recommended items, a recommended course and the comment thread. initView wires
 * the views and the player, then starts four independent requests. Their callbacks fill the shared
 * lists and adapters in whatever order they arrive. The first recommended item is the "next"
 * target for the video end screen and the pull-up gesture, and both reopen this activity with its
 * id. A new intent clears the page and reloads everything after a one-second delay.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DiscussRecommendBean;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.bean.FastRecommendClassBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.PrepareView;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.AutoPlayCompleteView;
import tv.aniu.dzlc.weidgt.CommentDialog;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 点评详情页
 */
public class FastDiscussDetailActivity extends BaseActivity {
    private TextView title, content, time, pageTitle;
    private FlexboxLayout flexboxLayout;
    private NestedScrollView scrollView;
    private PrepareView prepareView;
    private VodControlView controlView;
    private AutoPlayCompleteView completeView;
    private RecyclerView recommendRec, classRec, commentRec;
    private RecommendDiscussAdapter discussAdapter;
    private ClassicsHeader classicsHeader;
    private SmartRefreshLayout refreshLayout;
    private ImageView iv;
    private RecommendClassAdapter classAdapter;
    private FastDiscussCommentAdapter commentAdapter;
    /**
     * Id of the item on screen. It is read from the "id" extra in initView, replaced by the
     * delayed task in onNewIntent, and sent as targetId when loading or posting comments.
     */
    private String kpId = "";
    /**
     * Recommended items backing discussAdapter. Index 0 is also the item opened by auto-play-next
     * and by the pull-up gesture, so its order matters.
     */
    private List<DiscussRecommendBean> mList = new ArrayList<>();
    private List<FastRecommendClassBean.RecommendClass> classBeanList = new ArrayList<>();
    private List<LiveChatBean.DataBean> commentList = new ArrayList<>();
    /**
     * Pixel sizes computed once per instance and reused as padding and margins for every keyword
     * tag view.
     */
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    /**
     * Mirrors the player's fullscreen state from the state listener, so onKeyDown can turn a back
     * press into leaving fullscreen.
     */
    private boolean isFullScreen = false;
    private VideoView mVideoView;
    /**
     * Last detail returned by getDiscussDetail and null until the first successful response. The
     * share button does nothing while it is null, and reportShare reads its id and master uid.
     */
    public FastDiscussBean.DataBean.KuaipingBean kuaipingBean;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_fast_discuss_detail;
    }

    @Override
    public void initView() {
        // With no extras the method returns before any view is wired or any request is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Player and refresher are set up before the requests start, because their callbacks write
        // to prepareView, mVideoView and completeView.
        setRefresher();
        setPlayer();
        pageTitle = findViewById(R.id.activity_header_title);
        // Gives the header title a 36dp margin on each side and truncates it to one ellipsized
        // line, so a long title stays inside that space.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pageTitle.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(36);
        params.rightMargin = DisplayUtil.dip2px(36);

        pageTitle.setSingleLine();
        pageTitle.setEllipsize(TextUtils.TruncateAt.END);
        scrollView = findViewById(R.id.fast_discuss_scroll);
        title = findViewById(R.id.fast_discuss_title);
        content = findViewById(R.id.fast_discuss_content);
        time = findViewById(R.id.fast_discuss_time);
        flexboxLayout = (findViewById(R.id.fl_select_tab));
        iv = (findViewById(R.id.iv));

        recommendRec = findViewById(R.id.fast_discuss_recommend);
        recommendRec.setLayoutManager(new LinearLayoutManager(this));
        discussAdapter = new RecommendDiscussAdapter(this, mList);
        discussAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The analytics event is pushed only for app variant 1, but the navigation below
                // happens for every variant.
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2KILOO6ES", "掌评详情", "推荐区", "推荐", "", mList.get(position).getId(), mList.get(position).getTitle());
                }
                // Reopens this same activity with the clicked item's id. Depending on the launch
                // mode, it either creates a new instance or arrives in onNewIntent, which reloads
                // the page in place.
                activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                        .putExtra("id", mList.get(position).getId()));
            }
        });
        recommendRec.setAdapter(discussAdapter);

        classRec = findViewById(R.id.fast_discuss_class);
        classRec.setLayoutManager(new LinearLayoutManager(this));
        classAdapter = new RecommendClassAdapter(this, classBeanList);
        classAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A course with no type is ignored. Type "2" adds "&type=6" to the course page
                // URL, and any other type opens it without that parameter; for example, id 7 with
                // type "2" ends in "?id=7&type=6".
                String type = classBeanList.get(position).getType();
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                if (classBeanList.get(position).getType().equals("2")) {
                    IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + classBeanList.get(position).getId() + "&type=6");
                } else {
                    IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + classBeanList.get(position).getId());
                }
            }
        });
        classRec.setAdapter(classAdapter);

        commentRec = findViewById(R.id.fast_discuss_comment_list);
        commentRec.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new FastDiscussCommentAdapter(this, commentList);
        commentRec.setAdapter(commentAdapter);
        // All three buttons go through onClick below, which shares the double-click and login
        // checks between them.
        findViewById(R.id.fast_discuss_edit).setOnClickListener(this);
        findViewById(R.id.fast_discuss_comment).setOnClickListener(this);
        findViewById(R.id.fast_discuss_share).setOnClickListener(this);

        kpId = bundle.getString("id");
        // The four loads do not depend on each other, so each one fills only its own section.
        getDiscussDetail(kpId);
        getRecommendDiscuss(kpId);
        getRecommendClass(kpId);
        getDiscussComment(kpId);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first. Then fast repeated taps are dropped, and a logged-out user
        // sees the login prompt instead of any action.
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(this);
            return;
        }
        switch (view.getId()) {
            case R.id.fast_discuss_edit:
            case R.id.fast_discuss_comment:
                // The edit box and the comment button both open the same dialog, and the text
                // entered there is sent by postComment.
                new CommentDialog(activity, comment -> {
                    postComment(comment);
                }).show();
                break;
            case R.id.fast_discuss_share:
                if (kuaipingBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // One link, the fixed page address followed by the item id, is used as the share,
                // Weibo and page URL alike.
                String url = "https://share.example/vue/KPDetail.html?id=" + kuaipingBean.getId();
                bundle.putString("shareTitle", title.getText().toString());
                bundle.putString("shareDescription", content.getText().toString());
                bundle.putString("shareUrl", url);
                bundle.putString("shareWbUrl", url);
                bundle.putString("pageUrl", url);
                ShareDialog shareDialog = new ShareDialog(activity, bundle, 1);
                // The dialog reports the chosen platform, channel and share type back, and
                // reportShare records them.
                shareDialog.setListener((platform, channel, shareType) -> {
                    reportShare(platform, channel, shareType);
                });
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    private void reportShare(String platform, String channel, String shareType) {
        // Built from kuaipingBean, which is non-null here because the share branch of onClick
        // returns before opening the dialog when it is null.
        String[] params = {"掌评详情", "交互区", platform, channel, "", shareType, "掌评", String.valueOf(kuaipingBean.getId()), kuaipingBean.getMasteraniuuid()};
        // Share points are added for every app variant. The analytics event id is picked by
        // variant 1, 2 or 3, and any other value sends no event.
        IntegralUtils.addIntegral("SHARE", null);
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2N4JT4RTY", params);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2QCWWKYXY", params);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2RJD4F2JI", params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果全屏先退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While fullscreen, a back press simulates a tap on the control bar's fullscreen
            // button and is consumed, so a second back press is needed to leave the page.
            if (isFullScreen) {
                controlView.onClick(controlView.findViewById(R.id.fullscreen));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取评论
     *
     * @param targetId
     */
    private void getDiscussComment(String targetId) {
        // Loads only the first page of 50 comments. Business id "119" must match the one used in
        // postComment, or a posted comment would not show up here.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(1));
        map.put("pageSize", String.valueOf(50));
        map.put("targetId", targetId);
        map.put("bizId", "119");
        RetrofitHelper.getInstance().getApi(AnztApi.class).newqueryQuestion(map)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> data) {
                        super.onResponse(data);
                        // Replaces the whole list instead of appending, so a reload after posting
                        // shows the server's current thread without duplicates.
                        commentList.clear();
                        commentList.addAll(data);
                        commentAdapter.notifyDataSetChanged();
                        if (commentList.size() > 0) {//如果有评论了，就把评论框隐藏
                            findViewById(R.id.fast_discuss_edit).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.fast_discuss_edit).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 评论
     *
     * @param content
     */
    private void postComment(String content) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Ids are concatenated with an empty string, so a missing value is sent as the text "null"
        // rather than being dropped.
        map.put("uid", UserManager.getInstance().getId() + "");
        map.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        map.put("msgType", "2");
        map.put("content", content);
        map.put("targetId", kpId);
        map.put("bizId", "119");
        // The platform tag depends on the app variant (3, 1 or 2). Any other value leaves the key
        // out of the request.
        if (AppUtils.appName() == 3) {
            map.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            map.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            map.put("platForm", "app_anzt_anzt");
        }
        map.put("msgSource", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(map)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        toast("评论成功");
                        IntegralUtils.addIntegral("REPLY", null);
                        if (1 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_2H0DDM1IG", "掌评详情", "交互区", "");
                        }
                        // Reloads the thread so the new comment appears. A non-empty result also
                        // hides the edit box.
                        getDiscussComment(kpId);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the video and the end screen's countdown keeps the page from auto-opening the
        // next item while it is in the background.
        mVideoView.pause();
        if (completeView != null) {
            completeView.stopCountDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Null-checked because initView can return before setPlayer assigns the player.
            mVideoView.release();
        }
    }

    private void getDiscussDetail(String id) {
        // The loading dialog is closed in onAfter below, so it is dismissed whether or not a
        // usable detail arrives.
        loadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("pNo", "1");
        // Every app variant except 1 adds "tg"="1" to the request.
        if (AppUtils.appName() != 1) {
            map.put("tg", "1");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getFastDiscussById(map)
                .execute(new Callback4Data<FastDiscussBean.DataBean.KuaipingBean>() {
                    @Override
                    public void onResponse(final FastDiscussBean.DataBean.KuaipingBean detail) {
                        // A null detail leaves the page blank, and kuaipingBean keeps its previous
                        // value.
                        if (detail == null) {
                            return;
                        }
                        kuaipingBean = detail;
                        String[] params = {"掌评", "详情页", detail.getTitle(), "掌评", String.valueOf(kuaipingBean.getId()), kuaipingBean.getMasteraniuuid()};
                        if (1 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_2UWFHVQQJ", params);
                        } else if (2 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_2IVRPJIYC", params);
                        } else if (3 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_23URISJUN", params);
                        }

                        // Picks the mood icon by emotion score: 30 or more gives emotion1, 22–29
                        // emotion2, 10–21 emotion3 and below 10 emotion4. For example, a score of
                        // 25 shows emotion2.
                        if (detail.emotion >= 30) {
                            Glide.with(activity).load(R.mipmap.emotion1).into(iv);
                        } else if (detail.emotion >= 22 && detail.emotion < 30) {
                            Glide.with(activity).load(R.mipmap.emotion2).into(iv);
                        } else if (detail.emotion >= 10 && detail.emotion < 22) {
                            Glide.with(activity).load(R.mipmap.emotion3).into(iv);
                        } else if (detail.emotion < 10) {
                            Glide.with(activity).load(R.mipmap.emotion4).into(iv);
                        }

                        // The title is shown twice, in the page header and above the content.
                        setTitleText(detail.getTitle());
                        title.setText(detail.getTitle());
                        content.setText(detail.getContent());
                        time.setText("发布于：" + StringUtil.getTranscriptsTimeText(detail.getAddtime()));

                        // The thumbnail goes into the prepare view's image, which is shown until
                        // playback begins.
                        ImageView imageView = prepareView.findViewById(R.id.thumb);
                        Glide.with(activity).load(detail.getIcon())
                                .into(imageView);

                        // Playback starts automatically. Reaching the preparing state makes the
                        // listener in setPlayer post a "closed" event.
                        mVideoView.setUrl(detail.getFetchurl());
                        mVideoView.start();
                        if (!TextUtils.isEmpty(detail.getEditorkeyword())) {
                            // Tags are separated by single spaces, and each piece becomes its own
                            // tag view.
                            String[] split = detail.getEditorkeyword().split(" ");

                            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, dp8, dp8, 0);
                            // Old tags are removed first so a reload does not stack a new set onto
                            // the previous one.
                            flexboxLayout.removeAllViews();
                            for (final String keyword : split) {
                                TextView textView = new TextView(activity);
                                textView.setPadding(dp8, dp3, dp8, dp3);
                                textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_bg));
                                textView.setText(keyword);
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                textView.setTextColor(0xff424242);
                                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                textView.setSingleLine();
                                // All tags share one LayoutParams object, giving each the same top
                                // and right margin of dp8.
                                flexboxLayout.addView(textView, layoutParams);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens a keyword search page hosted by TopHomeActivity.
                                        // The fragment class name travels as "name" and the
                                        // keyword as "id".
                                        activity.startActivity(new Intent(activity, TopHomeActivity.class)
                                                .putExtra("tag", false)
                                                .putExtra("name", "tv.aniu.dzlc.fastDiscuss.SearchKeyFastDiscussFragment")
                                                .putExtra("title", "点评")
                                                .putExtra("id", keyword));
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }


    /**
     * 推荐课程
     */
    private void getRecommendClass(String id) {
        // Asks for one course (page size 1) under a fixed product id and rtc value, and adds
        // aniuUid only when a user is logged in.
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", "004");
        map.put("rtc", "20160703021056687Q79uvNz");
        map.put("pageSize", "1");
        map.put("pageNo", "1");
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getFastDetailClass(map)
                .execute(new Callback4Data<FastRecommendClassBean>() {
                    @Override
                    public void onResponse(FastRecommendClassBean fastRecommendBean) {
                        super.onResponse(fastRecommendBean);
                        // The list is replaced only when the response has content, so a null or
                        // empty result keeps whatever course was shown before.
                        if (fastRecommendBean != null && fastRecommendBean.getContent() != null && !fastRecommendBean.getContent().isEmpty()) {
                            classBeanList.clear();
                            classBeanList.addAll(fastRecommendBean.getContent());
                            classAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 推荐掌评
     */
    private void getRecommendDiscuss(String id) {
        HashMap<String, String> map = new HashMap<>();
        // Asks for three items related to this id, passing the device IP and, when logged in, the
        // user's uid.
        map.put("id", id);
        map.put("muid", "DA6715B1-DA32-480A-BABF-2D7B14FB9251");
        map.put("num", "3");
        map.put("ip", AppUtils.APP_IP);
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRecommendDiscuss(map)
                .execute(new RetrofitCallBack<List<DiscussRecommendBean>>() {
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onResponse(List<DiscussRecommendBean> list) {
                        super.onResponse(list);
                        // A null list leaves the current recommendations in place. An empty list
                        // clears them, and the method then returns before touching the end screen.
                        if (list == null) {
                            return;
                        }
                        mList.clear();
                        mList.addAll(list);
                        discussAdapter.notifyDataSetChanged();
                        if (mList.isEmpty()) {
                            return;
                        }

                        // The first recommendation supplies the cover and title shown on the
                        // video's completion screen as the next item.
                        DiscussRecommendBean discussRecommendBean = mList.get(0);
                        completeView.setNextCover(discussRecommendBean.getPic_path());// 封面 url
                        completeView.setNextTitle(discussRecommendBean.getTitle());// 推荐点评title
                    }
                });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old page is cleared right away and the loading dialog covers it until the delayed
        // reload below runs.
        resetPageLayout();
        loadingDialog();
        Handler handler = new Handler();
        // This Handler is created on the thread handling the intent, so the delayed reload also
        // runs there, one second later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                kpId = intent.getStringExtra("id");
                getDiscussDetail(kpId);
                getRecommendDiscuss(kpId);
                // kpId changes only when this delayed task runs, so for the first second after a
                // new intent, comments and the other requests still use the previous id. The
                // recommended-class list is requested here as well as in initView.
                getRecommendClass(kpId);
                getDiscussComment(kpId);
            }
        }, 1000);
    }

    private void resetPageLayout() {
        // Releases the player so the previous video stops before the new item loads.
        mVideoView.release();
        content.setText("");
        title.setText("");
        flexboxLayout.removeAllViews();
        mList.clear();
        discussAdapter.notifyDataSetChanged();
        commentList.clear();
        commentAdapter.notifyDataSetChanged();
        // Only text, tags, recommendations and comments are cleared. The course list, time line
        // and mood icon remain until the reload replaces them.
        scrollView.scrollTo(0, 0);
    }

    private void setPlayer() {
        mVideoView = findViewById(R.id.fast_discuss_video);
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        int w = DisplayUtil.getDisplayWidth();
        params.width = w;
        // The player is sized to the screen width with a 16:9 height. For example, a width of 1080
        // gives a height of 1080*9/16 = 607 after integer division.
        params.height = w * 9 / 16;
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                // When a new video starts preparing, a "closed" event goes out on the default
                // EventBus to whatever subscribers elsewhere handle that tag.
                if (playState == VideoView.STATE_PREPARING) {
                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                    eventBusBean.tag = "closed";
                    EventBus.getDefault().post(eventBusBean);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                super.onPlayerStateChanged(playerState);
                isFullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
            }
        });

        // Components are added in this order: error view, prepare view, completion view, control
        // bar and gesture view.
        BaseVideoController controller = new StandardVideoController(this);
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        prepareView = new PrepareView(this);//准备播放界面
        ImageView play = prepareView.findViewById(R.id.start_play);//播放按钮
        play.setImageResource(R.mipmap.prepare_player);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        completeView = new AutoPlayCompleteView(this);

        completeView.setListener(new AutoPlayCompleteView.OnPlayNextListener() {
            @Override
            public void onPlayNext() {
                // When there are no recommendations, the end screen's next action does nothing.
                if (mList.isEmpty()) {
                    return;
                }
                activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                        .putExtra("id", mList.get(0).getId()));
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_28ATIN6N9", "掌评", "顺时", mList.get(0).getId());
                }
            }
        });
        controller.addControlComponent(completeView);//自动完成结束页面

        controlView = new VodControlView(this);//点播控制条
        controller.addControlComponent(controlView);
        GestureView gestureView = new GestureView(this);//滑动控制视图
        controller.addControlComponent(gestureView);
        // Orientation-driven fullscreen is turned off, so rotating the device does not toggle
        // fullscreen by itself. Fullscreen changes come only from the control bar.
        controller.setEnableOrientation(false);

        mVideoView.setVideoController(controller);//设置控制器
    }

    /**
     * 设置刷新
     */
    private void setRefresher() {
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off and load-more is on but not automatic. The pull-up gesture acts
        // as "open next item" instead of loading a page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 拉动时打开第一条推荐掌评
                if (mList.isEmpty()) {
                    toast("没有了..");
                    // The footer is finished on both branches so it never stays in the loading
                    // state.
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                    activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                            .putExtra("id", mList.get(0).getId()));
                    // Unlike the click and auto-play paths, this event is pushed for every app
                    // variant.
                    NzUtils.pushAction("UDE_28ATIN6N9", "掌评", "上拉", mList.get(0).getId());
                }
            }
        });
    }

}
