// Stand-in for the Meizu (Flyme) account and pay SDK ThirdPartyBasePayFactory: makes the clients of one pay channel, known by its name.
package com.meizu.pay_base_channel;

public interface ThirdPartyBasePayFactory {
    String getChannelName();
}
