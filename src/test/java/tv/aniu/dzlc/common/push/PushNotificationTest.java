/*
 * Checks that a pass-through push becomes a notification and that tapping it starts the right
 * screen. Each JSON payload is given to PushIntentService.onReceiveMessageData. The test then
 * reads the posted notification back from the shadow NotificationManager, sends its contentIntent
 * and waits for the started activity. The last test skips the notification and feeds
 * "notification_clicked" intents straight into NotificationBroadcastReceiver. Each test calls
 * TestApp.server() before anything else.
 */
package tv.aniu.dzlc.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.TestApp;

/** A pass-through push becomes a notification; tapping it opens the screen of its type. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The Robolectric application serves as the Context for the service, the notification manager
     * and the shadow queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushNotificationOpensQuestion() throws Exception {
        TestApp.server();
        String data = "{\"type\":\"answered\",\"questionId\":\"42\",\"title\":\"您的提问有新回答\",\"content\":\"点击查看\"}";
        // The payload is passed as UTF-8 bytes so the Chinese title comes back intact. The plain
        // application is the Context here, not a running service.
        new PushIntentService().onReceiveMessageData(app, new GTTransmitMessage(data.getBytes("UTF-8")));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted, which is the one this push produced.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您的提问有新回答", shadowOf(n).getContentTitle().toString());
        // Sending the PendingIntent may start the activity later. The test therefore waits with
        // peek, which leaves the intent queued, before getNextStartedActivity, which consumes it.
        n.contentIntent.send();
        TestApp.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        // the app is not in the foreground: main starts with the route to follow
        assertEquals("wgp://main", open.getDataString());
        // The extras carry the route to follow: "action" marks a push origin, "url" is the screen
        // the type "answered" maps to, and "id" is the payload's questionId.
        assertEquals("push", open.getStringExtra("action"));
        assertEquals("wgp://question_detail", open.getStringExtra("url"));
        assertEquals("42", open.getStringExtra("id"));
    }

    @Test
    public void notificationOfThePushServiceOpensItsRoute() throws Exception {
        TestApp.server();
        // This time the service is built and created through Robolectric's lifecycle and passed as
        // its own Context, so the notification path is checked from a service context too.
        PushIntentService service = org.robolectric.Robolectric.buildService(PushIntentService.class).create().get();
        String data = "{\"type\":\"overdue\",\"title\":\"提问已过期\",\"content\":\"点击查看\"}";
        service.onReceiveMessageData(service, new GTTransmitMessage(data.getBytes("UTF-8")));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        TestApp.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("wgp://main", open.getDataString());
        assertEquals("wgp://my_question", open.getStringExtra("url"));
    }

    @Test
    public void badPushDataOpensNothing() {
        TestApp.server();
        // The queue is cleared so the null check below reflects only what these receiver calls
        // started.
        shadowOf(app).clearNextStartedActivities();
        NotificationBroadcastReceiver r = new NotificationBroadcastReceiver();
        // The JSON here is malformed.
        r.onReceive(app, new Intent("notification_clicked").putExtra("data", "{not json"));
        // "answered" without a questionId must start nothing, just as the malformed data does.
        r.onReceive(app, new Intent("notification_clicked").putExtra("data", "{\"type\":\"answered\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // "overdue" needs no id, so its route starts an activity, and the test reads it at once
        // without waiting.
        r.onReceive(app, new Intent("notification_clicked").putExtra("data", "{\"type\":\"overdue\"}"));
        assertEquals("wgp://my_question", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }
}
