/*
 * Shows a two-option dialog with labels taken from the item_ops string array at indices 0 and 1.
 * Tapping a row passes that index to callback and then dismisses the dialog, so callback must be
 * set before the dialog is shown.
 */
package com.weather.live.ui.locatemanager

import android.os.Bundle
import android.view.View
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogLocationOptsBinding
import com.util.clickDelay
import com.weather.live.ui.base.ViewBindingDialogFragment

class LocationOptDialogFragment : ViewBindingDialogFragment<DialogLocationOptsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val option = resources.getStringArray(R.array.item_ops)
        binding.tvGoto.text = option.get(0)
        binding.tvNotification.text = option.get(1)

        binding.lyGoto.clickDelay {
            callback?.invoke(0)
            dismissAllowingStateLoss()
        }

        binding.lyNocation.clickDelay {
            callback?.invoke(1)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callback here stops the dialog from holding the caller's lambda after its
        // view is destroyed.
        callback = null
    }

    var callback: ((Int) -> Unit)? = null

}
