/*
 * Turns a weather icon id and a day/night flag into Android resource ids for icons, animated-icon
 * asset paths, colours and backgrounds. It also gives moon-phase text, moon-age icons and a wind
 * level from a speed. Every weather lookup goes through getWeatherType, which normalises the id
 * with getKey and reads sWeatherTypeMap to get a type code from -1 to 22. Each public mapper then
 * switches on that code. The table is filled once when the object initialises and is only read
 * afterwards. A new id therefore needs one table entry, and a new type code needs a branch in
 * every mapper, or it lands in each mapper's fallback.
 */
package com.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.collection.ArrayMap
import com.obbenex.weather.R

object WeatherUtils {

    private const val WEATHER_ICON_CLOUDY = "07"
    private const val WEATHER_ICON_DREARY = "08"
    private const val WEATHER_ICON_FLURRIES = "19"
    private const val WEATHER_ICON_FOG = "11"
    private const val WEATHER_ICON_RAIN = "18"
    private const val WEATHER_ICON_SNOW = "22"
    private const val WEATHER_ICON_WINDY = "32"
    private const val WEATHER_ICON_HOT = "30"
    private const val WEATHER_ICON_COLD = "31"
    private const val WEATHER_ICON_ICE = "24"

    /**
     * Keys are normalised ids: two-digit strings, plus an 'n' suffix for the night forms of the
     * ids getKey lists. Values are the type codes shared by all mappers. Several keys share a
     * value ("01" and "02" both give 0), and a night key may differ from its day key ("07" gives
     * 6, "07n" gives 7). The "-1" entry catches the "-1" that getKey returns for an empty id. Ids
     * absent here, such as "09", still resolve to -1 through getWeatherType.
     */
    private val sWeatherTypeMap = ArrayMap<String, Int>().apply {
        put("-1", -1)
        put("01", 0)//clear
        put("02", 0)//mostclear
        put("03", 2)//few clouds
        put("04", 2)//scattered clouds
        put("05", 10)//haze
        put("06", 4)//scattered clouds
        put("07", 6)//broken clouds
        // An 'n' key is only ever looked up if getKey also lists its day id, so a new night entry
        // needs a matching change there.
        put("07n", 7)
        put("08", 6)//dreary
        put("08n", 7)
        put("11", 8)//fog
        put("11n", 9)
        put("12", 11)
        put("13", 14)
        put("14", 14)
        put("15", 13)
        put("16", 13)
        put("17", 13)
        put("18", 11)//rain
        put("18n", 11)
        put("19", 17)//partial snow flurry
        put("19n", 17)
        put("20", 18)//Falling Sleet of Rain
        put("21", 18)
        put("22", 12)//snow
        put("22n", 22)
        put("23", 20)//snow
        put("24", 12)//snow
        put("24n", 22)
        put("25", 16)//ice
        put("26", 16)//ice
        put("27", 16)//ice
        put("28", 16)//ice
        put("29", 16)//ice
        // "30", "31" and "32" give 0 by day and 1 at night, so for these ids the flag alone
        // switches between the clear day and clear night outputs.
        put("30", 0)//clear
        put("30n", 1)//clear
        put("31", 0)//clear
        put("31n", 1)//clear
        put("32", 0)//clear
        put("32n", 1)
        put("33", 1)//clear
        put("34", 1)//clear
        put("35", 3)
        put("36", 5)
        put("37", 10)
        put("38", 7)
        put("39", 15)
        put("40", 15)
        put("41", 13)
        put("42", 13)
        put("43", 19)//Snowstorm
        put("44", 21)//Snow 21
    }

