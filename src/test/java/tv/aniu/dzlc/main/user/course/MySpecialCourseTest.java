/*
 * Robolectric test of the special-course list reached from the user page, covering the
 * live-reminder button and the calendar permission flow. It logs in, opens the list and checks
 * that row 1 already shows the reminded icon. Denying the calendar permission shows a toast and
 * writes nothing. Granting it writes one event with one reminder, and the icon of row 0 changes. A
 * fresh list then shows that row still reminded, and tapping the row opens the course page.
 */
package tv.aniu.dzlc.main.user.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.Tap;

/** My special courses from the personal centre; the live reminder is kept by the server and written to the calendar. */
@RunWith(RobolectricTestRunner.class)
public class MySpecialCourseTest {

    /** Leaves the next test logged out. */
    @After
    public void logOut() {
        // Runs after each test so that the login a test makes does not carry into the next one.
        UserManager.getInstance().clearUser();
    }

    /**
     * The two permissions handed back through onRequestPermissionsResult; the result arrays the
     * test passes hold one entry for each, in this order.
     */
    private static final String[] CALENDAR = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    /**
     * Goes through the user page and taps its course entry instead of starting the activity
     * directly. It waits for the course title so the list has loaded before any row is read.
     */
    private static MySpecialCourseActivity open() {
        Activity user = TestApp.open("wgp://user_wgp").get();
        MySpecialCourseActivity a = TestApp.<MySpecialCourseActivity>start(Tap.opens(user, R.id.tv_special_course)).get();
        Views.await(a, "趋势投资专栏");
        return a;
    }

    /**
     * The row argument is an index among the RecyclerView's current child views, not an adapter
     * position, so it only reaches rows that are laid out.
     */
    private static ImageButton remindButton(Activity a, int row) {
        RecyclerView list = ((PtrRecyclerView) a.findViewById(R.id.ptrRecyclerView)).mRecyclerView;
        return list.getChildAt(row).findViewById(R.id.my_source_remind_btn);
    }

    /**
     * Returns the resource id the drawable was inflated from, so icons can be compared with
     * R.drawable ids.
     */
    private static int icon(ImageButton b) {
        return shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveReminderAsksForTheCalendarAndIsKept() {
        // Registers a CalendarProvider under the calendar authority so that the activity's inserts
        // land in its events and reminders lists, where the test reads them.
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Starts logged out whatever earlier tests left, so the login below is the only user.
        UserManager.getInstance().clearUser();
        TestApp.loginAs("13800001001");
        MySpecialCourseActivity a = open();
        // The expected time comes from the loaded data itself, so this check does not depend on
        // the clock when the test runs.
        assertTrue(Views.text(a, "下次开播：" + a.mData.get(0).getNextLivingTimeStr()) != null);
        assertTrue(Views.text(a, "首播日期：2099-01-06 20:00:00") != null);
        assertEquals(R.drawable.ic_item_special_reminded, icon(remindButton(a, 1)));

        // Robolectric shows no permission dialog, so the test checks the request code and then
        // feeds the denied and granted results in by hand.
        Views.tap(remindButton(a, 0));
        assertEquals(10001, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(10001, CALENDAR, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝添加日历提醒", Views.toast());
        assertTrue(calendar.events.isEmpty());

        // The grant is recorded before the granted result is delivered, so any permission check
        // the activity makes when it handles the result also passes.
        shadowOf(a.getApplication()).grantPermissions(CALENDAR);
        a.onRequestPermissionsResult(10001, CALENDAR, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("趋势投资专栏", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals("陈明远的趋势投资专栏课程直播", calendar.events.get(0).getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals(1, calendar.reminders.size());
        // Waits because the icon only changes once the reminder call returns.
        TestApp.await(() -> icon(remindButton(a, 0)) == R.drawable.ic_item_special_reminded);

        // A second list loads its state afresh, so the reminded icon here shows that the reminder
        // is kept rather than held only in the first activity.
        MySpecialCourseActivity again = open();
        assertEquals(R.drawable.ic_item_special_reminded, icon(remindButton(again, 0)));
        View first = ((PtrRecyclerView) again.findViewById(R.id.ptrRecyclerView)).mRecyclerView.getChildAt(0);
        Views.tap(first);
        // A row tap starts the web route with the detail page path on the app host and the course
        // id 7101.
        assertEquals("wgp://web?path=" + tv.aniu.dzlc.AppConstant.WGP_HOST + "wgp_vue/TzkCourseDetail.html?id=7101",
                shadowOf(again).getNextStartedActivity().getDataString());
    }
}
