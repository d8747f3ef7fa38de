/*
 * Remembers, for each key, the uptime at which an action last ran, and answers whether the timeout
 * has passed so it may run again. shouldFetch checks and records the time in one synchronized
 * step. should and update split that check and record into two calls that the caller pairs. reset
 * forgets one key so its next check passes, and clear forgets all keys.
 */
package com.util

import android.os.SystemClock
import androidx.collection.ArrayMap
import java.util.concurrent.TimeUnit

/**
 * Utility class that decides whether we should fetch some data or not.
 */
class RateLimiter<KEY>(timeout: Long, timeUnit: TimeUnit) {
    private val timestamps = ArrayMap<KEY, Long>()
    private val timeoutMillis: Long

    init {
        this.timeoutMillis = timeUnit.toMillis(timeout)
    }

    @Synchronized
    fun shouldFetch(key: KEY?): Boolean {
        // A null key is never recorded and always gets false.
        if (key == null) {
            return false
        }
        val lastFetched = timestamps[key]
        val now = now()
        if (lastFetched == null) {
            timestamps.put(key, now)
            return true
        }
        // The check is strictly greater, so with a 10 s timeout a call exactly 10000 ms later
        // still returns false.
        if (now - lastFetched > timeoutMillis) {
            timestamps.put(key, now)
            return true
        }
        return false
    }

    private fun now(): Long {
        // Uptime stops during deep sleep, so time the device spends asleep does not count toward
        // the timeout.
        return SystemClock.uptimeMillis()
    }

    @Synchronized
    fun reset(key: KEY) {
        timestamps.remove(key)
    }


    @Synchronized
    fun clear() {
        timestamps.clear()
    }

    /**
     * This only reads the map, so it keeps returning true until update records the key.
     */
    fun should(key: KEY?): Boolean {
        val lastFetched = timestamps[key]
        val now = now()
        if (lastFetched == null) {
            return true
        }
        return now - lastFetched > timeoutMillis
    }

    fun update(key: KEY?) {
        val now = now()
        timestamps.put(key, now)
    }
}
