/*
 * Configures the setup screen for the combined hourly and daily widget with
 * WidgetConfigs.hourlyDailyConfig, type code 7, its own background drawable and a 5x4 preview
 * layout, sized in relayout.
 */
package com.qualetia.widgetconfig

import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils

class HourlyDailyConfigActivity : BaseImageWidgetConfigActivity() {
    override fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig {
        return WidgetConfigs.hourlyDailyConfig
    }

    override fun provideWidgetType(): Int {
        return 7
    }

    override fun providePreviewImage() = R.drawable.xx_bg_clear_night

    override fun getWidgetViewLayoutId() = R.layout.widget_weather_5x4_preview

    override fun relayout() {
        applyConstraintSet
            .constrainWidth(R.id.img_preview, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f))
        // A ratio below 1 makes the preview taller than it is wide: a width of 1032 px gives 1032
        // / 0.94 ≈ 1098 px of height.
        applyConstraintSet.setDimensionRatio(R.id.img_preview, "H,0.94:1")
    }


}
