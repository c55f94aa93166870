// Stand-in for the Meizu (Flyme) account and pay SDK AccountHelper: finds the device's Flyme account (none exists off a Flyme device).
package com.meizu.account.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountHelper {
    public static final String ACCOUNT_TYPE = "com.meizu.account";

    /** The first Flyme account on the device, or null. */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }
}
