/*
 * Replaces whatever fills the container view with a non-null BaseFragment, committing at once even
 * after state is saved, tagged by provideTag.
 */
package com.weather.live.ui.base

import com.obbenex.weather.databinding.ActivityContainerBinding
import com.dalrarix.lib.R

/**
 * 一个只填充单个节点的通用容器Activity
 *
 */
abstract class ContainerActivity : BaseActivity<ActivityContainerBinding>() {
    protected fun replaceFragment(f: BaseFragment<*>?) {
        if (f == null) return
        val fm = supportFragmentManager
        val bt = fm.beginTransaction()
        bt.replace(R.id.container, f, f.provideTag())
        bt.commitNowAllowingStateLoss()
    }
}
