/*
 * Binds each programme with its times and with host and guest names taken from JSON user arrays.
 * One adapter-wide flag makes every row show either a reminder button or a replay button. The
 * reminder path needs calendar permission and writes an event at the programme's start. The replay
 * path needs a logged-in user and a live id, logs in to the replay room, and only after that opens
 * ReplayPlayActivity. Both paths ignore a tap that comes too soon after the last one.
 */
package tv.aniu.dzlc.main.live;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import org.json.JSONArray;

import com.bokecc.livemodule.LiveModuleHelper;
import com.bokecc.livemodule.ReplayLoginCallback;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CalendarReminderUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.main.live.livedetail.ReplayPlayActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 节目单：标题、起止时间、主持与嘉宾。明天的节目可预约（写入日历提醒），其余可回看。
 */
public class DZCJReplayAdapter extends BaseRecyclerAdapter<DZCJReplayData.DataBean> {
    /**
     * Applies to all rows at once; rows change only when they are bound again.
     */
    private boolean tomorrow;

    public DZCJReplayAdapter(Context context, List<DZCJReplayData.DataBean> data) {
        super(context, data);
    }

    public void setTomorrow(boolean tomorrow) {
        this.tomorrow = tomorrow;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dzcj_replay;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, DZCJReplayData.DataBean bean) {
        holder.setText(R.id.dzcj_replay_title, bean.getPrgsubject());
        holder.setText(R.id.dzcj_replay_start_time, bean.getPrgstarttime());
        holder.setText(R.id.dzcj_replay_end_time, bean.getPrgendtime());
        holder.setText(R.id.dzcj_replay_host, "主持：" + names(bean.getHostuser()));
        holder.setText(R.id.dzcj_replay_guest, "嘉宾：" + names(bean.getGuestuser()));
        View appoint = holder.getView(R.id.dzcj_replay_appoint);
        View back = holder.getView(R.id.dzcj_replay_back);
        appoint.setVisibility(tomorrow ? View.VISIBLE : View.GONE);
        back.setVisibility(tomorrow ? View.GONE : View.VISIBLE);
        // The listeners capture this row's bean, so they act on the programme the row was bound
        // with.
        appoint.setOnClickListener(v -> appoint(bean));
        back.setOnClickListener(v -> replay(bean));
    }

    /**
     * The userNickName values of a JSON array of users, joined by spaces; "" when there are none.
     */
    private static String names(Object users) {
        StringBuilder sb = new StringBuilder();
        try {
            // The value is turned into text first, so any object whose string form is a JSON array
            // works. Null becomes the text null, which fails to parse and gives an empty string.
            JSONArray array = new JSONArray(String.valueOf(users));
            for (int i = 0; i < array.length(); i++) {
                String name = array.getJSONObject(i).optString("userNickName");
                if (!TextUtils.isEmpty(name)) {
                    // Empty names are skipped and no separator comes first: A, empty and B give "A
                    // B". A parse error partway through keeps the names collected so far.
                    sb.append(sb.length() == 0 ? "" : " ").append(name);
                }
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    private void appoint(DZCJReplayData.DataBean bean) {
        if (AppUtils.isFastDoubleClick()) return;
        // The adapter's context must be an Activity, because both the permission request and the
        // calendar call need one.
        Activity activity = (Activity) mContext;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // Without permission this only asks and returns, so the user has to tap again after
            // granting. The answer reaches the activity's onRequestPermissionsResult under request
            // code 10001.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 10001);
            return;
        }
        // The start is the programme date, a space, its start time, and ":00" for seconds, so a
        // start time of 20:30 becomes "<date> 20:30:00" before getTimeToLong turns it into the
        // event time.
        String startTime = bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00";
        CalendarReminderUtils.addCalendarEvent(activity, bean.getPrgsubject(), bean.getPrgsubject(), DateUtils.getTimeToLong(startTime), 0);
        ToastUtil.showShortText("预约成功，节目开始前将提醒您");
    }

    private void replay(DZCJReplayData.DataBean bean) {
        if (AppUtils.isFastDoubleClick()) return;
        // Replay needs a logged-in user; otherwise only the login screen is shown.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (TextUtils.isEmpty(bean.getLiveId())) {
            ToastUtil.showShortText("该节目暂时不能回放");
            return;
        }
        // The viewer name sent with the replay login is the user id and nickname joined by "##".
        String userName = UserManager.getInstance().getId() + "##" + UserManager.getInstance().getNickname();
        LiveModuleHelper.loginReplay(BaseApp.Config.CC_LIVE_ID, BaseApp.Config.CC_ROOM_ID, bean.getLiveId(), bean.getRecordId(), userName, new ReplayLoginCallback() {
            @Override
            public void onLoginSuccess() {
                // The player gets the programme id as a string, and its start and end in the same
                // date-time form as the reminder.
                Intent intent = new Intent(mContext, ReplayPlayActivity.class);
                intent.putExtra("name", "大户室");
                intent.putExtra("tabId", bean.getId() + "");
                intent.putExtra("startTime", bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00");
                intent.putExtra("endTime", bean.getPrgdate() + " " + bean.getPrgendtime() + ":00");
                mContext.startActivity(intent);
            }

            @Override
            public void onLoginFailed(String s) {
                // The failure text from the callback is not shown; the user sees a fixed message.
                ToastUtil.showShortText("暂时无法回看");
            }
        });
    }
}
