/*
 * Runs a batch of named background tasks in parallel on a shared thread pool and reports the
 * combined outcome on the main thread. A caller gets a TaskRegister from with or withoutContext,
 * adds keyed tasks, then calls execute with a callback. Each task runs on a pool thread, wraps its
 * return value or thrown error in a TaskResult and posts it to the singleton's main-looper
 * handler. handleResult counts arrivals and gathers values into a shared map. The last arrival
 * decides between onRespose and onError, then onAfter runs and all state is reset. Every batch
 * shares one process-wide instance, its maps and counters.
 */
package tv.aniu.dzlc.common.dzcjtask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DzcjMutiTask implements LifecycleObserver {
    /**
     * Message codes telling a normal return apart from a caught Throwable.
     */
    private static final int MESSAGE_FINISH = 17;
    private static final int MESSAGE_BROKEN = 34;

    /**
     * Bound to the main looper, so handleResult and every callback run on the main thread. A true
     * return marks the message as handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), (msg) -> {
        return handleResult(msg);
    });
    private TaskResult mResult = null;
    /**
     * Keyed by caller-chosen names; adding an existing key replaces the earlier task, so count
     * equals the number of distinct keys.
     */
    private Map<String, BackgroundTask> mTaskMap = new ConcurrentHashMap<>();
    private Map<String, Object> mResults = new ConcurrentHashMap<>();
    private TaskCallback mCallback;
    /**
     * index counts results handled so far; count is the batch size taken at execute. The batch
     * completes when the two match.
     */
    private int index;
    private int count;


    private TaskRegister buildRegister() {
        return new TaskRegister();
    }

    private Runnable buildRunnable(String taskName) {
        return () -> {
            executeTask(taskName);
        };
    }

    private void executeTask(String taskName) {
        // The task can be gone if reset ran before this pool thread started; then nothing is
        // posted.
        if (!mTaskMap.containsKey(taskName)) {
            return;
        }

        Message message = Message.obtain();
        // Catching Throwable makes a failing task still post a message, so index can still reach
        // count.
        try {
            message.what = MESSAGE_FINISH;
            message.obj = new DzcjMutiTask.TaskResult(taskName, mTaskMap.get(taskName).onBackground());
        } catch (Throwable e) {
            message.what = MESSAGE_BROKEN;
            message.obj = new DzcjMutiTask.TaskResult(taskName, e);
        }

        post(message);
    }

    private boolean handleResult(Message message) {
        if (!(message.obj instanceof TaskResult)) {
            return false;
        }
        TaskResult result = (TaskResult) message.obj;
        // Increment first. With 3 tasks, the first two arrivals give index 1 and 2, which differ
        // from 3, so only their values are stored. The third gives 3 and completes the batch.
        ++index;
        if (index != count) {
            // Null values are skipped because ConcurrentHashMap rejects them. An early arrival is
            // stored whether it finished or threw, so a Throwable can sit in the map.
            if (TaskResult.getValue(result) != null) {
                mResults.put(TaskResult.getKey(result), TaskResult.getValue(result));
            }
            return false;
        }

        // With no callback the batch is still reset below.
        if(mCallback != null) {
            if (message.what == MESSAGE_FINISH) {
                // 最后完成的任务结果也要放入结果集
                if (TaskResult.getValue(result) != null) {
                    mResults.put(TaskResult.getKey(result), TaskResult.getValue(result));
                }
                mCallback.onRespose(mResults);
            } else if (message.what == MESSAGE_BROKEN) {
                // Results built in executeTask with MESSAGE_BROKEN carry the caught Throwable as
                // their value.
                mCallback.onError((Throwable) TaskResult.getValue(result));
            }
            mCallback.onAfter();
        }
        // Clears mResults, the same map passed to onRespose, so a callback must copy any values it
        // keeps.
        reset();
        return true;
    }

    private static DzcjMutiTask getInstance() {
        return DzcjMutiTask.InstanceHolder.instance;
    }

    /**
     * Public, so any TaskResult message sent here counts toward the current batch.
     */
    public static void post(Message message) {
        getInstance().handler.sendMessage(message);
    }

    private void reset() {
        if(mTaskMap != null){
            mTaskMap.clear();
        }
        if(mResults!= null){
            mResults.clear();
        }
        mCallback = null;
        if(mResult == null){
            return;
        }
        TaskResult.setKey(mResult, "");
        TaskResult.setValue(mResult, null);
        mResult = null;
    }

    /**
     * Drops tasks, results and callback when the observed screen is destroyed. Tasks already
     * running still post their results.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        reset();
    }

    /**
     * Adds the singleton as an observer of the fragment's lifecycle, so onDestroy can clear the
     * pending batch.
     */
    public static TaskRegister with(Fragment fragment) {
        fragment.getLifecycle().addObserver(getInstance());
        return withoutContext();
    }

    public static TaskRegister with(FragmentActivity activity) {
        activity.getLifecycle().addObserver(getInstance());
        return withoutContext();

    }


    /**
     * No lifecycle link; the batch is cleared only when it completes.
     */
    public static TaskRegister withoutContext() {
        return getInstance().buildRegister();
    }


    private DzcjMutiTask() {
    }


    //单例的内部类
    public static class InstanceHolder {
        /**
         * The JVM creates the instance when InstanceHolder is first used, and class initialisation
         * makes that creation thread-safe.
         */
        public final static DzcjMutiTask instance = new DzcjMutiTask();
    }


    public class TaskRegister {

        /**
         * Returns this so calls can be chained before execute.
         */
        public TaskRegister add(String key, BackgroundTask task) {
            mTaskMap.put(key, task);
            return this;
        }

        public void execute(TaskCallback callback) {
            // Counters are set before any task starts. With no tasks added, count is 0, nothing
            // runs and the callback never fires.
            index = 0;
            count = mTaskMap.size();
            mCallback = callback;
            for (String key : mTaskMap.keySet()) {
                ThreadPoolExecutorHelper.getExecutorService().execute(buildRunnable(key));
            }
        }

    }

    /**
     * Pairs a task key with its return value or its thrown Throwable.
     */
    public static class TaskResult {

        public TaskResult(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public String key;
        public Object value;

        public static String getKey(TaskResult result) {
            return result.key;
        }

        public static String setKey(TaskResult result, String key) {
            result.key = key;
            return key;
        }

        public static Object getValue(TaskResult result) {
            return result.value;
        }

        public static Object setValue(TaskResult result, Object value) {
            result.value = value;
            return value;
        }

    }

    /**
     * onRespose or onError is followed by onAfter, all on the main thread, and only when the last
     * result of a batch arrives.
     */
    public interface TaskCallback {
        public void onRespose(Map<String, Object> values);

        public void onError(Throwable throwable);

        public void onAfter();
    }

    /**
     * Empty implementations, so callers override only the methods they need.
     */
    public static class TaskListener implements TaskCallback {
        @Override
        public void onRespose(Map<String, Object> values) {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onAfter() {
        }
    }






}
