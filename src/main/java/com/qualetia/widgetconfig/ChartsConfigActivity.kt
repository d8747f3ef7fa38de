/*
 * Configures the setup screen for the hourly chart widget by filling in the hooks of
 * BaseImageWidgetConfigActivity: the chart config, type code 6, a background drawable and a
 * preview layout. relayout sizes the preview image to the screen width less 16 dp. onBindViewStub
 * draws a sample temperature curve into the inflated preview.
 */
package com.qualetia.widgetconfig

import android.view.View
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.obbenex.weather.databinding.WidgetHourlyChartPreviewBinding
import com.weather.live.customview.HourlyChartBitmaps
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils

class ChartsConfigActivity : BaseImageWidgetConfigActivity() {
    override fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig {
        return WidgetConfigs.chartConfig
    }

    /**
     * Each activity here returns a different code: 6 here, and 4, 3 and 7 in the other activities.
     */
    override fun provideWidgetType(): Int {
        return 6
    }

    override fun providePreviewImage() = R.drawable.widget_clear_night


    override fun getWidgetViewLayoutId() = R.layout.widget_hourly_chart_preview

    override fun relayout() {
        applyConstraintSet
            .constrainWidth(R.id.img_preview, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f))
        // "H," makes the height follow the width: 1032 px wide (1080 px screen at density 3) gives
        // about 602 px tall.
        applyConstraintSet.setDimensionRatio(R.id.img_preview, "H,1.714:1")
    }

    override fun onBindViewStub(view: View) {
        // The chart bitmap is 40 dp narrower than the screen, inside the 16 dp inset image, e.g.
        // 1080 − 120 = 960 px at density 3.
        val width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
        // bind expects a view inflated from widget_hourly_chart_preview.
        val viewBinding = WidgetHourlyChartPreviewBinding.bind(view)

        // Sample temperatures for the preview chart
        viewBinding.imgChart.setImageBitmap(
            HourlyChartBitmaps().createHourlyChartBitmapFloat(arrayListOf<Float>()
                .apply {
                    add(13.4f)
                    add(15.2f)
                    add(20.5f)
                    add(22.4f)
                    add(25.3f)
                    add(22.2f)
                },
                width
            )
        )
    }
}
