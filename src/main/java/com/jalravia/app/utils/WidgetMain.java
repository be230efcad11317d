/*
 * Home-screen widget offering an on/off toggle for ServiceSinkhole. update reads the "enabled"
 * flag from the default shared preferences and gives every widget instance a click that broadcasts
 * the opposite action to this app's package. onReceive then starts or stops the service according
 * to which action arrives. updateWidgets refreshes every placed instance found through
 * AppWidgetManager, while onUpdate refreshes only the ids the system passes in.
 */
package com.jalravia.app.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.blockapp.stoptracker.hmk.R;
import com.jalravia.app.services.ServiceSinkhole;

public class WidgetMain extends AppWidgetProvider {
    private static void update(int[] appWidgetIds, AppWidgetManager appWidgetManager,
                               Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing flag counts as disabled, so a widget with no stored state sends ON when
        // tapped.
        boolean enabled = prefs.getBoolean("enabled", false);

        try {
            Intent tracker;
            // If enabled is true the click sends OFF, so onReceive calls stop; if false it sends
            // ON and onReceive calls start.
            if (enabled)
                tracker = new Intent("com.example.missioncontrol.OFF");
            else
                tracker = new Intent("com.example.missioncontrol.ON");
            // Limits the broadcast to this app's package.
            tracker.setPackage(context.getPackageName());
            // A single PendingIntent with request code 0 is shared by all instances. ON and OFF
            // differ in action, so each is a separate PendingIntent. FLAG_IMMUTABLE stops the
            // receiving side from changing the intent.
            PendingIntent piTracker = PendingIntent.getBroadcast(context, 0, tracker,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            for (int appWidgetId : appWidgetIds) {
                RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widgetmain);
                view.setOnClickPendingIntent(R.id.ivEnabled, piTracker);
                // Set icon
                if (enabled) {
                    view.setImageViewResource(R.id.ivEnabled, R.drawable.ic_launcher_foreground);
                } else {
                    view.setImageViewResource(R.id.ivEnabled, R.drawable.ic_launcher_foreground);
                }
                // Each id gets its own RemoteViews, all carrying the same click action.
                appWidgetManager.updateAppWidget(appWidgetId, view);
            }
        } catch (Throwable ex) {
            try {
                Log.e("TrackerControl.Widget", ex.toString() + "\n" + Log.getStackTraceString(ex));
            } catch (Throwable ex1) {
                Log.e("TrackerControl.Widget", ex1.toString() + "\n" + Log.getStackTraceString(ex1));
            }
        }
    }

    public static void updateWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widget = new ComponentName(context, WidgetMain.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
        update(appWidgetIds, appWidgetManager, context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {

        update(appWidgetIds, manager, context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass first dispatches standard widget broadcasts such as updates to onUpdate,
        // and the custom actions are checked afterwards.
        super.onReceive(context, intent);
        // The constant is the receiver of equals, so a null action matches neither branch and does
        // nothing.
        if ("com.example.missioncontrol.ON".equals(intent.getAction()))
            ServiceSinkhole.start("widget", context);
        else if ("com.example.missioncontrol.OFF".equals(intent.getAction()))
            ServiceSinkhole.stop("widget", context, false);
    }
}
