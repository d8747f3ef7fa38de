/*
 * Feeds a ViewPager2 from a list of page ids: the list length is the page count, and each id picks
 * which fragment is built.
 */
package com.weather.live.ui.home.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.util.Fragments

class IntroPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        val PAGER_POLICY = 0
        val PAGER_PERMSSIONS = 1
        val PAGER_ADD_LOCATION = 2
        val PAGER_AD_GDPR = 3
        val PAGER_REQUESTING = 4
    }

    /**
     * Assigning a new list refreshes the pager at once through notifyDataSetChanged.
     */
    var pages = arrayListOf<Int>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        // Only PAGER_POLICY gets PolicyFragment; every other id, such as 1, 2 or 4 from
        // IntroFragment, gets LocationPermissionFragment.
        return when (pages[position]) {
            PAGER_POLICY -> Fragments.newInstance(PolicyFragment::class.java)
            else -> Fragments.newInstance(LocationPermissionFragment::class.java)
        }
    }

}
