/* Stand-in for MPAndroidChart 3 (not served here): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private List<Integer> colors = new ArrayList<>();
    private boolean highlightEnabled = true;

    public BarDataSet(List<BarEntry> values, String label) {
        // The label names the set in a legend, which this stand-in does not draw.
        this.values = values;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public List<BarEntry> getValues() {
        return values;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    /** The values are read again on every draw, so nothing is cached to refresh. */
    public void notifyDataSetChanged() {
    }

    /** Value texts are never drawn by this stand-in, so there is nothing to switch off. */
    public void setDrawValues(boolean enabled) {
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** The first colour; setting it makes it the only one. */
    public int getColor() {
        return colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