    /**
     * Compares desc with each localized moon_phase_* string from the context's current resources
     * and returns the matching st_moon_phase_desc_* text. The match is exact and case-sensitive,
     * so desc must come from the same locale as those resources. A null desc and any unmatched
     * text both get the new-moon description.
     */
    fun getMoonPhaseDesc(context: Context, desc: String?): String {
        var result: String
        if (desc == null) {
            return context.getString(R.string.st_moon_phase_desc_new)
        }
        // New,Full,Last,First,Waning Crescent,Waning Gibbous,Waxing Crescent,Waxing Gibbous
        result = if (desc == context.getString(R.string.moon_phase_new)) {
            context.getString(R.string.st_moon_phase_desc_new)
        } else if (desc == context.getString(R.string.moon_phase_full)) {
            context.getString(R.string.st_moon_phase_desc_full)
        } else if (desc == context.getString(R.string.moon_phase_last)) {
            context.getString(R.string.st_moon_phase_desc_last)
        } else if (desc == context.getString(R.string.moon_phase_first)) {
            context.getString(R.string.st_moon_phase_desc_first)
        } else if (desc == context.getString(R.string.moon_phase_waning_crescent)) {
            context.getString(R.string.st_moon_phase_desc_waning_crescent)
        } else if (desc == context.getString(R.string.moon_phase_waning_gibbous)) {
            context.getString(R.string.st_moon_phase_desc_waning_gibbous)
        } else if (desc == context.getString(R.string.moon_phase_waxing_crescent)) {
            context.getString(R.string.st_moon_phase_desc_waxing_crescent)
        } else if (desc == context.getString(R.string.moon_phase_waxing_gibbous)) {
            context.getString(R.string.st_moon_phase_desc_waxing_gibbous)
        } else {
            context.getString(R.string.st_moon_phase_desc_new)
        }
        return result
    }

    /**
     * Returns only the drawable half of getWeatherAnimIcon's pair, so this icon stays in step with
     * that method's drawable for the same id and flag.
     */
    @DrawableRes
    fun getSettingdWeatherIcon(iconId: String, isDayLight: Boolean): Int {
        val pair = getWeatherAnimIcon(iconId, isDayLight)
        return pair.first
    }

    /**
     * 获取真实的天气图标
     */
    @DrawableRes
    fun getRealWeatherImage(iconId: String, isDayLight: Boolean): Int {
        val result: Int
        // Every type the table can produce (0 to 22) has a branch here, so the else branch is
        // reached only for -1, from empty or unknown ids. There the flag picks the day or night
        // clear icon. Example: "5" by day pads to "05", type 10, giving wi_hazy.
        when (getWeatherType(iconId, isDayLight)) {
            0 -> { //clear
                result = R.drawable.wi_clear
            }
            1 -> { //clearnight
                result = R.drawable.wi_clear_n
            }
            // Types 2 and 4 share one drawable, and 3 and 5 share another, so this set shows one
            // cloud level per day/night.
            2, 4 -> { //few cloud
                result = R.drawable.wi_few_clouds
            }
            3, 5 -> { //few cloud night
                result = R.drawable.wi_few_clouds_n
            }
            10 -> { //hazy
                result = R.drawable.wi_hazy
            }
            // Type 15 comes from ids "39" and "40", which getKey never suffixes, so this drawable
            // is used whatever isDayLight is.
            15 -> { //shower
                result = R.drawable.wi_shower_n
            }
            14 -> { //shower
                result = R.drawable.wi_shower
            }
            6, 7 -> { //broken cloud
                result = R.drawable.wi_clouds
            }
            8, 9 -> { //fog or dreary
                result = R.drawable.wi_fog
            }
            11 -> { //rain
                result = R.drawable.wi_rain
            }
            // 16 and 22 reuse wi_snow here, while getWeatherSimpleBlackIcon and getWeatherAnimIcon
            // give 16 a sleet image.
            12, 16, 22 -> { //snow
                result = R.drawable.wi_snow
            }
            13 -> { //thunderstorm
                result = R.drawable.wi_thunderstorm
            }
            17, 18, 19 -> { //flurries
                result = R.drawable.wi_snow
            }
            20, 21 -> { //snow
                result = R.drawable.wi_snow
            }
            else -> {
                result = if (isDayLight) {
                    R.drawable.wi_clear
                } else {
                    R.drawable.wi_clear_n
                }
            }
        }
        return result
    }

