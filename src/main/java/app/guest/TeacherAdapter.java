/*
 * Binds comment-guest rows into the item_teacher layout and lets the user follow or unfollow a
 * guest from the row. convert maps one CommentGuest onto the avatar, level, counts, praise rate
 * and tag chips, and wires the follow button to toggleFollow. toggleFollow posts editAttention
 * with type 0 or 1; on a response it flips the button's selected state, writes the matching
 * attention value back into the guest, and adds or removes the guest's Aniu uid in followedIds.
 * Callers can read that list through getFollowIds to learn which guests were followed in this
 * adapter's lifetime.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommentGuestBean;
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

public class TeacherAdapter extends BaseRecyclerAdapter<CommentGuestBean.CommentGuest> {

    /**
     * Aniu uids followed through this adapter; it starts empty and changes only on successful
     * editAttention responses, so it holds no guest that was already followed before the adapter
     * was created.
     */
    public List<String> followedIds;
    public int redColor;
    public int whiteColor;
    public int blackColor;

    /**
     * Delegates to the three-argument constructor with percentMode 0.
     */
    public TeacherAdapter(Context context, List<CommentGuestBean.CommentGuest> list) {
        this(context, list, 0);
    }

    public TeacherAdapter(Context context, List<CommentGuestBean.CommentGuest> list, int percentMode) {
        super(context, list);
        this.followedIds = new ArrayList<>();
        redColor = ContextCompat.getColor(mContext, R.color.color_FF4F4C_100);
        whiteColor = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        blackColor = ContextCompat.getColor(mContext, R.color.color_000000_0);
    }

    /**
     * Returns the adapter's own list as a raw List, so callers see and can modify the same list
     * toggleFollow updates.
     */
    public static List getFollowIds(TeacherAdapter adapter) {
        return adapter.followedIds;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_teacher;
    }

    @Override
    public void convert(RecyclerViewHolder holder,
                           int position, int itemViewType,
                           final CommentGuestBean.CommentGuest guest) {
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

        ImageLoader.with(mContext)
                .url(guest.getAvatar())
                .error(R.drawable.default_user_icon)
                .into(ivUser);
        levelView.setData(guest.getUserlevel(), guest.getUserauth(), guest.getQualification());
        tvPopularity.setText(StringUtil.long2wyS(guest.getReadcount()));
        tvFans.setText(StringUtil.long2wyS(guest.getAttcount()));

        tvUser.setText(guest.getUsernickname());
        // Attention 1 means following: the button reads cancel_follow and is left unselected. Any
        // other value, including 0, shows add_follow with the button selected, the state
        // toggleFollow reads as not following.
        if (guest.getAttention() == 1) {
            tvFollow.setText(R.string.cancel_follow);
            tvFollow.setSelected(false);
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText(R.string.add_follow);
        }
        // The listener is set again on every bind, so the captured guest and view belong to the
        // row being shown.
        tvFollow.setOnClickListener(v -> toggleFollow(tvFollow, guest, v));
        // Unlike the attention-guest adapter, the praise rate here always passes through
        // parse2Percent, with 0 as its second argument.
        String praiseRate = ParseUtil.parse2Percent(guest.getPraiserate(), 0);
        tvPraiseRate.setText(new SpannableStringUtils.Builder(mContext.getString(R.string.praise_rate))
                .append(praiseRate)
                .setForegroundColor(redColor)
                .build());
        tvCerNum.setText(mContext.getString(R.string.cernum_s, guest.getAniuid()));
        tvIntroduction.setText(guest.getSubtitle());
        // No labels means no tags at all: the header tag is only added together with at least one
        // label chip.
        String[] techLabels = StringUtil.safeSplit(guest.getTechLabel());
        final int dp1 = DisplayUtil.dip2px(1.0);
        final int dp3 = DisplayUtil.dip2px(3.0);
        FlexboxLayout.LayoutParams lpTabs = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // The same LayoutParams object is shared by every tag added to this row: 1dp top and
        // bottom, 3dp right margin.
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
     * Without a login a click only opens the login screen. Otherwise the button is disabled until
     * the request finishes, and the selected state chooses between following (type 0) and
     * cancelling (type 1).
     */
    private void toggleFollow(final TextView tvFollow, final CommentGuestBean.CommentGuest guest, View v) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
        } else {
            // 防止重复点击
            tvFollow.setEnabled(false);
            // Selected means not following, so this branch sends type 0 to follow.
            if (tvFollow.isSelected()) {
                tvFollow.setText(R.string.following);
                Map<String, String> params = new HashMap<>();
                Log.e("dddd", new Gson().toJson(guest));
                // guestId and guestAniuUid identify the guest; userId and aniuUid identify the
                // logged-in user.
                params.put("guestId", guest.getUid() + "");
                params.put("guestAniuUid", guest.getAniuuid() + "");
                params.put("userId", UserManager.getInstance().getId() + "");
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
                params.put("type", "0");
                RetrofitHelper.getInstance().getApi(AnztApi.class)
                        .editAttention(params)
                        .execute(new Callback4Data<Object>() {

                            @Override
                            public void onAfter() {
                                // Restores the click and sets the label from whatever selected
                                // state it finds, so a request that got no response leaves the old
                                // label in place.
                                tvFollow.setEnabled(true);
                                tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                            }

                            @Override
                            public void onResponse(Object response) {
                                // Example: the button starts selected; after the flip it is
                                // unselected, so attention becomes 1, which convert renders as
                                // cancel_follow on the next bind.
                                tvFollow.setSelected(!tvFollow.isSelected());
                                guest.setAttention(tvFollow.isSelected() ? 0 : 1);
                                // Records the followed guest so callers reading getFollowIds see
                                // it.
                                getFollowIds(TeacherAdapter.this).add(guest.getAniuuid());
                                // Only a successful follow reports the FOLLOW action for points;
                                // cancelling reports nothing.
                                IntegralUtils.addIntegral("FOLLOW", null);
                            }
                        });
            } else {
                // Unselected means following, so this branch sends type 1 to cancel.
                tvFollow.setText(R.string.canceling);
                Map<String, String> params = new HashMap<>();
                params.put("guestId", guest.getUid() + "");
                params.put("guestAniuUid", guest.getAniuuid() + "");
                params.put("userId", UserManager.getInstance().getId() + "");
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
                params.put("type", "1");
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
                                // Example: the button starts unselected; after the flip it is
                                // selected, so attention becomes 0 and convert later shows
                                // add_follow.
                                tvFollow.setSelected(!tvFollow.isSelected());
                                guest.setAttention(tvFollow.isSelected() ? 0 : 1);
                                // Removes the guest's Aniu uid again, so the list reflects only
                                // follows not cancelled since.
                                getFollowIds(TeacherAdapter.this).remove(guest.getAniuuid());
                            }
                        });
            }
        }
    }
}
