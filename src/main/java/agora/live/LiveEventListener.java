/*
 * An empty marker type whose instances serve only as ListenerRegistry keys.
 */
package agora.live;

public interface LiveEventListener {
}
