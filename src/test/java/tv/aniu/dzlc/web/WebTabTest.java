package tv.aniu.dzlc.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.Tap;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;
import tv.aniu.dzlc.wgp.user.MyEarningsActivity;

/** A web page in a tab: the personal centre's balance entry opens the earnings screen on its web tab. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

    @After
    public void logout() {
        // Clears the user so later tests start signed out.
        UserManager.getInstance().clearUser();
    }

    @Test
    public void balanceTabShowsItsPage() {
        TestApp.loginAs("13800001001");
        Activity centre = TestApp.open("wgp://user_wgp").get();
        MyEarningsActivity earnings = TestApp.<MyEarningsActivity>start(Tap.opens(centre, tv.aniu.dzlc.wgp.R.id.ll3)).get();
        assertEquals(2, ((ViewPager) earnings.findViewById(tv.aniu.dzlc.R.id.viewPager)).getCurrentItem());
        // The first WebViewFragment among the screen's fragments is taken as the web tab; get()
        // fails the test if there is none.
        WebViewFragment tab = (WebViewFragment) earnings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebViewFragment).findFirst().get();
        WebView page = (WebView) tab.contentWebView.getWebView().getChildAt(0);
        // The expected url appends the page path directly to WGP_HOST.
        assertEquals(AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?header=false#/", shadowOf(page).getLastLoadedUrl());

        // the page's JS bridge answers as in the web screen
        WebViewUserInterface user = (WebViewUserInterface) shadowOf(page).getJavascriptInterface("app_user");
        assertEquals(UserManager.getInstance().getAniuUid(), user.getAniuUid());
    }
}
