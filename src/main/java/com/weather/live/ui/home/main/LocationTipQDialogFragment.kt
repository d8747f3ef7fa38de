/*
 * Location tip dialog of fixed width that reports the user's choice through two optional lambdas.
 * Whenever a listener is invoked, both are then cleared, so neither runs again unless the caller
 * assigns it anew.
 */
package com.weather.live.ui.home.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.obbenex.weather.databinding.DialogLocationQBinding
import com.util.clickDelay
import com.weather.live.ui.base.ViewBindingDialogFragment
import com.weather.tools.commonutil.SizeUtils

class LocationTipQDialogFragment : ViewBindingDialogFragment<DialogLocationQBinding>() {

    var okListener: (() -> Unit)? = null
    var noListener: (() -> Unit)? = null

    /**
     * Width is 340 dp converted to pixels for the device density.
     */
    override val windowWidth: Int get() {
        return SizeUtils.dp2px(340)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.clickDelay {
            okListener?.invoke()
            // Cleared before dismissing, so the onDismiss that follows finds nothing to invoke.
            okListener = null
            noListener = null
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel runs before onDismiss, and clearing here keeps onDismiss from also running
        // okListener.
        noListener?.invoke()
        okListener = null
        noListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        okListener?.invoke()
        okListener = null
        noListener = null
    }

    override fun onDestroyView() {
        okListener = null
        noListener = null
        super.onDestroyView()
    }
}
