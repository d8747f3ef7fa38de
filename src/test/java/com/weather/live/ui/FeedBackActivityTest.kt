/*
 * Opens FeedBackActivity through its own start() from a plain host activity and builds it from the
 * intent captured by the host's shadow. One test covers the email route: empty text is refused
 * with a toast, and real text goes out through a chooser around an ACTION_SEND intent. The other
 * covers the route without email, where a loading dialog is shown and the screen finishes after
 * looper time passes. idle() is called after each interaction so that click handling and posted
 * work have run before anything is checked.
 */
package com.weather.live.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.tools.commonutil.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedBackActivityTest {
    @Before
    fun server() {
        StandIn.start()
    }

    private fun idle() {
        Thread.sleep(250) // clickDelay compares wall-clock time
        // After the real sleep, 300 ms of looper time runs the work that the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun open(): FeedBackActivity {
        // start() needs an activity to start from; the shadow records the intent without launching
        // it, and nextStartedActivity hands that intent over.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedBackActivity.start(host)
        return Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun feedbackGoesOutAsMailWithVersionAndEmptyTextIsRefused() {
        val feedback = open()
        idle()
        val edit = feedback.findViewById<EditText>(R.id.edit_feedback)
        val submit = feedback.findViewById<android.view.View>(R.id.btn_submit)
        // Three spaces count as empty: the toast appears and no intent is started.
        edit.setText("   ")
        submit.performClick()
        idle()
        assertEquals(feedback.getString(com.dalrarix.lib.R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(feedback).nextStartedActivity)

        feedback.findViewById<CheckBox>(R.id.check_email).isChecked = true
        edit.setText("Rain shown as snow")
        submit.performClick()
        idle()
        // The chooser carries the mail intent in EXTRA_INTENT; the text typed is the body, and the
        // subject is built from the app version.
        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("Rain shown as snow", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("My-Weather-feedback-v" + AppUtils.getVersion(feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun withoutMailShowsSendingThenCloses() {
        val feedback = open()
        idle()
        feedback.findViewById<CheckBox>(R.id.check_email).isChecked = false
        feedback.findViewById<EditText>(R.id.edit_feedback).setText("Wind too strong")
        feedback.findViewById<android.view.View>(R.id.btn_submit).performClick()
        idle()
        // Unticking the box and submitting leaves AppSettings.isFeedbackToEmail false.
        assertFalse(AppSettings.isFeedbackToEmail)
        // The dialog is looked up by the tag it is shown under, which is its class name.
        assertNotNull(feedback.supportFragmentManager.findFragmentByTag(LoadingCheckedDialogFragment::class.java.name))
        assertFalse(feedback.isFinishing)
        // Three more seconds of looper time run the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(feedback.isFinishing)
        // No chooser or other activity was started on this route.
        assertNull(shadowOf(feedback).nextStartedActivity)
    }
}
