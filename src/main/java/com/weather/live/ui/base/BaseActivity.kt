/*
 * Base activity that inflates a view binding from its generic type, lays content behind
 * transparent system bars and follows two night-mode sources. An app-wide setting from AppSettings
 * picks light, dark or automatic night mode for this activity's delegate. The system
 * configuration's night bit is cached in currentNightMode and republished to observers of
 * uiModeLiveData. Back presses go first to visible fragments that implement BackPressedable.
 * Subclasses may read binding only between onCreate and onDestroy.
 */
package com.weather.live.ui.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.dalrarix.lib.R
import com.velverex.AppSettings

abstract class BaseActivity<VB : ViewBinding>: AppCompatActivity() {

    private var _binding: VB?  = null

    /**
     * Starts at -1, so the first emitted setting that differs from -1 applies a night mode.
     */
    private var currentUIMode: Int = -1

    /**
     * Holds only the masked night bits of uiMode: UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
     * UI_MODE_NIGHT_UNDEFINED.
     */
    var currentNightMode: Int = Configuration.UI_MODE_NIGHT_NO
        private set
        
    fun isNightMode(): Boolean {
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }


    private val _uiModeLiveData = MutableLiveData<Int>()

    val uiModeLiveData: LiveData<Int> = _uiModeLiveData

    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it.
     */
    val binding: VB
        get() = _binding!!

    /**
     * While true, the status bar appearance is left alone; a subclass returns false to have it
     * follow night mode.
     */
    protected open val isFixColorStatusBars: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the system UI flags and bar colors are in place before
        // any content is set.
        onPreSetContent()
        super.onCreate(savedInstanceState)

        // Acts only when the setting changes value, so repeated identical emissions do not reapply
        // the delegate's night mode.
        AppSettings.uiModeLiveData.observe(this) { mode: Int? ->
            if (mode == null || currentUIMode != mode) {
                currentUIMode = mode!!
                setupUIMode()
            }
        }
        // Masking keeps only the night bits; for example UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES
        // yields UI_MODE_NIGHT_YES.
        currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val nightMode = this._uiModeLiveData.value
        // Publishes only on change, so observers are not notified again with the same value.
        if (nightMode == null || nightMode != currentNightMode) {
            this._uiModeLiveData.value = currentNightMode
        }
        // Inflates the binding class named by the subclass's VB type argument.
        val ib = ViewBindingUtil.inflateWithGeneric<VB>(this, layoutInflater)
        _binding = ib
        setContentView(ib.root)
        setStatusBarsTheme()
    }

    private fun setStatusBarsTheme() {
        // In day mode the light appearance (dark icons) is requested, at night the dark one.
        if (!isFixColorStatusBars) {
            val window = this.window ?: return
            val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsControllerCompat.isAppearanceLightStatusBars = !isNightMode()
        }
    }

    // 0: light, 1: dark, otherwise automatic
    private fun setupUIMode() {
        when (currentUIMode) {
            0 -> delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            1 -> delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            else -> delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_AUTO_TIME
        }
        setStatusBarsTheme()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun transparentStatubar() {
        val window = window
        // After this sequence the status translucency flag is off and the navigation one is on;
        // both bar colors are then made transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the cached night bit current when the activity handles the change itself.
        currentNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val nightMode = this._uiModeLiveData.value
        if (nightMode == null || nightMode != currentNightMode) {
            _uiModeLiveData.value = currentNightMode
        }
    }

    open fun onPreSetContent() {
        val decorView = window.decorView
        // Lets content lay out behind the status and navigation bars while keeping insets stable.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        transparentStatubar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        runCatching {
            // Both the platform and the library home ids count as the up button; since runCatching
            // is inline, return true leaves the whole method, and a thrown error falls through to
            // the default handling.
            if (item.itemId == android.R.id.home || item.itemId == R.id.home) {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        // Fragments are asked in list order; the first visible BackPressedable returning true
        // consumes the press.
        fragments.forEach {
            if (it.isVisible && it is BackPressedable) {
                if (it.onBackPressed()) return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the inflated views are not held past the activity's
        // life.
        this._binding = null
    }
}
