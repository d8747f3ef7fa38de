/*
 * Supplies the 5x2 round-widget preview to the shared round config screen by returning the shared
 * round background config and the 5x2 preview layout id. It keeps the binding from onBindViewStub
 * and recolours the preview root with each chosen background pair.
 */
package com.qualetia.widgetconfig

import android.view.View
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.obbenex.weather.databinding.Widget5x2RoundPreviewBinding

class Round5x2ConfigActivity : BaseRoundWidgetConfigActivity() {

    var stubBinding: Widget5x2RoundPreviewBinding? =null

    override fun provideWidgetConfig(): WidgetConfigs.RoundedBgConfig {
        return WidgetConfigs.roundBgConfig
    }


    override fun getWidgetViewLayoutId(): Int = R.layout.widget_5x2_round_preview

    override fun onBindViewStub(view: View) {
        stubBinding = Widget5x2RoundPreviewBinding.bind(view)
    }

    override fun onConfigRoundBg(pair: Pair<Int, Int>) {
        super.onConfigRoundBg(pair)
        // The second value of the pair is the drawable resource id. A call made before the stub is
        // bound is ignored through the ?. chain.
        stubBinding?.widgetRoot?.setBackgroundResource(pair.second)
    }

    override fun relayout() {
    }

}
