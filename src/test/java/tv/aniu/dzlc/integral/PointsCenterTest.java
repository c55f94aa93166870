/*
 * Walks from the user centre to the points centre and its shop. The test exchanges 200 points for
 * a coupon and is refused a second product for lack of points. It then checks the exchange list,
 * the reduced balance after a resume, and the points detail screen. Each next screen is started
 * from the intent returned by Screen.started. Expected texts are written as Screen.text renders a
 * screen, with values separated by "|".
 */
package tv.aniu.dzlc.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;

/** The points centre from the user centre; the shop exchanges points for a product while they last. */
@RunWith(RobolectricTestRunner.class)
public class PointsCenterTest {

    /**
     * The product is tapped by its text, and the confirm button of the latest dialog completes the
     * exchange.
     */
    private static void exchange(Activity shop, String product) {
        Screen.tap(shop.getWindow().getDecorView(), product);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
    }

    @Test
    public void exchangesPointsInTheShopAndListsTheExchange() {
        TestApp.loginAs("13800001031");
        Activity user = TestApp.open("wgp://user_wgp").get();
        Screen.tap(user.getWindow().getDecorView(), "我的积分");
        IntegralCenterActivity center = TestApp.<IntegralCenterActivity>start(Screen.started(user)).get();
        // The starting balance is 500.
        TestApp.await(() -> Screen.text(center).contains("积分中心|500|签到|"));
        assertTrue(Screen.text(center).contains("分享内容|分享内容得积分|+5分|去完成|3次/天|"));

        Screen.tap(center.getWindow().getDecorView(), "积分商城");
        Activity shop = TestApp.start(Screen.started(center)).get();
        // This coupon costs 200 points.
        TestApp.await(() -> Screen.text(shop).contains("问股抵扣券5元|兑换比例：200分|"));
        exchange(shop, "问股抵扣券5元");
        TestApp.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        exchange(shop, "直播课体验卡");
        // 500 − 200 leaves 300, which is not enough for the experience card, so the shop reports
        // "积分不足".
        TestApp.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));

        Screen.tap(shop.getWindow().getDecorView(), "查看兑换明细");
        Activity exchanges = TestApp.start(Screen.started(shop)).get();
        TestApp.await(() -> Screen.text(exchanges).contains("问股抵扣券5元|-200分|数量 ×1|"));

        // onResume is called directly so the centre reloads its balance: 500 − 200 = 300.
        center.onResume();
        TestApp.await(() -> Screen.text(center).contains("积分中心|300|"));
        Screen.tap(center.findViewById(R.id.my_integral_score));
        Activity detail = TestApp.start(Screen.started(center)).get();
        TestApp.await(() -> Screen.text(detail).contains("活动奖励"));
        // The detail screen lists the original +500 award as well.
        assertTrue(Screen.text(detail).contains("永久有效|+500分|"));
        assertEquals(MyIntegralActivity.class, detail.getClass());
    }
}
