/*
 * Finds every generated view binding class by listing the directory that holds
 * ActivityContainerBinding.class on the test classpath. It then calls each class's static
 * inflate(inflater, parent, false) by reflection inside an AppCompatActivity, and collects one
 * line per failure rather than stopping at the first one.
 */
package com.obbenex.weather.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every binding class inflates its layout in an activity of the app's theme and binds every view it names. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesAndBinds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        // This needs the classes as files in a directory, because a resource inside a jar gives a
        // URI that File cannot open.
        val dir = File(javaClass.classLoader!!.getResource("com/obbenex/weather/databinding/ActivityContainerBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            val cls = Class.forName("com.obbenex.weather.databinding.$name")
            val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // Errors thrown inside inflate arrive wrapped by reflection, so the wrapped cause is
            // reported when it exists. Passing false keeps the parent empty between inflations.
            runCatching { (inflate.invoke(null, activity.layoutInflater, parent, false) as ViewBinding).root }
                .exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Guards against a listing that finds few or no classes, which would otherwise pass with
        // an empty failure list.
        assertTrue(names.size >= 126)
        assertEquals(emptyList<String>(), failures)
    }
}
