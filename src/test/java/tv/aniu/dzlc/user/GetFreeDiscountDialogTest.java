package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.IntentUtil;

/** The new-user coupon welcome; "ask now" goes to the ask tab (its only opener, BindingActivity, is not in wgp). */
@RunWith(RobolectricTestRunner.class)
public class GetFreeDiscountDialogTest {

    @Test
    public void askNowOpensTheAskTab() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array records the callback's argument from inside the lambda.
        boolean[] asked = new boolean[1];
        new GetFreeDiscountDialog(a, isAsk -> {
            asked[0] = isAsk;
            if (isAsk) IntentUtil.openActivity(a, BaseApp.Config.APPLABEL + "://my");
        });
        // The button's id is looked up by its resource name at run time instead of through an R
        // class.
        ShadowDialog.getLatestDialog().findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("dialog_discount_ask_now", "id", a.getPackageName())).performClick();
        assertEquals(true, asked[0]);
        assertEquals("wgp://my", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
