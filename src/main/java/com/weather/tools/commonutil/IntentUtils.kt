package com.weather.tools.commonutil

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.AlarmClock
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsClient

object IntentUtils {

    /**
     * Opens the clock app's alarm list (widgets use it for their clock views).
     */
    @JvmStatic
    fun getAlaramsIntent(): Intent =
        Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * This app's page in the system settings, where permissions can be granted by hand.
     */
    @JvmStatic
    fun startInstalledAppDetailsActivity(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * True when some installed browser offers the Custom Tabs service.
     */
    @JvmStatic
    fun isChromeCustomTabsSupported(context: Context): Boolean =
        CustomTabsClient.getPackageName(context, null) != null

    /**
     * Opens the url in whatever app handles it; nothing happens when none does.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The store page of this app: the market: link first, the web page when no store app is
     * installed.
     */
    @JvmStatic
    fun rateApp(context: Context) {
        val pkg = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
        if (context !is Activity) market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$pkg")
        }
    }
}
