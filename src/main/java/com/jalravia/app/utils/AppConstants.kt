package com.jalravia.app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.PowerManager
import java.util.Calendar

/**
 * Preference keys, period stamps and small helpers shared by the screens, the adapters and the
 * service.
 */
object AppConstants {
    // Preference keys
    val enabled = "enabled"
    val isServicePause = "isServicePause"
    val startActivity = "startActivity"
    val blockIp = "blockIp"
    val blockUnusalChars = "blockUnusalChars"
    val blockList = "blockList"
    val blockingLevel = "blockingLevel"
    val phishingApp = "phishingApp"
    val phishingWeb = "phishingWeb"
    val scamsApp = "scamsApp"
    val scamsWeb = "scamsWeb"
    val domainNotificationApp = "domainNotificationApp"
    val domainNotificationWeb = "domainNotificationWeb"
    val advanceTrackerApp = "advanceTrackerApp"
    val advanceTrackerWeb = "advanceTrackerWeb"
    val fingerPrintersApp = "fingerPrintersApp"
    val fingerPrintersWeb = "fingerPrintersWeb"
    val trakersApp = "trakersApp"
    val trakersWeb = "trakersWeb"

    // The per-app protection switch is this key, "_" and the uid; an unset switch reads as on.
    const val SHARED_PREFS_APPLIST_APPS_KEY = "SHARED_PREFS_APPLIST_APPS_KEY"

    // Pause lengths in minutes
    const val PAUSE_HOUR = 60
    const val PAUSE_MIN = 15

    // The period argument of TrackerFragment and the tab titles
    val time = "time"
    val today = "Today"
    val weekly = "Weekly"
    val monthly = "Monthly"

    /** The key of the flag that makes the fullscreen ad show on every other exit. */
    fun isAdShow(): String = "isAdShow"

    /** The start of today, local time, in milliseconds. */
    fun getTodayTimeStamp(): Long = startOfDay(0)

    /** The start of the day 7 days ago. */
    val weekTimeStamp: Long
        get() = startOfDay(7)

    /** The start of the day 30 days ago. */
    val monthTimeStamp: Long
        get() = startOfDay(30)

    private fun startOfDay(daysAgo: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** True while the system still applies battery optimization to this app. */
    fun batteryOptimizing(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return !pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** True when data saver restricts this app's background data. */
    fun dataSaving(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    fun isSystemPackage(info: ApplicationInfo): Boolean {
        return info.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    fun intToStringSet(set: Set<Int>): Set<String> {
        val result = HashSet<String>()
        for (i in set) {
            result.add(i.toString())
        }
        return result
    }

    /** The label of the app that owns uid, or the uid itself when no package has it. */
    fun getAppLabelFromUID(context: Context, uid: Int): String {
        val pm = context.packageManager
        val packages = pm.getPackagesForUid(uid)
        if (packages.isNullOrEmpty()) {
            return uid.toString()
        }
        return try {
            pm.getApplicationLabel(pm.getApplicationInfo(packages[0], 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            packages[0]
        }
    }

    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    fun openBrowserWithUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun composeEmail(context: Context, addresses: Array<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(intent)
    }

    fun shareApp(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
