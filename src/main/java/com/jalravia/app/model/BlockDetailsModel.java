/*
 * Groups the ActivityTrackerModel entries recorded for a single app uid, with equality based on
 * the values of the uid and the list. getTrackerList returns the stored list, not a copy, so edits
 * made by callers are seen by this object and change its hash.
 */
package com.jalravia.app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BlockDetailsModel {
    private final int uid;
    private final ArrayList<ActivityTrackerModel> trackerList;

    public BlockDetailsModel(int uid, ArrayList<ActivityTrackerModel> trackerList) {
        Intrinsics.checkNotNullParameter(trackerList, "trackerList");
        this.uid = uid;
        this.trackerList = trackerList;
    }

    /**
     * Lists are equal only when they have the same size and pairwise-equal elements in the same
     * order, so the same trackers in another order make two models unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BlockDetailsModel)) {
            return false;
        } else {
            BlockDetailsModel model = (BlockDetailsModel)other;
            if (this.uid != model.uid) {
                return false;
            } else {
                return Intrinsics.areEqual(this.trackerList, model.trackerList);
            }
        }
    }

    public final ArrayList<ActivityTrackerModel> getTrackerList() {
        return this.trackerList;
    }

    public final int getUid() {
        return this.uid;
    }

    public int hashCode() {
        int result = Integer.hashCode(this.uid);
        return result * 31 + this.trackerList.hashCode();
    }

    public String toString() {
        return "BlockDetailsModel(uid=" + this.uid + ", trackerList=" + this.trackerList + ')';
    }
}
