/*
 * Holds process-wide ad flags. Its setup, loading and release calls have empty bodies, and
 * showInterstitialAd only reports true to its listener while the activity is alive.
 */
package com.weather.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

@SuppressLint("StaticFieldLeak")
object TopOnAdManager {

    var isFreeAd = true

    var isOnStartShowAd = false
    /**
     * Readable anywhere but settable only inside this object.
     */
    var isShownAd = false
        private set

    fun setRemoveAd(notLoad:Boolean){}

    fun init(context: Context, removeAd: Boolean, configNotLoad: Boolean = false,trueUser:Boolean) {}

    private fun initAd(context: Context) {}

    fun relase(){}

    fun checkShowingAd(): Boolean {
        return false
    }

    fun requestInterstitialAd(context: Context? = null) {

    }

    private fun loadAdmobInterstitialAd(context: Context? = null) {

    }

    fun showInterstitialAd(activity: Activity, listener: ((Boolean) -> Unit)? = null) {
        // 先中断进一步处理
        try{
            // If the activity is destroyed or the check throws, the method returns without calling
            // the listener.
            if(activity.isDestroyed){
                return
            }
        }catch(e:Exception) {
            return
        }
        listener?.invoke(true)

    }

    private fun clearState() {}



}
