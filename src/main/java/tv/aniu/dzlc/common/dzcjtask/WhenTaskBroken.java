/*
 * Receives the Throwable that a failed task raised.
 */
package tv.aniu.dzlc.common.dzcjtask;

public interface WhenTaskBroken {

    public void whenBroken(Throwable throwable);
}
