/*
 * Binds followed-guest rows into the item_teacher layout and lets the user follow or unfollow a
 * guest from the row itself. convert fills the avatar, level, counts, praise rate and tag chips
 * from one AttentionGuest and attaches a click handler that calls toggleFollow. toggleFollow reads
 * the follow button's selected state, posts editAttention with type 0 or 1, and on a response
 * flips that state and the guest's follow flag, so a later bind of the same guest shows the new
 * label. The colours resolved in the constructor are shared by every bind.
 */
package app.guest;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AttentionGuestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.LevelView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class AttentionGuestAdapter extends BaseRecyclerAdapter<AttentionGuestBean.AttentionGuest> {

    /**
     * When 1, convert passes the praise rate through ParseUtil.parse2Percent; any other value
     * shows the raw server string unchanged.
     */
    public int percentMode;
    public int redColor;
    public int whiteColor;
    public int blackColor;

    public AttentionGuestAdapter(Context context, List<AttentionGuestBean.AttentionGuest> list, int percentMode) {
        super(context, list);
        this.percentMode = percentMode;
        // Resolved once per adapter and reused on every bind: red for the praise-rate figure,
        // white for the header tag text, and the black colour for each label chip.
        redColor = ContextCompat.getColor(mContext, R.color.color_FF4F4C_100);
        whiteColor = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        blackColor = ContextCompat.getColor(mContext, R.color.color_000000_0);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_teacher;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, final AttentionGuestBean.AttentionGuest guest) {
        ImageView ivUser = holder.getView(R.id.iv_user);
        LevelView levelView = holder.getView(R.id.levelView);
        TextView tvPopularity = holder.getView(R.id.tv_popularity);
        TextView tvFans = holder.getView(R.id.tv_fans);
        TextView tvUser = holder.getView(R.id.tv_user);
        TextView tvFollow = holder.getView(R.id.tv_follow);
        TextView tvPraiseRate = holder.getView(R.id.tv_praiseRate);
        TextView tvCerNum = holder.getView(R.id.tv_cernum);
        TextView tvIntroduction = holder.getView(R.id.tv_introduction);
        FlexboxLayout flTab = holder.getView(R.id.fl_tab);

        // A failed or missing avatar falls back to default_user_icon, so a reused row never keeps
        // the previous guest's picture on error.
        ImageLoader.with(mContext)
                .url(guest.getAvatar())
                .error(R.drawable.default_user_icon)
                .into(ivUser);
        levelView.setData(guest.getUserLevel(), guest.getUserAuth(), guest.getQualification());
        tvPopularity.setText(StringUtil.long2wyS(guest.getReadCount()));
        tvFans.setText(StringUtil.long2wyS(guest.getAttCount()));

        tvUser.setText(guest.getUserNickname());
        // The selected state of tv_follow encodes what a click will do: unselected means already
        // following, so the button reads cancel_follow; selected means not following, so it reads
        // add_follow. toggleFollow relies on this mapping.
        if (guest.isFollow()) {
            tvFollow.setText(R.string.cancel_follow);
            tvFollow.setSelected(false);
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText(R.string.add_follow);
        }
        // The listener is set again on every bind, so the captured guest and view belong to the
        // row being shown.
        tvFollow.setOnClickListener(v -> toggleFollow(tvFollow, guest, v));
        String rawPercent = guest.getPraiseRate();
        // Example: with percentMode 0 a raw value such as "98%" is appended as is; with
        // percentMode 1 the raw string is handed to parse2Percent first.
        String praiseRate = percentMode == 1 ? ParseUtil.parse2Percent(rawPercent) : rawPercent;
        tvPraiseRate.setText(new SpannableStringUtils.Builder(mContext.getString(R.string.praise_rate))
                .append(praiseRate)
                .setForegroundColor(redColor)
                .build());
        // cernum_s is a format string whose argument is the guest's Aniu id.
        tvCerNum.setText(mContext.getString(R.string.cernum_s, guest.getAniuId()));
        tvIntroduction.setText(guest.getSubTitle());
        // An empty result makes the length check below false, so rows without labels end up with
        // no tags at all, not even the header tag.
        String[] techLabels = StringUtil.safeSplit(guest.getTechLabel());
        final int dp1 = DisplayUtil.dip2px(1.0);
        final int dp3 = DisplayUtil.dip2px(3.0);
        // One LayoutParams instance is passed to every addView below, giving each tag 1dp top and
        // bottom and 3dp right margin; changing it later would change all tags of this row.
        FlexboxLayout.LayoutParams lpTabs = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lpTabs.setMargins(0, dp1, dp3, dp1);
        TextView tvTag;
        // The tag row is cleared, then rebuilt only when there is at least one label. It gets a
        // technical_label header tag first, then one bordered, centred, single-line 12dp tag per label.
        flTab.removeAllViews();
        if (techLabels.length > 0) {
            tvTag = new TextView(mContext);
            tvTag.setPadding(dp3, 0, dp3, 0);
            tvTag.setBackgroundResource(R.drawable.jsbq);
            tvTag.setTextColor(whiteColor);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            tvTag.setText(R.string.technical_label);
            flTab.addView(tvTag, lpTabs);
            for (String label : techLabels) {
                TextView textView = new TextView(mContext);
                textView.setPadding(dp3, 0, dp3, 0);
                textView.setBackgroundResource(R.drawable.shape_blue_border);
                textView.setTextColor(blackColor);
                textView.setText(label);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                textView.setSingleLine();
                flTab.addView(textView, lpTabs);
            }
        }
    }

    /**
     * Not logged in, a click only opens the login screen and changes nothing. Logged in, it
     * disables the button until the request ends, shows a progress label, and posts editAttention
     * with the guest's and the current user's ids.
     */
    private void toggleFollow(final TextView tvFollow, final AttentionGuestBean.AttentionGuest guest, View v) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
        } else {
            // 防止重复点击
            tvFollow.setEnabled(false);
            // Selected means not following, so this branch follows: it shows following and sends
            // type 0.
            if (tvFollow.isSelected()) {
                tvFollow.setText(R.string.following);
                Map<String, String> params = new HashMap<>();
                Log.e("dddd", new Gson().toJson(guest));
                // Each id is joined with an empty string to send its string form as a form value.
                params.put("guestId", guest.getUserId() + "");
                params.put("guestAniuUid", guest.getAniuUid() + "");
                params.put("userId", UserManager.getInstance().getId() + "");
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
                params.put("type", "0");
                tvFollow.setText(R.string.following);
                RetrofitHelper.getInstance().getApi(AnztApi.class)
                        .editAttention(params)
                        .execute(new Callback4Data<Object>() {

                            // Re-enables the button and picks the label from the selected state it
                            // finds: after onResponse has flipped it the label shows the new
                            // state, and if no response flipped it the previous label comes back.
                            @Override
                            public void onAfter() {
                                tvFollow.setEnabled(true);
                                tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                            }

                            @Override
                            public void onResponse(Object response) {
                                // Toggling rather than setting a fixed value keeps the selected
                                // state opposite to the follow state, matching the mapping used in
                                // convert.
                                tvFollow.setSelected(!tvFollow.isSelected());
                                guest.setFollow(true);
                                // A successful follow also reports the FOLLOW action to
                                // IntegralUtils; cancelling does not.
                                IntegralUtils.addIntegral("FOLLOW", null);
                            }
                        });
            } else {
                // Unselected means following, so this branch cancels: it shows canceling and sends
                // type 1.
                tvFollow.setText(R.string.canceling);
                Map<String, String> params = new HashMap<>();
                Log.e("dddd", new Gson().toJson(guest));
                params.put("guestId", guest.getUserId() + "");
                params.put("guestAniuUid", guest.getAniuUid() + "");
                params.put("userId", UserManager.getInstance().getId() + "");
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
                params.put("type", "1");
                tvFollow.setText(R.string.canceling);
                RetrofitHelper.getInstance().getApi(AnztApi.class)
                        .editAttention(params)
                        .execute(new Callback4Data<Object>() {

                            @Override
                            public void onAfter() {
                                tvFollow.setEnabled(true);
                                tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                            }

                            @Override
                            public void onResponse(Object response) {
                                tvFollow.setSelected(!tvFollow.isSelected());
                                // Clearing the flag makes the next convert of this guest render
                                // add_follow with the button selected.
                                guest.setFollow(false);
                            }
                        });
            }
        }
    }


}
