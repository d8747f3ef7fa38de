/*
 * Persists each widget's background appearance in one private SharedPreferences file, which it
 * gets from the application instance. Each config property on the object builds a fresh subclass
 * of the abstract config. The subclass supplies only key prefixes and a default alpha, while the
 * base class reads and writes color and alpha under the prefix plus the widget ID. Because all
 * state lives in the preferences, any two instances for the same widget type see the same values.
 * The rounded config follows the same pattern but stores an index from 0 to 13 per widget and maps
 * it to a drawable when read.
 */
package com.qualetia.appwidget

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import com.obbenex.weather.R
import com.weather.WeatherApp

object WidgetConfigs {
    private const val APP_WIDGET_SETTING = "APP_WIDGET_SETTING"

    /**
     * Resolved on every access rather than cached, so the application instance must exist by the
     * time any config is read or written.
     */
    private val sharedPreferences: SharedPreferences
        get() = WeatherApp.instance.getSharedPreferences(APP_WIDGET_SETTING, Context.MODE_PRIVATE)

    /**
     * Each access opens a new editor, so every update method applies its own single put; apply
     * changes the in-memory values at once and writes to disk in the background.
     */
    private val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()


    /**
     * Each getter below returns a new instance per call, so keeping or dropping one has no effect
     * on stored values.
     */
    val classicConfig21: ClassicWidgetConfig
        get() = ClassicWidgetConfig21(WeatherApp.instance)
    val classicConfig41: ClassicWidgetConfig
        get() = ClassicWidgetConfig41(WeatherApp.instance)
    val classicConfig42: ClassicWidgetConfig
        get() = ClassicWidgetConfig42(WeatherApp.instance)
    val dailyConfig: ClassicWidgetConfig
        get() = DailyWidgetConfig(WeatherApp.instance)
    val chartConfig: ClassicWidgetConfig
        get() = ChartWidgetConfig(WeatherApp.instance)

    val normalConfig: ClassicWidgetConfig
        get() = NormalWidgetConfig(
            WeatherApp.instance
        )

    val hourlyDailyConfig: ClassicWidgetConfig
        get() = HourlyDailyConfig(WeatherApp.instance)

    val roundBgConfig: RoundedBgConfig
        get() = RoundedBgConfig(
            WeatherApp.instance
        )

    /**
     * The context passed in is kept, but the read and write paths shown use the object's shared
     * preferences instead.
     */
    abstract class ClassicWidgetConfig(protected var context: Context) {

        companion object {
            @ColorInt
            private val DEFAULT_BACKGROUND_COLOR = Color.BLACK

        }

        // Subclass prefixes must differ from each other, otherwise two widget types would share
        // settings for the same widget ID.
        protected abstract fun keyBackgroundColor(): String

        protected abstract fun keyBackgroundAlpha(): String

        // Returned by getBackgroundAlpha until an alpha has been stored for that widget; the base
        // value is 0, and the normal, chart, daily and hourly-daily configs override it to 1.
        protected open val defaultAlpha: Float
            get() = 0f

        @ColorInt
        fun getBackgroundColor(widgetID: Int): Int {
            // The key is the prefix with the ID appended and no separator, so widget 7 of the 41
            // config reads "KEY_BACKGROUND_COLOR_417"; a missing key falls back to black.
            return sharedPreferences.getInt(
                keyBackgroundColor() + widgetID, DEFAULT_BACKGROUND_COLOR
            )
        }

        @FloatRange(from = 0.0, to = 1.0)
        fun getBackgroundAlpha(widgetID: Int): Float {
            return sharedPreferences.getFloat(keyBackgroundAlpha() + widgetID, defaultAlpha)
        }

        fun updateBackgroundColor(
            widgetID: Int,
            @ColorInt color: Int
        ) {
            editor.putInt(keyBackgroundColor() + widgetID, color).apply()
        }

        fun updateBackgroundAlpha(
            widgetID: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
        ) {
            // The alpha range is only annotated, not checked, so an out-of-range value is stored
            // as given.
            editor.putFloat(keyBackgroundAlpha() + widgetID, alpha).apply()
        }
    }

