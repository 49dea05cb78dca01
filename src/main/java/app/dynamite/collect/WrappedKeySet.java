/*
 * Shows the keys of a map of value collections as a set owned by a WrappedMultimap, and keeps the
 * owner's total value count in step when keys are removed. Lookups, equality and hashing go
 * straight to the map's key set. Iteration walks the map's entries through a WrappedIterator, and
 * clear relies on that iterator to remove keys one at a time.
 */
package app.dynamite.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class WrappedKeySet extends WrappedSet {

    public final WrappedMultimap owner;

    public WrappedKeySet(WrappedMultimap wrappedMultimap, Map map) {
        super(map);
        this.owner = wrappedMultimap;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final void clear() {
        Iterator it = iterator();
        while (true) {
            WrappedIterator wrappedCollection = (WrappedIterator) it;
            if (wrappedCollection.hasNext()) {
                wrappedCollection.next();
                wrappedCollection.remove();
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || this.map.keySet().equals(object);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new WrappedIterator(this, this.map.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object object) {
        // Example: a key holding three values lowers the owner's total by 3 and returns true. A
        // key mapped to an empty collection is removed but returns false, and an absent key
        // changes nothing.
        Collection collection = (Collection) this.map.remove(object);
        if (collection == null) {
            return false;
        }
        int size = collection.size();
        collection.clear();
        WrappedMultimap.decrementTotalSize(this.owner, size);
        return size > 0;
    }
}
