/*
 * Exercises ShareDialog over a WebViewActivity that shows the test server's News page. Each call
 * to show builds and shows a fresh dialog from a Bundle of share fields. The test clicks one
 * channel button and reads the toast or the clipboard. The second test feeds WeChat responses back
 * through LoginTest.weChatReply and checks the toast for a successful share and for a user cancel.
 */
package tv.aniu.dzlc.common.widget.pop;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.user.login.LoginTest;
import tv.aniu.dzlc.web.WebViewActivity;

/** Sharing a page from the web screen: copy link, WeChat (not installed here), QQ (its stand-in fails). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * A new dialog is built for every channel tried. shareUrl and pageUrl get the same url, so the
     * copied link can be compared with it directly. The trailing 0 is passed as it stands.
     */
    private ShareDialog show(WebViewActivity page, String url) {
        Bundle b = new Bundle();
        b.putString("shareTitle", "盘前必读");
        b.putString("shareDescription", "今日要点");
        b.putString("shareUrl", url);
        b.putString("pageUrl", url);
        ShareDialog d = new ShareDialog(page, b, 0);
        d.show();
        return d;
    }

    @Test
    public void shareChannels() {
        String url = TestApp.server().url() + "/wgp_vue/News.html";
        WebViewActivity page = TestApp.<WebViewActivity>open(url).get();

        show(page, url).findViewById(R.id.dialog_share_btn_copy_url).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must be exactly the page url.
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());

        show(page, url).findViewById(R.id.dialog_share_btn_weixin).performClick();
        // The toast reports that the app is not installed, because WeChat is absent in this
        // environment.
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());

        show(page, url).findViewById(R.id.dialog_share_btn_qq).performClick();
        // The QQ result arrives asynchronously, so the test waits for the toast instead of
        // asserting at once.
        TestApp.await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatTellsTheShareResult() {
        String url = TestApp.server().url() + "/wgp_vue/News.html";
        WebViewActivity page = TestApp.<WebViewActivity>open(url).get();
        show(page, url).findViewById(R.id.dialog_share_btn_weixin).performClick();
        // A fresh Resp keeps errCode at its default of 0, which the SDK defines as ERR_OK, so this
        // first reply reads as a successful share.
        SendMessageToWX.Resp reply = new SendMessageToWX.Resp();
        LoginTest.weChatReply(reply);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The same response object is reused with only errCode changed, this time to a user
        // cancel.
        reply.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        LoginTest.weChatReply(reply);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }
}
