/*
 * Binds schedule rows for a program list and opens recorded replays when a row's replay button is
 * tapped. convert fills the host avatar and name from a JSON string, the title and the times. It
 * then styles the row by comparing the program's date and times with now: another day ended or
 * not, or today ended, live or upcoming. A replay tap checks login and VIP status, matches the
 * program to an entry of list by its times to get liveId and recordId, logs into the replay module
 * and starts ReplayPlayActivity. list must be set through setList before replay taps can succeed.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bokecc.livemodule.LiveModuleHelper;
import com.bokecc.livemodule.ReplayLoginCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ReplayBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.main.live.livedetail.ReplayPlayActivity;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class UgcProgramAdapter extends BaseRecyclerAdapter<DZCJReplayData.DataBean> {
    public List<ReplayBean.ContentBean> list;
    /**
     * The tab name is sent as one of the analytics fields on a replay tap; it defaults to "今天".
     */
    private String tabName = "今天";

    public UgcProgramAdapter(Context context, List<DZCJReplayData.DataBean> datas) {
        super(context, datas);
    }

    public List<ReplayBean.ContentBean> getList() {
        return list;
    }

    public void setList(List<ReplayBean.ContentBean> list) {
        this.list = list;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * 设置item的布局样式的方法，约定一种类型对应一种布局的样式
     *
     * @param itemViewType ViewType指的是当前item的(position,object)对应的类型，
     *                     约定一种类型对应一种布局的样式
     * @return 布局资源的id
     */
    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_ugc_replay_program;
    }

    @Override
    public void convert(final RecyclerViewHolder viewHolder, int position, int itemViewType, final DZCJReplayData.DataBean bean) {
        ImageView iv_anchor_avatar = viewHolder.getView(R.id.iv_anchor_avatar);
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        TextView tv_time = viewHolder.getView(R.id.tv_time);
        TextView iv_anchor_name = viewHolder.getView(R.id.tv_anchor_name);
        TextView tv_live_replay = viewHolder.getView(R.id.tv_live_replay);
        View view_split = viewHolder.getView(R.id.view_split);
        View bg_living = viewHolder.getView(R.id.bg_living);
        ImageView iv_live_ing = viewHolder.getView(R.id.iv_live_ing);
        ImageView iv_dot = viewHolder.getView(R.id.iv_dot);
        TextView tv_start_time = viewHolder.getView(R.id.tv_start_time);
        ConstraintLayout cl_info = viewHolder.getView(R.id.cl_info);
        // Set on every bind, so the listener always captures the bean now shown in this row.
        tv_live_replay.setOnClickListener(view -> onReplayClick(bean, view));
        // Clearing the pending Glide load, the image and the name stops a recycled row from
        // showing the previous host.
        Glide.with(mContext).clear(iv_anchor_avatar);
        iv_anchor_avatar.setImageDrawable(null);
        iv_anchor_name.setText("");
        JSONArray jsonArray = null;
        // hostuser is a JSON array, and only its first element supplies avatar and nickname. A
        // parse failure, an empty array or a missing key leaves both views empty.
        try {
            jsonArray = new JSONArray(bean.getHostuser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray != null) {
            try {
                String headImag = (String) jsonArray.getJSONObject(0).get("avatar");
                String nickName = (String) jsonArray.getJSONObject(0).get("userNickName");
                Glide.with(mContext)
                        .load(headImag)
                        .transform(new CircleCrop())
                        .into(iv_anchor_avatar);
                iv_anchor_name.setText(mContext.getResources().getString(R.string.anchor_and_name, nickName));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        tv_title.setText(bean.getPrgsubject());
        // Times are built as "<prgdate> <hh:mm>:00". For example, a start time of "09:30" becomes
        // "<prgdate> 09:30:00", which both DateUtils calls parse.
        tv_time.setText(DateUtils.changeStartEnd(bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00", bean.getPrgdate() + " " + bean.getPrgendtime() + ":00"));
        tv_start_time.setText(DateUtils.changeFormat(bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00", DateUtils.FORMAT_HH_MM));
        // Rows are recycled, so the plain frame, the hidden bg_living and the split line's
        // layout minimum height are reset before the state branches change them.
        cl_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_dd_radius_12));
        bg_living.setVisibility(View.GONE);
        // The layout's own minimum height is cached in a tag keyed by R.id.view_split on the first
        // bind. This lets the live branch's 130dp minimum be undone when the row is reused.
        Object splitMinHeight = view_split.getTag(R.id.view_split);
        if (splitMinHeight == null) {
            splitMinHeight = view_split.getMinimumHeight();
            view_split.setTag(R.id.view_split, splitMinHeight);
        }
        view_split.setMinimumHeight((Integer) splitMinHeight);
        // Today is detected by comparing strings, so prgdate must be in exactly the
        // FORMAT_DAY_DATE_TIME form or every row takes the other-day path.
        if (!TextUtils.equals(DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME), bean.getPrgdate())) {
            // Another day whose end time afterCurrent accepts gets no dot and no replay button;
            // the notice icon is set, but iv_live_ing stays hidden.
            if (DateUtils.afterCurrent(bean.getPrgdate() + " " + bean.getPrgendtime() + ":00")) {
                iv_dot.setVisibility(View.GONE);
                view_split.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_B10000_20));
                tv_start_time.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
                iv_live_ing.setVisibility(View.GONE);
                tv_live_replay.setVisibility(View.GONE);
                iv_live_ing.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.notice));
            } else {
                // Another day that has already ended gets the red dot and the replay button.
                view_split.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_B10000_20));
                iv_dot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_red_dot));
                iv_dot.setVisibility(View.VISIBLE);
                tv_start_time.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
                iv_live_ing.setVisibility(View.GONE);
                tv_live_replay.setVisibility(View.VISIBLE);
            }
        } else {
            // Today's program that has ended gets a dotted red line, grey start time and the
            // replay button.
            if (!DateUtils.afterCurrent(bean.getPrgdate() + " " + bean.getPrgendtime() + ":00")) {
                view_split.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_dotted_line));
                iv_dot.setVisibility(View.GONE);
                iv_live_ing.setVisibility(View.GONE);
                tv_live_replay.setVisibility(View.VISIBLE);
                tv_start_time.setTextColor(ContextCompat.getColor(mContext, R.color.color_919191_100));
            } else {
                // Today's program that has started but not ended is the live row: a live dot, a
                // taller split line, a highlighted frame, the bg_living layer and the streaming
                // icon.
                if (!DateUtils.afterCurrent(bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00")) {
                    iv_dot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_red_dot_living));
                    iv_dot.setVisibility(View.VISIBLE);
                    view_split.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_B10000_20));
                    view_split.setMinimumHeight(DisplayUtil.getDimensionPixelSize(R.dimen._130dp));
                    iv_live_ing.setVisibility(View.VISIBLE);
                    cl_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_c20_radius_12));
                    tv_start_time.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
                    tv_live_replay.setVisibility(View.GONE);
                    bg_living.setVisibility(View.VISIBLE);
                    iv_live_ing.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_streaming));
                } else {
                    // Today's program that has not started gets no dot, no replay button and a
                    // hidden icon.
                    iv_dot.setVisibility(View.GONE);
                    view_split.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_B10000_20));
                    tv_start_time.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
                    iv_live_ing.setVisibility(View.GONE);
                    tv_live_replay.setVisibility(View.GONE);
                    iv_live_ing.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.notice));
                }
            }
        }
    }


    /**
     * Guests are sent to login. Members with getVip() == 0 are sent to a recharge page chosen by
     * appName, and only appName 2 logs the tap. Everyone else continues to openReplayActivity.
     */
    private void onReplayClick(DZCJReplayData.DataBean bean, View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        // Analytics fields are section, area, the current tabName, action, program id and subject.
        String[] sss = new String[]{"直播", "回看区", tabName, "回看", String.valueOf(bean.getId()), bean.getPrgsubject()};
        if (UserManager.getInstance().getVip() == 0) {
            int appName = AppUtils.appName();
            if (appName == 2) {
                NzUtils.pushAction("UDE_2V5RTUFSN", sss);
                IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
            } else if (appName == 3) {
                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "anzt/RechargeUser.html?index=1");
            } else {
                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
            }
            return;
        }
        openReplayActivity(bean);
    }

    private void openReplayActivity(DZCJReplayData.DataBean bean) {
        // The replay user name is "<user id>##<nickname>".
        final String userName = UserManager.getInstance().getId() + "##" + UserManager.getInstance().getNickname();
        final String prgId = "1250";
        final String name = "大户室";
        final String productId = "012";
        if (list == null || list.size() == 0) {
            ToastUtil.showShortText("该节目暂时不能回放");
            return;
        }
        // The first entry for which calculateDifferenceMathabs returns false with argument 15, for
        // the start-time pair or else the end-time pair, gives its liveId and recordId to the
        // bean.
        for (int j = 0; j < list.size(); j++) {
            if (!DateUtils.calculateDifferenceMathabs(bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00", list.get(j).getStartTime(), 15)) {
                bean.setLiveId(list.get(j).getLiveId());
                bean.setRecordId(list.get(j).getRecordId());
                break;
            } else if (!DateUtils.calculateDifferenceMathabs(bean.getPrgdate() + " " + bean.getPrgendtime() + ":00", list.get(j).getEndTime(), 15)) {
                bean.setLiveId(list.get(j).getLiveId());
                bean.setRecordId(list.get(j).getRecordId());
                break;
            }
        }
        // The ids are stored on the bean, so a bean matched on an earlier tap keeps its old ids
        // when this loop finds no match; only a bean with no liveId at all shows the toast.
        if (bean.getLiveId() == null || bean.getLiveId().equals("")) {
            ToastUtil.showShortText("该节目暂时不能回放");
            return;
        }
        // Login is asynchronous. On success the activity starts from the application context,
        // which requires FLAG_ACTIVITY_NEW_TASK, and the extras carry the program id, name,
        // product id and the full start and end times.
        LiveModuleHelper.loginReplay(BaseApp.Config.CC_LIVE_ID, BaseApp.Config.CC_ROOM_ID, bean.getLiveId(), bean.getRecordId(), userName, new ReplayLoginCallback() {
            @Override
            public void onLoginSuccess() {
                Intent intent = new Intent(BaseApp.getInstance(), ReplayPlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("prgId", prgId);
                intent.putExtra("name", name);
                intent.putExtra("productId", productId);
                intent.putExtra("tabId", bean.getId() + "");
                intent.putExtra("startTime", bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00");
                intent.putExtra("endTime", bean.getPrgdate() + " " + bean.getPrgendtime() + ":00");
                intent.putExtra("roomid", "YOUR_CC_ROOM_ID");
                BaseApp.getInstance().startActivity(intent);
            }

            @Override
            public void onLoginFailed(String s) {
                ToastUtil.showShortText("暂时无法回看");
            }
        });
    }

}
