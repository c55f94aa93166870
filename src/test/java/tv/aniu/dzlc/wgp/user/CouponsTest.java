/*
 * Opens the logged-in user's coupon screen and waits for the per-kind counts and a coupon row. It
 * then follows the history button to the expired list and that list's rule entry to the rules
 * page. Each next() turns the intent the previous screen started into a running Screen.
 */
package tv.aniu.dzlc.wgp.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.wgp.ask.Screen;

/** My coupons by kind with counts, the expired ones and the rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CouponsTest {

    /**
     * Keeps the shared user manager from carrying this login into later tests.
     */
    @After
    public void logOut() {
        tv.aniu.dzlc.user.UserManager.getInstance().clearUser();
    }


    @Test
    public void couponsByKindExpiredAndRules() {
        Screen.login("13800001001");
        // The counts and rows load from the server, so both are awaited before anything is read.
        Screen s = Screen.of(new Intent(RuntimeEnvironment.getApplication(), UserDiscountActivity.class))
                .await("user_discount_free", "问股券(1)").await("item_discount_name", "问股券");
        assertEquals("抵扣券(1)", s.text("user_discount_deduction"));
        // The history screen is awaited on a row's validity period before its rule entry is
        // tapped.
        Screen history = s.tap("user_discount_history").next().await("item_discount_time", "2023-01-01-2023-11-14");
        history.tap("item_discount_rule");
        Screen rules = history.next();
        // Checks that the rule entry opens the rules activity, not just some screen.
        assertEquals(DiscountRuleActivity.class, rules.activity().getClass());
        assertEquals(true, rules.text("rule_content").startsWith("1. 问股券"));
    }
}
