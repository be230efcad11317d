/*
 * Ordering that compares elements by their toString() text.
 */
package collect;

import java.io.Serializable;

public final class ToStringOrdering extends AbstractOrdering implements Serializable {
    public static final ToStringOrdering INSTANCE = new ToStringOrdering();

    @Override
    public final int compare(Object obj, Object obj2) {
        // The comparison is lexicographic on strings, so "10" sorts before "9", and a null element
        // throws NullPointerException.
        return obj.toString().compareTo(obj2.toString());
    }

    @Override
    public final String toString() {
        return "Ordering.usingToString()";
    }
}
