/*
 * Binds question-and-answer rows in a RecyclerView list. Each row shows the asker, the question
 * text with clickable stock keywords, the advisor, up to two voice answers, listener avatars and a
 * praise count. Tapping a voice runs a chain of checks in onVoiceClick (login, risk assessment,
 * agreement consent). It then either plays the reply through the one shared PlayUtils or, for an
 * answer the user does not own, records the listen, creates or reuses an order and pays it. After
 * a successful payment, resultListener refetches every answer of the clicked bean and plays the
 * one that was tapped. The PlayUtils callbacks draw into whichever views playText and playStatus
 * last pointed to, so those fields must be set before playback starts.
 */
package tv.aniu.dzlc.wgp.ask.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.AnswerBean;
import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.weidgt.WenGuPiaoCheckDialog;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.CreateOrderUtils;
import tv.aniu.dzlc.wgp.utils.PlayUtils;
import tv.aniu.dzlc.wgp.utils.StringUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * 问股 -- 列表Item
 */
public class HotestListenNewAdapter extends BaseRecyclerAdapter<NewAnswerBean> {
    // 来自发现
    public static final int FROM_FIND = 0;
    // 来自问股主页面
    public static final int FROM_WG = 1;
    // 来自靠谱听详情页
    public static final int FROM_DETAIL = 2;
    // 来自投顾主页
    public static final int FROM_HOME_PAGE = 3;
    /**
     * Bounds, in dp, for a voice bubble's width as computed by getVoiceTvWidth; the bubble height
     * is fixed at 36dp in convert.
     */
    private static final double MAX_WIDTH = 170;
    private static final double MIN_WIDTH = 80;
    /**
     * Voice TextView and status TextView of the answer last tapped. The PlayUtils listener writes
     * elapsed seconds and status text into them, so they follow the latest tap, not the row being
     * bound.
     */
    private TextView playText;
    private TextView playStatus;
    private PlayUtils playUtils;
    /**
     * Adapter position of the row whose voice was last tapped, or -1 before any tap; a tap on
     * another position stops the current playback first.
     */
    private int clickItem = -1;
    /**
     * Analytics labels passed to NzUtils.pushAction; they stay empty unless the three-argument
     * constructor sets them.
     */
    private String tabName = "";
    private String model = "";
    /**
     * Index (0 or 1) of the answer tapped when a purchase started; after payment only the
     * refetched answer at this index is played.
     */
    private int clickAnswerIndex;
    /**
     * Bean being purchased; set in the listenSave response and read later by resultListener and
     * getAnswerById when the payment flow returns.
     */
    private NewAnswerBean clickBean;
    /**
     * True from a successful listenSave response until resultListener receives the payment result;
     * exposed through isStartToPay.
     */
    private Boolean startToPay = false;
    private OnItemVoiceClickListener onItemVoiceClickListener;

    /**
     * Fired on each voice tap that passes the login and risk-assessment checks, before playback or
     * purchase begins.
     */
    public interface OnItemVoiceClickListener {
        void onItemVoiceClick();
    }

    public void setOnItemVoiceClickListener(OnItemVoiceClickListener listener) {
        this.onItemVoiceClickListener = listener;
    }

    /**
     * Builds the shared player with no source labels, so analytics events from this instance carry
     * empty tab and model names.
     */
    public HotestListenNewAdapter(Context context, List<NewAnswerBean> mData) {
        super(context, mData);
        playUtils = new PlayUtils();
        // Each callback restyles playStatus and playText, the views of the last tapped answer. It
        // swaps the status text and the right-hand icon: an animated icon while playing, a static
        // one when paused or finished.
        playUtils.setOnPlayListener(new PlayUtils.OnPlayListener() {
            @Override
            public void onDownloadStart() {
                playStatus.setText("下载中");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            }

            @Override
            public void onPlayStart() {
                playStatus.setText("收听中");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                playText.setText("0″");
                setRightAnimDrawable(playText, R.drawable.voice_icon);
            }

            @Override
            public void onPlayResume() {
                playStatus.setText("收听中");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightAnimDrawable(playText, R.drawable.voice_icon);
            }

            @Override
            public void onPlayPause() {
                playStatus.setText("暂停");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightDrawable(playText, R.drawable.ic_voice_free);
            }

            @Override
            public void onPlaying(long currentDuration) {
                // Milliseconds are truncated to whole seconds, so 2750 ms shows as 2″.
                int sec = (int) (currentDuration / 1000);
                playText.setText(sec + "″");
            }

            @Override
            public void onPlayComplete(long totalDuration) {
                int sec = (int) (totalDuration / 1000);
                playText.setText(sec + "″");
                playStatus.setText("重新收听");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightDrawable(playText, R.drawable.ic_voice_free);
            }
        });
    }

