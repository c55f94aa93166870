// Stand-in for the Meizu (Flyme) account and pay SDK ChannelPayInfo: the order a pay channel is asked to pay (the channel's order query string).
package com.meizu.pay_base_channel;

public class ChannelPayInfo {
    public String query;

    public ChannelPayInfo(String query) {
        this.query = query;
    }
}
