/*
 * Sets up the intro view pager once the view exists, handing IntroPagerAdapter the page ids in the
 * order they are shown.
 */
package com.weather.live.ui.home.main

import android.os.Bundle
import android.view.View
import com.obbenex.weather.databinding.FragmentIntroBinding
import com.weather.live.ui.base.BaseFragment

class IntroFragment : BaseFragment<FragmentIntroBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List order is page order, and the adapter maps each id to a fragment, so reordering
        // these adds reorders the intro.
        val pages = ArrayList<Int>()
        pages.add(IntroPagerAdapter.PAGER_POLICY)
        pages.add(IntroPagerAdapter.PAGER_PERMSSIONS)
        pages.add(IntroPagerAdapter.PAGER_ADD_LOCATION)
        pages.add(IntroPagerAdapter.PAGER_REQUESTING)
        binding.viewPager.adapter = IntroPagerAdapter(this).apply { this.pages = pages }
    }
}
