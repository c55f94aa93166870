/*
 * Starts the course list directly, passing the name extra that the navigation grid would pass, and
 * that name becomes the header title. Once a course title loads, the test checks that a price and
 * a second course are shown and that one title is absent. Tapping a course must start the web
 * route to its detail page with the course id.
 */
package tv.aniu.dzlc.specialcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;

/** 专栏课 from the navigation grid: the special courses on sale (the wgp app leaves out product 016), each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCourseTest {

    @Test
    public void specialCoursesOpenTheirPages() {
        // The server must be up before the screen requests its course list.
        TestApp.server();
        Intent nav = new Intent(RuntimeEnvironment.getApplication(), SpecialCourseActivity.class).putExtra("name", "专栏课");
        SpecialCourseActivity a = TestApp.<SpecialCourseActivity>start(nav).get();
        Views.await(a, "趋势投资专栏");
        assertEquals("专栏课", ((TextView) a.findViewById(R.id.activity_header_title)).getText().toString());
        assertNotNull(Views.text(a, "299牛"));
        assertNotNull(Views.text(a, "价值选股专栏"));
        assertNull(Views.text(a, "内部培训专栏"));

        Views.tap(Views.text(a, "价值选股专栏"));
        // The intent is read from what the activity recorded; the web screen is never created.
        assertEquals("wgp://web?path=" + AppConstant.WGP_HOST + "wgp_vue/TzkCourseDetail.html?id=7102",
                shadowOf(a).getNextStartedActivity().getDataString());
    }
}
