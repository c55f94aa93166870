// Stand-in for the Meizu (Flyme) account and pay SDK IPayChannelLoadingBuilder: makes the "paying..." dialog.
package com.meizu.pay_base_channel;

import android.content.Context;

public interface IPayChannelLoadingBuilder {
    IPayChannelLoading instancePayChannelLoading(Context context);
}
