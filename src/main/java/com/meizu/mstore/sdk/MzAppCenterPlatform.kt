/*
 * Keeps one process-wide object, made by init, that holds the app key and lazily builds a login
 * helper, a pay-and-sign client and an order placer. Login must come first: payAndSign, payV2 and
 * unSign each fail a state check until login has created the helper, then hand its token, or an
 * empty string, to the client they drive. onDestroy releases both payment objects and clears
 * queued main-thread callbacks, so the next payment call builds them again.
 */
package com.meizu.mstore.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.annotation.Keep
import com.meizu.mstore.sdk.account.ILoginResultListener
import com.meizu.mstore.sdk.account.LoginHelper
import com.meizu.mstore.sdk.util.FlymeChecker
import com.meizu.mstore.sdk.util.Logger
import com.meizu.mstore.sdk.util.ext.MainThread
import com.meizu.mstore.sdk.pay.IPayResultListener
import com.meizu.mstore.sdk.pay.PayInfo
import com.meizu.mstore.sdk.pay.order.PayOrderPlacer
import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener
import com.meizu.mstore.sdk.payandsign.IPayAndSignResultListener
import com.meizu.mstore.sdk.payandsign.PayAndSignInfo
import com.meizu.mstore.sdk.payandsign.impl.PayAndSignClient

@Keep
class MzAppCenterPlatform private constructor(private val appKey: String) {

  /**
   * Its presence is what the payment methods check; its token is read again on every payment call.
   */
  private var mFlymeAccountHelper: LoginHelper? = null
  private var mPayAndSignController: PayAndSignClient? = null
  private var mPayController: PayOrderPlacer? = null

  /**
   * Builds the client with the first caller's activity; later calls pass only the current token.
   */
  private fun initInternalPnsController(activity: Activity) {
    val token = mFlymeAccountHelper?.token ?: ""
    if (mPayAndSignController == null) {
      mPayAndSignController = PayAndSignClient(token, this.appKey, activity)
    } else {
      // An existing controller always gets the current token.
      mPayAndSignController?.setToken(token)
    }
  }

  @Keep
  fun login(
    loginType: Int,
    activity: Activity,
    listener: ILoginResultListener,
  ) {
    // Built once, so the helper keeps the first login's activity.
    if (mFlymeAccountHelper == null) {
      mFlymeAccountHelper = LoginHelper(activity)
    }
    mFlymeAccountHelper?.login(loginType, listener)
  }

  @Keep
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    val mFlymeAccountHelper = mFlymeAccountHelper
    return if (mFlymeAccountHelper != null) {
      // E.g. login type 3, request code 3 and RESULT_OK give true; any other pair, or no helper
      // yet, gives false.
      return requestCode == mFlymeAccountHelper.loginType
        && resultCode == Activity.RESULT_OK
    } else {
      false
    }
  }

  @Keep
  fun onDestroy() {
    mPayController?.release()
    mPayController = null
    mPayAndSignController?.destroy()
    mPayAndSignController = null
    // The login helper is kept, so payment calls still pass their check after this.
    MainThread.INSTANCE.clearCallbacks()
  }

  @Keep
  fun payAndSign(
    activity: Activity,
    payAndSignInfo: PayAndSignInfo,
    listener: IPayAndSignResultListener,
  ) {
    check(mFlymeAccountHelper != null) {
      "Please call MzAppCenterPlatform.login() first!"
    }
    initInternalPnsController(activity)
    mPayAndSignController?.payAndSign(payAndSignInfo, listener)
  }

  @Keep
  fun payV2(
    activity: Activity,
    payInfo: PayInfo,
    listener: IPayResultListener,
  ) {
    check(mFlymeAccountHelper != null) {
      "Please call MzAppCenterPlatform.login() first!"
    }
    if (mPayController == null) {
      // Created once; the token goes with each pay call instead.
      mPayController = PayOrderPlacer(appKey, activity)
    }
    val token = mFlymeAccountHelper?.token ?: ""
    mPayController?.pay(token, payInfo, listener)
  }

  @Keep
  fun unSign(
    activity: Activity,
    cpSignNo: String,
    listener: ICancelSignResultListener,
  ) {
    check(mFlymeAccountHelper != null) {
      "Please call MzAppCenterPlatform.login() first!"
    }
    initInternalPnsController(activity)
    mPayAndSignController?.cancelSign(cpSignNo, listener)
  }

  companion object {
    private var instance: MzAppCenterPlatform? = null

    @Keep
    @JvmStatic
    fun getInstance(): MzAppCenterPlatform? = checkNotNull(instance) {
      "MzAppCenterPlatform INSTANCE is null, have you called MzAppCenterPlatform.init() before?"
    }


    @Keep
    @JvmStatic
    @JvmOverloads
    fun init(
      application: Application,
      appKey: String,
      isInDebugMode: Boolean = false,
    ): MzAppCenterPlatform {
      return getOrCreate(application, appKey, isInDebugMode)
    }

    private fun getOrCreate(
      application: Application,
      appKey: String,
      isInDebugMode: Boolean,
    ): MzAppCenterPlatform {
      // The second null check inside the lock stops racing callers from building two instances; a
      // later init with another key gets the first instance back.
      return instance ?: synchronized(this) {
        instance ?: create(application, appKey, isInDebugMode).also {
          instance = it
        }
      }
    }

    private fun create(
      application: Application,
      appKey: String,
      isInDebugMode: Boolean,
    ): MzAppCenterPlatform {
      // Throws IllegalStateException on an unsupported device before the logger is set up.
      check(FlymeChecker.isFlyme()) {
        "MzAppCenterPlatform 2.1.6 can only run on Meizu phone, please contact your app's vendor."
      }
      Logger.INSTANCE.setEnabled(isInDebugMode)
      return MzAppCenterPlatform(appKey)
    }
  }

}
