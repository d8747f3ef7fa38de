/*
 * Configures the default 4x2 widget's setup screen with WidgetConfigs.normalConfig, type code 3, a
 * clear-night background and the 4x2 preview layout. relayout fits the preview to the screen width
 * less 16 dp.
 */
package com.qualetia.widgetconfig

import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils

class DefaultConfigActivity : BaseImageWidgetConfigActivity() {

    override fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig {
        return WidgetConfigs.normalConfig
    }

    override fun provideWidgetType(): Int {
        return 3
    }

    override fun providePreviewImage() = R.drawable.widget_clear_night


    override fun getWidgetViewLayoutId() = R.layout.widget_4x2_default_preview

    override fun relayout() {
        applyConstraintSet
            .constrainWidth(R.id.img_preview, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f))
        // At 2.125:1 the height is the width divided by 2.125, e.g. 1032 px wide gives about 486
        // px tall.
        applyConstraintSet.setDimensionRatio(R.id.img_preview, "H,2.125:1")
    }


}
