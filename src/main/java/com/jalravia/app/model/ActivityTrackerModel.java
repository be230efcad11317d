/*
 * Pairs a Tracker with a hit count and the list of host names seen for it, with equals and
 * hashCode based on the values of all three. The tracker is fixed, and count can change through
 * setCount. getHosts hands out the stored list itself, so callers that add hosts change this model
 * directly.
 */
package com.jalravia.app.model;

import kotlin.jvm.internal.Intrinsics;

import com.jalravia.app.utils.tracker.data.Tracker;

import java.util.ArrayList;

public final class ActivityTrackerModel {
    private final Tracker tracker;
    private int count;
    private ArrayList<String> hosts;

    public ActivityTrackerModel(Tracker tracker, int count, ArrayList<String> hosts) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        Intrinsics.checkNotNullParameter(hosts, "hosts");
        this.tracker = tracker;
        this.count = count;
        this.hosts = hosts;
    }

    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActivityTrackerModel)) {
            return false;
        } else {
            ActivityTrackerModel model = (ActivityTrackerModel)other;
            if (!Intrinsics.areEqual(this.tracker, model.tracker)) {
                return false;
            } else if (this.count != model.count) {
                return false;
            } else {
                return Intrinsics.areEqual(this.hosts, model.hosts);
            }
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<String> getHosts() {
        return this.hosts;
    }

    public final Tracker getTracker() {
        return this.tracker;
    }

    /**
     * count and the contents of hosts feed the hash, so updating either while the model sits in a
     * HashSet or as a HashMap key leaves it in the wrong bucket.
     */
    public int hashCode() {
        int result = this.tracker.hashCode();
        result = result * 31 + Integer.hashCode(this.count);
        return result * 31 + this.hosts.hashCode();
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public String toString() {
        return "ActivityTrackerModel(tracker=" + this.tracker + ", count=" + this.count + ", hosts=" + this.hosts + ')';
    }
}
