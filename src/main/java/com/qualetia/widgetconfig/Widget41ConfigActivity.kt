/*
 * Configures the 4x1 classic widget screen. It gives the base activity the 4x1 classic config, the
 * transparent 4x1 preview drawable and widget type 1. In relayout the preview spans the screen
 * width minus a margin, and its height follows a ratio. start opens the screen in a cleared new
 * task.
 */
package com.qualetia.widgetconfig

import android.content.Context
import android.content.Intent
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils

class Widget41ConfigActivity : BaseWidgetConfigActivity() {

    override fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig {
        return WidgetConfigs.classicConfig41
    }

    override fun relayout() {
        applyConstraintSet.constrainWidth(
            R.id.img_preview,
            ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f)
        )
        // "H," derives the height from the width: on a 1080px screen at density 3, the width is
        // 1080 - 48 = 1032px and the height is about 329px.
        applyConstraintSet.setDimensionRatio(R.id.img_preview, "H,3.14:1")
    }

    override fun providePreviewImage(): Int {
        return R.drawable.widget_4x1_transparent
    }

    override fun provideWidgetType(): Int {
        return 1
    }

    companion object {

        fun start(context: Context) {
            try {
                var intent = Intent(context, Widget41ConfigActivity::class.java)
                // The flags are combined with or into one call. CLEAR_TASK takes effect only
                // together with NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            } catch (ex: Exception) {

            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError while launching is absorbed here, so start returns normally
                // without opening the screen.
                System.gc()
            }
        }
    }
}
