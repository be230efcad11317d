/*
 * Reads the rows from DatabaseHelper's todayActivity cursor into ActivityModel objects and lists
 * them in a RecyclerView under a banner ad. When there are no rows, an empty-state label is shown.
 * The cursor is read on the IO dispatcher into a local list, and activityArrayList, which the
 * adapter holds by reference, changes only on the main thread before the adapter is notified.
 * Exits alternate between showing a fullscreen ad and closing straight away, whether they come
 * from the system back action or the back icon, because both flip one shared preference flag.
 */
package com.jalravia.app.ui.activity

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalravia.app.ads_manager.BannerAdsManager
import com.jalravia.app.ads_manager.FullscreenAdsManager
import com.jalravia.app.ads_manager.FullscreenListener
import com.jalravia.app.database.DatabaseHelper
import com.jalravia.app.databinding.ActivityTodayTrackerBinding
import com.jalravia.app.model.ActivityModel
import com.jalravia.app.ui.adapter.TodayTrackerAdapter
import com.jalravia.app.ui.common.BaseActivity
import com.jalravia.app.utils.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodayTrackerActivity : BaseActivity() {
    lateinit var adapter: TodayTrackerAdapter
    lateinit var binding: ActivityTodayTrackerBinding
    /**
     * This list is passed to the adapter by reference, so it and the adapter always hold the same
     * rows.
     */
    val activityArrayList = ArrayList<ActivityModel>()
    override fun getLayoutResourceId(): View {
        binding = ActivityTodayTrackerBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun init() {
        setUpRecyclerView()
        BannerAdsManager.loadFacebookBannerAds(getActivity(), binding.bannerInclude.bannerContainer)
    }

    private fun setUpRecyclerView() {
        adapter = TodayTrackerAdapter(getActivity(), activityArrayList)
        binding.recActivity.setLayoutManager(LinearLayoutManager(getActivity()))
        binding.recActivity.setAdapter(adapter)
    }

    override fun populateData() {
        CoroutineScope(Dispatchers.IO).launch {
            // The query runs on the IO dispatcher so the database read does not block the main
            // thread.
            val cursor =
                DatabaseHelper.getInstance(getActivity()).todayActivity

            // The rows are read into a list of their own: the adapter's list changes only on the
            // main thread, below.
            val rows = ArrayList<ActivityModel>()
            // A new cursor sits before its first row, so each moveToNext visits one row, and on an
            // empty result the loop never runs and rows stays empty.
            while (cursor.moveToNext()) {
                // Columns are looked up by name on every row, so these strings must match the
                // column names the query returns.
                val id = cursor.getInt(cursor.getColumnIndex("ID"))
                val uid = cursor.getInt(cursor.getColumnIndex("uid"))
                val version = cursor.getInt(cursor.getColumnIndex("version"))
                val protocol = cursor.getInt(cursor.getColumnIndex("protocol"))
                val daddr = cursor.getString(cursor.getColumnIndex("daddr"))
                val dport = cursor.getInt(cursor.getColumnIndex("dport"))
                val time = cursor.getLong(cursor.getColumnIndex("time"))
                val allowed = cursor.getInt(cursor.getColumnIndex("allowed"))
                val block = cursor.getInt(cursor.getColumnIndex("block"))
                val sent = cursor.getInt(cursor.getColumnIndex("sent"))
                val received = cursor.getInt(cursor.getColumnIndex("received"))
                val connections = cursor.getInt(cursor.getColumnIndex("connections"))
                val uncertain = cursor.getInt(cursor.getColumnIndex("uncertain"))

                // Each field is passed in the order it was read, and every row gets the same final
                // argument of 1.
                val model = ActivityModel(
                    id,
                    uid,
                    version,
                    protocol,
                    daddr,
                    dport,
                    time,
                    allowed,
                    block,
                    sent,
                    received,
                    connections,
                    uncertain,
                    1
                )
                rows.add(model)
            }
            // The cursor is closed before the switch to the main thread, because every row has
            // already been copied into rows.
            cursor.close()
            withContext(Dispatchers.Main) {
                // The list is cleared before refilling, so a repeat call replaces the rows instead
                // of adding to them.
                activityArrayList.clear()
                activityArrayList.addAll(rows)
                // With zero rows, for example when nothing has been recorded, the empty label is
                // made visible; otherwise this block leaves the label as it was.
                if (activityArrayList.size <= 0) {
                    binding.tvEmptyLabel.setVisibility(View.VISIBLE)
                }
                // The full-list notification fits here because the whole list is replaced, not
                // edited item by item.
                adapter.notifyDataSetChanged()
            }
        }
    }
    override fun setListener() {
        // The ad flag flips on every exit, so a fullscreen ad is shown every other time
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The stored value is inverted before branching, so a true read shows the ad now
                // and leaves false for the next exit.
                val isAdShow = appPreference.getBooleanDefaultTrue(AppConstants.isAdShow())
                appPreference.setBoolean(AppConstants.isAdShow(), !isAdShow)
                if (isAdShow) {
                    // The activity waits for the ad manager's onFinish callback before it closes.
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

        // The icon uses the same preference key as the back callback, so one exit path's toggle
        // decides whether the other shows an ad.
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