    /**
     * Maps the host screen to the tab and model labels used in analytics. Any value other than the
     * first three constants falls through to the advisor home page labels; for example, 7 gives
     * the same labels as FROM_HOME_PAGE.
     */
    public HotestListenNewAdapter(Context context, List<NewAnswerBean> mData, int fromWhere) {
        super(context, mData);
        switch (fromWhere) {
            case FROM_FIND:
                tabName = "发现";
                model = "Tab列表区";
                break;
            case FROM_WG:
                tabName = "问股";
                model = "靠谱听";
                break;
            case FROM_DETAIL:
                tabName = "靠谱听详情";
                model = "靠谱听详情-列表";
                break;
            case FROM_HOME_PAGE:
            default:
                tabName = "投顾主页";
                model = "投顾主页-列表";
                break;
        }
        // Same player wiring as the two-argument constructor; only the labels differ.
        playUtils = new PlayUtils();
        playUtils.setOnPlayListener(new PlayUtils.OnPlayListener() {
            @Override
            public void onDownloadStart() {
                playStatus.setText("下载中");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            }

            @Override
            public void onPlayStart() {
                playStatus.setText("收听中");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                playText.setText("0″");
                setRightAnimDrawable(playText, R.drawable.voice_icon);
            }

            @Override
            public void onPlayResume() {
                playStatus.setText("收听中");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightAnimDrawable(playText, R.drawable.voice_icon);
            }

            @Override
            public void onPlayPause() {
                playStatus.setText("暂停");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightDrawable(playText, R.drawable.ic_voice_free);
            }

            @Override
            public void onPlaying(long currentDuration) {
                int sec = (int) (currentDuration / 1000);
                playText.setText(sec + "″");
            }

            @Override
            public void onPlayComplete(long totalDuration) {
                // On completion the total length replaces the running count and the status offers
                // a replay.
                int sec = (int) (totalDuration / 1000);
                playText.setText(sec + "″");
                playStatus.setText("重新收听");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightDrawable(playText, R.drawable.ic_voice_free);
            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        // Every row uses one layout, whatever its position.
        return R.layout.hotest_listen_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, final NewAnswerBean bean) {
        ImageView askerHead = holder.getView(R.id.listen_asker_head);
        TextView askerName = holder.getView(R.id.listen_asker_name);
        TextView askTime = holder.getView(R.id.listen_ask_time);
        TextView askContent = holder.getView(R.id.listen_ask_content);
        TextView askerReward = holder.getView(R.id.listen_asker_reward);

        ImageView answerHead = holder.getView(R.id.listen_answer_head);
        TextView answerName = holder.getView(R.id.listen_answer_name);
        TextView answerCount = holder.getView(R.id.listen_answer_count);

        LinearLayout voiceTwoLayout = holder.getView(R.id.listen_answer_voice_2);
        LinearLayout voiceOneLayout = holder.getView(R.id.listen_answer_voice_1);
        TextView voiceOne = holder.getView(R.id.listen_voice_1);
        TextView voiceTwo = holder.getView(R.id.listen_voice_2);
        TextView voiceStatus = holder.getView(R.id.listen_voice_status);

        FrameLayout askNumLayout = holder.getView(R.id.layout_ask_number);
        ImageView head1 = holder.getView(R.id.listener_head1);
        ImageView head2 = holder.getView(R.id.listener_head2);
        ImageView head3 = holder.getView(R.id.listener_head3);
        TextView askNuber = holder.getView(R.id.listen_listen_cunt);
        TextView zanNumTv = holder.getView(R.id.listen_zan_number);
        ImageView zanImg = holder.getView(R.id.listen_zan);
        // The praise icon's selected state mirrors praiseFlag, where 1 means the user has praised;
        // togglePraise later flips this state.
        zanImg.setSelected(bean.getPraiseFlag() == 1);
        if (zanImg.isSelected()) {
            zanImg.setImageResource(R.drawable.ic_zan_has);
        } else {
            zanImg.setImageResource(R.drawable.ic_zan_not);
        }
        askerName.setText(bean.getQuestionerName());
        Glide.with(mContext).load(bean.getQuestionerAvatar()).circleCrop().placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(askerHead);
        // Prefixes the question with Q： and makes the bean's symbol clickable, routing taps to
        // keywordClickListener.
        SpannableStringBuilder builder = StringUtils.buildCanClickText("Q：" + bean.getContent(), bean.getSymbol(), keywordClickListener);
        // Keeps the first 43 characters, prefix included, and appends ..., so a 50-character text
        // becomes 46 characters; shorter text is shown whole.
        if (builder.length() > 43) {
            builder = builder.replace(43, builder.length(), "...");
            askContent.setText(builder);
        } else {
            askContent.setText(builder);
        }
        // LinkMovementMethod is what lets the clickable spans receive taps.
        askContent.setMovementMethod(LinkMovementMethod.getInstance());
        askerReward.setText(bean.getQuestionerProfit() + "元");
        askTime.setText(DateUtils.formatLongDate(bean.getCreateTime()));
        // Without an advisor the row shows the default avatar, a bare title and a count of 0.
        if (bean.getAdvisor() != null) {
            Glide.with(mContext).load(bean.getAdvisor().getAvatar()).circleCrop().placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(answerHead);
            answerName.setText("投资顾问 " + bean.getAdvisor().getAdvisorName());
            answerCount.setText(String.valueOf(bean.getAdvisor().getQuestionAmount()));
        } else {
            Glide.with(mContext).load(R.drawable.img_default_head).into(answerHead);
            answerName.setText("投资顾问");
            answerCount.setText("0");
        }
        zanNumTv.setText(bean.getPraiseAmount() + "人觉得有用");
        // Only the first two entries of the answers list are displayed. Each bubble's width grows
        // with the answer length through getVoiceTvWidth.
        if (bean.getAnswers().size() > 0) {
            voiceOneLayout.setVisibility(View.VISIBLE);
            String longtude1 = bean.getAnswers().get(0).getLongness();
            voiceOne.setText(longtude1 + "″");
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(longtude1)), DisplayUtil.dip2px(36));
            voiceOne.setLayoutParams(layoutParams1);
            if (bean.getAnswers().size() == 1) {
                voiceTwoLayout.setVisibility(View.GONE);
            } else {
                voiceTwoLayout.setVisibility(View.VISIBLE);
                String longtude2 = bean.getAnswers().get(1).getLongness();
                voiceTwo.setText(longtude2 + "″");
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(longtude2)), DisplayUtil.dip2px(36));
                voiceTwo.setLayoutParams(layoutParams2);
            }
        } else {
            voiceTwoLayout.setVisibility(View.GONE);
            voiceOneLayout.setVisibility(View.GONE);
        }
        // Runs whether the bubbles are visible or hidden, so their icons and the status label
        // reflect the current bean rather than a recycled row.
        setVoiceStatus(voiceOne, voiceTwo, voiceStatus, bean);
        // A missing or empty listener list hides the avatar strip; otherwise setListenerHead
        // receives a list with at least one entry.
        if (bean.getListener() == null || bean.getListener().size() == 0) {
            askNumLayout.setVisibility(View.GONE);
            askNuber.setText("暂无人收听，快去听听看！");
        } else {
            askNuber.setText("等" + bean.getListenAmount() + "人收听了");
            askNumLayout.setVisibility(View.VISIBLE);
            setListenerHead(bean.getListener(), head1, head2, head3);
        }

