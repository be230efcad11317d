/*
 * Iterator that wraps a list iterator and passes each element through the function of its owning
 * transformed list.
 */
package collect;

import java.util.AbstractList;
import java.util.ListIterator;

public final class TransformedListIterator extends ForwardingTransformIterator {
    public final int kind;
    public final AbstractList list;

    public TransformedListIterator(AbstractList abstractList, ListIterator listIterator, int i) {
        super(listIterator);
        this.kind = i;
        this.list = abstractList;
    }

    @Override
    public final Object transform(Object obj) {
        // kind 0 expects a TransformedSequentialList and any other value a
        // TransformedRandomAccessList; the cast fails if list is of the other type.
        switch (this.kind) {
            case 0:
                return ((TransformedSequentialList) this.list).function.apply(obj);
            default:
                return ((TransformedRandomAccessList) this.list).function.apply(obj);
        }
    }
}
