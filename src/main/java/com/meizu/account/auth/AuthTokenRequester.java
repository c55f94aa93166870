/*
 * Asks the Android AccountManager for an auth token on the stored account, or on a placeholder
 * account of type com.meizu.account when none exists. The asynchronous callback reads the result
 * bundle and reports exactly one outcome: a token, an intent the caller must launch, or an error
 * message. It reaches the private dispatch methods through static relay helpers. Each dispatch
 * stays silent when the callback is null or the cancelled flag is set.
 */
package com.meizu.account.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class AuthTokenRequester {

    private static final String TAG = "c";
    private boolean cancelled;
    private String authType;
    private Context context;
    public AccountManagerFuture<Bundle> tokenFuture;


    /**
     * A null or empty authType falls back to "basic".
     */
    public AuthTokenRequester(Context context, String authType) {
        this.context = context;
        this.authType = authType;
        if (TextUtils.isEmpty(authType)) {
            this.authType = "basic";
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The static relays and isCancelled exist so the anonymous AccountManagerCallback can reach
     * the private dispatch methods and the cancelled field.
     */
    public static void relayError(AuthTokenRequester requester, String errmsg, AuthCallback callback) {
        requester.dispatchError(errmsg, callback);
    }

    public static void relayIntent(AuthTokenRequester requester, Intent intent, AuthCallback callback) {
        requester.dispatchIntent(intent, callback);
    }

    public static void relayToken(AuthTokenRequester requester, String token, AuthCallback callback) {
        requester.dispatchToken(token, callback);
    }

    public static boolean isCancelled(AuthTokenRequester requester) {
        return requester.cancelled;
    }

    /**
     * No activity is passed, so when user interaction is needed AccountManager returns an "intent"
     * entry instead of starting a screen. With a null handler the callback runs on the main
     * thread. invalidateToken only adds an option flag to the request.
     */
    public void requestToken(final boolean invalidateToken, final AuthCallback callback) {
        AccountManager mAM = AccountManager.get(this.context);
        Account account = AccountHelper.getAccount(context);
        // The placeholder still routes the request to the com.meizu.account authenticator, so a
        // device with no account gets an intent or error rather than a crash.
        if (account == null) {
            account = new Account("unknown", "com.meizu.account");
        }

        Bundle data = new Bundle();
        if (invalidateToken) {
            data.putBoolean("invalidateToken", true);
        }
        // The flag is reset before each request, and tokenFuture is overwritten by the newest
        // request.
        cancelled = false;
        tokenFuture = mAM.getAuthToken(account, this.authType, data, null, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {

                Log.d(AuthTokenRequester.getTag(), "receive account callback");

                String token = null;
                Intent intent = null;
                // A result that arrives after cancellation is only logged.
                if (AuthTokenRequester.isCancelled(AuthTokenRequester.this)) {
                    Log.d(AuthTokenRequester.getTag(), "op canceled.");
                    return;
                } else {
                    // A canceled operation is swallowed without any callback. Any other exception
                    // from getResult is reported as the generic error.
                    try {
                        Bundle bundle = future.getResult();
                        if (bundle != null) {
                            // Keys are checked in a fixed order: a bundle holding both a token and
                            // an intent reports only the token.
                            if (bundle.containsKey("authtoken")) {
                                token = bundle.getString("authtoken");
                                AuthTokenRequester.relayToken(AuthTokenRequester.this, token, callback);
                            } else if (bundle.containsKey("intent")) {
                                intent = (Intent) bundle.getParcelable("intent");
                                AuthTokenRequester.relayIntent(AuthTokenRequester.this, intent, callback);
                            } else if (bundle.containsKey("errorMessage")) {
                                AuthTokenRequester.relayError(AuthTokenRequester.this, bundle.getString("errorMessage"), callback);
                            } else {
                                String err = "unknown error from sdk";
                                AuthTokenRequester.relayError(AuthTokenRequester.this, err, callback);
                            }
                        } else {
                            String err = "unknown error from sdk";
                            AuthTokenRequester.relayError(AuthTokenRequester.this, err, callback);
                        }

                    } catch (OperationCanceledException e) {
                    } catch (Exception e) {
                        String err = "unknown error from sdk";
                        AuthTokenRequester.relayError(AuthTokenRequester.this, err, callback);
                    }

                }
            }
        }, null);
    }

    /**
     * All three dispatch methods share the same guard, so a late result after cancellation is
     * dropped.
     */
    private void dispatchError(String errmsg, AuthCallback callback) {
        if (callback != null && !cancelled) {
            callback.onError(errmsg);
        }
    }

    private void dispatchToken(String token, AuthCallback callback) {
        if (callback != null && !cancelled) {
            callback.onToken(token);
        }
    }

    private void dispatchIntent(Intent intent, AuthCallback callback) {
        if (callback != null && !cancelled) {
            callback.onIntent(intent);
        }
    }
}
