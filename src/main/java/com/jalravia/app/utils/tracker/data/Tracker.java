package com.jalravia.app.utils.tracker.data;

/**
 * A known tracker: its name and its category (trackers, advance, fingerprinters, phishing, scams
 * or domain).
 */
public final class Tracker {
    public final String name;
    public final String category;

    public Tracker(String name, String category) {
        this.name = name;
        this.category = category;
    }
}
