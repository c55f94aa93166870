/*
 * Opens the limit-up list through the Discover strip's more button and checks what each kind of
 * user gets. The list activity is started from the intent that tapping more would launch. Rows are
 * then awaited by their text and tapped, and the next started intent is inspected. setUp fixes
 * local noon, so the strip is shown, and it clears the user. The original zone is restored after
 * each test.
 */
package tv.aniu.dzlc.wgp.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.MainActivity;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/** Today's limit-up list behind the Discover strip's "more": login gate, then rows by the user's rights. */
@RunWith(RobolectricTestRunner.class)
public class FindUpListTest {

    /**
     * Captured per test instance before setUp shifts the zone; restoreZone puts it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TestApp.server();
        UserManager.getInstance().clearUser();
        // Noon local time, so the strip and its more button are present.
        DiscoverHomeTest.localHour(12);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static MainActivity home() {
        MainActivity main = TestApp.<MainActivity>open("wgp://main").get();
        // The home is ready once the first strip entry appears anywhere in the activity's views.
        TestApp.await(() -> Views.text(main, "星河传媒") != null);
        return main;
    }

    @Test
    public void assessedUserSeesTheListAndOpensAStock() {
        TestApp.loginAs("13800001002");
        MainActivity main = home();
        // The more button's intent is started directly as the list activity, because Robolectric
        // records a started intent but does not launch it.
        FindUpListActivity list = TestApp.<FindUpListActivity>start(Tap.opens(main, R.id.new_find_up_more)).get();
        Views.await(list, "星河传媒");
        Views.tap(Views.text(list, "星河传媒"));
        Intent stock = shadowOf(list).getNextStartedActivity();
        assertEquals(AssembleActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("002505", stock.getStringExtra("symbol"));
        // A row carries the stock's symbol and market code to the detail screen.
        assertEquals(1, stock.getIntExtra("market", -1));
        // without 定制选时 the list ends in the offer
        Views.tap(Views.id(list, R.id.up_foot_buy_zqxs));
        assertEquals("wgp://web?path=" + AppConstant.WGP_HOST + "/wgp_vue/TimingSelection.html?index=1",
                shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedOutUsersLogInAndUnassessedUsersAreSentToTheRiskTest() {
        MainActivity main = home();
        // Signed out, more goes to login instead of the list.
        assertEquals("wgp://login", Tap.opens(main, R.id.new_find_up_more).getDataString());

        TestApp.loginAs("13800007103");
        // The home is opened again, so the button acts for the newly logged-in user.
        main = home();
        FindUpListActivity list = TestApp.<FindUpListActivity>start(Tap.opens(main, R.id.new_find_up_more)).get();
        View row = Views.await(list, "星河传媒");
        Views.tap(row);
        assertNull(shadowOf(list).getNextStartedActivity()); // locked until the risk test is done
        assertNotNull(Views.text(list, "每日更新"));
        // The row's prompt to take the risk test opens the assessment route.
        Views.tap(Views.text(list, "去测评"));
        assertEquals("app://assessment", shadowOf(list).getNextStartedActivity().getDataString());
    }
}
