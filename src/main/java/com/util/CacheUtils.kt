/*
 * Stores values as Gson JSON strings in the disk cache under a key and reads them back, returning
 * null when the key has no entry.
 */
package com.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.weather.tools.commonutil.CacheDiskUtils

object CacheUtils {
    private const val TAG = "CacheUtils"

    fun <T> save(key: String, data: T) {
        CacheDiskUtils.getInstance().put(key, Gson().toJson(data))
    }

    fun<T> get(key:String, clazz: Class<T>): T? {
        var result: T? = null
        val string = CacheDiskUtils.getInstance().getString(key, null)
        if (string != null) {
            result = Gson().fromJson(string, clazz)
        }
        return result
    }

    fun <T> saveList(key: String, data: List<T>) {
        CacheDiskUtils.getInstance().put(key, Gson().toJson(data))
    }

    /**
     * Takes an array class such as Array<String>::class.java because Gson needs a concrete element
     * type; a malformed string is caught and yields null.
     */
    fun <T> getList(key:String, clazz: Class<Array<T>>): List<T>? {
        var result: List<T>? = null
        val string = CacheDiskUtils.getInstance().getString(key, null)
        if (string != null) {
            try {
                result = Gson().fromJson(string, clazz).toList()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
