/*
 * Shows one voice question in detail: a header with the advisor, the question text, its listeners
 * and up to two voice answers, above a paged list of answered items fetched for the same advisor.
 * The question bean comes from the intent extra "content", or is fetched by the "id" extra. When
 * it arrives, initHeadView builds or rebinds the header and getData loads list pages. A tap on a
 * voice answer goes through login, profile check and consent, then either plays the reply or
 * records a listen and runs the order and payment flow, whose success refetches the answers and
 * plays the tapped one. clickVoiceIndex is the shared state that ties a tap to the PlayUtils
 * callbacks, which redraw voice1, voice2 and voiceStatus.
 */
package tv.aniu.dzlc.wgp.ask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.AnswerBean;
import tv.aniu.dzlc.bean.GuestSubscribeEvent;
import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.weidgt.WenGuPiaoCheckDialog;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.adapter.HotestListenNewAdapter;
import tv.aniu.dzlc.wgp.find.GuestHomePageActivity;
import tv.aniu.dzlc.wgp.utils.CreateOrderUtils;
import tv.aniu.dzlc.wgp.utils.PlayUtils;
import tv.aniu.dzlc.wgp.utils.StringUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * Extends the base recycler screen, which supplies mData, mAdapter, page, pageSize, canLoadMore
 * and the pull-to-refresh list. The Handler.Callback side handles no message.
 */
