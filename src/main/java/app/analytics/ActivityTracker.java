/*
 * Turns activity lifecycle callbacks into app and page analytics events and, when enabled, into
 * element-click events. onActivityStarted and onActivityStopped keep a count of started
 * activities. The first start begins a session and emits activate and app-show events, and every
 * start hides the previously started page and shows the new one. The stop that brings the count to
 * zero emits app-hide. For click tracking, a ViewClickDelegate on the content root re-walks the
 * tree on each layout pass and turns click accessibility events into events, and every event goes
 * to Analytics.getInstance().track.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import app.analytics.config.AnalyticsConfig;
import nz.talmetec.model.AnalyticsEvent;
import nz.talmetec.util.NzLogger;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The most recently started activity, whose page-hide event is emitted when the next one
     * starts; it is not cleared on stop, so after returning from the background the old page is
     * hidden first.
     */
    public Activity currentActivity;
    /**
     * Wall-clock milliseconds of the latest start, used as the base for page-hide durations.
     */
    public Long activityStartTime;
    public EventDispatcher dispatcher;
    public AnalyticsConfig config;
    /**
     * Activities that are started but not yet stopped; the step from 0 to 1 marks the foreground
     * and the step from 1 to 0 marks the background.
     */
    public int activeCount;
    /**
     * Keyed weakly by root view so a discarded view tree does not keep its delegate alive; lets a
     * repeat instrumentation of the same root find the earlier delegate.
     */
    private final Map<View, ViewClickDelegate> delegates = new WeakHashMap<>();

    public ActivityTracker(EventDispatcher dispatcher, AnalyticsConfig config) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.activeCount = 0;
    }

    /**
     * Static accessor the inner delegate uses to read the current config at click time.
     */
    public static AnalyticsConfig getConfig(ActivityTracker tracker) {
        return tracker.config;
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
        NzLogger.log("activity onActivityCreated: " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        NzLogger.log("activity onActivityStarted: " + activity.getClass().getCanonicalName());

        // current page hides
        trackPageHide(currentActivity);
        // next page shows
        currentActivity = activity;
        // Reset only after the previous page's hide was emitted, so that hide measures from its
        // own start.
        activityStartTime = System.currentTimeMillis();
        // Example: A starts (count 1, session and app-show), B starts before A stops (count 2,
        // page events only), A stops (count 1), B stops (count 0, app-hide).
        activeCount++;
        if (activeCount == 1) {
            dispatcher.startSession();
            // The activate event fires only when the session flag is exactly "YES"; any other
            // value, including null, skips it.
            if ("YES".equals(dispatcher.getSession().getIsFirstLaunch())) {
                trackAppActivate();
            }
            trackAppShow(activity);
        }
        trackPageShow(activity);

        // add element click listener
        if (config.trackElementClicks) {
            // Runs on every start, so returning to an activity re-instruments its root and
            // replaces the old delegate.
            instrumentActivity(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @Nullable final Bundle bundle) {
        NzLogger.log("activity onActivitySaveInstanceState: " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        NzLogger.log("activity onActivityStopped: " + activity.getClass().getCanonicalName());
        // the app hides when no activity is started any more
        activeCount--;
        // Under the usual ordering, where the next activity starts before the previous one stops,
        // moving between activities does not reach zero.
        if (activeCount == 0) {
            trackAppHide(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        NzLogger.log("activity onActivityResumed: " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
        NzLogger.log("activity onActivityPaused: " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
        NzLogger.log("activity onActivityDestroyed: " + activity.getClass().getCanonicalName());
    }

    /**
     * Instruments the first child of the content frame. Any earlier delegate registered for that
     * same root has its layout listener removed first, so only one listener walks the tree. If the
     * content frame has no child, rootView is null and setAccessibilityDelegate throws, which the
     * catch only prints.
     */
    public final void instrumentActivity(Activity activity) {
        try {
            // 获取初始view，用于注册一些监听者
            ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
            View rootView = decorView.getChildAt(0);
            ViewClickDelegate previous = delegates.get(rootView);
            if (previous != null && previous.layoutListener != null) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(previous.layoutListener);
            }
            ViewClickDelegate delegate = new ViewClickDelegate(rootView);
            // The root gets the delegate immediately; its descendants get it on the first layout
            // pass.
            rootView.setAccessibilityDelegate(delegate);
            // Recorded after installation so the next call for this root can detach this listener.
            delegates.put(rootView, delegate);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // 非侵入性的实现，监听遍历所有View的事件点击.
    public class ViewClickDelegate extends View.AccessibilityDelegate {
        /**
         * Becomes true after the first layout pass whose walk completes without an exception.
         */
        public boolean laidOut = false;
        /**
         * Held weakly so the registered listener does not keep the root view alive.
         */
        public WeakReference<View> viewRef = null;
        /**
         * Stays null when the root or its observer is null, in which case no walk ever happens.
         */
        public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

        public ViewClickDelegate(final View rootView) {
            if (rootView != null && rootView.getViewTreeObserver() != null) {
                viewRef = new WeakReference<>(rootView);
                // 监听布局改变
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The view may have been collected or its observer may be dead since
                        // registration; the checks below skip the walk in those cases.
                        final View view = viewRef == null ? null : viewRef.get();
                        if (view != null &&                                     // view还在
                                view.getViewTreeObserver() != null &&           // 有可观察者
                                view.getViewTreeObserver().isAlive()) {         // 可观察者有效
                            // 为所有子View installAccessibilityDelegate
                            try {
                                // Walking again on every layout pass covers children added after
                                // the first pass.
                                applyDelegate(ViewClickDelegate.this, view);
                                if (!laidOut) {
                                    laidOut = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // 请求监听
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }

        // 只能监听指定的view树
        public static void applyDelegate(ViewClickDelegate delegate, View view) {
            delegate.installAccessibilityDelegate(view);
        }

        // 递归View并监听点击
        private void installAccessibilityDelegate(View view) {
            if (view == null) {
                return;
            }
            // The same delegate instance goes on every view, so one sendAccessibilityEvent handles
            // clicks for the whole tree.
            view.setAccessibilityDelegate(this);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = viewGroup.getChildAt(i);
                    // GONE children and their subtrees are skipped until a later layout finds them
                    // visible; INVISIBLE ones are still covered.
                    if (child.getVisibility() != View.GONE) {
                        installAccessibilityDelegate(child);
                    }
                }
            }
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            // The default behaviour runs first, so accessibility services still receive the event
            // whether or not it is tracked.
            super.sendAccessibilityEvent(host, eventType);
            if (AccessibilityEvent.TYPE_VIEW_CLICKED == eventType && host != null) {
                // Read on each click, so clearing trackElementClicks after instrumentation stops
                // further click events.
                if (!getConfig(ActivityTracker.this).trackElementClicks) {
                    return;
                }
                AnalyticsEvent event = new AnalyticsEvent();
                Context ctx = host.getContext();
                // attribute5 is left unset when the view's context is not itself an Activity, for
                // example a wrapping context.
                if (ctx instanceof Activity) {
                    String activityName = ((Activity) ctx).getClass().getCanonicalName();
                    event.setAttribute5(activityName);
                }

                event.setEvent("UDC__APP_ELEMENT_CLICK");

                // Button is tested before TextView because Button extends TextView; in reverse
                // order a button would be labelled "TextView". Both branches record the visible
                // text in attribute2.
                if (host instanceof Button) {
                    TextView textView = (TextView) host;
                    event.setAttribute3("Button");
                    event.setAttribute2(textView.getText().toString());
                } else if (host instanceof TextView) {
                    TextView textView = (TextView) host;
                    event.setAttribute3("TextView");
                    event.setAttribute2(textView.getText().toString());
                } else if (host instanceof LinearLayout) {
                    event.setAttribute3("LinearLayout");
                } else if (host instanceof ImageView) {
                    event.setAttribute3("ImageView");
                } else if (host instanceof RelativeLayout) {
                    event.setAttribute3("RelativeLayout");
                } else {
                    // Any other view type produces no event.
                    return;
                }
                dispatchEvent(ActivityTracker.this, event);
            }
        }
    }

    public final String getFirstOpenFlag() {
        return dispatcher.getSession().getIsFirstLaunch();
    }

    /**
     * Returns the session's first-launch-today value, which the app and page events store in
     * attribute1 or attribute2.
     */
    public final String getUserId() {
        return dispatcher.getSession().getIsFirstLaunchToday();
    }

    public final void trackAppActivate() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setEvent("UDC__APP_ACTIVATE");
        track(event);
    }

    public final void trackAppShow(Activity activity) {
        if (config.trackAppEvents) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setEvent("UDC__APP_SHOW");
            // App-show places the getUserId value in attribute2 and the first-open flag in
            // attribute3, while the hide events use attribute1.
            event.setAttribute2(getUserId());
            event.setAttribute3(getFirstOpenFlag());
            event.setAttribute4(activity.getClass().getCanonicalName()); // entry
            track(event);
        }
    }

    public final void trackAppHide(Activity activity) {
        if (config.trackAppEvents) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setEvent("UDC__APP_HIDE");
            event.setAttribute1(getUserId());
            event.setAttribute2(activity.getClass().getCanonicalName());
            // Whole seconds since the session's last launch time, truncated by integer division;
            // 95,400 ms gives 95.
            Long duration = (System.currentTimeMillis() - dispatcher.getSession().getLastLaunchTime()) / 1000;
            event.setAttribute4(String.valueOf(duration));
            track(event);
        }
    }

    public final void trackPageHide(Activity activity) {
        // Null on the very first start, since currentActivity has not yet been set.
        if (activity == null) {
            return;
        }
        if (config.trackPageEvents) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setEvent("UDC__APP_PAGE_HIDE");
            event.setAttribute1(getUserId());
            event.setAttribute2(activity.getClass().getCanonicalName());
            // Measured from the start of the page being hidden; a page started at 10,000 ms and
            // hidden at 72,500 ms reports 62.
            Long duration = (System.currentTimeMillis() - activityStartTime) / 1000;
            event.setAttribute6(String.valueOf(duration));
            track(event);
        }
    }

    public final void trackPageShow(Activity activity) {
        if (config.trackPageEvents) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setEvent("UDC__APP_PAGE_SHOW");
            event.setAttribute1(getUserId());
            event.setAttribute2(activity.getClass().getCanonicalName());
            track(event);
        }
    }

    public static void dispatchEvent(ActivityTracker tracker, AnalyticsEvent event) {
        tracker.track(event);
    }

    public final void track(AnalyticsEvent event) {
        // Goes through the singleton, whose dispatcher is the same one Analytics.init passed to
        // this tracker; queueing, enrichment and storage happen there.
        Analytics.getInstance().track(event);
    }
}
