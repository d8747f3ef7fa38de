/*
 * Shows LocalManagerFragment full screen, passing it the boolean "data" extra from the launching
 * intent. start() sets that extra from isEidt and fades between screens. It opens nothing while
 * TopOnAdManager reports an ad on screen.
 */
package com.weather.live.ui.locatemanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrarix.lib.R
import com.util.Fragments
import com.weather.live.TopOnAdManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationManagerActivity : Hilt_LocationManagerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is committed synchronously, even after state is saved, so it is in place as
        // soon as onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, Fragments.newInstance(LocalManagerFragment::class.java,intent.getBooleanExtra("data",false)))
            .commitNowAllowingStateLoss()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    companion object {
        fun start(context: Context, isEidt : Boolean = false) {
            // While an ad is showing, the call returns without starting the activity or changing
            // any transition.
            if (TopOnAdManager.checkShowingAd()) {
                return
            }
            Intent(context, LocationManagerActivity::class.java).run {
                putExtra("data",isEidt)
                context.startActivity(this)
            }
            (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
