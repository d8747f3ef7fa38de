/*
 * onCreateView inflates the binding from the subclass's VB type argument and keeps it until
 * onDestroyView clears it.
 */
package com.weather.live.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet dialog whose content view is inflated from its generic ViewBinding type.
 */
abstract class ViewBindingBSDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null

    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This uses the fragment's layoutInflater rather than the inflater argument, and does not
        // attach the root to the container.
        val ib = ViewBindingUtil.inflateWithGeneric<VB>(this, layoutInflater, container, false)
        _binding = ib
        return ib.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
