/*
 * Holds process-wide mutable flags and shared constants as top-level declarations; the flags live
 * only in memory, so each one resets to its initial value when the process restarts.
 */
package com.weather

private const val LOG_TAG = "AppOpenAdManager"
 var isShowenRateDialog: Boolean =false
 var isLocationPermisionShow: Boolean =false
 var isDataLoaded: Boolean =false
 var sLocationContryCode: String?=null
 /**
  * WeatherApp.onCreate sets it true when AppSettings.tempUnitType equals -1, inside the main
  * process only.
  */
 var shouldInitUnit: Boolean = false
 var isSplashed: Boolean = false
 var isOpenAdShown: Boolean = false
 var isShouldGDPR = false
//是否显示 激励广告页面
 var showAdPageKey: String? = null
 var justAddedLocationKey: String? = null
const val ACTION_APP_ADD_WIDGET = "ACTION_APP_ADD_WIDGET"
const val UI_MODE_IMG_ALPHA = 0.3f
const val UI_MODE_SHADOW_ALPHA = 0.7f
const val ACTION_CONFIG_PIN = "ACTION_CONFIG_PIN"


const val KEY_DATA = "data"
const val KEY_DATA1 = "data1"
const val KEY_DATA2 = "data2"
const val KEY_DATA3 = "data3"
const val KEY_DATA4 = "data4"
const val KEY_DATA5 = "data5"
const val KEY_TIMEZONE = "timezone"

val FEEDBACK_EMAIL = "feedback@mail.example"
val TEAM_OF_USE_LINK = "https://policy.example/privacy-policy"
val PRIVACY_POLICY_LINK = "https://policy.example/privacy-policy"