    @DrawableRes
    fun getWeatherSimpleBlackIcon(iconId: String, isDayLight: Boolean): Int {
        val result: Int
        // Same switch on the type as getRealWeatherImage, using the simple_black set. Here type 16
        // gets a sleet drawable and 17 to 19 a flurries drawable instead of plain snow. The
        // fallback again follows isDayLight.
        when (getWeatherType(iconId, isDayLight)) {
            0 -> { //clear
                result = R.drawable.simple_black_clear
            }
            1 -> { //clearnight
                result = R.drawable.simple_black_nt_clear
            }
            2, 4 -> { //few cloud
                result = R.drawable.simple_black_mostlycloudy
            }
            3, 5 -> { //few cloud night  night scattered clouds
                result = R.drawable.simple_black_nt_mostlycloudy
            }
            10 -> { //hazy
                result = R.drawable.simple_black_hazy
            }
            15 -> { //shower
                result = R.drawable.simple_black_rain_moderate
            }
            14 -> { //shower
                result = R.drawable.simple_black_sunnyshowers
            }
            6, 7 -> { ///broken clouds
                result = R.drawable.simple_black_cloudy
            }
            8, 9 -> { //fog or dreary
                result = R.drawable.simple_black_fog
            }
            11 -> { //rain
                result = R.drawable.simple_black_rain
            }
            12, 20, 21, 22 -> { //snow
                result = R.drawable.simple_black_snow
            }
            13 -> { //thunderstorm
                result = R.drawable.simple_black_tstorms
            }
            17, 18, 19 -> { //flurries
                result = R.drawable.simple_black_flurries
            }
            16 -> { //sleet
                result = R.drawable.simple_black_sleet
            }
            else -> {
                result = if (isDayLight) {
                    R.drawable.simple_black_clear
                } else {
                    R.drawable.simple_black_nt_clear
                }
            }
        }
        return result
    }

    @ColorRes
    fun getWeatherBackgroundColor(iconId: String, isDayLight: Boolean): Int {
        val result: Int
        // Returns a colour resource, not a drawable. The odd types 1, 3, 5, 7 and 9 all collapse
        // into one night colour, so at night the cloud level and fog do not change the colour.
        // Type 10 has no night split and keeps its own colour, and -1 gets the clear colour
        // whatever the flag.
        when (getWeatherType(iconId, isDayLight)) {
            0 -> { //clear
                result = R.color.effect_bg_clear
            }
            // Night types
            1, 3, 5, 7, 9 -> { //clearnight
                result = R.color.effect_bg_night
            }
            2 -> { //few cloud
                result = R.color.effect_bg_few_chouds
            }
            10 -> { //haze
                result = R.color.effect_bg_hazy
            }
            4 -> { //scattered clouds
                result = R.color.effect_bg_scattered_clouds
            }
            6 -> { //broken clouds
                result = R.color.effect_bg_brocken_clouds
            }
            8 -> { //dreary
                result = R.color.effect_bg_fog
            }
            11, 14, 15 -> { //rain
                result = R.color.effect_bg_rain
            }
            12, 16, 17, 18, 19, 20, 21, 22 -> { //snow
                result = R.color.effect_bg_snow
            }
            13 -> { //thunderstorm
                result = R.color.effect_bg_thunderstorm
            }
            else -> {
                result = R.color.effect_bg_clear
            }
        }
        return result
    }

