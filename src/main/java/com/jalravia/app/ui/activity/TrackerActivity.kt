/*
 * Hosts a tracker screen with a tabbed ViewPager, a banner ad and a search row that stays hidden
 * until opened. The layout is inflated into binding first. init then wires the pager, the tabs,
 * the banner and the static searchEditText, and setListener installs back handling and the button
 * listeners. The system back press and onBackClick share one rule that shows a fullscreen ad only
 * on every other exit. The companion exposes the button actions as static methods and holds the
 * search field for code outside this class.
 */
package com.jalravia.app.ui.activity

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.jalravia.app.ads_manager.BannerAdsManager
import com.jalravia.app.ads_manager.FullscreenAdsManager
import com.jalravia.app.ads_manager.FullscreenListener
import com.jalravia.app.databinding.ActivityTrackerBinding
import com.jalravia.app.ui.adapter.ViewPagerAdapter
import com.jalravia.app.ui.common.BaseActivity
import com.jalravia.app.utils.AppConstants
import listeners.TrackerClickListener

class TrackerActivity : BaseActivity() {
    private lateinit var binding: ActivityTrackerBinding

    companion object {
        /**
         * This is assigned in init and let go of when this screen is destroyed, so it keeps no
         * destroyed screen; in between it is never null.
         */
        var searchEditText: EditText? = null

        // Entry points used by the shared listener classes.
        @JvmStatic
        fun onBackClick(activity: TrackerActivity, v: View) {
            // The stored flag is flipped before the choice, so exits alternate. With nothing
            // stored, the default true shows an ad and stores false. The next exit finds false,
            // stores true and finishes at once.
            val isAdsDisplayed = activity.getAppPreference().getBooleanDefaultTrue(AppConstants.isAdShow())
            activity.getAppPreference().setBoolean(AppConstants.isAdShow(), !isAdsDisplayed)
            if (isAdsDisplayed) {
                FullscreenAdsManager.loadFacebookFullscreenAds(
                    activity,
                    object : FullscreenListener {
                        // The screen is not finished until the ad manager calls onFinish.
                        override fun onFinish() {
                            activity.finish()
                        }
                    }
                )
            } else {
                activity.finish()
            }
        }

        @JvmStatic
        fun onSearchClick(activity: TrackerActivity, v: View) {
            // The row is shown and the field focused before the keyboard opens, so typing goes
            // into etSearch.
            activity.binding.rlEtSearch.visibility = View.VISIBLE
            activity.binding.etSearch.requestFocus()
            activity.openKeyboard()
        }

        @JvmStatic
        fun onCloseClick(activity: TrackerActivity, v: View) {
            activity.clearSearch()
        }
    }

    override fun getLayoutResourceId(): View {
        // binding is lateinit, so init, setListener and the companion handlers rely on this having
        // run first; otherwise each access throws UninitializedPropertyAccessException.
        binding = ActivityTrackerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun populateData() {}

    override fun onDestroy() {
        super.onDestroy()
        // A later screen may have put its own field here already.
        if (searchEditText === binding.etSearch) searchEditText = null
    }

    private fun clearSearch() {
        // The text is cleared before the row is hidden, so the field starts empty the next time it
        // is opened.
        binding.etSearch.text.clear()
        binding.rlEtSearch.visibility = View.GONE
        closeKeyboard()
    }

    private fun closeKeyboard() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the window token of mainLayout, with flags 0 meaning no
        // extra hide conditions.
        imm.hideSoftInputFromWindow(binding.mainLayout.applicationWindowToken, 0)
    }

    private fun openKeyboard() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // A toggle flips the current keyboard state, and SHOW_FORCED asks it to stay open until it
        // is hidden explicitly.
        imm.toggleSoftInputFromWindow(binding.mainLayout.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
    }

    override fun init() {
        // The field is published before the rest of the setup, and onDestroy releases it only if
        // it still points at this screen's field.
        searchEditText = binding.etSearch

        //  Adapter
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle)

        //  Set ViewPager Adapter
        binding.viewPagerActivity.adapter = viewPagerAdapter

        //  Set the tab with position and tabTitle
        val tabLayout = binding.tabActivity
        val viewPager = binding.viewPagerActivity
        // The tab count comes from the adapter. Position 0 gets today, position 1 gets weekly, and
        // every other position gets monthly.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(AppConstants.today)
                1 -> tab.setText(AppConstants.weekly)
                else -> tab.setText(AppConstants.monthly)
            }
        }.attach()

        //  Load FacebookBannerAds
        BannerAdsManager.loadFacebookBannerAds(activity, binding.bannerInclude.bannerContainer)
    }

    override fun setListener() {
        //  Back press callback
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // This applies the same alternating rule as onBackClick, read through the
                // appPreference property.
                val isAdsDisplayed = appPreference.getBooleanDefaultTrue(AppConstants.isAdShow())
                appPreference.setBoolean(AppConstants.isAdShow(), !isAdsDisplayed)
                if (isAdsDisplayed) {
                    FullscreenAdsManager.loadFacebookFullscreenAds(activity, object : FullscreenListener {
                        override fun onFinish() {
                            finish()
                        }
                    })
                } else {
                    finish()
                }
            }
        })

        //  Listener
        binding.ivBack.setOnClickListener(TrackerClickListener(this, 0))
        binding.ivSearch.setOnClickListener(TrackerClickListener(this, 1))
        binding.ivClose.setOnClickListener(TrackerClickListener(this, 2))
    }
}
