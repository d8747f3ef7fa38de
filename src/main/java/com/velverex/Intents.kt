package com.velverex

import android.app.PendingIntent
import android.os.Build

inline fun getIntentPendingFlagCompat(flags: Int): Int {
    // From Android 12 (S), the passed flags are combined with FLAG_IMMUTABLE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        flags or PendingIntent.FLAG_IMMUTABLE
    } else flags
}
