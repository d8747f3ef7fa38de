/*
 * Carries an integer event code; the companion lists the known codes.
 */
package com.weather.live

class ServiceEvent constructor(val event:Int){
    companion object {
        val EVENT_REQUESTING = 0

        val EVENT_REFRESH_NOTIFICATON = 1
    }
}
