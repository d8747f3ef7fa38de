/*
 * A text view that always reports itself as focused, so behaviour that depends on focus, such as
 * marquee scrolling, acts as if it had focus.
 */
package com.weather.live.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ForceTextView : AppCompatTextView {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun isFocused(): Boolean {
        return true
    }
}
