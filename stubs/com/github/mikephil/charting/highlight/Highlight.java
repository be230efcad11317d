/* Stand-in for MPAndroidChart 3 (not served here): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.highlight;

/** A selected bar: its x value. */
public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