    class ClassicWidgetConfig21(content: Context) : ClassicWidgetConfig(content) {
        override fun keyBackgroundColor(): String = "KEY_BACKGROUND_COLOR_21"

        override fun keyBackgroundAlpha(): String = "KEY_BACKGROUND_ALPHA_21"
    }

    class ClassicWidgetConfig41(content: Context) : ClassicWidgetConfig(content) {
        override fun keyBackgroundColor(): String = "KEY_BACKGROUND_COLOR_41"

        override fun keyBackgroundAlpha(): String = "KEY_BACKGROUND_ALPHA_41"
    }

    class ClassicWidgetConfig42(content: Context) : ClassicWidgetConfig(content) {
        override fun keyBackgroundColor(): String = "KEY_BACKGROUND_COLOR_42"

        override fun keyBackgroundAlpha(): String = "KEY_BACKGROUND_ALPHA_42"
    }

    class NormalWidgetConfig(content: Context) : ClassicWidgetConfig(content) {
        override fun keyBackgroundColor(): String = "KEY_BACKGROUND_COLOR_NORMAL"

        override fun keyBackgroundAlpha(): String = "KEY_BACKGROUND_ALPHA_NORMAL"

        override val defaultAlpha: Float
            get() = 1f
    }

    class ChartWidgetConfig(content: Context) : ClassicWidgetConfig(content) {
        override fun keyBackgroundColor(): String = "KEY_BACKGROUND_COLOR_CHART"

        override fun keyBackgroundAlpha(): String = "KEY_BACKGROUND_ALPHA_CHART"

        override val defaultAlpha: Float
            get() = 1f
    }

    class DailyWidgetConfig(content: Context) : ClassicWidgetConfig(content) {
        override fun keyBackgroundColor(): String = "KEY_BACKGROUND_COLOR_DAILY"

        override fun keyBackgroundAlpha(): String = "KEY_BACKGROUND_ALPHA_DAILY"

        override val defaultAlpha: Float
            get() = 1f
    }

    class HourlyDailyConfig(content: Context) : ClassicWidgetConfig(content) {
        /**
         * This color prefix does not follow the KEY_BACKGROUND_COLOR_ pattern, but it is still
         * distinct from the daily config's prefix, so the two types keep separate colors.
         */
        override fun keyBackgroundColor(): String = "KEY_COLOR_DAILY"

        override fun keyBackgroundAlpha(): String = "KEY_ALPHA_HOURLY_DAILY"

        override val defaultAlpha: Float
            get() = 1f
    }

    /**
     * As with the other configs, the constructor argument is not read; values come from the
     * object's shared preferences.
     */
    class RoundedBgConfig(content: Context) {
        val defaultRoundedBgID: Int = 0

        @DrawableRes
        @IntRange(from = 0, to = 13)
        fun getRoundBackgroundId(widgetID: Int): Int {
            @DrawableRes val backgroundId: Int =
                when (sharedPreferences.getInt("rounded_$widgetID", defaultRoundedBgID)) {
                    0 -> R.drawable.widget_roundbg_0
                    1 -> R.drawable.widget_roundbg_1
                    2 -> R.drawable.widget_roundbg_2
                    3 -> R.drawable.widget_roundbg_3
                    4 -> R.drawable.widget_roundbg_4
                    5 -> R.drawable.widget_roundbg_5
                    6 -> R.drawable.widget_roundbg_6
                    7 -> R.drawable.widget_roundbg_7
                    8 -> R.drawable.widget_roundbg_8
                    9 -> R.drawable.widget_roundbg_9
                    10 -> R.drawable.widget_roundbg_10
                    11 -> R.drawable.widget_roundbg_11
                    12 -> R.drawable.widget_roundbg_12
                    13 -> R.drawable.widget_roundbg_13
                    else -> R.drawable.widget_roundbg_0
                }
            return backgroundId
        }

        fun updateBackgroundDrawable(
            widgetID: Int,
            @IntRange(from = 0, to = 13) id: Int
        ) {
            // Writes under the same "rounded_" key the getter reads; the index range is only
            // annotated, and the getter maps out-of-range values to drawable 0.
            editor.putInt("rounded_$widgetID", id).apply()
        }
    }
}
