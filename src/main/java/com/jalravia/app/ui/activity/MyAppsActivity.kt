/*
 * Lists the installed apps that AppConstants.isSystemPackage does not flag, in a RecyclerView
 * under a banner ad, and sends both the system back action and the on-screen back icon through the
 * same alternating fullscreen-ad exit. getLayoutResourceId creates the binding that every other
 * member reads. setUpRecyclerView hands appsList to the adapter by reference, so populateData
 * refreshes the screen by refilling that list and notifying the adapter. The package scan runs on
 * the IO dispatcher and the list change on the main thread.
 */
package com.jalravia.app.ui.activity

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalravia.app.ads_manager.BannerAdsManager
import com.jalravia.app.ads_manager.FullscreenAdsManager
import com.jalravia.app.ads_manager.FullscreenListener
import com.jalravia.app.databinding.ActivityMyAppsBinding
import com.jalravia.app.ui.adapter.MyAppsAdapter
import com.jalravia.app.ui.common.BaseActivity
import com.jalravia.app.utils.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAppsActivity : BaseActivity() {
    lateinit var adapter: MyAppsAdapter
    private lateinit var binding: ActivityMyAppsBinding
    /**
     * The adapter holds this same list object, so changes show only after notifyDataSetChanged.
     */
    private val appsList = ArrayList<ApplicationInfo>()
    /**
     * Returns the root view of a freshly inflated binding, and assigns binding before anything
     * else can use it.
     */
    override fun getLayoutResourceId(): View {
        binding = ActivityMyAppsBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun init() {
        setUpRecyclerView()
        BannerAdsManager.loadFacebookBannerAds(getActivity(), binding.bannerInclude.bannerContainer)
    }

    private fun setUpRecyclerView() {
        adapter = MyAppsAdapter(getActivity(), appsList)
        binding.recApps.setLayoutManager(LinearLayoutManager(getActivity()))
        binding.recApps.setAdapter(adapter)
    }

    override fun populateData() {
        CoroutineScope(Dispatchers.IO).launch {
            val packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            // Apps are removed in place through the iterator, because removing inside a for-each
            // loop would throw ConcurrentModificationException; for example, 120 installed with 80
            // flagged leaves 40.
            val iterator = packages.iterator()
            while (iterator.hasNext()) {
                val appInfo = iterator.next()
                if (AppConstants.isSystemPackage(appInfo)) {
                    iterator.remove()
                }
            }
            // The logged count is taken after filtering, so it matches what the list will show.
            Log.d("TAG", "populateData: " + packages.size)
            // The adapter is lateinit and must already be set by setUpRecyclerView. RecyclerView
            // changes have to run on the main thread, and so does the list it reads.
            withContext(Dispatchers.Main) {
                appsList.clear()
                appsList.addAll(packages)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun setListener() {
        // The ad flag flips on every exit, so a fullscreen ad is shown every other time
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The flag defaults to true, so the first exit shows an ad: a stored true is
                // rewritten as false and the ad runs, and the next exit reads false, writes true
                // and closes at once.
                val isAdShow = appPreference.getBooleanDefaultTrue(AppConstants.isAdShow())
                appPreference.setBoolean(AppConstants.isAdShow(), !isAdShow)
                if (isAdShow) {
                    // Here the activity closes only when the ad manager calls onFinish, not right
                    // away.
                    FullscreenAdsManager.loadFacebookFullscreenAds(
                        getActivity(), object : FullscreenListener {
                            override fun onFinish() {
                                finish()
                            }
                        })
                } else {
                    finish()
                }
            }
        })

        // The icon repeats the back callback's logic on the same preference key, so both exit
        // paths share one alternation.
        binding.ivBack.setOnClickListener { v: View ->
                    val isAdShow: Boolean = appPreference.getBooleanDefaultTrue(AppConstants.isAdShow())
                    appPreference.setBoolean(AppConstants.isAdShow(), !isAdShow)
                    if (isAdShow) {
                        FullscreenAdsManager.loadFacebookFullscreenAds(getActivity(), object : FullscreenListener {
                                    override fun onFinish() {
                                        finish()
                                    }
                                })
                    } else {
                        finish()
                    }
                }

    }
}
