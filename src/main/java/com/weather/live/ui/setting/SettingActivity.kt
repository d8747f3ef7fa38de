/*
 * Opens the settings screen; onCreate places a SettingFragment as its content through
 * replaceFragment.
 */
package com.weather.live.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.util.Fragments
import com.weather.live.TopOnAdManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingActivity:Hilt_SettingActivity() {

    companion object {
        fun start(context: Context) {
            // While checkShowingAd() returns true, start returns without opening the screen and
            // gives the caller no signal.
            if (TopOnAdManager.checkShowingAd()) {
                return
            }
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override val isFixColorStatusBars = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(Fragments.newInstance(SettingFragment::class.java))
    }
}
