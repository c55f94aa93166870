/*
 * Shows the user's followed advisors as rows and turns each row's ask button into a gated
 * navigation step. Binding fills each row from its NewGuestBean. A tap then passes, in order, a
 * login check, a double-click guard and a risk-assessment check before starting a screen. If the
 * assessment is unfinished, a dialog offers to open the external assessment app. upDateList
 * changes the subscription flag inside the shared mData list without notifying, so the caller must
 * refresh the view itself.
 */
package tv.aniu.dzlc.wgp.user;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.wgp.ask.AskOnlineActivity;
import tv.aniu.dzlc.wgp.find.GuestHomePageActivity;

public class MyFollowNewAdapter extends BaseRecyclerAdapter<NewGuestBean> {

    public MyFollowNewAdapter(Context context, List<NewGuestBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return tv.aniu.dzlc.wgp.R.layout.item_my_follow_new;
    }

    /**
     * Changes only the first entry whose uid equals id and stops there; a null id matches nothing
     * because String.equals returns false for null. No notify call is made, so rows already drawn
     * keep their old state until the caller notifies the adapter.
     */
    public void upDateList(String id, int isSubscribe) {
        for (NewGuestBean guestBean : mData) {
            if (guestBean.getAniuUid().equals(id)) {
                guestBean.setSubscribe(isSubscribe);
                break;
            }
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position,
                        final int itemViewType, final NewGuestBean guestBean) {
        Button btnAsk = holder.getView(tv.aniu.dzlc.wgp.R.id.btnAsk);
        TextView tvName = holder.getView(tv.aniu.dzlc.wgp.R.id.tvName);

        TextView payNumber = holder.getView(tv.aniu.dzlc.wgp.R.id.payNumber);
        ImageView headImg = holder.getView(tv.aniu.dzlc.wgp.R.id.headImg);
        TextView tvAgreeNumbers = holder.getView(tv.aniu.dzlc.wgp.R.id.tvAgreeNumbers);
        TextView tvNumber = holder.getView(tv.aniu.dzlc.wgp.R.id.tvNumber);
        TextView askCount = holder.getView(tv.aniu.dzlc.wgp.R.id.askCount);
        // A null or empty advisor name is shown as a blank label rather than being passed to
        // setText.
        tvName.setText(TextUtils.isEmpty(guestBean.getAdvisorName()) ? "" : guestBean.getAdvisorName());
        tvNumber.setText("证书编号：" + guestBean.getCertificateCode());
        payNumber.setText(guestBean.getPrice());
        // Shows the default head drawable while the avatar loads and crops the loaded image to a
        // circle.
        Glide.with(mContext).load(guestBean.getAvatar())
                .placeholder(ContextCompat.getDrawable(mContext, tv.aniu.dzlc.wgp.R.drawable.img_default_head))
                .transform(new CircleCrop())
                .into(headImg);
        tvAgreeNumbers.setText(guestBean.getPraiseRate());
        // Fills the localized question-count template from resources with this advisor's question
        // amount.
        askCount.setText(String.format(mContext.getString(tv.aniu.dzlc.wgp.R.string.ask_guest_answer_count), guestBean.getQuestionAmount()));
        // The lambda captures this row's bean, so when a view is recycled the new binding replaces
        // the listener and the tap acts on the current entry.
        btnAsk.setOnClickListener(v -> onAskClick(guestBean, v));
    }

    /**
     * Login is checked before the double-click guard, so a logged-out tap only shows login. A
     * logged-in user whose profile info is unfinished gets the assessment dialog instead of
     * navigation.
     */
    private void onAskClick(NewGuestBean guestBean, View v) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (AppUtils.isFastDoubleClick()) return;
        if (UserManager.getInstance().getUser().isFinishedCicInfo()) {
            startToNextStep(guestBean);
        } else {
            //问资格问答权限（风测）
            isFinishRiskAssessment();
        }
    }

    private void openAssessmentApp(View v) {
        Intent assessment = new Intent(BaseApp.Config.APPLICATION_ID);
        assessment.setData(Uri.parse("app://assessment"));
        if (mContext.getPackageManager().resolveActivity(assessment, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            if (mContext instanceof Application) {
                assessment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(assessment);
        } else {
            ToastUtil.showLongText(mContext.getString(R.string.app_not_install));
        }
    }

    /**
     * 检查是否填写风测表
     */
    private void isFinishRiskAssessment() {
        // The dialog is shown first and the positive listener attached after; its positive click
        // hands the clicked view to openAssessmentApp.
        ProductFlowDialog dialog = new ProductFlowDialog(mContext);
        dialog.show();
        dialog.setPositiveListener(this::openAssessmentApp);
    }

    /**
     * 判断是否为本人，决定跳转
     */
    private void startToNextStep(NewGuestBean guestBean) {
        // If the advisor is the current user, opens that user's own guest home page by uid.
        // Otherwise the whole bean goes to AskOnlineActivity as the "content" extra, so
        // NewGuestBean must be a type an Intent extra accepts.
        if (guestBean.getAniuUid().equals(UserManager.getInstance().getAniuUid())) {
            Intent intent = new Intent(mContext, GuestHomePageActivity.class)
                    .putExtra("guestId", UserManager.getInstance().getAniuUid());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, AskOnlineActivity.class);
            intent.putExtra("content", guestBean);
            mContext.startActivity(intent);
        }
    }

}
