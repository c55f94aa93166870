/*
 * Opens the order list for one logged-in user before each test and checks its pager pages. The all
 * page lists each order with its discount and price. The pending page keeps only the monthly order
 * and opens its payment web page. An unpaid order is deleted through the row's swipe menu and
 * stays gone after the screen is reopened.
 */
package tv.aniu.dzlc.step.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;

/** My orders, all and by status; a pending order opens its payment page; an unpaid order can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private OrderActivity activity;

    @Before
    public void setUp() {
        TestApp.loginAs("13800001031");
        activity = TestApp.<OrderActivity>open("app://orderactivity").get();
    }

    /**
     * Takes the pager child at index i after selecting it, and waits until the monthly order shows
     * there.
     */
    private View page(int i) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        TestApp.await(() -> Screen.text(pager.getChildAt(i)).contains("稳健成长策略 月度"));
        return pager.getChildAt(i);
    }

    @Test
    public void listsOrdersAndOpensThePaymentPageOfAPendingOne() {
        String all = Screen.text(page(0));
        assertTrue(all, all.contains("稳健成长策略 月度") && all.contains("稳健成长策略 季度") && all.contains("支付成功"));
        assertTrue(all, all.contains("优惠: 100") && all.contains("798"));

        View pending = page(1);
        TestApp.await(() -> !Screen.text(pending).contains("季度"));
        assertTrue(Screen.text(pending).contains("稳健成长策略 月度"));

        Screen.tap(pending, "稳健成长策略 月度");
        Intent web = Screen.started(activity);
        assertTrue(web.getDataString(), web.getDataString().contains("WatiForPayment.html?orderNumber=NO1719000000101"));
    }

    @Test
    public void deletesAnUnpaidOrder() {
        page(0);
        OrderFragment all = (OrderFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment).findFirst().get();
        // The row is found by order number in the fragment's list, because its position depends on
        // the order the list was filled in.
        TestApp.await(() -> all.allList.size() >= 3);
        int row = 0;
        while (!all.allList.get(row).getOrderNumber().equals("NO1719000000103")) {
            row++;
        }
        // The text is read before the swipe so that the row holders exist for the lookup that
        // follows.
        Screen.text(all.getView());
        all.mRecyclerView.smoothOpenRightMenu(row);
        Screen.tap(all.mRecyclerView.findViewHolderForAdapterPosition(row).itemView, "删除");

        // The deleted order's title leaves the page. A fresh activity then shows the deletion
        // lasts beyond this screen.
        TestApp.await(() -> !Screen.text(all.getView()).contains("中报行情"));
        activity.finish();
        OrderActivity again = TestApp.<OrderActivity>open("app://orderactivity").get();
        TestApp.await(() -> Screen.text(again).contains("稳健成长策略 月度"));
        assertFalse(Screen.text(again).contains("中报行情"));
    }
}
