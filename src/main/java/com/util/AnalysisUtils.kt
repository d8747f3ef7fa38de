/*
 * Wraps Firebase Analytics in a singleton: init sets the lateinit instance and must succeed before
 * logEvent, which sends an event with at most one string parameter.
 */
package com.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalysisUtils {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun init(context: Context) {
        try {
            FirebaseApp.initializeApp(context)
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logEvent(tag: String, key: String? = null, value: Any? = null) {
        try {
            val bundle = Bundle()
            // Without a key the bundle goes out empty; otherwise the value is stored as its
            // toString, or as null when the value is null.
            key?.let {
                bundle.putString(key, value?.toString())
            }
            // Before a successful init this access throws, and the empty catch silently drops the
            // event.
            firebaseAnalytics.logEvent(tag, bundle)
        } catch (e: Exception) {
        }
    }
}
