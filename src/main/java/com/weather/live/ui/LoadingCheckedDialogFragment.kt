package com.weather.live.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.obbenex.weather.databinding.DialogSendLoadingBinding
import com.util.Fragments
import com.util.delayRun
import com.weather.live.ui.base.ViewBindingDialogFragment

class LoadingCheckedDialogFragment : ViewBindingDialogFragment<DialogSendLoadingBinding>() {
    var cancelListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here; it decides whether the back key may close the dialog.
        val getArgsCancelable = Fragments.getArgsBoolean(this)
        // Default cancel is off, so only the key listener and the timer below close the dialog.
        setCancelable(false)
        // Back key is consumed; it only closes the dialog when the arguments allow it
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Only ACTION_UP is handled, so one press acts once; ACTION_DOWN falls through
                    // to false.
                    if (event.action == KeyEvent.ACTION_UP) {
                        if (getArgsCancelable) {
                            try {
                                cancelListener?.invoke()
                            } catch (e: Exception) {
                                // listener failures must not keep the dialog open
                            }
                            dismissAllowingStateLoss()
                        }
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        // Show the loading state for a random 1.0–2.1 s, then play the animation and close
        Runnable {
            binding.loadingView.visibility = View.GONE
            binding.viewAnim.visibility = View.VISIBLE
            binding.viewAnim.playAnimation()
            Runnable {
                try {
                    // The listener also runs on automatic completion, not just on back.
                    cancelListener?.invoke()
                } catch (e: Exception) {
                    // listener failures must not keep the dialog open
                }
                dismissAllowingStateLoss()
            }.delayRun(binding.viewAnim.duration)
        }.delayRun((10..21).random() * 100L)
    }

    override fun onDestroyView() {
        cancelListener = null
        super.onDestroyView()
    }
}