public class NewQuestionDetailActivity extends BaseRecyclerActivity<NewAnswerBean> implements Handler.Callback {
    /**
     * The question shown in the header. It stays null until the intent or getQuestionById supplies
     * it, and getData does nothing while it is null.
     */
    private NewAnswerBean content;
    private PlayUtils playUtils;
    private TextView voice1;
    private TextView voice2;
    private ImageView zan;
    private TextView zanNumber;
    /**
     * Which header voice the user tapped last: 0 is voice1, and -1 means none. The player
     * callbacks treat every value other than 0 as voice2.
     */
    private int clickVoiceIndex = -1;
    private TextView guestFollow;
    /**
     * Inflated once by initHeadView and reused when the screen is rebound with new content.
     */
    private View headView;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void getData() {
        // When offline, stop paging, drop the loading footer and show the base error state instead
        // of sending a request.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }

        // content is still null while getQuestionById is running. Its response calls getData again
        // once content is set.
        if (content == null) {
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));
        params.put("advisorAniuUid", content.getAdvisorAniuuid());
        // userAniuUid is sent only for a logged-in user. Anonymous requests carry just the page
        // and the advisor.
        if (UserManager.getInstance().isLogined()){
            params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .newQueryAnswered(params)
                .execute(new Callback4Data<List<NewAnswerBean>>() {
                    @Override
                    public void onAfter() {
                        // Each callback returns early once the activity is finishing, so no views
                        // are touched after the screen is closed.
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(response.getMsg());
                        handleOnRequestError();
                    }

                    @Override
                    public void onResponse(List<NewAnswerBean> newAnswerBeans) {
                        if (isFinishing()) {
                            return;
                        }
                        // Page 1 is a refresh, so it replaces the list instead of appending to it.
                        if (page == 1) {
                            mData.clear();
                        }

                        int receivedCount = newAnswerBeans.size();
                        // Drops the first result whose questionerId matches the shown question, so
                        // the header's question is not listed again. The break ends the for-each
                        // right after the removal, so the iterator never advances over the changed
                        // list. For example, ten results with one match add nine rows.
                        for (NewAnswerBean answerBean : newAnswerBeans) {
                            if (answerBean.getQuestionerId().equals(content.getQuestionerId())){
                                newAnswerBeans.remove(answerBean);
                                break;
                            }
                        }

                        mData.addAll(newAnswerBeans);

                        // A full page means more may exist. The size is taken before the removal
                        // above.
                        canLoadMore = receivedCount >= pageSize;
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<NewAnswerBean> initAdapter() {
        // When a list item's voice is tapped, the header's playback is stopped first, so only one
        // audio source plays.
        HotestListenNewAdapter adapter = new HotestListenNewAdapter(this, mData);
        adapter.setOnItemVoiceClickListener(this::stopVoicePlayback);
        return adapter;
    }

    /**
     * Resetting clickVoiceIndex to -1 means no header voice counts as selected, so a late
     * getAnswerById response will not start header playback.
     */
    private void stopVoicePlayback() {
        playUtils.stopBefore();
        clickVoiceIndex = -1;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("详情");
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        // Taken from the extra put by onItemClick or by other callers. If it is absent, the
        // question is fetched by id further down.
        content = (NewAnswerBean) getIntent().getSerializableExtra("content");
        playUtils = new PlayUtils();
        // Every callback writes to voiceStatus and voice1 or voice2, which initHeadView assigns.
        // Playback is only started from header taps, after the header exists.
        playUtils.setOnPlayListener(new PlayUtils.OnPlayListener() {
            @Override
            public void onDownloadStart() {
                voiceStatus.setText("下载中");
                voiceStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                voiceStatus.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            }

            @Override
            public void onPlayStart() {
                voiceStatus.setText("收听中");
                voiceStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                voiceStatus.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));

                // A new play resets the tapped voice's counter to 0″ and starts the animated icon
                // on that voice.
                if (clickVoiceIndex == 0) {
                    voice1.setText("0″");
                    setRightAnimDrawable(voice1, R.drawable.voice_icon);
                } else {
                    voice2.setText("0″");
                    setRightAnimDrawable(voice2, R.drawable.voice_icon);
                }
            }

            @Override
            public void onPlaying(long millis) {
                // Milliseconds are truncated to whole seconds. For example, 12,500 ms shows as
                // 12″.
                int seconds = (int) (millis / 1000);
                if (clickVoiceIndex == 0) {
                    voice1.setText(seconds + "″");
                } else {
                    voice2.setText(seconds + "″");
                }
            }

            @Override
            public void onPlayResume() {
                voiceStatus.setText("收听中");
                voiceStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                voiceStatus.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));

                if (clickVoiceIndex == 0) {
                    setRightAnimDrawable(voice1, R.drawable.voice_icon);
                } else {
                    setRightAnimDrawable(voice2, R.drawable.voice_icon);
                }
            }

            // Pausing swaps the animated icon for the static free icon but keeps the elapsed
            // seconds on display.
            @Override
            public void onPlayPause() {
                voiceStatus.setText("暂停");
                voiceStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                voiceStatus.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
                if (clickVoiceIndex == 0) {
                    setRightDrawable(voice1, R.drawable.ic_voice_free);
                } else {
                    setRightDrawable(voice2, R.drawable.ic_voice_free);
                }
            }

            @Override
            public void onPlayComplete(long millis) {
                voiceStatus.setText("重新收听");
                voiceStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                voiceStatus.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));

                // On completion the voice shows the duration reported by the player, and the
                // status offers a replay.
                int seconds = (int) (millis / 1000);
                if (clickVoiceIndex == 0) {
                    setRightDrawable(voice1, R.drawable.ic_voice_free);
                    voice1.setText(seconds + "″");
                } else {
                    setRightDrawable(voice2, R.drawable.ic_voice_free);
                    voice2.setText(seconds + "″");
                }
            }
        });
        // If a bean came with the intent, the header is built now and the base class loads the
        // list. Otherwise the question is fetched first, and that response builds the header and
        // loads the list.
        if (content != null) {
            initHeadView();
        } else {
            getQuestionById(getIntent().getStringExtra("id"));
        }
    }

    /**
     * Shows the service agreement dialog. Consent continues with the same voice position, so the
     * user does not need to tap again.
     */
    private void consentAgreement(int placePosition) {
        // 弹出服务协议弹窗
        WenGuPiaoCheckDialog dialog = new WenGuPiaoCheckDialog(this);
        dialog.show();
        dialog.setOnConsentListener(() -> onConsentConfirmed(placePosition));
    }

    /**
     * subscribe is 1 to follow and 0 to unfollow. The button has already been switched by
     * onFollowClick before this request.
     */
    private void doSubscribe(int subscribe, String guestId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("advisorAniuUid", guestId);
        map.put("userAniuUid", UserManager.getInstance().getAniuUid());
        map.put("subscribe", String.valueOf(subscribe));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .subscribeGuest(map)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        // Points are added only for a follow, not for an unfollow.
                        if (subscribe == 1) {
                            // 增加积分
                            IntegralUtils.addIntegral("FOLLOW", null);
                        }

                        // The event carries the advisor id and the new state, so other EventBus
                        // subscribers can update their own follow display.
                        GuestSubscribeEvent guestSubscribeEvent = new GuestSubscribeEvent();
                        guestSubscribeEvent.setGuestId(guestId);
                        guestSubscribeEvent.setSubscribe(subscribe);
                        EventBus.getDefault().post(guestSubscribeEvent);
                    }
                });
    }

    /**
     * Marks the in-memory user as confirmed, so the next voice tap skips the agreement dialog.
     */
    private void onConsentConfirmed(int placePosition) {
        UserManager.getInstance().getUser().setConfirmed(true);
        startToNextStep(placePosition);
    }

    /**
     * Shown when the user's profile is incomplete. Its positive button tries to open the
     * assessment handler.
     */
    private void finishRiskAssessment() {
        BaseDialog dialog = new ProductFlowDialog(this);
        dialog.show();
        dialog.setPositiveListener(v -> openAssessmentApp(v));
    }

    private void openAssessmentApp(View view) {
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse("app://assessment"));
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
        } else {
            ToastUtil.showLongText(getString(tv.aniu.dzlc.common.R.string.app_not_install));
        }
    }

    /**
     * Called after a successful payment to get an answer that now includes its reply audio. The
     * reply is stored in content at the same index, so later taps can play it directly.
     */
    private void getAnswerById(int placePosition, String answerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("answerId", answerId);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getAnswerById(map)
                .execute(new Callback4Data<AnswerBean>() {
                    @Override
                    public void onResponse(AnswerBean response) {
                        super.onResponse(response);

                        content.getAnswers().get(placePosition).setReply(response.getReply());

                        //播放声音
                        if (placePosition == clickVoiceIndex) {
                            playUtils.playVoice(response.getReply());
                        }
                    }
                });
    }

    /**
     * The question comes back with the user's flags (listened, praised, subscribed), because the
     * current user's uid is sent with the id.
     */
    private void getQuestionById(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", id);
        map.put("userAniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getQuestionById(map)
                .execute(new Callback4Data<NewAnswerBean>() {
                    @Override
                    public void onResponse(NewAnswerBean response) {
                        // The order matters. content must be set before initHeadView reads it, and
                        // before getData, which returns early while content is null.
                        content = response;
                        // 创建 headView
                        initHeadView();
                        // 加载数据
                        getData();
                    }
                });
    }

    private TextView voiceStatus;

    private Button askBtn;

    /**
     * Width in dp for a voice bubble. It is the Tools.mul result for "3" and the duration, clamped
     * to MIN_WIDTH..MAX_WIDTH, so any result below 80 becomes 80 and any above 180 becomes 180.
     */
    private double getVoiceTvWidth(String time) {
        double length = Tools.mul("3", time);
        if (length < MIN_WIDTH) {
            length = MIN_WIDTH;
        }
        if (length > MAX_WIDTH) {
            length = MAX_WIDTH;
        }
        return length;
    }

    private static final double MAX_WIDTH = 180;
    private static final double MIN_WIDTH = 80;

    @SuppressLint("SetTextI18n")
    private void initHeadView() {
        // Inflation, view lookup and click wiring happen only on the first call. Later calls, such
        // as from onNewIntent, fall through to rebinding the data below.
        if (mPtrRecyclerView.getHeaderViewCount() == 0 && headView == null) {
            headView = getLayoutInflater().inflate(R.layout.question_detail_header_new, null);
            headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mPtrRecyclerView.addHeaderView(headView);
            mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
            voiceStatus = headView.findViewById(R.id.detail_voice_status);
            voice1 = headView.findViewById(R.id.detail_voice_1);
            voice2 = headView.findViewById(R.id.detail_voice_2);
            voice1.setOnClickListener(this::onVoice1Click);
            voice2.setOnClickListener(this::onVoice2Click);
            askBtn = headView.findViewById(R.id.btnAsk);
            zan = headView.findViewById(R.id.detail_zan);
            zanNumber = headView.findViewById(R.id.detail_zan_number);
            askBtn.setOnClickListener(this::onAskClick);
            guestFollow = headView.findViewById(R.id.detail_follow);
            guestFollow.setOnClickListener(this::onFollowClick);
            zan.setOnClickListener(this::onZanButtonClick);

            // The guest-detail link is shown only when the question has an advisor object. This
            // visibility is set only when the header is first inflated.
            if (content.getAdvisor() == null) {
                headView.findViewById(R.id.tv_guest_detail).setVisibility(View.GONE);
            } else {
                headView.findViewById(R.id.tv_guest_detail).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.tv_guest_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, GuestHomePageActivity.class);
                        intent.putExtra("guestId", content.getAdvisorAniuuid());
                        startActivity(intent);
                    }
                });
            }
        }

        ImageView headImg = headView.findViewById(R.id.headImg);
        TextView tvName = headView.findViewById(R.id.tvName);
        TextView tvSubtitle = headView.findViewById(R.id.tvSubtitle);
        TextView tvNumber = headView.findViewById(R.id.tvNumber);
        TextView askCount = headView.findViewById(R.id.askCount);
        TextView tvAgreeNumbers = headView.findViewById(R.id.tvAgreeNumbers);

        ImageView detailAnswerHead = headView.findViewById(R.id.detail_answer_head);
        TextView detailAnswerName = headView.findViewById(R.id.detail_answer_name);
        TextView detailAnswerCount = headView.findViewById(R.id.detail_answer_count);
        LinearLayout detailAnswerVoice2 = headView.findViewById(R.id.detail_answer_voice_2);
        LinearLayout detailAnswerVoice1 = headView.findViewById(R.id.detail_answer_voice_1);

        ImageView detailAskerHead = headView.findViewById(R.id.detail_asker_head);
        TextView detailAskName = headView.findViewById(R.id.detail_ask_name);
        TextView detailAskTime = headView.findViewById(R.id.detail_ask_time);
        TextView detailAskContent = headView.findViewById(R.id.detail_ask_content);
        TextView detailAskerReward = headView.findViewById(R.id.detail_asker_reward);

        TextView detailListenCunt = headView.findViewById(R.id.detail_listen_cunt);
        FrameLayout detailLayoutAskNumber = headView.findViewById(R.id.detail_layout_ask_number);
        ImageView detailListenerHead1 = headView.findViewById(R.id.detail_listener_head1);
        ImageView detailListenerHead2 = headView.findViewById(R.id.detail_listener_head2);
        ImageView detailListenerHead3 = headView.findViewById(R.id.detail_listener_head3);

        // The advisor block (avatar, name, title, certificate, answered count, praise rate, follow
        // state) is filled only when an advisor is present. Otherwise those views keep their
        // earlier or layout content.
        if (content.getAdvisor() != null) {
            Glide.with(this).load(content.getAdvisor().getAvatar()).circleCrop()
                    .placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(headImg);
            headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String guestId = content.getAdvisorAniuuid();
                    Intent intent = new Intent(activity, GuestHomePageActivity.class);
                    intent.putExtra("guestId", guestId);
                    startActivity(intent);
                }
            });
            tvName.setText(content.getAdvisor().getAdvisorName());
            tvSubtitle.setText(content.getAdvisor().getTitle());
            tvNumber.setText("证书编号：" + content.getAdvisor().getCertificateCode());
            askCount.setText("已回答" + content.getAdvisor().getQuestionAmount() + "人");
            tvAgreeNumbers.setText(content.getAdvisor().getPraiseRate());
            setSubscribeStatus(content.getAdvisor().getSubscribe());
        }

        Glide.with(this).load(content.getQuestionerAvatar()).circleCrop()
                .placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(detailAskerHead);
        // Symbols in the question become clickable spans that open stock detail through
        // keywordClickListener. LinkMovementMethod is what lets those spans receive taps.
        detailAskContent.setText(StringUtils.buildCanClickText("Q：" + content.getContent(), content.getSymbol(), keywordClickListener));
        detailAskContent.setMovementMethod(LinkMovementMethod.getInstance());
        detailAskerReward.setText(content.getQuestionerProfit() + "元");
        detailAskTime.setText(DateUtils.formatLongDate(content.getUpdateTime()));
        detailAskName.setText(content.getQuestionerName());
        zanNumber.setText(content.getPraiseAmount() + "人觉得有用");

        // With listeners, the text reads "<first listener name>等<listenAmount>人收听了" and up to
        // three avatars are shown. Without listeners, the avatar row is hidden and a placeholder
        // text is shown.
        if (content.getListener() != null && content.getListener().size() != 0) {
            detailListenCunt.setText(content.getListener().get(0).getListenerName() + "等" + content.getListenAmount() + "人收听了");
            setListenerHead(content.getListener(), detailListenerHead1, detailListenerHead2, detailListenerHead3);
        } else {
            detailLayoutAskNumber.setVisibility(View.GONE);
            detailListenCunt.setText("暂无人收听，快去听听看！");
        }

        // Shows the advisor's questionAmount, or 0 when there is no advisor.
        int answerCount = 0;

        if (content.getAdvisor() != null) {
            Glide.with(this).load(content.getAdvisor().getAvatar()).circleCrop()
                    .placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(detailAnswerHead);
            detailAnswerName.setText("投资顾问 " + content.getAdvisor().getAdvisorName());

            answerCount = content.getAdvisor().getQuestionAmount();
        }


        // At most two answers are shown. None hides both voice rows, and one hides the second.
        // Each bubble shows its duration in ″ and gets its width from getVoiceTvWidth at a fixed
        // 36 dp height.
        if (content.getAnswers().size() > 0) {
            String time = content.getAnswers().get(0).getLongness();
            detailAnswerCount.setText(String.valueOf(answerCount));
            voice1.setText(time + "″");
            voice1.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(time)), DisplayUtil.dip2px(36)));

            if (content.getAnswers().size() == 1) {
                detailAnswerVoice2.setVisibility(View.GONE);
            } else {
                detailAnswerVoice2.setVisibility(View.VISIBLE);

                String time2 = content.getAnswers().get(1).getLongness();
                voice2.setText(time2 + "″");
                voice2.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(time2)), DisplayUtil.dip2px(36)));
            }
        } else {
            detailAnswerVoice2.setVisibility(View.GONE);
            detailAnswerVoice1.setVisibility(View.GONE);
        }

        //设置收听状态
        setVoiceStatus(voice1, voice2, voiceStatus);
        // praiseFlag 1 means the current user has already praised this question. The selected
        // state of the praise icon drives both the icon and the next toggle.
        zan.setSelected(content.getPraiseFlag() == 1);
        if (zan.isSelected()) {
            zan.setImageResource(R.drawable.ic_zan_has);
        } else {
            zan.setImageResource(R.drawable.ic_zan_not);
        }
    }

    /**
     * A price counts as free only when Tools.compare reports it equal to "0".
     */
    private boolean isFreeListen(String price) {
        return Tools.compare("0", price) == 0;
    }

    private void onVoice1Click(View v) {
        onVoiceClick(0);
    }

    /**
     * Records that the current user is listening to this question. The loading dialog opened here
     * is closed by onError or by resultListener.
     */
    private void listenSave(String id, int placePosition) {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }

        loadingDialog();

        TreeMap<String, String> map = new TreeMap<>();
        //设置当前用户信息
        map.put("listenerId", String.valueOf(UserManager.getInstance().getId()));
        map.put("listenerAniuUid", UserManager.getInstance().getAniuUid());
        map.put("listenerName", UserManager.getInstance().getNickname());
        map.put("listenerAvatar", UserManager.getInstance().getAvatar());
        map.put("questionerId", content.getId());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .listenSave(map)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        // With no stored order (cash or number empty), a new order is created from
                        // the returned result. Otherwise payment resumes for the order kept from
                        // an earlier failed attempt.
                        if (content.getOrderCash().isEmpty() || content.getOrderNumber().isEmpty()) {
                            CreateOrderUtils.createOrder(NewQuestionDetailActivity.this, result, "2", "1", resultListener);
                        } else {
                            CreateOrderUtils.toPayment(content.getOrderNumber(), content.getOrderCash(), NewQuestionDetailActivity.this, resultListener);
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Shared by order creation and payment. A non-empty msg is shown as a toast.
     */
    private final CreateOrderUtils.OnResultListener resultListener = new CreateOrderUtils.OnResultListener() {
        @Override
        public void onResult(boolean success, String msg, String orderNumber, String orderCash) {
            closeLoadingDialog();
            if (!msg.isEmpty()) {
                ToastUtil.showShortText(msg);
            }

            // On failure, the order number and cash are kept on content, so the next tap goes to
            // toPayment instead of creating another order.
            if (!success) {
                //记录订单号和金额
                content.setOrderCash(orderCash);
                content.setOrderNumber(orderNumber);
            } else {
                //支付成功，获取音频
                for (int i = 0; i < content.getAnswers().size(); i++) {
                    getAnswerById(i, content.getAnswers().get(i).getId());
                }
            }
        }
    };

    private void onVoice2Click(View v) {
        onVoiceClick(1);
    }

    //ask
    private void onAskClick(View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        if (AppUtils.isFastDoubleClick())
            return;
        //检查用户信息是否完善
        if (!UserManager.getInstance().getUser().isFinishedCicInfo()) {
            //完善信息
            finishRiskAssessment();
            return;
        }

        if (content.getAdvisor() == null) {
            toast("暂时无法向他提问");
            return;
        }

        // An advisor viewing their own answered question is sent to their own home page instead of
        // the ask screen.
        if (content.getAdvisorAniuuid().equals(UserManager.getInstance().getAniuUid())) {
            startActivity(new Intent(this, GuestHomePageActivity.class).putExtra("guestId", UserManager.getInstance().getAniuUid()));
        } else {
            Intent intent = new Intent(this, AskOnlineActivity.class);
            intent.putExtra("id", content.getAdvisor().getAniuUid());
            startActivity(intent);
        }
    }

    /**
     * Both header voices route here with index 0 or 1.
     */
    private void onVoiceClick(int placePosition) {
        if (AppUtils.isFastDoubleClick())
            return;
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(this);
            return;
        }

        // Stops any list item playback first, so list and header audio never overlap.
        stopPlayer();

        // Stops the header player only when a different voice is chosen. A repeated tap on the
        // same voice leaves the current player to PlayUtils.
        if (clickVoiceIndex != placePosition) {
            playUtils.stopBefore();
        }

        // Set before the profile and consent checks, so playback after consent or payment targets
        // this voice.
        clickVoiceIndex = placePosition;

        if (!UserManager.getInstance().getUser().isFinishedCicInfo()) {
            // 完善信息
            finishRiskAssessment();
            return;
        }
        if (!UserManager.getInstance().getUser().isConfirmed()) {
            consentAgreement(placePosition);
            return;
        }

        startToNextStep(placePosition);
    }

    /**
     * add calls addPraise and otherwise delPraise. The empty callbacks ignore the result, so the
     * local count is never reconciled with the server.
     */
    private void onZanClick(boolean add, String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("questionId", id);

        if (add) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .addPraise(map)
                    .execute(new Callback4Data<>());
        } else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .delPraise(map)
                    .execute(new Callback4Data<>());
        }
    }


    /**
     * The follow state is flipped on the bean and the button before the request is sent, so the UI
     * changes at once.
     */
    private void onFollowClick(View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(this);
            return;
        }
        if (content.getAdvisor() == null) {
            return;
        }
        if (content.getAdvisor().getSubscribe() == 1) {
            content.getAdvisor().setSubscribe(0);
        } else {
            content.getAdvisor().setSubscribe(1);
        }

        setSubscribeStatus(content.getAdvisor().getSubscribe());
        doSubscribe(content.getAdvisor().getSubscribe(), content.getAdvisor().getAniuUid());
    }


    /**
     * Optimistic toggle: the icon, flag and count change locally and the request goes out in
     * parallel. For example, 5 becomes 6 and shows "6人觉得有用" when selected, and goes back to 5 on
     * the next tap.
     */
    private void onZanButtonClick(View v) {
        if (AppUtils.isFastDoubleClick())
            return;

        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(this);
            return;
        }

        zan.setSelected(!zan.isSelected());

        onZanClick(zan.isSelected(), content.getId());

        if (zan.isSelected()) {
            zan.setImageResource(R.drawable.ic_zan_has);
            content.setPraiseFlag(1);
            content.setPraiseAmount(content.getPraiseAmount() + 1);
        } else {
            content.setPraiseFlag(0);
            zan.setImageResource(R.drawable.ic_zan_not);
            content.setPraiseAmount(content.getPraiseAmount() - 1);
        }
        zanNumber.setText(content.getPraiseAmount() + "人觉得有用");
    }

    private void setImgIntoView(ImageView imageView, String url) {
        Glide.with(this).load(url).circleCrop()
                .placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(imageView);
    }

    /**
     * Called only with a non-empty list. One or two listeners hide the unused avatars. The default
     * branch reads the first three entries, so it expects at least three.
     */
    private void setListenerHead(List<NewAnswerBean.Listener> listeners, ImageView avatar1, ImageView avatar2, ImageView avatar3) {
        switch (listeners.size()) {
            case 1:
                avatar2.setVisibility(View.GONE);
                avatar3.setVisibility(View.GONE);
                setImgIntoView(avatar1, listeners.get(0).getListenerAvatar());
                break;
            case 2:
                avatar3.setVisibility(View.GONE);
                setImgIntoView(avatar1, listeners.get(0).getListenerAvatar());
                setImgIntoView(avatar2, listeners.get(1).getListenerAvatar());
                break;
            default:
                setImgIntoView(avatar1, listeners.get(0).getListenerAvatar());
                setImgIntoView(avatar2, listeners.get(1).getListenerAvatar());
                setImgIntoView(avatar3, listeners.get(2).getListenerAvatar());
                break;
        }
    }

    /**
     * The resource must be an animation-list, because of the cast. setCompoundDrawables draws with
     * the drawable's own bounds, so the bounds are set to its minimum size first, and start() runs
     * the frames.
     */
    private void setRightAnimDrawable(TextView voiceTv, int resId) {
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(resId);
        animationDrawable.setBounds(0, 0, animationDrawable.getMinimumWidth(), animationDrawable.getMinimumHeight());
        voiceTv.setCompoundDrawables(null, null, animationDrawable, null);
        animationDrawable.start();
    }

    /**
     * The bounds are needed for the same reason as in setRightAnimDrawable. Without them the icon
     * would have empty bounds.
     */
    private void setRightDrawable(TextView voiceTv, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        voiceTv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 1 shows the followed style with an outline. Any other value shows the solid follow button.
     */
    private void setSubscribeStatus(int status) {
        if (status == 1) {
            guestFollow.setText("已关注");
            guestFollow.setTextColor(getResources().getColor(R.color.color_C5B09C_100));
            guestFollow.setBackgroundResource(R.drawable.bg_stroke_2_c5b09c);
        } else {
            guestFollow.setText("关注");
            guestFollow.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            guestFollow.setBackgroundResource(R.drawable.bg_solid_2_c5b09c);
        }
    }

    /**
     * Four states. A logged-out user sees locked icons and "<price>元收听". The questioner, the
     * advisor or a user who has already listened sees "重新收听". A free question shows "免费解锁" with
     * free icons. Any other case shows locked icons and the price.
     */
    private void setVoiceStatus(TextView voice1, TextView voice2, TextView statusTv) {
        //默认状态
        setRightDrawable(voice1, R.drawable.ic_voice_free);
        setRightDrawable(voice2, R.drawable.ic_voice_free);

        if (!UserManager.getInstance().isLogined()) {
            setRightDrawable(voice1, R.drawable.ic_voice_lock);
            setRightDrawable(voice2, R.drawable.ic_voice_lock);
            statusTv.setText(content.getListenPrice() + "元收听");
            statusTv.setTextColor(getResources().getColor(R.color.color_B10000_100));
            statusTv.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
        } else {
            if (content.isListened() || content.getAdvisorAniuuid().equals(UserManager.getInstance().getAniuUid()) ||
                    content.getQuestionerAniuuid().equals(UserManager.getInstance().getAniuUid())) {
                statusTv.setText("重新收听");
                statusTv.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
                statusTv.setBackgroundResource(R.drawable.bg_solid_2_b10000);
            } else {
                if (isFreeListen(content.getListenPrice())) {
                    statusTv.setText("免费解锁");
                } else {
                    setRightDrawable(voice1, R.drawable.ic_voice_lock);
                    setRightDrawable(voice2, R.drawable.ic_voice_lock);
                    statusTv.setText(content.getListenPrice() + "元收听");
                    statusTv.setTextColor(getResources().getColor(R.color.color_B10000_100));
                    statusTv.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
                }
            }
        }
    }

    /**
     * Uses the same access test as setVoiceStatus. Users with access play the reply already on
     * content. Everyone else goes through listenSave, whether the question is free or paid.
     */
    private void startToNextStep(int placePosition) {
        if (content.getQuestionerAniuuid().equals(UserManager.getInstance().getAniuUid()) ||
                content.getAdvisorAniuuid().equals(UserManager.getInstance().getAniuUid()) ||
                content.isListened()) {
            //播放声音
            playUtils.playVoice(content.getAnswers().get(placePosition).getReply());
        } else {
            //免费听/去解锁
            listenSave("0", placePosition);
        }
    }

    /**
     * The cast holds because initAdapter always creates a HotestListenNewAdapter.
     */
    private void stopPlayer() {
        ((HotestListenNewAdapter) mAdapter).stopPlayer();
    }

    /**
     * Stops header audio before leaving. Both the id and the bean are passed, so the opened screen
     * can bind the header without fetching.
     */
    @Override
    public void onItemClick(View v, int position) {
        playUtils.stopBefore();
        Intent intent = new Intent(this, NewQuestionDetailActivity.class);
        intent.putExtra("id", mData.get(position).getId());
        intent.putExtra("content", mData.get(position));
        startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPtrRecyclerView.scrollToPosition(0);
        content = (NewAnswerBean) intent.getSerializableExtra("content");
        initHeadView();
        getData();
    }

    /**
     * Leaving the screen stops both the header player and any list item playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        playUtils.stopBefore();
        stopPlayer();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Passed to buildCanClickText. A tapped symbol opens its stock detail.
     */
    private final StringUtils.OnKeywordClickListner keywordClickListener = this::openStockDetail;

    /**
     * The stock name is set to the symbol itself. A symbol starting with "6" gets market 0, and
     * anything else gets 1. For example, "600000" gives 0 and "000001" gives 1.
     */
    private void openStockDetail(String symbol) {
        Intent intent = new Intent(this, AssembleActivity.class);
        Bundle bundleStock = new Bundle();
        bundleStock.putString("symbol", symbol);
        bundleStock.putString("name", symbol);
        if (symbol.startsWith("6")) {
            bundleStock.putInt("market", 0);
        } else {
            bundleStock.putInt("market", 1);
        }

        bundleStock.putInt("type", 0);
        intent.putExtras(bundleStock);
        startActivity(intent);
    }
}
