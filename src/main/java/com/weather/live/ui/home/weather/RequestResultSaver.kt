/*
 * Caches the latest current-conditions, hourly and daily forecast results, each stamped with the
 * time its setter last ran, and keeps three separate completion markers for the same three
 * requests. The validity checks combine non-null data with a ten-minute freshness window for each
 * part. The markers only change through the mark methods and reset. clone copies the bean
 * references, timestamps and markers, so a snapshot keeps the source's data ages.
 */
package com.weather.live.ui.home.weather

import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import java.util.concurrent.TimeUnit

class RequestResultSaver : Cloneable {

    var current: CurrentConditionBean? = null
        set(value) {
            field = value
            // Assigning null resets the stamp to 0. Any non-null value restarts the window, even
            // when the same object is assigned again.
            currentUpdateTime = if (field == null) 0 else System.currentTimeMillis()
        }

    private var currentUpdateTime = 0L

    var hourly: List<HourlyForecastBean>? = null
        set(value) {
            field = value
            hourlyUpdateTime = if (field == null) 0 else System.currentTimeMillis()
        }
    private var hourlyUpdateTime = 0L

    var daily: DailyForecastBean? = null
        set(value) {
            field = value
            dailyUpdateTime = if (field == null) 0 else System.currentTimeMillis()
        }

    private var dailyUpdateTime = 0L

    fun isVaild(): Boolean {
        return isFill() && isCurrentVailed() && isHourlyVailed() && isDailyVailed()
    }

    fun isCurrentVailed(): Boolean {
        // Freshness is inclusive: data stored at time t stays valid through t + 600000 ms and
        // fails one millisecond later.
        return current != null && System.currentTimeMillis() - currentUpdateTime <= TimeUnit.MINUTES.toMillis(10)
    }

    fun isHourlyVailed(): Boolean {
        return hourly != null && System.currentTimeMillis() - hourlyUpdateTime <= TimeUnit.MINUTES.toMillis(10)
    }

    fun isDailyVailed(): Boolean {
        return daily != null && System.currentTimeMillis() - dailyUpdateTime <= TimeUnit.MINUTES.toMillis(10)
    }

    /**
     * These markers are independent of the data fields. Storing data never sets them, and only
     * reset clears them.
     */
    private var currentMarker = false
    private var hourlyMarker = false
    private var dailytMarker = false

    fun markCurrent() {
        currentMarker = true
    }

    fun markHourly() {
        hourlyMarker = true
    }

    fun markDaily() {
        dailytMarker = true
    }

    fun isAllCompleted(): Boolean {
        return currentMarker && hourlyMarker && dailytMarker
    }

    /**
     * Clearing through the setters also puts all three timestamps back to 0.
     */
    fun reset() {
        currentMarker = false
        hourlyMarker = false
        dailytMarker = false
        current = null
        hourly = null
        daily = null

    }

    fun isFill(): Boolean {
        return current != null && hourly != null && daily != null
    }

    public override fun clone(): RequestResultSaver {
        return RequestResultSaver().apply {
            this.current = this@RequestResultSaver.current
            this.hourly = this@RequestResultSaver.hourly
            this.daily = this@RequestResultSaver.daily

            // These lines must come after the three assignments above. Those setters stamp the
            // copy with the current time, and these lines restore the source's timestamps, so the
            // clone's freshness checks match the source.
            this.currentUpdateTime = this@RequestResultSaver.currentUpdateTime
            this.hourlyUpdateTime = this@RequestResultSaver.hourlyUpdateTime
            this.dailyUpdateTime = this@RequestResultSaver.dailyUpdateTime

            this.currentMarker = this@RequestResultSaver.currentMarker
            this.hourlyMarker = this@RequestResultSaver.hourlyMarker
            this.dailytMarker = this@RequestResultSaver.dailytMarker
        }
    }
}
