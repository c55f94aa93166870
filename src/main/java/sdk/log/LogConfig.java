package sdk.log;

/**
 * Settings of the log module, filled by LogManager.init.
 */
public class LogConfig {
    /** Directory the log files are written to. */
    public static String logDir = "";
    /** Directory scanned for log files to report; set when logging starts. */
    public static String logFileDir = "";
    public static boolean debug;
    public static boolean background;
}
