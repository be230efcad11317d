/*
 * Immutable navigable sorted set whose range views are built by casting to ListBackedSortedSet and
 * slicing its elements by index. headSet uses headIndex, tailSet delegates to the abstract
 * createTailSet, and subSet chains the two. The comparator fixed at construction orders every
 * view. The descending view is built once and linked back through the reverse field. Polling
 * throws UnsupportedOperationException because the set cannot change.
 */
package collect;

import java.util.Collections;
import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;

public abstract class ImmutableSortedSet extends AbstractImmutableSet implements NavigableSet, SortedIterable {
    public static final int DEFAULT_FLAGS = 0;
    public transient ImmutableSortedSet reverse;
    public final transient Comparator comparator;

    public ImmutableSortedSet(Comparator comparator) {
        this.comparator = comparator;
    }

    /**
     * A comparator equal to the natural ordering gets the shared empty natural-order instance; any
     * other comparator gets a new empty set over the empty list.
     */
    public static ListBackedSortedSet createWithComparator(Comparator comparator) {
        if (NaturalOrdering.INSTANCE.equals(comparator)) {
            return ListBackedSortedSet.EMPTY_NATURAL;
        }
        return new ListBackedSortedSet(ArrayImmutableList.EMPTY, comparator);
    }

    @Override
    public final Comparator comparator() {
        return this.comparator;
    }

    @Override
    public final Object pollFirst() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object pollLast() {
        throw new UnsupportedOperationException();
    }

    public abstract ListBackedSortedSet createTailSet(Object obj, boolean z4);

    @Override
    public final SortedSet headSet(Object obj) {
        // getClass() acts as a null check, so a null bound throws NullPointerException before any
        // lookup; the cast below fails for any subclass other than ListBackedSortedSet.
        obj.getClass();
        ListBackedSortedSet set = (ListBackedSortedSet) this;
        // The view keeps positions from 0 up to headIndex; false makes the bound exclusive, as the
        // one-argument SortedSet.headSet requires.
        return set.subSetByIndex(0, set.headIndex(obj, false));
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean z4) {
        obj.getClass();
        ListBackedSortedSet set = (ListBackedSortedSet) this;
        return set.subSetByIndex(0, set.headIndex(obj, z4));
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean z4) {
        obj.getClass();
        return createTailSet(obj, z4);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        obj.getClass();
        // The one-argument form includes the bound, matching SortedSet.tailSet.
        return createTailSet(obj, true);
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        // Lower bound inclusive and upper bound exclusive, as SortedSet.subSet specifies.
        return subSet(obj, true, obj2, false);
    }

    @Override
    public final ListBackedSortedSet subSet(Object obj, boolean z4, Object obj2, boolean z5) {
        obj.getClass();
        obj2.getClass();
        boolean z6;
        // Bounds must satisfy lower <= upper under the comparator, and equal bounds are allowed;
        // with natural order, subSet(5, true, 3, true) reaches the IllegalArgumentException below.
        if (this.comparator.compare(obj, obj2) <= 0) {
            z6 = true;
        } else {
            z6 = false;
        }
        if (z6) {
            // The set is first cut at the lower bound, and then the tail is trimmed by the upper
            // bound's index within that tail.
            ListBackedSortedSet createTailSet = ((ListBackedSortedSet) this).createTailSet(obj, z4);
            return createTailSet.subSetByIndex(0, createTailSet.headIndex(obj2, z5));
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final ImmutableSortedSet descendingSet() {
        ImmutableSortedSet immutableSortedSet = this.reverse;
        // Linking both sets' reverse fields makes descendingSet().descendingSet() return this same
        // instance without building a new one.
        if (immutableSortedSet == null) {
            ListBackedSortedSet set = (ListBackedSortedSet) this;
            Comparator reverseOrder = Collections.reverseOrder(set.comparator);
            // An empty set takes its result from createWithComparator instead of reversing an
            // empty element list.
            if (set.isEmpty()) {
                immutableSortedSet = createWithComparator(reverseOrder);
            } else {
                // The elements are reversed so that their index order matches the reversed
                // comparator.
                immutableSortedSet = new ListBackedSortedSet(set.elements.reverse(), reverseOrder);
            }
            this.reverse = immutableSortedSet;
            immutableSortedSet.reverse = this;
        }
        return immutableSortedSet;
    }
}
