package app.analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import app.analytics.config.AnalyticsConfig;
import nz.talmetec.model.AnalyticsEvent;
import nz.talmetec.model.UserProfile;
import nz.talmetec.util.PrefsStore;

/**
 * nZ analytics client, it contains the key project for using analytics in Android
 *
 * <p>We use {@link #init} to configure the client with the desired options. These options tell the
 * client where it should upload events to and cache it for sending it later. We can track a custom
 * event by create {@link AnalyticsEvent} and call {@link #track}</p>
 */

public class Analytics {
    /**
     * Holder class: the instance is created on the first getInstance() call, and JVM class
     * initialization keeps that thread-safe.
     */
    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final Analytics instance = new Analytics();
    }

    public AnalyticsConfig config;
    public PrefsStore storage;
    public EventDispatcher dispatcher;
    public Context context;
    public Application application;

    /**
     * Singleton method, returns the shared analytics instance.
     *
     * @return the shared instance of analytics
     */
    public static Analytics getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Issues a flush for sending the queued events via http to the configured endpoint.
     */
    public void flush() {
        dispatcher.flush();
    }

    /**
     * Sets the user identity. An identity without external id is ignored.
     * You should do this when your user logs in.
     *
     * @param profile your user's identity
     */
    public void setIdentity(UserProfile profile) {
        dispatcher.setIdentity(profile);
    }


    /**
     * Initial analytics dispatcher.
     *
     * @param context        the application {@link Context}
     * @param analyticsConfig configurations to initialize analytics dispatcher
     */
    public void init(Context context, AnalyticsConfig analyticsConfig) {
        // init may run only once. A second call throws, so a second dispatcher and lifecycle
        // tracker are never registered.
        if (this.context != null || this.application != null) {
            throw new IllegalArgumentException("NzAnalytics SDK has been initialized");
        }

        if (context == null) {
            throw new IllegalArgumentException("valid context is required in NzAnalytics init, but was provided 'null'");
        }

        // writeKey is sent as the token header, and endpoint prefixes every request URL.
        if (analyticsConfig.writeKey == null || analyticsConfig.endpoint == null) {
            throw new IllegalArgumentException("writeKey or endpoint is required in NzAnalytics init.");
        }

        this.context = context;
        // The context passed in must be the Application itself. Any other Context fails this cast.
        this.application = (Application) context;
        this.config = analyticsConfig;

        // Storage must exist before the dispatcher, whose constructor loads cached state from it.
        this.storage = new PrefsStore(this.context);
        this.dispatcher = new EventDispatcher(this.storage, this.config, this.context);

        // add app lifecycle callbacks observers.
        this.application.registerActivityLifecycleCallbacks(new ActivityTracker(this.dispatcher, this.config));
    }

    /**
     * Queues an event in local storage. The queued events are sent once enough events are queued
     * or the flush interval (defined in initialization of the client) has elapsed.
     *
     * @param event the {@link AnalyticsEvent} to track
     */
    public void track(AnalyticsEvent event) {
        // Requires init() to have run first, since dispatcher is set only there.
        dispatcher.queueEvent(event);
    }
}
