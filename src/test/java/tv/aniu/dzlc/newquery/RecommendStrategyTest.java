/*
 * Robolectric tests of RecommendStrategyDetailActivity, started with a product id, selection id,
 * name and a JSON price list. A subscriber sees the results table, the intro and the top stock,
 * and can tick two rows and add them to a new group. Another user sees the buy layout with prices
 * built from the price extra, and the monthly option starts the pay route. Without a product id
 * the activity finishes during create.
 */
package tv.aniu.dzlc.newquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.WatchSteps;
import tv.aniu.dzlc.wgp.PayDialogActivity;

/** The recommended strategy - results and history for a subscriber, the monthly/quarterly purchase for others. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class RecommendStrategyTest {

    @After
    public void close() {
        WatchSteps.closeAll();
    }

    /**
     * The price extra is a JSON array of two plans; the buttons are checked for priceName and
     * productPrice joined as "月度:99元" and "季度:268元".
     */
    static Intent strategy() {
        return new Intent(RuntimeEnvironment.getApplication(), RecommendStrategyDetailActivity.class)
                .putExtra("productId", "320").putExtra("selectionId", "S320").putExtra("name", "稳健成长策略")
                .putExtra("price", "[{\"priceId\":\"3201\",\"priceName\":\"月度\",\"productPrice\":\"99\"},"
                        + "{\"priceId\":\"3202\",\"priceName\":\"季度\",\"productPrice\":\"268\"}]");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void subscriberSeesResultsOthersBuyMonthly() throws Exception {
        WatchSteps.login("13800001001");
        Activity a = WatchSteps.start(strategy()).get();
        RecyclerView rows = a.findViewById(R.id.content_title);
        // The test waits for more than one adapter item before checking any fields, so the results
        // have loaded.
        WatchSteps.await(a, () -> rows.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.xg_layout).getVisibility());
        assertEquals("相关股票2只", text(a, R.id.tv_search_num));
        assertEquals("选取评分较高且今日上涨的个股。", text(a, R.id.tv_strategy_intro));
        assertEquals("云岭电子", text(a, R.id.top_stoke_1_name));

        // add mode collapses the app bar over the table: two ticked rows go into the picked group
        String group = WatchSteps.group("u1001", "策略组");
        WatchSteps.tap(a.findViewById(R.id.xg_stock_add));
        // Add mode hides the app bar; the test also waits for row 1 to be bound before ticking it.
        WatchSteps.await(a, () -> a.findViewById(R.id.xg_result_appbar).getVisibility() == View.GONE
                && rows.findViewHolderForAdapterPosition(1) != null);
        WatchSteps.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_img));
        WatchSteps.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_img));
        assertEquals("已选 2 项", text(a, R.id.xg_chose_count));
        WatchSteps.tap(a.findViewById(R.id.xg_add));
        // null lets the helper accept any showing dialog as the group picker.
        StockPickingTest.addToLastGroup(a, null);
        // Both ticked stocks must now be in the group on the server.
        assertEquals(2, WatchSteps.get("/api/v2/getGroupStock", "aniuUid", "u1001", "id", group).getAsJsonObject("data").getAsJsonArray("items").size());

        // A second user without the subscription, checked in a new activity within the same test.
        WatchSteps.login("13900002003");
        Activity b = WatchSteps.start(strategy()).get();
        WatchSteps.await(b, () -> text(b, R.id.buy_strategy_mouth).startsWith("月度"));
        assertEquals(View.VISIBLE, b.findViewById(R.id.buy_layout).getVisibility());
        assertEquals("月度:99元", text(b, R.id.buy_strategy_mouth));
        assertEquals("季度:268元", text(b, R.id.buy_strategy_quarter));
        WatchSteps.tap(b.findViewById(R.id.buy_strategy_service));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The monthly button is the first entry of the price extra, so the pay intent carries
        // index 0.
        WatchSteps.tap(b.findViewById(R.id.buy_strategy_mouth));
        Intent pay = WatchSteps.started(i -> "wgp://pay_wgp".equals(i.getDataString()));
        assertEquals(0, pay.getIntExtra("index", -1));
        Activity p = WatchSteps.start(pay).get();
        assertEquals(PayDialogActivity.class, p.getClass());
    }

    @Test
    public void withoutProductItCloses() {
        WatchSteps.login("13800001001");
        // Built directly and only created, because the empty product id makes the activity finish
        // in create.
        Activity a = Robolectric.buildActivity(RecommendStrategyDetailActivity.class, strategy().putExtra("productId", "")).create().get();
        assertTrue(a.isFinishing());
    }
}
