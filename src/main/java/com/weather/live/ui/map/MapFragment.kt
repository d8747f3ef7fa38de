/*
 * Shows a weather map page for one location inside a WebView, with a slide-in side menu for
 * picking the overlay layer. The location comes from the fragment arguments in onCreate.
 * onActivityCreated then calls initViews, which builds the WebView once and loads the URL that
 * reloadWebView builds from the location, the chosen overlay and the temperature unit. Picking a
 * radio button saves its index in AppSettings.darkSkyOverlay, closes the menu and reloads the
 * page. The page callbacks use isLoadFail to choose between the loading, failure and map views,
 * and onDestroy tears the WebView down.
 */
package com.weather.live.ui.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentRadarBinding
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.clickDelay
import com.util.isRtl
import com.weather.WeatherApp
import com.weather.tools.commonutil.SizeUtils
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Field

/**
 * 天气雷达
 */
@SuppressLint("CheckResult")
@AndroidEntryPoint
class MapFragment: Hilt_MapFragment<FragmentRadarBinding>() {
    /**
     * Order matters: a radio button's child index in radioGroup picks the entry here, and the same
     * index is saved in AppSettings.darkSkyOverlay, so this array and the group's children must
     * stay aligned.
     */
    private val overlayArr = arrayOf("temperature", "apparent_temperature", "radar", "precipitation_rate", "wind_speed", "wind_gust", "dew_point", "uv_index", "sea_level_pressure", "ozone", "emoji")
    private var overlay: String? = overlayArr[0]
    private val viewModel: MapViewModel by activityViewModels()

    /** 地区 */
    private lateinit var bean: LocationBean

    private var myWebView: WebView? = null
    /**
     * Set by initMapView after its first load; the retry click clears it only when no WebView
     * exists, so that initViews builds one again.
     */
    private var isInitialized: Boolean = false
    private var isMenuAnimating = false
    /**
     * Set by onReceivedError for main-frame failures and cleared in onPageStarted; onPageFinished
     * reads it to show either the failure view or the map.
     */
    private var isLoadFail = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the arguments hold no LocationBean.
        bean = Fragments.getArgsParcelable<LocationBean>(this)!! as LocationBean
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        justLayout()

        if (isNightMode()) {
            binding.lyRoot.setBackgroundResource(R.color.app_background_dark)
        }

        // Restores the saved overlay before the change listener is attached, so no reload fires
        // here; for example a saved 2 checks the third button and sets overlay to "radar".
        binding.radioGroup.check(binding.radioGroup[AppSettings.darkSkyOverlay].id)
        overlay = overlayArr[AppSettings.darkSkyOverlay]


        binding.touchOverlay.clickDelay {
            // Opens the menu when it is off-screen and closes it otherwise: in left-to-right
            // layout a negative translationX means hidden, in right-to-left layout a positive one
            // does.
            toggleLeftMenu(if (requireContext().isRtl()) binding.menuContainer.translationX > 0f else binding.menuContainer.translationX < 0f)
        }

        binding.leftMenu.clickDelay {
            toggleLeftMenu(if (requireContext().isRtl()) binding.menuContainer.translationX > 0f else binding.menuContainer.translationX < 0f)
        }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            try {
                // A checkedId that is not found gives index -1, so overlayArr throws; the catch
                // then leaves the overlay and the saved setting unchanged.
                val index = group.indexOfChild(group.findViewById(checkedId))

                overlay = overlayArr[index]
                AppSettings.darkSkyOverlay = index

                toggleLeftMenu(false)
                reloadWebView()
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }


