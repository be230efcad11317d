/*
 * Runs the main screen of a blocking app: it shows today's blocked count and navigation cards, and
 * it drives a switch that starts, stops or pauses the ServiceSinkhole VPN service. The switch's
 * change listener handles both user taps and changes made from code, so the flags isWarnClose and
 * isPause mark changes that must not be treated as taps. Turning on goes through the notification
 * permission request on Android 13 and later, then VPN consent through VpnService.prepare, then a
 * battery optimization prompt, then a data saving prompt, each step starting the next. The paused
 * state is kept in the isServicePause preference and is also set from two local broadcast actions,
 * PAUSE and ON.
 */
package com.jalravia.app.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blockapp.stoptracker.hmk.R
import com.jalravia.app.ads_manager.BannerAdsManager
import com.jalravia.app.database.DatabaseHelper
import com.jalravia.app.databinding.ActivityMainBinding
import com.jalravia.app.databinding.OffServiceDialogBinding
import com.jalravia.app.services.ServiceSinkhole
import com.jalravia.app.ui.common.BaseActivity
import com.jalravia.app.utils.AppConstants
import dialog.ConfirmationDialog
import listeners.MainClickListener
import listeners.MainDialogClickListener
import listeners.MainDismissListener
import listeners.MainHolderClickListener
import listeners.MainResultListener
import listeners.TrackerHolderClickListener

class MainActivity : BaseActivity() {

    /**
     * Assigns the lateinit binding, so binding must not be touched by any code that runs before
     * this call, or it throws UninitializedPropertyAccessException.
     */
    override fun getLayoutResourceId(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Holds whichever of the battery or data saving dialogs is showing, since both use this field;
     * each dismiss handler sets it back to null.
     */
    private var dialogDoze: AlertDialog? = null
    private lateinit var binding: ActivityMainBinding

    /**
     * True while the switch is changed from code, so the change listener skips the event instead
     * of treating it as a tap.
     */
    private var isWarnClose: Boolean = false
    /**
     * True while the switch shows the paused track; the next change event goes to the listener's
     * pause branch instead of the on/off handling.
     */
    private var isPause: Boolean = false


    /**
     * Both launchers are registered as property initializers, during construction, because the
     * Activity Result API requires registration before the activity reaches STARTED. They differ
     * only in the index handed to MainResultListener.
     */
    private val requestDozeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultListener(this, 0) as ActivityResultCallback<ActivityResult>)

