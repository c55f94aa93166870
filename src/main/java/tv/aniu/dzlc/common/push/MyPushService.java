/*
 * Subclass of the push SDK's PushService that adds no behaviour of its own.
 */
package tv.aniu.dzlc.common.push;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
