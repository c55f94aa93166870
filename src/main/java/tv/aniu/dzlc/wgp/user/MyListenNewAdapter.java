/*
 * Renders a list of paid question-and-answer entries in which each answer is a voice clip, and
 * handles playing and buying those clips. convert binds a row and wires its voice buttons to
 * onVoiceClick. An already-bought entry plays at once through the single shared PlayUtils. An
 * unbought one goes through listenSave and then CreateOrderUtils, whose outcome reaches
 * resultListener; on success getAnswerById loads each reply and plays the clicked one. clickItem,
 * playText and playStatus name the row last clicked, and every playback callback writes to them,
 * so a click must set them before playback starts; clickBean and clickAnswerIndex are set when
 * listenSave succeeds and are read by the order callbacks.
 */
package tv.aniu.dzlc.wgp.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.CreateOrderUtils;
import tv.aniu.dzlc.wgp.utils.PlayUtils;
import tv.aniu.dzlc.wgp.utils.StringUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class MyListenNewAdapter extends BaseRecyclerAdapter<NewAnswerBean> {
    /**
     * Position of the row last clicked, -1 until the first click; onVoiceClick compares against it
     * to stop playback when a different row is clicked.
     */
    private int clickItem = -1;
    /**
     * Bounds, in dp, for the width of a voice button; getVoiceTvWidth clamps to them.
     */
    private static final double MIN_WIDTH = 80;
    private static final double MAX_WIDTH = 170;
    /**
     * Entry and answer index of the purchase in progress, set in listenSave's success callback and
     * read by resultListener and getAnswerById.
     */
    private NewAnswerBean clickBean;
    private int clickAnswerIndex;
    /**
     * Duration label and status label of the row last clicked. The PlayUtils callbacks update
     * whichever views these hold, so they are null until the first voice click.
     */
    private TextView playText, playStatus;

    /**
     * Receives the outcome of creating or paying an order for clickBean.
     */
    private final CreateOrderUtils.OnResultListener resultListener = new CreateOrderUtils.OnResultListener() {

        @Override
        public void onResult(boolean success, String info, String orderNumber, String orderCash) {
            closeLoadingDialog();
            if (!info.isEmpty()) {
                ToastUtil.showShortText(info);
            }
            // On failure the order number and amount are kept on the entry, so the next click
            // finds them non-empty in listenSave and goes to toPayment instead of creating another
            // order.
            if (!success) {
                clickBean.setOrderCash(orderCash);
                clickBean.setOrderNumber(orderNumber);
                return;
            }
            // Marks the entry as paid so later clicks play directly. The replies are then fetched
            // for every answer, because an unbought entry has none stored to play.
            clickBean.setListened(true);
            setRightDrawable(playText, R.drawable.ic_voice_free);
            for (int i = 0; i < clickBean.getAnswers().size(); i++) {
                getAnswerById(i, clickBean.getAnswers().get(i).getId());
            }
        }
    };

    /**
     * Fetches one answer by id and stores its reply at index i of clickBean's answers. Only the
     * answer whose index equals clickAnswerIndex is played: with two answers and a click on the
     * second, both replies are stored but only index 1 starts playing.
     */
    private void getAnswerById(int i, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("answerId", id);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getAnswerById(map)
                .execute(new Callback4Data<AnswerBean>() {
                    @Override
                    public void onResponse(AnswerBean response) {
                        super.onResponse(response);
                        clickBean.getAnswers().get(i).setReply(response.getReply());
                        if (i == clickAnswerIndex) {
                            playUtils.playVoice(response.getReply());
                        }
                    }
                });
    }

    /**
     * Called when a highlighted stock symbol inside the question text is tapped.
     */
    private final StringUtils.OnKeywordClickListner keywordClickListener = s -> openStockDetail(s);
    private void openStockDetail(String symbol) {
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", symbol);
        // The market is chosen from the first character only: "600000" gives market 0, and any
        // symbol not starting with 6 gives 1. The symbol is also passed as the name.
        if (symbol.startsWith("6")) {
            bundle.putInt("market", 0);
        }else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * One player serves the whole adapter, so only one clip plays at a time across all rows.
     */
    private final PlayUtils playUtils;

    public MyListenNewAdapter(Context context, List<NewAnswerBean> data) {
        super(context, data);
        playUtils = new PlayUtils();
        // Each callback restyles playStatus and playText, which onVoiceClick must have set first.
        playUtils.setOnPlayListener(new PlayUtils.OnPlayListener() {
            @Override
            public void onPlayPause() {
                playStatus.setText("暂停");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightDrawable(playText, R.drawable.ic_voice_free);
            }

            @Override
            public void onPlayResume() {
                playStatus.setText("收听中");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                // The animated icon shows while playing; pause and completion restore the static
                // icon.
                setRightAnimDrawable(playText, R.drawable.voice_icon);
            }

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
                // Resets the counter to zero seconds at each new start.
                playText.setText(0 + "″");
                setRightAnimDrawable(playText, R.drawable.voice_icon);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPlaying(long currentPlayingDuration) {
                // Milliseconds are truncated to whole seconds, so 12500 shows as 12″.
                int second = (int) (currentPlayingDuration/1000);
                playText.setText(second + "″");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPlayComplete(long totalDuration) {
                // Shows the full length once playback ends and switches the status label to
                // replay.
                int second = (int) (totalDuration/1000);
                playText.setText(second + "″");

                playStatus.setText("重新收听");
                playStatus.setBackgroundResource(R.drawable.bg_solid_2_b10000);
                playStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                setRightDrawable(playText, R.drawable.ic_voice_free);
            }
        });
    }



    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_my_listen_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, NewAnswerBean dataBean) {
        // Captured so the click lambdas below carry the position this row had when it was bound.
        int realPosition = position;
        ImageView askerHead = holder.getView(R.id.my_listen_asker_head);
        TextView askerName = holder.getView(R.id.my_listen_asker_name);

        TextView askerTime = holder.getView(R.id.my_listen_ask_time);//提问时间
        TextView askerContent = holder.getView(R.id.my_listen_ask_content);
        TextView askerReward = holder.getView(R.id.my_listen_asker_reward);

        ImageView answerAdviserHead = holder.getView(R.id.my_listen_answer_head);
        TextView adviserName = holder.getView(R.id.my_listen_answer_name);

        LinearLayout voice2Layout = holder.getView(R.id.my_listen_answer_voice_2);
        LinearLayout voice1Layout = holder.getView(R.id.my_listen_answer_voice_1);
        TextView voice1Tv = holder.getView(R.id.my_listen_voice_1);
        TextView voice2Tv = holder.getView(R.id.my_listen_voice_2);
        TextView tv_status = holder.getView(R.id.my_listen_voice_status);

        FrameLayout listenLayout = holder.getView(R.id.layout_ask_number);
        ImageView listener1 = holder.getView(R.id.my_listen_listener_head1);
        ImageView listener2 = holder.getView(R.id.my_listen_listener_head2);
        ImageView listener3 = holder.getView(R.id.my_listen_listener_head3);
        TextView listenCunt = holder.getView(R.id.my_listen_listen_cunt);
        TextView payAmount = holder.getView(R.id.my_listen_pay_amount);

        askerName.setText(dataBean.getQuestionerName());
        Glide.with(mContext).load(dataBean.getQuestionerAvatar())
                .circleCrop()
                .placeholder(R.drawable.img_default_head)
                .error(R.drawable.img_default_head)
                .into(askerHead);
        // The entry's symbol inside the question text is made clickable. LinkMovementMethod is
        // what lets a TextView deliver taps to such spans.
        askerContent.setText(StringUtils.buildCanClickText("Q：" + dataBean.getContent(), dataBean.getSymbol(), keywordClickListener));
        askerContent.setMovementMethod(LinkMovementMethod.getInstance());
        askerReward.setText(dataBean.getQuestionerProfit() + "元");
        listenCunt.setText("幺妹 " + "等" + dataBean.getListenAmount() + "人收听了");
        askerTime.setText(DateUtils.formatLongDate(dataBean.getUpdateTime()));
        askerTime.setText(DateUtils.formatLongDate(dataBean.getCreateTime()));
        // The pay label shows paid or pending, with the listen price in both cases.
        if (dataBean.isListened()) {
            payAmount.setText("已支付¥"+dataBean.getListenPrice());
        }else {
            payAmount.setText("待支付¥"+dataBean.getListenPrice());
        }
        Glide.with(mContext).load(dataBean.getAdvisor().getAvatar())
                .circleCrop()
                .placeholder(R.drawable.img_default_head)
                .error(R.drawable.img_default_head)
                .into(answerAdviserHead);
        adviserName.setText("投资顾问 " + dataBean.getAdvisor().getAdvisorName());
        // At most two voice buttons are shown. No answers hides both, one answer hides the second,
        // and two or more show the first two; any further answer is not displayed.
        if (dataBean.getAnswers().size() > 0) {
            voice1Layout.setVisibility(View.VISIBLE);
            String longness1 = dataBean.getAnswers().get(0).getLongness();
            voice1Tv.setText(longness1 + "″");
            // The width grows with the clip length as clamped by getVoiceTvWidth; the height is
            // fixed at 36 dp.
            voice1Tv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(longness1)), DisplayUtil.dip2px(36)));

            if (dataBean.getAnswers().size() == 1) {
                voice2Layout.setVisibility(View.GONE);
            } else {
                voice2Layout.setVisibility(View.VISIBLE);
                String longness2 = dataBean.getAnswers().get(1).getLongness();
                voice2Tv.setText(longness2 + "″");
                voice2Tv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(longness2)), DisplayUtil.dip2px(36)));
            }
        } else {
            voice2Layout.setVisibility(View.GONE);
            voice1Layout.setVisibility(View.GONE);
        }

        // Icons and the status label depend only on whether the entry has been bought.
        setVoiceStatus(voice1Tv, voice2Tv, tv_status, dataBean);

        //收听
        if (dataBean.getListener() == null || dataBean.getListener().size() == 0) {
            // 没有人收听
            listenLayout.setVisibility(View.GONE);
            listenCunt.setText("暂无人收听，快去听听看！");
        } else {
            //有人收听
            listenLayout.setVisibility(View.VISIBLE);
            // Shows the first listener's name with the total listen count; the avatars come from
            // the listener list.
            listenCunt.setText(dataBean.getListener().get(0).getListenerName() + "等" + dataBean.getListenAmount() + "人收听了");
            setListenerHead(dataBean.getListener(), listener1, listener2, listener3);
        }
        //点击
        voice1Tv.setOnClickListener(v -> onFirstVoiceClick(dataBean, voice1Tv, tv_status, realPosition, v));
        voice2Tv.setOnClickListener(v -> onSecondVoiceClick(dataBean, voice2Tv, tv_status, realPosition, v));
    }

    private void onFirstVoiceClick(NewAnswerBean dataBean, TextView tv, TextView tv_status, int position, View v) {
        onVoiceClick(dataBean, tv, tv_status, 0, position);
    }

    private void onSecondVoiceClick(NewAnswerBean dataBean, TextView tv, TextView tv_status, int position, View v) {
        onVoiceClick(dataBean, tv, tv_status, 1, position);
    }

    /**
     * Ignores rapid repeat taps and stops the current clip when another row is clicked. It then
     * records this row's views so the playback callbacks update them. Bought entries play the
     * stored reply at once; others start a purchase.
     */
    private void onVoiceClick(NewAnswerBean dataBean, TextView tv, TextView tv_status, int index, int realPosition) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (clickItem != -1 && clickItem != realPosition) {
            stopPlayer();
        }
        clickItem = realPosition;
        playText = tv;
        playStatus = tv_status;

        if (dataBean.isListened()) {
            playUtils.playVoice(dataBean.getAnswers().get(index).getReply());
            return;
        }
        listenSave(dataBean, index);
    }

    /**
     * Stops the shared player; it is public so code outside the adapter can stop playback too.
     */
    public void stopPlayer() {
        playUtils.stopBefore();
    }

    @SuppressLint("SetTextI18n")
    private void setVoiceStatus(TextView tv1, TextView tv2, TextView tv_status, NewAnswerBean dataBean) {
        // Bought entries get open icons and a filled replay label. Unbought ones get lock icons
        // and an outlined label showing the price.
        if (dataBean.isListened()) {
            //显示重新收听
            setRightDrawable(tv1, R.drawable.ic_voice_free);
            setRightDrawable(tv2, R.drawable.ic_voice_free);
            tv_status.setText("重新收听");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            tv_status.setBackgroundResource(R.drawable.bg_solid_2_b10000);
        } else {
            //显示价格收听
            setRightDrawable(tv1, R.drawable.ic_voice_lock);
            setRightDrawable(tv2, R.drawable.ic_voice_lock);
            tv_status.setText(dataBean.getListenPrice() + "元收听");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            tv_status.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so these are set to its
     * minimum size first. Without this the bounds stay empty and the icon does not appear.
     */
    private void setRightDrawable(TextView tv, int res) {
        Drawable drawable = mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    private void setRightAnimDrawable(TextView tv, int res) {
        // The resource must be an AnimationDrawable or the cast throws; start() runs the frame
        // animation once the drawable is attached.
        AnimationDrawable animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(res);
        animationDrawable.setBounds(0, 0, animationDrawable.getMinimumWidth(), animationDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, animationDrawable, null);
        animationDrawable.start();
    }


    private void setImgIntoView(ImageView imageView, String url) {
        Glide.with(mContext)
                .load(url).circleCrop()
                .placeholder(R.drawable.img_default_head)
                .error(R.drawable.img_default_head)
                .into(imageView);
    }

    /**
     * Only called with a non-empty list. One listener hides the second and third avatars, two
     * hides the third, and three or more fill all three slots from the first three listeners.
     */
    private void setListenerHead(List<NewAnswerBean.Listener> listeners, ImageView iv1, ImageView iv2, ImageView iv3) {
        switch (listeners.size()) {
            case 1:
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                setImgIntoView(iv1, listeners.get(0).getListenerAvatar());
                break;
            case 2:
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                setImgIntoView(iv1, listeners.get(0).getListenerAvatar());
                setImgIntoView(iv2, listeners.get(1).getListenerAvatar());
                break;
            default:
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                setImgIntoView(iv1, listeners.get(0).getListenerAvatar());
                setImgIntoView(iv2, listeners.get(1).getListenerAvatar());
                setImgIntoView(iv3, listeners.get(2).getListenerAvatar());
                break;
        }
    }

    /**
     * Takes Tools.mul of "3" and the duration string and clamps the result to 80..170 dp. A result
     * of 45 becomes 80, 240 becomes 170, and 120 stays.
     */
    private double getVoiceTvWidth(String playTime) {
        double voiceTime = Tools.mul("3", playTime);
        if (voiceTime < MIN_WIDTH) {
            voiceTime = MIN_WIDTH;
        }
        if (voiceTime > MAX_WIDTH) {
            voiceTime = MAX_WIDTH;
        }
        return voiceTime;
    }

    private void listenSave(NewAnswerBean bean, int index) {
        // Returns with no request and no dialog when the network is unavailable.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        loadingDialog();

        // The listener fields come from the signed-in user, and questionerId is the entry's id.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("listenerId", String.valueOf(UserManager.getInstance().getId()));
        map.put("listenerAniuUid", UserManager.getInstance().getAniuUid());
        map.put("listenerName", UserManager.getInstance().getNickname());
        map.put("listenerAvatar", UserManager.getInstance().getAvatar());
        map.put("questionerId", bean.getId());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .listenSave(map)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        clickBean = bean;
                        clickAnswerIndex = index;
                        // An empty stored order number or amount means no earlier order is
                        // pending, so a new order is created from the response; otherwise the
                        // stored order is paid. The loading dialog stays up until resultListener
                        // closes it.
                        if (bean.getOrderCash().isEmpty() || bean.getOrderNumber().isEmpty()) {
                            CreateOrderUtils.createOrder(mContext, response, "2", "1", resultListener);
                        } else {
                            CreateOrderUtils.toPayment(bean.getOrderNumber(), bean.getOrderCash(), mContext, resultListener);
                        }
                    }

                    // Only the error path closes the dialog here; on success resultListener closes
                    // it.
                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }
                });
    }
}
