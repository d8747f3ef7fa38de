package com.weather.live.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 通知栏主题
 * @param preview 预览图对应Drawable id
 * @param title 主题描述标题
 */
@Parcelize
data class NotifyThemeItem(val id:Int, val preview:Int, val title:String):Parcelable{
    /**
     * Theme type codes run 0 to 4 as plain Ints, so nothing rejects other values.
     */
    companion object{
        //默认无底
        const val TYPE_DEFAULT = 0
        //简洁白底
        const val TYPE_SIMPLE_WHITE = 1
        //黑底
        const val TYPE_BLACK = 2
        //图表
        const val TYPE_CHART = 3
        //彩色
        const val TYPE_COLOR = 4
    }
}
