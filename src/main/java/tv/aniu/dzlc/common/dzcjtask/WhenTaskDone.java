/*
 * Receives a finished task's result as a plain Object.
 */
package tv.aniu.dzlc.common.dzcjtask;

public interface WhenTaskDone {

    public void whenDone(Object object);
}
