/*
 * Configures the 2x1 classic widget screen. It gives the base activity the 2x1 classic config, the
 * transparent 2x1 preview drawable and widget type 0. In relayout it fixes the preview height and
 * lets the width follow a ratio. start opens the screen in a cleared new task and discards
 * exceptions.
 */
package com.qualetia.widgetconfig

import android.content.Context
import android.content.Intent
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.weather.tools.commonutil.SizeUtils

class Widget21ConfigActivity : BaseWidgetConfigActivity() {

    override fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig {
        return WidgetConfigs.classicConfig21
    }


    override fun relayout() {
        // The "W," ratio makes ConstraintLayout derive the width from the fixed height: 110dp tall
        // gives about 166dp wide at 1.51:1.
        applyConstraintSet.constrainHeight(R.id.img_preview, SizeUtils.dp2px(110f))
        applyConstraintSet.setDimensionRatio(R.id.img_preview, "W,1.51:1")
    }

    override fun providePreviewImage(): Int {
        return R.drawable.widget_2x1_transparent
    }

    override fun provideWidgetType(): Int {
        return 0
    }


    companion object {
        fun start(context: Context) {
            try {
                var intent = Intent(context, Widget21ConfigActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // NEW_TASK allows launching from a non-activity context, and CLEAR_TASK, which
                // requires NEW_TASK, clears any existing task first.
                context.startActivity(Intent(context, Widget21ConfigActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            } catch (ex: Exception) {

            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Here
                // the launch is dropped and a collection is only requested.
                System.gc()
            }
        }
    }
}
