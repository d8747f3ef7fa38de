/*
 * Supplies the 5x4 round-widget preview to the shared round config screen by returning the shared
 * round background config and the 5x4 preview layout id. It binds the view passed to
 * onBindViewStub and applies each chosen background to the preview root.
 */
package com.qualetia.widgetconfig

import android.view.View
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.obbenex.weather.databinding.Widget5x4RoundPreviewBinding

class Round5x4ConfigActivity : BaseRoundWidgetConfigActivity() {

    var stubBinding: Widget5x4RoundPreviewBinding? =null

    override fun provideWidgetConfig(): WidgetConfigs.RoundedBgConfig {
        return WidgetConfigs.roundBgConfig
    }


    override fun getWidgetViewLayoutId(): Int = R.layout.widget_5x4_round_preview

    override fun onBindViewStub(view: View) {
        stubBinding = Widget5x4RoundPreviewBinding.bind(view)
    }

    override fun onConfigRoundBg(pair: Pair<Int, Int>) {
        super.onConfigRoundBg(pair)
        // The super call runs first, so the base class handles the pair before this preview
        // repaints. A null binding skips the repaint.
        stubBinding?.widgetRoot?.setBackgroundResource(pair.second)
    }

    override fun relayout() {
    }

}
