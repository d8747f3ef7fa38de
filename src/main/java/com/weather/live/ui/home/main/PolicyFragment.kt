package com.weather.live.ui.home.main

import com.obbenex.weather.databinding.FragmentPolicyBinding
import com.weather.live.ui.base.BaseFragment

/**
 * Intro page for IntroPagerAdapter.PAGER_POLICY. Its layout binds no child views, so the page
 * only shows what fragment_policy holds.
 */
class PolicyFragment : BaseFragment<FragmentPolicyBinding>()