    fun getWeatherAnimIcon(iconId: String, isDayLight: Boolean): Pair<Int, String> {
        val result: Pair<Int, String>
        // These locals are rebuilt on every call. The strings are bare file names joined to
        // imgAssetPrefix, so renaming an asset file means renaming it here too.
        val xxIconCloudyImg = R.drawable.xx_icon_cloudy
        val xxIconCloudyAnim = "anim_cloudy.webp"
        val xxIconPartCloudyNightImg = R.drawable.xx_icon_party_cloudy_n
        val xxIconPartCloudyNightAnim = "anim_party_cloudy_n.webp"
        val xxIconPartCloudyDayImg = R.drawable.xx_icon_party_cloudy_d
        val xxIconPartCloudyDayAnim = "anim_party_cloudy_d.webp"
        val xxIconClearNightImg = R.drawable.xx_icon_clear_n
        val xxIconClearNightAnim = "anim_clear_n.webp"
        val xxIconClearDayImg = R.drawable.xx_icon_clear_d
        val xxIconClearDayAnim = "anim_clear_d.webp"
        val xxIconRainImg = R.drawable.xx_icon_rain
        val xxIconRainAnim = "anim_rain.webp"
        val xxIconSnowImg = R.drawable.xx_icon_snow
        val xxIconSnowAnim = "anim_snow.webp"
        // The trailing slash is required because file names are appended with no separator.
        val imgAssetPrefix = "file:///android_asset/animIcons/"

        when (getWeatherType(iconId, isDayLight)) {
            0 -> { //clear
                result = Pair(xxIconClearDayImg, "$imgAssetPrefix$xxIconClearDayAnim")
            }
            1 -> { //clearnight
                result = Pair(xxIconClearNightImg, "$imgAssetPrefix$xxIconClearNightAnim")
            }
            2 -> { //few cloud
                result = Pair(xxIconPartCloudyDayImg, "$imgAssetPrefix$xxIconPartCloudyDayAnim")
            }
            3 -> { //few cloud night
                result = Pair(xxIconPartCloudyNightImg, "$imgAssetPrefix$xxIconPartCloudyNightAnim")
            }
            4 -> { //scattered clouds
                result = Pair(xxIconPartCloudyDayImg, "$imgAssetPrefix$xxIconPartCloudyDayAnim")
            }
            5 -> { //night scattered clouds
                result = Pair(xxIconPartCloudyNightImg, "$imgAssetPrefix$xxIconPartCloudyNightAnim")
            }
            6 -> { //broken clouds
                result = Pair(xxIconCloudyImg, "$imgAssetPrefix$xxIconCloudyAnim")
            }
            // Type 7 has no night-specific asset and reuses the day cloudy pair from type 6.
            7 -> { //night considered cloudy
                result = Pair(xxIconCloudyImg, "$imgAssetPrefix$xxIconCloudyAnim")
            }
            8, 9 -> { //fog or dreary
                result = Pair(R.drawable.xx_icon_fog, "${imgAssetPrefix}anim_fog.webp")
            }
            10 -> { //hazy
                if (isDayLight) {
                    result = Pair(R.drawable.xx_icon_haze_d, "${imgAssetPrefix}anim_haze_d.webp")
                } else {
                    result = Pair(R.drawable.xx_icon_haze_n, "${imgAssetPrefix}anim_haze_n.webp")
                }
            }
            11 -> { //rain
                result = Pair(xxIconRainImg, "$imgAssetPrefix$xxIconRainAnim")
            }
            12 -> { //snow
                result = Pair(xxIconSnowImg, "$imgAssetPrefix$xxIconSnowAnim")
            }
            13 -> { //thunderstorm
                result = Pair(R.drawable.xx_icon_leidian, "${imgAssetPrefix}anim_leidian.webp")
            }
            15 -> { //shower
                result = Pair(xxIconRainImg, "$imgAssetPrefix$xxIconRainAnim")
            }
            14 -> { //shower
                result = Pair(xxIconRainImg, "$imgAssetPrefix$xxIconRainAnim")
            }
            17, 18, 19 -> { //flurries
                result = Pair(xxIconSnowImg, "$imgAssetPrefix$xxIconSnowAnim")
            }
            20, 21 -> { //snow
                result = Pair(xxIconSnowImg, "$imgAssetPrefix$xxIconSnowAnim")
            }
            16 -> { //sleet
                result = Pair(R.drawable.xx_icon_sleet, "${imgAssetPrefix}anim_sleet.webp")
            }
            // Type 22 comes only from the night keys "22n" and "24n", and it reuses the same snow
            // pair as day type 12.
            22 -> {
                result = Pair(xxIconSnowImg, "$imgAssetPrefix$xxIconSnowAnim")
            }
            else -> {
                // Reached only for -1. Unknown or empty ids show the clear icon that matches
                // isDayLight.
                if (isDayLight) result = Pair(xxIconClearDayImg, "$imgAssetPrefix$xxIconClearDayAnim")
                else result = Pair(xxIconClearNightImg, "$imgAssetPrefix$xxIconClearNightAnim")

            }
        }
        return result
    }

    /**
     * Shared entry point for every mapper. It never fails on an unrecognised id, because the null
     * from a missing key becomes -1. Example: "18" at night becomes key "18n", type 11, while "99"
     * is absent and gives -1.
     */
    fun getWeatherType(iconId: String, isDayLight: Boolean): Int {
        val key = getKey(iconId, isDayLight)
        return sWeatherTypeMap[key] ?: -1
    }

