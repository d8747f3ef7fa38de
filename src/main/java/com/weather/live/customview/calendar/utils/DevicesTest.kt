package com.weather.live.customview.calendar.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.weather.WeatherApp

/**
 * Checks of what the device is and has, answered from the device alone.
 */
object DevicesTest {

    private const val FACEBOOK_PACKAGE = "com.facebook.katana"
    private const val BILLING_PACKAGE = "com.android.vending"
    private const val BILLING_ACTION = "com.android.vending.billing.InAppBillingService.BIND"

    /**
     * True for a phone: it has a phone radio and does not look like an emulator.
     */
    fun checkPhone(context: Context): Boolean {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (manager == null || manager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            return false
        }
        return !(Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu")
    }

    /** True when the Facebook app is installed. */
    fun isInstallFB(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(FACEBOOK_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * True when the store's billing service can be bound on this device; false when no billing
     * service resolves.
     */
    fun isSupportBilling(): Boolean {
        val intent = Intent(BILLING_ACTION).setPackage(BILLING_PACKAGE)
        return WeatherApp.instance.packageManager.queryIntentServices(intent, 0).isNotEmpty()
    }
}
