package nz.talmetec.util;

/**
 * The analytics tracker's logger: the same switchable log as {@link AnalyticsLogger}.
 */
public class NzLogger extends AnalyticsLogger {
}
