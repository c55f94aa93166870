/*
 * Tracks launch history as "YES"/"NO" first-launch flags and saves it as JSON between runs. update
 * compares the stored lastLaunchTime with now to set both flags, then records now as the new
 * launch time.
 */
package nz.talmetec.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class LaunchState {
    public Long lastLaunchTime;
    public String isFirstLaunch;
    public String isFirstLaunchToday;
    public boolean toSendIdentity = false;

    /**
     * A missing lastLaunchTime reads as 0, not null, so update treats a restored state as a later
     * launch.
     */
    public static LaunchState fromJson(JSONObject data) {
        LaunchState state = new LaunchState();

        state.toSendIdentity = data.optBoolean("toSendIdentity");
        state.lastLaunchTime = data.optLong("lastLaunchTime");
        state.isFirstLaunch = data.optString("isFirstLaunch");
        state.isFirstLaunchToday = data.optString("isFirstLaunchToday");

        return state;
    }

    public String getIsFirstLaunch() {
        return isFirstLaunch;
    }

    public String getIsFirstLaunchToday() {
        return isFirstLaunchToday;
    }

    public Long getLastLaunchTime() {
        return lastLaunchTime;
    }

    public boolean isToSendIdentity() {
        return toSendIdentity;
    }

    /**
     * Compares days as yyyyMMdd strings in the fixed Asia/Shanghai zone, not the device zone. For
     * example, 23:30 UTC already falls on the next day there, 8 hours ahead. timestamp must be
     * non-null, as it is unboxed.
     */
    public final boolean isSameDay(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String today = format.format(new Date());
        String otherDay = format.format(new Date(timestamp));
        if (today != null && today.equals(otherDay)) {
            return true;
        }
        return false;
    }

    public void update() {
        //是否首次启动
        if (lastLaunchTime == null) {
            isFirstLaunch = "YES";
            isFirstLaunchToday = "YES";
        } else {
            isFirstLaunch = "NO";
            // 判断是否是今天第一次启动
            isFirstLaunchToday = "YES";

            // The check needs the previous launch time, so it runs before lastLaunchTime is
            // overwritten below.
            if (isSameDay(lastLaunchTime)) isFirstLaunchToday = "NO";
        }


        lastLaunchTime = System.currentTimeMillis();
    }

    public void setToSendIdentity(boolean toSendIdentity) {
        this.toSendIdentity = toSendIdentity;
    }

    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("toSendIdentity", toSendIdentity);
            data.put("lastLaunchTime", lastLaunchTime);
            data.put("isFirstLaunch", isFirstLaunch);
            data.put("isFirstLaunchToday", isFirstLaunchToday);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
