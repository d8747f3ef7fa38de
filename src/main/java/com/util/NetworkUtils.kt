/*
 * Checks connectivity, and openNetworkSettingWhenNoNet uses that check to send the user to
 * wireless settings only while offline.
 */
package com.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

object NetworkUtils {
    /**
     * True when the active network has internet capability.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // From API 23, the active network's capabilities are read; no active network or no
        // capabilities counts as offline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Older systems use the deprecated NetworkInfo connected flag.
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Opens the system network settings, only while there is no network.
     */
    @JvmStatic
    fun openNetworkSettingWhenNoNet(context: Context) {
        if (isNetworkAvailable(context)) return
        try {
            // NEW_TASK lets a non-activity context start settings; if no screen handles the
            // action, the exception is caught and printed.
            context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
