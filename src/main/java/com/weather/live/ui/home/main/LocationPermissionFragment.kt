package com.weather.live.ui.home.main

import com.obbenex.weather.databinding.FragmentLocationPermissionBinding
import com.weather.live.ui.base.BaseFragment

/**
 * Intro page IntroPagerAdapter gives every page id other than PAGER_POLICY. Its layout binds no
 * child views, so the page only shows what fragment_location_permission holds.
 */
class LocationPermissionFragment : BaseFragment<FragmentLocationPermissionBinding>()
