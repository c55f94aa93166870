package sdk.report;

import sdk.log.local.LogHelper;

/**
 * A reported event (open, execute, ...); it is written to the log when created.
 */
public class LogEvent {
    public final String type;
    public final long time;

    public LogEvent(String type) {
        this.type = type;
        this.time = System.currentTimeMillis();
        LogHelper.write("event " + type);
    }
}
