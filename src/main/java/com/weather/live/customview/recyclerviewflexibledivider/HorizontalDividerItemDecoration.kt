/*
 * Builder collects color, thickness and margins, and build hands it to the private constructor,
 * which copies them into fields. getItemOffsets reserves space under each qualifying item, and
 * onDraw paints the line into that space. Both ask hasDivider, so the gap and the line always fall
 * on the same items.
 */
package com.weather.live.customview.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal line of `size` pixels below every item of a vertical list except the last, inset by
 * the left and right margins. The items are pushed apart by the line's height, so a transparent
 * color (0) gives plain spacing.
 */
class HorizontalDividerItemDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    private val size = builder.size
    private val marginLeft = builder.marginLeft
    private val marginRight = builder.marginRight
    private val paint = Paint().apply {
        color = builder.color
        style = Paint.Style.FILL
    }

    /**
     * The last item and any child at NO_POSITION get no line. With no adapter the count is 0, so
     * no position qualifies. Example: with 5 items, positions 0 to 3 get a line and position 4
     * does not.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is painted when the size is not positive or the color is 0, but getItemOffsets
        // still reserves the gap.
        if (size <= 0 || paint.color == 0) return
        // The line's horizontal extent is the list's width minus its padding and the builder
        // margins.
        val left = parent.paddingLeft + marginLeft
        val right = parent.width - parent.paddingRight - marginRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // The line starts just under the child and its bottom margin, and adds translationY so
            // it moves with the item when the item is shifted.
            val top = child.bottom + lp.bottomMargin + child.translationY.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + size).toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        /**
         * The default color is black with alpha 0x1F, which draws a faint gray line.
         */
        internal var color: Int = 0x1F000000
        internal var size: Int = 1
        internal var marginLeft: Int = 0
        internal var marginRight: Int = 0

        fun color(@ColorInt color: Int): Builder = apply { this.color = color }

        /**
         * The resource is turned into a color int at once, using the builder's context.
         */
        fun colorResId(@ColorRes colorId: Int): Builder = color(ContextCompat.getColor(context, colorId))

        /**
         * The line's thickness in pixels.
         */
        fun size(size: Int): Builder = apply { this.size = size }

        fun margin(leftMargin: Int, rightMargin: Int): Builder = apply {
            marginLeft = leftMargin
            marginRight = rightMargin
        }

        /**
         * The same margin on both sides.
         */
        fun margin(horizontalMargin: Int): Builder = margin(horizontalMargin, horizontalMargin)

        fun build(): HorizontalDividerItemDecoration = HorizontalDividerItemDecoration(this)
    }
}