        // The lambdas capture this row's views, position and bean, so a tap acts on the data the
        // row was bound with.
        zanImg.setOnClickListener(v -> togglePraise(position, zanImg, bean, zanNumTv, v));
        voiceOne.setOnClickListener(v -> onFirstVoiceClick(bean, voiceOne, voiceStatus, position, v));
        voiceTwo.setOnClickListener(v -> onSecondVoiceClick(bean, voiceTwo, voiceStatus, position, v));
    }

    private void togglePraise(int position, ImageView zanImg, NewAnswerBean bean, TextView zanNumTv, View v) {
        // Rapid repeat taps are ignored; logged-out users are sent to login instead.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        NzUtils.pushAction("UDE_2HYSXGTDS", tabName, model, String.valueOf(position));
        // View and bean are updated before the request returns. Selecting adds one to the praise
        // count and deselecting subtracts one, so 12 becomes 13 and then 12 again.
        zanImg.setSelected(!zanImg.isSelected());
        onZanClick(zanImg.isSelected(), bean.getId());
        if (zanImg.isSelected()) {
            bean.setPraiseFlag(1);
            zanImg.setImageResource(R.drawable.ic_zan_has);
            bean.setPraiseAmount(bean.getPraiseAmount() + 1);
        } else {
            bean.setPraiseFlag(0);
            zanImg.setImageResource(R.drawable.ic_zan_not);
            bean.setPraiseAmount(bean.getPraiseAmount() - 1);
        }
        zanNumTv.setText(bean.getPraiseAmount() + "人觉得有用");
    }

    /**
     * True when Tools.compare reports the price equal to "0"; setVoiceStatus then labels the
     * answer as free to unlock.
     */
    private boolean isFreeListen(String listenPrice) {
        return Tools.compare("0", listenPrice) == 0;
    }

    /**
     * The two bubble handlers differ only in the answer index they pass: 0 for the first voice, 1
     * for the second.
     */
    private void onFirstVoiceClick(NewAnswerBean bean, TextView voiceOne, TextView voiceStatus, int position, View v) {
        onVoiceClick(bean, voiceOne, voiceStatus, 0, position);
    }

    private void onSecondVoiceClick(NewAnswerBean bean, TextView voiceTwo, TextView voiceStatus, int position, View v) {
        onVoiceClick(bean, voiceTwo, voiceStatus, 1, position);
    }

    private void onVoiceClick(NewAnswerBean bean, TextView voiceView, TextView voiceStatus, int answerIndex, int position) {
        // Checks run in order: repeat-tap filter, login, then completed risk assessment; failing
        // any one returns here without touching playback.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (!UserManager.getInstance().getUser().isFinishedCicInfo()) {
            // 去测评
            finishRiskAssessment();
            return;
        }
        // The event is logged only after the checks pass.
        NzUtils.pushAction("UDE_26GEQBHY9", tabName, model, String.valueOf(position));
        // Switching to a different row stops whatever is playing.
        if (clickItem != -1 && clickItem != position) {
            stopPlayer();
        }
        clickItem = position;
        if (onItemVoiceClickListener != null) {
            onItemVoiceClickListener.onItemVoiceClick();
        }
        // Catches a switch between the two voices of the same row, which the position check above
        // does not see.
        if (playText != null && playText != voiceView) {
            stopPlayer();
        }
        // From here on the player callbacks draw into these views.
        playText = voiceView;
        playStatus = voiceStatus;
        // Users who have not confirmed the agreement see the consent dialog first; confirming
        // continues with the same bean and answer.
        if (!UserManager.getInstance().getUser().isConfirmed()) {
            consentAgreement(bean, answerIndex);
        } else {
            startToNextStep(bean, answerIndex);
        }
    }

    private void finishRiskAssessment() {
        // Shown when the user's risk assessment is unfinished; its positive button tries to open
        // the assessment screen.
        BaseDialog baseDialog = new ProductFlowDialog(mContext);
        baseDialog.show();
        baseDialog.setPositiveListener(v -> openAssessmentApp(v));
    }

    private void openAssessmentApp(View v) {
        // Builds an implicit intent whose action is the app's application id and whose data is the
        // assessment URI; if no activity resolves it, a toast says the app is not installed.
        String action = "app://assessment";
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse(action));
        if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only when the context is the Application.
            if (mContext instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        } else {
            ToastUtil.showLongText(mContext.getString(tv.aniu.dzlc.common.R.string.app_not_install));
        }
    }

    private void consentAgreement(NewAnswerBean bean, int answerIndex) {
        WenGuPiaoCheckDialog consentDialog = new WenGuPiaoCheckDialog(mContext);
        consentDialog.show();
        consentDialog.setOnConsentListener(() -> confirmConsentAndStart(bean, answerIndex));
    }

    private void confirmConsentAndStart(NewAnswerBean bean, int answerIndex) {
        // The flag is set on the in-memory user, so later taps in onVoiceClick go straight to
        // startToNextStep.
        UserManager.getInstance().getUser().setConfirmed(true);
        startToNextStep(bean, answerIndex);
    }

    private void startToNextStep(NewAnswerBean bean, int answerIndex) {
        // The asker, the answering advisor and anyone who already bought the answer play the
        // stored reply directly; everyone else goes through listenSave and payment.
        if (bean.getQuestionerAniuuid().equals(UserManager.getInstance().getAniuUid()) || bean.getAdvisorAniuuid().equals(UserManager.getInstance().getAniuUid()) || bean.isListened()) {
            playUtils.playVoice(bean.getAnswers().get(answerIndex).getReply());
        } else {
            listenSave(bean, answerIndex);
        }
    }

    /**
     * Lets the host tell whether a payment flow started by this adapter is still waiting for its
     * result.
     */
    public boolean isStartToPay() {
        return startToPay;
    }

    /**
     * Loads the resource, sizes it to its minimum width and height, sets it on the right and
     * starts it; the resource must be an AnimationDrawable or the cast throws.
     */
    private void setRightAnimDrawable(TextView tv, int resId) {
        AnimationDrawable animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(resId);
        animationDrawable.setBounds(0, 0, animationDrawable.getMinimumWidth(), animationDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, animationDrawable, null);
        animationDrawable.start();
    }

    /**
     * setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum width
     * and height before being set on the right.
     */
    private void setRightDrawable(TextView tv, int resId) {
        Drawable voiceImg = mContext.getResources().getDrawable(resId);
        voiceImg.setBounds(0, 0, voiceImg.getMinimumWidth(), voiceImg.getMinimumHeight());
        tv.setCompoundDrawables(null, null, voiceImg, null);
    }

    /**
     * 设置播放当前状态
     *
     * @param tv1      第一段语音
     * @param tv2      第二段语音
     * @param secKills 状态显示
     * @param bean     实体类
     */
    private void setVoiceStatus(TextView tv1, TextView tv2, TextView secKills, NewAnswerBean bean) {
        // Starts from the unlocked icon on both bubbles, since a recycled row may still carry a
        // lock.
        setRightDrawable(tv1, R.drawable.ic_voice_free);
        setRightDrawable(tv2, R.drawable.ic_voice_free);
        // Logged-out users see the lock and the price on every row; this return comes before any
        // ownership check.
        if (!UserManager.getInstance().isLogined()) {
            setRightDrawable(tv1, R.drawable.ic_voice_lock);
            setRightDrawable(tv2, R.drawable.ic_voice_lock);
            secKills.setText(bean.getListenPrice() + "元收听");
            secKills.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            secKills.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
            return;
        }
        // Owners and buyers see the replay label in the filled style.
        if (bean.isListened() || bean.getQuestionerAniuuid().equals(UserManager.getInstance().getAniuUid()) || bean.getAdvisorAniuuid().equals(UserManager.getInstance().getAniuUid())) { // 已收听
            secKills.setText("重新收听");
            secKills.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            secKills.setBackgroundResource(R.drawable.bg_solid_2_b10000);
        } else {
            // A zero price changes only the label text. A priced answer gets locks and the
            // outlined price label: a price of 9.9 shows 9.9元收听.
            if (isFreeListen(bean.getListenPrice())) {
                secKills.setText("免费解锁");
            } else {
                setRightDrawable(tv1, R.drawable.ic_voice_lock);
                setRightDrawable(tv2, R.drawable.ic_voice_lock);
                secKills.setText(bean.getListenPrice() + "元收听");
                secKills.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                secKills.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
            }
        }
    }

    /**
     * 设置用户头像统一
     */
    private void setImgIntoView(ImageView itemView, String url) {
        // Same circular crop and default-avatar placeholder as the other head images bound in
        // convert.
        Glide.with(mContext).load(url).circleCrop().placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(itemView);
    }

    /**
     * 收听人头像显示
     */
    private void setListenerHead(List<NewAnswerBean.Listener> listeners, ImageView head1, ImageView head2, ImageView head3) {
        // All three are made visible first because a recycled row may have hidden some; the extras
        // are then hidden by count.
        head1.setVisibility(View.VISIBLE);
        head2.setVisibility(View.VISIBLE);
        head3.setVisibility(View.VISIBLE);
        switch (listeners.size()) {
            case 1:
                head2.setVisibility(View.GONE);
                head3.setVisibility(View.GONE);
                setImgIntoView(head1, listeners.get(0).getListenerAvatar());
                break;
            case 2:
                head3.setVisibility(View.GONE);
                setImgIntoView(head1, listeners.get(0).getListenerAvatar());
                setImgIntoView(head2, listeners.get(1).getListenerAvatar());
                break;
            // Three or more listeners show only the first three avatars.
            default:
                setImgIntoView(head1, listeners.get(0).getListenerAvatar());
                setImgIntoView(head2, listeners.get(1).getListenerAvatar());
                setImgIntoView(head3, listeners.get(2).getListenerAvatar());
                break;
        }
    }

    /**
     * Handles the payment outcome for clickBean and clears the pending flag either way.
     */
    private final CreateOrderUtils.OnResultListener resultListener = new CreateOrderUtils.OnResultListener() {
        @Override
        public void onResult(boolean success, String exMsg, String number, String cash) {
            closeLoadingDialog();
            startToPay = false;
            // Any non-empty message is toasted whatever the outcome; exMsg is dereferenced, so it
            // must not be null.
            if (!exMsg.isEmpty()) {
                ToastUtil.showShortText(exMsg);
            }
            // On failure the order number and amount are kept on the bean, so the next tap on this
            // answer pays that order instead of creating a new one.
            if (!success) {
                clickBean.setOrderNumber(number);
                clickBean.setOrderCash(cash);
                return;
            }
            // On success each answer's reply is refetched by its id and stored on the bean;
            // getAnswerById plays only the one at clickAnswerIndex.
            clickBean.setListened(true);
            setRightDrawable(playText, R.drawable.ic_voice_free);
            for (int j = 0; j < clickBean.getAnswers().size(); j++) {
                getAnswerById(j, clickBean.getAnswers().get(j).getId());
            }
        }
    };

    private void listenSave(NewAnswerBean bean, int answerIndex) {
        // Stops before the loading dialog appears when no network is available.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        loadingDialog();
        // TreeMap keeps the request parameters in key order.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("listenerId", String.valueOf(UserManager.getInstance().getId()));
        param.put("listenerAniuUid", UserManager.getInstance().getAniuUid());
        param.put("listenerName", UserManager.getInstance().getNickname());
        param.put("listenerAvatar", UserManager.getInstance().getAvatar());
        param.put("questionerId", bean.getId());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .listenSave(param)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // The purchase context is saved only once the listen record succeeds, so
                        // resultListener and getAnswerById read this request's bean and index.
                        clickBean = bean;
                        clickAnswerIndex = answerIndex;
                        startToPay = true;
                        // 已有订单则直接去支付，否则新建订单
                        if (!bean.getOrderCash().isEmpty() && !bean.getOrderNumber().isEmpty()) {
                            // Reached only when both the saved order amount and number are
                            // non-empty, as resultListener leaves them after a failed payment; the
                            // pending order is paid instead of a new one.
                            CreateOrderUtils.toPayment(bean.getOrderNumber(), bean.getOrderCash(), mContext, resultListener);
                        } else {
                            // A new order is created from the listenSave response string.
                            CreateOrderUtils.createOrder(mContext, response, "2", "1", resultListener);
                        }
                    }
                });
    }

    /**
     * answerIndex is captured per request, so responses arriving in any order each update their
     * own answer slot.
     */
    private void getAnswerById(final int answerIndex, String answerId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("answerId", answerId);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getAnswerById(param)
                .execute(new Callback4Data<AnswerBean>() {
                    @Override
                    public void onResponse(AnswerBean response) {
                        super.onResponse(response);
                        clickBean.getAnswers().get(answerIndex).setReply(response.getReply());
                        // Only the answer the user tapped starts playing; the other reply is just
                        // stored for later taps.
                        if (answerIndex == clickAnswerIndex) {
                            playUtils.playVoice(response.getReply());
                        }
                    }
                });
    }

    /**
     * Width in dp is the result of Tools.mul on "3" and the length, clamped to 80..170: a result
     * of 45 becomes 80, 120 stays 120, and 210 becomes 170.
     */
    private double getVoiceTvWidth(String longtude1) {
        double width = Tools.mul("3", longtude1);
        if (width < MIN_WIDTH) {
            width = MIN_WIDTH;
        }
        if (width > MAX_WIDTH) {
            width = MAX_WIDTH;
        }
        return width;
    }

    /**
     * 更新用户关注状态
     */
    public void upDateList(String aniuUid, int subscribe) {
        // Sets the subscribe value on every bean whose advisor has the given id. It changes the
        // data only; rows show the change when next bound.
        for (NewAnswerBean answerBean : mData) {
            if (answerBean.getAdvisor() != null && answerBean.getAdvisor().getAniuUid().equals(aniuUid)) {
                answerBean.getAdvisor().setSubscribe(subscribe);
            }
        }
    }

    /**
     * 关键字点击  跳转股票详情
     */
    private final StringUtils.OnKeywordClickListner keywordClickListener = new StringUtils.OnKeywordClickListner() {
        @Override
        public void onKeywordClick(String symbol) {
            // Tapping a highlighted symbol opens the stock detail screen.
            openStockDetail(symbol);
        }
    };

    private void openStockDetail(String symbol) {
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle extras = new Bundle();
        extras.putString("symbol", symbol);
        // The name extra receives the symbol itself.
        extras.putString("name", symbol);
        // Market is chosen from the symbol's first character: 600000 gives 0, while 000001 or
        // 300750 give 1.
        if (symbol.startsWith("6")) {
            extras.putInt("market", 0);
        } else {
            extras.putInt("market", 1);
        }
        extras.putInt("type", 0);
        intent.putExtras(extras);
        mContext.startActivity(intent);
    }

    /**
     * Sends add or remove by the new selected state. The bare Callback4Data has no overrides, so
     * the view togglePraise already updated is not changed here.
     */
    private void onZanClick(boolean isZan, String id) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        param.put("questionId", id);
        if (isZan) {
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .addPraise(param)
                    .execute(new Callback4Data());
        } else {
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .delPraise(param)
                    .execute(new Callback4Data());
        }
    }

    /**
     * Asks PlayUtils to stop the current playback; onVoiceClick calls it before switching rows or
     * voices.
     */
    public void stopPlayer() {
        playUtils.stopBefore();
    }
}
