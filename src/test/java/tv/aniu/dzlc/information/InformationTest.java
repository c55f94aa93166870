package tv.aniu.dzlc.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.web.WebViewActivity;

/** The content pages the Discover grid names by fragment://: news open as H5 pages, 精选说说, 公开课. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class InformationTest {

    /** The in-app page a tap on the screen opened: its activity and the H5 address it was given. */
    private static String pageOpened(Activity from) {
        Intent web = shadowOf(from).getNextStartedActivity();
        // The intent is matched through the package manager rather than by its component. This
        // holds whether it names WebViewActivity directly or reaches it through an intent filter.
        assertEquals(WebViewActivity.class.getName(), from.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        // getQueryParameter returns the decoded value, or null when the URI has no path parameter.
        return Uri.parse(web.getDataString()).getQueryParameter("path");
    }

    @Test
    public void newsOpenAsTheirH5Pages() {
        TestApp.server();
        Activity news = TestApp.open("fragment://tv.aniu.dzlc.information.InformationFragment").get();
        Views.tap(Views.await(news, "医药板块分化"));
        // The page address is WGP_INFORMATION followed by the news id: 5004 for this item, 5003
        // for the next.
        assertEquals(AppConstant.WGP_INFORMATION + "5004", pageOpened(news));
        Views.tap(Views.await(news, "化工材料价格小幅回落"));
        assertEquals(AppConstant.WGP_INFORMATION + "5003", pageOpened(news));
    }

    @Test
    public void selectedPostsAndPublicClassesOpenTheirPages() {
        TestApp.server();
        Activity selected = TestApp.open("fragment://tv.aniu.dzlc.aniutranscripts.DelicateTranscriptsFragment").get();
        Views.await(selected, "涨停板次日怎么看");
        // A post that is not selected must not appear in this list.
        assertNull("only selected posts", Views.text(selected, "医药板块的估值修复还没结束"));
        Views.tap(Views.text(selected, "放量突破后的三种走法"));
        Intent post = shadowOf(selected).getNextStartedActivity();
        // This intent names its component, so the class name is compared directly.
        assertEquals(TranscriptDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("6001", post.getStringExtra("id"));

        Activity classes = TestApp.open("fragment://tv.aniu.dzlc.main.PublicClassFragment").get();
        Views.tap(Views.await(classes, "短线量价特训"));
        // startsWith allows further query parameters after type=11083.
        assertTrue(pageOpened(classes).startsWith(AppConstant.DZ_HOST + "html/video/video_Demand_detail.html?type=11083"));
    }
}
