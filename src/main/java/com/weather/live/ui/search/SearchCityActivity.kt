/*
 * Lets the user pick a city from a sorted list of top cities or from search results, and hands the
 * chosen city's key back to the caller as the activity result under the extra "data". Callers
 * start it through one of the startForResult helpers, which pack flags into the extras "data",
 * "data1" and "data2"; onCreate reads them back into canBack, anim and onlyReturn. Typing switches
 * from the top-city panel to the search panel and requests autocomplete, while the editor action
 * runs a full search, and both result streams fill the same search adapter. A pick either only
 * returns the key or also adds the city through the view model, then finishes.
 */
package com.weather.live.ui.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivitySearchCityBinding
import com.service.weather.api.locations.CityBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.KeyboardUtils
import com.util.UIUtils
import com.util.clickDelay
import com.util.notNullDispose
import com.weather.live.TopOnAdManager
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.home.OtherBackgroundFragment
import com.weather.sLocationContryCode
import com.weather.tools.commonutil.SizeUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import kotlin.comparisons.compareValues

@AndroidEntryPoint
class SearchCityActivity : Hilt_SearchCityActivity<ActivitySearchCityBinding>() {

    /**
     * Scoped to this activity by the viewModels delegate; it supplies the top-city LiveData, both
     * search streams and addCity.
     */
    private val viewModel: SearchViewModel by viewModels()


    lateinit var hotCityAdapter: TopCityAdapter

    lateinit var searchAdapter: SearchCityAdapter

    /**
     * Subscriptions to the autocomplete and search streams, created in bindLiveData and disposed
     * in onDestroy.
     */
    private var disposable1: Disposable? = null
    private var disposable2: Disposable? = null

    /**
     * When false, a back press reports RESULT_CANCELED, a pick stores the city's country code
     * instead of setting the added-city flag, the top-city pick shows no interstitial and no
     * background fragment is installed.
     */
    private var canBack = true
    /**
     * When true, finish plays a fade-out exit transition.
     */
    private var anim = false

