/*
 * Wraps the analytics SDK to send tracking events and register the current user's identity. The
 * identity is sent lazily: isSaved records whether setIdentity succeeded, and pushAction calls
 * saveUser first while it is false. updateUser and setCid clear the flag and resend, so later
 * events carry fresh user data. UserManager calls updateUser whenever the stored user changes.
 */
package tv.aniu.dzlc.user;

import app.analytics.Analytics;
import nz.talmetec.model.AnalyticsEvent;
import nz.talmetec.model.UserProfile;
import nz.talmetec.model.WeChatInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;

/**
 * 统计工具
 */

public class NzUtils {
    /**
     * True once setIdentity has returned normally. Only updateUser resets it.
     */
    private static boolean isSaved;
    /**
     * Client id sent as attr18 in the identity. It stays empty until setCid is called.
     */
    private static String cid = "";

    /**
     * Failures are swallowed, so flushing never throws to the caller.
     */
    public static void flush() {
        try {
            Analytics.getInstance().flush();
        } catch (Exception e) {
        }
    }

    /**
     * 发送统计事件
     */
    public static synchronized void pushAction(String event, String... attrs) {
        // Makes sure an identity attempt happens before the first event. If that attempt failed,
        // the next call tries again.
        if (!isSaved) {
            saveUser();
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setEvent(event);
        // 参数按个数依次向下贯穿设置
        switch (attrs.length) {
            case 20:
                analyticsEvent.setAttribute20(attrs[19]);
            case 19:
                analyticsEvent.setAttribute19(attrs[18]);
            case 18:
                analyticsEvent.setAttribute18(attrs[17]);
            case 17:
                analyticsEvent.setAttribute17(attrs[16]);
            case 16:
                analyticsEvent.setAttribute16(attrs[15]);
            case 15:
                analyticsEvent.setAttribute15(attrs[14]);
            case 14:
                analyticsEvent.setAttribute14(attrs[13]);
            case 13:
                analyticsEvent.setAttribute13(attrs[12]);
            case 12:
                analyticsEvent.setAttribute12(attrs[11]);
            case 11:
                analyticsEvent.setAttribute11(attrs[10]);
            case 10:
                analyticsEvent.setAttribute10(attrs[9]);
            case 9:
                analyticsEvent.setAttribute9(attrs[8]);
            case 8:
                analyticsEvent.setAttribute8(attrs[7]);
            case 7:
                analyticsEvent.setAttribute7(attrs[6]);
            case 6:
                analyticsEvent.setAttribute6(attrs[5]);
            case 5:
                analyticsEvent.setAttribute5(attrs[4]);
            case 4:
                analyticsEvent.setAttribute4(attrs[3]);
            case 3:
                analyticsEvent.setAttribute3(attrs[2]);
            case 2:
                analyticsEvent.setAttribute2(attrs[1]);
            case 1:
                analyticsEvent.setAttribute1(attrs[0]);
                break;
        }
        // A missing instance skips tracking silently, and track failures are only logged.
        if (Analytics.getInstance() != null) {
            try {
                Analytics.getInstance().track(analyticsEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 记录用户
     */
    public static synchronized void saveUser() {
        // A rebuild only happens after updateUser has cleared the flag.
        if (isSaved) {
            return;
        }
        UserProfile userProfile = new UserProfile();
        // External id, name and phone are set only for a logged-in user. The properties below are
        // filled either way from whatever UserManager currently holds.
        if (UserManager.getInstance().isLogined()) {
            userProfile.setExternalId(UserManager.getInstance().getAniuUid());
            userProfile.setName(UserManager.getInstance().getNickname());
            userProfile.setPhone(UserManager.getInstance().getMobile());
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("attr1", UserManager.getInstance().getAniuUid());
        properties.put("attr2", AppUtils.getMarketChannel());
        properties.put("attr3", String.valueOf(UserManager.getInstance().getId()));
        properties.put("attr4", "Level");
        properties.put("attr5", UserManager.getInstance().getNickname());
        properties.put("attr6", UserManager.getInstance().getUser().getOpenId());
        properties.put("attr7", "smsCode");
        properties.put("attr8", "Success");
        properties.put("attr9", 0);
        properties.put("attr10", "EventKey");
        properties.put("attr11", DateUtils.FORMAT_DATE_TIME.format(new Date()));
        properties.put("attr12", "Id");
        properties.put("attr13", String.valueOf(UserManager.getInstance().getUser().getVip() == 1));
        properties.put("attr14", UserManager.getInstance().getUser().getMobileAuth());
        properties.put("attr15", UserManager.getInstance().getUser().getRegTime());
        properties.put("attr16", UserManager.getInstance().getUser().getIsRiskTest());
        properties.put("attr17", UserManager.getInstance().getUser().getIsRealName());
        properties.put("attr18", cid);

        WeChatInfo weChatInfo = new WeChatInfo();
        userProfile.setWeChatInfo(weChatInfo);
        userProfile.setProperties(properties);
        // isSaved becomes true only when setIdentity returns normally. A failure leaves it false,
        // and the next pushAction retries.
        try {
            Analytics.getInstance().setIdentity(userProfile);
            isSaved = true;
        } catch (Exception e) {
        }
    }

    /**
     * 设置cid，然后更新用户
     */
    public static void setCid(String cid) {
        // The cid is always stored. The identity is resent now only if one was already sent;
        // otherwise the next saveUser picks the cid up.
        NzUtils.cid = cid;
        if (!isSaved) {
            return;
        }
        updateUser();
    }

    /**
     * 更新用户
     */
    public static void updateUser() {
        // Before the first identity is sent there is nothing to refresh, and the first pushAction
        // will send current data anyway.
        if (!isSaved) {
            return;
        }
        isSaved = false;
        saveUser();
    }
}
