package tv.aniu.dzlc.common.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: each BaseActivity is pushed when created and popped when destroyed.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /** Removes the destroyed screens from the stack (a screen is destroyed when its onDestroy runs). */
    public void popActivity() {
        activityStack.removeIf(Activity::isDestroyed);
    }

    /** Closes the screen and takes it off the stack. */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