    private val requestVpnLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultListener(this, 1) as ActivityResultCallback<ActivityResult>)

    companion object {
        // Entry points used by the shared listener classes.
        @JvmStatic
        fun onDozeResult(activity: MainActivity, result: ActivityResult) {
            // On RESULT_OK nothing follows. Any other code runs checkDoze again, which shows the
            // prompt once more unless "nodoze" was saved or battery optimization no longer
            // applies.
            if (result.resultCode == RESULT_OK) {
            } else {
                activity.checkDoze()
            }
        }

        @JvmStatic
        fun onVpnResult(activity: MainActivity, result: ActivityResult) {
            // Records whether the user accepted VPN consent. A result code other than OK or
            // CANCELED stores false but leaves the switch as it is.
            activity.getAppPreference().setBoolean(AppConstants.enabled, result.resultCode == RESULT_OK)
            if (result.resultCode == RESULT_OK) {
                ServiceSinkhole.start("prepared", activity)
                activity.checkDoze()
            } else if (result.resultCode == RESULT_CANCELED) {
                Toast.makeText(activity, R.string.msg_vpn_cancelled, Toast.LENGTH_LONG).show()
                // No VPN was started, so the switch the tap turned on goes back off.
                activity.switchOff()
            }
        }

        @JvmStatic
        fun onNotificationPermissionResult(activity: MainActivity, permissions: Map<String, Boolean>) {
            // all on an empty map returns true, so an empty permission result counts as granted
            // and the VPN start goes ahead.
            if (permissions.values.all { it }) {
                activity.startVpnService()
            } else {
                Toast.makeText(
                    activity.getActivity(),
                    "Please grant notification permission,Otherwise app is not working proper",
                    Toast.LENGTH_LONG
                ).show()
                activity.switchOff()
            }
        }

        @JvmStatic
        fun onTrackerCardClicked(mainActivity: MainActivity, view: View) {
            mainActivity.startActivity(Intent(mainActivity, TrackerActivity::class.java))
        }

        @JvmStatic
        fun onBlockingLevelClicked(mainActivity: MainActivity, view: View) {
            mainActivity.startActivity(Intent(mainActivity, BlockingLevelActivity::class.java))
        }

        @JvmStatic
        fun onAppsCardClicked(mainActivity: MainActivity, view: View) {
            mainActivity.startActivity(Intent(mainActivity, MyAppsActivity::class.java))
        }

        @JvmStatic
        fun onBlockListClicked(mainActivity: MainActivity, view: View) {
            mainActivity.startActivity(Intent(mainActivity, BlockListActivity::class.java))
        }

        @JvmStatic
        fun onAdvanceModeClicked(mainActivity: MainActivity, view: View) {
            mainActivity.startActivity(Intent(mainActivity, AdvanceModeActivity::class.java))
        }

        @JvmStatic
        fun onTodayTrackerClicked(mainActivity: MainActivity, view: View) {
            mainActivity.startActivity(Intent(mainActivity, TodayTrackerActivity::class.java))
        }

        @JvmStatic
        fun onSettingsClicked(mainActivity: MainActivity, view: View) {
            mainActivity.startActivity(Intent(mainActivity, SettingActivity::class.java))
        }

        @JvmStatic
        fun saveNoDozeChoice(preferences: SharedPreferences, checkBox: CheckBox, dialog: DialogInterface, which: Int) {
            preferences.edit().putBoolean("nodoze", checkBox.isChecked).apply()
        }

        @JvmStatic
        fun saveNoDataChoice(preferences: SharedPreferences, checkBox: CheckBox, dialog: DialogInterface, which: Int) {
            preferences.edit().putBoolean("nodata", checkBox.isChecked).apply()
        }

        @JvmStatic
        fun onDozeDialogDismissed(mainActivity: MainActivity, dialog: DialogInterface) {
            mainActivity.dialogDoze = null
            mainActivity.checkDataSaving()
        }

        @JvmStatic
        fun onDataSavingDialogDismissed(mainActivity: MainActivity, dialog: DialogInterface) {
            mainActivity.dialogDoze = null
        }

        @JvmStatic
        fun onCloseDialogClicked(holder: ConfirmationDialog, view: View) {
            holder.hide()
        }

        @JvmStatic
        fun onTurnOffClicked(holder: ConfirmationDialog, activity: MainActivity, view: View) {
            holder.hide()
            activity.switchOff()
            if (activity.isMyServiceRunning(ServiceSinkhole::class.java)) {
                ServiceSinkhole.stop("switch off", activity.getActivity(), false)
            }
        }

        @JvmStatic
        fun onPauseHourClicked(holder: ConfirmationDialog, activity: MainActivity, view: View) {
            holder.hide()
            activity.pauseSwitch(AppConstants.PAUSE_HOUR)
        }

        @JvmStatic
        fun onPauseMinClicked(holder: ConfirmationDialog, activity: MainActivity, view: View) {
            holder.hide()
            activity.pauseSwitch(AppConstants.PAUSE_MIN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The receiver is registered here and unregistered in onDestroy, so it keeps updating the
        // switch while the activity is stopped in the background.
        super.onCreate(savedInstanceState)


        // Listen for local broadcasts
        IntentFilter("net.example.missioncontrol.PAUSE").apply {
            addAction("net.example.missioncontrol.ON")
            LocalBroadcastManager.getInstance(this@MainActivity).registerReceiver(mMessageReceiver, this)
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so returning from another screen shows the current count.
        val todayTrackCount = DatabaseHelper.getInstance(getActivity()).getTodayActivityCount()
        binding.todayBlocked.text = todayTrackCount.toString()
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // isPause is set before isChecked goes false, so the listener takes the pause branch.
            // That branch clears isPause and restarts the VPN only if isServicePause is already
            // true. Setting the preference afterwards, at the end, keeps it from restarting. If
            // the switch was already off, no event fires and isPause stays true, so the next tap
            // resumes.
            if (intent.action == "net.example.missioncontrol.PAUSE") {
                binding.tvSwitchOff.visibility = View.GONE
                binding.tvSwitchOn.visibility = View.GONE
                binding.switchBlock.setTrackResource(R.drawable.switch_track_pause)
                isPause = true
                binding.switchBlock.isChecked = false
                getAppPreference().setBoolean(AppConstants.isServicePause, true)
            } else if (intent.action == "net.example.missioncontrol.ON") {
                getAppPreference().setBoolean(AppConstants.isServicePause, false)
                binding.switchBlock.setTrackResource(R.drawable.switch_selector)
                // Lets the switch listener skip this programmatic change. A switch that is on
                // already fires no change, so then nothing is set to skip.
                isPause = !binding.switchBlock.isChecked
                binding.switchBlock.isChecked = true
                binding.tvSwitchOff.visibility = View.GONE
                binding.tvSwitchOn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any tap on a card or the settings icon goes to a MainClickListener built with this activity
     * and its own index from 0 to 6.
     */
    override fun setListener() {
        binding.apply {
            cardActivity.setOnClickListener(MainClickListener(this@MainActivity, 0))
            cardBlockingLevel.setOnClickListener(MainClickListener(this@MainActivity, 1))
            cardApps.setOnClickListener(MainClickListener(this@MainActivity, 2))
            cardBlockList.setOnClickListener(MainClickListener(this@MainActivity, 3))
            cardModes.setOnClickListener(MainClickListener(this@MainActivity, 4))
            layoutTodayTracker.setOnClickListener(MainClickListener(this@MainActivity, 5))
            ivSetting.setOnClickListener(MainClickListener(this@MainActivity, 6))
        }

        // The checked-change listener is attached only further down, so these isChecked writes
        // fire nothing. In the paused case isPause stays true until the first tap.
        if (getAppPreference().getBoolean(AppConstants.isServicePause)) {
            binding.tvSwitchOff.visibility = View.GONE
            binding.tvSwitchOn.visibility = View.GONE
            binding.switchBlock.setTrackResource(R.drawable.switch_track_pause)
            isPause = true
            binding.switchBlock.isChecked = false
        } else {
            // The switch mirrors whether ServiceSinkhole appears among running services; restoring
            // it here starts nothing.
            binding.switchBlock.isChecked = isMyServiceRunning(ServiceSinkhole::class.java)
            if ((binding.switchBlock.isChecked)) {
                binding.tvSwitchOff.visibility = View.GONE
                binding.tvSwitchOn.visibility = View.VISIBLE
            } else {
                binding.tvSwitchOff.visibility = View.VISIBLE
                binding.tvSwitchOn.visibility = View.GONE
            }
        }


        // Its result gets the same MainResultListener class as the launchers above, with index 2.
        val requestNotificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            MainResultListener(this, 2) as ActivityResultCallback<Map<String, Boolean>>
        )

        binding.switchBlock.setOnCheckedChangeListener { _, isChecked ->
            if (!isPause) {
                binding.switchBlock.setTrackResource(R.drawable.switch_selector)
                // Events caused by switchOff or by forcing the switch back on below are dropped
                // here.
                if (!isWarnClose) {
                    if (isChecked) {
                        binding.tvSwitchOff.visibility = View.GONE
                        binding.tvSwitchOn.visibility = View.VISIBLE
                        // On Android 13 and later the request is made only when both
                        // POST_NOTIFICATIONS and BLUETOOTH_SCAN are ungranted. If either one is
                        // granted, the VPN start runs directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(
                                    applicationContext, "android.permission.POST_NOTIFICATIONS"
                                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                    applicationContext, "android.permission.BLUETOOTH_SCAN"
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                requestNotificationPermissionLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.POST_NOTIFICATIONS,
                                        "android.permission.BLUETOOTH_SCAN"
                                    )
                                )
                            } else {
                                startVpnService()
                            }
                        } else {
                            startVpnService()
                        }
                    } else {
                        // A tap to off is undone: the switch is set back on with isWarnClose held
                        // so that event is dropped, and the service keeps running until a choice
                        // is made in the dialog. showConfirmationDialog clears isWarnClose again.
                        isWarnClose = true
                        binding.switchBlock.isChecked = true
                        showConfirmationDialog()
                    }
                }
            } else {
                // Leaving pause by tap clears the preference, restores the normal track and starts
                // the VPN. If the preference is false, only isPause is cleared.
                isPause = false
                if (getAppPreference().getBoolean(AppConstants.isServicePause)) {
                    getAppPreference().setBoolean(AppConstants.isServicePause, false)
                    binding.switchBlock.setTrackResource(R.drawable.switch_selector)
                    binding.tvSwitchOff.visibility = View.GONE
                    binding.tvSwitchOn.visibility = View.VISIBLE

                    startVpnService()
                }
            }
        }
    }

    /**
     * Shows the battery optimization prompt only when optimization applies to this app, the
     * settings screen resolves, and "nodoze" is not saved. In every other case it goes straight to
     * checkDataSaving.
     */
    private fun checkDoze() {
        val intent = Intent().setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        if (AppConstants.batteryOptimizing(this) && packageManager.resolveActivity(intent, 0) != null) {
            val p = PreferenceManager.getDefaultSharedPreferences(this)
            if (!p.getBoolean("nodoze", false)) {
                val view: View = LayoutInflater.from(this).inflate(R.layout.doze, null, false)
                val cbDontAsk = view.findViewById<CheckBox>(R.id.cbDontAsk)
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setView(view)
                alertDialogBuilder.setCancelable(true)
                alertDialogBuilder.setPositiveButton(android.R.string.yes,
                    DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                        p.edit().putBoolean("nodoze", cbDontAsk.isChecked).apply()
                        @SuppressLint("BatteryLife") val intent =
                            Intent().setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                .setData(Uri.parse("package:$packageName"))
                        requestDozeLauncher.launch(intent)
                    })
                alertDialogBuilder.setNegativeButton(android.R.string.no, MainDialogClickListener(p, cbDontAsk, 0))
                alertDialogBuilder.setOnDismissListener(MainDismissListener(this, 0))
                dialogDoze = alertDialogBuilder.create()
                (dialogDoze as AlertDialog).show()
            } else {
                // Reached when the user saved "don't ask again" earlier.
                checkDataSaving()
            }
        } else {
            checkDataSaving()
        }
    }


    /**
     * The last step of the chain after turning on: it starts no further check. Nothing happens
     * when data saving is off or the settings screen cannot be resolved.
     */
    private fun checkDataSaving() {
        val intent = Intent().setAction(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS)
            .setData(Uri.parse("package:$packageName"))
        if (AppConstants.dataSaving(this) && packageManager.resolveActivity(intent, 0) != null) {
            try {
                val p = PreferenceManager.getDefaultSharedPreferences(this)
                if (!p.getBoolean("nodata", false)) {
                    val view: View = LayoutInflater.from(this).inflate(R.layout.datasaving, null, false)
                    val cbDontAsk = view.findViewById<CheckBox>(R.id.cbDontAsk)
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setView(view)
                    alertDialogBuilder.setCancelable(true)
                    alertDialogBuilder.setPositiveButton(android.R.string.yes,
                        DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                            p.edit().putBoolean("nodata", cbDontAsk.isChecked).apply()
                            // Opens the per-package background data settings built at the top of
                            // this method.
                            startActivity(intent)
                        })
                    alertDialogBuilder.setNegativeButton(android.R.string.no, MainDialogClickListener(p, cbDontAsk, 1))
                    alertDialogBuilder.setOnDismissListener(MainDismissListener(this, 1))
                    dialogDoze = alertDialogBuilder.create()
                    (dialogDoze as AlertDialog).show()
                }
            } catch (ex: Throwable) {
                // Any failure while building or showing the prompt is only logged, and the switch
                // state is left untouched.
                Log.e("dataSaving", ("\n " + ex + "\n " + Log.getStackTraceString(ex) + "\n ").trimIndent())
            }
        }
    }

    override fun init() {

        val bannerContainer = binding.bannerInclude.bannerContainer
        // Loads the banner into the included container once, when init runs.
        BannerAdsManager.loadFacebookBannerAds(getActivity(), bannerContainer)

    }

    override fun populateData() {

    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Passing Int.MAX_VALUE puts no cap on the list. On newer Android versions this call still
        // returns the caller's own services, which is all this check compares against.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Turns the switch off from code: isWarnClose is held true around the isChecked change so the
     * listener does not take it for a tap and open the off dialog.
     */
    private fun switchOff() {
        isWarnClose = true
        binding.switchBlock.isChecked = false
        binding.tvSwitchOff.visibility = View.VISIBLE
        binding.tvSwitchOn.visibility = View.GONE
        isWarnClose = false
    }

    private fun pauseSwitch(pauseTime: Int) {
        // Sent with sendBroadcast and limited to this package, not through LocalBroadcastManager.
        // The "time" extra carries the chosen pause length.
        val broadcastIntent = Intent("net.example.missioncontrol.PAUSE")
        broadcastIntent.setPackage(packageName)
        broadcastIntent.putExtra("time", pauseTime)
        sendBroadcast(broadcastIntent)
        binding.tvSwitchOff.visibility = View.GONE
        binding.tvSwitchOn.visibility = View.GONE
        binding.switchBlock.setTrackResource(R.drawable.switch_track_pause)
        // As in the receiver, isPause comes before the isChecked change and the preference after
        // it. That way the listener's pause branch does not see isServicePause as true and restart
        // the VPN.
        isPause = true
        binding.switchBlock.isChecked = false
        getAppPreference().setBoolean(AppConstants.isServicePause, true)
    }

    private fun showConfirmationDialog() {
        // Cleared here because onCheckedChange set it while forcing the switch back on, so later
        // taps are handled again.
        isWarnClose = false
        val bindingDialog = OffServiceDialogBinding.inflate(getActivity().layoutInflater)

        val dialog = ConfirmationDialog(getActivity())

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(bindingDialog.root)

        bindingDialog.apply {
            // Close only hides the dialog. Off and the two pause buttons go through
            // MainHolderClickListener with indices 0 to 2 and this activity.
            btnClose.setOnClickListener(TrackerHolderClickListener(dialog, 0))
            btnOff.setOnClickListener(MainHolderClickListener(dialog, this@MainActivity, 0))
            btnPauseHour.setOnClickListener(MainHolderClickListener(dialog, this@MainActivity, 1))
            btnPauseMin.setOnClickListener(MainHolderClickListener(dialog, this@MainActivity, 2))
        }

        dialog.show()
    }


    private fun startVpnService() {
        try {
            // prepare returns null when consent was already given, so the service starts at once
            // and the doze/data saving chain begins. Otherwise the consent screen is launched and
            // onVpnResult takes over.
            val prepare = VpnService.prepare(getActivity())
            if (prepare == null) {
                Log.d("TAG_START", "startVpnService: Prepare null")
                ServiceSinkhole.start("prepared", this)
                checkDoze()
            } else {
                Log.d("TAG_START", "startVpnService: Prepared")
                requestVpnLauncher.launch(prepare)
            }
        } catch (ex: Throwable) {
            // A failure is only logged; the switch is already showing on and is not reset here.
            Log.d("TAG_START", "startVpnService: CATCH + ${ex.localizedMessage}")
            if (ex.localizedMessage != null) {
                Log.d("switch", ex.localizedMessage)
            }
        }
    }

}
