/*
 * Collects free-text feedback and then either hands it to an email app or shows a loading dialog
 * that closes the screen when cancelled. onCreate sets up the toolbar and background fragment,
 * restores the remembered email-checkbox choice, wires the submit button and focuses the input
 * after a short delay. submitFeedback rejects blank text, stores the checkbox state back into
 * AppSettings, hides the keyboard and then branches to gotoFeedbackEmail or sendFeedback. The
 * keyboard is also hidden whenever the activity stops.
 */
package com.weather.live.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.obbenex.weather.R
import com.util.AnalysisUtils
import com.util.KeyboardUtils
import com.util.Fragments
import com.util.clickDelay
import com.util.delayRun
import com.weather.FEEDBACK_EMAIL
import com.weather.live.ui.base.BaseActivity
import com.weather.live.ui.home.OtherBackgroundFragment
import com.weather.tools.commonutil.AppUtils
import com.obbenex.weather.databinding.ActivityFeedbackBinding
import com.velverex.AppSettings

class FeedBackActivity : BaseActivity<ActivityFeedbackBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        // commitNowAllowingStateLoss attaches the background fragment synchronously inside
        // onCreate and does not throw if the state has already been saved.
        updateBackground()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The checkbox starts from the last saved choice, and submitFeedback writes it back, so
        // the choice carries over between visits.
        binding.checkEmail.isChecked = AppSettings.isFeedbackToEmail

        binding.btnSubmit.clickDelay {  submitFeedback() }

        // Focusing the input and opening the keyboard run 100 ms later through delayRun rather
        // than directly in onCreate.
        Runnable {
            binding.editFeedback.requestFocus()
            showOrHideSoftKeyboard(true)
        }.delayRun(100)

        AnalysisUtils.logEvent("feedback_in")
    }

    private fun updateBackground() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_bg, Fragments.newInstance(OtherBackgroundFragment::class.java))
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Shows or hides the soft keyboard for the feedback input.
     */
    private fun showOrHideSoftKeyboard(isShow: Boolean) {
        // Any Throwable from KeyboardUtils is swallowed, so toggling the keyboard cannot crash the
        // screen.
        try {
            if (isShow) {
                KeyboardUtils.showSoftInput(binding.editFeedback)
            } else {
                KeyboardUtils.hideSoftInput(binding.editFeedback)
                binding.editFeedback.clearFocus()
            }
        } catch (ex: Throwable) {
        }
    }

    override fun onStop() {
        // Hiding the keyboard here keeps it from staying open once the screen is no longer
        // visible.
        showOrHideSoftKeyboard(false)
        super.onStop()
    }

    private fun submitFeedback() {
        // Trimming happens before the emptiness check, so "   " becomes "" and shows the toast,
        // while "  hi " is kept as "hi". Null text also shows the toast.
        val desc = binding.editFeedback.text?.trim()?.toString()
        if (desc.isNullOrEmpty()) {
            Toast.makeText(this, com.dalrarix.lib.R.string.feedback_content_empty, Toast.LENGTH_SHORT).show()
            return
        }
        AnalysisUtils.logEvent("feedback_submit")
        val isChecked = binding.checkEmail.isChecked
        // The preference is saved only after the text passes validation, so an empty submit leaves
        // the stored choice unchanged.
        AppSettings.isFeedbackToEmail = isChecked
        showOrHideSoftKeyboard(false)

        if (isChecked) {
            AnalysisUtils.logEvent("feedback_submit_to_email")
            gotoFeedbackEmail(desc)
        } else {
            AnalysisUtils.logEvent("feedback_submit_to_direct")
            sendFeedback()
        }
    }

    private fun sendFeedback() {
        // Only the dialog is shown here. When it is cancelled, the activity finishes.
        val dialog = Fragments.showDialog(LoadingCheckedDialogFragment::class.java, supportFragmentManager)
        dialog.cancelListener = {
            finish()
        }
    }

    fun gotoFeedbackEmail(desc: String) {
        try {
            // The ACTION_SENDTO intent with a mailto: URI acts as the selector, so only email apps
            // resolve. The ACTION_SEND intent carries the recipient, subject and body.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(FEEDBACK_EMAIL))
            // The subject is the fixed prefix followed by AppUtils.getVersion, for example
            // "My-Weather-feedback-v" plus the version string.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My-Weather-feedback-v" + AppUtils.getVersion(this))
            emailIntent.putExtra(Intent.EXTRA_TEXT, desc)

            emailIntent.selector = selectorIntent

            // If the chooser cannot be started, the catch below ignores the failure and nothing is
            // shown.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.st_feedback_str)))
        } catch (ex: Throwable) {
        }
    }
}
