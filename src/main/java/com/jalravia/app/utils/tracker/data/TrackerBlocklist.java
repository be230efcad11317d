package com.jalravia.app.utils.tracker.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The tracker names blocked per app uid. It starts from the "blocklist" preferences, where
 * TrackerDetailsActivity saves it: APPS_BLOCKLIST_APPS_KEY holds the uids, and
 * APPS_BLOCKLIST_APPS_KEY_<uid> the tracker names of each.
 */
public final class TrackerBlocklist {
    private static TrackerBlocklist instance;

    private final Context context;
    private final Map<Integer, Set<String>> blocked = new HashMap<>();

    private TrackerBlocklist(Context context) {
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences("blocklist", Context.MODE_PRIVATE);
        for (String uid : sp.getStringSet("APPS_BLOCKLIST_APPS_KEY", new HashSet<>())) {
            Set<String> trackers = sp.getStringSet("APPS_BLOCKLIST_APPS_KEY_" + uid, new HashSet<>());
            if (!trackers.isEmpty()) {
                blocked.put(Integer.parseInt(uid), new HashSet<>(trackers));
            }
        }
    }

    /**
     * One list for the application context, so one per process.
     */
    public static synchronized TrackerBlocklist getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new TrackerBlocklist(appContext);
        }
        return instance;
    }

    /** The uids that have at least one blocked tracker. */
    public synchronized Set<Integer> getBlocklist() {
        return new HashSet<>(blocked.keySet());
    }

    /** The tracker names blocked for uid. */
    public synchronized Set<String> getSubset(int uid) {
        Set<String> trackers = blocked.get(uid);
        return trackers == null ? new HashSet<>() : new HashSet<>(trackers);
    }

    public synchronized void block(int uid, Tracker tracker) {
        Set<String> trackers = blocked.get(uid);
        if (trackers == null) {
            trackers = new HashSet<>();
            blocked.put(uid, trackers);
        }
        trackers.add(tracker.name);
    }

    public synchronized void unblock(int uid, Tracker tracker) {
        Set<String> trackers = blocked.get(uid);
        if (trackers != null) {
            trackers.remove(tracker.name);
            if (trackers.isEmpty()) {
                blocked.remove(uid);
            }
        }
    }
}
