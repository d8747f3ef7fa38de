package com.weather.live.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obbenex.weather.R

/**
 * An ImageView whose height follows its width by app:ratio (width / height). With no ratio set it
 * measures like a plain ImageView.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var ratio: Float = 0f
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        ratio = a.getFloat(R.styleable.RatioImageView_ratio, 0f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0f) {
            // For example, a 300 px wide view with ratio 1.5 becomes 200 px tall.
            val width = measuredWidth
            setMeasuredDimension(width, (width / ratio).toInt())
        }
    }
}
