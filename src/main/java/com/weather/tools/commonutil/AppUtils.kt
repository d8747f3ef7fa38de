package com.weather.tools.commonutil

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /**
     * The installed versionName of this app, e.g. "2.3"; "" when the package can't be read.
     */
    @JvmStatic
    fun getVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
