/*
 * Detects screenshots by observing MediaStore's external images between startListen and
 * stopListen. On each change it queries the newest image, and reports its path to the listener if
 * the image was added after listening began and the path contains a screenshot keyword. lastPath
 * drops repeat notifications for the same image.
 */
package tv.aniu.dzlc.common.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new screenshots while listening, and hands each new screenshot's
 * path to the listener.
 */
public class ScreenShotListenManager {

    /**
     * Matched against the lowercased path, so every entry must be lowercase.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏"};

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        // Keeps the application context, so the manager holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start is ignored and keeps the first startTime.
        if (observer != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // A main-looper handler, so handleChange, and with it the listener, runs on the main
        // thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                handleChange();
            }
        };
        // true also reports changes to each image's own uri, not only to the table uri.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            // Cleared so that a later startListen registers again.
            observer = null;
        }
    }

    /** Takes the newest image; it counts when added after listening began and named like a screenshot. */
    private void handleChange() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // No images at all, or a failed query, means nothing to report.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds; e.g. 5 becomes 5000 ms, to match startTime.
            long dateAdded = cursor.getLong(1) * 1000;
            // A second of slack covers DATE_ADDED's whole seconds: with a start at 10500 ms, an
            // image added at second 10 gives 10000 ms, which is not below 9500, so it counts.
            if (path == null || dateAdded < startTime - 1000 || path.equals(lastPath)) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // Remembered only on a match, so a non-screenshot image never blocks a later
                    // report.
                    lastPath = path;
                    if (listener != null) {
                        listener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
