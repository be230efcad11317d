/* Stand-in for MPAndroidChart 3 (not served here): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** What BarChart reads from a data set to draw it. */
public interface IBarDataSet {
    List<BarEntry> getValues();

    /** The colour of stack slot (or plain bar) index, cycling through the colours. */
    int getColor(int index);

    /** Whether a tap on a bar of this set selects it. */
    boolean isHighlightEnabled();
}
