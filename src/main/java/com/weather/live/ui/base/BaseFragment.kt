/*
 * Base fragment that inflates a view binding from its generic type argument, caches the
 * configuration's night bit and republishes it through uiModeLiveData when the view is created or
 * the configuration changes. It declines back presses by default and supplies no tag, so a hosting
 * activity handles back itself and adds it untagged unless a subclass overrides these.
 */
package com.weather.live.ui.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

/**
 * Fragment节点基类
 */
abstract class BaseFragment<T : ViewBinding> : Fragment(), BackPressedable {
    /**
     * Non-null only from onCreateView until onDestroyView; isLayoutInitized and binding both
     * depend on it.
     */
    var _binding: T? = null
        private set

    private val _uiModeLiveData = MutableLiveData<Int>()
    val uiModeLiveData: LiveData<Int> = _uiModeLiveData

    /**
     * Null while detached or when the host is not an AppCompatActivity.
     */
    val appCompatActivity: AppCompatActivity?
        get() = this.activity as? AppCompatActivity

    val isLayoutInitized: Boolean
        get() = _binding != null

    var currentNightMode: Int = Configuration.UI_MODE_NIGHT_NO
        private set
        
    fun isNightMode(): Boolean {
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    val binding: T
        get() = _binding!!

    /**
     * Passing true turns the light status-bar appearance off and false turns it on; nothing
     * happens while there is no activity.
     */
    fun setStatusBarsTheme(isLightBar: Boolean) {
        val window = this.activity?.window ?: return
        val windowInsetsControllerCompat =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsControllerCompat.isAppearanceLightStatusBars = !isLightBar
    }

    /**
     * Final so every subclass gets its view from the binding, inflated with the container for
     * layout params but not attached to it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ib = ViewBindingUtil.inflateWithGeneric<T>(this, layoutInflater, container, false)
        _binding = ib
        return ib?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val nightMode = this._uiModeLiveData.value
        // Publishes only a changed value, so observers see each night-mode switch once.
        if (nightMode == null || nightMode != currentNightMode) {
            this._uiModeLiveData.value = currentNightMode
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val nightMode = this._uiModeLiveData.value
        if (nightMode == null || nightMode != currentNightMode) {
            this._uiModeLiveData.value = currentNightMode
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected fun finishActivity() {
        appCompatActivity?.finish()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * @return 返回用于获取当前节点的指定子节点或创建子节点的tag
     */
    fun provideTag(): String? {
        return null
    }

}
