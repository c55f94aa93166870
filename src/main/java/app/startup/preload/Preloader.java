package app.startup.preload;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * Warms up, once and off the main thread, what the first screens read from disk: the default
 * preferences and the cache directory.
 */
public class Preloader {
    private static boolean started;

    public static synchronized void init(final Application application) {
        if (started || application == null) {
            return;
        }
        started = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceManager.getDefaultSharedPreferences(application).getAll();
                application.getCacheDir().mkdirs();
            }
        }, "preloader");
        thread.setDaemon(true);
        thread.start();
    }
}
