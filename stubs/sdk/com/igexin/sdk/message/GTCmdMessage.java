// Stand-in for the Getui push SDK's GTCmdMessage: the result of a command (bind or unbind an alias).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;
    private final String clientId;
    private final String alias;
    private final boolean success;

    public GTCmdMessage(int action, String clientId, String alias, boolean success) {
        this.action = action;
        this.clientId = clientId;
        this.alias = alias;
        this.success = success;
    }
}
