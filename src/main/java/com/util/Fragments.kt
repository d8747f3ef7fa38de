package com.util

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable

/**
 * Builds fragments by class with one argument, and reads it back. A Bundle argument becomes the
 * fragment's arguments as it is; any other value is stored in a new Bundle under "data" (the key
 * the fragments also read directly), so Fragments.newInstance(X::class.java, location) is read
 * back with Fragments.getArgsParcelable<LocationBean>(this).
 */
object Fragments {
    const val KEY_ARGS = "data"

    @JvmStatic
    @JvmOverloads
    fun <T : Fragment> newInstance(clazz: Class<T>, args: Any? = null): T {
        val fragment = clazz.newInstance()
        toBundle(args, null)?.let { fragment.arguments = it }
        return fragment
    }

    /**
     * Creates the dialog, gives it args (see newInstance) and bundle (extra arguments, the values
     * of args are added on top), and shows it under its class name. The commit allows state loss,
     * so calling this after onSaveInstanceState does not throw. Returns the dialog shown.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : DialogFragment> showDialog(
        clazz: Class<T>,
        fragmentManager: FragmentManager,
        args: Any? = null,
        bundle: Bundle? = null
    ): T {
        val dialog = clazz.newInstance()
        toBundle(args, bundle)?.let { dialog.arguments = it }
        fragmentManager.beginTransaction().add(dialog, clazz.name).commitAllowingStateLoss()
        return dialog
    }

    @JvmStatic
    @JvmOverloads
    fun getArgsBoolean(fragment: Fragment, defaultValue: Boolean = false): Boolean =
        fragment.arguments?.getBoolean(KEY_ARGS, defaultValue) ?: defaultValue

    /**
     * Null when there are no arguments or "data" holds no Parcelable of the expected type.
     */
    @JvmStatic
    fun <T : Parcelable> getArgsParcelable(fragment: Fragment): T? {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return try {
            fragment.arguments?.getParcelable<Parcelable>(KEY_ARGS) as? T
        } catch (e: ClassCastException) {
            null
        }
    }

    private fun toBundle(args: Any?, base: Bundle?): Bundle? {
        if (args == null) return base
        if (args is Bundle) return base?.apply { putAll(args) } ?: args
        val bundle = base ?: Bundle()
        when (args) {
            is Parcelable -> bundle.putParcelable(KEY_ARGS, args)
            is Boolean -> bundle.putBoolean(KEY_ARGS, args)
            is Int -> bundle.putInt(KEY_ARGS, args)
            is Long -> bundle.putLong(KEY_ARGS, args)
            is Float -> bundle.putFloat(KEY_ARGS, args)
            is Double -> bundle.putDouble(KEY_ARGS, args)
            is String -> bundle.putString(KEY_ARGS, args)
            is Serializable -> bundle.putSerializable(KEY_ARGS, args)
            else -> throw IllegalArgumentException("unsupported fragment argument: ${args.javaClass}")
        }
        return bundle
    }
}
