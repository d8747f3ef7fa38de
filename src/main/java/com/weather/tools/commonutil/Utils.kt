package com.weather.tools.commonutil

import android.annotation.SuppressLint
import android.app.Application

/**
 * Holds the Application given to init() so the other helpers in this package can reach a Context
 * without one being passed in. init() is called once from WeatherApp.onCreate.
 */
@SuppressLint("StaticFieldLeak")
object Utils {
    private var app: Application? = null

    @JvmStatic
    fun init(app: Application) {
        this.app = app
    }

    /**
     * Before init() (e.g. while Hilt injects the Application in its super.onCreate) the running
     * Application is taken from ActivityThread; throws only when there is none.
     */
    @JvmStatic
    fun getApp(): Application = app ?: currentApplication()?.also { app = it }
        ?: throw NullPointerException("Utils.init(app) has not been called")

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Application? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
    } catch (e: Exception) {
        null
    }
}
