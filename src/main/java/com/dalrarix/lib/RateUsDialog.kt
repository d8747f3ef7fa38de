/*
 * Shows a rating dialog that picks its layout by layout direction and then closes in one of two
 * ways: a star tap reports a count through rateCallback, while the close icon or the key listener
 * reports through dismissCallback. Arguments can supply a background resource. The view references
 * are looked up lazily and resolve only once onCreateView has returned a view, so they are first
 * touched in onViewCreated. Each callback is set to null after it fires, so one assigned listener
 * runs at most once.
 */
package com.dalrarix.lib

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.res.Resources
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

class RateUsDialog : DialogFragment(), View.OnClickListener {
    /**
     * Missing arguments give -1, and onCreateView applies only positive ids, so -1 means no theme
     * background.
     */
    private val themeId by lazy {
        arguments?.getInt("theme") ?: -1
    }
    private val mailAddress by lazy {
        arguments?.getString("mail") ?: ""
    }
    var dismissCallback: (() -> Unit)? = null
    var rateCallback: ((rateNum: Int) -> Unit)? = null
    /**
     * The star count last reported; because it starts at 0, the first tap on star n reports n.
     */
    private var lastStarNum = 0
    /**
     * Counts the key events seen by the dialog's key listener; it is public, so callers can reset
     * or preset it.
     */
    var backpressNum = 0
    /**
     * Each lazy lookup runs on first access and throws if the view is not yet created or the id is
     * missing from the inflated layout; after that the result stays cached for this fragment
     * instance.
     */
    private val mIvClose: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_close)!!
    }
    private val mIvStarResult: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_star_result)!!
    }
    private val mIvStar1: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_star_1)!!
    }
    private val mIvStar2: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_star_2)!!
    }
    private val mIvStar3: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_star_3)!!
    }
    private val mIvStar4: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_star_4)!!
    }
    private val mIvStar5: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_star_5)!!
    }
    private val ivRateFiveStarArrow: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.iv_rate_five_star_arrow)!!
    }

    fun isRtl(res: Resources): Boolean =
        res.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window background transparent so that only the inflated layout is drawn; any
        // exception is swallowed so inflation still goes ahead.
        try {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (ignore: Exception) {
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(
            if(isRtl(resources))
                R.layout.fmt_rate_us_rtl
            else
                R.layout.fmt_rate_us,
            container,
            false
        ).apply {
            if (themeId > 0) {
                findViewById<View>(R.id.cl_container).setBackgroundResource(themeId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off dismissal by outside touch; within this class the dialog closes only through
        // the close icon, a star tap or the key listener below.
        isCancelable = false
        mIvClose.setOnClickListener(this)
        mIvStar1.setOnClickListener(this)
        mIvStar2.setOnClickListener(this)
        mIvStar3.setOnClickListener(this)
        mIvStar4.setOnClickListener(this)
        mIvStar5.setOnClickListener(this)
        // Back key-up is consumed; every other key event counts, and the second one dismisses
        dialog?.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                return@setOnKeyListener true
            }
            // Example: one back press sends ACTION_DOWN, which is counted as 1, then ACTION_UP,
            // which is consumed; the next press's ACTION_DOWN raises the count to 2 and dismisses.
            backpressNum += 1
            if (backpressNum >= 2) {
                dismissCallback?.invoke()
                dismissCallback = null
                dismissAllowingStateLoss()
            }
            // Returning false leaves counted events to the default handling.
            false
        }
    }

    override fun onClick(v: View?) {
        if (v == mIvClose) {
            dismissCallback?.invoke()
            dismissCallback = null
            dismissAllowingStateLoss()
        } else if (v == mIvStar1) {
            // Stars respond only while the five-star arrow view is visible; otherwise the tap is
            // ignored.
            if (ivRateFiveStarArrow.isVisible) {
                // Tapping the star that matches the last reported count reports one less
                // (lastStarNum 1 gives 0); any other state reports 1. Stars 2 to 5 follow the same
                // pattern.
                lastStarNum = if (lastStarNum == 1) 0 else 1
                updateStars(lastStarNum)
            }
        } else if (v == mIvStar2) {
            if (ivRateFiveStarArrow.isVisible) {
                lastStarNum = if (lastStarNum == 2) 1 else 2
                updateStars(lastStarNum)
            }
        } else if (v == mIvStar3) {
            if (ivRateFiveStarArrow.isVisible) {
                lastStarNum = if (lastStarNum == 3) 2 else 3
                updateStars(lastStarNum)
            }
        } else if (v == mIvStar4) {
            if (ivRateFiveStarArrow.isVisible) {
                lastStarNum = if (lastStarNum == 4) 3 else 4
                updateStars(lastStarNum)
            }
        } else if (v == mIvStar5) {
            if (ivRateFiveStarArrow.isVisible) {
                lastStarNum = if (lastStarNum == 5) 4 else 5
                updateStars(lastStarNum)
            }
        }
    }

    private fun updateStars(starNum: Int) {
        // Reports the count, clears rateCallback so it cannot fire again, and dismisses;
        // dismissCallback is not invoked on this path.
        rateCallback?.invoke(starNum)
        rateCallback = null
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG = "RateUsFragment"
    }
}
