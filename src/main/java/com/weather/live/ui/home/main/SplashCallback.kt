/*
 * Single callback a host implements to learn that the splash has ended.
 */
package com.weather.live.ui.home.main

interface SplashCallback {
    fun onEndSplash()
}
