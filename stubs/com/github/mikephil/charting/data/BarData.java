/* Stand-in for MPAndroidChart 3 (not served here): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Bar width in x units (1 = one whole slot). */
    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Value texts are never drawn by this stand-in. */
    public void setValueTextSize(float size) {
    }

    /** The chart reads the data sets on every draw, so nothing is cached to refresh. */
    public void notifyDataChanged() {
    }
}