    // Pads single-digit ids and appends "n" at night for icons that have a night variant
    private fun getKey(key: String, isDayLight: Boolean): String {
        // An empty id short-circuits to the "-1" key, which the table maps to -1, so it follows
        // the same fallback path as unknown ids.
        if (key.isEmpty()) {
            return "-1"
        }
        var temp = key
        // Only length-1 ids are padded, so "7" becomes "07". Longer forms such as "007" stay as
        // they are and find no table entry.
        if (temp.length == 1) {
            temp = "0$temp"
        }

        // Each id in this list has an 'n' key in sWeatherTypeMap. "7" at night becomes "07n" (type
        // 7), while by day it stays "07" (type 6). Ids outside the list, such as "01", keep one
        // type for day and night.
        when (temp) {
            "07", "08", "11", "18", "19", "22", "24", "30", "31", "32" -> if (!isDayLight) {
                temp = "${temp}n"
            }
        }

        return temp
    }

    /**
     * Day and night cloud types each get their own notification background, while fog, rain, snow
     * and storm share one background for day and night.
     */
    @DrawableRes
    fun getNotificationBg(iconId: String, isDayLight: Boolean): Int {
        // The raw id is compared before normalisation, so only the exact strings "7" and "38" take
        // these early returns, and "07" goes through the type lookup instead. "38" returns the
        // night cloudy background even when isDayLight is true.
        if (iconId == "7") return if (isDayLight) R.drawable.notify_bg_cloudy else R.drawable.notify_bg_cloudy_n
        else if (iconId == "38") return R.drawable.notify_bg_cloudy_n

        val result: Int

        when (getWeatherType(iconId, isDayLight)) {
            // Day types
            0 -> { //clear
                result = R.drawable.notify_bg_clear
            }

            1 -> { // night clear
                result = R.drawable.notify_bg_clear_n
            }

            2 -> { //few cloud
                result = R.drawable.notify_bg_few_cloudy
            }

            3 -> { //few cloud night
                result = R.drawable.notify_bg_few_cloudy_n
            }

            4 -> { //scattered clouds
                result = R.drawable.notify_bg_scale_cloudy
            }

            5 -> { //night scattered clouds
                result = R.drawable.notify_bg_scale_cloudy_n
            }

            6 -> { //broken clouds
                result = R.drawable.notify_bg_bcloudy
            }

            7 -> { //night considered cloudy
                result = R.drawable.notify_bg_bcloudy_n
            }

            10 -> { //hazy
                result = R.drawable.notify_bg_haze
            }
            else -> {
                // The type is computed again and switched a second time. Together the two switches
                // cover every type from 0 to 22, which leaves only -1 for the clear background.
                result = when (getWeatherType(iconId, isDayLight)) {
                    8, 9 -> { //fog or dreary
                        R.drawable.notify_bg_fog
                    }

                    11, 14, 15 -> { //rain
                        R.drawable.notify_bg_rain
                    }

                    12, 16, 17, 18, 19, 20, 21, 22 -> { //snow
                        R.drawable.notify_bg_snow
                    }

                    13 -> { //thunderstorm
                        R.drawable.notify_bg_storm
                    }

                    else -> R.drawable.notify_bg_clear
                }
            }
        }
        return result
    }

