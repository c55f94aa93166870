/*
 * Runs an account login for an Activity and reports the outcome to an ILoginResultListener on the
 * main thread. login records the login type, checks connectivity through the application context,
 * and then either reports a network error at once or hands off to doLogin. doLogin asks the
 * AccountLogin client to log in, and the client answers through an AuthCallback with an Intent to
 * launch for result, a token, or an error message. Each outcome that reaches the listener is
 * wrapped in a small Function0 action and passed to MainThreadRunner, so the listener is always
 * called on the main thread.
 */
package com.meizu.mstore.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.account.auth.AuthCallback;
import com.meizu.mstore.sdk.util.ext.MainThreadRunner;
import com.meizu.mstore.sdk.util.ext.NetworkUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description  : 登录辅助类，登录统一调用：[LoginHelper.login] 方法.
 */
public final class LoginHelper {
    
    /**
     * Used for its application context in the connectivity check, and also handed to AccountLogin
     * in the constructor.
     */
    private final Activity activity;
    
    /**
     * Created once per helper. doLogin starts every login through it, and the callback uses it
     * again to launch the login Intent.
     */
    private final AccountLogin accountClient;
    
    /**
     * Starts as an empty string and is overwritten on each successful login. It becomes null if
     * the account client reports success with a null token.
     */
    @Nullable
    private String token;
    
    @Nullable
    public final String getToken() {
        return this.token;
    }
    
    public final void setToken(@Nullable String token) {
        this.token = token;
    }
    
    /**
     * Stays -1 until login is first called. After that it holds the last requested type, which is
     * also the request code passed to startForResult.
     */
    private int loginType;
    
    /**
     * A static accessor, so that the anonymous AuthCallback in doLogin can reach the private
     * client of its enclosing helper.
     */
    public static final AccountLogin getAccountClient(LoginHelper helper) {
        return helper.accountClient;
    }
    
    public final int getLoginType() {
        return this.loginType;
    }
    
    /**
     * 开始登录.
     */
    public final void login(final int loginType, @NotNull final ILoginResultListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Recorded before the network check, so getLoginType reflects the attempt even when it
        // fails for lack of network.
        this.loginType = loginType;
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity.applicationContext");
        // Without a network the account client is never touched, and the listener receives code
        // -1.
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            MainThreadRunner.runOnMainThread((Function0) (new LoginHelper.NoNetworkAction(listener)));
        } else {
            this.doLogin(loginType, listener);
        }
    }
    
    private final void doLogin(final int loginType, final ILoginResultListener listener) {
        this.accountClient.login(true, (AuthCallback) (new AuthCallback() {
            
            @Override
            public void onLoginIntent(@Nullable Intent intent) {
                // A null Intent leaves nothing to launch, so the attempt ends with code -100.
                if (intent == null) {
                    MainThreadRunner.runOnMainThread((Function0) (new LoginHelper.NullIntentAction(listener)));
                } else {
                    // The listener is not called on this path. It hears nothing until onSuccess or
                    // onError fires.
                    LoginHelper.getAccountClient(LoginHelper.this).startForResult(loginType, intent);
                }
            }
            
            @Override
            public void onSuccess(@Nullable String token) {
                // The token is stored before the success action is queued, so getToken already
                // returns it when onLoginSuccess runs.
                LoginHelper.this.setToken(token);
                MainThreadRunner.runOnMainThread((Function0) (new LoginHelper.LoginSuccessAction(listener)));
            }
            
            @Override
            public void onError(@Nullable String message) {
                // Forwards the account client's message with code -101. TokenErrorAction
                // substitutes a fixed text when the message is null.
                MainThreadRunner
                        .runOnMainThread((Function0) (new TokenErrorAction(listener, message)));
            }
        }));
    }
    
    @Metadata
    public static final class NoNetworkAction extends Lambda implements Function0 {
        
        public final ILoginResultListener listener;
        
        public final void execute() {
            this.listener.onError(-1, "无法连接网络，请检查网络设置");
        }
        
        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }
        
        public NoNetworkAction(ILoginResultListener listener) {
            super(0);
            this.listener = listener;
        }
    }
    
    @Metadata
    static final class NullIntentAction extends Lambda implements Function0 {

        private final ILoginResultListener listener;

        public final void execute() {
            this.listener.onError(-100, "登录 Intent 为空，请联系示例公司");
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        NullIntentAction(ILoginResultListener listener) {
            super(0);
            this.listener = listener;
        }
    }

    @Metadata
    static final class LoginSuccessAction extends Lambda implements Function0 {

        private final ILoginResultListener listener;

        public final void execute() {
            this.listener.onLoginSuccess();
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        LoginSuccessAction(ILoginResultListener listener) {
            super(0);
            this.listener = listener;
        }
    }

    @Metadata
    static final class TokenErrorAction extends Lambda implements Function0 {

        private final ILoginResultListener listener;

        @Nullable
        private final String error;

        public final void execute() {
            ILoginResultListener resultListener = this.listener;
            String message = this.error;
            // A null message is replaced here, so code -101 always arrives with non-null text.
            if (message == null) {
                message = "获取 token 失败，请联系示例公司";
            }

            resultListener.onError(-101, message);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        TokenErrorAction(ILoginResultListener listener, @Nullable String error) {
            super(0);
            this.listener = listener;
            this.error = error;
        }
    }
    
    public LoginHelper(@NotNull Activity activity) {
        super();
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.accountClient = new AccountLogin(activity);
        // Set to an empty string rather than null, so getToken returns "" before any login
        // succeeds.
        this.token = "";
        this.loginType = -1;
    }

}
