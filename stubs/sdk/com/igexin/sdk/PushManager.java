// Stand-in for the Getui push SDK's PushManager: keeps the client id, alias and on/off state on the device and hands each
// event to the app's GTIntentService declared in the manifest. No push server is reached.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public class PushManager {
    /** Command actions reported in GTCmdMessage. */
    public static final int ACTION_BIND_ALIAS = 10010;
    public static final int ACTION_UNBIND_ALIAS = 10011;

    private static final String PREFS = "getui_push";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            // The client id is made here as a random 32-hex-digit string and kept in preferences,
            // so it stays the same across launches until app data is cleared; the Getui SDK
            // instead gets its client id from its server.
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        deliver(context, event(GTIntentService.EVENT_CLIENT_ID).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
        deliver(context, event(GTIntentService.EVENT_ONLINE_STATE)
                .putExtra(GTIntentService.EXTRA_ONLINE, prefs.getBoolean("on", true)));
    }

    public boolean bindAlias(Context context, String alias) {
        // Success is decided on the device (any non-empty alias binds), and the command result is
        // sent at once, whereas the Getui SDK reports the bind result later, once its server
        // answers.
        boolean ok = alias != null && !alias.isEmpty();
        if (ok) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        commandResult(context, ACTION_BIND_ALIAS, alias, ok);
        return ok;
    }

    /**
     * isSelf is ignored in this stub; in the Getui SDK it chooses whether the alias is unbound
     * from this client only or from every client bound to it. Here unbinding succeeds only for the
     * alias last stored by bindAlias.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        SharedPreferences prefs = prefs(context);
        boolean ok = alias != null && alias.equals(prefs.getString("alias", null));
        if (ok) {
            prefs.edit().remove("alias").apply();
        }
        commandResult(context, ACTION_UNBIND_ALIAS, alias, ok);
        return ok;
    }

    public void turnOnPush(Context context) {
        setOn(context, true);
    }

    public void turnOffPush(Context context) {
        setOn(context, false);
    }

    private void setOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("on", on).apply();
        deliver(context, event(GTIntentService.EVENT_ONLINE_STATE).putExtra(GTIntentService.EXTRA_ONLINE, on));
    }

    /** A pass-through message from the push channel, handed to the app while push is on. */
    void receive(Context context, byte[] payload) {
        if (prefs(context).getBoolean("on", true)) {
            deliver(context, event(GTIntentService.EVENT_MESSAGE_DATA).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        }
    }

    private void commandResult(Context context, int action, String alias, boolean ok) {
        deliver(context, event(GTIntentService.EVENT_COMMAND_RESULT)
                .putExtra(GTIntentService.EXTRA_ACTION, action)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, prefs(context).getString("cid", null))
                .putExtra(GTIntentService.EXTRA_ALIAS, alias)
                .putExtra(GTIntentService.EXTRA_SUCCESS, ok));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent event(int event) {
        return new Intent().putExtra(GTIntentService.EXTRA_EVENT, event);
    }

    /** Starts the app's GTIntentService (the first one its manifest declares) with the event. */
    private static void deliver(Context context, Intent intent) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) return;
            for (ServiceInfo service : services) {
                Class<?> cls;
                try {
                    cls = Class.forName(service.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    intent.setComponent(new ComponentName(context, service.name));
                    context.startService(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
