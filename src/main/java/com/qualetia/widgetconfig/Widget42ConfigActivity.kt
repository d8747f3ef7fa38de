/*
 * Configures the 4x2 classic widget screen. It gives the base activity the 4x2 classic config, the
 * transparent 4x2 preview drawable and widget type 2. In relayout it fixes the preview height and
 * derives the width from a ratio. start opens the screen in a cleared new task.
 */
package com.qualetia.widgetconfig

import android.content.Context
import android.content.Intent
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.weather.tools.commonutil.SizeUtils

class Widget42ConfigActivity : BaseWidgetConfigActivity() {

    override fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig {
        return WidgetConfigs.classicConfig42
    }

    override fun relayout() {
        applyConstraintSet.constrainHeight(R.id.img_preview, SizeUtils.dp2px(140f))
        // With height fixed at 140dp, the "W,2.08:1" ratio gives a width of about 291dp.
        applyConstraintSet.setDimensionRatio(R.id.img_preview, "W,2.08:1")
    }

    override fun providePreviewImage(): Int {
        return R.drawable.widget_4x2_transparent
    }

    override fun provideWidgetType(): Int {
        return 2
    }

    companion object {
        fun start(context: Context) {
            // Only Exception is caught and printed here, so an OutOfMemoryError from the launch
            // reaches the caller, unlike in the other classic launchers.
            try {
                var intent = Intent(context, Widget42ConfigActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
