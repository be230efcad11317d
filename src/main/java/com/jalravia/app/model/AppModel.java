/*
 * Immutable pairing of an app uid with a display label and an icon Uri, with a null label or icon
 * rejected in the constructor before anything is stored.
 */
package com.jalravia.app.model;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public final class AppModel {
    private final int uid;
    private final String label;
    private final Uri iconUri;

    public AppModel(int uid, String label, Uri iconUri) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(iconUri, "iconUri");
        this.uid = uid;
        this.label = label;
        this.iconUri = iconUri;
    }

    /**
     * Equality requires the same uid, label text and Uri; android.net.Uri compares by its encoded
     * string, so two Uri objects built from the same string compare equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppModel)) {
            return false;
        } else {
            AppModel model = (AppModel)other;
            if (this.uid != model.uid) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, model.label)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.iconUri, model.iconUri);
            }
        }
    }

    public final Uri getIconUri() {
        return this.iconUri;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getUid() {
        return this.uid;
    }

    /**
     * Combines uid, label and icon with the 31 multiplier so the hash agrees with equals.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.uid);
        result = result * 31 + this.label.hashCode();
        return result * 31 + this.iconUri.hashCode();
    }

    public String toString() {
        return "AppModel(uid=" + this.uid + ", label=" + this.label + ", iconUri=" + this.iconUri + ')';
    }
}
