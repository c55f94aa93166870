/*
 * Keeps two process-wide static registries: pay factories keyed by channel name, and one
 * loading-dialog builder that falls back to a default. Callers register factories with addFactory
 * and later look them up by name, and none of this state is synchronized.
 */
package com.meizu.pay_base_channel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PayChannelManager {

    private static final String TAG = "PayChannelManager";

    private static Map<String, ThirdPartyBasePayFactory> sFactoryInstance = new HashMap<>();
    private static IPayChannelLoadingBuilder sPayChannelLoadingBuilderInstance;

    public static void addFactory(ThirdPartyBasePayFactory factory){
        if (factory != null) {
            PayChannelLoger.trace("add factory : " + factory.getChannelName());
            // The key comes from getChannelName, so a second factory with the same name replaces
            // the first.
            sFactoryInstance.put(factory.getChannelName(), factory);
        } else {
            PayChannelLoger.e("channelName or factory can not be null !!!");
        }
    }

    public static Set<String> getCurChannels() {
        PayChannelLoger.trace("get channels : " + sFactoryInstance.keySet().toString());
        // Returns the map's live key set, so later additions show through it and removing a name
        // from it removes that factory.
        return sFactoryInstance.keySet();
    }

    public static ThirdPartyBasePayFactory getFactory(String channelName) {
        return sFactoryInstance.get(channelName);
    }

    public static IPayChannelLoadingBuilder getPayLoadingBuilderInstance(){
        // The default builder is created lazily on first request if none was set, and a later
        // setPayLoadingBuilder replaces it.
        if (sPayChannelLoadingBuilderInstance == null) {
            sPayChannelLoadingBuilderInstance = new DefaultPayChannelLoadingBuilder();
        }
        return sPayChannelLoadingBuilderInstance;
    }

    public static void setPayLoadingBuilder(IPayChannelLoadingBuilder progressDialogBuilder) {
        if (progressDialogBuilder == null) {
            throw new IllegalArgumentException("PayChannelManager : ProgressDialogBuilder can't be null !!!");
        }
        PayChannelLoger.trace("set channels pay progress dialog builder");
        sPayChannelLoadingBuilderInstance = progressDialogBuilder;
    }
}
