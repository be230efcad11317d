/*
 * Orders entry names by the rank that the priorities object gives them. Ranked names, those with
 * an index of zero or above, come before unranked ones. Ranked names are ordered by ascending
 * index, and unranked names by String.compareTo.
 */
package dexloader;

import com.bumptech.glide.manager.j_2;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final j_2 priorities;

    public PriorityComparator(j_2 priorities) {
        this.priorities = priorities;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int max;
        String str = (String) obj;
        String str2 = (String) obj2;
        j_2 priorities = this.priorities;
        int d = priorities.d(str);
        int d2 = priorities.d(str2);
        if (d >= 0) {
            max = 1;
        } else {
            max = 0;
        }
        // When only one name is ranked, the ranked one sorts first: only obj2 ranked gives 1, and
        // only obj ranked gives -1.
        if (max != (d2 >= 0 ? 1 : 0)) {
            if (max == 0) {
                max = 1;
            } else {
                max = -1;
            }
            return max;
        } else if (max == 0) {
            return str.compareTo(str2);
        } else {
            int i;
            if (d < d2) {
                i = -1;
            } else {
                i = 0;
            }
            // When both names are ranked, the lower index comes first, so ranks 0 and 2 give -1;
            // equal ranks give 0 even when the names differ.
            if (d <= d2) {
                return i;
            }
            return 1;
        }
    }
}
