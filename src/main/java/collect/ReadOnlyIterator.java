/*
 * List iterator base whose add, remove and set all throw UnsupportedOperationException; subclasses
 * supply only traversal.
 */
package collect;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyIterator implements ListIterator, Iterator {
    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throwUnsupported();
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
