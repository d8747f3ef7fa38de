/*
 * Keeps a VIP flag in a LiveData backed by SPUtils storage: setVip writes both, and reads fall
 * back to the stored 1 or 0 until the LiveData holds a value.
 */
package com.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weather.tools.commonutil.SPUtils

object Vip {
    private val KEY_IS_VIP = "K_IS_VIP"
    private val _vipLiveData = MutableLiveData<Boolean>()


    fun setVip(boolean: Boolean) {
        _vipLiveData.postValue(boolean)
        SPUtils.getInstance().put(KEY_IS_VIP, if (boolean) 1 else 0)
    }

    fun isVip(): Boolean {
        // postValue applies later on the main thread, so this can lag a recent setVip.
        return _vipLiveData.value ?: if (SPUtils.getInstance().getInt(KEY_IS_VIP, 0) == 1) true else false
    }

    fun getVipLiveData(): LiveData<Boolean> {
        if (_vipLiveData.value == null) {
            _vipLiveData.value = isVip()
        }
        return _vipLiveData
    }
}
