/*
 * Shows the current background image stretched to the bottom of the root and blurred, with a
 * shadow that is darker in night mode. Nothing happens if the hide-background setting is on or no
 * background pair is set.
 */
package com.weather.live.ui.home

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentOtherBgBinding
import com.velverex.AppSettings
import com.util.glide.BlurTransformation
import com.weather.live.GlobalData
import com.weather.live.ui.base.BaseFragment

class OtherBackgroundFragment : BaseFragment<FragmentOtherBgBinding>() {
    /**
     * Reused to copy lyRoot's current constraints, change one of them and apply them back.
     */
    private val applyConstraintSet = ConstraintSet()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppSettings.isHideBackgroundImage) {
            return
        }
        val imgArray = GlobalData.backgroundPair ?: return
        applyConstraintSet.clone(binding.lyRoot)
        // Pins the header image's bottom to the parent's bottom, so the image reaches the bottom
        // of the layout.
        applyConstraintSet.connect(
            R.id.img_header, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
        )
        applyConstraintSet.applyTo(binding.lyRoot)
        binding.imgHeader.alpha = 1f
        // The sharp image appears at once, and Glide replaces it with the blurred one when loading
        // finishes.
        binding.imgHeader.setImageResource(imgArray.first)
        if (isNightMode()) {
            binding.bgShadow.alpha = 0.7f
        } else {
            binding.bgShadow.alpha = 0.3f
        }
        // Decodes at a quarter of the target size before blurring and skips the disk cache, so
        // each visit repeats the work.
        Glide.with(this)
            .load(imgArray.first)
            .apply(RequestOptions.sizeMultiplierOf(0.25f))
            .transform(BlurTransformation())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imgHeader)
    }
}
