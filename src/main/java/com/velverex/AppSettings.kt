/*
 * Holds the app's settings in one singleton over a key/value store that SPUtils returns for the
 * APP_SETTING name. Simple flags read and write that store directly. Unit, format, theme and
 * display settings also keep a copy in a private MutableLiveData: the getter prefers that copy,
 * the setter updates both, and each public LiveData accessor fills itself from the getter the
 * first time it is read. Unit settings use -1 to mean "not chosen yet", and either
 * changSettingInit, from a country code, or settingInit, from the device locale, fills them in.
 * Nested objects keep launcher counts, the city list and rating state in the same store.
 */
package com.velverex

import android.annotation.SuppressLint
import android.text.format.DateFormat
import androidx.core.util.ObjectsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weather.WeatherApp
import com.weather.tools.commonutil.SPUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppSettings {

    /**
     * Each backing MutableLiveData stays null until its public accessor or its property setter
     * gives it a value. While it is null, the matching property reads the store instead. Writing
     * these values goes through LiveData.setValue, so it has to happen on the main thread.
     */
    private val _dailyItemLiveData = MutableLiveData<Int>()
    @SuppressLint("StaticFieldLeak")
    private val spUtils = SPUtils.getInstance(APP_SETTING)
    private val _notificationKeyLiveData = MutableLiveData<String>()
    private val _tempUnitLiveData = MutableLiveData<Int>()
    private val _windUnitLiveData = MutableLiveData<Int>()
    private val _pressureUnitLiveData = MutableLiveData<Int>()
    private val _notificationLiveData = MutableLiveData<Boolean>()
    private val _daliyWeatherLiveData = MutableLiveData<Boolean>()
    private val _pagerPostionKeyLiveData = MutableLiveData<String>()
    private val _timeUnitLiveData = MutableLiveData<Int>()
    private val _dateUnitLiveData = MutableLiveData<Int>()
    private val _precipitationUnitLiveData = MutableLiveData<Int>()
    private val _visibiltyUnitLiveData = MutableLiveData<Int>()
    private val _hideBackgroundLiveData = MutableLiveData<Boolean>()
    private val _iconLiveData = MutableLiveData<Int>()
    private val _uiModeLiveData = MutableLiveData<Int>()
    private val _themeLiveData = MutableLiveData<Int>()
    private val _frameAlphaLiveData = MutableLiveData<Int>()
    private val _boxMarginLiveData = MutableLiveData<Boolean>()

    var isExpandNotifcation: Boolean
        get() = spUtils.getBoolean(KEY_NOTIFICATION_EXPAND, true)
        set(value) {
            spUtils.put(KEY_NOTIFICATION_EXPAND, value)
        }

    var isCloseVipBanner: Boolean
        get() = spUtils.getBoolean(KEY_CLOSE_VIP_BANNER, false)
        set(value) {
            spUtils.put(KEY_CLOSE_VIP_BANNER, value)
        }

    var isShownGDPR: Boolean
        get() = spUtils.getBoolean(KEY_GDPR, false)
        set(value) {
            spUtils.put(KEY_GDPR, value)
        }

    /**
     * The default is 10 when nothing is stored. The setter compares against the current getter
     * value, so writing the same alpha again neither emits to observers nor writes to the store.
     */
    var frameAlpha: Int
        get() = _frameAlphaLiveData.value ?: spUtils.getInt(KEY_FRAME_COLOR, 10)
        set(value) {
            if (value != frameAlpha) {
                _frameAlphaLiveData.value = value
                spUtils.put(KEY_FRAME_COLOR, value)
            }
        }


    var boxMargin: Boolean
        get() = _boxMarginLiveData.value ?: spUtils.getBoolean(KEY_CONTENT_MARGIN, false)
        set(value) {
            if (value != boxMargin) {
                _boxMarginLiveData.value = value
                spUtils.put(KEY_CONTENT_MARGIN, value)
            }
        }


    var isAnimationEffect: Boolean
        get() = spUtils.getBoolean(KEY_ANIM_EFFECT, false)
        set(value) {
            spUtils.put(KEY_ANIM_EFFECT, value)
        }

    var isFeedbackToEmail: Boolean
        get() = spUtils.getBoolean(KEY_FEEDBACK_MAIL, true)
        set(value) {
            spUtils.put(KEY_FEEDBACK_MAIL, value)
        }

    /**
     * The alert ID is appended to a shared prefix, so each ID gets its own flag. For example,
     * alertID 42 is kept under "K_ALERT_SHW42".
     */
    fun isAlertShown(alertID: Int): Boolean {
        return spUtils.getBoolean(KEY_ALERT_SHOW + alertID, false)
    }

    fun recordAlertShow(alertID: Int) {
        spUtils.put(KEY_ALERT_SHOW + alertID, true)
    }

    /**
     * This time is kept only in memory and is set only by the lastLocalKey setter. It is 0 after
     * every process start, even when a key is still stored.
     */
    var lastLocationSavedTime: Long = 0
        private set

    // The last located key is only trusted for 15 minutes after it was saved
    fun getVailLastLocatKey(): String? {
        // Because lastLocationSavedTime starts at 0, the difference is huge until lastLocalKey is
        // set in this process, so the stored key is withheld. A key saved 10 minutes ago is
        // returned; one saved 15 or more minutes ago is not.
        val minusSave =
                System.currentTimeMillis() - lastLocationSavedTime
        if (minusSave >= TimeUnit.MINUTES.toMillis(15)) return null
        return lastLocalKey
    }

    var currentTheme: Int
        get() = _themeLiveData.value ?: spUtils.getInt(KEY_CURRENT_THEME, 0)
        set(value) {
            if (value != currentTheme) {
                _themeLiveData.value = value
                spUtils.put(KEY_CURRENT_THEME, value)
            }
        }

    var isUseLocation: Boolean
        get() = spUtils.getBoolean(KEY_USE_LOCATION, false)
        set(value) {
            spUtils.put(KEY_USE_LOCATION, value)
        }

    var isNeverLDialog: Boolean
        get() = spUtils.getBoolean(KEY_DIALOG_SHOW, false)
        set(value) {
            spUtils.put(KEY_DIALOG_SHOW, value)
        }

    var darkSkyOverlay: Int
        get() = spUtils.getInt("darkstky", 0)
        set(value) {
            spUtils.put("darkstky", value)
        }

    /**
     * Each LiveData accessor below follows the same pattern. On first read it seeds the value from
     * the matching property, which reads the store, and then hands out the same instance as
     * read-only LiveData. Because seeding calls setValue, the first read also has to be on the
     * main thread.
     */
    val notificationKeyLiveData: LiveData<String>
        get() {
            if (null == _notificationKeyLiveData.value) {
                _notificationKeyLiveData.value = notificationKey
            }
            return _notificationKeyLiveData
        }

    val tempUnitLiveData: LiveData<Int>
        get() {
            if (null == _tempUnitLiveData.value) {
                _tempUnitLiveData.value = tempUnitType
            }
            return _tempUnitLiveData
        }
    val windUnitLiveData: LiveData<Int>
        get() {
            if (null == _windUnitLiveData.value) {
                _windUnitLiveData.value = windUnitType
            }
            return _windUnitLiveData
        }
    val pressureUnitLiveData: LiveData<Int>
        get() {
            if (null == _pressureUnitLiveData.value) {
                _pressureUnitLiveData.value = pressureType
            }
            return _pressureUnitLiveData
        }
    val notificationLiveData: LiveData<Boolean>
        get() {
            if (null == _notificationLiveData.value) {
                _notificationLiveData.value = isNotificationOpen
            }
            return _notificationLiveData
        }
    val daliyWeatherLiveData: LiveData<Boolean>
        get() {
            if (null == _daliyWeatherLiveData.value) {
                _daliyWeatherLiveData.value = isDailyWeather
            }
            return _daliyWeatherLiveData
        }

    val pagerPostionKeyLiveData: LiveData<String>
        get() {
            if (null == _pagerPostionKeyLiveData.value) {
                _pagerPostionKeyLiveData.value = pagePositionKey
            }
            return _pagerPostionKeyLiveData
        }
    val timeFormatLiveData: LiveData<Int>
        get() {
            if (null == _timeUnitLiveData.value) {
                _timeUnitLiveData.value = timeFormatType
            }
            return _timeUnitLiveData
        }

    val dateFormatLiveData: LiveData<Int>
        get() {
            if (null == _dateUnitLiveData.value) {
                _dateUnitLiveData.value = dateFormatType
            }
            return _dateUnitLiveData
        }
    val precipitationUnitLiveData: LiveData<Int>
        get() {
            if (null == _precipitationUnitLiveData.value) {
                _precipitationUnitLiveData.value = precipitationType
            }
            return _precipitationUnitLiveData
        }

    val visibiltyUnitLiveData: LiveData<Int>
        get() {
            if (null == _visibiltyUnitLiveData.value) {
                _visibiltyUnitLiveData.value = visibilityUnitType
            }
            return _visibiltyUnitLiveData
        }
    val hideBackgroundLiveData: LiveData<Boolean>
        get() {
            if (null == _hideBackgroundLiveData.value) {
                _hideBackgroundLiveData.value = isHideBackgroundImage
            }
            return _hideBackgroundLiveData
        }

    val iconLiveData: LiveData<Int>
        get() {
            if (null == _iconLiveData.value) {
                _iconLiveData.value = iconType
            }
            return _iconLiveData
        }

    val dailyItemLiveData: LiveData<Int>
        get() {
            if (null == _dailyItemLiveData.value) {
                _dailyItemLiveData.value = dailyItemType
            }
            return _dailyItemLiveData
        }
    val uiModeLiveData: LiveData<Int>
        get() {
            if (null == _uiModeLiveData.value) {
                _uiModeLiveData.value = uiModeType
            }
            return _uiModeLiveData
        }

    val themeLiveData: LiveData<Int>
        get() {
            if (null == _themeLiveData.value) {
                _themeLiveData.value = currentTheme
            }
            return _themeLiveData
        }

    val frameAlphaLiveData: LiveData<Int>
        get() {
            if (null == _frameAlphaLiveData.value) {
                _frameAlphaLiveData.value = frameAlpha
            }
            return _frameAlphaLiveData
        }

    val boxMarginLiveData: LiveData<Boolean>
        get() {
            if (null == _boxMarginLiveData.value) {
                _boxMarginLiveData.value = boxMargin
            }
            return _boxMarginLiveData
        }

    /**
     * Launcher state lives in the outer store under its own keys.
     */
    object Launcher {
        private const val KEY_MAIN_LAUNCHER_COUNT = "KEY_MAIN_LAUNCHER_COUNT"
        private const val KEY_SPLASH_SHOW = "KEY_SPLASH_SHOW"

        var isSplashShown: Boolean
            get() = spUtils.getBoolean(KEY_SPLASH_SHOW, false)
            set(value) {
                spUtils.put(KEY_SPLASH_SHOW, value)
            }

        val appLauncherNum: Int
            get() = spUtils.getInt(KEY_MAIN_LAUNCHER_COUNT, 0)

        /**
         * This reads the current count and writes it back plus one, for example 3 becomes 4. The
         * count starts from 0 when nothing is stored.
         */
        fun recordLauncherApp() {
            spUtils.put(KEY_MAIN_LAUNCHER_COUNT, appLauncherNum + 1)
        }
    }

    /**
     * The guard lives only in memory, so changSettingInit does its work at most once per process,
     * and only if nothing has run it earlier.
     */
    private var isFirstSetupUnit = false
    /**
     * Unlike settingInit, this overwrites the unit settings even when they were already chosen.
     * Case-insensitive examples: "us" gives temp 1, wind 1, visibility 1, precipitation 2. "GB"
     * gives temp 0 and the same other values. "RU" gives temp 0, wind 2, visibility 0,
     * precipitation 0.
     */
    fun changSettingInit(contryID: String) {
        if (isFirstSetupUnit) {
            return
        }
        isFirstSetupUnit = true
        tempUnitType = if (contryID.equals(Locale.US.country, ignoreCase = true)) 1 else 0

        if (contryID.equals(Locale.UK.country, ignoreCase = true) || contryID.equals(Locale.US.country, ignoreCase = true)) {
            windUnitType = 1
            visibilityUnitType = 1
            precipitationType = 2
        } else {
            windUnitType = 0
            visibilityUnitType = 0
            precipitationType = 0
        }

        // This runs after the UK/US branch, so a Russian country code still ends up with wind unit
        // 2.
        if (contryID.equals("ru", ignoreCase = true)) {
            windUnitType = 2
        }
    }

    /**
     * This fills only the settings that are still -1, so values chosen by the user or by
     * changSettingInit stay as they are. pressureType and uiModeType default to 0, not -1, so this
     * method never touches them.
     */
    fun settingInit() {
        if (tempUnitType == -1) {
            tempUnitType = if (Locale.getDefault().country == Locale.US.country) 1 else 0
        }
        if (windUnitType == -1) {
            // The test is on the language, not the country. English in any region gives 1, Russian
            // gives 2, and anything else gives 0.
            windUnitType = if (Locale.getDefault().language.startsWith(Locale.ENGLISH.language)) {
                1
            } else if ("ru".equals(Locale.getDefault().language, ignoreCase = true)) {
                2
            } else {
                0
            }
        }
        if (visibilityUnitType == -1) {
            visibilityUnitType = if (Locale.getDefault().language.startsWith(Locale.ENGLISH.language)) {
                1
            } else {
                0
            }
        }
        if (dateFormatType == -1) {
            val locale = Locale.getDefault()
            // Only the exact en_US locale gives 1. en_GB matches the English-language test and
            // gives 0. A language outside the list, such as German, gives 2.
            dateFormatType = if (locale == Locale.US) {
                1
            } else if (("ru".equals(locale.language, ignoreCase = true))
                    || locale.language == Locale.ENGLISH.language
                    || locale.language == Locale.FRANCE.language
                    || locale.language == Locale.ITALY.language
                    || ("fi".equals(locale.language, ignoreCase = true))
                    || ("no".equals(locale.language, ignoreCase = true))
                    || ("es".equals(locale.language, ignoreCase = true))
                    || ("th".equals(locale.language, ignoreCase = true))
            ) {
                0
            } else {
                2
            }
        }
        if (precipitationType == -1) {
            val locale = Locale.getDefault()
            // In this path, countries other than US and UK get 1. changSettingInit gives those
            // countries 0 instead.
            precipitationType = when (locale.country) {
                Locale.US.country, Locale.UK.country -> 2
                else -> 1
            }
        }
        if (timeFormatType == -1) {
            // 1 means the system clock is set to 24-hour format for the app context.
            timeFormatType = if (DateFormat.is24HourFormat(WeatherApp.instance)) 1 else 0
        }
    }

    /**
     * Each typed setter below compares against its own getter first. Writing an unchanged value
     * therefore produces no LiveData emission and no store write.
     */
    @UiModeType
    var uiModeType: Int
        get() = _uiModeLiveData.value ?: spUtils.getInt(KEY_UI_MODE, 0)
        set(value) {
            if (value != uiModeType) {
                _uiModeLiveData.value = value
                spUtils.put(KEY_UI_MODE, value)
            }
        }

    @TempUnitType
    var tempUnitType: Int
        get() = _tempUnitLiveData.value ?: spUtils.getInt(KEY_TEMP_UNIT, -1)
        set(value) {
            if (value != tempUnitType) {
                _tempUnitLiveData.value = value
                spUtils.put(KEY_TEMP_UNIT, value)
            }
        }

    @WindUnitType
    var windUnitType: Int
        get() = _windUnitLiveData.value ?: spUtils.getInt(KEY_WIND_UNIT, -1)
        set(value) {
            if (value != windUnitType) {
                _windUnitLiveData.value = value
                spUtils.put(KEY_WIND_UNIT, value)
            }
        }


    @DateFormatType
    var dateFormatType: Int
        get() = _dateUnitLiveData.value ?: spUtils.getInt(KEY_DATE_FORMAT, -1)
        set(value) {
            if (value != dateFormatType) {
                _dateUnitLiveData.value = value
                spUtils.put(KEY_DATE_FORMAT, value)
            }
        }
    @TimeFormatType
    var timeFormatType: Int
        get() = _timeUnitLiveData.value ?: spUtils.getInt(KEY_TIME_FORMAT, -1)
        set(value) {
            if (value != timeFormatType) {
                _timeUnitLiveData.value = value
                spUtils.put(KEY_TIME_FORMAT, value)
            }
        }

    @PrecipitationUnitType
    var precipitationType: Int
        get() = _precipitationUnitLiveData.value ?: spUtils.getInt(KEY_PRECIP_UNIT, -1)
        set(value) {
            if (value != precipitationType) {
                _precipitationUnitLiveData.value = value
                spUtils.put(KEY_PRECIP_UNIT, value)
            }
        }

    @VisibilityUnitType
    var visibilityUnitType: Int
        get() = _visibiltyUnitLiveData.value ?: spUtils.getInt(KEY_VISIBILITY_UNIT, -1)
        set(value) {
            if (value != visibilityUnitType) {
                _visibiltyUnitLiveData.value = value
                spUtils.put(KEY_VISIBILITY_UNIT, value)
            }
        }

    @PressureUnitType
    var pressureType: Int
        get() = _pressureUnitLiveData.value ?: spUtils.getInt(KEY_PRESSURE_UNIT, 0)
        set(value) {
            if (value != pressureType) {
                _pressureUnitLiveData.value = value
                spUtils.put(KEY_PRESSURE_UNIT, value)
            }
        }

    var isHideBackgroundImage: Boolean
        get() = _hideBackgroundLiveData.value ?: spUtils.getBoolean(KEY_BACKGROUND, false)
        set(value) {
            if (value != isHideBackgroundImage) {
                _hideBackgroundLiveData.value = value
                spUtils.put(KEY_BACKGROUND, value)
            }
        }
    var isShowExitDialog: Boolean
        get() = spUtils.getBoolean(KEY_BACK_DIALOG, true)
        set(value) {
            spUtils.put(KEY_BACK_DIALOG, value)
        }


    var isNotificationOpen: Boolean
        get() = _notificationLiveData.value ?: spUtils.getBoolean(FUNCTION_NOTIFICATION_SWITCH, true)
        set(value) {
            if (value != isNotificationOpen) {
                _notificationLiveData.value = value
                spUtils.put(FUNCTION_NOTIFICATION_SWITCH, value)
            }
        }

    /**
     * This toggles by going through the setter, so observers of notificationLiveData see the new
     * value.
     */
    fun switchNotificationOpen() {
        isNotificationOpen = !isNotificationOpen
    }

    var isDailyWeather: Boolean
        get() = _daliyWeatherLiveData.value ?: spUtils.getBoolean(FUNCTION_DAILY_WEATHER_SWITCH, true)
        set(value) {
            if (value != isDailyWeather) {
                _daliyWeatherLiveData.value = value
                spUtils.put(FUNCTION_DAILY_WEATHER_SWITCH, value)
            }
        }

    fun switchhDailyWeather() {
        isDailyWeather = !isDailyWeather
    }

    /**
     * Each widget ID has its own key. For example, widget 7 reads "K_WLC7". A widget with no saved
     * key gives null.
     */
    fun getWidgetLocationKey(widget: Int): String? {
        return spUtils.getString(KEY_WIDGET_LC + widget, null)
    }

    fun saveWidgetLocationKey(widget: Int, key: String?) {
        spUtils.put(KEY_WIDGET_LC + widget, key)
    }

    object Cities {
        private const val KEY_ADDED_CITY = "KEY_ADDED_CITY"
        private const val KEY_CITY_LIST = "KEY_CITY_LIST"
        private const val KEY_SETTING_LOCATION = "KEY_SELECT_LOCATION"

        /**
         * The list is kept as one ";"-joined string, so entries must not contain ";" or they come
         * back split apart. Setting ["a","b"] stores "a;b", and an empty list stores "".
         */
        var cities: List<String>
            get() = stringToList(spUtils.getString(KEY_CITY_LIST, null)).toList()
            set(value) {
                spUtils.put(KEY_CITY_LIST, listToString(value))
            }

        private fun clearCities(): Boolean {
            val cities = cities
            if (cities.isNotEmpty()) {
                this.cities = ArrayList()
                return true
            }
            return false
        }

        var isAddedCity: Boolean
            get() = spUtils.getBoolean(KEY_ADDED_CITY, false)
            set(value) {
                spUtils.put(KEY_ADDED_CITY, value)
            }

        /**
         * Setting null removes the key rather than storing an empty value, so the getter then
         * returns null.
         */
        var settingLocationKey: String?
            get() = spUtils.getString(KEY_SETTING_LOCATION, null)
            set(value) {
                if (value == null) {
                    spUtils.remove(KEY_SETTING_LOCATION)
                } else {
                    spUtils.put(KEY_SETTING_LOCATION, value)
                }
            }
    }

    var notificationTheme: Int
        get() = spUtils.getInt(KEY_NOTIFICATION_THEME, 0)
        set(value) {
            spUtils.put(KEY_NOTIFICATION_THEME, value)
        }

    @IconType
    var iconType: Int
        get() {
            return _iconLiveData.value ?: spUtils.getInt(KEY_ICON_TYPE, 1)
        }
        set(value) {
            // Unlike the other LiveData-backed setters, this one writes to the store on every
            // call. Only the LiveData emission is skipped when the value has not changed.
            if (null == _iconLiveData.value || _iconLiveData.value != value) {
                _iconLiveData.value = value
            }
            spUtils.put(KEY_ICON_TYPE, value)
        }

    var radarType: Int
        get() = spUtils.getInt(KEY_RADRA_TYPE, -1)
        set(value) {
            spUtils.put(KEY_RADRA_TYPE, value)
        }

    @DailyItemType
    var dailyItemType: Int
        get() = _dailyItemLiveData.value ?: spUtils.getInt(KEY_DAILY_ITEM_TYPE, 0)
        set(value) {
            // This follows the same pattern as iconType: the emission happens only on a change or
            // a first value, but the store is always written.
            if (null == _dailyItemLiveData.value || value != _dailyItemLiveData.value) {
                _dailyItemLiveData.value = value
            }
            spUtils.put(KEY_DAILY_ITEM_TYPE, value)
        }

    /**
     * A null or empty list becomes "", and other lists are joined with ";". For example,
     * ["x","y","z"] becomes "x;y;z".
     */
    fun listToString(list: List<String>?): String {
        return list?.takeIf { it.isNotEmpty() }?.toTypedArray()?.joinToString(";") ?: ""
    }

    /**
     * Null or "" gives an empty list. Trailing empty pieces are dropped, so "a;b;" gives
     * ["a","b"], but inner ones stay, so "a;;b" gives ["a","","b"].
     */
    fun stringToList(text: String?): List<String> {
        return text?.takeIf { it.isNotEmpty() }?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()?.let { listOf(*it) }
                ?: emptyList()
    }

    /**
     * This has no store key of its own. While the LiveData is empty, it shows the Cities
     * settingLocationKey, and the setter writes through to that key.
     */
    var notificationKey: String?
        get() {
            val keyLiveData = _notificationKeyLiveData.value
            return if (null != keyLiveData) {
                keyLiveData
            } else {
                Cities.settingLocationKey
            }
        }
        set(widgetKey) {
            // An equal value, including null to null, returns early so observers are not notified.
            if (ObjectsCompat.equals(widgetKey, notificationKey)) {
                return
            }
            Cities.settingLocationKey = widgetKey
            _notificationKeyLiveData.value = widgetKey
        }

    /**
     * The setter updates the LiveData before the store. Null removes the stored key, and the
     * getter then falls back to the store and finds nothing.
     */
    var pagePositionKey: String?
        set(itemKey) {
            if (pagePositionKey != itemKey) {
                _pagerPostionKeyLiveData.value = itemKey
                if (itemKey == null) {
                    spUtils.remove(KEY_PAGER_POSTION_KEY)
                } else {
                    spUtils.put(KEY_PAGER_POSTION_KEY, itemKey)
                }
            }
        }
        get() {
            val keyLiveData = _pagerPostionKeyLiveData.value
            return keyLiveData ?: spUtils.getString(KEY_PAGER_POSTION_KEY, null)
        }

    var lastLocalKey: String?
        set(goolgeLocationKey) {
            if (goolgeLocationKey != null) {
                lastLocationSavedTime = System.currentTimeMillis()
                spUtils.put(KEY_LAST_LOCAL_KET, goolgeLocationKey)
            } else {
                spUtils.remove(KEY_LAST_LOCAL_KET)
            }
        }
        get() = spUtils.getString(KEY_LAST_LOCAL_KET, null)

    /**
     * The flag defaults to true for a key that has never been seen. If the lookup throws an
     * exception, the method answers false and the tip is not shown.
     */
    fun shouldShowConfirmLocationTip(key: String): Boolean {
        return try {
            spUtils.getBoolean(KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_ + key, true)
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * A null or empty key is ignored. Otherwise this flips the per-key flag to false, which turns
     * off shouldShowConfirmLocationTip for that key.
     */
    fun recordShownConfirmLocationTip(key: String?) {
        if (key != null && key.isNotEmpty()) {
            spUtils.put(KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_ + key, false)
        }
    }

    object RateMe {
        private const val KEY_HAD_RATE_ME = "KEY_RATE_ME"
        private const val KEY_LASTEST_RATE_TIME = "KEY_LASTEST_RATE_TIME"
        private const val KEY_RATE_FIVE_START = "KEY_RATE_FIVE_START"

        /**
         * Only the five-star flag decides this. isAppRateMe and lastestRateTime are not consulted.
         */
        val shouldShowRateMeTip: Boolean
            get() = !isRateFive

        var isAppRateMe: Boolean
            get() = spUtils.getBoolean(KEY_HAD_RATE_ME, false)
            set(value) {
                spUtils.put(KEY_HAD_RATE_ME, value)
            }

        var isRateFive: Boolean
            get() = spUtils.getBoolean(KEY_RATE_FIVE_START, false)
            set(value) {
                spUtils.put(KEY_RATE_FIVE_START, value)
            }

        /**
         * This defaults to 0 when no time has been stored.
         */
        var lastestRateTime: Long
            get() = spUtils.getLong(KEY_LASTEST_RATE_TIME, 0L)
            set(time) {
                spUtils.put(KEY_LASTEST_RATE_TIME, time)
            }
    }

    var isHideWidgetRefresh: Boolean
        get() = spUtils.getBoolean(KEY_HIDE_WIDGET_REFRESH, false)
        set(hide) {
            spUtils.put(KEY_HIDE_WIDGET_REFRESH, hide)
        }

    const val GPS_LOCATION = "-1"
    /**
     * The store name is passed to SPUtils.getInstance once, when the object is initialized.
     * Changing it points every setting at a different store.
     */
    private const val APP_SETTING = "APP_SETTING_PREF"
    private const val KEY_ANIM_EFFECT = "KEY_ANIM_EFFECT"
    private const val KEY_FEEDBACK_MAIL = "K_FEED_BACK_EMAIL"
    private const val KEY_DAILY_ITEM_TYPE = "KEY_DA_ITYPE"
    private const val KEY_UI_MODE = "KEY_UI_MODE"
    private const val KEY_CURRENT_THEME = "key_theme"
    private const val KEY_WIDGET_LC = "K_WLC"
    private const val KEY_USE_LOCATION = "K_USE_LOCATION"
    private const val KEY_DIALOG_SHOW = "K_D_SHOW"
    /**
     * This is used as a prefix: the location key is appended to it, one flag per key.
     */
    private const val KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_ = "KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_"
    private const val KEY_TEMP_UNIT = "KEY_TEMP_UNIT"
    private const val KEY_WIND_UNIT = "KEY_WIND_UNIT"
    private const val KEY_PRECIP_UNIT = "KEY_PRECIP_FORMAT"
    private const val KEY_VISIBILITY_UNIT = "KEY_VISIBILITY_UNIT"
    private const val KEY_RADRA_TYPE = "KEY_RADRA_TYPE"
    private const val KEY_ICON_TYPE = "K_ICON"
    private const val KEY_PAGER_POSTION_KEY = "KEY_PAGER_POSTION_KEY"
    private const val KEY_LAST_LOCAL_KET = "KEY_LAST_LOCAL_KET"
    private const val FUNCTION_NOTIFICATION_SWITCH = "FUNCTION_NOTIFICATION_SWITCH"
    private const val FUNCTION_DAILY_WEATHER_SWITCH = "FUNCTION_DAILY_WEATHER_SWITCH"
    private const val KEY_BACKGROUND = "KEY_BACKGROUND"
    private const val KEY_BACK_DIALOG = "KEY_EXIT_DIALOG"
    private const val KEY_NOTIFICATION_EXPAND = "KEY_NOFITY_EXPEAND"
    private const val KEY_ALERT_SHOW = "K_ALERT_SHW"
    private const val KEY_CLOSE_VIP_BANNER = "K_CLOSE_VB"
    private const val KEY_TIME_FORMAT = "KEY_TIME_FORMAT"
    private const val KEY_NOTIFICATION_THEME = "KEY_NOTIFICATION_THEME"
    private const val KEY_PRESSURE_UNIT = "KEY_PRESSURE_UNIT"
    private const val KEY_HIDE_WIDGET_REFRESH = "hide_refresh"
    private const val KEY_FRAME_COLOR = "KEY_FRAME_COLOR"
    private const val KEY_CONTENT_MARGIN = "KEY_CONTENT_MARGIN"
    private const val KEY_DATE_FORMAT = "KEY_DATE_FORMAT"
    private const val KEY_GDPR = "KEY_GDPR"
}
