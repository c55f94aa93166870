// Stand-in for the Meizu (Flyme) account and pay SDK AuthCallback: the outcome of a Flyme token request (a token, a sign-in screen to show, or an error).
package com.meizu.account.auth;

import android.content.Intent;

public abstract class AuthCallback {
    public abstract void onSuccess(String token);

    public abstract void onLoginIntent(Intent intent);

    public abstract void onError(String message);

    public void onToken(String token) {
        onSuccess(token);
    }

    public void onIntent(Intent intent) {
        onLoginIntent(intent);
    }
}