    /**
     * 大图片
     */
    fun getLandscapeImageBig(iconId: String, isDayLight: Boolean): Pair<Int, Int> {
        val result: Pair<Int, Int>
        // As in getNotificationBg, the exact ids "7" and "38" bypass the table. In every branch
        // the second element is the same frame colour resource, and only the drawable changes.
        if (iconId == "7") return if (isDayLight) Pair(R.drawable.xx_bg_cloudy_day, R.color.bg_theme_2_frame) else Pair(
            R.drawable.xx_bg_cloudy_night, R.color.bg_theme_2_frame)
        else if (iconId == "38") return Pair(R.drawable.xx_bg_mostly_cloudy_night, R.color.bg_theme_2_frame)

        when (getWeatherType(iconId, isDayLight)) {
            // Day types
            0 -> { //clear
                result = Pair(R.drawable.xx_bg_clear, R.color.bg_theme_2_frame)
            }

            1 -> { // night clear
                result = Pair(R.drawable.xx_bg_clear_night, R.color.bg_theme_2_frame)
            }

            2 -> { //few cloud
                result = Pair(R.drawable.xx_bg_mostly_clear_day, R.color.bg_theme_2_frame)
            }

            3 -> { //few cloud night
                result = Pair(R.drawable.xx_bg_mostly_clear_night, R.color.bg_theme_2_frame)
            }

            4 -> { //scattered clouds
                result = Pair(R.drawable.xx_bg_scal_cloudy, R.color.bg_theme_2_frame)
            }

            5 -> { //night scattered clouds
                result = Pair(R.drawable.xx_bg_scal_cloudy_night, R.color.bg_theme_2_frame)
            }

            6 -> { //broken clouds
                result = Pair(R.drawable.xx_bg_block_cloudy, R.color.bg_theme_2_frame)
            }

            7 -> { //night considered cloudy
                result = Pair(R.drawable.xx_bg_mostly_cloudy_night, R.color.bg_theme_2_frame)
            }
            8 -> { //fog or dreary
                result = Pair(R.drawable.xx_bg_fog, R.color.bg_theme_2_frame)
            }

            9 -> {
                result = Pair(R.drawable.xx_bg_fog, R.color.bg_theme_2_frame)
            }

            10 -> { //hazy
                result = Pair(R.drawable.xx_bg_hazy, R.color.bg_theme_2_frame)
            }

            // Every snow-family type, day or night, uses xx_bg_snow_night, and so does type 12
            // below in its own branch.
            16, 17, 18, 19, 20, 21, 22 -> {
                result = Pair(R.drawable.xx_bg_snow_night, R.color.bg_theme_2_frame)
            }

            11 -> {
                result = Pair(R.drawable.xx_bg_rain, R.color.bg_theme_2_frame)
            }

            12 -> {
                result = Pair(R.drawable.xx_bg_snow_night, R.color.bg_theme_2_frame)
            }

            13 -> {
                result = Pair(R.drawable.xx_bg_thunder, R.color.bg_theme_2_frame)
            }

            14 -> {
                result = Pair(R.drawable.xx_bg_rain, R.color.bg_theme_2_frame)
            }

            15 -> {
                result = Pair(R.drawable.xx_bg_rain, R.color.bg_theme_2_frame)
            }

            else -> result = Pair(R.drawable.xx_bg_clear, R.color.bg_theme_2_frame)
        }
        return result
    }

    /**
     * 获取天气状态的widget背景图
     *
     * @param iconId    天气图标ID
     * @param isDayLight    是否白天
     */
    @DrawableRes
    fun getWidgetWeatherBackggound(iconId: String, isDayLight: Boolean): Int {
        val result: Int
        // Coarser grouping than getWidgetBg. All cloud levels share one image per day/night, fog
        // and haze share one image, and -1 follows isDayLight.
        when (getWeatherType(iconId, isDayLight)) {
            // Day types
            0 -> { //clear
                result = R.drawable.widget_clear
            }
            1 -> { // night clear
                result = R.drawable.widget_clear_night
            }
            2, 4, 6 -> { //few cloud
                result = R.drawable.widget_clouds
            }
            3, 5, 7 -> { //few cloud night
                result = R.drawable.widget_clouds_night
            }
            8, 9, 10 -> { //fog or dreary
                result = R.drawable.widget_fog_hazy
            }
            11 -> { //rain
                result = R.drawable.widget_rain
            }
            12, 16, 17, 18, 19, 20, 21, 22 -> { //snow
                result = R.drawable.widget_snow
            }
            13 -> { //thunderstorm
                result = R.drawable.widget_thunderstorm
            }
            14, 15 -> { //shower
                result = R.drawable.widget_shower
            }
            else -> {
                result = if (isDayLight) {
                    R.drawable.widget_clear
                } else {
                    R.drawable.widget_clear_night
                }
            }
        }
        return result
    }

