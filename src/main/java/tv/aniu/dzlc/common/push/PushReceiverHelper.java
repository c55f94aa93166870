/*
 * Shows each pass-through push message as a notification on the "push" channel, with the message's
 * title and content. A missing title falls back to the app label. Each message gets a fresh id
 * from a counter, used both as the notification id and as the PendingIntent request code. Earlier
 * notifications therefore stay up and keep their own data.
 */
package tv.aniu.dzlc.common.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * Turns pass-through push messages into notifications. Tapping one sends the
 * "notification_clicked" broadcast with the message JSON as extra "data", which
 * NotificationBroadcastReceiver routes.
 */
public class PushReceiverHelper {

    private static final String CHANNEL_ID = "push";
    /**
     * An eager singleton that holds the counter, so ids rise for the life of the process and start
     * again from 1 after a restart.
     */
    private static final PushReceiverHelper INSTANCE = new PushReceiverHelper();
    private int notificationId;

    public static PushReceiverHelper getInstance() {
        return INSTANCE;
    }

    public boolean isNotificationEnabled() {
        // Reports whether the user allows notifications for the app.
        return NotificationManagerCompat.from(BaseApp.getInstance()).areNotificationsEnabled();
    }

    /** data: JSON with "title" and "content" to show, plus the routing fields. */
    public void processPassThroughMessage(Context context, String data) {
        String title;
        String content;
        try {
            JSONObject json = new JSONObject(data);
            // optString returns "" for a missing key, so a missing title reaches the fallback
            // below.
            title = json.optString("title");
            content = json.optString("content");
        } catch (Exception e) {
            LogUtils.e("push data is not JSON: " + data);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and creating the same channel again on each message is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent("notification_clicked");
        // Limits the broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", data);
        // Intents differing only in extras match, so a shared request code would make
        // FLAG_UPDATE_CURRENT overwrite the data of older notifications.
        int id = ++notificationId;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(BaseApp.Config.APPICON)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Same id as the request code, so every message adds a new notification rather than
        // replacing the last.
        manager.notify(id, builder.build());
    }
}
