package com.util

import android.content.Context
import java.util.concurrent.TimeUnit

object InstallUtils {
    /**
     * True when the app was first installed more than the given number of days ago; false when
     * the install time can't be read.
     */
    @JvmStatic
    fun isInstallTimeMoreThen(context: Context, days: Int): Boolean = try {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        System.currentTimeMillis() - installed > TimeUnit.DAYS.toMillis(days.toLong())
    } catch (e: Exception) {
        false
    }
}
