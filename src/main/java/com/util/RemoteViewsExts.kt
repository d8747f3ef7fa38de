package com.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat

/**
 * Short forms of the RemoteViews setters the calendar widget uses.
 */
fun RemoteViews.setText(@IdRes id: Int, text: CharSequence) {
    setTextViewText(id, text)
}

fun RemoteViews.setBackgroundColor(@IdRes id: Int, @ColorInt color: Int) {
    setInt(id, "setBackgroundColor", color)
}

/**
 * GONE, not INVISIBLE, when hidden, so the view gives up its space.
 */
fun RemoteViews.setVisibleIf(@IdRes id: Int, beVisible: Boolean) {
    setViewVisibility(id, if (beVisible) View.VISIBLE else View.GONE)
}

/**
 * Black on light colors, white on dark ones, by perceived brightness (ITU-R 601 weights). Opaque
 * white (-1) gives black.
 */
@ColorInt
fun Int.getContrastColor(): Int {
    val brightness = (Color.red(this) * 299 + Color.green(this) * 587 + Color.blue(this) * 114) / 1000
    return if (brightness >= 149) Color.BLACK else Color.WHITE
}

/**
 * Draws the drawable (vector drawables included) at its intrinsic size into a new bitmap, tinted
 * with newColor. RemoteViews can't tint vectors itself on older systems, hence the bitmap. A
 * drawable without an intrinsic size is drawn at 24dp.
 */
fun Resources.getColoredBitmap(@DrawableRes resourceId: Int, @ColorInt newColor: Int): Bitmap {
    val drawable = ResourcesCompat.getDrawable(this, resourceId, null)!!.mutate()
    val fallback = (24 * displayMetrics.density).toInt()
    val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: fallback
    val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: fallback
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return bitmap
}
