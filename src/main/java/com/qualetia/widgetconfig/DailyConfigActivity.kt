/*
 * Configures the daily widget's setup screen with WidgetConfigs.dailyConfig, type code 4, a fog
 * background and its preview layout. relayout fits the preview image to the screen width less 16
 * dp.
 */
package com.qualetia.widgetconfig

import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils

class DailyConfigActivity : BaseImageWidgetConfigActivity() {

    override fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig {
        return WidgetConfigs.dailyConfig
    }

    override fun provideWidgetType(): Int {
        return 4
    }

    override fun providePreviewImage() = R.drawable.widget_fog_hazy


    override fun getWidgetViewLayoutId() = R.layout.widge_daily_preview

    override fun relayout() {
        applyConstraintSet
            .constrainWidth(R.id.img_preview, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f))
        // Height follows width at 1.89:1, so a 1032 px wide preview is about 546 px tall.
        applyConstraintSet.setDimensionRatio(R.id.img_preview, "H,1.89:1")
    }
}
