package com.bokecc.livemodule;

/**
 * Result of {@link LiveModuleHelper#loginReplay}: the replay can be played after onLoginSuccess.
 */
public abstract class ReplayLoginCallback {

    public abstract void onLoginSuccess();

    public abstract void onLoginFailed(String message);
}
