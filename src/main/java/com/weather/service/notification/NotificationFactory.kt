/*
 * Every request gets a NotificationDefaultProvider, and type becomes that provider's id whatever
 * its value.
 */
package com.weather.service.notification

import android.content.Context

/**
 * 创建通知生产类的工厂类
 *
 */
object NotificationFactory {

    fun createNotification(context: Context, type: Int, channelID: String): NotificationProvider {
        return NotificationDefaultProvider(context, type, channelID)
    }
}
