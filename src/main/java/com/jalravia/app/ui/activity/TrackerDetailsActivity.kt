/*
 * Shows one app's tracker activity for today: its icon and name from the intent, trackers grouped
 * by name in two lists switched by a radio group, hourly bar charts, and which apps share each
 * tracker. init reads the uid, builds the adapter over trackerBlockList, then fills the sharing
 * list and the charts synchronously. populateData rebuilds both lists off the main thread and
 * swaps them into the shared fields on the main thread. Leaving the screen alternates a fullscreen
 * ad with a plain finish through a stored flag, and onPause rewrites the tracker and internet
 * blocklists to shared preferences.
 */
package com.jalravia.app.ui.activity

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jalravia.app.ads_manager.BannerAdsManager
import com.jalravia.app.ads_manager.FullscreenAdsManager
import com.jalravia.app.ads_manager.FullscreenListener
import com.jalravia.app.database.DatabaseHelper
import com.jalravia.app.databinding.ActivityTrackerDetailsBinding
import com.jalravia.app.model.ActivityTrackerModel
import com.jalravia.app.model.SameTrackerModel
import com.jalravia.app.ui.adapter.SameTrackerAdapter
import com.jalravia.app.ui.adapter.TrackerDetailsAdapter
import com.jalravia.app.ui.common.BaseActivity
import com.jalravia.app.ui.graph.BarChartViewHourly
import com.jalravia.app.utils.AppConstants
import com.jalravia.app.utils.tracker.data.InternetBlocklist
import com.jalravia.app.utils.tracker.data.TrackerBlocklist
import com.jalravia.app.utils.tracker.data.TrackerList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.BlockingRadioListener

class TrackerDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityTrackerDetailsBinding
    lateinit var adapter: TrackerDetailsAdapter

    var uid: Int = 0
    val trackerBlockList = ArrayList<ActivityTrackerModel>()
    val trackerAllowedList = ArrayList<ActivityTrackerModel>()

    companion object {
        // Entry point used by the shared listener classes.
        @JvmStatic
        fun onRadioCheckedChanged(activity: TrackerDetailsActivity, group: RadioGroup, checkedId: Int) {
            // populateData only starts a background reload, so the adapter is pointed at the
            // current list objects first. Those same objects are refilled in place later, and
            // populateData notifies the adapter again when the reload is done.
            activity.populateData()

            if (checkedId == activity.binding.rbAllowed.id) {
                activity.adapter.changeData(true, activity.trackerAllowedList)
            } else {
                activity.adapter.changeData(false, activity.trackerBlockList)
            }
            activity.adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutResourceId(): View {
        binding = ActivityTrackerDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        uid = intent.getIntExtra("uid", 0)
        val icon = intent.getStringExtra("icon")
        val name = intent.getStringExtra("name")

        Glide.with(activity).load(Uri.parse(icon)).into(binding.ivApp)
        binding.tvAppName.text = name

        binding.recTracker.layoutManager = LinearLayoutManager(activity)
        // The adapter starts on the block list with a false flag, which matches the non-allowed
        // branch of onRadioCheckedChanged.
        adapter = TrackerDetailsAdapter(activity, uid, false, trackerBlockList)
        binding.recTracker.adapter = adapter

        setUpTrackerDetails()
        prepareCharts()

        binding.radioGroup.setOnCheckedChangeListener(BlockingRadioListener(this, 2))

        BannerAdsManager.loadFacebookBannerAds(activity, binding.bannerInclude.bannerContainer)
    }

    override fun setListener() {
        onBackPressedDispatcher.addCallback(
            this@TrackerDetailsActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The flag flips on every exit. It defaults to true, so the first exit shows
                    // an ad, the second finishes directly, the third shows an ad again, and so on.
                    val isAdShow = appPreference.getBooleanDefaultTrue(AppConstants.isAdShow())
                    appPreference.setBoolean(AppConstants.isAdShow(), !isAdShow)

                    if (isAdShow) {
                        FullscreenAdsManager.loadFacebookFullscreenAds(activity, object : FullscreenListener {
                            override fun onFinish() {
                                this@TrackerDetailsActivity.finish()
                            }
                        })
                    } else {
                        this@TrackerDetailsActivity.finish()
                    }
                }
            })

        // The back icon applies the same alternation as the system back callback, and both read
        // and write the one stored flag.
        binding.ivBack.setOnClickListener {
            val isAdShow = appPreference.getBooleanDefaultTrue(AppConstants.isAdShow())
            appPreference.setBoolean(AppConstants.isAdShow(), !isAdShow)

            if (isAdShow) {
                FullscreenAdsManager.loadFacebookFullscreenAds(activity, object : FullscreenListener {
                    override fun onFinish() {
                        this@TrackerDetailsActivity.finish()
                    }
                })
            } else {
                finish()
            }
        }
    }

    override fun populateData() {
        CoroutineScope(Dispatchers.IO).launch {
            // Both lists are built anew here, so each radio change rebuilds today's totals instead
            // of adding to earlier counts; the adapter's lists take them on the main thread.
            val blockList = ArrayList<ActivityTrackerModel>()
            val allowedList = ArrayList<ActivityTrackerModel>()

            val dbHelper = DatabaseHelper.getInstance(activity)
            // The query is awaited at once, so rows are read only after the cursor exists. The
            // whole loop still runs on the IO dispatcher.
            val cursor = async {
                dbHelper.getActivityByUID(uid, AppConstants.getTodayTimeStamp())
            }.await()
            TrackerList.getInstance(activity)

            // Each row is one connection record for this uid since today's timestamp.
            while (cursor.moveToNext()) {
                val daddr = cursor.getString(cursor.getColumnIndex("daddr"))
                val isBlock = cursor.getInt(cursor.getColumnIndex("block"))
                val tracker = TrackerList.findTracker(daddr)

                // Rows whose address matches no known tracker name are dropped and counted in
                // neither list.
                if (tracker?.name != null) {
                    // A block value of 0 goes to blockList; any other value goes to allowedList.
                    val list = if (isBlock == 0) blockList else allowedList
                    // Records are merged by tracker name. For example, rows a.example and
                    // b.example that map to the same tracker give one model with count 2 and hosts
                    // [a.example, b.example]. A repeated address is added to hosts again.
                    val trackerModel = list.lastOrNull { it.tracker.name == tracker.name }

                    if (trackerModel != null) {
                        trackerModel.count++
                        trackerModel.hosts.add(daddr)
                    } else {
                        list.add(ActivityTrackerModel(tracker, 1,ArrayList<String>().apply { add(daddr) }))
                    }
                }
            }

            // The fields are replaced only on the main thread, so the adapter never reads a
            // half-built list. The cursor is closed only after its count has been logged.
            withContext(Dispatchers.Main) {
                trackerBlockList.clear()
                trackerBlockList.addAll(blockList)
                trackerAllowedList.clear()
                trackerAllowedList.addAll(allowedList)
                adapter.notifyDataSetChanged()
                Log.d("TAG", "populateData: count: ${cursor.count} || block : ${trackerBlockList.size} || allow : ${trackerAllowedList.size}")
                cursor.close()
            }
        }
    }

    private fun prepareCharts() {
        // One hour in milliseconds
        val hour = 3600000L
        var startTime = AppConstants.getTodayTimeStamp()
        var lastTime = startTime + hour
        val currentTimeStamp = System.currentTimeMillis()

        // Prepare block charts for all hours
        val blockCharts: MutableList<Float> = ArrayList()

        // Buckets are one hour wide, starting at the day's timestamp. The first bucket whose end
        // passes the current time is still added, and then the loop stops. If now is 2.5 hours
        // after the start, the buckets are [T, T+1h), [T+1h, T+2h) and [T+2h, T+3h), giving 3
        // bars. There are never more than 24.
        for (i in 0..23) {
            if (lastTime > currentTimeStamp) {
                // These counts are queried synchronously on the calling thread, one query per
                // bucket.
                val blockCount = dbHelper.getBlockActivityCountByInBetweenTimeByUid(startTime, lastTime, uid)
                blockCharts.add(blockCount.toFloat())
                break
            }

            val blockCount = dbHelper.getBlockActivityCountByInBetweenTimeByUid(startTime, lastTime, uid)
            blockCharts.add(blockCount.toFloat())
            startTime = lastTime
            lastTime = lastTime + hour
        }

        val chartBlock = binding.chartBlock
        // An empty mix list makes this chart draw only the single block series.
        BarChartViewHourly.showChart(activity, chartBlock, blockCharts, ArrayList())

        // Prepare block-allow mix charts
        startTime = AppConstants.getTodayTimeStamp()
        lastTime = startTime + hour

        val mixCharts: MutableList<MutableList<Float>> = ArrayList()

        // This uses the same bucket walk as above, restarted from the day's timestamp, but with
        // two queries per hour.
        for (i in 0..23) {
            if (lastTime > currentTimeStamp) {
                val blockCount = dbHelper.getBlockActivityCountByInBetweenTimeByUid(startTime, lastTime, uid)
                val allowCount = dbHelper.getAllowActivityCountByInBetweenTimeByUid(startTime, lastTime, uid)
                // Each entry holds exactly two values, in the order block count then allow count.
                val list: MutableList<Float> = mutableListOf(blockCount.toFloat(), allowCount.toFloat())
                mixCharts.add(list)
                break
            }

            val blockCount = dbHelper.getBlockActivityCountByInBetweenTimeByUid(startTime, lastTime, uid)
            val allowCount = dbHelper.getAllowActivityCountByInBetweenTimeByUid(startTime, lastTime, uid)
            val list: MutableList<Float> = mutableListOf(blockCount.toFloat(), allowCount.toFloat())
            mixCharts.add(list)
            startTime = lastTime
            lastTime = lastTime + hour
        }

        val chartBlockAllowMix = binding.chartBlockAllowMix
        // Here the block list is empty, so only the paired mix series is drawn.
        BarChartViewHourly.showChart(activity, chartBlockAllowMix, ArrayList(), mixCharts)
    }

    private fun setUpTrackerDetails() {
        val cursor = dbHelper.getTrackerByUID(uid)
        // The shown count is the raw row count of the cursor, so duplicate tracker names are each
        // counted.
        binding.tvTrackerCount.text = cursor.count.toString()

        val trackerList: MutableList<String> = ArrayList()
        while (cursor.moveToNext()) {
            trackerList.add(cursor.getString(cursor.getColumnIndex("name")))
        }
        cursor.close()

        val sameTrackerList: ArrayList<SameTrackerModel> = ArrayList()
        // One extra query runs per tracker name to collect every uid recorded with that tracker.
        for (trackerName in trackerList) {
            val uidList: ArrayList<Int> = ArrayList()
            uidList.clear()
            val sameTracker = dbHelper.getTrackerByName(trackerName)

            while (sameTracker.moveToNext()) {
                uidList.add(sameTracker.getInt(sameTracker.getColumnIndex("uid")))
            }
            sameTracker.close()

            sameTrackerList.add(SameTrackerModel(trackerName, uidList))
        }

        binding.recSameTracker.layoutManager = LinearLayoutManager(activity)
        binding.recSameTracker.adapter = SameTrackerAdapter(activity, sameTrackerList)
    }


    /**
     * Saving on each pause rewrites the preferences whenever the screen goes to the background or
     * is left.
     */
    override fun onPause() {
        super.onPause()
        savePrefs(this)
    }

    private fun savePrefs(context: Context) {
        val sp = context.getSharedPreferences("blocklist", Context.MODE_PRIVATE)
        val editor = sp.edit()
        // The whole "blocklist" file is cleared first, so any key not written below is lost,
        // including entries for apps that are no longer in the blocklists.
        editor.clear()

        val trackerBlocklist = TrackerBlocklist.getInstance(context)
        val trackerApps = trackerBlocklist.blocklist
        editor.putStringSet("APPS_BLOCKLIST_APPS_KEY", AppConstants.intToStringSet(trackerApps))
        // Each blocked app gets its own key, suffixed with its id, holding that app's tracker
        // subset.
        for (a in trackerApps) {
            val trackers = trackerBlocklist.getSubset(a)
            editor.putStringSet("APPS_BLOCKLIST_APPS_KEY_" + a, trackers)
        }

        val internetBlocklist = InternetBlocklist.getInstance(context)
        val internetApps = internetBlocklist.blocklist
        editor.putStringSet("INTERNET_BLOCKLIST_APPS_KEY", AppConstants.intToStringSet(internetApps))

        // apply writes the file asynchronously and does not report failure.
        editor.apply()
    }
}
