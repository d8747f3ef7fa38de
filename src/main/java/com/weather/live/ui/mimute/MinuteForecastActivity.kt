/*
 * Shows a minute-by-minute forecast screen. The companion start method puts a MinuteForecastBean,
 * sunrise and sunset times, a time zone id and optional hourly and current data into intent extras
 * under the keys "data" to "data5", and onCreate reads them back under the same keys. The
 * intervals fill a horizontally scrolling MinuteChartAdapter. Each scroll refreshes the header for
 * the first visible interval and moves minuteCastView by the scroll offset, so the list and the
 * drawn chart stay in line. The header temperature comes from a matching hourly entry, or from
 * current conditions when none matches.
 */
package com.weather.live.ui.mimute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityMinuteForecastBinding
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.forecast.MinuteForecastBean
import com.service.weather.api.forecast.MinuteInterval
import com.velverex.AppSettings
import com.util.Fragments
import com.util.WeatherUtils
import com.weather.live.TopOnAdManager
import com.weather.live.ui.base.BaseActivity
import com.weather.live.ui.home.OtherBackgroundFragment
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt

class MinuteForecastActivity :
    BaseActivity<ActivityMinuteForecastBinding>() {

    lateinit var model: MinuteForecastBean
    var sunRiseTime = 0L
    var sunSetTime = 0L
    private var current: CurrentConditionBean? = null
    private var hourList: List<HourlyForecastBean>? = null
    private lateinit var timeZoneId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        justLayout()
        updateBackground()
        // The "data" extra is required: the !! throws if the activity is launched without it.
        model = intent.getParcelableExtra<MinuteForecastBean>("data")!!
        // Both times default to 0 when missing, so in updateMinuteInfo every interval falls
        // outside the range and is shown as night.
        sunRiseTime = intent.getLongExtra("data1", 0L)
        sunSetTime = intent.getLongExtra("data2", 0L)
        // A null id from start falls back to the device's time zone.
        timeZoneId = intent.getStringExtra("data3") ?: TimeZone.getDefault().id
        hourList = intent.getParcelableArrayListExtra("data4")
        current = intent.getParcelableExtra<CurrentConditionBean>("data5")
        binding.minuteCastView.timeZoneId = timeZoneId
        // first() throws if the bean has no intervals.
        binding.minuteCastView.setCurrentTime(model.intervals.first().startEpochDateTime)
        binding.recyclerView.also {
            val adapter = MinuteChartAdapter()
            // Number of blank slots needed to fill the visible width at 4dp per minute
            adapter.blackNum = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56)) / SizeUtils.dp2px(4)
            adapter.data = model.intervals
            // The field must be set before updateMinuteInfo runs, because that method reads the
            // lateinit adapter property and not the list's adapter.
            this.adapter = adapter
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    updateMinuteInfo(firstVisibleItem)
                    // A negative offset shifts the chart left by the same number of pixels the
                    // list has scrolled.
                    binding.minuteCastView.TX =
                        -recyclerView.computeHorizontalScrollOffset().toFloat()
                }
            })
        }
        binding.tvPhrase.text = model.summary.LongPhrase
        binding.minuteCastView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Fixes the chart width to 120 minutes at 4dp each, plus 56dp of padding. At a density
            // of 2 that is 8 × 120 + 112 = 1072 px.
            width = SizeUtils.dp2px(4) * 120 + SizeUtils.dp2px(56)
        }
        updateMinuteInfo(0)

    }

    private fun updateMinuteInfo(position: Int) {
        // Returns without change when the position is past the last interval.
        if (position > adapter.data.size - 1) return
        val model: MinuteInterval = adapter.data[position]
        // The day test is half-open: a start exactly at sunrise counts as day, and one exactly at
        // sunset counts as night.
        val isDay = sunRiseTime <= model.startEpochDateTime && model.startEpochDateTime < sunSetTime
        // Icon type 4 loads an animated icon through Glide from the pair's second value. Other
        // types set a drawable resource directly.
        if (AppSettings.iconType == 4) {
            WeatherUtils.getWeatherAnimIcon(model.iconCode.toString(), isDay).also {
                Glide.with(this).load(it.second).into(binding.imgIcon)
            }
        } else {
            WeatherUtils.getSettingdWeatherIcon(model.iconCode.toString(), isDay).also {
                binding.imgIcon.setImageResource(it)
            }
        }
        binding.tvPrecipDes.text = model.shortPhrase
        Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)).also {
            it.timeInMillis = model.startEpochDateTime
            val hour = it.get(Calendar.HOUR_OF_DAY)
            // Looks at the first four hourly entries for one in the same hour of the day in the
            // screen's time zone. For example, an interval at 14:37 matches the 14:00 entry. The
            // calendar is reused for each entry, so the interval's hour is read into a local
            // variable first.
            hourList?.subList(0, 4)?.find { hour1 ->
                it.timeInMillis = hour1.epochDateMillies
                hour == it.get(Calendar.HOUR_OF_DAY)
            }?.let { model1 ->
                binding.tvTemp.text =
                    "${if (AppSettings.tempUnitType == 0) model1.tempC.roundToInt() else model1.tempF.roundToInt()}º${if (AppSettings.tempUnitType == 0) "C" else "F"}"
                binding.tvRealFeel.text =
                    "${getString(R.string.RealFeel)}${if (AppSettings.tempUnitType == 0) model1.realFeelTempC.roundToInt() else model1.realFeelTempF.roundToInt()}º"
            } ?: current?.let {
                binding.tvTemp.text =
                    "${if (AppSettings.tempUnitType == 0) it.tempC.roundToInt() else it.tempF.roundToInt()}º${if (AppSettings.tempUnitType == 0) "C" else "F"}"
                binding.tvRealFeel.text =
                    "${getString(R.string.RealFeel)}${if (AppSettings.tempUnitType == 0) it.getRealFeelTempC().roundToInt() else it.getRealFeelTempF().roundToInt()}º"
            }
        }
    }

    lateinit var adapter: MinuteChartAdapter
    private fun justLayout() {}
    private fun updateBackground() {
        // Commits at once, so the background fragment is attached before onCreate goes on.
        supportFragmentManager.beginTransaction().replace(
            R.id.frame_bg,
            Fragments.newInstance(OtherBackgroundFragment::class.java)
        )
            .commitNowAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            model: MinuteForecastBean,
            sunRise: Long,
            sunSet: Long,
            timeZoneId: String? = null,
            currentModel: CurrentConditionBean? = null,
            list: List<HourlyForecastBean>? = null
        ) {
            // Opens nothing while an ad is showing.
            if (TopOnAdManager.checkShowingAd()) return
            val intent = Intent(
                context,
                MinuteForecastActivity::class.java
            ).putExtra("data", model)
                .putExtra("data1", sunRise)
                .putExtra("data2", sunSet)
                .putExtra("data3", timeZoneId)
            if (list != null) {
                // The list is copied into an ArrayList because the parcelable list extra needs
                // that type.
                intent.putParcelableArrayListExtra("data4", ArrayList(list))
            }
            if (currentModel != null) {
                intent.putExtra("data5", currentModel)
            }
            context.startActivity(intent)
        }
    }
}
