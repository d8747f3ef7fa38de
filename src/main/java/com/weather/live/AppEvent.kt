/*
 * Holds one integer event code; the companion defines the known codes, numbered 1 through 9, each
 * distinct.
 */
package com.weather.live

class AppEvent(val event: Int) {
    companion object {
        val EVENT_START_REQUEST = 1
        val EVENT_REQUEST_COMPLETED = 2
        val EVENT_GET_CURRENT_DATA = 3
        val EVENT_REFRESH_LOCATIONS = 4

        val EVENT_RUP = 5
        val EVENT_LOCATE_FAILED = 6
        val EVENT_REFRESH_LOCATION = 7
        val EVENT_REFRESH_DATA = 8
        val EVENT_REFRESH_BUTTON = 9
    }
}
