/*
 * Shares a web link to WeChat as a card with a title, a description and the app icon as thumbnail.
 * shareToWx builds the page object, message and request, using bmpToByteArray to encode the icon
 * and buildTransaction to tag the request.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import tv.aniu.dzlc.common.BaseApp;

public class ShareUtil {

    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is safe here because compress has already written every byte into the stream.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so requests made in different
        // milliseconds get different transaction ids. A null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * @param context context
     * @param title   share title
     * @param des     share description
     * @param url     share url
     * @param scene   WX.WXSceneTimeline 微信朋友圈  WX.WXSceneSession  微信好友
     */
    public static void shareToWx(Context context, String title, String des, String url, int scene) {
        final IWXAPI weChatApi = WXAPIFactory.createWXAPI(context, BaseApp.Config.WX_APP_ID);
        // Nothing is shared when checkWeChatEnv returns true.
        if (AppUtils.checkWeChatEnv(weChatApi, BaseApp.Config.WX_APP_ID)) return;
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = des;
        // The decoded icon bitmap is recycled once its bytes are taken, since it serves only as
        // this thumbnail.
        msg.thumbData = bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), BaseApp.Config.APPICON), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        weChatApi.sendReq(req);
    }

}
