/*
 * Hosts the app's home screen: it stacks a splash fragment over a HomeFragment inside one
 * container, then, when the splash reports its end through SplashCallback, records the launch and
 * picks a one-time prompt for that launch count (settings, rating, widget tip) before starting
 * background services. Much of its state lives in process-wide flags such as isSplashed,
 * isOpenAdShown and isShowenRateDialog, which onCreate and onDestroy reset so each new instance
 * starts clean. The isGoSetting field links dialogs and snackbars that leave the screen to
 * onStart, which re-checks location permission on return. Companion helpers build the launch
 * intents whose actions handleAction reads.
 */
package com.weather.live.ui.home.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityContainerBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.snackbar.Snackbar
import com.dalrarix.lib.RateUsDialog
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.InstallUtils
import com.util.delayRun
import com.util.hasBackgroundLocationPermission
import com.util.hasLocationPermission
import com.util.notNullDispose
import com.weather.Vip
import com.weather.WeatherApp
import com.weather.isDataLoaded
import com.weather.justAddedLocationKey
import com.weather.isLocationPermisionShow
import com.weather.isOpenAdShown
import com.weather.sLocationContryCode
import com.weather.showAdPageKey
import com.weather.isShowenRateDialog
import com.weather.shouldInitUnit
import com.weather.isSplashed
import com.weather.live.AppEvent
import com.weather.live.GlobalData
import com.weather.live.HomeEvent
import com.weather.live.TopOnAdManager
import com.weather.live.customview.calendar.utils.DevicesTest
import com.weather.live.ui.FeedbackFragmentDialog
import com.weather.live.ui.GoGoolePlayFragment
import com.weather.live.ui.alert.WeatherAlertActivity
import com.weather.live.ui.home.BackgroundLocaitonPermissionDialog
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.live.ui.home.SettingDialogFragment
import com.weather.live.ui.home.WidgetTipDialogFragment
import com.weather.service.notification.WeatherNotificationService
import com.weather.tools.commonutil.IntentUtils
import com.weather.tools.rx.RxBus
import com.weather.tools.rx.SafeWrapTransformer
import com.work.RemoteUpdateManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<ActivityContainerBinding>(), SplashCallback {
    /**
     * Set just before the user is sent to app settings or a permission request; onStart clears it
     * and re-checks location permission once, so a later ordinary onStart does not repeat that
     * check.
     */
    private var isGoSetting: Boolean = false
    private val viewModel: MainViewModel by viewModels()
    /**
     * Non-null only while a splash is attached; loadSplash sets it and removeSplash clears it, and
     * onBackPressed offers back presses to it first.
     */
    private var splashFragment: SplashFragment? = null
    /**
     * Subscription to HomeEvent on the RxBus, held so onDestroy can dispose it and the bus stops
     * calling into a destroyed activity.
     */
    private var rxDisposable: Disposable? = null
    /**
     * Request code used when asking for background location from the in-app rationale dialog.
     */
    private val REQUEST_CODE_BACKGROUND_LOCAITON = 51

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // After super.onCreate the FragmentManager has already restored any fragments from a
        // previous instance, which is why the lookups below can find existing HomeFragment and
        // SplashFragment objects.
        super.onCreate(savedInstanceState)

        isOpenAdShown = false
        handleAction()
        TopOnAdManager.isOnStartShowAd = false

        // The ad page key is copied only once the launch counter has reached 1 or more; on a fresh
        // install with a count of 0 showAdPageKey keeps its earlier value.
        if (AppSettings.Launcher.appLauncherNum >= 1) {
            showAdPageKey = AppSettings.pagePositionKey
        }
        isLocationPermisionShow = false
        // Adding HomeFragment only when no fragment is tagged "HomeFragment" keeps a second copy
        // from stacking on top of the restored one after the activity is recreated.
        if (supportFragmentManager.findFragmentByTag("HomeFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(com.dalrarix.lib.R.id.container, Fragments.newInstance(HomeFragment::class.java), "HomeFragment")
                .commitNowAllowingStateLoss()
        }

        // Order matters: the bus subscription and ad setup run before loadSplash, which may start
        // services at once when the splash is skipped.
        registerEvents()
        initAd()
        loadSplash()
    }

    /**
     * Routes HomeEvent codes posted on the RxBus: 0 calls billing, 1 shows a snackbar asking for
     * location whose action opens the app details screen and flags isGoSetting so onStart reacts
     * on return. Any other code is ignored.
     */
    private fun registerEvents() {
        rxDisposable = RxBus.toObservable(HomeEvent::class.java)
            .compose(SafeWrapTransformer.safeWrap())
            .subscribe {
                when (it.event) {
                    0 -> {
                        billing()
                    }
                    1 -> {
                        Snackbar.make(binding.container, R.string.st_request_locating_for_location, Snackbar.LENGTH_SHORT)
                            .setAction(R.string.st_setting) {
                                IntentUtils.startInstalledAppDetailsActivity(this@HomeActivity)
                                isGoSetting = true
                            }
                            .show()
                    }
                }
            }
    }

    /**
     * Gathers device and usage signals, logs one analytics event per signal, and passes a combined
     * trueUser verdict plus VIP status to TopOnAdManager.init.
     */
    private fun initAd() {
        val launcherNum = AppSettings.Launcher.appLauncherNum
        val checkPhone = DevicesTest.checkPhone(this)
        val installFB = DevicesTest.isInstallFB(this)
        val isSupportBilling = DevicesTest.isSupportBilling()
        val value = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(
            this
        )
        val isAvailableGoogle = value == ConnectionResult.SUCCESS
        val locationSize = GlobalData.cityKeys.size
        // Kotlin binds && tighter than ||, so this is true if any of four groups holds: Facebook
        // installed; launch count 4 or more and isInstallTimeMoreThen(28); launch count 2 or more,
        // isInstallTimeMoreThen(2) and at least 2 saved cities; or billing support together with
        // checkPhone. Example: 3 launches, isInstallTimeMoreThen(2) true, 2 cities, no Facebook
        // gives true through the third group.
        val trueUser: Boolean = installFB || launcherNum >= 4 &&
                InstallUtils.isInstallTimeMoreThen(this, 28) || launcherNum >= 2 &&
                InstallUtils.isInstallTimeMoreThen(this, 2) && locationSize >= 2 ||
                isSupportBilling && checkPhone

        if (isAvailableGoogle) {
            AnalysisUtils.logEvent("isAvailableGoogle_true")
        } else {
            AnalysisUtils.logEvent("isAvailableGoogle_false")
        }

        if (installFB) {
            AnalysisUtils.logEvent("isInstallFb_true")
        } else {
            AnalysisUtils.logEvent("isInstallFb_false")
        }

        // Both branches log the same city-count and Play-services events when at least one city is
        // saved; the branches differ only in the trueUser_true or trueUser_false event.
        if (trueUser) {
            if (locationSize >= 1) {
                AnalysisUtils.logEvent("trueUserCityCount_$locationSize")
                AnalysisUtils.logEvent("trueUserGP_$isAvailableGoogle")
            }
            AnalysisUtils.logEvent("trueUser_true")
        } else {
            AnalysisUtils.logEvent("trueUser_false")
            if (locationSize >= 1) {
                AnalysisUtils.logEvent("trueUserCityCount_$locationSize")
                AnalysisUtils.logEvent("trueUserGP_$isAvailableGoogle")
            }
        }

        if (checkPhone) {
            if (locationSize >= 1) {
                AnalysisUtils.logEvent("truePhoneCityCount_$locationSize")
                AnalysisUtils.logEvent("truePhoneGP_$isAvailableGoogle")
            }
            AnalysisUtils.logEvent("truePhone_true")
        } else {
            if (locationSize >= 1) {
                AnalysisUtils.logEvent("falsePhoneCityCount_$locationSize")
                AnalysisUtils.logEvent("falsePhoneGP_$isAvailableGoogle")
            }
            AnalysisUtils.logEvent("truePhone_false")
        }

        // Billing support is reported only from the fourth launch on.
        if (launcherNum >= 4) {
            if (isSupportBilling) {
                AnalysisUtils.logEvent("supportBilling_true")
            } else {
                AnalysisUtils.logEvent("supportBilling_false")
            }
        }

        // Ads are flagged free for launch counts of 0 and 1; from the second recorded launch on,
        // isFreeAd is false.
        TopOnAdManager.isFreeAd = launcherNum <= 1
        TopOnAdManager.init(this, Vip.isVip(), trueUser = trueUser)
    }

    override fun onStart() {
        super.onStart()

        // Runs when the user comes back from settings or a permission request started here. If
        // location is now granted, EVENT_RUP is posted on the bus for other components to react
        // to.
        if (isGoSetting) {
            isGoSetting = false
            if (hasLocationPermission()) {
                RxBus.post(AppEvent(AppEvent.EVENT_RUP))
            }
            setupGDPR()
        } else {
            Vip.isVip()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 11 carries a location key string in the "data" extra; a cancelled result,
        // missing intent or missing extra leaves the view model unchanged.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("data")?.let {
                viewModel.updateLocationKey(it)
            }
        }
    }

    fun billing() {
    }

    /**
     * Logs where the launch came from by the intent action, and returns early for intents with no
     * action. Only the alert action does more than log.
     */
    fun handleAction() {
        val action = intent.action ?: return
        when (action) {
            ACTION_NOTIFICATION -> AnalysisUtils.logEvent("home_action_nofity")
            "android.intent.action.MAIN" -> AnalysisUtils.logEvent("home_action_main")
            ACTION_WIDGET -> AnalysisUtils.logEvent("home_action_widget")
            ACTION_WEATHER_BRIEFING -> AnalysisUtils.logEvent("home_action_briefing")
            ACTION_PUSH_NOTIFICATION -> AnalysisUtils.logEvent("home_action_push_notify")
            ACTION_ALERT_NOTIFCATION -> {
                AnalysisUtils.logEvent("home_action_alert")
                // Reads the bundle that getPendingIntent stores under "data". The LocationBean
                // under "data1" is asserted non-null, so an alert bundle must carry it; the alert
                // screen opens only when an AlertBean is present under "data".
                val bundle = intent.getBundleExtra("data")
                if (bundle != null) {
                    val alert = bundle.getParcelable<AlertBean>("data")
                    val bean = bundle.getParcelable<LocationBean>("data1")!!
                    if (alert != null) {
                        WeatherAlertActivity.start(this, bean, alert)
                    }
                }
            }
        }
    }

    /**
     * With KEY_SHOW_SPLASH false, services start at once and isSplashed is set, but
     * handleAppLauncherNum is not run, so that launch is not counted and no launch prompt appears.
     * The extra defaults to true, so intents without it show the splash.
     */
    private fun loadSplash() {
        val showSplash = intent.getBooleanExtra(KEY_SHOW_SPLASH, true)
        if (!showSplash) {
            startServices(false)
            window.setBackgroundDrawable(null)
            isSplashed = true
            return
        }
        // Reuses a SplashFragment restored by the FragmentManager after recreation instead of
        // adding a second one.
        splashFragment = supportFragmentManager.fragments.filterIsInstance<SplashFragment>().firstOrNull()
        if (splashFragment == null) {
            splashFragment = Fragments.newInstance(
                SplashFragment::class.java
            )
            supportFragmentManager.beginTransaction()
                .add(com.dalrarix.lib.R.id.container, splashFragment!!)
                .commitNowAllowingStateLoss()
        }
        // Clearing the window background once the splash covers the screen avoids drawing the
        // background under the fragments.
        window.setBackgroundDrawable(null)
    }

    /**
     * isSplashed is set even when no splash fragment is held. The reference is cleared before the
     * commit, so onBackPressed stops routing to the splash at once, while the exit animation
     * trans_splash_out plays on removal.
     */
    private fun removeSplash() {
        isSplashed = true
        val fragment = splashFragment ?: return
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                0,
                R.anim.trans_splash_out
            ).remove(fragment)
            .also { splashFragment = null }
            .commitAllowingStateLoss()
    }

    /**
     * Returns true when a background-location dialog was started, in which case that dialog's
     * cancel path runs setupGDPR; returns false when foreground location is missing or background
     * location is already granted, telling the caller to run setupGDPR itself.
     */
    private fun requestBackgroundLocationPermission(): Boolean {
        if (!hasLocationPermission()) return false

        if (!hasBackgroundLocationPermission()) {
            // A true rationale flag leads to the in-app dialog that calls requestPermissions;
            // otherwise the user is pointed to the settings screen instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                showSetPermissionRequestDialog()
            } else {
                showSetPermissionInSettingDialog()
            }
            return true
        }
        return false
    }

    private fun showSetPermissionRequestDialog() {
        // ACCESS_BACKGROUND_LOCATION is a separate permission only from Android 10 (API 29, Q), so
        // the dialog is offered only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Fragments.showDialog(
                BackgroundLocaitonPermissionDialog::class.java,
                supportFragmentManager
            ).apply {
                confirmListener = {
                    AnalysisUtils.logEvent("background_location_setup")
                    isGoSetting = true
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        REQUEST_CODE_BACKGROUND_LOCAITON
                    )
                }

                cancelListener = {
                    setupGDPR()
                }
            }
        }
    }

    /**
     * Repeats the background-permission check so it is also correct when called on its own,
     * returning quietly once the permission is granted.
     */
    private fun showSetPermissionInSettingDialog() {
        if (hasBackgroundLocationPermission()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Exceptions while showing the dialog, such as a fragment transaction after the state
            // is saved, are swallowed, and out-of-memory errors only trigger a garbage-collection
            // request.
            try {
                Fragments.showDialog(LocationSettingTipDialog::class.java, supportFragmentManager)
                    .apply {
                        confirmListener = {
                            AnalysisUtils.logEvent("background_location_goto_setting")
                            isGoSetting = true
                            IntentUtils.startInstalledAppDetailsActivity(this@HomeActivity)
                        }

                        cancelListener = {
                            setupGDPR()
                            AnalysisUtils.logEvent("background_location_goto_cancel")
                        }
                    }
            } catch (e: Exception) {

            } catch (oom: OutOfMemoryError) {
                System.gc()
            }
        }
    }

    /**
     * Runs once per splash end. The launch is recorded first, so appLauncherNum already counts
     * this launch: the first home screen shown gives 1.
     */
    private fun handleAppLauncherNum() {
        //记录主界面显示次数
        AppSettings.Launcher.recordLauncherApp()
        val launcherNum = AppSettings.Launcher.appLauncherNum
        AnalysisUtils.logEvent("handler_app_launcher")
        // From the second launch, a toast appears when no city is chosen (page key "-1"), location
        // is not granted and the system reports no rationale for coarse location.
        if (launcherNum >= 2) {
            if (AppSettings.pagePositionKey == "-1"
                && !hasLocationPermission()
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                Toast.makeText(this, R.string.allow_location_permission_error, Toast.LENGTH_SHORT).show()
            }
        }
        // The when takes the first matching branch: 1 shows the settings dialog, 2 and 5 the
        // rating dialog, 11 the widget tip, then 10, 15, 20 up to 200 reach the rating range
        // branch, since 5 was already taken. Any other count, for example 3, only runs setupGDPR.
        when (launcherNum) {
            1 -> {
                // On the first launch, unit settings are set up once from the detected country
                // code; shouldInitUnit is cleared so this does not repeat.
                if (shouldInitUnit && sLocationContryCode != null) {
                    shouldInitUnit = false
                    AppSettings.changSettingInit(sLocationContryCode!!)
                }
                // The 500 ms delay lets the splash removal run first. When the settings dialog
                // closes, the background-location prompt runs, and setupGDPR runs directly only
                // when no prompt was shown.
                Runnable {
                    Fragments.showDialog(SettingDialogFragment::class.java, supportFragmentManager)
                        .apply {
                            dismissCallback = {
                                if (!requestBackgroundLocationPermission()) {
                                    setupGDPR()
                                }
                            }
                        }
                }.delayRun(500L)

            }
            2 -> {
                // The rating prompt is skipped when an app-open ad was shown or the rate-me
                // setting says not to ask; setupGDPR runs only on the skip path.
                if (!isOpenAdShown
                    && AppSettings.RateMe.shouldShowRateMeTip
                ) {
                    Runnable {
                        isShowenRateDialog = true
                        Fragments.showDialog(RateUsDialog::class.java, supportFragmentManager)
                            .apply {
                                // A 5-star rating leads to the Play store prompt; any other value
                                // opens the feedback dialog.
                                rateCallback = {
                                    if (it == 5) {
                                        Fragments.showDialog(
                                            GoGoolePlayFragment::class.java,
                                            supportFragmentManager
                                        )
                                    } else {
                                        Fragments.showDialog(
                                            FeedbackFragmentDialog::class.java,
                                            supportFragmentManager
                                        )
                                    }
                                }
                            }
                    }.delayRun(500L)
                } else {
                    setupGDPR()
                }
            }
            5 -> {
                if (!isOpenAdShown
                    && AppSettings.RateMe.shouldShowRateMeTip
                ) {
                    Runnable {
                        isShowenRateDialog = true
                        Fragments.showDialog(RateUsDialog::class.java, supportFragmentManager)
                            .apply {
                                rateCallback = {
                                    if (it == 5) {
                                        Fragments.showDialog(
                                            GoGoolePlayFragment::class.java,
                                            supportFragmentManager
                                        )
                                    } else {
                                        Fragments.showDialog(
                                            FeedbackFragmentDialog::class.java,
                                            supportFragmentManager
                                        )
                                    }
                                }
                            }
                    }.delayRun(500L)
                } else {
                    setupGDPR()
                }
            }
            11 -> {
                // The widget tip is shown only when WidgetTipDialogFragment reports it has not
                // been shown. On that path setupGDPR runs inside the delayed task, right after the
                // dialog is shown.
                if (!WidgetTipDialogFragment.isShownDialog()) {
                    Runnable {
                        Fragments.showDialog(
                            WidgetTipDialogFragment::class.java,
                            supportFragmentManager
                        )
                        setupGDPR()
                    }.delayRun(200L)
                } else {
                    setupGDPR()
                }
            }
            in 5..200 step 5 -> {
                if (!isOpenAdShown
                    && AppSettings.RateMe.shouldShowRateMeTip
                ) {
                    // Here the rating flag is set before the 500 ms delay, so a back press during
                    // the wait already sees the dialog as shown.
                    isShowenRateDialog = true
                    Runnable {
                        Fragments.showDialog(RateUsDialog::class.java, supportFragmentManager)
                            .apply {
                                rateCallback = {
                                    if (it == 5) {
                                        Fragments.showDialog(
                                            GoGoolePlayFragment::class.java,
                                            supportFragmentManager
                                        )
                                    } else {
                                        Fragments.showDialog(
                                            FeedbackFragmentDialog::class.java,
                                            supportFragmentManager
                                        )
                                    }
                                }
                            }
                    }.delayRun(500L)
                } else {
                    setupGDPR()
                }
            }
            else -> setupGDPR()
        }

        // firstLauncher is true only for a count of exactly 1, so only the first recorded launch
        // passes that to the weather update task.
        startServices(launcherNum == 1)
    }

    /**
     * Called by the splash when it finishes; removing the splash before handling the launch count
     * means the prompts appear over HomeFragment.
     */
    override fun onEndSplash() {
        removeSplash()
        handleAppLauncherNum()
    }

    /**
     * Back presses go first to the splash, then to HomeFragment; either may consume them. After
     * that, the app either offers the rating dialog once or uses a press-twice-to-exit rule.
     */
    override fun onBackPressed() {
        try {
            val splash = splashFragment
            if (splash != null && splash.onBackPressed()) {
                return
            }
            val fragment =
                supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment
            if (fragment != null && fragment.onBackPressed()) return

            // The exit rating dialog needs no app-open ad, no ad shown, loaded data, a non-VIP
            // user, no earlier rating dialog and rate-me allowed. Dismissing it finishes the
            // activity.
            if (!isOpenAdShown
                && !TopOnAdManager.isShownAd  //已经显示过广告就不显示还有五星弹窗
                && isDataLoaded
                && !Vip.isVip() && !isShowenRateDialog &&
                AppSettings.RateMe.shouldShowRateMeTip
            ) {
                    isShowenRateDialog = true
                    Fragments.showDialog(
                        RateUsDialog::class.java,
                        supportFragmentManager,
                        ""
                    )
                        .apply {
                            dismissCallback = {
                                finish()
                            }
                            rateCallback = {
                                if (it == 5) {
                                    Fragments.showDialog(
                                        GoGoolePlayFragment::class.java,
                                        supportFragmentManager,
                                        true
                                    )
                                } else {
                                    Fragments.showDialog(
                                        FeedbackFragmentDialog::class.java,
                                        supportFragmentManager,
                                        true
                                    )
                                }
                            }
                        }
            } else {
                // Press-twice-to-exit: the first press shows a toast and arms isReadyToExit for
                // 2000 ms. Example: presses at 0 s and 1.5 s finish the activity, while presses at
                // 0 s and 2.5 s just show the toast again.
                if (!isReadyToExit) {
                    isReadyToExit = true
                    Toast.makeText(
                        this,
                        getText(R.string.st_press_again_exit_application),
                        Toast.LENGTH_SHORT
                    ).show()
                    Runnable { isReadyToExit = false }.delayRun(2000L)
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {

        } catch (oom: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * Double-back exit window flag, only set and cleared by onBackPressed and its delayed reset.
     */
    private var isReadyToExit: Boolean = false

    /**
     * Resets process-wide flags, releases ads, clears image memory and shared data, and disposes
     * the bus subscription. The next HomeActivity in the same process then starts from a clean
     * state; super.onDestroy runs last.
     */
    override fun onDestroy() {
        isOpenAdShown = false
        isShowenRateDialog = false
        showAdPageKey = null
        isSplashed = false
        justAddedLocationKey = null
        TopOnAdManager.relase()
        try {
            Glide.get(applicationContext).clearMemory()
        } catch (e: Exception) {

        } catch (oom: OutOfMemoryError) {
            System.gc()
        }
        GlobalData.clear()
        rxDisposable.notNullDispose()
        isDataLoaded = false
        GlobalData.currentLocation = null

        super.onDestroy()
    }

    private fun setupGDPR(callback: ((Boolean) -> Unit)? = null) {
    }

    /**
     * Always starts the notification service and resets scheduled work. Weather and calendar
     * updates are scheduled only when the location permission record says so, and the daily push
     * and briefing tasks only when daily weather is enabled.
     */
    private fun startServices(firstLauncher: Boolean) {
        WeatherNotificationService.startService(this)
        RemoteUpdateManager.resetAllScheduledTask(this)
        if (WeatherApp.instance.isRecordLocationPermission()) {
            RemoteUpdateManager.startWeatherUpdateTask(
                false,
                firstLauncher = firstLauncher
            )
            RemoteUpdateManager.startCalendarUpdateTask()
        }
        if (AppSettings.isDailyWeather) {
            RemoteUpdateManager.timerLocationPushNotification(true)
            RemoteUpdateManager.briefWeatherTask(true, true)
        }
    }

    companion object {
        /**
         * Intent actions read by handleAction to tell which entry point opened the screen.
         */
        const val ACTION_PUSH_NOTIFICATION =
            "ACTION_PUSH_NOTIFICATION"
        const val ACTION_NOTIFICATION = "ACTION_NOTIFICATION"
        const val ACTION_WEATHER_BRIEFING =
            "ACTION_WEATHER_BRIEFING"
        const val ACTION_ALERT_NOTIFCATION =
            "ACTION_ALERT_NOTIFCATION"
        const val ACTION_WIDGET = "ACTION_WIDGET"
        /**
         * Boolean extra read by loadSplash; when absent, the splash is shown.
         */
        const val KEY_SHOW_SPLASH = "KEY_SHOW_SPLASH"

        fun start(context: Context, action: String) {
            context.startActivity(getIntent(context, action))
        }

        fun getIntent(context: Context, action: String): Intent {
            return Intent(context, HomeActivity::class.java)
                .apply { this.action = action }
        }

        /**
         * Builds a PendingIntent that clears the existing task and opens this screen with the
         * optional bundle under "data". Every call uses request code 0 with FLAG_UPDATE_CURRENT,
         * so PendingIntents differ only by action: a second call with the same action replaces the
         * extras of the first.
         */
        fun getPendingIntent(context: Context, action: String, bundle: Bundle? = null): PendingIntent {
            return getIntent(context, action).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                bundle?.let {
                    putExtra("data", it)
                }
            }.let {
                PendingIntent.getActivity(context, 0, it, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
            }
        }
    }
}
