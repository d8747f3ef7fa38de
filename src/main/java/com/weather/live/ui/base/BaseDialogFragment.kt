/*
 * Base dialog fragment that, once its view exists, caches the configuration's night bit and sizes
 * its dialog window: transparent background, no title, content height, centered, with a width
 * chosen from windowWidth.
 */
package com.weather.live.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    /**
     * The default -1 makes the dialog fill the width; subclasses may return a width in pixels.
     */
    open val windowWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    var currentNightMode: Int = Configuration.UI_MODE_NIGHT_NO
        private set
        
    fun isNightMode(): Boolean {
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Failures while adjusting the window are swallowed, and with no dialog the inline return
        // leaves onViewCreated early.
        runCatching {
            var width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)

            val dialog = this.dialog ?: return
            runCatching { dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lay = dialog.window!!.attributes
            lay.height = WindowManager.LayoutParams.WRAP_CONTENT

            // A match-parent request gives -1, smaller requests are kept and larger ones are
            // capped at screen width minus 16dp; on a 1080px screen at density 3 the cap is 1032,
            // so 1200 becomes 1032 while 800 stays 800.
            width = if (windowWidth == WindowManager.LayoutParams.MATCH_PARENT) {
                -1
            } else if (windowWidth < width) {
                if (windowWidth > 0) windowWidth else windowWidth
            } else {
                width
            }
            lay.width = width
            lay.gravity = Gravity.CENTER
            dialog.window!!.attributes = lay
        }
    }
}
