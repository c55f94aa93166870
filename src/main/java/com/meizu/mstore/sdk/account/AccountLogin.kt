/*
 * Lets a host Activity request an account auth token and launch an Intent for a result. login
 * hands the refresh flag and callback to an AuthTokenRequester built with "basic", and
 * startForResult starts the Intent from the same Activity.
 */
package com.meizu.mstore.sdk.account

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent

import com.meizu.account.auth.AuthCallback
import com.meizu.account.auth.AuthTokenRequester

class AccountLogin(private val mActivity: Activity) {
    private val loginClient = AuthTokenRequester(mActivity, "basic")
    private val accountManager = AccountManager.get(mActivity.applicationContext)

    fun login(refresh: Boolean, listener: AuthCallback) {
        loginClient.requestToken(refresh, listener)
    }

    /**
     * Takes its arguments in the reverse order of startActivityForResult.
     */
    fun startForResult(requestCode: Int, intent: Intent) {
        mActivity.startActivityForResult(intent, requestCode)
    }

    companion object
}
