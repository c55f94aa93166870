/*
 * Collects device facts once per process into the params string map for callers to send on. The
 * first obtain call builds the singleton, whose init block reads OS level, model, screen size,
 * language, operator, country, the installed store's version code and brand; none are refreshed
 * later.
 */
package com.meizu.mstore.sdk.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.meizu.open.pay.sdk.hybrid_left.SystemProperties
import java.util.Locale

class DeviceInfo private constructor(context: Context) {
  /**
   * A LinkedHashMap keeps keys in the order the init block adds them.
   */
  val params: MutableMap<String, String> = LinkedHashMap()

  private val language: String
    get() {
      // Builds a tag like en-US: lower-case language plus a dash, then upper-case country; with no
      // country it ends in a dash, e.g. en-, and with neither part it stays empty.
      var language = ""
      if (!TextUtils.isEmpty(
          Locale.getDefault().language,
        )
      ) {
        language = language + Locale.getDefault().language.lowercase(Locale.getDefault()) + "-"
      }
      if (!TextUtils.isEmpty(
          Locale.getDefault().country.uppercase(Locale.getDefault()),
        )
      ) {
        language = language + Locale.getDefault().country.uppercase(Locale.getDefault())
      }
      return language
    }

  private fun getScreenSize(context: Context): String {
    val dm = context.applicationContext.resources.displayMetrics
    return String.format("%sx%s", dm.widthPixels, dm.heightPixels)
  }

  private fun getOperator(context: Context): String {
    val tm =
      context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return tm.networkOperatorName
  }

  private fun getMstoreVersionCode(context: Context): Long {
    val brand =
      try {
        SystemProperties.get(
          context,
          "ro.product.other.brand",
          "unknown",
        )
      } catch (e: Exception) {
        // Any failure reading the property leaves the brand empty, which selects the default
        // package name.
        e.printStackTrace()
        ""
      }
    // Unisoc devices ship the store under their own package name.
    val msPkgName =
      if ("Unisoc".equals(brand, ignoreCase = true)) {
        "com.unisoc.mstore"
      } else {
        "com.meizu.mstore"
      }
    var info: PackageInfo? = null
    try {
      info = context.packageManager.getPackageInfo(msPkgName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }
    // longVersionCode is only available from API 28; on both paths a store that is not installed
    // yields 0.
    return if (Build.VERSION.SDK_INT >= 28) {
      info?.longVersionCode ?: 0
    } else {
      info?.versionCode?.toLong() ?: 0
    }
  }

  companion object {
    @Volatile private var instance: DeviceInfo? = null

    /**
     * The first context passed wins; later calls return the cached instance whatever context they
     * give.
     */
    fun obtain(context: Context): DeviceInfo =
      instance ?: synchronized(this) {
        instance ?: DeviceInfo(context).also { instance = it }
      }
  }

  init {
    params["os"] = Build.VERSION.SDK_INT.toString()
    params["device_model"] = Build.MODEL
    params["screen_size"] = getScreenSize(context)
    params["vc"] = 36.toString()
    params["language"] = language
    params["operator"] = getOperator(context)
    params["locale"] = Locale.getDefault().country
    params["mstore_vc"] = getMstoreVersionCode(context).toString()
    params["brand"] = Build.BRAND
  }
}