        binding.viewFail.clickDelay {
            binding.viewFail.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
            // Retry: with no WebView, clearing isInitialized makes initViews build one; otherwise
            // shouldReLoad makes initViews reload the current overlay.
            if (myWebView == null) {
                isInitialized = false
            } else {
                shouldReLoad = true
            }
            initViews()
        }
    }

    private fun justLayout() {
        // Moves the menu button 60 dp down from the top of its constraint parent.
        val params = binding.leftMenu.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, SizeUtils.dp2px(60), 0, 0)
        binding.leftMenu.layoutParams = params
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Opens the menu again each time the fragment becomes visible.
        if (!hidden) {
            toggleLeftMenu(true)
        }
    }

    private fun toggleLeftMenu(toOpen: Boolean) {
        // Calls made while a slide is running are dropped, not queued, so a second tap during the
        // animation does nothing.
        if (isMenuAnimating) {
            return
        }

        isMenuAnimating = true

        // The hidden offset is the menu width past the leading edge, negative in left-to-right and
        // positive in right-to-left; for example a 200 px menu slides from -200 to 0 when it opens
        // in left-to-right layout.
        val width = resources.getDimensionPixelSize(R.dimen.radar_left_menu_width) *
                if (!requireContext().isRtl()) -1 else 1

        val va = ValueAnimator.ofFloat(if (toOpen) width.toFloat() else 0f, if (toOpen) 0f else width.toFloat())
        va.addUpdateListener {
            try {
                binding.menuContainer.translationX = it.animatedValue as Float
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }
        va.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // When the slide ends, touchOverlay is shown only while the menu is open so a tap
            // outside it closes the menu, and the leftMenu button is hidden while open.
            override fun onAnimationEnd(animator: Animator) {
                isMenuAnimating = false
                try {
                    binding.touchOverlay.visibility = if (toOpen) View.VISIBLE else View.GONE
                    binding.leftMenu.visibility = if (toOpen) View.GONE else View.VISIBLE
                } catch (e: Exception) {
                } catch (e: OutOfMemoryError) {
                    System.gc()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}

        })
        va.start()
    }

    /**
     * Read by initViews: once the WebView exists, a true value causes one reload and is then reset
     * to false.
     */
    private var shouldReLoad = true
    private fun initViews() {
        try{
            // A thrown exception swaps the loading spinner for the failure view, which the retry
            // click uses to try again.
            if (!isInitialized) {
                initMapView()
            } else if (shouldReLoad) {
                shouldReLoad = false
                reloadWebView()
            }
        } catch (e: Exception) {
            binding.loadingView.visibility = View.GONE
            binding.viewFail.visibility = View.VISIBLE
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()

        // The menu starts open only the first time the map is ever shown, tracked under key 0, and
        // starts closed after that.
        if (viewModel.isFirstShowMap(0)) {
            toggleLeftMenu(true)
            viewModel.recordMapShown(0)
        } else {
            toggleLeftMenu(false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initMapView() {
        // Guard so that each fragment builds at most one WebView.
        if (myWebView != null) {
            return
        }
        // Built with the application context and kept invisible until onPageFinished reports a
        // load without failure.
        myWebView = WebView(WeatherApp.instance).apply {
            visibility = View.INVISIBLE
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                setAppCacheEnabled(true)
                setAppCachePath(context.applicationContext.getDir("cache", Context.MODE_PRIVATE).path)
                cacheMode = WebSettings.LOAD_DEFAULT
                setAppCacheMaxSize((10 * 1024 * 1024).toLong())
                allowFileAccess = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                databaseEnabled = true
                var dbPath = context.applicationContext.getDir("database", Context.MODE_PRIVATE).path
                setDatabasePath(dbPath)

                setGeolocationEnabled(false)
                setGeolocationDatabasePath(dbPath)

                builtInZoomControls = false
                setSupportZoom(false)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                loadWithOverviewMode = true
                useWideViewPort = true
            }

            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                // Every navigation is loaded in this same WebView; returning true keeps the system
                // from handling the URL itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    url?.run {
                        view.loadUrl(this)
                    }
                    return true
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    // Ignored once the fragment is detached; otherwise the failure flag is reset
                    // for the new load.
                    if (isDetached) {
                        return
                    }

                    isLoadFail = false

                    binding.loadingView?.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    try {
                        if (isLoadFail) {
                            binding.loadingView.visibility = View.GONE
                            view.visibility = View.INVISIBLE
                            binding.viewFail.visibility = View.VISIBLE

                        } else {
                            view.visibility = View.VISIBLE
                            binding.leftMenu.visibility = View.VISIBLE
                            binding.loadingView.visibility = View.GONE
                            binding.viewFail.visibility = View.GONE
                            // Injects script that hides the page's own control panel and zoom
                            // buttons, so the side menu is the only control.
                            view.loadUrl(("javascript:function css(){  document.querySelectorAll('#controls')[0].style.display = 'none'; document.querySelectorAll('.ol-zoom')[0].style.display = 'none';} css();"))
                        }
                    } catch (e: Exception) {
                    } catch (e: OutOfMemoryError) {
                        System.gc()
                    }
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // A null request counts as main-frame, while failures of sub-resources do not
                    // mark the page as failed.
                    if (request?.isForMainFrame != false) {
                        isLoadFail = true
                    }
                    super.onReceivedError(view, request, error)
                }
            }

            binding.mapContainer.removeAllViews()
            binding.mapContainer.addView(this)
        }

        // If reloadWebView throws, isInitialized stays false and the catch in initViews shows the
        // failure view.
        reloadWebView()
        isInitialized = true
    }

    private fun reloadWebView() {
        // Returns without loading when the location has no geoPosition.
        val geoPosition = bean.geoPosition ?: return
        // A tempUnitType of 0 gives "c", and any other value gives "f".
        val cOrF = if (AppSettings.tempUnitType == 0) "c" else "f"
        // For example, overlay "wind_speed" at 40.7, -74.0 gives
        // "…/@wind_speed,40.7,-74.0,7?embed=true&…&defaultField=wind_speed&defaultUnits=_c".
        val url = "https://maps.darksky.net/@$overlay," + geoPosition.latitude + "," +
                geoPosition.longitude + ",7?embed=true&timeControl=false&fieldControl=false&defaultField=" +
                overlay + "&defaultUnits=_" + cOrF
        myWebView?.loadUrl(url)
    }

    override fun onDestroy() {
        // Tears down the WebView before super.onDestroy while binding is still reachable.
        destoryWebview()
        super.onDestroy()
    }

    /**
     * 在 webview destroy 之前，通过反射将 BrowserFrame 的 sConfigCallback 中的 mWindowManager 置空，
     * 以避免内存泄露。这些属性是私有的，所以需要反射。
     */
    fun destoryWebview() {
        try {
            // Clears the static window manager reference first, then hides, destroys and detaches
            // the WebView.
            setConfigCallback()
            myWebView?.run {
                visibility = View.GONE
                removeAllViews()
                destroy()
                binding.mapContainer.removeAllViews()
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    fun setConfigCallback() {
        try {
            // Follows declared field types from WebView through mWebViewCore and mBrowserFrame to
            // the static sConfigCallback; if any lookup throws, the catch ends the method with
            // nothing changed.
            val sConfigCallback: Field = WebView::class.java.getDeclaredField("mWebViewCore").type
                .getDeclaredField("mBrowserFrame").type
                .getDeclaredField("sConfigCallback")
            sConfigCallback.isAccessible = true
            // The field is static, hence get(null); a null value leaves nothing to clear.
            val sConfigCallbackObj = sConfigCallback.get(null) ?: return
            val mWindowManager: Field = sConfigCallback.type.getDeclaredField("mWindowManager")
            mWindowManager.isAccessible = true
            mWindowManager.set(sConfigCallbackObj, null)
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }

    }
}
