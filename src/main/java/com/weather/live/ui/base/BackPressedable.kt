/*
 * Contract letting a fragment consume back presses before its activity.
 */
package com.weather.live.ui.base

interface BackPressedable {
    /**
     * @return 是否已经处理返回键事件，如果为过则activity不再处理
     */
    fun onBackPressed(): Boolean
}
