/*
 * Shows a 300 dp wide tip dialog that plays a raw-resource video while visible and closes from
 * either of its two buttons. Creating the fragment stores true in SPUtils under
 * WIDGET_TIP_DIALOG_SHOW, which isShownDialog reads back with false as the default, so callers can
 * tell whether it was created before.
 */
package com.weather.live.ui.home

import android.os.Bundle
import android.view.View

import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogTipsWidgetsBinding
import com.weather.live.ui.base.ViewBindingDialogFragment
import com.weather.tools.commonutil.SPUtils
import com.weather.tools.commonutil.SizeUtils

class WidgetTipDialogFragment : ViewBindingDialogFragment<DialogTipsWidgetsBinding>() {

    override val windowWidth: Int get() {
        return SizeUtils.dp2px(300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written at creation, before the dialog is visible, so the flag is set even if the user
        // closes it at once.
        SPUtils.getInstance().put(WIDGET_TIP_DIALOG_SHOW, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Playback errors are swallowed so the dialog still shows without video; on
        // OutOfMemoryError a garbage collection is requested instead.
        try {
            binding.widgetVideo.setRawData(R.raw.widgettips)
            binding.widgetVideo.start()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so playback halts whenever the dialog leaves the screen and is set
        // up again on the next start.
        binding.widgetVideo.stop()
    }

    companion object {
        const val WIDGET_TIP_DIALOG_SHOW = "WIDGET_TIP_DIALOG_SHOW"

        fun isShownDialog() : Boolean {
            return SPUtils.getInstance().getBoolean(WIDGET_TIP_DIALOG_SHOW, false)
        }
    }

}
