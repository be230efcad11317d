/*
 * Builds a host-to-tracker map from a CSV asset once per process, then answers lookups for a host
 * by walking up its parent domains until a listed host matches. Rows with fewer than three fields
 * are skipped, and rows sharing a tracker name share one Tracker object. findTracker reads the
 * static instance without taking the lock and returns null until getInstance has run, so
 * BlockListDetailsActivity calls getInstance before its lookups.
 */
package com.jalravia.app.utils.tracker.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The known tracker hosts, read once from the asset trackers.csv (host,tracker name,category).
 */
public final class TrackerList {
    private static final String ASSET = "trackers.csv";

    private static TrackerList instance;

    private final Map<String, Tracker> hosts = new HashMap<>();

    private TrackerList(Context context) {
        Map<String, Tracker> byName = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                if (fields.length < 3) {
                    continue;
                }
                String name = fields[1].trim();
                Tracker tracker = byName.get(name);
                // The first row for a name fixes the category; later rows with that name reuse the
                // same object.
                if (tracker == null) {
                    tracker = new Tracker(name, fields[2].trim());
                    byName.put(name, tracker);
                }
                // Keys are trimmed and lowercased to match the lowercasing in findTracker; a host
                // listed twice keeps its last row.
                hosts.put(fields[0].trim().toLowerCase(), tracker);
            }
        } catch (IOException e) {
            // A read error keeps the rows read so far, and the instance is still stored.
            e.printStackTrace();
        }
    }

    public static synchronized TrackerList getInstance(Context context) {
        if (instance == null) {
            instance = new TrackerList(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The tracker of host or of its nearest parent domain, null when none is known or the list is
     * not loaded yet.
     */
    public static Tracker findTracker(String host) {
        TrackerList list = instance;
        if (list == null || host == null) {
            return null;
        }
        String name = host.toLowerCase();
        while (true) {
            Tracker tracker = list.hosts.get(name);
            if (tracker != null) {
                return tracker;
            }
            // Example: "a.b.com" tries "a.b.com", then "b.com", then "com", and gives null once
            // "com" has no dot left.
            int dot = name.indexOf('.');
            if (dot < 0) {
                return null;
            }
            name = name.substring(dot + 1);
        }
    }
}
