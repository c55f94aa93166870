/*
 * A unit of work run on a pool thread; its return value becomes the task's result.
 */
package tv.aniu.dzlc.common.dzcjtask;

public interface BackgroundTask {

    public Object onBackground();
}
