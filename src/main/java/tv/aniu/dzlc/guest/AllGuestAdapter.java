/*
 * Binds each advisor row (avatar, name, certificate number, intro, praise text and a follow
 * button) and handles follow toggling in place. A tap on the button flips the bean's subscribe
 * flag between 1 and 0. It then repaints the button at once through setSubscribeStatus and sends
 * the new flag to the server through doSubscribe. A logged-out user is shown the login screen
 * instead, and nothing changes. The bean itself is changed, so the shared data list keeps the new
 * flag when the row is bound again.
 */
package tv.aniu.dzlc.guest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class AllGuestAdapter extends BaseRecyclerAdapter<NewGuestBean> {
    public AllGuestAdapter(Context context, List<NewGuestBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_guest;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int pos, int viewType, NewGuestBean newGuestBean) {
        ImageView guestHead = holder.getView(R.id.guest_head);
        TextView guestName = holder.getView(R.id.guest_name);
        TextView guestNumber = holder.getView(R.id.guest_number);
        TextView guestPraise = holder.getView(R.id.tvAgreeNumbers);
        TextView guestSubscribe = holder.getView(R.id.guest_subscribe);
        TextView guestIntro = holder.getView(R.id.guest_intro);

        // A null or empty advisor name is shown as an empty string.
        String name = TextUtils.isEmpty(newGuestBean.getAdvisorName()) ? "" : newGuestBean.getAdvisorName();
        guestName.setText(name);
        Glide.with(mContext)
                .load(newGuestBean.getAvatar())
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head))
                .transform(new CircleCrop())
                .into(guestHead);
        guestNumber.setText("证书编号 " + newGuestBean.getCertificateCode());
        guestIntro.setText(newGuestBean.getDetails());
        // praiseRate is shown as raw text here, while the fragment's header adds a percent suffix.
        guestPraise.setText(newGuestBean.getPraiseRate());
        setSubscribeStatus(newGuestBean.getSubscribe(), guestSubscribe);
        // The listener is replaced on every bind, so a recycled holder acts on the bean it
        // currently shows, not an earlier one.
        guestSubscribe.setOnClickListener(v -> toggleSubscribe(newGuestBean, guestSubscribe, v));

    }

    /**
     * 切换订阅状态
     *
     * @param newGuestBean   投顾对象
     * @param guestSubscribe 订阅状态文字
     * @param v              点击View
     */
    private void toggleSubscribe(NewGuestBean newGuestBean, TextView guestSubscribe, View v) {
        // A logged-out tap opens login and returns before the flag, the button or the server is
        // touched.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        // Any value other than 1 counts as not followed, so both 0 and an unexpected value flip to
        // 1.
        if (newGuestBean.getSubscribe() == 1) {
            newGuestBean.setSubscribe(0);
        } else {
            newGuestBean.setSubscribe(1);
        }
        // The button changes before the request is sent. This callback overrides only onResponse,
        // so nothing here reverts the change.
        setSubscribeStatus(newGuestBean.getSubscribe(), guestSubscribe);
        doSubscribe(newGuestBean.getSubscribe(), newGuestBean.getAniuUid());
    }

    private void doSubscribe(int subscribe, String aniuUid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("advisorAniuUid", aniuUid);
        params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        // subscribe is sent as "1" to follow and "0" to unfollow, along with the advisor's and the
        // user's aniu uids.
        params.put("subscribe", String.valueOf(subscribe));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .subscribeGuest(params)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        // The base callback's handling runs first. Points are then added only when
                        // following, never when unfollowing.
                        super.onResponse(data);
                        if (subscribe == 1) {
                            IntegralUtils.addIntegral("FOLLOW", null);
                        }
                    }
                });
    }

    /**
     * 设置订阅状态
     *
     * @param subscribe      订阅状态
     * @param guestSubscribe 订阅文字View
     */
    private void setSubscribeStatus(int subscribe, TextView guestSubscribe) {
        // A value of 1 shows the outlined "已关注" style; every other value shows the filled "+ 关注"
        // style.
        if (subscribe == 1) {
            guestSubscribe.setText("已关注");
            guestSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            guestSubscribe.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
        } else {
            guestSubscribe.setText("+ 关注");
            guestSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            guestSubscribe.setBackgroundResource(R.drawable.bg_solid_2_b10000);
        }
    }
}
