/*
 * Tests the rules IntegralUtils applies to award points. appStarted empties the private static
 * missionMap by reflection, calls init() and waits until the map refills. act calls addIntegral
 * with a callback that records the points or the error message, then pumps the main looper for up
 * to about a second. Order matters: a mission used up today is refused only after the counts are
 * reloaded, and a call made after that refusal is not answered.
 */
package tv.aniu.dzlc.integral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.step.Screen;

/** Actions earn points while the day's count of their mission lasts; the daily sign-in is one of them. */
@RunWith(RobolectricTestRunner.class)
public class EarnPointsTest {

    /** What the app does at start: loads the missions' counts (from an empty table, as in a new process). */
    private static void appStarted() throws Exception {
        // missionMap is private and static, so it is read by reflection with a null receiver.
        Field f = IntegralUtils.class.getDeclaredField("missionMap");
        f.setAccessible(true);
        Map<?, ?> counts = (Map<?, ?>) f.get(null);
        // Clearing the map first gives the wait below meaning; old counts would otherwise pass
        // !isEmpty before init() finished.
        counts.clear();
        IntegralUtils.init();
        TestApp.await(() -> !counts.isEmpty());
    }

    /** One action, as the screens report it: the points awarded, the refusal, or "not sent" after a second. */
    private static String act(String code) throws InterruptedException {
        // A one-element array lets the anonymous callback write the result. It stays "not sent" if
        // neither callback runs.
        String[] result = {"not sent"};
        IntegralUtils.addIntegral(code, new Callback4Data<String>() {
            @Override
            public void onResponse(String points) {
                result[0] = points;
            }

            @Override
            public void onError(BaseResponse response) {
                result[0] = response.getMsg();
            }
        });
        // The loop allows at most 50 rounds of 20 ms, about one second. idle() runs callbacks
        // posted to the main thread, and the sleep gives background work time.
        for (int i = 0; i < 50 && "not sent".equals(result[0]); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result[0];
    }

    @Test
    public void sharingAndSigningInEarnPoints() throws Exception {
        TestApp.loginAs("13800009801");
        appStarted();
        // Each of the three SHARE actions earns 5 points; PointsCenterTest shows this mission's
        // limit as 3次/天.
        assertEquals("5", act("SHARE"));
        assertEquals("5", act("SHARE"));
        assertEquals("5", act("SHARE"));

        IntegralCenterActivity center = TestApp.<IntegralCenterActivity>start(
                new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class)).get();
        TestApp.await(() -> Screen.text(center).contains("分享内容|分享内容得积分|+5分|已完成|"));
        // The counts are reloaded before signing in, as at a new start.
        appStarted();
        Screen.tap(center.findViewById(R.id.integral_sign));
        TestApp.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // The balance of 25 is three shares at 5 points each (15) plus the 10 points that SIGN
        // awards.
        TestApp.await(() -> Screen.text(center).contains("积分中心|25|已签到|") && Screen.text(center).contains("今天|已签到|"));
    }

    @Test
    public void aMissionUsedUpTodayIsRefusedAndNotAskedAgain() throws Exception {
        TestApp.loginAs("13800009802");
        appStarted();
        assertEquals("10", act("SIGN"));
        // After the reload, SIGN is refused with the server's message. The next SIGN gets no
        // answer within the second, while LIKE, a different mission, still earns 1.
        appStarted();
        assertEquals("今日该任务积分已领完", act("SIGN"));
        assertEquals("not sent", act("SIGN"));
        assertEquals("1", act("LIKE"));
    }
}
