/* Stand-in for MPAndroidChart 3 (not served here): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;

/** Labels an axis by index: value i gets the i-th string, "" outside the list. */
public class IndexAxisValueFormatter {
    private final ArrayList<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
