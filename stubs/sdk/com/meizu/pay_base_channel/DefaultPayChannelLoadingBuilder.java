// Stand-in for the Meizu (Flyme) account and pay SDK DefaultPayChannelLoadingBuilder: makes the default (progress dialog) "paying..." dialog.
package com.meizu.pay_base_channel;

import android.content.Context;

public class DefaultPayChannelLoadingBuilder implements IPayChannelLoadingBuilder {
    @Override
    public IPayChannelLoading instancePayChannelLoading(Context context) {
        return new DefaultPayChannelLoading(context);
    }
}
