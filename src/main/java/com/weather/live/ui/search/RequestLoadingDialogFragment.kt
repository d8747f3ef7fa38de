/*
 * A loading dialog that cannot be cancelled in the usual way. Releasing the back key dismisses it
 * and then notifies cancelListener. The listener is cleared in onDestroyView.
 */
package com.weather.live.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.obbenex.weather.databinding.DialogRequestLocationBinding
import com.util.Fragments
import com.weather.live.ui.base.ViewBindingDialogFragment

class RequestLoadingDialogFragment : ViewBindingDialogFragment<DialogRequestLocationBinding>() {

    var cancelListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                cancelListener?.invoke()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // With the dialog not cancelable, this key listener is what lets back close it and report
        // the cancel.
        isCancelable = false
    }

    override fun onDestroyView() {
        cancelListener = null
        super.onDestroyView()
    }

    companion object {
        fun showDialog(fragmentManager: FragmentManager) = Fragments.showDialog(
            RequestLoadingDialogFragment::class.java, fragmentManager
        )
    }
}
