package sdk.log;

import sdk.log.local.LogHelper;

/**
 * Background mode of the log module; it keeps the same log file as the local mode.
 */
public class LogService {

    public static void start() {
        LogHelper.init();
    }

    public static void release() {
        LogHelper.release();
    }
}
