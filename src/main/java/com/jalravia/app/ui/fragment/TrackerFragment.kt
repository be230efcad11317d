/*
 * Lists the apps the database reports as tracked since a start time, filtered by the activity's
 * shared search field. The start time comes from a fragment argument (today, week or month) and
 * goes to both the query and the adapter. On each resume, updateAppList reads uids off the main
 * thread and then, on the main thread, replaces activityList and rebuilds appList through
 * PackageManager. Finally it reapplies the current search text. The search watcher swaps in a new
 * adapter over the filtered searchList, so the list shows searchList rather than appList from the
 * first refresh on.
 */
package com.jalravia.app.ui.fragment

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.jalravia.app.database.DatabaseHelper
import com.jalravia.app.databinding.FragmentTrackerBinding
import com.jalravia.app.model.AppModel
import com.jalravia.app.ui.activity.TrackerActivity
import com.jalravia.app.ui.adapter.TrackerAdapter
import com.jalravia.app.utils.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackerFragment : BaseFragment() {
    lateinit var binding: FragmentTrackerBinding
    /**
     * Start timestamp chosen in init; it is passed unchanged to getTrackedApp and to every
     * TrackerAdapter this fragment builds.
     */
    private var time: Long = 0
    private lateinit var adapter: TrackerAdapter
    /**
     * Resolved rows, one per uid that PackageManager could resolve; refilled in place on each
     * refresh.
     */
    private val appList = ArrayList<AppModel>()
    /**
     * Filtered subset of appList that the watcher rebuilds on every text change; the shown adapter
     * points at it after any search.
     */
    private val searchList = ArrayList<AppModel>()
    /**
     * Raw uids in cursor order from the last query; duplicates are kept, so a repeated uid becomes
     * a repeated row.
     */
    val activityList = ArrayList<Int>()
    private var searchWatcher: TextWatcher? = null

    /**
     * Each uid is resolved to a package name, then to its label and an android.resource URI built
     * from the package name and icon resource id. If getNameForUid returns null, the !! throws.
     * That uid and any package that cannot be looked up fall into the catch and are left out of
     * appList.
     */
    fun buildAppListFromUid() {
        appList.clear()
        for (uid in activityList) {
            try {
                val appName: String
                val appImage:Uri
                val packageManager: PackageManager = hostActivity.packageManager
                val appPackageName: String = packageManager.getNameForUid(uid)!!
                val packageInfo: PackageInfo =
                    packageManager.getPackageInfo(appPackageName,0)
                appName = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                    .toString()
                val iconResId =
                    packageInfo.applicationInfo.icon
                appImage= "android.resource://$appPackageName/$iconResId".toUri()
                appList.add(AppModel(uid,appName,appImage))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Shown once after the loop through the search, which a search may have put in place of
        // the adapter over appList: its text, empty until the user types, filters the refill.
        searchWatcher?.afterTextChanged(TrackerActivity.searchEditText!!.text)
    }

    private fun setUpRecyclerView() {
        // The adapter gets the appList reference; buildAppListFromUid refills it in place and then
        // shows it through the search.
        adapter = TrackerAdapter(hostActivity, time, appList)
        binding.recActivity.layoutManager = LinearLayoutManager(hostActivity)
        binding.recActivity.adapter = adapter

    }

    private fun updateAppList() {
        CoroutineScope(Dispatchers.IO).launch {
            val dbHelper = DatabaseHelper.getInstance(hostActivity)

            // getTrackedApp is given the start timestamp; each row of the cursor yields one uid
            // from its "uid" column.
            val cursor = dbHelper.getTrackedApp(time)

            val uids = ArrayList<Int>()

            while (cursor.moveToNext()) {
                val uid = cursor.getInt(cursor.getColumnIndex("uid"))

                uids.add(uid)

            }
            // Closed on the IO thread before switching, so the cursor is not held while the list
            // is rebuilt.
            cursor.close()

            // the list and the empty label are updated on the main thread
            withContext(Dispatchers.Main) {
                activityList.clear()
                activityList.addAll(uids)
                // Built either way, so the rows of an earlier refresh go when no app is left.
                buildAppListFromUid()
                if (!activityList.isEmpty()) {
                    binding.tvEmptyLabel.visibility = View.GONE
                } else {
                    binding.tvEmptyLabel.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun provideYourFragmentView(): View {
        binding = FragmentTrackerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // The null-safe call still passes null into let. A missing argument, or any value other
        // than today or weekly, falls through to the month timestamp.
        arguments?.getString(AppConstants.time).let {
            time = when (it) {
                AppConstants.today -> {
                    AppConstants.getTodayTimeStamp()
                }

                AppConstants.weekly -> {
                    AppConstants.weekTimeStamp
                }

                else -> {
                    AppConstants.monthTimeStamp
                }
            }
        }
        // searchPerform only registers the watcher. The adapter it later replaces is created by
        // setUpRecyclerView right after.
        searchPerform()
        setUpRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The search field outlives this view: the watcher, which holds this fragment, comes off
        // it, and a refresh that ends after this shows nothing.
        TrackerActivity.searchEditText!!.removeTextChangedListener(searchWatcher)
        searchWatcher = null
    }

    override fun onResume() {
        super.onResume()
        updateAppList()
    }

    override fun populateData() {

    }

    override fun setListener() {
    }

    private fun searchPerform() {
        searchWatcher = object : TextWatcher {
            // Before each edit the list is asked to give focus back to its parent, and the search
            // field then takes focus again.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                binding.recActivity.parent.requestChildFocus(
                    binding.recActivity, binding.recActivity
                )
                TrackerActivity.searchEditText!!.requestFocus()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The match is a case-insensitive substring test on the label. Empty text matches
            // every app, so searchList becomes a full copy of appList. For example, "ma" keeps
            // both "Maps" and "Gmail".
            override fun afterTextChanged(s: Editable?) {
                searchList.clear()

                for (appModel in appList) {
                    if (appModel.label.lowercase().contains(s.toString().lowercase())) {
                        searchList.add(appModel)
                    }
                }

                adapter = TrackerAdapter(hostActivity, time, searchList)
                binding.recActivity.adapter = adapter
                adapter.notifyDataSetChanged()

            }
        }
        TrackerActivity.searchEditText!!.addTextChangedListener(searchWatcher)
    }
}