    fun getWidgetBg(iconId: String, isDayLight: Boolean): Int {
        // Mirrors getNotificationBg branch for branch with widget_bg_ drawables, including the raw
        // "7" and "38" checks made before any normalisation.
        if (iconId == "7") return if (isDayLight) R.drawable.widget_bg_cloudy else R.drawable.widget_bg_cloudy_n
        else if (iconId == "38") return R.drawable.widget_bg_cloudy_n

        val result: Int

        when (getWeatherType(iconId, isDayLight)) {
            // Day types
            0 -> { //clear
                result = R.drawable.widget_bg_clear
            }

            1 -> { // night clear
                result = R.drawable.widget_bg_clear_n
            }

            2 -> { //few cloud
                result = R.drawable.widget_bg_few_cloudy
            }

            3 -> { //few cloud night
                result = R.drawable.widget_bg_few_cloudy_n
            }

            4 -> { //scattered clouds
                result = R.drawable.widget_bg_scale_cloudy
            }

            5 -> { //night scattered clouds
                result = R.drawable.widget_bg_scale_cloudy_n
            }

            6 -> { //broken clouds
                result = R.drawable.widget_bg_bcloudy
            }

            7 -> { //night considered cloudy
                result = R.drawable.widget_bg_bcloudy_n
            }

            10 -> { //hazy
                result = R.drawable.widget_bg_haze
            }
            else -> {
                // The nested switch covers the remaining types, and only -1 reaches
                // widget_bg_clear through its else.
                result = when (getWeatherType(iconId, isDayLight)) {
                    8, 9 -> { //fog or dreary
                        R.drawable.widget_bg_fog
                    }

                    11, 14, 15 -> { //rain
                        R.drawable.widget_bg_rain
                    }

                    12, 16, 17, 18, 19, 20, 21, 22 -> { //snow
                        R.drawable.widget_bg_snow
                    }

                    13 -> { //thunderstorm
                        R.drawable.widget_bg_storm
                    }

                    else -> R.drawable.widget_bg_clear
                }
            }
        }
        return result
    }

    /**
     * 获取月亮图标
     */
    @DrawableRes
    fun getNewMoonIcon(age: Int): Int {
        // Ages 0 to 29 each select moon_<age>. Any other value, including negatives and 30 or
        // more, falls back to moon_0, the same as age 0.
        return when (age) {
            1 -> R.drawable.moon_1
            2 -> R.drawable.moon_2
            3 -> R.drawable.moon_3
            4 -> R.drawable.moon_4
            5 -> R.drawable.moon_5
            6 -> R.drawable.moon_6
            7 -> R.drawable.moon_7
            8 -> R.drawable.moon_8
            9 -> R.drawable.moon_9
            10 -> R.drawable.moon_10
            11 -> R.drawable.moon_11
            12 -> R.drawable.moon_12
            13 -> R.drawable.moon_13
            14 -> R.drawable.moon_14
            15 -> R.drawable.moon_15
            16 -> R.drawable.moon_16
            17 -> R.drawable.moon_17
            18 -> R.drawable.moon_18
            19 -> R.drawable.moon_19
            20 -> R.drawable.moon_20
            21 -> R.drawable.moon_21
            22 -> R.drawable.moon_22
            23 -> R.drawable.moon_23
            24 -> R.drawable.moon_24
            25 -> R.drawable.moon_25
            26 -> R.drawable.moon_26
            27 -> R.drawable.moon_27
            28 -> R.drawable.moon_28
            29 -> R.drawable.moon_29
            0 -> R.drawable.moon_0
            else -> R.drawable.moon_0
        }
    }

    /**
     * Returns a level from 0 to 18 by checking fixed speed bounds in rising order. Speeds above
     * 61.2 give 18. Example: 7.0 lies in [5.5, 8.0) and gives 4, and 0.1 gives 0.
     */
    fun getWindLevel(speed: Float): Int {
        var result: Int
        // Widening keeps the Float's exact value, so it is compared against the Double literals.
        // For example, 3.4f widens to slightly above 3.4 and lands in level 3.
        val value = speed.toDouble()
        // Each level covers [lower, upper); the last one includes its upper bound
        when {
            value >= 0.0 && value < 0.3 -> result = 0
            value >= 0.3 && value < 1.6 -> result = 1
            value >= 1.6 && value < 3.4 -> result = 2
            value >= 3.4 && value < 5.5 -> result = 3
            value >= 5.5 && value < 8.0 -> result = 4
            value >= 8.0 && value < 10.8 -> result = 5
            value >= 10.8 && value < 13.9 -> result = 6
            value >= 13.9 && value < 17.2 -> result = 7
            value >= 17.2 && value < 20.8 -> result = 8
            value >= 20.8 && value < 24.5 -> result = 9
            value >= 24.5 && value < 28.5 -> result = 10
            value >= 28.5 && value < 32.7 -> result = 11
            value >= 32.7 && value < 37.0 -> result = 12
            value >= 37.0 && value < 41.5 -> result = 13
            value >= 41.5 && value < 46.2 -> result = 14
            value >= 46.2 && value < 51.0 -> result = 15
            value >= 51.0 && value < 56.1 -> result = 16
            value >= 56.1 && value <= 61.2 -> result = 17
            else -> result = 18
        }
        return result
    }
}
