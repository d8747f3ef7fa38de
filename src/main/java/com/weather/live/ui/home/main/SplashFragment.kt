/*
 * Runs the launch screen: it picks a first-launch or returning-launch path, gets location
 * permission and the device location settings sorted out, and then waits for the first weather
 * data before handing control back to the host activity. Control starts in onViewCreated and goes
 * to launcherInFirst or launcherInApp. From there it passes through permission requests, the Play
 * services settings check or the city search screen, and most branches end in startRequest, which
 * shows the loading animation and arms a fallback timer. Completion comes either from RxBus events
 * handled in registerEvent or from one of several timers. Both routes lead to dismissSplash, where
 * the isDismissed flag lets the callback fire once. The Boolean fields are state shared between
 * callbacks that can race, such as the settings task against its 2-second fallback, or onResume
 * against the 5-second timer.
 */
package com.weather.live.ui.home.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle

import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentSplashBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.service.weather.api.locations.CityBean
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.NetworkUtils
import com.util.clickDelay
import com.util.delayRun
import com.util.hasLocationPermission
import com.util.notNullDispose
import com.weather.PRIVACY_POLICY_LINK
import com.weather.TEAM_OF_USE_LINK
import com.weather.WeatherApp
import com.weather.live.AppEvent
import com.weather.live.GlobalData
import com.weather.live.ui.search.SearchCityActivity
import com.weather.location.GPLocationUtils
import com.weather.tools.commonutil.IntentUtils
import com.weather.tools.rx.RxBus
import com.weather.tools.rx.SafeWrapTransformer

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The host activity is cast to SplashCallback; if it does not implement it, dismissSplash still
 * marks the splash as dismissed but notifies nobody.
 */
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>(){

    /**
     * Set only in dismissSplash; completeLoadedData, tryLoadOpenAd and dismissSplash all return
     * early once it is true.
     */
    private var isDismissed = false
    /**
     * Set by the first completion event, so whichever of EVENT_GET_CURRENT_DATA or
     * EVENT_REQUEST_COMPLETED arrives second is ignored.
     */
    private var isLoadedWeather = false
    /**
     * Set in launcherInFirst; it only changes which analytics events are logged.
     */
    private var isFirstLauncher = false
    /**
     * Makes EVENT_START_REQUEST arm the 8-second timer only on its first arrival.
     */
    private var isStartLoading = false
    /**
     * True when search was opened from the manual button, so a cancelled search leaves the user on
     * the intro panel instead of continuing.
     */
    private var fromMuBtn = false
    /**
     * True while the system location-settings dialog is open; onResume and the 5-second timer both
     * clear it, so only the first of them calls startRequest(tempKey).
     */
    private var gotingChecking = false
    /**
     * Set when the settings task answers, which turns the 2-second fallback in
     * checkLocationSettings into a no-op.
     */
    private var endCheckString = false
    /**
     * Keeps a later EVENT_LOCATE_FAILED from opening the search screen a second time.
     */
    private var isGoingSearch = false
    /**
     * Set by the 2-second fallback; a settings answer that arrives after it is then ignored.
     */
    private var terminationCheckSetting = false
    /**
     * When true, the next onStart clears it and opens city search if a network is available.
     */
    private var isNetworkSetting = false
    /**
     * Blocks a second permission request while one is pending; onRequestPermissionsResult clears
     * it.
     */
    private var isPermissionRequesting = false

    /**
     * 8-second cap armed by EVENT_START_REQUEST.
     */
    private var loadingTimerDisposable: Disposable? = null
    /**
     * 6-second fallback armed by startRequest; each call disposes the old one and starts again.
     */
    private var loadingTimerDisposable2: Disposable? = null

    /**
     * 5-second wait for the location-settings dialog to return.
     */
    private var loadingTimerDisposable4: Disposable? = null
    /**
     * RxBus subscription from registerEvent, disposed in onDestroy.
     */
    private var dispoable: Disposable? = null

    /**
     * Key given to the last checkLocationSettings call, reused when the flow resumes after the
     * settings dialog.
     */
    private var tempKey: String? = null
    /**
     * 0 is the first ask, 1 means the double-confirm dialog is showing, 2 means the user agreed in
     * it; any value but 0 sends a second denial straight to city search.
     */
    private var permisionStep = 0

    /**
     * Shared with the host activity, so city-list changes made here are visible there.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * Lets startRequest re-run the settings check at most once; the settings answers and the
     * fallback also clear it.
     */
    private var firstCheck = true

    internal val TAG = "AppOpenAdManager"

    /**
     * The four request codes tell onRequestPermissionsResult and onActivityResult which path
     * asked: 1929 for first launch, 19 for a saved "-1" page, 20 for another page while "-1" is in
     * the city list, and 32 for city search.
     */
    private val REQUEST_CODE_LOCATION = 1929
    private val REQUEST_CODE_LOCATION_1 = 19
    private val REQUEST_CODE_LOCATION_2 = 20
    private val REQUEST_CODE_GO_SEARCH = 32

    private val shouldShowOpenAd by lazy {
        return@lazy false
    }

    /**
     * Null when the host activity does not implement SplashCallback.
     */
    private val splashCallback
        get() = appCompatActivity as? SplashCallback

    /**
     * Either condition selects the first-launch flow; for example, a launch count of 5 with no
     * recorded permission still goes through launcherInFirst.
     */
    fun isFirstLauncherApp(): Boolean {
        return (AppSettings.Launcher.appLauncherNum == 0) || !WeatherApp.instance.isRecordLocationPermission()
    }

    /**
     * Limits ad display to a visible fragment, in the STARTED or RESUMED state.
     */
    private val canShowOpenAd
        get() = lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.RESUMED

    private fun isLoadingOpenAd(): Boolean {
        return false
    }

    private fun isOpenAdAvailable(): Boolean {
        return WeatherApp.instance.isOpenAdAvailable()
    }

    /**
     * Runs completeFunc once the app reports the ad finished; every caller passes dismissSplash.
     */
    fun showOpenAd(completeFunc: () -> Unit) {
        val instance = WeatherApp.instance
        instance.showAdIfAvailable(requireActivity(), object : WeatherApp.OnShowAdCompleteListener {
            override fun onShowAdComplete() {
                completeFunc()
            }
        })
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays true for the fragment's lifetime and is reset in onDestroy.
        WeatherApp.instance.isOnSplash = true
    }


    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalysisUtils.logEvent("splash_new_launcher")
        registerEvent()
        // tryLoadOpenAd measures its 4-second budget from this moment.
        splashStartTime = System.currentTimeMillis()
        if (shouldShowOpenAd) {
            WeatherApp.instance.loadOpenAd(requireActivity())
        }

        // The launch path is chosen inside a Runnable given to delayRun(100) instead of inline.
        Runnable {
            if (isFirstLauncherApp()) {
                launcherInFirst()
            } else {
                launcherInApp()
            }
        }.delayRun(100)
    }

    /**
     * Covers three cases: permission is already held, so the settings check runs with key "-1";
     * the device is below Android 10, so the system dialog is shown at once; or the device is
     * Android 10 or later, so the intro panel is shown and its buttons drive the rest.
     */
    private fun launcherInFirst() {
        isFirstLauncher = true
        viewModel.setupDefaultAppTheme()
        AnalysisUtils.logEvent("splash_launcher_first")
        if (requireContext().hasLocationPermission()) {
            AnalysisUtils.logEvent("splash_launcher_first_1")
            checkLocationSettings("-1")
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AnalysisUtils.logEvent("splash_launcher_first_2")
            startRequestPermission()
        } else {
            AnalysisUtils.logEvent("splash_launcher_first_3")
            binding.lyFirstAllow.visibility = View.VISIBLE
            setupWeatherDes()
        }
    }

    /**
     * Branches on the saved page key. A null key dismisses at once. The "-1" current-location page
     * needs permission, or else asks with code 19. Any other key asks with code 20 only if "-1" is
     * in the city list and permission is missing; otherwise it requests directly.
     */
    private fun launcherInApp() {
        AnalysisUtils.logEvent("splash_launcher_pager_${AppSettings.pagePositionKey}")
        viewModel.initCityList()
        when (AppSettings.pagePositionKey) {
            null -> {
                dismissSplash()
            }

            "-1" -> {
                if (context.hasLocationPermission()) {
                    checkLocationSettings()
                } else {
                    AnalysisUtils.logEvent("splash_launcher_no_per")
                    requestPermissionLocation(REQUEST_CODE_LOCATION_1)
                }
            }

            else -> {
                if (GlobalData.cityKeys.contains("-1")) {
                    if (!context.hasLocationPermission()) {
                        AnalysisUtils.logEvent("splash_launcher_no_per_1")
                        requestPermissionLocation(REQUEST_CODE_LOCATION_2)
                    } else {
                        startRequest()
                    }
                } else {
                    startRequest()
                }
            }
        }
    }

    /**
     * EVENT_LOCATE_FAILED opens search only on launch count 0. EVENT_START_REQUEST arms the
     * 8-second cap once. Both data events funnel into completeLoadedData.
     */
    private fun registerEvent() {
        dispoable = RxBus.toObservable(AppEvent::class.java)
            .compose(SafeWrapTransformer.safeWrap())
            .subscribe {
                val event = it.event
                if (AppEvent.EVENT_LOCATE_FAILED == event) {
                    if (AppSettings.Launcher.appLauncherNum == 0 && !isGoingSearch) {
                        AnalysisUtils.logEvent("splash_locate_failed_goto_search")
                        gotoSearchCity(R.string.locate_failed_tip)
                    }
                } else if (AppEvent.EVENT_START_REQUEST == event) {
                    if (!isStartLoading) {
                        AnalysisUtils.logEvent("splash_start_request")
                        if (isFirstLauncher) {
                            AnalysisUtils.logEvent("splash_first_start_request")
                        }
                        isStartLoading = true
                        startLoadingTimer()
                    }
                } else if (AppEvent.EVENT_GET_CURRENT_DATA == event) {
                    completeLoadedData()
                } else if (AppEvent.EVENT_REQUEST_COMPLETED == event) {
                    completeLoadedData()
                }
            }
    }

    /**
     * The isDetached read sits in a try so that an exception while checking also abandons the
     * call. The flags make duplicate completion events harmless.
     */
    private fun completeLoadedData() {
        try {
            if (isDetached) return
        } catch (e: Exception) {
            return
        }
        if (isDismissed || isLoadedWeather) return
        AnalysisUtils.logEvent("splash_request_complete")
        if (isFirstLauncher) {
            AnalysisUtils.logEvent("splash_first_request_complete")
        }
        isLoadedWeather = true
        // Without an ad to show, completion dismisses right away.
        if (shouldShowOpenAd && canShowOpenAd) {
            if (isOpenAdAvailable()) {
                showOpenAd { dismissSplash() }
            } else {
                tryLoadOpenAd()
            }
        } else {
            dismissSplash()
        }
    }

    /**
     * Polling subscription used only by tryLoadOpenAd.
     */
    private var loadingTimerDisposable3: Disposable? = null
    private var splashStartTime = 0L


    /**
     * The budget is 4000 ms minus the time since splashStartTime. For example, after 1500 ms,
     * duration is 2500. Polls come every 500 ms with it starting at 0, so it=5 gives 2500-2500=0
     * and keeps waiting, while it=6 gives 3000-2500>0 and dismisses. The returns inside
     * runCatching leave tryLoadOpenAd itself, and exceptions are swallowed.
     */
    private fun tryLoadOpenAd() {
        runCatching {
            if (isDetached || isDismissed) return
            val duration = (4000 - (System.currentTimeMillis() - splashStartTime))
            if (duration <= 0 || !isLoadingOpenAd()) {
                dismissSplash()
                return
            }
            // Keeps a single polling subscription alive.
            if (loadingTimerDisposable3 != null) return
            loadingTimerDisposable3 =
                Observable.interval(500L, 500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe({
                        if (canShowOpenAd && isOpenAdAvailable() && shouldShowOpenAd) {
                            loadingTimerDisposable3.notNullDispose()
                            showOpenAd { dismissSplash() }
                        } else if (!isLoadingOpenAd() || ((it * 500) - duration) > 0) {
                            loadingTimerDisposable3.notNullDispose()
                            dismissSplash()
                        }
                    }, {})
        }
    }

    /**
     * Asks Play services whether the device location settings satisfy the default location
     * request. Success proceeds with startRequest(key). A resolvable failure opens the system
     * dialog and waits for onResume or timer 4. Any other failure proceeds anyway. A 2-second
     * fallback proceeds if no answer has arrived.
     */
    private fun checkLocationSettings(key: String? = null) {
        // Used only to log answers that took 2 seconds or more.
        val checkStartTime = System.currentTimeMillis()
        // Saved so that onResume and timer 4 continue with the same key after the dialog.
        tempKey = key
        AnalysisUtils.logEvent("splash_check_location")
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(GPLocationUtils.getDefaultLocationRequest())
        val task = LocationServices.getSettingsClient(requireContext())
            .checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            if (System.currentTimeMillis() - checkStartTime >= 2000) {
                AnalysisUtils.logEvent("splash_check_setting_time_out")
            }
            // The fallback already proceeded, so a late answer must not start a second request.
            if (terminationCheckSetting) return@addOnSuccessListener
            endCheckString = true
            AnalysisUtils.logEvent("splash_check_location_true")
            // Stops startRequest from routing back into another settings check.
            firstCheck = false
            startRequest(key)
        }
        task.addOnFailureListener {
            try {
                if (System.currentTimeMillis() - checkStartTime >= 2000) {
                    AnalysisUtils.logEvent("splash_check_setting_time_out")
                }
                if (terminationCheckSetting) return@addOnFailureListener
                endCheckString = true
                if (isFirstLauncher) {
                    AnalysisUtils.logEvent("splash_check_location_false_first")
                }
                AnalysisUtils.logEvent("splash_check_location_false")
                //打开提示授权页面
                if ((it as ApiException).statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    AnalysisUtils.logEvent("splash_check_can_handle")
                    if (isFirstLauncher) {
                        AnalysisUtils.logEvent("splash_check_can_handle_first")
                    }
                    gotingChecking = true
                    val rae = it as ResolvableApiException
                    // The result for this request code is not read in onActivityResult; the flow
                    // continues when onResume sees gotingChecking, or when the 5-second timer
                    // fires.
                    rae.startResolutionForResult(requireActivity(), 0x7a)
                    startLoadingTimer4()
                } else {//打开直接跳过
                    AnalysisUtils.logEvent("splash_check_no_handle")
                    startRequest(key)
                }
            } catch (e: Exception) {
                //异常退出
                gotingChecking = false
                // Any exception while handling the failure still lets the launch continue.
                startRequest(key)
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }
        // fall back to requesting directly if the settings check hasn't answered in time
        Runnable {
            // The flags mean that only one of the task listeners and this Runnable proceeds to
            // startRequest for a given check.
            if (!endCheckString) {
                terminationCheckSetting = true
                firstCheck = false
                startRequest(key)
            }
        }.delayRun(2000)
    }

    /**
     * Opens search only if isNetworkSetting was set and a network is now available; the flag is
     * cleared either way.
     */
    override fun onStart() {
        super.onStart()
        if (isNetworkSetting) {
            isNetworkSetting = false
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                gotoSearchCity()
            }
        }
    }

    /**
     * Continues the launch after the settings dialog returns. It disposes timer 4 so it cannot
     * repeat the request, and posts EVENT_REFRESH_DATA.
     */
    override fun onResume() {
        super.onResume()
        if (gotingChecking) {
            loadingTimerDisposable4?.notNullDispose()
            gotingChecking = false
            AnalysisUtils.logEvent("splash_check_location_resume")
            if (isFirstLauncher) {
                AnalysisUtils.logEvent("splash_check_location_resume_first")
            }
            startRequest(tempKey)
            RxBus.post(AppEvent(AppEvent.EVENT_REFRESH_DATA))
        }
    }

    /**
     * Shows loading and saves a non-null key as both the page key and the notification key. This
     * method sends no request itself; it arms the 6-second timer, and loading ends on that timer
     * or on the completion events handled in registerEvent.
     */
    private fun startRequest(key: String? = null) {
        showLoadingAnim()
        if (key != null) {
            AppSettings.pagePositionKey = key
            AppSettings.notificationKey = key
        }
        val launcherNum = AppSettings.Launcher.appLauncherNum
        // Re-checks settings once on a returning launch whose page is "-1" and whose launch count
        // modulo 3 is 1, such as counts 1, 4 or 7; firstCheck is cleared first so this cannot
        // loop.
        if (key == null && firstCheck && AppSettings.pagePositionKey == "-1" && launcherNum % 3 == 1) {
            firstCheck = false
            checkLocationSettings(key)
        } else {
            if (key == "-1") {
                // Adds the current-location city to the view model's list when that page was
                // chosen.
                addMyLcation()
            }
            if (AppSettings.Launcher.appLauncherNum == 0) {
                if (key == "-1") {
                    AnalysisUtils.logEvent("splash_first_request_key_gps")
                } else {
                    AnalysisUtils.logEvent("splash_first_request_key_other")
                }
            }
            AnalysisUtils.logEvent("start_request")
            startLoadingTimer2()
        }
    }

    /**
     * Shows the close button so the user can still leave, shows the given message as a toast, and
     * opens search with canBack=false; the result arrives in onActivityResult under code 32.
     * Exceptions are swallowed.
     */
    private fun gotoSearchCity(string: Int = R.string.st_add_location) {
        try {
            binding.btnClose.visibility = View.VISIBLE
            AnalysisUtils.logEvent("splash_goto_search")
            isGoingSearch = true
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
            SearchCityActivity.startForResult(this@SplashFragment, REQUEST_CODE_GO_SEARCH, canBack = false)
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * Hides the intro panel and restarts the sun animation; clearAnimation first means a repeated
     * call restarts it from the beginning.
     */
    fun showLoadingAnim() {
        try {
            //loading相关
            binding.lyFirstAllow.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
            binding.tvLoading.visibility = View.VISIBLE
            binding.imgSun.clearAnimation()
            binding.imgSun.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_splash))
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * Wires the intro panel. Close dismisses directly, continue goes to the settings check or the
     * permission request, and manual opens search. It then builds the policy text with clickable
     * links.
     */
    fun setupWeatherDes() {
        binding.btnClose.visibility = View.VISIBLE
        binding.btnClose.clickDelay {
            AnalysisUtils.logEvent("splash_click_close")
            dismissSplash()
        }
        binding.btnContinue.clickDelay {
            AnalysisUtils.logEvent("splash_setup_click")
            binding.btnClose.visibility = View.GONE
            if (context.hasLocationPermission()) {
                checkLocationSettings("-1")
            } else {
                //首先显示dialog申明 然后根据不同的情况申请权限
                showAllowDialog()
            }
        }
        binding.tvManully.clickDelay {
            AnalysisUtils.logEvent("splash_manully_click")
            fromMuBtn = true
            binding.btnClose.visibility = View.GONE
            gotoSearchCity()
        }
        val gdpr = getString(R.string.gdpr_review_phrase)
        val termsofuse = getString(R.string.st_gdpr3_termsof_use)
        val privacy = getString(R.string.st_privacy_policy)
        // Placeholders are replaced first so that the indexOf calls below find the real link text
        // in the final string.
        val content = gdpr.replace("{GDPRv3TermsofUse}", termsofuse, false)
            .replace("{GDPRv3PrivacyPolicy}", privacy, false)
        val spannableString = SpannableString(content)
        val start = content.indexOf(termsofuse, 0)
        val start1 = content.indexOf(privacy, 0)
        // Underlined, semi-transparent link text that opens the terms page when tapped.
        val termsofuseClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转到termos of use
                gotoLink(TEAM_OF_USE_LINK)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.transparent_80p)
                ds.isUnderlineText = true
            }
        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoLink(PRIVACY_POLICY_LINK)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.transparent_80p)
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(termsofuseClick, start, start + termsofuse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyClick, start1, start1 + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicy.text = spannableString
    }

    /**
     * 尝试显示 agree dialog
     */
    fun showAllowDialog() {
        // Only Android 10 shows the explanation dialog first; other versions ask for permission
        // directly.
        AnalysisUtils.logEvent("splash_show_dialog")
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            showAllowDialogQ()
        } else {
            startRequestPermission()
        }
    }

    /**
     * "-1" is the key that this class uses throughout for the current-location page.
     */
    private fun addMyLcation() {
        viewModel.addCity(CityBean("-1"))
    }

    /**
     * Resets the step so a denial can still offer the double-confirm dialog once.
     */
    fun startRequestPermission() {
        permisionStep = 0
        requestPermissionLocation()
    }


    /**
     * Both buttons lead to the same permission request, so the choice in this dialog does not
     * change the outcome.
     */
    fun showAllowDialogQ() {
        val fragment = Fragments.showDialog(LocationTipQDialogFragment::class.java, childFragmentManager) as LocationTipQDialogFragment
        fragment.noListener = {
            permisionStep = 0
            requestPermissionLocation()
        }
        fragment.okListener = {
            permisionStep = 0
            requestPermissionLocation()
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one. Allow sets step 2 and asks again;
     * a further denial then goes to search. Don't allow opens search at once.
     */
    fun showDoubleConfirmDialog() {
        permisionStep = 1
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.st_gdpr_allow_personalized_experience)
            .setCancelable(false)
            .setPositiveButton(R.string.st_allow) { _dialog, which ->
                _dialog.dismiss()
                permisionStep = 2
                requestPermissionLocation()
            }.setNegativeButton(R.string.st_dont_allow) { _dialog, which ->
                _dialog.dismiss()
                gotoSearchCity()
            }.show().apply {
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY)
            }
    }

    /**
     * Only Android 10 adds background location to the request; other versions ask for fine and
     * coarse location.
     */
    private fun requestPermissionLocation(requestCode: Int = REQUEST_CODE_LOCATION) {
        if (isPermissionRequesting) return
        AnalysisUtils.logEvent("splash_request_permission")
        isPermissionRequesting = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCode
            )
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ), requestCode
            )
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)
        }
    }

    /**
     * Code 20 always proceeds. Code 19 runs the settings check if permission was granted,
     * otherwise it proceeds without it. Code 1929 either checks settings, offers the
     * double-confirm dialog or opens search.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        isPermissionRequesting = false
        if (isDetached) return
        if (requestCode == REQUEST_CODE_LOCATION_2) {
            startRequest()
        } else if (requestCode == REQUEST_CODE_LOCATION_1) {
            if (context.hasLocationPermission()) {
                checkLocationSettings("-1")
            } else {
                AnalysisUtils.logEvent("splash_no_per_start_request")
                startRequest()
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            if (context.hasLocationPermission()) {
                checkLocationSettings("-1")
            } else {
                //第一次 || 选择了不再提示
                if (permisionStep == 0 && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showDoubleConfirmDialog()
                } else {
                    gotoSearchCity()
                }
            }
        }
    }

    /**
     * Opens a Custom Tab in app colors when supported, otherwise hands the link to
     * IntentUtils.openUrl.
     */
    fun gotoLink(link: String) {
        if (IntentUtils.isChromeCustomTabsSupported(requireContext())) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(resources.getColor(R.color.colorPrimary))
                .setSecondaryToolbarColor(resources.getColor(R.color.colorAccent))
                .build()
            customTabsIntent.launchUrl(requireContext(), Uri.parse(link))
        } else {
            IntentUtils.openUrl(requireContext(), link)
        }
    }

    /**
     * If the settings dialog has not returned after 5 seconds, the launch continues with the saved
     * key. The null check keeps a single timer.
     */
    private fun startLoadingTimer4() {
        if (null != loadingTimerDisposable4) return
        loadingTimerDisposable4 = Observable.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({
                if (gotingChecking) {
                    AnalysisUtils.logEvent("splash_start_loading4")
                    gotingChecking = false
                    startRequest(tempKey)
                }
            }, {})
    }

    /**
     * Hard cap of 8 seconds after EVENT_START_REQUEST; after it the splash ends whatever the data
     * state.
     */
    private fun startLoadingTimer() {
        if (null != loadingTimerDisposable) return
        loadingTimerDisposable = Observable.timer(8000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({
                AnalysisUtils.logEvent("splash_start_loading1")
                if (shouldShowOpenAd) {
                    if (isOpenAdAvailable() && canShowOpenAd) {
                        showOpenAd { dismissSplash() }
                    } else {
                        dismissSplash()
                    }
                } else {
                    dismissSplash()
                }
            }, {})
    }

    /**
     * Restarted on every startRequest, so the 6 seconds count from the latest request.
     */
    private fun startLoadingTimer2() {
        loadingTimerDisposable2.notNullDispose()
        loadingTimerDisposable2 = Observable.timer(6000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({
                if (isFirstLauncher) {
                    AnalysisUtils.logEvent("splash_start_loading2_first")
                }
                AnalysisUtils.logEvent("splash_start_loading2")
                if (shouldShowOpenAd && isOpenAdAvailable() && canShowOpenAd) {
                    showOpenAd { dismissSplash() }
                } else {
                    dismissSplash()
                }
            }, {})
    }

    /**
     * recordLocationPermission runs before the guards, so it runs on every call. The returns
     * inside runCatching exit dismissSplash itself, and exceptions are swallowed.
     */
    internal fun dismissSplash() {
        kotlin.runCatching {
            WeatherApp.instance.recordLocationPermission()
            if (isDetached) return
            if (isDismissed) return
            if ((AppSettings.Launcher.appLauncherNum == 0)) {
                AnalysisUtils.logEvent("splash_dismiss_first")
            }
            AnalysisUtils.logEvent("splash_dismiss")
            isDismissed = true
            splashCallback?.onEndSplash()
        }
    }

    /**
     * Handles only the search result. On success it stores the chosen city key from the "data"
     * extra and requests. On cancel from the manual button it stays on the intro panel. A cancel
     * from any other path requests and dismisses at once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == REQUEST_CODE_GO_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra("data")?.let {
                    AppSettings.notificationKey = it
                }
                binding.btnClose.visibility = View.GONE
                AnalysisUtils.logEvent("splash_goto_search_true")
                startRequest()
            } else {
                AnalysisUtils.logEvent("splash_goto_search_false")
                if (fromMuBtn) {
                    fromMuBtn = false
                } else {
                    binding.btnClose.visibility = View.GONE
                    startRequest()
                    dismissSplash()
                }
            }
        }
    }

    /**
     * Clears the splash flag and the ad listener and disposes the bus subscription and all timers,
     * so no callback fires after destruction.
     */
    override fun onDestroy() {
        WeatherApp.instance.isOnSplash = false
        WeatherApp.instance.clearOpenAdListener()
        dispoable.notNullDispose()
        stopLoadingTimer()
        super.onDestroy()
    }

    private fun stopLoadingTimer() {
        loadingTimerDisposable.notNullDispose()
        loadingTimerDisposable2.notNullDispose()
        loadingTimerDisposable4.notNullDispose()
        loadingTimerDisposable3.notNullDispose()
    }

    /**
     * The animation is cleared before the view goes away; errors while doing so are ignored.
     */
    override fun onDestroyView() {
        try {
            binding.imgSun.clearAnimation()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
        super.onDestroyView()
    }


}
