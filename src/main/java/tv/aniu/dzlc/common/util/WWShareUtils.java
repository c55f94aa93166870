package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.content.Intent;

import tv.aniu.dzlc.common.R;

/**
 * Shares to WeCom (企业微信) through the system share intent aimed at the WeCom app.
 */
public class WWShareUtils {

    private static final String WEWORK_PACKAGE = "com.tencent.wework";

    private final Context context;

    private WWShareUtils(Context context) {
        this.context = context;
    }

    public static WWShareUtils getInstance(Context context) {
        return new WWShareUtils(context);
    }

    private void send(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WEWORK_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showLongText(R.string.app_not_install);
            return;
        }
        context.startActivity(intent);
    }

    /** Shares a link with its title and description; thumb is the optional preview image. */
    public void shareLink(String title, String description, String url, byte[] thumb) {
        send(title, title + "\n" + description + "\n" + url);
    }

    /** Shares a picture by its address. */
    public void sharePic(String imageUrl) {
        send("", imageUrl);
    }
}
