/*
 * Abstract base that adds no members to AbstractImmutableCollection.
 */
package collect;

public abstract class ImmutableCollectionBase extends AbstractImmutableCollection {
}
