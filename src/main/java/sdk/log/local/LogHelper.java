/*
 * Keeps one shared writer: init opens sdk.log in LogConfig.logDir and stores that directory's
 * absolute path in LogConfig.logFileDir, write timestamps and flushes each line, and release
 * closes it; all three methods are synchronized on the class.
 */
package sdk.log.local;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sdk.log.LogConfig;

/**
 * Writes log lines to sdk.log in LogConfig.logDir.
 */
public class LogHelper {
    private static PrintWriter writer;

    public static synchronized void init() {
        File dir = new File(LogConfig.logDir);
        dir.mkdirs();
        LogConfig.logFileDir = dir.getAbsolutePath();
        try {
            // Opens in append mode, so earlier lines stay; if opening fails the writer is null and
            // write only echoes to Logcat when debug is on.
            writer = new PrintWriter(new FileWriter(new File(dir, "sdk.log"), true));
        } catch (IOException e) {
            writer = null;
        }
    }

    public static synchronized void write(String line) {
        if (LogConfig.debug) {
            Log.d("sdk.log", line);
        }
        if (writer != null) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + line);
            writer.flush();
        }
    }

    public static synchronized void release() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }
}
