/*
 * Wraps one named SharedPreferences file behind typed put and get helpers, with one cached wrapper
 * per normalised name kept in the companion map. Each call fetches the preferences again through
 * Utils.getApp(), so that must return a usable Context before any call. Getters return their
 * defaults when a key is absent.
 */
package com.weather.tools.commonutil

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences by file name. getInstance() is the default file "spUtils"; one instance is
 * kept per name. Writes are asynchronous (apply).
 */
class SPUtils private constructor(private val name: String) {
    // Looked up on each use (Android caches it), so an instance never holds a former Application's file.
    private val sp: SharedPreferences get() = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Each put opens its own editor and applies it, so several puts are separate applies; a null
     * String or Set removes the key.
     */
    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()
    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    fun put(key: String, value: Float) = sp.edit().putFloat(key, value).apply()
    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    fun put(key: String, value: Set<String>?) = sp.edit().putStringSet(key, value).apply()

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = ""): String? = sp.getString(key, defaultValue)

    /**
     * The -1 default can't be told apart from a stored -1; check contains() when that matters.
     */
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = -1): Int = sp.getInt(key, defaultValue)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1L): Long = sp.getLong(key, defaultValue)

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = -1f): Float = sp.getFloat(key, defaultValue)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    @JvmOverloads
    fun getStringSet(key: String, defaultValue: Set<String>? = emptySet()): Set<String>? =
        sp.getStringSet(key, defaultValue)

    fun contains(key: String): Boolean = sp.contains(key)

    fun remove(key: String) = sp.edit().remove(key).apply()

    /**
     * Only this wrapper's file is emptied; other names keep their keys.
     */
    fun clear() = sp.edit().clear().apply()

    companion object {
        private const val DEFAULT_NAME = "spUtils"
        // Read and written only inside synchronized(instances); entries are never removed.
        private val instances = HashMap<String, SPUtils>()

        @JvmStatic
        fun getInstance(): SPUtils = getInstance(DEFAULT_NAME)

        /**
         * A blank name means the default file.
         */
        @JvmStatic
        fun getInstance(name: String): SPUtils = synchronized(instances) {
            // Normalising before the lookup makes "", "  " and "spUtils" share one cached
            // instance.
            val spName = if (name.isBlank()) DEFAULT_NAME else name
            instances.getOrPut(spName) { SPUtils(spName) }
        }
    }
}