    /**
     * When true, a pick only returns the city key and adds nothing through the view model.
     */
    private  var onlyReturn = false
    companion object {
        fun startForResult(
            activity: FragmentActivity,
            requestCode: Int,
            canBack: Boolean = true,
            anim: Boolean = false,
            onlyReturn: Boolean = false
        ) {
            // No search screen is launched while an ad is showing.
            if (TopOnAdManager.checkShowingAd()) return

            // Launch failures are swallowed, so the caller gets no result callback; an
            // OutOfMemoryError only triggers a garbage-collection hint.
            try {
                val intent = Intent(activity, SearchCityActivity::class.java)
                // These keys must match the getBooleanExtra calls in onCreate.
                intent.putExtra("data", canBack)
                intent.putExtra("data1", anim)
                intent.putExtra("data2", onlyReturn)
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }

        /**
         * Fragment variant: it sends no "data2" extra, so onlyReturn stays false and a pick always
         * adds the city; with anim it also fades the host activity's transition right after
         * launch.
         */
        fun startForResult(fragment: Fragment, requestCode: Int, canBack: Boolean = true, anim: Boolean = false) {
            if (TopOnAdManager.checkShowingAd()) return

            try {
                val intent = Intent(fragment.activity, SearchCityActivity::class.java)
                intent.putExtra("data", canBack)
                intent.putExtra("data1", anim)
                fragment.startActivityForResult(intent, requestCode)
                if (anim) {
                    fragment.requireActivity()
                        .overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }
    }

    override fun onPreSetContent() {
        val decorView = window.decorView
        // Lays content out behind the status and navigation bars; justLayout then lifts both
        // panels by the navigation bar height.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        decorView.systemUiVisibility = option
        transparentStatubar()
    }

    override fun onBackPressed() {
        // Marks the exit as canceled when canBack is false; otherwise the result stays as set,
        // which is RESULT_OK only if a pick already stored it.
        if (!canBack) {
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        canBack = intent.getBooleanExtra("data", true)
        // A missing "data1" extra defaults to true here, although both startForResult helpers
        // always write it.
        anim = intent.getBooleanExtra("data1", true)
        onlyReturn=intent.getBooleanExtra("data2",false)

        //绑定数据
        bindLiveData()

        // Results arrive through topCitiesLiveData, whose observer only runs once the activity is
        // started, after hotCityAdapter has been assigned below.
        viewModel.requestTopCities()

        justLayout()

        //热门城市适配器
        hotCityAdapter = TopCityAdapter()
        // Wraps the top-city item in a CityBean so both lists return the same key; with canBack an
        // interstitial is shown first and the activity finishes in its callback, otherwise it
        // finishes at once.
        hotCityAdapter.listener = { city ->
            val bean=CityBean(city)
            if (onlyReturn){
                val intent = Intent()
                intent.putExtra("data", bean.key)
                setResult(Activity.RESULT_OK, intent)
            }else {
                viewModel.addCity(bean)

                //检测到通过了搜索页添加了城市,则需要标记最后一次选中城市的国家代码
                if (!canBack) {
                    // The country id may be null, which is stored as is.
                    sLocationContryCode = city.country?.id
                } else {
                    AppSettings.Cities.isAddedCity = true
                }

                val intent = Intent()
                intent.putExtra("data", bean.key)
                setResult(Activity.RESULT_OK, intent)
            }
            if (canBack) {
                TopOnAdManager.showInterstitialAd(this) {
                    hideSearchBar()
                }
            } else {
                hideSearchBar()
            }

        }

        //搜索城市适配器
        searchAdapter = SearchCityAdapter()
        // Same flow as the top-city listener, but the item is already a CityBean and no
        // interstitial is shown: both canBack branches finish immediately.
        searchAdapter.listener = { city ->
            if (onlyReturn){
                val intent = Intent()
                intent.putExtra("data", city.key)
                setResult(Activity.RESULT_OK, intent)
            }else{
                viewModel.addCity(city)
                //检测到通过了搜索页添加了城市,则需要标记最后一次选中城市的国家代码
                if (!canBack) {
                    sLocationContryCode = city.country?.id
                } else {
                    AppSettings.Cities.isAddedCity = true
                }

                val intent = Intent()
                intent.putExtra("data", city.key)
                setResult(Activity.RESULT_OK, intent)
            }
            if (canBack) {
               hideSearchBar()
            } else {
                hideSearchBar()
            }
        }

        // Draws a one-pixel divider between search rows, inset 16dp on the left.
        binding.recyclerViewSearch.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent_15p)
                .margin(SizeUtils.dp2px(16), 0)
                .size(1)
                .build()
        )

        binding.editQuery.setOnEditorActionListener { textView, actionId, event ->
            try {
                // Exceptions are swallowed, and true is returned in every case so the editor never
                // falls back to its default action handling.
                if (actionId == 6 || event.keyCode == 66) {
                    viewModel.onSearchCity(binding.editQuery.text.trim().toString())
                    showOrHideSoftKeyboard(false)
                }
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }

            return@setOnEditorActionListener true
        }

        binding.editQuery.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Non-blank text shows the search panel with its loading view; blank text returns
                // to the top-city list, yet autocomplete is still requested.
                hideOrShowSearchLayout(s?.trim().isNullOrEmpty().not())
                viewModel.autoCompleteCitys(s?.trim().toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.btnCancel.clickDelay {
            // Clearing the text fires afterTextChanged, which switches back to the top-city panel.
            binding.editQuery.setText("")
            binding.editQuery.setSelection(0)
            showOrHideSoftKeyboard(false)
        }


        binding.btnBack.clickDelay {
            onBackPressed()
        }

        binding.recyclerViewHot.adapter = hotCityAdapter
        binding.recyclerViewSearch.adapter = searchAdapter

        showOrHideSoftKeyboard(true)

        updateBackground()
    }

    private fun updateBackground() {
        // Only the back-enabled mode gets the background fragment; commitNowAllowingStateLoss
        // applies it synchronously even after state was saved.
        if (!canBack) {
            return
        }
        val fm = supportFragmentManager.beginTransaction()
        fm.replace(
            R.id.frame_bg,
            Fragments.newInstance(OtherBackgroundFragment::class.java)
        )
        fm.commitNowAllowingStateLoss()
    }

    fun justLayout() {
        // Margin is the navigation bar height when the bar is shown, else 0, because
        // onPreSetContent lets content extend under the bar.
        val h = if (UIUtils.isNavigationBarShow(this)) {
            UIUtils.getNavigationBarHeight(this)
        } else {
            0
        }

        var params = binding.lyHotCities.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = h
        binding.lyHotCities.layoutParams = params


        params = binding.lySearchCity.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = h
        binding.lySearchCity.layoutParams = params
    }


    /**
     * The loading view stays up until one of the search streams emits, and those subscribers
     * decide the empty view.
     */
    private fun hideOrShowSearchLayout(isShow: Boolean) {
        if (isShow) {
            binding.lyHotCities.visibility = View.GONE
            binding.lySearchCity.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.VISIBLE
            binding.loadingView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

        } else {
            binding.lyHotCities.visibility = View.VISIBLE
            binding.lySearchCity.visibility = View.GONE
            binding.btnCancel.visibility = View.GONE

            binding.loadingView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun showOrHideSoftKeyboard(isShow: Boolean) {
        try {
            if (isShow) {
                KeyboardUtils.showSoftInput(binding.editQuery)
            } else {
                KeyboardUtils.hideSoftInput(binding.editQuery)
                binding.editQuery.clearFocus()
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onStop() {
        showOrHideSoftKeyboard(false)
        super.onStop()
    }

    override fun onDestroy() {

        // Disposing stops stream emissions from touching the adapter and views after destruction.
        disposable1?.notNullDispose()
        disposable2?.notNullDispose()
        disposable1 = null
        disposable2 = null

        showOrHideSoftKeyboard(false)

        super.onDestroy()
    }

    override fun finish() {
        // Overriding the transition right after super.finish replaces the default exit animation.
        super.finish()

        if (anim) {
            overridePendingTransition(0, android.R.anim.fade_out)
        }
    }

    @SuppressLint("CheckResult")
    private fun bindLiveData() {
        // Both streams write into searchAdapter, so whichever emits last decides the list shown;
        // an empty list shows the empty view.
        disposable1 = viewModel.loadCityCompleteCitys()
            .subscribe {
                searchAdapter.data = it
                binding.loadingView.visibility = View.GONE
                binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }

        disposable2 = viewModel.loadCitySearchCitys()
            .subscribe {
                searchAdapter.data = it
                binding.loadingView.visibility = View.GONE
                binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }

        // Sorted by locationName with compareValues, which puts null names first; a null data
        // field sets the adapter data to null.
        viewModel.topCitiesLiveData.observe(this) {
            hotCityAdapter.data = (
                it.data?.sortedWith(Comparator { o1, o2 -> compareValues(o1.locationName, o2.locationName) })
            )
        }
    }
    /**
     * Every pick path ends here, and finishing delivers the result set just before.
     */
    fun hideSearchBar(){
        finish()
    }
}
