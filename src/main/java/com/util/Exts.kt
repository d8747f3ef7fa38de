/*
 * Kotlin extension helpers for Android views, contexts, lists, location-key strings and Rx
 * disposables. Each helper stands alone except clickDelay, whose listeners all share the
 * ViewClickDelay hash and timestamp. Because of that shared state, a tap on one view resets the
 * throttle window for every other view that uses clickDelay.
 */
package com.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable

val RecyclerView.ViewHolder.context: Context get() = itemView.context

/**
 * Installs a click listener that runs clickAction on the first tap of a view, then drops repeat
 * taps of that same view until more than delay ms have passed. With delay 200, taps at 0, 150 and
 * 250 ms run the action at 0 and 250 only. Exceptions thrown by the action are swallowed.
 */
inline fun View.clickDelay(delay: Long = 200, crossinline clickAction: () -> Unit) {

    this.setOnClickListener {
        try {
            // A view other than the last one clicked fires at once, however little time has
            // passed.
            if (ViewClickDelay.hash != this.hashCode()) {
                ViewClickDelay.hash = this.hashCode()
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction()
            } else {
                if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > delay) {
                    ViewClickDelay.lastClickTime = System.currentTimeMillis()
                    clickAction()
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }
}
@Suppress("NOTHING_TO_INLINE")
inline fun <T> List<T>?.isEquals(list: List<T>?): Boolean {
    // Sizes are compared as nullable values, so two nulls give true and null versus an empty list
    // gives false.
    if (this?.size != list?.size) {
        return false
    }

    this?.forEachIndexed { index, t ->
        if (t != list?.get(index)) {
            return false
        }
    }

    return true
}

@Suppress("NOTHING_TO_INLINE")
inline fun Context?.hasLocationPermission(): Boolean = this != null && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)

/**
 * Below Android Q fine or coarse location alone is enough. The !! is reached only after
 * hasLocationPermission has shown the receiver is non-null.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context?.hasBackgroundLocationPermission(): Boolean = this.hasLocationPermission() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this!!, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)

@Suppress("NOTHING_TO_INLINE")
inline fun String.getContainerLocationKey(): String {
    var index = -1
    for (i in indices) {
        if (this[i] == '|') index = i
        if (index != -1) break
    }
    if (index <= 0) return this
    return this.substring(0, index)
}

@Suppress("NOTHING_TO_INLINE")
inline fun String.isCotainerLocationKey(): Boolean = this.contains('|')

@Suppress("NOTHING_TO_INLINE")
inline fun Context.isRtl(): Boolean = TextUtilsCompat.getLayoutDirectionFromLocale(this.resources.configuration.locale) == ViewCompat.LAYOUT_DIRECTION_RTL



@Suppress("NOTHING_TO_INLINE")
inline fun TextView.setTextColorResource(@ColorRes id: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, id))
}

@Suppress("NOTHING_TO_INLINE")
inline fun ImageView.setTintColorResource(@ColorRes id: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this.context, id)))
}

@Suppress("NOTHING_TO_INLINE")
inline fun ImageView.setTintColorValue(@ColorInt colorInt: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(colorInt))
}

/**
 * Disposes only if not already disposed, and does nothing for null.
 */
fun Disposable?.notNullDispose() {
    this?.takeIf { !it.isDisposed }?.dispose()
}
