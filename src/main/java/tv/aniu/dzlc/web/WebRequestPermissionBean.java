/*
 * An event-bus payload that carries a listener for reporting a permission request result.
 */
package tv.aniu.dzlc.web;

import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.listener.RequestPermissionResultListener;

public class WebRequestPermissionBean extends BaseEventBusBean {
    public RequestPermissionResultListener resultListener;//用于记录授权的结果
}
