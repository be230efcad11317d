package com.jalravia.app.utils.tracker.data;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The app uids whose every lookup is blocked, as TrackerDetailsActivity saves them under
 * INTERNET_BLOCKLIST_APPS_KEY in the "blocklist" preferences.
 */
public final class InternetBlocklist {
    private static InternetBlocklist instance;

    private final Context context;
    private final Set<Integer> blocked = new HashSet<>();

    private InternetBlocklist(Context context) {
        this.context = context;
        Set<String> uids = context.getSharedPreferences("blocklist", Context.MODE_PRIVATE)
                .getStringSet("INTERNET_BLOCKLIST_APPS_KEY", new HashSet<>());
        for (String uid : uids) {
            blocked.add(Integer.parseInt(uid));
        }
    }

    /**
     * One list for the application context, so one per process.
     */
    public static synchronized InternetBlocklist getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new InternetBlocklist(appContext);
        }
        return instance;
    }

    public synchronized Set<Integer> getBlocklist() {
        return new HashSet<>(blocked);
    }
}
