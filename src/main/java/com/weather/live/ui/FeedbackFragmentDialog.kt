/*
 * A 280 dp dialog that asks whether the user wants to give feedback. A boolean argument, read
 * through Fragments.getArgsBoolean, decides whether close and cancel finish the host activity or
 * only dismiss the dialog. OK opens FeedBackActivity and then dismisses the dialog. Each button
 * logs its own analytics event before acting.
 */
package com.weather.live.ui

import android.os.Bundle
import android.view.View
import com.obbenex.weather.databinding.DialogFeedbackBinding
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.clickDelay
import com.weather.live.ui.base.ViewBindingDialogFragment
import com.weather.tools.commonutil.SizeUtils

// “我要反馈”（是否需要反馈）
class FeedbackFragmentDialog : ViewBindingDialogFragment<DialogFeedbackBinding>() {

    override val windowWidth: Int get() {
        return SizeUtils.dp2px(280)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once when the view is created. Both the close and cancel handlers capture this
        // value.
        val isBack = Fragments.getArgsBoolean(this)

        binding.btnClose.clickDelay {
            AnalysisUtils.logEvent("feed_back_dialog_close")
            // Exceptions are ignored. An OutOfMemoryError only triggers System.gc, so a failed
            // finish or dismiss leaves the dialog as it is.
            try {
                if (isBack) {
                    requireActivity().finish()
                } else {
                    dismissAllowingStateLoss()
                }
            } catch (ex : Exception) {

            } catch (ex : OutOfMemoryError) {
                System.gc()
            }
        }

        binding.btnCancle.clickDelay {
            AnalysisUtils.logEvent("feed_back_dialog_cancel")
            try {
                if (isBack) {
                    requireActivity().finish()
                } else {
                    dismissAllowingStateLoss()
                }
            } catch (ex : Exception) {

            } catch (ex : OutOfMemoryError) {
                System.gc()
            }
        }

        binding.btnOk.clickDelay {
            AnalysisUtils.logEvent("feed_back_dialog_ok")
            // The activity is started from the host activity before the dialog dismisses itself.
            requireActivity().let {
                FeedBackActivity.start(it) // start feedback
            }
            dismissAllowingStateLoss()
        }
    }
}
