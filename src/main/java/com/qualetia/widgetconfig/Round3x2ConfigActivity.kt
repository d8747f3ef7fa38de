/*
 * Supplies the 3x2 round-widget preview to the shared round config screen by returning the shared
 * round background config and the 3x2 preview layout id. It binds the view given to onBindViewStub
 * and paints the chosen background onto the preview root.
 */
package com.qualetia.widgetconfig

import android.view.View
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.obbenex.weather.databinding.Widget3x2RoundPreviewBinding

class Round3x2ConfigActivity : BaseRoundWidgetConfigActivity() {
    var stubBinding: Widget3x2RoundPreviewBinding? = null

    override fun provideWidgetConfig(): WidgetConfigs.RoundedBgConfig {
        return WidgetConfigs.roundBgConfig
    }


    override fun getWidgetViewLayoutId(): Int = R.layout.widget_3x2_round_preview

    override fun onBindViewStub(view: View) {
        stubBinding = Widget3x2RoundPreviewBinding.bind(view)
    }

    override fun onConfigRoundBg(pair: Pair<Int, Int>) {
        super.onConfigRoundBg(pair)
        // Nothing is painted until onBindViewStub has set stubBinding, because the ?. calls skip a
        // null binding.
        stubBinding?.widgetRoot?.setBackgroundResource(pair.second)
    }

    override fun relayout() {
    }
}
