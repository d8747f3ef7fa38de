/*
 * Stores values as JSON strings in one private SharedPreferences file named "SaveUtils", with Gson
 * converting objects and lists on write and on read. Every call reaches the preferences through
 * WeatherApp.instance, so that must be set before the first call. Writes use apply, which updates
 * the in-memory values at once and writes to disk in the background, so a later read sees the new
 * value.
 */
package com.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.weather.WeatherApp

object SaveUtils {
    private const val TAG: String = "SaveUtils"

    fun <T> save(key: String, data: T) {
        val editor = getEditor(WeatherApp.instance)
        editor.putString(key, Gson().toJson(data))
        editor.apply()
    }

    fun <T> get(key: String, clazz: Class<T>): T? {
        val sp = getSharedPreferences(WeatherApp.instance)
        val data = sp.getString(key, null)

        return data?.let {
            // Malformed stored text makes Gson throw JsonSyntaxException, which reaches the caller
            // here, whereas getList catches it.
            Gson().fromJson(data, clazz)
        }
    }

    fun <T> saveList(key: String, data: List<T>) {
        val editor = getEditor(WeatherApp.instance)
        editor.putString(key, Gson().toJson(data))
        editor.apply()
    }

    /**
     * clazz must be an array class such as Array<X>::class.java, since the element type of a
     * generic List<T> is erased and Gson needs it to build the elements.
     */
    fun <T> getList(key: String, clazz: Class<Array<T>>): List<T>? {
        val sp = getSharedPreferences(WeatherApp.instance)
        val data = sp.getString(key, null)
        data?.run {
            val list: List<T>? = try {
                Gson().fromJson(data, clazz).toList()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                // Unparsable JSON gives null, the same result as a missing key.
                null
            }
            return list
        }
        return null
    }

    private fun getEditor(context: Context): SharedPreferences.Editor {
        return getSharedPreferences(context).edit()
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
    }
}
