/*
 * Holds the analytics client's options as public mutable fields with defaults, filled in through
 * the nested Builder. The Builder writes into a single config instance, and build() hands back
 * that same instance, so setter calls made after build() still change the returned object.
 */
package app.analytics.config;

/**
 * Options of the analytics client. Built with {@link Builder}; Analytics, EventDispatcher and
 * ActivityTracker read the fields.
 */
public class AnalyticsConfig {

    /**
     * Chooses the networks events may be sent on; NETWORK_CONNECT is the default.
     */
    public enum NetworkPolicy {
        NETWORK_CONNECT, WIFI_ONLY
    }

    public String endpoint;
    public String writeKey;
    /**
     * Defaults: flush every 30 seconds, or after 20 queued events, with at most 1000 queued.
     * maxQueue has no Builder setter, so it stays 1000 unless the field is assigned directly.
     */
    public long flushIntervalSeconds = 30;
    public long flushSize = 20;
    public long maxQueue = 1000;
    public boolean debugMode;
    public boolean enabled = true;
    public boolean encrypted;
    /**
     * Starts at 0 because no default is assigned.
     */
    public long retryLimit;
    public boolean trackAppEvents;
    public boolean trackPageEvents;
    public boolean trackElementClicks;
    public NetworkPolicy networkPolicy = NetworkPolicy.NETWORK_CONNECT;

    public static class Builder {
        private final AnalyticsConfig config = new AnalyticsConfig();

        public Builder setEndpoint(String endpoint) {
            config.endpoint = endpoint;
            return this;
        }

        public Builder setWriteKey(String writeKey) {
            config.writeKey = writeKey;
            return this;
        }

        public Builder setFlushInterval(long seconds) {
            config.flushIntervalSeconds = seconds;
            return this;
        }

        /**
         * Number of queued events that triggers a flush.
         */
        public Builder setQueueSize(long size) {
            config.flushSize = size;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debugMode = debug;
            return this;
        }

        /**
         * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed
         * into the primitive field.
         */
        public Builder setEnabled(Boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        /**
         * Tracks app start/stop, page views and element clicks.
         */
        public Builder setAutoTrack(boolean autoTrack) {
            // One flag drives all three tracking fields, so they cannot be set apart through the
            // Builder.
            config.trackAppEvents = autoTrack;
            config.trackPageEvents = autoTrack;
            config.trackElementClicks = autoTrack;
            return this;
        }

        public Builder setEncrypted(boolean encrypted) {
            config.encrypted = encrypted;
            return this;
        }

        public Builder setRetryLimit(long retryLimit) {
            config.retryLimit = retryLimit;
            return this;
        }

        public Builder setNetworkPolicy(NetworkPolicy policy) {
            config.networkPolicy = policy;
            return this;
        }

        public AnalyticsConfig build() {
            return config;
        }
    }
}
