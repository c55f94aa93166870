// Stand-in for the Meizu (Flyme) account and pay SDK IPayChannelLoading: the "paying..." dialog of a pay channel.
package com.meizu.pay_base_channel;

public interface IPayChannelLoading {
    void show();

    void dismiss();

    boolean isShowing();

    void setCancelable(boolean flag);

    void setMessage(String message);
}
