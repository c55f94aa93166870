/*
 * Checks the share text for a stock and for an index. A work-chat share activity and a plain-text
 * ACTION_SEND filter are registered in Robolectric's package manager, so the app finds it as
 * installed; no WeChat package is registered. Each share button's started intent is captured, not
 * launched, and its EXTRA_TEXT compared whole; the WeChat button instead only gives a toast.
 */
package tv.aniu.dzlc.wintrader.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;

/** Sharing the stock on screen - the share card with the stock's page, here sent to WeCom; WeChat absent says so. */
@RunWith(RobolectricTestRunner.class)
public class ShareStockTest {

    @After
    public void close() {
        DetailViews.closeAll();
    }


    @Test
    public void shareCardCarriesTheStockPage() throws Exception {
        ComponentName weCom = new ComponentName("com.tencent.wework", "com.tencent.wework.ShareActivity");
        // addActivityIfNotPresent only makes the component known; the filter below lets an
        // implicit send resolve to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weCom);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        // startActivity resolves implicit intents only to activities whose filters include
        // CATEGORY_DEFAULT.
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weCom, send);

        AssembleActivity a = DetailViews.open("600202", 0, 0);
        DetailViews.tap(a, R.id.tv_share);
        ShareDialog share = DetailViews.dialog(ShareDialog.class);
        DetailViews.tap(share.findViewById(R.id.dialog_share_btn_ww));
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.wework", sent.getPackage());
        // The text holds the name with its code, a line of text, and a page URL carrying the
        // symbol as keyword and the type.
        assertEquals("东岳化工(600202)\n查看个股详情\nhttps://share.example/dzcj_vue/StockDetails.html?keyword=600202&type=0",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // an index shares its high and change; without WeChat installed the app says so
        AssembleActivity index = DetailViews.open("000001", 0, 3);
        DetailViews.tap(index, R.id.tv_share);
        ShareDialog indexShare = DetailViews.dialog(ShareDialog.class);
        DetailViews.tap(indexShare.findViewById(R.id.dialog_share_btn_ww));
        // An index gets a different line and page, with no type in the URL.
        assertEquals("沪市综合指数(000001)\n最高2877.58，涨幅0.62\nhttps://share.example/dzcj_vue/indexStock.html?keyword=000001",
                shadowOf(index).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // A second tap opens a new share dialog; DetailViews.dialog picks the newest one showing.
        DetailViews.tap(index, R.id.tv_share);
        DetailViews.tap(DetailViews.dialog(ShareDialog.class).findViewById(R.id.dialog_share_btn_weixin));
        // The WeChat package is never registered, so this button only toasts.
        assertEquals("应用未安装", DetailViews.toast());
    }
}
