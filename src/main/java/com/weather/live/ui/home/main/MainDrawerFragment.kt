/*
 * Builds the side-drawer menu inside a parent fragment: each row logs an analytics event and then
 * opens a screen, dialog or web page, closing the drawer through the parent when it implements
 * DrawerCallback. The location-permission row drives a chain: check fine location, ask the system
 * or explain in a tip dialog, then move on to background location. A few boolean fields carry
 * state between the click path, onRequestPermissionsResult and onResume, which re-checks
 * permissions after the user comes back from the settings screen or a permission dialog. The
 * animated permission tip row is shown or hidden from setUserVisibleHint and hidden again when the
 * view is torn down.
 */
package com.weather.live.ui.home.main

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentDrawerBinding
import com.dalrarix.lib.RateUsDialog
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.UIUtils
import com.util.clickDelay
import com.util.delayRun
import com.util.hasBackgroundLocationPermission
import com.util.hasLocationPermission
import com.weather.PRIVACY_POLICY_LINK
import com.weather.live.TopOnAdManager
import com.weather.live.ui.FeedBackActivity
import com.weather.live.ui.FeedbackFragmentDialog
import com.weather.live.ui.GoGoolePlayFragment
import com.weather.live.ui.IconExplainActivity
import com.weather.live.ui.home.BackgroundLocaitonPermissionDialog
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.live.ui.home.SettingDialogFragment
import com.weather.live.ui.locatemanager.LocationManagerActivity
import com.weather.live.ui.setting.SettingActivity
import com.weather.live.ui.setting.SettingViewModel
import com.weather.tools.commonutil.IntentUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainDrawerFragment : Hilt_MainDrawerFragment<FragmentDrawerBinding>() {
    private val settingViewModel: SettingViewModel by viewModels()
    /**
     * Once true, showLocationTipButton returns early, so the tip row stays hidden; the shown code
     * only ever sets it to true, after fine location is granted.
     */
    private var isHidePermissionLayout = false
    /**
     * Snapshot of the fine-location state taken in checkAndRequestLocationPermission;
     * onRequestPermissionsResult compares against it to tell whether a grant is new.
     */
    private var hasLocationPermission = false
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private val REQUEST_CODE_LOCATION_1 = 0x111
    /**
     * Decides whether handleLocationPermissionOK goes on to the background-location step: true
     * after a runtime grant, false after a return from the settings screen.
     */
    private var isRetryPermission = true
    /**
     * Set before the user is sent to the settings screen or the background dialog, so the next
     * onResume knows to re-check permissions.
     */
    internal var isGotoPermissionOnDetails = false
    /**
     * Null when the parent does not implement DrawerCallback; every use is a safe call, so closing
     * the drawer is then skipped.
     */
    private val callback by lazy {
        (parentFragment as? DrawerCallback)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom padding equal to the navigation bar height keeps the last rows from sitting under
        // the bar.
        if (UIUtils.isNavigationBarShow(requireActivity())) {
            val navBarHeight = UIUtils.getNavigationBarHeight(requireActivity())
            binding.lyRoot.setPadding(0, 0, 0, navBarHeight)
        }
        // An empty listener makes the root consume taps, so clicks on blank drawer space do not
        // reach views behind it.
        binding.lyRoot.setOnClickListener { }
        binding.lyFeedback.clickDelay {
            clickFeedback()
        }
        binding.lyPrivacyPolicy.clickDelay {
            clickPrivacyPolicy()
        }
        binding.lyIconExplain.clickDelay {
            clickIconExplain()
        }
        binding.lySetting.clickDelay {
            clickSetting()
        }
        binding.lyUnitSetting.clickDelay {
            clickUnitSetting()
        }
        binding.lyLoationManager.clickDelay {
            clickLocationManager()
        }
        binding.lyRate.clickDelay {
            clickRate()
        }
        binding.lyLocationPermission.clickDelay {
            clickLocationPermission()
        }
    }

    private fun clickLocationPermission() {
        AnalysisUtils.logEvent("drawer_location_permision")
        checkAndRequestLocationPermission()
    }

    /**
     * Three outcomes: fine granted and background missing goes to the background step; both
     * granted does nothing; fine missing asks the system. Passing true as isRetryRequest bypasses
     * the settings-dialog branch.
     */
    private fun checkAndRequestLocationPermission() {
        hasLocationPermission = context.hasLocationPermission()
        val hasLocationBackground = context.hasBackgroundLocationPermission()
        if (hasLocationPermission) {
            if (!hasLocationBackground) {
                gotoRequestBackgroundLocation()
            }
        } else {
            requestLocationPermission(true, REQUEST_CODE_LOCATION_1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isGotoPermissionOnDetails) {
            isGotoPermissionOnDetails = false
            // Cleared before handleLocationPermissionOK so that, coming back from settings, it
            // only adds the location and does not start another background prompt.
            isRetryPermission = false
            handleLocationPermissionOK()
            //判断是否有精确定位权限，如果有则隐藏提示按钮
            if (requireContext().hasLocationPermission()) {
                isHidePermissionLayout = true
                hideLocationTipButton()
            }
        }
    }

    override fun onDestroyView() {
        // Hiding here also clears the tip animation before the view goes away.
        hideLocationTipButton()
        super.onDestroyView()
    }

    /**
     * Runs only while fine location is held: it adds the current location and then, if
     * isRetryPermission is true, moves on to the background request.
     */
    private fun handleLocationPermissionOK() {
        //有精确定位就更新当前位置
        if (requireContext().hasLocationPermission()) {
            settingViewModel.addMyLocation()
            if (isRetryPermission) {
                //只有有精确定位权限时才能申请后台定位权限
                gotoRequestBackgroundLocation()
            }
        }
    }

    private fun requestLocationPermission(isRetryRequest: Boolean, request: Int) {
        // The settings dialog is used only when no rationale should be shown and this is not a
        // retry; the only caller passes true, so it reaches the system prompt.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && !isRetryRequest
        ) {
            setupLocationInSetting(false)
        } else {
            // API 30 and newer and pre-Q request the same pair; only API 29 (Q) asks for
            // background location in the same request, because from API 30 it must be requested on
            // its own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), request
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ), request
                )
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), request
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_LOCATION_1) {
            if (requireContext().hasLocationPermission()) {
                // The tip is hidden only when this grant changes the earlier snapshot, and the
                // snapshot is updated afterwards.
                if (!hasLocationPermission) {
                    isHidePermissionLayout = true
                    hideLocationTipButton()
                }
                isRetryPermission = true
                handleLocationPermissionOK()
                hasLocationPermission = true
            } else {
                // After a denial, a true rationale means the user may still be asked, so only a
                // toast appears; false means the prompt is blocked, so the settings tip dialog is
                // shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    Toast.makeText(
                        context, R.string.allow_location_permission_error,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    if (!requireContext().hasLocationPermission()) {
                        setupLocationInSetting(false)
                    }
                }
            }
        }
    }

    /**request android background permission*/
    private fun requestBackgroundLocationPermission() {
        // Returns at once if background location is already granted; the dialog is shown only on Q
        // and newer.
        if (requireContext().hasBackgroundLocationPermission()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Confirming asks for background location from the dialog fragment itself with
                // code 123, so this fragment's handler, which matches only its own code, never
                // sees the result. Errors while showing the dialog are swallowed, and
                // OutOfMemoryError triggers a GC request.
                Fragments.showDialog(
                    BackgroundLocaitonPermissionDialog::class.java,
                    parentFragmentManager
                ).also { dialog ->
                    dialog.confirmListener = {
                        dialog.requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 123
                        )
                    }
                    // Cancelling only closes the dialog; no state changes.
                    dialog.cancelListener = {
                    }
                }
            } catch (e: Exception) {

            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }
    }

    private fun gotoRequestBackgroundLocation() {
        //判断是否需要引导后台定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requireContext().hasBackgroundLocationPermission()) return
            val requestBg = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            if (requestBg) {//弹出说明对话框解释为什么要申请后台定位权限
                AnalysisUtils.logEvent("drawer_blocation_setup")
                // Flagged so the next onResume re-checks after the explanation dialog and the
                // system prompt are dismissed.
                isGotoPermissionOnDetails = true
                requestBackgroundLocationPermission()
            } else {//跳转到设置页面授权后台定位权限
                setupLocationInSetting(true)
            }
        }
    }

    /**
     * setup most permisson in setting
     */
    private fun setupLocationInSetting(isBackground: Boolean) {
        try {
            // Cleared first and set again only when the user confirms for foreground location. For
            // example, with isBackground true, a trip to settings leaves the flag false and
            // onResume does nothing.
            isGotoPermissionOnDetails = false
            Fragments.showDialog(
                LocationSettingTipDialog::class.java,
                parentFragmentManager
            ).run {
                confirmListener = {
                    if (!isBackground) {
                        isGotoPermissionOnDetails = true
                    }
                    AnalysisUtils.logEvent("drawer_blocation_goto_setting")
                    IntentUtils.startInstalledAppDetailsActivity(requireActivity())
                }
                cancelListener = {
                    AnalysisUtils.logEvent("drawer_blocation_goto_cancel")
                }
            }
        } catch (e: Exception) {

        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    private fun clickFeedback() {
        AnalysisUtils.logEvent("drawer_click_feedback")
        gotoFeedback()
    }

    private fun clickPrivacyPolicy() {
        AnalysisUtils.logEvent("drawer_click_privacy")
        gotoPrivacyPolicy()
    }

    private fun clickIconExplain() {
        AnalysisUtils.logEvent("drawer_click_icon_desc")
        IconExplainActivity.start(requireContext())
    }

    private fun clickSetting() {
        AnalysisUtils.logEvent("drawer_click_setting")
        // The drawer is closed before the settings screen starts.
        callback?.onCloseDrawer()
        SettingActivity.start(requireContext())
    }

    private fun clickUnitSetting() {
        AnalysisUtils.logEvent("drawer_unit_setting")
        Fragments.showDialog(SettingDialogFragment::class.java, parentFragmentManager)
    }

    private fun clickLocationManager() {
        AnalysisUtils.logEvent("drawer_click_location_manager")
        // The location manager opens in the ad call's completion lambda, while the drawer is
        // closed right away without waiting for it.
        TopOnAdManager.showInterstitialAd(requireActivity()) {
            LocationManagerActivity.start(requireContext())
        }
        callback?.onCloseDrawer()
    }

    private fun clickRate() {
        AnalysisUtils.logEvent("drawer_click_rate")
        callback?.onCloseDrawer()
        // Posted through delayRun(150) after closing the drawer. getFragmentManager is read when
        // the runnable runs; if it is null by then, no dialog appears. A rating of exactly 5 opens
        // GoGoolePlayFragment, and any other value, such as 4, opens FeedbackFragmentDialog.
        Runnable {
            val fragmentManager = fragmentManager
            if (null != fragmentManager) {
                val rateDialog =
                    Fragments.showDialog(RateUsDialog::class.java, fragmentManager) as RateUsDialog
                rateDialog.rateCallback = { rate ->
                    if (rate == 5) {
                        Fragments.showDialog(GoGoolePlayFragment::class.java, fragmentManager)
                    } else {
                        Fragments.showDialog(FeedbackFragmentDialog::class.java, fragmentManager)
                    }
                }
            }
        }.delayRun(150)
    }

    private fun gotoFeedback() {
        FeedBackActivity.start(requireContext())
    }

    private fun gotoPrivacyPolicy() {
        callback?.onCloseDrawer()
        // Uses a Custom Tab with the app's primary and accent colours when supported; otherwise it
        // falls back to IntentUtils.openUrl.
        if (IntentUtils.isChromeCustomTabsSupported(requireContext())) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(resources.getColor(R.color.colorPrimary))
                .setSecondaryToolbarColor(resources.getColor(R.color.colorAccent))
                .build()
            customTabsIntent.launchUrl(requireContext(), Uri.parse(PRIVACY_POLICY_LINK))
        } else {
            IntentUtils.openUrl(requireContext(), PRIVACY_POLICY_LINK)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Acts only after the layout is initialized, so binding is not touched before the view
        // exists.
        if (this.isLayoutInitized) {
            if (isVisibleToUser) {
                showLocationTipButton()
            } else {
                hideLocationTipButton()
            }
        }
    }

    private fun showLocationTipButton() {
        // The event is logged even when the early return below skips showing the row.
        AnalysisUtils.logEvent("show_location_tip_button")
        if (isHidePermissionLayout) return
        //如果没有精确位置权限或者没有后台位置权限， 那么显示提示按钮
        if (!requireContext().hasLocationPermission() || !requireContext().hasBackgroundLocationPermission()
        ) {
            // Shown when either fine or background location is missing, together with the looping
            // tip animation.
            binding.lyLocationPermission.visibility = View.VISIBLE
            binding.lyLocationPermission.startAnimation(
                AnimationUtils.loadAnimation(
                    requireActivity(), R.anim.anim_location_tip
                )
            )
        }
    }

    private fun hideLocationTipButton() {
        // Setting GONE alone would not stop a running animation, so it is also cleared.
        binding.lyLocationPermission.visibility = View.GONE
        //hide anim
        binding.lyLocationPermission.clearAnimation()
    }

}
