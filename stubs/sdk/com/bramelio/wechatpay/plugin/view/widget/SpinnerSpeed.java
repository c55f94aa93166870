// Stand-in for the Bramelio WeChat pay plugin (com.bramelio.wechatpay) SpinnerSpeed: a spinner whose turning speed can be set.
package com.bramelio.wechatpay.plugin.view.widget;

public interface SpinnerSpeed {
    void setSpeed(float speed);
}
