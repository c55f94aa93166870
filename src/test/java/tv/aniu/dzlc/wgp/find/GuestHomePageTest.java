/*
 * Exercises the advisor home page, reached from the full advisor list or opened directly by guest
 * id. The test follows an advisor, then opens the page again for the same id to see the follow
 * state and the raised fan count come back from the server. It also switches the content tabs. The
 * tall qualifier keeps more of each list laid out, so rows are found by their text. Following
 * while signed out starts login and leaves the button unchanged.
 */
package tv.aniu.dzlc.wgp.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;
import tv.aniu.dzlc.guest.AllGuestActivity;
import tv.aniu.dzlc.user.UserManager;

/** The advisor home page opened from the advisor list: profile, follow (kept by the server), the three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class GuestHomePageTest {

    /**
     * The page takes the advisor from the guestId extra; Views.open is given it in a bundle.
     */
    private static Activity home(String guestId) {
        Bundle b = new Bundle();
        b.putString("guestId", guestId);
        return Views.open("wgp://guest_home", b);
    }

    @Test
    public void advisorListOpensTheHomePageWhereFollowingSticks() {
        TestApp.loginAs("13800010001");
        // The advisor list needs a name extra for its title.
        Activity list = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), AllGuestActivity.class)
                .putExtra("name", "投顾")).get();
        Views.tap(Views.await(list, "陈明远"));
        Activity home = Views.next(list);
        Views.await(home, "证书编号：A0120615080001");
        assertNotNull(Views.text(home, "投顾简介：十五年证券从业经验，擅长趋势判断与仓位管理。"));
        // The count is read before following, so the later page can be checked for exactly one
        // more.
        int fans = Integer.parseInt(((TextView) Views.id(home, R.id.guest_home_page_funs)).getText().toString());
        Views.await(home, "放量突破后的三种走法");
        assertNull("only his own posts", Views.text(home, "医药板块的估值修复还没结束"));

        TextView follow = Views.id(home, R.id.guest_home_page_subscribe);
        assertEquals("+关注", follow.getText().toString());
        Views.tap(follow);
        assertEquals("已关注", follow.getText().toString());

        // A second page for the same advisor reads everything from the server again, so the raised
        // count and the followed label prove the follow was stored there.
        Activity again = home("a2001");
        Views.await(again, String.valueOf(fans + 1));
        assertEquals("已关注", ((TextView) Views.id(again, R.id.guest_home_page_subscribe)).getText().toString());
        // Each tab lists only its own kind of content; the check that a missing title stays absent
        // shows the tab filters by advisor.
        Views.tap(Views.text(again, "掌评"));
        Views.await(again, "午评：电子元件领涨");
        assertNull(Views.text(again, "收评：传媒板块涨停潮"));
        Views.tap(Views.text(again, "问答"));
        Views.await(again, "Q：云岭电子最近放量上涨，后市还能继续持有吗？");
    }

    @Test
    public void followingLoggedOutAsksToLogIn() {
        // No user logged in, so following cannot go through.
        UserManager.getInstance().clearUser();
        Activity home = home("a2002");
        Views.await(home, "许青岚");
        Views.tap(Views.id(home, R.id.guest_home_page_subscribe));
        Intent login = shadowOf(home).getNextStartedActivity();
        // The intent is resolved through the package manager, which names the activity that
        // handles it.
        assertEquals("tv.aniu.dzlc.user.login.LoginActivity",
                home.getPackageManager().resolveActivity(login, 0).activityInfo.name);
        assertEquals("+关注", ((TextView) Views.id(home, R.id.guest_home_page_subscribe)).getText().toString());
    }
}
