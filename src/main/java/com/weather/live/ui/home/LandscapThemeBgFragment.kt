/*
 * Shows a full-screen weather landscape image with a blurred copy layered over it, and cross-fades
 * to a new image when the shared MainViewModel reports a new current condition. Two sets of
 * container, image and blur views take turns: the "first" set is the one on screen and the
 * "second" set receives the incoming image, and the two swap roles after each fade. The blur and
 * shadow opacity follow alpha values from the view model's scroll and background live data.
 * GlobalData.backgroundPair holds the last chosen image so a newly created view can show it at
 * once.
 */
package com.weather.live.ui.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentLiveThemeBgBinding
import com.service.weather.api.current.CurrentConditionBean
import com.util.NetworkUtils
import com.util.WeatherUtils
import com.util.glide.BlurTransformation
import com.util.wrapSafe
import com.weather.live.GlobalData
import com.weather.live.Status
import com.weather.live.ui.home.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max
import kotlin.math.min

@AndroidEntryPoint
class LandscapThemeBgFragment : Hilt_LandscapThemeBgFragment<FragmentLiveThemeBgBinding>() {

    private val viewMode by activityViewModels<MainViewModel>()
    private var scrollAlpha = 0f
    private var backgroundAlpha = 1f

    private lateinit var firstBgView: ImageView
    private lateinit var secondBgView: ImageView
    private lateinit var firstBgBlurView: ImageView
    private lateinit var secondBgBlurView: ImageView
    private lateinit var firstContainer: View
    private lateinit var secondContainer: View
    /**
     * Holds the pending delayed background update, so a newer result can cancel it before it runs.
     */
    private var changeRunnable: Runnable? = null

    /**
     * Drawable now shown in the first set; null until the first update, which then skips the
     * cross-fade.
     */
    @DrawableRes
    private var currentResourceId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstBgView = binding.imageBg
        secondBgView = binding.imageBg1
        firstBgBlurView = binding.imageBgBlur
        secondBgBlurView = binding.imageBgBlur1
        firstContainer = binding.lyImage
        secondContainer = binding.lyImage1
        loadPrBackground()
        viewMode.currentLiveData.observe(viewLifecycleOwner) { pair ->
            val cache = pair.first
            val resource = pair.second
            if (resource.data != null) {
                // Removing the queued runnable means that of several results arriving within 100
                // ms, only the last one is applied.
                if (changeRunnable != null) {
                    binding.lyRoot.removeCallbacks(changeRunnable)
                }
                changeRunnable = Runnable {
                    try {
                        // The loading flag arrives as cache and the pair's first value arrives as
                        // force.
                        updateBackground(resource.data!!, resource.status == Status.LOADING, cache)
                    } catch (e: Exception) {
                    } catch (e: OutOfMemoryError) {
                        System.gc()
                    }
                }
                binding.lyRoot.postDelayed(changeRunnable, 100)
            }
        }

        viewMode.alphaBackgroundLiveData.observe(viewLifecycleOwner) {
            // Only the upper bound is clamped, so values above 1 become 1.
            backgroundAlpha = min(it, 1f)
            setShadow(backgroundAlpha)
        }

        viewMode.pagerScrollAlphaLiveData.observe(viewLifecycleOwner) {
            this.scrollAlpha = min(it, 1f)
            // The larger value wins; for example, scroll 0.3 and background 0.7 give 0.7.
            setShadow(max(scrollAlpha, this.backgroundAlpha))
        }

        uiModeLiveData.observe(viewLifecycleOwner) {
            if (isNightMode())
                // Night mode uses a darker shadow colour, and setShadow keeps it at full opacity.
                binding.bgShadow.setBackgroundResource(R.color.transparent_black_60)
            else
                binding.bgShadow.setBackgroundResource(R.color.transparent_black_30)
            setShadow(scrollAlpha)
        }
    }

    private fun setShadow(alphaValue: Float) {
        // Returns early while isLayoutInitized is false, so the views are not touched before then.
        if (!isLayoutInitized) {
            return
        }
        if (isNightMode()) {
            binding.bgShadow.alpha = 1f
        } else {
            // In day mode the shadow fades with the same alpha as the blur layers.
            binding.bgShadow.alpha = alphaValue
        }

        firstBgBlurView.alpha = alphaValue
        secondBgBlurView.alpha = alphaValue
    }

    private fun loadPrBackground() {
        // Shows the last chosen background right away, before any new condition data arrives.
        GlobalData.backgroundPair?.let {
            binding.imageBg.setImageResource(it.first)
            Glide.with(this).load(it.first).into(binding.imageBgBlur)
        }
    }

    private fun updateBackground(
        currentConditionBean: CurrentConditionBean,
        cache: Boolean,
        force: Boolean,
    ) {
        val bgPair = WeatherUtils.getLandscapeImageBig(
            currentConditionBean.iconId,
            currentConditionBean.isDayTime
        )

        // The first image goes straight into the visible set, with no animation.
        if (this.currentResourceId == null) {
            currentResourceId = bgPair.first
            firstBgView.setImageResource(bgPair.first)
            // The image is loaded at a quarter of its size, then blurred with sampling 3, and it
            // is not written to the disk cache.
            Glide.with(this).load(bgPair.first)
                .apply(RequestOptions.sizeMultiplierOf(0.25f))
                .transform(BlurTransformation(bitmapSampling = 3))
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(firstBgBlurView)

            GlobalData.backgroundPair = bgPair
        } else if (bgPair.first != currentResourceId) {
            // The image is swapped right away when offline, when cache is false or when force is
            // true. Otherwise currentResourceId is left as it is, so a later update can still
            // apply the change.
            if (!NetworkUtils.isNetworkAvailable(requireContext()) || !cache || force) {
                //本地数据需要马上加载
                setShadow(backgroundAlpha)
                currentResourceId = bgPair.first
                secondBgView.setImageResource(bgPair.first)
                Glide.with(this).load(bgPair.first)
                    .apply(RequestOptions.sizeMultiplierOf(0.25f))
                    .transform(BlurTransformation(bitmapSampling = 3))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(secondBgBlurView)
                // The incoming set starts invisible at alpha 0 and fades to 1 over 800 ms,
                // covering the old set.
                secondContainer.isVisible = true
                secondContainer.alpha = 0f

                GlobalData.backgroundPair = bgPair
                ViewCompat.animate(secondContainer).alpha(1f).setDuration(800).withEndAction(
                    Runnable {
                        // Clearing the old drawables frees their bitmaps. Bringing the hidden
                        // container to the front lets it draw above the visible one when it fades
                        // in next time.
                        firstBgView.setImageDrawable(null)
                        firstBgBlurView.setImageDrawable(null)
                        firstContainer.isVisible = false
                        binding.lyRoot.bringChildToFront(firstContainer)

                        // The references are swapped so that "first" again names the set on
                        // screen.
                        var temp = secondBgBlurView
                        secondBgBlurView = firstBgBlurView
                        firstBgBlurView = temp

                        temp = secondBgView
                        secondBgView = firstBgView
                        firstBgView = temp

                        val tempContainer = secondContainer
                        secondContainer = firstContainer
                        firstContainer = tempContainer
                    }.wrapSafe()
                ).start()
            }
        }
    }

}
