/*
 * Binds advisor cards to a list that supports load-more and dragging. Each card shows the name,
 * price, avatar, praise rate and follow state, and up to three avatars of people who asked. Before
 * opening a screen, the ask button checks login, filters fast double taps and checks the
 * risk-assessment flag; if assessment is unfinished, a dialog offers an external assessment app.
 * The follow button flips the bean's flag and redraws at once, then sends the request, and posts a
 * GuestSubscribeEvent once the response arrives. upDateList writes a new flag into the matching
 * bean.
 */
package tv.aniu.dzlc.wgp.ask.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.GuestSubscribeEvent;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.AskOnlineActivity;
import tv.aniu.dzlc.wgp.find.GuestHomePageActivity;

public class WenTouGuListNewAdapter extends BaseQuickAdapter<NewGuestBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public WenTouGuListNewAdapter() {
        super(R.layout.item_wentougu_recycleview_copy);
    }

    /**
     * The checks run in order: a logged-out user gets the login screen, a fast repeat tap is
     * dropped, and only a user with finished CIC info reaches startToNextStep.
     */
    private void onAskButtonClick(NewGuestBean asker, View v) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(getContext());
            return;
        }
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().getUser().isFinishedCicInfo()) {
            isFinishRiskAssessment();
        } else {
            startToNextStep(asker);
        }
    }

    /**
     * The toggle is optimistic: a flag of 1 becomes 0 and any other value becomes 1, and the bean
     * and button change before the request returns; only onResponse is handled here.
     */
    private void onSubscribeButtonClick(NewGuestBean asker, TextView tvSubscribe, View v) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(getContext());
            return;
        } else {
            if (asker.getSubscribe() == 1) {
                asker.setSubscribe(0);
            } else {
                asker.setSubscribe(1);
            }
            setSubscribeStatus(asker.getSubscribe(), tvSubscribe);
            NzUtils.pushAction("UDE_28GJMNQMI", "问股", "安心问", "", "投顾", asker.getAniuUid(), asker.getAdvisorName());
            doSubscribe(asker.getSubscribe(), asker.getAniuUid());
        }
    }

    /**
     * The new flag is sent as the string "1" or "0" together with both the advisor's and the
     * current user's uid.
     */
    private void doSubscribe(final int subscribe, String aniuUid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("advisorAniuUid", aniuUid);
        params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        params.put("subscribe", String.valueOf(subscribe));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .subscribeGuest(params)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        super.onResponse(data);
                        // Integral points are added only when following, never when unfollowing.
                        if (subscribe == 1) {
                            IntegralUtils.addIntegral("FOLLOW", null);
                        }
                        // The event carries the advisor id and the new flag, so EventBus
                        // subscribers can update their own copy of the follow state.
                        GuestSubscribeEvent event = new GuestSubscribeEvent();
                        event.setGuestId(aniuUid);
                        event.setSubscribe(subscribe);
                        EventBus.getDefault().post(event);
                    }
                });

    }

    private void openRiskAssessmentApp(View v) {
        Intent appIntent = new Intent(BaseApp.Config.APPLICATION_ID);
        appIntent.setData(Uri.parse("app://assessment"));
        if (getContext().getPackageManager().resolveActivity(appIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK, or
            // the platform refuses the start.
            if (getContext() instanceof Application) {
                // 当前ApplicationContext作为上下文,打开应用，需要添加 Intent.FLAG_ACTIVITY_NEW_TASK 标志
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(appIntent);
        } else {
            ToastUtil.showLongText(getContext().getString(tv.aniu.dzlc.common.R.string.app_not_install));
        }
    }

    /**
     * Keeps at most the first three characters, so a four-character name is cut to three; a null
     * name would throw here.
     */
    private String formatNameLength(String questionerName) {

        if (questionerName.length() <= 3) {
            return questionerName;
        } else {
            return questionerName.substring(0, 3);
        }
    }

    /**
     * Shows ProductFlowDialog, and its positive button opens the assessment app through
     * openRiskAssessmentApp.
     */
    private void isFinishRiskAssessment() {
        BaseDialog baseDialog = new ProductFlowDialog(getContext());
        baseDialog.show();
        baseDialog.setPositiveListener(view -> {
            openRiskAssessmentApp(view);
        });
    }

    /**
     * Loads the avatar as a circle, using the default icon both while loading and when the load
     * fails.
     */
    private void setImgIntoView(ImageView avatarView, String avatarUrl) {
        Glide.with(getContext())
                .load(avatarUrl)
                .circleCrop()
                .placeholder(R.drawable.icon_default_aniu)
                .error(R.drawable.icon_default_aniu)
                .into(avatarView);
    }

    /**
     * All three views are made visible first because rows are recycled and a row may have hidden
     * some earlier. One questioner shows only the first view, two show the first two, and three or
     * more show the first three. convert calls this only with a non-empty list.
     */
    private void setQuestionerHead(List<NewGuestBean.Questioner> list, ImageView askerHead1, ImageView askerHead2, ImageView askerHead3) {
        askerHead1.setVisibility(View.VISIBLE);
        askerHead2.setVisibility(View.VISIBLE);
        askerHead3.setVisibility(View.VISIBLE);
        switch (list.size()) {
            case 1:
                askerHead2.setVisibility(View.GONE);
                askerHead3.setVisibility(View.GONE);
                setImgIntoView(askerHead1, list.get(0).getQuestionerAvatar());
                break;
            case 2:
                askerHead3.setVisibility(View.GONE);
                setImgIntoView(askerHead1, list.get(0).getQuestionerAvatar());
                setImgIntoView(askerHead2, list.get(1).getQuestionerAvatar());
                break;
            default:
                setImgIntoView(askerHead1, list.get(0).getQuestionerAvatar());
                setImgIntoView(askerHead2, list.get(1).getQuestionerAvatar());
                setImgIntoView(askerHead3, list.get(2).getQuestionerAvatar());
                break;
        }
    }

    /**
     * A flag of 1 draws the followed style; every other value draws the follow style.
     */
    private void setSubscribeStatus(int subscribe, TextView tvSubscribe) {
        if (subscribe == 1) {
            tvSubscribe.setText("已关注");
            tvSubscribe.setTextColor(getContext().getResources().getColor(R.color.color_C5B09C_100));
            tvSubscribe.setBackgroundResource(R.drawable.bg_stroke_2_c5b09c);
        } else {
            tvSubscribe.setText("关注");
            tvSubscribe.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF_100));
            tvSubscribe.setBackgroundResource(R.drawable.bg_solid_2_c5b09c);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, NewGuestBean itemBean) {
        Button btnAsk = baseViewHolder.getView(R.id.btnAsk);
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        TextView tvPrice = baseViewHolder.getView(R.id.payNumber);
        CircleImageView headImg = baseViewHolder.getView(R.id.headImg);
        TextView tvAgreeNumbers = baseViewHolder.getView(R.id.tvAgreeNumbers);
        TextView tvSubscribe = baseViewHolder.getView(R.id.tvSubscribe);
        TextView tvAskNumber = baseViewHolder.getView(R.id.tvAskNumber);
        ImageView askerHead1 = baseViewHolder.getView(R.id.asker_head_1);
        ImageView askerHead2 = baseViewHolder.getView(R.id.asker_head_2);
        ImageView askerHead3 = baseViewHolder.getView(R.id.asker_head_3);
        FrameLayout frameLayout = baseViewHolder.getView(R.id.layout_ask_head);
        String name = itemBean.getAdvisorName();
        // A null or empty advisor name is shown as an empty string.
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        tvPrice.setText(itemBean.getPrice());
        Glide.with(getContext()).load(itemBean.getAvatar())
                .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.img_default_head))
                .transform(new CircleCrop())
                .into(headImg);
        tvAgreeNumbers.setText(itemBean.getPraiseRate());//好评率
        setSubscribeStatus(itemBean.getSubscribe(), tvSubscribe);

        // A null or empty questioner list hides the avatar frame and shows the no-questions prompt
        // instead.
        if (itemBean.getQuestioners() == null || itemBean.getQuestioners().size() == 0) {
            frameLayout.setVisibility(View.GONE);
            tvAskNumber.setText("暂无人提问，快去问Ta吧！");
        } else {
            // The count comes from questionAmount, not the list size, so a first name of four
            // characters and an amount of 8 shows the first three characters followed by 等8人问了TA.
            tvAskNumber.setText(formatNameLength(itemBean.getQuestioners().get(0).getQuestionerName()) + "等" + itemBean.getQuestionAmount() + "人问了TA");
            frameLayout.setVisibility(View.VISIBLE);
            setQuestionerHead(itemBean.getQuestioners(), askerHead1, askerHead2, askerHead3);
        }
        //提问
        btnAsk.setOnClickListener(v -> onAskButtonClick(itemBean, v));
        //关注
        tvSubscribe.setOnClickListener(v -> onSubscribeButtonClick(itemBean, tvSubscribe, v));

    }

    /**
     * When the advisor is the current user, this opens that user's own guest home page instead of
     * the ask screen; otherwise the bean goes to AskOnlineActivity as "content".
     */
    private void startToNextStep(NewGuestBean data) {
        NzUtils.pushAction("UDE_27CONQ1YH", "问股", "安心问", "", "投顾", data.getAniuUid(), data.getAdvisorName());
        if (data.getAniuUid().equals(UserManager.getInstance().getAniuUid())) {
            Intent intent = new Intent(getContext(), GuestHomePageActivity.class)
                    .putExtra("guestId", UserManager.getInstance().getAniuUid());
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), AskOnlineActivity.class);
            intent.putExtra("content", data);
            getContext().startActivity(intent);
        }
    }

    /**
     * Updates only the first bean whose uid matches and then stops. No redraw is requested here,
     * so a visible row keeps its old follow button until it is rebound or the adapter is notified
     * elsewhere.
     */
    public void upDateList(String aniuUid, int subscribe) {
        List<NewGuestBean> guestList = getData();
        for (NewGuestBean guest : guestList) {
            if (guest.getAniuUid().equals(aniuUid)) {
                guest.setSubscribe(subscribe);
                break;
            }
        }
    }


}
