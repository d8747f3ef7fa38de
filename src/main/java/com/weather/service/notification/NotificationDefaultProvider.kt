/*
 * Builds the ongoing weather notification from current conditions, hourly and daily forecasts and
 * a location. It fills a compact RemoteViews layout and, when the expanded setting is on, a larger
 * one that holds up to six hourly items. Temperatures come in Celsius or Fahrenheit according to
 * the inherited tempUnit, get a degree sign, and are reused for the ticker and the
 * temperature-based small icon. The views go onto the builder shared with NotificationProvider,
 * which is then built into a notification the user cannot clear.
 */
package com.weather.service.notification

import android.app.Notification
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.obbenex.weather.R
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.TimeUtils
import com.util.WeatherUtils
import java.util.Locale
import kotlin.math.roundToInt

class NotificationDefaultProvider(
    context:Context,
    id: Int,
    notificationChannelID: String
)
    : NotificationProvider(context, id, notificationChannelID) {

    override fun provideNotification(
        currentConditionModel: CurrentConditionBean,
        hourlyForecastModels: List<HourlyForecastBean>,
        dailyForecastModel: DailyForecastBean,
        locationModel: LocationBean
    ) : Notification {
        // Only the first day supplies the max/min temperatures; first() throws
        // NoSuchElementException if dailyForecasts is empty.
        val dailyForecastItem = dailyForecastModel.dailyForecasts.first()
        val rv = RemoteViews(packageName, R.layout.notification_default_weather)
        val rvBig = RemoteViews(packageName, R.layout.notification_default_weather_big)
        builder.setCustomContentView(rv)

        val tempTickerFormat:String
        val currentTemp : Int
        val dailyMaxTemp : Int
        val dailyMinTemp : Int

        // tempUnit 0 selects the Celsius fields and any other value selects Fahrenheit. For
        // example, a tempC of 21.6 rounds to 22 and shows as 22°.
        if (tempUnit == 0) {
            currentTemp = currentConditionModel.tempC.roundToInt()
            dailyMaxTemp = dailyForecastItem.getTempMaxC()
            dailyMinTemp = dailyForecastItem.getTempMinC()
            val tempFormat = String.format(Locale.getDefault(), "%d\u00b0", currentTemp)
            rv.setTextViewText(R.id.tv_temp, tempFormat)
            tempTickerFormat = String.format(Locale.getDefault(), "%d\u00b0", currentTemp)

        } else {
            currentTemp = currentConditionModel.tempF.roundToInt()
            dailyMaxTemp = dailyForecastItem.getTempMaxF()
            dailyMinTemp = dailyForecastItem.getTempMinF()
            val tempFormat = String.format(Locale.getDefault(), "%d\u00b0", currentTemp)
            rv.setTextViewText(R.id.tv_temp, tempFormat)

            tempTickerFormat = String.format(Locale.getDefault(), "%d\u00b0", currentTemp)
        }
        // Max comes before min, for example 27°/18°.
        val maxMinTempFormat:String = String.format(Locale.getDefault(), "%d\u00b0/%d\u00b0", dailyMaxTemp, dailyMinTemp)
        rv.setTextViewText(R.id.tv_max_min_temp, maxMinTempFormat)

        rv.setTextViewText(R.id.tv_location, locationModel.locationName)
        rv.setTextViewText(R.id.tv_weather_text, currentConditionModel.weatherDesc)

        rv.setImageViewResource(
            R.id.img_weather_icon,
            WeatherUtils.getSettingdWeatherIcon(
                currentConditionModel.iconId,
                currentConditionModel.isDayTime
            )
        )
        // The compact layout uses getNotificationBg, while the expanded layout below uses
        // getWidgetBg for its background.
        rv.setImageViewResource(
            R.id.img_bg,
            WeatherUtils.getNotificationBg(
                currentConditionModel.iconId,
                currentConditionModel.isDayTime
            )
        )

        // When this setting is off, the compact layout also serves as the big content view, so
        // expanding the notification shows the same views.
        if ((AppSettings.isExpandNotifcation)) {
            builder.setCustomBigContentView(rvBig)
            rvBig.setTextViewText(R.id.tv_temp, tempTickerFormat)

            rvBig.setTextViewText(R.id.tv_max_min_temp, maxMinTempFormat)
            rvBig.setTextViewText(R.id.tv_location, locationModel.locationName)
            rvBig.setTextViewText(R.id.tv_weather_text, currentConditionModel.weatherDesc)
            rvBig.setImageViewResource(
                R.id.img_weather_icon,
                WeatherUtils.getSettingdWeatherIcon(
                    currentConditionModel.iconId,
                    currentConditionModel.isDayTime
                )
            )
            rvBig.setImageViewResource(
                R.id.img_bg,
                WeatherUtils.getWidgetBg(
                    currentConditionModel.iconId,
                    currentConditionModel.isDayTime
                )
            )
            // Empties the container so that only the hourly items added below appear in it.
            rvBig.removeAllViews(R.id.notification_linear)
            hourlyForecastModels.forEachIndexed { index, hourlyBean ->
                if (index in 0 until 12 step 2) {
                    val rvChild = RemoteViews(packageName, R.layout.notification_default_hourly_item)
                    if (tempUnit == 0) {
                        val tempFormatString =
                            String.format(
                                Locale.getDefault(),
                                "%d\u00b0",
                                hourlyBean.tempC.roundToInt()
                            )
                        rvChild.setTextViewText(R.id.tv_hourly_temp, tempFormatString)

                    } else {
                        val tempFormatString =
                            String.format(
                                Locale.getDefault(),
                                "%d\u00b0",
                                hourlyBean.tempF.roundToInt()
                            )
                        rvChild.setTextViewText(R.id.tv_hourly_temp, tempFormatString)
                    }
                    // The label is formatted in the location's time zone. For 15:00, the pattern h
                    // a gives a label like 3 PM and HH gives 15.
                    val formatString: String = if (TimeUtils.isTimeFormat12()) {
                        "h a"
                    } else {
                        "HH"
                    }

                    rvChild.setTextViewText(
                        R.id.tv_hourly_time,
                        TimeUtils.getFormatDate(
                            hourlyBean.epochDateMillies,
                            formatString,
                            locationModel.timeZone?.timeZone
                        )
                    )
                    // The 12-hour pattern carries the AM/PM marker itself, so the separate view
                    // stays hidden.
                    rvChild.setViewVisibility(R.id.tv_hourly_am, View.GONE)
                    //添加RemoteView到容器中
                    rvBig.addView(R.id.notification_linear, rvChild)
                    // Hourly icons always use the daytime variant, because true is passed as the
                    // day flag.
                    rvChild.setImageViewResource(
                        R.id.img_hourly_icon,
                        WeatherUtils.getSettingdWeatherIcon(hourlyBean.weatherIcon, true)
                    )
                    // Shows the raw probability value followed by a percent sign, for example 40%.
                    rvChild.setTextViewText(
                        R.id.tv_precip,
                        "${hourlyBean.precipitationProbability}%"
                    )
                }
            }
        } else {
            //status bar show custom view
            builder.setCustomBigContentView(rv)
        }

        // The ticker text is the current temperature string, the same one shown in the temperature
        // views.
        builder.setTicker(tempTickerFormat)

        // The small icon is chosen from the rounded current temperature in the selected unit.
        val iconID: Int = tempIconUtils.getDrwableIDByTemp(currentTemp)
        builder.setSmallIcon(iconID)
        val notification: Notification = builder.build()
        // FLAG_NO_CLEAR is added to the flags the builder already set, so clear-all does not
        // remove the notification.
        notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

        return notification
    }

    override fun provideNotificationImp31(
        currentConditionModel: CurrentConditionBean,
        hourlyForecastModels: List<HourlyForecastBean>,
        dailyForecastModel: DailyForecastBean,
        locationModel: LocationBean
    ): Notification {
       // Delegates unchanged, so both provider methods produce identical notifications.
       return provideNotification(currentConditionModel, hourlyForecastModels, dailyForecastModel, locationModel)
    }


}
