/*
 * Keeps the pending event queue, the launch session and the user identity, mirrors each into
 * PrefsStore as JSON under its own key, and posts them to the configured endpoint. The constructor
 * loads the three cached values, then starts a single-thread executor for sends and a scheduler
 * that requests a flush every flushIntervalSeconds. queueEvent enriches, trims, saves and may
 * flush. flush submits at most one pending send, which posts the identity when flagged and then up
 * to 200 events. queueLock guards the queue, identity and session, and the object monitor
 * serializes sends and the scheduled trigger.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.config.AnalyticsConfig;
import nz.talmetec.model.AnalyticsEvent;
import nz.talmetec.model.LaunchState;
import nz.talmetec.model.UserProfile;
import app.analytics.net.Network;
import nz.talmetec.util.PrefsStore;

// create the event dispatcher to store, flush events to server.
public class EventDispatcher {
    public AnalyticsConfig config;

    public Context context;
    public PrefsStore storage;

    public ExecutorService executor;
    public ScheduledExecutorService scheduler;

    /**
     * The last submitted send, checked under queueLock so at most one is queued or running.
     */
    public Future<?> flushFuture;

    public LaunchState session;
    public UserProfile identity;
    /**
     * Oldest event first; the whole list is rewritten to storage after each change.
     */
    public List<AnalyticsEvent> eventQueue;

    private final Object queueLock = new Object();

    /**
     * The caches are loaded before the executor and scheduler exist, so no background send can see
     * a null session, queue or identity.
     */
    public EventDispatcher(PrefsStore prefsStore, AnalyticsConfig config, Context context) {
        this.config = config;
        this.storage = prefsStore;
        this.context = context;
        //load cache data first
        loadSession();
        loadEvents();
        loadIdentity();
        // create a separate thread to execute Http requests, allow 1 thread
        executor = Executors.newSingleThreadExecutor();
        // flush queued events periodically on a dedicated background thread
        schedulePeriodicFlush();
    }

    public final boolean isNetworkAllowed() {
        String networkPolicy = this.config.networkPolicy.toString();
        // Allowed unless the policy is WIFI_ONLY; under WIFI_ONLY, only when
        // Network.getNetworkType returns 1.
        return !AnalyticsConfig.NetworkPolicy.WIFI_ONLY.toString().equals(networkPolicy) || 1 == Network.getNetworkType(this.context);
    }

    /**
     * Put the flush in a queue, this will prevent to create multiple flushes at the same time. In
     * addition queue multi-threads are locked
     */
    public void flush() {
        synchronized (queueLock) {
            // Example: two events reach flushSize while a send is running; both flush calls see an
            // unfinished future and do nothing, and those events wait for the next flush.
            if (flushFuture == null || flushFuture.isDone()) {
                flushFuture = executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        runFlush(EventDispatcher.this);
                    }
                });
            }
        }
    }


    // flush events to server
    public final void sendPending() {
        try {
            // Identity goes first; an exception from sendIdentify skips sendEvents for this run,
            // since both share one try.
            if (session.isToSendIdentity()) {
                sendIdentify();
            }
            sendEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String generateId() {
        return UUID.randomUUID().toString();
    }

    // used by ActivityTracker to read the launch state
    public LaunchState getSession() {
        return session;
    }

    // set user identity
    public void setIdentity(UserProfile profile) {
        // An empty external ID leaves identity, queue and session untouched and triggers no flush.
        if (TextUtils.isEmpty(profile.getExternalId())) {
            return;
        }
        synchronized (queueLock) {
            String appUuid = identity.getAppUuid();
            // Only a change from one non-null external ID to a different one counts as a new user,
            // which gets a fresh appUuid and has the queued events discarded. Going from null to
            // an ID keeps the appUuid and the queue, as does setting the same ID again.
            if (identity.getExternalId() != null && !identity.getExternalId().equals(profile.getExternalId())) {
                // reset user: clean previous data
                identity = profile;
                identity.setAppUuid(generateId());
                // clean previous cache data
                eventQueue.clear();
                saveEvents();
            } else {
                // update user info
                identity = profile;
                identity.setAppUuid(appUuid);
            }
            // generate uuid
            if (identity.getAppUuid() == null) {
                // Covers an earlier identity that never had an appUuid.
                identity.setAppUuid(generateId());
            }
            saveIdentity();
            // send userinfo to dashboard
            session.setToSendIdentity(true);
            saveSession();
        }
        // Called after leaving queueLock; flush takes the lock itself.
        flush();
    }

    // load device cache data
    public final void loadSession() {
        String json = storage.getString("com.linkflowtech.analytics.storage.context");
        // Missing or unparsable JSON silently falls back to a fresh LaunchState; the event and
        // identity loaders do the same.
        if (TextUtils.isEmpty(json)) {
            session = new LaunchState();
        } else {
            try {
                JSONObject sessionJson = new JSONObject(json);
                session = LaunchState.fromJson(sessionJson);
            } catch (Exception e) {
                session = new LaunchState();
            }
        }
    }

    public final void loadEvents() {
        String json = storage.getString("com.linkflowtech.analytics.storage.events");
        if (TextUtils.isEmpty(json)) {
            eventQueue = new ArrayList<>();
        } else {
            try {
                JSONArray events = new JSONArray(json);
                eventQueue = AnalyticsEvent.fromJsonArray(events);
            } catch (Exception e) {
                eventQueue = new ArrayList<>();
            }
        }
    }

    public final void loadIdentity() {
        String json = storage.getString("com.linkflowtech.analytics.storage.identity");
        if (TextUtils.isEmpty(json)) {
            identity = new UserProfile();
        } else {
            try {
                JSONObject identityJson = new JSONObject(json);
                identity = UserProfile.fromJson(identityJson);
            } catch (Exception e) {
                identity = new UserProfile();
            }
        }
    }

    // triggered when the app comes to the foreground
    public void startSession() {
        // Called by ActivityTracker when the first activity starts; the updated state is saved
        // right away.
        session.update();
        saveSession();
    }

    // trigger to flush event queue from a thread
    public static void runFlush(EventDispatcher dispatcher) {
        dispatcher.sendPending();
    }

    /**
     * Synchronized on this, the same monitor sendEvents and sendIdentify hold during their HTTP
     * calls, so a scheduled trigger waits for a running send to finish.
     */
    public final synchronized void triggerFlush() {
        this.flush();
    }

    public final synchronized void schedulePeriodicFlush() {
        // flush queued events periodically on a dedicated background thread
        if (scheduler == null) {
            // Created once; each call to this method adds another periodic task on the same
            // thread.
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // The initial delay and the period are both flushIntervalSeconds, with the period measured
        // from the end of each run; with 30, flushes are requested at about 30, 60 and 90 seconds.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                runScheduledFlush(EventDispatcher.this);
            }
        }, this.config.flushIntervalSeconds, this.config.flushIntervalSeconds, TimeUnit.SECONDS);
    }

    public static void runScheduledFlush(EventDispatcher dispatcher) {
        dispatcher.triggerFlush();
    }

    // append event to queue
    public void queueEvent(AnalyticsEvent event) {
        synchronized (queueLock) {
            enrichEvent(event);
            // At maxQueue the loop removes index 0 while i grows and the size shrinks, so it drops
            // the ceil(n/2) oldest events, at most 100: with 150 queued it removes 75, with 300 it
            // removes 100.
            if (this.eventQueue.size() >= this.config.maxQueue) {
                for (int i = 0; i < eventQueue.size() && i < 100; i++) {
                    eventQueue.remove(0);
                }
            }
            this.eventQueue.add(event);
            // Persisted before any flush, so an event that is never sent still stays in storage.
            saveEvents();

            // Reaching flushSize requests a send without waiting for the timer.
            if (this.eventQueue.size() >= this.config.flushSize) {
                this.flush();
            }
        }
    }

    public final AnalyticsEvent enrichEvent(AnalyticsEvent event) {
        // Identity is stamped at queue time, so events queued before a setIdentity keep the
        // earlier IDs.
        event.setExternalId(identity.getExternalId());
        event.setAppUuid(identity.getAppUuid());

        // A date the caller already set is kept.
        if (event.getEventDate() == null) {
            event.setEventDate(System.currentTimeMillis());
        }
        // basic info about device
        event.setOsVersion(DeviceInfo.getOsVersion());
        event.setOs("Android");
        event.setNetworkType(String.valueOf(Network.getNetworkType(context)));
        event.setBundleKey(DeviceInfo.getPackageName(context));
        event.setAppVersion(DeviceInfo.getAppVersion(context));
        // The imei field receives the subscriber ID helper's result, which is null on API Q and
        // later.
        event.setImei(DeviceInfo.getSubscriberId2(context));
        event.setScreenWidth((long) DeviceInfo.getScreenWidth(context));
        event.setScreenHeight((long) DeviceInfo.getScreenHeight(context));
        event.setPlatform("Android");
        event.setDebugMode(this.config.debugMode);
        event.setOperator(DeviceInfo.getCarrierName(context));  // 运营商
        event.setManufacturer(DeviceInfo.getManufacturer());         // 设备制造商
        event.setDeviceModel(DeviceInfo.getDeviceModel());           // 设备型号，如Mi5
        event.setSdkType("Android SDK");
        event.setSdkVersion(DeviceInfo.getSdkVersion());

        // update all event date for sub event
        List<AnalyticsEvent> items = event.getItems();
        // Sub-events take the parent's date, overwriting any they had.
        if (items != null) {
            for (AnalyticsEvent item : items) {
                item.setEventDate(event.getEventDate());
            }
        }

        return event;
    }

    // save data to local cache
    public final void saveSession() {
        JSONObject sessionJson = this.session.toJson();
        this.storage.putString("com.linkflowtech.analytics.storage.context", sessionJson.toString());
    }

    public final void saveEvents() {
        // Serializes a copy of the queue.
        JSONArray events = AnalyticsEvent.toJsonArray(new ArrayList<>(this.eventQueue));
        this.storage.putString("com.linkflowtech.analytics.storage.events", events.toString());
    }

    public final void saveIdentity() {
        JSONObject identityJson = this.identity.toJson();
        this.storage.putString("com.linkflowtech.analytics.storage.identity", identityJson.toString());
    }

    /**
     * Synchronized with sendIdentify, triggerFlush and schedulePeriodicFlush on this dispatcher.
     */
    public final synchronized void sendEvents() throws Exception {
        // format url、header、payload
        String url = this.config.endpoint + "/api/track/mobile/batch_events";
        // set data
        JSONObject payload = new JSONObject();
        // take at most 200 events
        List<AnalyticsEvent> events = new ArrayList<>();
        synchronized (queueLock) {
            // An empty queue, or no allowed network, ends the send with all events still queued.
            if (eventQueue.size() == 0) {
                return;
            }
            // skip if without network or not allowed by the network policy
            if (!Network.isConnected(context) || !isNetworkAllowed()) {
                return;
            }

            // appUuid is null on the first init of the sdk
            if (identity.getAppUuid() == null) {
                // generate uuid
                identity.setAppUuid(DeviceInfo.generateUuid());
                //  save identity
                saveIdentity();
            }
            // The payload carries the identity fields once at batch level, besides the per-event
            // copies set by enrichEvent.
            payload.put("lfapp_uuid", identity.getAppUuid());
            if (identity.getExternalId() != null) {
                payload.put("externalId", identity.getExternalId());
            }
            // The first 200 queued events, in order; the rest wait for a later send.
            for (int i = 0; i < eventQueue.size() && i < 200; i++) {
                events.add(eventQueue.get(i));
            }

            payload.put("eventList", AnalyticsEvent.toJsonArray(events));
        }
        // set headers
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", this.config.writeKey);

        // The HTTP call runs outside queueLock, so queueEvent can keep adding events meanwhile.
        int statusCode = Network.post(url, headers, payload).statusCode;
        if (statusCode == 200 || statusCode == 599) {
            // clean up the sent events on status 200 or 599
            synchronized (queueLock) {
                // Only the sent batch is removed, so events queued during the request stay. Any
                // other status keeps the batch for retry on the next flush.
                eventQueue.removeAll(events);
                saveEvents();
            }
        }
    }

    public final synchronized void sendIdentify() throws Exception {
        // skip if without network
        if (!Network.isConnected(context)) {
            return;
        }
        String url = this.config.endpoint + "/api/track/mobile/identify";
        // header
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", this.config.writeKey);

        UserProfile sentIdentity;
        JSONObject identityJson;
        synchronized (queueLock) {
            // The reference is kept so the flag is cleared only if the identity was not replaced
            // during the request. If setIdentity swapped it, the flag stays set and the new
            // identity is sent next time.
            sentIdentity = identity;
            identityJson = identity.toJson();
        }
        if (Network.post(url, headers, identityJson).statusCode == 200) {
            synchronized (queueLock) {
                if (identity == sentIdentity) {
                    session.setToSendIdentity(false);
                    saveSession();
                }
            }
        }
    }
}
