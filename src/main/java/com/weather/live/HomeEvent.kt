/*
 * Holds one integer event code; the companion defines codes 0, 1 and 2.
 */
package com.weather.live

class HomeEvent(val event: Int) {
    companion object {
        const val EVENT_BUY_VIP = 0
        const val EVENT_SHOW_LOCATION_SETTING_TIP = 1
        const val EVNET_SHOW_UI_SETTING = 2
    }
}
