package app.sdk.core.rtc;

/**
 * Base of the RTC clients: holds the listener that receives their events.
 */
public class BaseRtcClient {
    protected RtcListener listener;
}
