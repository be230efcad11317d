/*
 * Associates a name with a list of Integer values and rejects null for either in the constructor.
 * equals and hashCode follow the name and the list contents. The list is returned as stored, so
 * appending to it through getAppList changes this model's hash.
 */
package com.jalravia.app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SameTrackerModel {
    private final String name;
    private final ArrayList<Integer> appList;

    public SameTrackerModel(String name, ArrayList<Integer> appList) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(appList, "appList");
        this.name = name;
        this.appList = appList;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SameTrackerModel)) {
            return false;
        } else {
            SameTrackerModel model = (SameTrackerModel)other;
            if (!Intrinsics.areEqual(this.name, model.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.appList, model.appList);
            }
        }
    }

    public final ArrayList<Integer> getAppList() {
        return this.appList;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Order matters: the same integers in a different order give a different list hash and fail
     * equals.
     */
    public int hashCode() {
        int result = this.name.hashCode();
        return result * 31 + this.appList.hashCode();
    }

    public String toString() {
        return "SameTrackerModel(name=" + this.name + ", appList=" + this.appList + ')';
    }
}
