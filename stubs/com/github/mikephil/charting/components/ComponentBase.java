/* Stand-in for MPAndroidChart 3 (not served here): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart part has: whether it shows, and its text colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
