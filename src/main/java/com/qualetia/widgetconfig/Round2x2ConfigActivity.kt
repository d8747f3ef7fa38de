/*
 * Supplies the 2x2 round-widget preview to the shared round config screen by returning the shared
 * round background config and the preview layout id. It binds the view passed to onBindViewStub
 * and repaints the preview root whenever a background pair is chosen.
 */
package com.qualetia.widgetconfig

import android.view.View
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.obbenex.weather.databinding.Widget2x2RoundPreviewBinding

class Round2x2ConfigActivity : BaseRoundWidgetConfigActivity() {

    var stubBinding: Widget2x2RoundPreviewBinding? = null

    override fun provideWidgetConfig(): WidgetConfigs.RoundedBgConfig {
        return WidgetConfigs.roundBgConfig
    }


    override fun getWidgetViewLayoutId(): Int = R.layout.widget_2x2_round_preview

    override fun onBindViewStub(view: View) {
        stubBinding = Widget2x2RoundPreviewBinding.bind(view)
    }

    override fun onConfigRoundBg(pair: Pair<Int, Int>) {
        super.onConfigRoundBg(pair)
        // The ?. chain makes this a no-op if a pair arrives before onBindViewStub has stored the
        // binding. pair.second is applied as the background drawable resource.
        stubBinding?.widgetRoot?.setBackgroundResource(pair.second)
    }

    override fun relayout() {
    }

}
